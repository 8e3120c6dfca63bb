/*
 * A filter popup body with two grids, filled from DataMockHelper.getPiGaiData() and
 * getKuDouYuWenJiaoCaiData(), above a SimplePopBottom bar. Each grid gets its own
 * SimpleItemPopGridAdapter, and both bottom buttons act on the two adapters together. Reset clears
 * both. Confirm joins their selection strings, piGai first, and shows the result in a toast. The
 * constructor runs its steps in order, because the listeners need the adapters that setDataToView
 * creates.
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

public class CollectShaiXuanPopLayout extends LinearLayout{

	private GridView piGaiGridView;
	private GridView jiaoCaiGridView;
	private SimplePopBottom bottomView;
	/**
	 * Both lists start empty and are replaced in initData.
	 */
	private ArrayList<Category> piGaiData = new ArrayList<Category>();
	private ArrayList<Category> jiaoCaiData = new ArrayList<Category>();
	private SimpleItemPopGridAdapter piGaiAdapter;
	private SimpleItemPopGridAdapter jiaoCaiAdapter;
	
	public CollectShaiXuanPopLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.essay_collect_shaixuan_pop, this);
		initView();
		initData();
		setDataToView();
		initListener();
	}

	private void initView() {
		piGaiGridView = (GridView) findViewById(R.id.essay_collect_shaixuan_pop_pi_gai_grid_view);
		jiaoCaiGridView = (GridView) findViewById(R.id.essay_collect_shaixuan_pop_jiao_cai_grid_view);
		bottomView = (SimplePopBottom) findViewById(R.id.essay_collect_shaixuan_pop_window_bottom_view);
	}

	private void initData() {
		piGaiData = DataMockHelper.getPiGaiData();
		jiaoCaiData = DataMockHelper.getKuDouYuWenJiaoCaiData();
	}
	
	private void setDataToView() {
		// piGaiAdapter serves piGaiData and jiaoCaiAdapter serves jiaoCaiData.
		piGaiAdapter = new SimpleItemPopGridAdapter(getContext(), piGaiData);
		piGaiGridView.setAdapter(piGaiAdapter);
		
		jiaoCaiAdapter = new SimpleItemPopGridAdapter(getContext(), jiaoCaiData);
		jiaoCaiGridView.setAdapter(jiaoCaiAdapter);
	}
	
	private void initListener() {
		bottomView.getResetBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both grids are cleared by the one button.
				piGaiAdapter.resetPop();
				jiaoCaiAdapter.resetPop();
			}
		});
		
		bottomView.getConfirmBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String select = piGaiAdapter.getSelectCategory();
				// The two strings are joined directly, with no separator added here.
				select += jiaoCaiAdapter.getSelectCategory();
				Toast.makeText(getContext(), select, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
