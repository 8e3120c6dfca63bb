/*
 * A swipeable image viewer with a row of indicator dots. show rebuilds one SimpleDrawPhoto page
 * and one PointView dot per image, keeping the two lists index-aligned, wires the shared adapter
 * and page listener, and makes the view visible. Swiping marks the dot for the selected page, and
 * tapping any image hides the view and posts a DISMISS WeChatImgCheckEvent carrying the image
 * array. setContext supplies the Context used in that event when the view's own Context is not an
 * Activity.
 */
package privanor.customview.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.img.WeChatImgCheckEvent;
import privanor.Util.view.ViewUtil;
import privanor.customview.common.SimpleDrawPhoto;

public class WeChatImgUtil extends AutoLinearLayout {
    private ArrayList<SimpleDrawPhoto> simpleDrawPhotos = new ArrayList<SimpleDrawPhoto>();
    private ArrayList<PointView> pointViews = new ArrayList<PointView>();
    private AutoLinearLayout llContainer;
    private ViewPager viewPager;
    private String[] imgs;
    private int imgWidth, imgHeight;
    private ViewUtil viewUtil;
    private Context context;

    public WeChatImgUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Starts hidden; only a non-empty show call makes it visible.
        dismiss();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.wechat_img_util, this);
        viewUtil = new ViewUtil(getContext());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        llContainer = (AutoLinearLayout) findViewById(R.id.ll_container);
        // Every page gets this one size, computed once here from the adapted 720 and 800.
        imgWidth = viewUtil.getWidthAdaptation(720);
        imgHeight = viewUtil.getHeightAdaptation(800);
    }

    public void show(ArrayList<String> imgs) {
        ArrayList<String> temp=new ArrayList<>();
        temp.addAll(imgs);
        String []ss=temp.toArray(new String[temp.size()]);
        show(ss);
    }

    public void show(String[] imgs) {
        // Null or empty input returns before anything changes, leaving the previous images and
        // visibility as they were.
        if (imgs == null || imgs.length == 0) return;
        this.imgs = imgs;
        // Lists and containers are emptied so that a repeated call replaces the old pages and dots
        // rather than adding to them.
        if (simpleDrawPhotos != null && simpleDrawPhotos.size() > 0) simpleDrawPhotos.clear();
        if (pointViews != null && pointViews.size() > 0) pointViews.clear();
        if (viewPager.getChildCount() > 0) viewPager.removeAllViews();
        if (llContainer.getChildCount() > 0) llContainer.removeAllViews();
        for (String img : imgs) {
            SimpleDrawPhoto simpleDrawPhoto = new SimpleDrawPhoto(getContext(), null);
            simpleDrawPhoto.setDataAndShow(img, R.drawable.placeholder, imgWidth, imgHeight, SimpleDrawPhoto.LINEAR_LAYOUT, ScalingUtils.ScaleType.FIT_CENTER);
            simpleDrawPhotos.add(simpleDrawPhoto);
            pointViews.add(new PointView(getContext(), null));
        }
        for(int i=0;i<pointViews.size();i++){
            PointView pointView=pointViews.get(i);
            // The first dot starts active to match page 0.
            if(i==0){
                pointView.active();
            }else{
                pointView.normal();
            }
            llContainer.addView(pointView);
        }
        // The first call attaches the adapter; later calls notify it, which through
        // getItemPosition makes the pager rebuild its pages, and then return to page 0.
        if(viewPager.getAdapter()==null){
            viewPager.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
            if(simpleDrawPhotos.size()>0)viewPager.setCurrentItem(0);
        }
        // Removing before adding keeps one copy of the listener however often show runs.
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // Installed after the photos are built, this replaces the click handler each
        // SimpleDrawPhoto set on itself, since a view holds one OnClickListener.
        initListener();
        setVisibility(VISIBLE);
    }

    private PagerAdapter adapter = new PagerAdapter() {
        private int mChildCount = 0;
        @Override
        public int getCount() {
            return simpleDrawPhotos.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The photo view itself is the page key, matched by identity in isViewFromObject.
            container.addView(simpleDrawPhotos.get(position));
            return simpleDrawPhotos.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // After a data change, the next getCount() lookups return POSITION_NONE so the pager
            // discards and re-creates those pages; with 3 images, three lookups get NONE and later
            // ones fall back to the default.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    };
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            for(PointView pointView:pointViews){
                pointView.normal();
            }
            // position can index pointViews because both lists have one entry per image.
            pointViews.get(position).active();
        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }
    };

    private void initListener() {
        for (SimpleDrawPhoto simpleDrawPhoto : simpleDrawPhotos) {
            simpleDrawPhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Context context;
                    // Uses the view's Context when it is an Activity, otherwise the one given
                    // through setContext, which WeChatImgDialog compares by identity.
                    if (getContext() instanceof Activity) {
                        context = getContext();
                    } else {
                        context = WeChatImgUtil.this.context;
                    }

                    EventBus.getDefault().post(new WeChatImgCheckEvent(context, imgs, WeChatImgCheckEvent.DISMISS));
                }
            });
        }
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A square indicator dot sized from getWidthAdaptation(15), with getWidthAdaptation(5) margins
     * on each side; it reads the outer viewUtil, so it must be created after initView.
     */
    class PointView extends View {
        private Drawable normalPointRes;
        private Drawable activePointRes;
        private int pointWidth;
        private int margin;

        public PointView(Context context, AttributeSet attrs) {
            super(context, attrs);
            pointWidth = viewUtil.getWidthAdaptation(15);
            margin = viewUtil.getWidthAdaptation(5);
            normalPointRes = getContext().getResources().getDrawable(R.drawable.shape_point_gray);
            activePointRes = getContext().getResources().getDrawable(R.drawable.shape_point_white);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pointWidth, pointWidth);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            setLayoutParams(lp);
        }

        public void active() {
            setBackground(activePointRes);
        }

        public void normal() {
            setBackground(normalPointRes);
        }
    }
}
