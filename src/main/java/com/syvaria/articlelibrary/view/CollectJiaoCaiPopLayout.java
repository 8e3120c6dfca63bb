/*
 * A popup body with one grid of selectable categories, loaded from
 * DataMockHelper.getGongLiXiaoJiaoCaiData(), and a SimplePopBottom bar. The constructor's order
 * matters: views are found, data is loaded, the adapter is built over it, and then the listeners
 * that use the adapter are attached. Reset calls resetPop on the adapter, and confirm shows the
 * adapter's getSelectCategory() string in a toast.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;
import com.syvaria.articlelibrary.util.DataMockHelper;
import com.syvaria.articlelibrary.util.SimpleItemPopGridAdapter;

import java.util.ArrayList;

public class CollectJiaoCaiPopLayout extends LinearLayout{

	private GridView gridView;
	private SimplePopBottom bottomView;
	/**
	 * This empty list is replaced in initData before any adapter uses it.
	 */
	private ArrayList<Category> popData = new ArrayList<Category>();
	private SimpleItemPopGridAdapter adapter;
	
	public CollectJiaoCaiPopLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.gong_li_xiao_jiaocai_pop, this);
		initView();
		initData();
		setDataToView();
		initListener();
	}

	private void initView() {
		gridView = (GridView) findViewById(R.id.gong_li_xiao_jiaocai_pop_window_grid_view);
		bottomView = (SimplePopBottom) findViewById(R.id.gong_li_xiao_jiaocai_pop_window_bottom_view);
	}

	private void initData() {
		popData = DataMockHelper.getGongLiXiaoJiaoCaiData();
	}
	
	private void setDataToView() {
		// The adapter wraps popData, so setDataToView must come after initData and before
		// initListener, which reads adapter.
		adapter = new SimpleItemPopGridAdapter(getContext(), popData);
		gridView.setAdapter(adapter);
	}
	
	private void initListener() {
		bottomView.getResetBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.resetPop();
			}
		});
		
		bottomView.getConfirmBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String select = adapter.getSelectCategory();
				Toast.makeText(getContext(), select, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
