/*
 * Lists the sort options of the statistics popup, drawing each StatisticsSortBean as its text plus
 * an indicator image. Each bean's isSelect flag decides how its row is styled, so the selection
 * state is read from the beans and not kept in the adapter.
 */
package com.syvaria.statisticslibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.bean.StatisticsSortBean;

import java.util.ArrayList;

/**
 * 统计排序弹窗的Adapter
 */
public class StatisticsPopAdapter extends BaseAdapter {

    private ArrayList<StatisticsSortBean> been = new ArrayList<>();
    private Context context;

    public StatisticsPopAdapter(Context context,ArrayList<StatisticsSortBean> been){
        this.context = context;
        this.been = been;
    }

    @Override
    public int getCount() {
        return been.size();
    }

    @Override
    public Object getItem(int position) {
        return been.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistics_pop,null);
            holder = new Holder();
            holder.textView = (TextView) convertView.findViewById(R.id.item_statistics_pop_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_statistics_pop_img);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        StatisticsSortBean bean = been.get(position);
        holder.textView.setText(bean.getText());

        // Both colors are looked up on every bind. The theme color marks the selected option and
        // the text color marks the others.
        int textgray = context.getResources().getColor(R.color.text_color);
        int red = context.getResources().getColor(R.color.themecolor);
        // Every branch sets both the text color and the image visibility, so a recycled row never
        // carries over the styling of its previous option.
        if(bean.isSelect()){
            holder.textView.setTextColor(red);
            holder.imageView.setVisibility(View.VISIBLE);
        }else {
            holder.textView.setTextColor(textgray);
            // INVISIBLE rather than GONE keeps the image's space, so the text keeps its position
            // whether or not an option is selected.
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class Holder{
        ImageView imageView;
        TextView textView;
    }
}
