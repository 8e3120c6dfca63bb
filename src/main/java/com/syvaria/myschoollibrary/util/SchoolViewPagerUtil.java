/*
 * A two-tab layout that inflates a header with left and right titles above a ViewPager and keeps
 * the highlighted title in step with the current page. Tapping a title frame moves the pager and
 * highlights that side, and a swipe fires onPageSelected, which does the same. Pages come from the
 * views list through the inner adapter. That adapter is attached only when initDataAndShow
 * supplies the two titles and page views, so the pager shows nothing before that call.
 */
package com.syvaria.myschoollibrary.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;

import java.util.ArrayList;

public class SchoolViewPagerUtil extends AutoLinearLayout {

    private AutoFrameLayout leftFrame;
    private TextView leftText;
    private ImageView leftUnderImg;
    private AutoFrameLayout rightFrame;
    private TextView rightText;
    private ImageView rightUnderImg;
    /**
     * ViewPager
     **/
    private ViewPager viewpager;

    /**
     * Page indices for the two tabs; the click handlers and onPageSelected both rely on the left
     * view being added first (0) and the right one second (1).
     */
    private static final int LEFT = 0x00;
    private static final int RIGHT = 0x01;

    private ArrayList<View> views = new ArrayList<>();
    /**
     * Serves the views list directly: each page object is the View itself, so isViewFromObject is
     * an identity check and destroyItem removes that same list entry from the container.
     */
    private PagerAdapter adapter = new PagerAdapter() {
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
    };

    /**
     * initView must run before initListener, because the listeners are attached to views found
     * during inflation.
     */
    public SchoolViewPagerUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    private void initView() {
        // Inflates into this layout itself as the root, so the ids below are found among this
        // view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pager_util, this);
        leftFrame = (AutoFrameLayout) findViewById(R.id.view_pager_util_left_frame);
        rightFrame = (AutoFrameLayout) findViewById(R.id.view_pager_util_right_frame);
        leftText = (TextView) findViewById(R.id.view_pager_util_left_text);
        leftUnderImg = (ImageView) findViewById(R.id.view_pager_util_left_under_img);
        rightText = (TextView) findViewById(R.id.view_pager_util_right_text);
        rightUnderImg = (ImageView) findViewById(R.id.view_pager_util_right_under_img);
        viewpager = (ViewPager) findViewById(R.id.view_pager_util_viewpager);
    }

    /** 设置标题 再显示 */
    public void initDataAndShow(String leftS, String rightS, View leftView, View rightView) {
        leftText.setText(leftS);
        rightText.setText(rightS);
        // Appends to views, so each further call adds two more pages, while only positions 0 and 1
        // map to tabs.
        views.add(leftView);
        views.add(rightView);
        viewpager.setAdapter(adapter);
    }

    private void initListener() {
        leftFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem does not fire onPageSelected when the pager is already on that
                // page, so the highlight is also set directly here.
                viewpager.setCurrentItem(LEFT);
                leftActive();
            }
        });
        rightFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(RIGHT);
                rightActive();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 matches no case and leaves the highlight
                // unchanged.
                switch (position) {
                    case LEFT:
                        leftActive();
                        break;
                    case RIGHT:
                        rightActive();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives the left title the theme colour and shows its underline, and resets the right title to
     * the plain text colour with its underline hidden but still taking space (INVISIBLE).
     */
    public void leftActive() {
        leftText.setTextColor(getResources().getColor(R.color.themecolor));
        leftUnderImg.setVisibility(VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.text_color));
        rightUnderImg.setVisibility(INVISIBLE);
    }

    public void rightActive() {
        rightText.setTextColor(getResources().getColor(R.color.themecolor));
        rightUnderImg.setVisibility(VISIBLE);
        leftText.setTextColor(getResources().getColor(R.color.text_color));
        leftUnderImg.setVisibility(INVISIBLE);
    }

    /**
     * Returns the pager's own page index, so 0 means the left tab and 1 the right.
     */
    public int getCurrentItem() {
        return viewpager.getCurrentItem();
    }

    public ViewPager getViewpager() {
        return viewpager;
    }
}
