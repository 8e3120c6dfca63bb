/*
 * Feeds a list with one row per Classgrounp, showing its name, grade, student count, class code
 * and photo. getView inflates a row only when no recycled view is offered, and attaches a
 * ViewHolder with setTag so later calls reuse the child views already looked up. The holder then
 * copies the bean's fields into those views. The list given to the constructor is kept by
 * reference, so changes to it show up once the adapter is told its data changed.
 */
package com.syvaria.statisticslibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.statisticslibrary.R;

import java.util.ArrayList;

import privanor.Bean.Classgrounp;
import privanor.Interface.ViewHolerInterface;

/**
 * 班级列表
 */
public class ClassAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Classgrounp> classes = new ArrayList<>();
    /**
     * The given list replaces the empty default, so it must not be null, or getCount would throw.
     */
    public ClassAdapter(Context context, ArrayList<Classgrounp> been){
        this.context = context;
        this.classes = been;
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_list_lib,null);
            holder = new ViewHolder();
            holder.initHolderView(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is re-read for every bind, so a recycled row never shows the data of its former
        // position.
        Classgrounp classBean = classes.get(position);
        holder.setDataToView(classBean);
        return convertView;
    }

    class ViewHolder implements ViewHolerInterface {
        private TextView classNameText;
        private TextView classNumText;
        private TextView studentNumText;
        private TextView classCodeText;
        private SimpleDraweeView photoView;

        @Override
        public void initHolderView(View view) {
            classNameText = (TextView) view.findViewById(R.id.class_show_classname);
            classNumText = (TextView) view.findViewById(R.id.class_show_class);
            studentNumText = (TextView) view.findViewById(R.id.class_show_studentnum);
            classCodeText = (TextView) view.findViewById(R.id.class_show_classcode);
            photoView = (SimpleDraweeView) view.findViewById(R.id.class_photo_view);
        }

        /**
         * Numbers go through String.valueOf because TextView.setText with an int is treated as a
         * string resource id. The photo URL is parsed into a Uri for the drawee view to load.
         */
        @Override
        public void setDataToView(Object Bean) {
            Classgrounp classBean = (Classgrounp) Bean;
            classNameText.setText(classBean.getClassname());
            studentNumText.setText(String.valueOf(classBean.getStudentnum()));
            classNumText.setText(classBean.getGrade());
            classCodeText.setText(String.valueOf(classBean.getClasscode()));
            photoView.setImageURI(Uri.parse(classBean.getPhotoUrl()));
        }
    }
}
