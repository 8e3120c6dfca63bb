/*
 * A header-less pager of two or three fragments. Each init method rebuilds the fragment list and
 * sets a new adapter that reads it. One of them must be called before setCurrentItem, which reads
 * the list.
 */
package privanor.customview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

public class LeftRightHideTopTabPager extends FrameLayout {
    ViewPager contentPager;
    private ArrayList<Fragment> fragments;

    public LeftRightHideTopTabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.left_right_hide_top_tab_pager, this);
        initView();
    }

    public void initLeftAndRightPager(Fragment leftFragment, Fragment rightFragment, FragmentManager fragmentManager) {
        fragments = new ArrayList<>();
        fragments.add(leftFragment);
        fragments.add(rightFragment);
        contentPager.setAdapter(new LeftAndRightPagerAdapter(fragmentManager));
    }

    public void initLeftAndRightPager(Fragment leftFragment, Fragment middleFragment, Fragment rightFragment, FragmentManager fragmentManager) {
        fragments = new ArrayList<>();
        fragments.add(leftFragment);
        fragments.add(middleFragment);
        fragments.add(rightFragment);
        // A limit equal to the page count (3) keeps every page retained even from either end, so
        // swiping does not recreate fragment views.
        contentPager.setOffscreenPageLimit(fragments.size());
        contentPager.setAdapter(new LeftAndRightPagerAdapter(fragmentManager));
    }

    /**
     * Behaves the same as the two-fragment initLeftAndRightPager.
     */
    public void initPager(Fragment leftFragment, Fragment rightFragment, FragmentManager fragmentManager) {
        fragments = new ArrayList<>();
        fragments.add(leftFragment);
        fragments.add(rightFragment);
        contentPager.setAdapter(new LeftAndRightPagerAdapter(fragmentManager));
    }

    private void initView() {
        contentPager = (ViewPager) findViewById(R.id.tab_pager);

        setBackgroundColor(getResources().getColor(R.color.white));
        contentPager.setBackgroundColor(getResources().getColor(R.color.back_gray));
    }

    public int getCurrentItem() {
        return contentPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        // Ignores indexes past the last page; negative indexes are passed on to the ViewPager,
        // which clamps them.
        if (item <= fragments.size() - 1) {
            contentPager.setCurrentItem(item);
        }
    }

    /**
     * Exposes the inner pager so callers can add listeners or change its settings directly.
     */
    public ViewPager getContentPager(){
        return contentPager;
    }

    class LeftAndRightPagerAdapter extends FragmentPagerAdapter {

        public LeftAndRightPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
