/*
 * Single-choice list of sort options built in code from a list of SortBean. The adapter draws each
 * bean's optional icon and text and marks the selected one with a visible badge image and the
 * theme text color. A tap clears every other selection, marks the tapped bean, posts that bean's
 * sort event on the default EventBus and refreshes the rows. Selection is stored in the beans
 * themselves, so the list passed to the constructor is changed in place.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.SortBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SortListView extends ListView {
    /**
     * Replaced by the constructor argument, so the adapter and the click handler read and write
     * the caller's own list object.
     */
    private ArrayList<SortBean> sortBeen=new ArrayList<>();
    int normalColor;
    int themecolor;
    private BaseAdapter adapter=new BaseAdapter() {
        @Override
        public int getCount() {
            return sortBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return sortBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A row is inflated only when no recycled view is offered; the Holder stored in the
            // tag spares findViewById calls on reused rows.
            if (convertView==null){
                holder=new Holder();
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_sort_article,null);
                holder.itemImg= (ImageView) convertView.findViewById(R.id.item_sort_icon);
                holder.itemText= (TextView) convertView.findViewById(R.id.item_sort_text);
                holder.itemXunZhang= (ImageView) convertView.findViewById(R.id.item_sort_xunzhang);
                convertView.setTag(holder);
            }else {
                holder= (Holder) convertView.getTag();
            }
            SortBean sortBean = sortBeen.get(position);
            if (sortBean!=null){
                // An image id of 0 means no icon and the view is set to GONE; a recycled row is
                // made visible again when the next bean has an icon.
                if (sortBean.getImgId()!=0){
                    holder.itemImg.setImageDrawable(getResources().getDrawable(sortBean.getImgId()));
                    holder.itemImg.setVisibility(View.VISIBLE);
                }else {
                    holder.itemImg.setVisibility(View.GONE);
                }
                holder.itemText.setText(sortBean.getText());
                if (!sortBean.isSelect()){
                    inActive(holder.itemXunZhang,holder.itemText);
                }else {
                    active(holder.itemXunZhang,holder.itemText);
                }
            }
            return convertView;
        }
        class Holder{
            ImageView itemImg;
            TextView itemText;
            ImageView itemXunZhang;
        }
    };

    public SortListView(Context context, ArrayList<SortBean> sortBeen) {
        super(context);
        this.sortBeen=sortBeen;
        setBackground(getResources().getDrawable(R.drawable.sort_list_view_bg));
        initResource(context);
        setDivider(new ColorDrawable(getResources().getColor(R.color.simple_item_pop_grid_text)));
        setDividerHeight(2);
        // With a null list no adapter or click listener is installed, leaving an empty list.
        if (sortBeen!=null) {
            setAdapter(adapter);
            initListener();
        }
    }

    private void initResource(Context context) {
        normalColor=context.getResources().getColor(R.color.simple_item_pop_grid_text);
        themecolor=context.getResources().getColor(R.color.themecolor);
    }

    private void initListener(){
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every other selection first. Example: with A selected and B not, tapping
                // B clears A, selects B, posts B's event and refreshes; tapping B again clears
                // nothing and, since B is already selected, posts nothing.
                for (int i=0;i<sortBeen.size();i++){
                    if (sortBeen.get(i).isSelect()&&i!=position){
                        sortBeen.get(i).setSelect(false);
                    }
                }
                if (!sortBeen.get(position).isSelect()){
                    sortBeen.get(position).setSelect(true);
                    EventBus.getDefault().post(sortBeen.get(position).getSortEvent());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Selected look: badge shown and theme-colored text; inActive hides the badge and restores the
     * normal color.
     */
    private void active(ImageView itemImg,TextView itemText){
        itemImg.setVisibility(View.VISIBLE);
        itemText.setTextColor(themecolor);
    }
    private void inActive(ImageView itemImg, TextView itemText){
        itemImg.setVisibility(View.GONE);
        itemText.setTextColor(normalColor);
    }
}
