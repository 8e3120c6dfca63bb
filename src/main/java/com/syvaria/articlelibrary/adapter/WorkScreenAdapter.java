/*
 * Supplies one cell per ItemWorkScreen option to an Android list or grid, showing the option's
 * text and switching the cell's background, text colour and badge image by whether the option is
 * active. The constructor resolves both looks once, so getView only assigns them. The list passed
 * in is kept by reference, so later changes to it appear once the adapter's data is refreshed.
 */
package com.syvaria.articlelibrary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

import java.util.ArrayList;

import privanor.Bean.work.ItemWorkScreen;

public class WorkScreenAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's argument, which must not be null because getCount and getView
     * call it directly.
     */
    private ArrayList<ItemWorkScreen> itemWorkScreens = new ArrayList<>();//数据源
    private Context context;
    private Drawable normalBg;
    private Drawable selectBg;
    private int normalColor;
    private int themecolor;

    public WorkScreenAdapter(Context context, ArrayList<ItemWorkScreen> itemWorkScreens) {
        this.context = context;
        this.itemWorkScreens = itemWorkScreens;
        initResource();
    }

    /**
     * Looked up once per adapter, so every getView call reuses the same two drawables and two
     * colour ints.
     */
    private void initResource() {
        normalBg = context.getResources().getDrawable(R.drawable.simple_item_pop_grid_normal);
        selectBg = context.getResources().getDrawable(R.drawable.simple_item_pop_grid_select);
        normalColor = context.getResources().getColor(R.color.simple_item_pop_grid_text);
        themecolor = context.getResources().getColor(R.color.themecolor);
    }

    @Override
    public int getCount() {
        return itemWorkScreens.size();
    }

    @Override
    public Object getItem(int i) {
        return itemWorkScreens.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // convertView is null only when there is no recycled cell; then the layout is inflated and
        // its two children are cached in a Holder stored as the tag, so reuse skips findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_item_pop_grid, null);
            holder.tvContent = (TextView) convertView.findViewById(R.id.simple_item_pop_grid_text);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.simple_item_pop_grid_xunzhang);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Text and state are set on every call because a recycled cell still shows the previous
        // item's values.
        ItemWorkScreen itemWorkScreen = itemWorkScreens.get(position);
        holder.tvContent.setText(itemWorkScreen.getContent());
        showState(holder, itemWorkScreen);
        return convertView;
    }

    /**
     * Both branches set all three properties, so a reused cell never keeps part of the other look;
     * GONE also frees the badge's space.
     */
    private void showState(Holder holder, ItemWorkScreen itemWorkScreen) {
        if (itemWorkScreen.isActive()) {
            //绘制当前选中的状态
            holder.tvContent.setBackground(selectBg);
            holder.tvContent.setTextColor(themecolor);
            holder.ivImg.setVisibility(View.VISIBLE);
        } else {
            //绘制普通状态
            holder.tvContent.setBackground(normalBg);
            holder.tvContent.setTextColor(normalColor);
            holder.ivImg.setVisibility(View.GONE);
        }
    }

    /**
     * Cached child views of one inflated cell, kept in its tag.
     */
    class Holder {
        TextView tvContent;
        ImageView ivImg;
    }
}
