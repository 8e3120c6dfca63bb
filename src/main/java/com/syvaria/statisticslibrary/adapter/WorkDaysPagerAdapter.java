/*
 * Pages through a fixed list of prebuilt WorkDayExesView pages. instantiateItem adds the page at a
 * position to the container and returns that same view as the page key, and isViewFromObject
 * matches by identity. destroyItem only detaches the view and leaves it in the list, so it can be
 * added again when the user pages back.
 */
package com.syvaria.statisticslibrary.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.syvaria.statisticslibrary.view.fenxi.WorkDayExesView;

import java.util.ArrayList;

public class WorkDaysPagerAdapter extends PagerAdapter{
    private ArrayList<WorkDayExesView> workDayExesViews=new ArrayList<WorkDayExesView>();

    public WorkDaysPagerAdapter(ArrayList<WorkDayExesView> workDayExesViews) {
        this.workDayExesViews = workDayExesViews;
    }

    @Override
    public int getCount() {
        return workDayExesViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(workDayExesViews.get(position));
        return workDayExesViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(workDayExesViews.get(position));
    }
}
