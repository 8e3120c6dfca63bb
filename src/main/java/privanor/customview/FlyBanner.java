/*
 * RelativeLayout holding a full-size ViewPager with a row of dots over its bottom. setViews copies
 * the view list, gives each view a click handler reporting its index, sets a PagerAdapter over the
 * copy, rebuilds the dots and restarts autoplay; setImagesUrl builds one Fresco image per URL and
 * goes through setViews. Page changes recolour the dots, and a Runnable moves one page every
 * PLAY_DELAY ms, wrapping to the first, while more than one view exists and the banner is
 * attached.
 */
package privanor.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import privanor.Util.view.DpToPxUtil;

/**
 * 轮播图: 一组图片或view, 底部圆点指示当前页, 多于一页时自动翻页
 */
public class FlyBanner extends RelativeLayout {
    //圆点位置
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private static final int PLAY_DELAY = 3000;

    private ViewPager pager;
    private LinearLayout points;
    /**
     * Replaced, never edited, by setViews; the adapter, dots and autoplay all read its current
     * size.
     */
    private ArrayList<View> views = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setOrientation(LinearLayout.HORIZONTAL);
        int pad = DpToPxUtil.dip2px(getContext(), 8);
        points.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Added after the pager, so the dots draw over its bottom edge.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(points, lp);
        setPoinstPosition(CENTER);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * 每个地址一页图片
     */
    public void setImagesUrl(ArrayList<String> urls) {
        ArrayList<View> imgs = new ArrayList<>();
        for (String url : urls) {
            SimpleDraweeView img = new SimpleDraweeView(getContext());
            img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            // A null URL is parsed as an empty Uri instead of throwing.
            img.setImageURI(Uri.parse(url == null ? "" : url));
            imgs.add(img);
        }
        setViews(imgs);
    }

    public void setViews(ArrayList<View> views) {
        // Copying means later changes to the caller's list do not reach the pager.
        this.views = new ArrayList<>(views);
        for (int i = 0; i < this.views.size(); i++) {
            final int position = i;
            this.views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return FlyBanner.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = FlyBanner.this.views.get(position);
                // A view can have only one parent, so each view is a single page and destroyItem
                // must remove it before it can be added again.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Dots are rebuilt after the adapter is set, so selectPoint reads the pager's current item
        // for the new list.
        initPoints();
        startPlay();
    }

    /**
     * 圆点的位置: CENTER, LEFT 或 RIGHT
     */
    public void setPoinstPosition(int position) {
        // Any value other than LEFT or RIGHT centres the dots.
        points.setGravity(position == LEFT ? Gravity.LEFT : position == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initPoints() {
        points.removeAllViews();
        // This also covers an empty list.
        if (views.size() <= 1) {
            return;//只有一页不显示圆点
        }
        for (int i = 0; i < views.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DpToPxUtil.dip2px(getContext(), 6), DpToPxUtil.dip2px(getContext(), 6));
            lp.leftMargin = lp.rightMargin = DpToPxUtil.dip2px(getContext(), 3);
            points.addView(point, lp);
        }
        selectPoint(pager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            // Fresh drawables are made for every dot on each call; a position past the last dot
            // leaves all dots dim.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // White for the selected dot, white at alpha 0x80, about half opacity, for the rest.
            dot.setColor(i == position ? Color.WHITE : Color.argb(0x80, 0xff, 0xff, 0xff));
            points.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                // With 3 views, page 2 wraps to (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
                // Reposts itself only while more than one view exists, so the loop ends once the
                // list shrinks to one.
                postDelayed(this, PLAY_DELAY);
            }
        }
    };

    private void startPlay() {
        // Removing first keeps at most one pending callback, so repeated setViews or attach calls
        // do not speed up paging.
        removeCallbacks(playRunnable);
        // Before attachment the window token is null and nothing is posted; onAttachedToWindow
        // starts the loop then.
        if (views.size() > 1 && getWindowToken() != null) {
            postDelayed(playRunnable, PLAY_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so a detached banner holds no pending callback.
        removeCallbacks(playRunnable);
        super.onDetachedFromWindow();
    }
}
