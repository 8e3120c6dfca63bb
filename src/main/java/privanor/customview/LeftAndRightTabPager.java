/*
 * A two-tab switcher: a header with left and right tabs above a ViewPager that holds either two
 * fragments or two views. One of the initLeftAndRightPager overloads must be called before pages
 * appear; each builds its page list and sets a new adapter. Tapping a tab moves the pager. Every
 * page selection, by tap or swipe, recolors the tab texts and indicators and forwards the position
 * to an optional listener.
 */
package privanor.customview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

public class LeftAndRightTabPager extends FrameLayout {
    /**
     * Page indexes of the two tabs, used both for setCurrentItem and for the indicator switch.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    /**
     * Pages for the fragment overload, read live by TabFragmentAdapter on each call.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Pages for the view overload, also handed to TabViewAdapter.
     */
    private ArrayList<View> views;

    LinearLayout topSwitchLinear;
    RelativeLayout leftRelative;
    RelativeLayout rightRelative;
    ViewPager contentPager;
    View tabView;

    TextView leftTextView;
    View leftIndicator;
    TextView rightTextView;
    View rightIndicator;

    public LeftAndRightTabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must precede initView and initListener, which look up and wire views from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.left_right_tab_pager, this);
        initView();
        initListener();
    }

    public void initLeftAndRightPager(String leftText, Fragment leftFragment, String rightText, Fragment rightFragment, FragmentManager fragmentManager) {
        fragments = new ArrayList<>();
        fragments.add(leftFragment);
        fragments.add(rightFragment);
        leftTextView.setText(leftText);
        rightTextView.setText(rightText);
        contentPager.setAdapter(new TabFragmentAdapter(fragmentManager));
    }

    public void initLeftAndRightPager(String leftText, View leftView, String rightText, View rightView) {
        views = new ArrayList<>();
        views.add(leftView);
        views.add(rightView);
        leftTextView.setText(leftText);
        rightTextView.setText(rightText);
        contentPager.setAdapter(new TabViewAdapter(views));
    }

    private void initView() {
        topSwitchLinear = (LinearLayout) findViewById(R.id.tab_top_switch_linear);
        leftRelative = (RelativeLayout) findViewById(R.id.tab_left_pager);
        rightRelative = (RelativeLayout) findViewById(R.id.tab_right_pager);
        contentPager = (ViewPager) findViewById(R.id.tab_pager);
        leftTextView = (TextView) findViewById(R.id.tab_left_text);
        leftIndicator = findViewById(R.id.tab_left_indicator);
        rightTextView = (TextView) findViewById(R.id.tab_right_text);
        rightIndicator = findViewById(R.id.tab_right_indicator);

        // The header area is white, while the page area uses the gray background.
        setBackgroundColor(getResources().getColor(R.color.white));
        contentPager.setBackgroundColor(getResources().getColor(R.color.back_gray));
    }

    private void initListener() {
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and tab taps, since pagerShowLeft and pagerShowRight go
                // through setCurrentItem.
                setIndicator(position);
                // The listener is optional and may be set or cleared at any time.
                if (onPagerChangeListener != null) {
                    onPagerChangeListener.onPagerChange(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping a tab only moves the pager; colors change when onPageSelected follows.
        leftRelative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerShowLeft();
            }
        });
        rightRelative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerShowRight();
            }
        });
    }

    /**
     * Hides the header; pages can still be changed by swiping or by calling pagerShowLeft or
     * pagerShowRight.
     */
    public void hideTopSwitchLinear(){
        topSwitchLinear.setVisibility(GONE);
    }

    public void pagerShowLeft() {
        contentPager.setCurrentItem(LEFT);
    }

    public void pagerShowRight() {
        contentPager.setCurrentItem(RIGHT);
    }

    public int getCurrentItem() {
        return contentPager.getCurrentItem();
    }

    /**
     * Colors the chosen tab's text and underline with the theme color and gives the other the
     * plain text color with a white underline; positions other than 0 and 1 change nothing.
     */
    private void setIndicator(int position) {
        final int themeColor = getResources().getColor(R.color.themecolor);
        final int white = getResources().getColor(R.color.white);
        final int textcolor = getResources().getColor(R.color.textcolor);
        switch (position) {
            case LEFT:
                leftTextView.setTextColor(themeColor);
                leftIndicator.setBackgroundColor(themeColor);
                rightTextView.setTextColor(textcolor);
                rightIndicator.setBackgroundColor(white);
                break;
            case RIGHT:
                leftTextView.setTextColor(textcolor);
                leftIndicator.setBackgroundColor(white);
                rightTextView.setTextColor(themeColor);
                rightIndicator.setBackgroundColor(themeColor);
                break;
        }
    }

    /**
     * Receives the newly selected page index, 0 for left and 1 for right.
     */
    public interface OnPagerChangeListener {
        public void onPagerChange(int target);
    }

    private OnPagerChangeListener onPagerChangeListener;

    public OnPagerChangeListener getOnPagerChangeListener() {
        return onPagerChangeListener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener onPagerChangeListener) {
        this.onPagerChangeListener = onPagerChangeListener;
    }

    /**
     * Serves the fragments list; FragmentPagerAdapter keeps created fragments in the given manager
     * and reuses them by position.
     */
    class TabFragmentAdapter extends FragmentPagerAdapter {

        public TabFragmentAdapter(FragmentManager fm) {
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

    /**
     * Serves a fixed list of views; each page object is the view itself, and destroying a page
     * only detaches the view so it can be added again.
     */
    class TabViewAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public TabViewAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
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
}
