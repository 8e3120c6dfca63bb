/*
 * Grid adapter for activity types: each cell shows a type's name plus a state label. A type whose
 * isOpen is 0 gets a gray background and "敬请期待"; any other value gets a green one and "已开放". It
 * keeps the caller's list by reference and stores a view holder in each view's tag, so recycled
 * cells skip findViewById.
 */
package org.syvaria.teacherapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.syvaria.teacherapp.R;

import privanor.Bean.party.PartyType;

/**
 * 活动类型网格：每格一个类型名，未开放的类型显示为灰色“敬请期待”。
 * 列表按引用保存，调用者改动后 notifyDataSetChanged 即可。
 */
public class PartyModuleAdapter extends BaseAdapter {

    private Context context;
    /**
     * The initializer is replaced by the constructor argument, so the list passed in must be
     * non-null for getCount to work.
     */
    private ArrayList<PartyType> types = new ArrayList<PartyType>();

    public PartyModuleAdapter(Context context, ArrayList<PartyType> types) {
        this.context = context;
        this.types = types;
    }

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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_party_module, parent, false);
            holder = new Holder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_module_name);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_module_state);
            // The holder is kept in the tag and read back when this view is recycled.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PartyType type = types.get(position);
        // The background and state text are set in both branches below, so a recycled cell never
        // keeps the look of the type it showed before.
        holder.tvName.setText(type.getName());
        // isOpen 为 0 表示未开放
        if (type.getIsOpen() == 0) {
            convertView.setBackgroundResource(R.drawable.solid_gray_corner_s);
            holder.tvState.setText("敬请期待");
        } else {
            convertView.setBackgroundResource(R.drawable.solid_green_corner_s);
            holder.tvState.setText("已开放");
        }
        return convertView;
    }

    class Holder {
        TextView tvName, tvState;
    }
}
