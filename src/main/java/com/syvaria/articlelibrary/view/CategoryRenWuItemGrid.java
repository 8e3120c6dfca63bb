/*
 * A GridView of Category items that behave as single-select toggles and can collapse to its first
 * DEFAULT_SIZE entries. categorys is the live list that the adapter reads. closeData holds the
 * first five entries and openData holds all of them, both filled once in initDataAndShow.
 * openToClose and closeToOpen refill categorys from one of these lists and notify the adapter. All
 * three lists hold the same Category objects, so a selection survives a collapse or an expand.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;

import java.util.ArrayList;

//任务题材Grid
public class CategoryRenWuItemGrid extends GridView{
	
	public static final int DEFAULT_SIZE = 5;
	
	private ArrayList<Category> categorys = new ArrayList<Category>();
	private ArrayList<Category> closeData = new ArrayList<Category>();
	private ArrayList<Category> openData = new ArrayList<Category>();
	
	public CategoryRenWuItemGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = heightMeasureSpec;
        // With wrap_content height, an AT_MOST spec of Integer.MAX_VALUE >> 2 lets the grid
        // measure every row instead of a scrolling window. The shift keeps the size within the
        // bits a MeasureSpec leaves free beside its mode.
        if(getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	
	public void initDataAndShow(String title, ArrayList<Category> categorys) {
		// Each call appends to categorys, closeData and openData rather than replacing them.
		this.categorys.addAll(categorys);
		setAdapter(adapter);
		initCloseData();
		initOpenData();
	}
	
	private void initCloseData() {
		if(categorys != null) {
			// For example, 12 categories put entries 0 to 4 into closeData, while 3 categories put
			// in all three.
			for(int i = 0; i < categorys.size() && i < DEFAULT_SIZE; i ++) {
				this.closeData.add(this.categorys.get(i));
			} 
		}
	}
	
	private void initOpenData() {
		openData.addAll(categorys);
	}
	
	/**
	 * The adapter reads categorys directly, so clearing and refilling that list changes what the
	 * grid shows.
	 */
	private BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return categorys.size();
		}
		@Override
		public Object getItem(int position) {
			return categorys.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Holder holder ;
			if(convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(getContext())
						.inflate(R.layout.category_item_item, null);
				holder.itemName = (TextView) convertView.findViewById(R.id.category_item_item_name);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.itemName.setText(categorys.get(position).getText());
			// An unselected item shows theme-colored text on the plain background, and a selected
			// one shows white text on the select background.
			if(!categorys.get(position).isSelect()) {
				holder.itemName.setTextColor(getResources().getColor(R.color.themecolor));
				holder.itemName.setBackground(getResources().getDrawable(R.drawable.category_item_item_renwu_bg));
			} else {
				holder.itemName.setTextColor(getResources().getColor(R.color.white));
				holder.itemName.setBackground(getResources().getDrawable(R.drawable.category_item_item_renwu_select_bg));
			}
			holder.itemName.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a selected item deselects it. Tapping any other item selects it and
					// clears every other selected item in categorys, so at most one listed item
					// stays selected.
					if(categorys.get(position).isSelect()) {
						categorys.get(position).setSelect(false);
					} else {
						categorys.get(position).setSelect(true);
						for(int i = 0; i < categorys.size(); i++) {
							if(categorys.get(i).isSelect()) {
								if(i != position) {
									categorys.get(i).setSelect(false);
								}
							}
						}
					}
					// Rebinds every visible row so the colors follow the new selection.
					adapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}
	};
	

	class Holder{
		TextView itemName;
	}
	
	/**
	 * 动态改变adapter绑定的数据，来显示关闭状态，默认显示5个，下拉显示全部
	 */
	public void openToClose() {
		categorys.clear();
		categorys.addAll(closeData);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Restores the full list in its original order.
	 */
	public void closeToOpen() {
		categorys.clear();
		categorys.addAll(openData);
		adapter.notifyDataSetChanged();
	}
}
