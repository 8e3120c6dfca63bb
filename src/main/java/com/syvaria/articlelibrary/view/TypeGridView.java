/*
 * Four-column grid of labels, each cell showing an icon loaded by URI into a Fresco
 * SimpleDraweeView and a name. initDataAndShow swaps in a new list and refreshes the adapter, and
 * tapping a cell opens LabelActivity for that label. When its height is wrap_content the grid
 * measures all its rows at once instead of scrolling, so it can sit inside another scrolling
 * container.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.articlelibrary.LabelActivity;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Label;

import java.util.ArrayList;

import privanor.Util.view.ViewUtil;

public class TypeGridView extends GridView {
    /**
     * Starts empty so the adapter reports zero cells until initDataAndShow supplies a list.
     */
    private ArrayList<Label> types=new ArrayList<>();
    private BaseAdapter adapter=new BaseAdapter() {
        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return types.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A fresh cell is inflated only when none is recycled, and its Holder goes into the
            // tag for reuse.
            if (convertView==null){
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_type,null);
                holder=new Holder();
                holder.img= (SimpleDraweeView) convertView.findViewById(R.id.item_type_img);
                holder.name= (TextView) convertView.findViewById(R.id.item_type_name);
                convertView.setTag(holder);
            }else {
                holder= (Holder) convertView.getTag();
            }
            Label type=types.get(position);
            if (type!=null){
                // A null icon clears the image, and the name is still set.
                if (type.getIcon()!=null){
                    holder.img.setImageURI(Uri.parse(type.getIcon()));
                }else {
                    holder.img.setImageURI((Uri) null);
                }
                holder.name.setText(type.getName());
            }
            return convertView;
        }
    };
    class Holder{
        SimpleDraweeView img;
        TextView name;
    }
    public TypeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        // Uneven side padding of 30 and 34 width-adapted units from ViewUtil.
        int padLeft=new ViewUtil(context).getWidthAdaptation(30);
        int padRight=new ViewUtil(context).getWidthAdaptation(34);
        setPadding(padLeft, 0, padRight, 0);
        setAdapter(adapter);
        initListener();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec=heightMeasureSpec;
        // getLayoutParams() must already be set when the view is measured.
        if (getLayoutParams().height==ViewGroup.LayoutParams.WRAP_CONTENT){
            // The mode takes the top two bits of a MeasureSpec, so the largest size is shifted
            // right by 2; AT_MOST with that size lets the grid grow to fit every row. Example: 10
            // labels in 4 columns measure as 3 rows.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void initDataAndShow(ArrayList<Label> types){
        // A null list is ignored and the previous labels stay shown.
        if (types==null){
            return;
        }
        this.types=types;
        adapter.notifyDataSetChanged();

    }
    private void initListener(){
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (types!=null){
                    LabelActivity.actionStart(getContext(),types.get(position));
                }
            }
        });
    }
}
