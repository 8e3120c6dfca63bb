/*
 * A drop-down PopupWindow that inflates the search_categorys layout and fills three CategoryItem
 * rows from the category map returned by DataMockHelper.getCategoryData(). Calling showPopWindow
 * again while the window is showing closes it instead of showing it a second time. The
 * three-argument show and the dismiss listener both call topSearch.changeChevron(), so the
 * caller's chevron flips once on open and once on close. setTopSearch must run before the window
 * is dismissed or opened with offsets, because both of those paths use topSearch.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;
import com.syvaria.articlelibrary.util.DataMockHelper;

import java.util.ArrayList;
import java.util.Map;

public class CategoryPopWindow extends PopupWindow{

	private View contentView;
	private CategoryItem gradeItem;
	private CategoryItem typeItem;
	private CategoryItem wordItem;
	
	private TopSearch topSearch;

	public CategoryPopWindow(Context context){
		super(context);
		
		contentView = LayoutInflater.from(context).inflate(R.layout.search_categorys, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A non-null background lets the focusable popup close on an outside touch or the back key
		// on older platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		
		initView();
		initDataAndShow();
		onDismiss();
	}
	
	private void initView() {
		gradeItem = (CategoryItem) contentView.findViewById(R.id.category_grade);
		typeItem = (CategoryItem) contentView.findViewById(R.id.category_type);
		wordItem = (CategoryItem) contentView.findViewById(R.id.category_word);
	}

	private void initDataAndShow() {
		// Each key's list goes to its row; a key missing from the map would pass null to that row.
		Map<String, ArrayList<Category>> map = DataMockHelper.getCategoryData();
		gradeItem.initDataAndShow("文章年级", map.get("文章年级"));
		typeItem.initDataAndShow("文章题材",map.get("文章题材"));
		wordItem.initDataAndShow("文章字数",map.get("文章字数"));
	}
	
	//显示pop界面
	public void showPopWindow(View parent) {
		if(!this.isShowing()) {
			this.showAsDropDown(parent);
		} else {
			this.dismiss();
		}
	}

	public void showPopWindow(View parent, int xoff, int yoff) {
		// The offset variant is the only one that flips the chevron on open; the plain variant
		// leaves that to the dismiss listener alone.
		if(!this.isShowing()) {
			this.showAsDropDown(parent, xoff, yoff);
			topSearch.changeChevron();
		} else {
			this.dismiss();
		}
	}
	
	private void onDismiss() {
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				topSearch.changeChevron();
			}
		});
	}
	

	public void setTopSearch(TopSearch topSearch) {
		this.topSearch = topSearch;
	}

}
