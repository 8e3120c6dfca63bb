/*
 * Pager adapter over a fixed list of ready-made views. The pager adds a page's view to the
 * container when it needs that page and removes it when it releases the page. The view itself
 * serves as the page key.
 */
package com.syvaria.statisticslibrary.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of IssueStudentView (0 wrong students, 1 right ones), built in advance. Each view is its own page key.
 */
public class IssueStudentPagerAdapter extends PagerAdapter{
    private ArrayList<View> views=new ArrayList<View>();

    public IssueStudentPagerAdapter(ArrayList<View> views) {
        // Keeps the caller's list rather than a copy, so getCount follows its current size.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
