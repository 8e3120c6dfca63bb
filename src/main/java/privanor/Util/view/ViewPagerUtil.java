/*
 * Compound view that shows a two-tab header over a ViewPager. Construction inflates the layout and
 * finds both tab frames, labels, underline views and the pager; initDataAndShow then sets the tab
 * titles, adds the two page views and attaches the adapter. Tapping a tab moves the pager, and any
 * page change, by tap or swipe, recolours the labels, shows only the active underline and passes
 * the position to an optional OnPagerChangeListener. Only initDataAndShow fills the page list, so
 * the pager has no adapter until it is called.
 */
package privanor.Util.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

public class ViewPagerUtil extends AutoLinearLayout{
    /**
     * Backing list for the adapter: index 0 is the left page and index 1 the right page, matching
     * LEFT and RIGHT.
     */
    private ArrayList<View> views = new ArrayList<>();
    private ViewPager viewpager;
    private AutoFrameLayout leftFrame, rightFrame;
    private TextView leftText, rightText;
    private View leftUnderImg, rightUnderImg;

    private final static int LEFT = 0;
    private final static int RIGHT = 1;
    /**
     * Uses the caller's two views directly instead of inflating pages, adding and removing the
     * same instances as the pager scrolls.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position rather than by the passed object; both are the same view, since
            // instantiateItem returned it.
            container.removeView(views.get(position));
        }

    };

    /**
     * Inflation in initView must run before initListener, which attaches listeners to the views
     * initView finds; in the other order those fields would still be null.
     */
    public ViewPagerUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    private void initView()
    {
        // Inflating with this view as root makes the layout's children part of this view, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pager_util_syvaria, this);
        leftFrame = (AutoFrameLayout)findViewById(R.id.view_pager_util_left_frame);
        rightFrame = (AutoFrameLayout)findViewById(R.id.view_pager_util_right_frame);
        leftText = (TextView) findViewById(R.id.view_pager_util_left_text);
        leftUnderImg = findViewById(R.id.view_pager_util_left_under_img);
        rightText = (TextView) findViewById(R.id.view_pager_util_right_text);
        rightUnderImg = findViewById(R.id.view_pager_util_right_under_img);
        viewpager = (ViewPager) findViewById(R.id.view_pager_util_viewpager);
    }

    public void initDataAndShow(String left, String right, View leftView, View rightView)
    {
        leftText.setText(left);
        rightText.setText(right);
        views.add(leftView);
        views.add(rightView);
        // The adapter is set only after both views are added, because getCount reads the list
        // size.
        viewpager.setAdapter(adapter);

    }

    private void initListener()
    {
        leftFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab tap sets the page and recolours at once; when the page actually changes,
                // setCurrentItem also fires onPageSelected, which applies the same colours again.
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
                // Only positions 0 and 1 recolour the tabs; any position is still passed to the
                // listener.
                switch (position)
                {
                    case LEFT:
                        leftActive();
                        break;
                    case RIGHT:
                        rightActive();
                        break;
                    default:
                        break;
                }
                if(onPagerChangeListener != null)
                    onPagerChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The active label takes the theme colour and shows its underline; INVISIBLE keeps the other
     * underline's space, so the header does not shift.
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

    public int getCurrentItem(){
        return viewpager.getCurrentItem();
    }

    public interface OnPagerChangeListener{
        void onPageSelected(int position);
    }

    public ViewPager getViewpager() {
        return viewpager;
    }

    /**
     * Optional; when null, page changes update only the tabs.
     */
    private OnPagerChangeListener onPagerChangeListener;

    public void setOnPagerChangeListener(OnPagerChangeListener onPagerChangeListener) {
        this.onPagerChangeListener = onPagerChangeListener;
    }
}
