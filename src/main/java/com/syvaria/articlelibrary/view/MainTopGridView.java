/*
 * A three-column grid of Columns entries, each shown as a name plus an icon loaded from a URI
 * string. initDataAndShow swaps in a new list and refreshes the adapter, and the adapter reads the
 * shared columnses field on every call, so it always works on the latest non-null list passed in.
 * A tap opens a screen chosen by the entry's type string. onMeasure lets the grid report the full
 * height of all its rows when its height is wrap_content.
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
import com.syvaria.articlelibrary.SchoolActivity;
import com.syvaria.articlelibrary.SubjectActivity;
import com.syvaria.articlelibrary.bean.Columns;

import java.util.ArrayList;

import privanor.Util.view.ViewUtil;

/**
 * 首页的上面的GridView
 */

public class MainTopGridView extends GridView {
    private ArrayList<Columns> columnses=new ArrayList<Columns>();

    private BaseAdapter adapter=new BaseAdapter() {
        @Override
        public int getCount() {
            return columnses.size();
        }

        @Override
        public Object getItem(int position) {
            return columnses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when no recycled view is passed in; the Holder stored in
            // the tag spares the findViewById lookups when a view is reused.
            Holder holder=null;
            if(convertView==null){
                holder=new Holder();
                convertView=LayoutInflater.from(getContext()).inflate(R.layout.item_top_grid_view,null);
                holder.img= (SimpleDraweeView) convertView.findViewById(R.id.item_top_grid_view_img);
                holder.text= (TextView) convertView.findViewById(R.id.item_pop_grid_view_text);
                convertView.setTag(holder);
            }else{
                holder=(Holder)convertView.getTag();
            }

            Columns columns=columnses.get(position);
            if(columns!=null) {
                holder.text.setText(columns.getName());
                // The label's icon takes priority: the subject's icon is looked at only when the
                // entry has no label at all, and a null icon string loads nothing.
                if(columns.getLabel()!=null) {
                    if (columns.getLabel().getIcon() != null) {
                        holder.img.setImageURI((Uri.parse(columns.getLabel().getIcon())));
                    }
                }else{
                    if(columns.getSubject()!=null){
                        if(columns.getSubject().getIcon()!=null){
                            holder.img.setImageURI((Uri.parse(columns.getSubject().getIcon())));
                        }
                    }
                }
            }

            return convertView;
        }
        class Holder{
            SimpleDraweeView img;
            TextView text;
        }
    };

    public MainTopGridView(Context context,AttributeSet attrs) {
        super(context,attrs);
        setNumColumns(3);
        // Padding is scaled by ViewUtil from 20 width units and 10 height units, while the spacing
        // of 10 below is passed straight through as pixels.
        int horizontal=new ViewUtil(context).getWidthAdaptation(20);
        int horizontal2=new ViewUtil(context).getWidthAdaptation(20);
        int top=new ViewUtil(context).getHeightAdaptation(10);
        int bottom=new ViewUtil(context).getHeightAdaptation(10);
        setPadding(horizontal,top,horizontal2,bottom);
        setVerticalSpacing(10);
        setHorizontalSpacing(10);
        setAdapter(adapter);

        initListener();
    }

    private void initListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(columnses!=null) {
                    Columns columns = columnses.get(position);
                    // Only "subject", "school" and "label" lead anywhere, and any other type does
                    // nothing; subject and school pass the whole Columns entry, while label passes
                    // only its Label.
                    if(columns.getType().equals("subject")){
                           SubjectActivity.actionStart(getContext(),columnses.get(position));
                    }else  if(columns.getType().equals("school")){
                          SchoolActivity.actionStart(getContext(),columnses.get(position));
                    }else   if(columns.getType().equals("label")){
                        LabelActivity.actionStart(getContext(),columnses.get(position).getLabel());
                    }
                }
            }
        });
    }

    /**
     * A null list is ignored and the grid keeps what it showed before; the list is stored by
     * reference, so later changes to it appear on the next adapter refresh.
     */
    public void initDataAndShow(ArrayList<Columns> columns){
          if(columns!=null){
               this.columnses=columns;
               adapter.notifyDataSetChanged();
          }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec=heightMeasureSpec;
        if(( getLayoutParams()).height==ViewGroup.LayoutParams.WRAP_CONTENT){
            // Integer.MAX_VALUE>>2 is the largest size a MeasureSpec can hold, because its top two
            // bits carry the mode; AT_MOST with this size lets GridView measure every row instead
            // of clipping to its parent.
            expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
