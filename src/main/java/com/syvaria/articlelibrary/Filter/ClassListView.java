/*
 * Shows a dropdown list of classes from ClassSortBean entries, each with a select flag. A selected
 * row shows the badge image and the theme colour. Tapping a row posts a ClassSortEvent: the all
 * entry gets the variant built with true, and other rows get the plain variant. The event carries
 * the context, the class group and the type last given to refresh. The tap then moves the single
 * selection to that row and redraws.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.ClassSortBean;
import com.syvaria.articlelibrary.event.ClassSortEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Classgrounp;

/**
 * 班级下拉框
 */

public class ClassListView extends ListView
{
    private ArrayList<ClassSortBean> classSortBeens = new ArrayList<>();
    /**
     * Stays 0 unless the two-argument refresh sets it; each posted event copies it.
     */
    private int type = 0;
    private BaseAdapter adapter = new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return classSortBeens.size();
        }

        @Override
        public Object getItem(int i)
        {
            return classSortBeens.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent)
        {
            // The holder in the tag lets recycled rows skip inflation and view lookups.
            Holder holder = null;
            if(view == null)
            {
                holder = new Holder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_class,null);
                holder.textView = (TextView) view.findViewById(R.id.item_class_text);
                holder.imageView = (ImageView) view.findViewById(R.id.item_class_xunzhang);
                view.setTag(holder);
            }
            else
            {
                holder = (Holder) view.getTag();
            }
            ClassSortBean classSortBean = classSortBeens.get(i);
            if(classSortBean != null)
            {
                Classgrounp classgrounp = classSortBean.getClassgrounp();
                // A bean without a class group keeps whatever text the recycled row last showed.
                if(classgrounp != null)
                {
                    holder.textView.setText(classgrounp.getClassname());
                }
                if(classSortBean.isSelect())
                {
                    holder.imageView.setVisibility(VISIBLE);
                    holder.textView.setTextColor(getResources().getColor(R.color.themecolor));
                }
                else
                {
                    // INVISIBLE keeps the badge's space, so text does not shift when the selection
                    // moves.
                    holder.imageView.setVisibility(INVISIBLE);
                    holder.textView.setTextColor(getResources().getColor(R.color.simple_item_pop_grid_text));
                }
            }
            return view;
        }

        class Holder
        {
            TextView textView;
            ImageView imageView;
        }
    };

    public ClassListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setBackground(getResources().getDrawable(R.drawable.sort_list_view_bg));
        setDivider(new ColorDrawable(getResources().getColor(R.color.simple_item_pop_grid_text)));
        // Two-pixel dividers drawn in the normal item text colour.
        setDividerHeight(2);
        setAdapter(adapter);
        initListner();
    }

    /**
     * 刷新方法，用新数据刷新列表
     * @param classSortBeens 刷新的数据
     */
    public void refresh(ArrayList<ClassSortBean> classSortBeens)
    {
        // A null list is ignored; the list is kept by reference, and its select flags change on
        // each tap.
        if(classSortBeens != null)
        {
            this.classSortBeens = classSortBeens;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新方法，用新数据刷新列表并设置类型
     * @param classSortBeens 刷新的数据
     * @param type
     */
    public void refresh(ArrayList<ClassSortBean> classSortBeens,int type)
    {
        if(classSortBeens != null)
        {
            this.classSortBeens = classSortBeens;
            this.type = type;
            adapter.notifyDataSetChanged();
        }
    }

    private void initListner()
    {
        this.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if(classSortBeens != null)
                {
                    ClassSortBean classSortBean = classSortBeens.get(position);
                    if(classSortBean != null)
                    {
                        // The all entry posts the event built with the extra true argument and
                        // still passes its own class group.
                        if(classSortBean.isAll())
                        {
                            ClassSortEvent classSortEvent = new ClassSortEvent(getContext(),classSortBean.getClassgrounp(),true,type);

                            // The event is posted before the flags change, so a subscriber running
                            // on the posting thread still sees the previous selection.
                            EventBus.getDefault().post(classSortEvent);

                        }
                        else
                        {
                            Classgrounp classgrounp = classSortBean.getClassgrounp();
                            ClassSortEvent classSortEvent = new ClassSortEvent(getContext(),classgrounp,type);

                            EventBus.getDefault().post(classSortEvent);
                        }
                    }
                    //统一将之前选择的置为false，并将本次被点击的设置为true
                    for(ClassSortBean sortBean:classSortBeens)
                    {
                        if(sortBean.isSelect())
                        {
                            sortBean.setSelect(false);
                        }
                    }
                    classSortBean.setSelect(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


}
