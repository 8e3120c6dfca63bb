/*
 * A popup body with two titled grids whose names and lists are given by the caller, above a
 * SimplePopBottom bar with reset and confirm buttons that act on both adapters. When the first
 * list has more than eight items, an "all" label and a chevron are shown. Tapping the chevron
 * swaps the first grid between DataMockHelper's full grade list and its short grade list through
 * refreshViewByData. The constructor stores its arguments before inflating, because initView
 * already reads firstData.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;
import com.syvaria.articlelibrary.util.DataMockHelper;
import com.syvaria.articlelibrary.util.SimpleItemPopGridAdapter;

import java.util.ArrayList;

public class DoubleGridPopLayout extends LinearLayout {

	private GridView firstGridView;
	private GridView secondGridView;
	private SimplePopBottom bottomView;
	private ArrayList<Category> firstData = new ArrayList<Category>();
	private ArrayList<Category> secondData = new ArrayList<Category>();
	private SimpleItemPopGridAdapter firstAdapter;
	private SimpleItemPopGridAdapter secondAdapter;

	private TextView allText;
	private ImageView chevron;

	private static final int CHEVRON_DOWN = 1;
	private static final int CHEVRON_UP = 2;
	/**
	 * Per instance, so every new layout starts collapsed.
	 */
	private int mState = CHEVRON_DOWN;

	private TextView firstNameText;
	private TextView secondNameText;

	private String firstName;
	private String secondName;

	private ArrayList<Category> firstOpen;
	private ArrayList<Category> firstClose;

	public DoubleGridPopLayout(Context context, String fName,
			ArrayList<Category> fData, String sName, ArrayList<Category> sData) {
		super(context);

		// The caller's lists are stored directly and replace the empty defaults.
		this.firstData = fData;
		this.secondData = sData;
		firstName = fName;
		secondName = sName;

		LayoutInflater.from(context).inflate(R.layout.double_grid_pop, this);
		// initView calls toggleChevronShow, which reads firstData, so the fields above must
		// already be set.
		initView();

		setDataToView();
		initListener();
	}


	private void initView() {
		firstGridView = (GridView) findViewById(R.id.double_grid_pop_first_grid_view);
		secondGridView = (GridView) findViewById(R.id.double_grid_pop_second_grid_view);
		firstNameText = (TextView) findViewById(R.id.double_grid_pop_first_name);
		secondNameText = (TextView) findViewById(R.id.double_grid_pop_second_name);
		bottomView = (SimplePopBottom) findViewById(R.id.double_grid_pop_window_bottom_view);
		chevron = (ImageView) findViewById(R.id.double_grid_pop_chevron);
		allText = (TextView) findViewById(R.id.double_grid_pop_all_text);
		
		toggleChevronShow();
	}

	//一级分类个数大于8条显示全部按钮。
	private void toggleChevronShow() {
		// For example, 8 items hide the label and the chevron, while 9 leave them as the layout
		// shows them; this method only ever hides them.
		if(firstData.size() <= 8) {
			allText.setVisibility(View.GONE);
			chevron.setVisibility(View.GONE);
		}
	}

	private void setDataToView() {
		firstNameText.setText(firstName);
		secondNameText.setText(secondName);
		// setDataToView runs after initView, because it writes to the views that initView found.
		firstAdapter = new SimpleItemPopGridAdapter(getContext(), firstData);
		firstGridView.setAdapter(firstAdapter);

		secondAdapter = new SimpleItemPopGridAdapter(getContext(), secondData);
		secondGridView.setAdapter(secondAdapter);
	}

	private void initListener() {
		bottomView.getResetBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				firstAdapter.resetPop();
				secondAdapter.resetPop();
			}
		});

		bottomView.getConfirmBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first grid's string comes first, with no separator added here.
				String select = firstAdapter.getSelectCategory();
				select += secondAdapter.getSelectCategory();
				Toast.makeText(getContext(), select, Toast.LENGTH_SHORT).show();
			}
		});

		chevron.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeChevron();
			}
		});
	}

	private void changeChevron() {
		// Expanding loads getShaiXuanGradeAllData(). Collapsing loads getShaiXuanGradeData()
		// rather than restoring the list that was passed to the constructor. The second grid is
		// never touched.
		if (mState == CHEVRON_DOWN) {
			mState = CHEVRON_UP;
			chevron.setImageDrawable(getResources().getDrawable(
					R.drawable.chevron_up_img));
			firstData = DataMockHelper.getShaiXuanGradeAllData();
			firstAdapter.refreshViewByData(firstData);

		} else if (mState == CHEVRON_UP) {
			mState = CHEVRON_DOWN;
			chevron.setImageDrawable(getResources().getDrawable(
					R.drawable.chevron_down_img));
			firstData = DataMockHelper.getShaiXuanGradeData();
			firstAdapter.refreshViewByData(firstData);
		}
	}
}
