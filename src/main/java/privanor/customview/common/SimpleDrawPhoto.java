/*
 * A Fresco drawee view that loads an image from a URL string or a Uri and configures itself in one
 * call. Each public setDataAndShow stores the source and starts loading it. It then runs the
 * private setDataAndShow, which creates the ViewUtil first because the size and margin helpers
 * depend on it, then sets size and layout params, builds the hierarchy and installs the click
 * handler. Clicks report a URL to the photo listener and the stored Uri to the Uri listener.
 */
package privanor.customview.common;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import privanor.Util.view.ViewUtil;

public class SimpleDrawPhoto extends SimpleDraweeView {
    private Uri uri;
    private String url;
    private String bigUrl;
    private int defaultImg;
    private int width, height;
    private String type;
    public static final int LINEAR_LAYOUT = 2;
    public static final int GRID_LAYOUT = 1;
    private ViewUtil viewUtil;
    private OnPhotoClickListener onPhotoClickListener;
    private OnUriClickListener onUriClickListener;
    /**
     * Defaults to FIT_XY; only the overload taking a ScaleType changes it, and the new value stays
     * for later calls on the same view.
     */
    private ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_XY;


    //接口对外监听
    public interface OnPhotoClickListener {
        public void onClick(String url);
    }

    //接口对外监听
    public interface OnUriClickListener {
        public void onClick(Uri uri);
    }

    //设置监听
    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    //设置监听
    public void setOnUriClickListener(OnUriClickListener onUriClickListener) {
        this.onUriClickListener = onUriClickListener;
    }

    public SimpleDrawPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setDataAndShow(int defaultImg, int width, int height, int leftMargin, int topMargin, int rightMargin
            , int bottomMargin, float rouRadius, int type) {
        viewUtil = new ViewUtil(getContext());
        initWidthAndHeight(width, height);
        initParams(leftMargin, topMargin, rightMargin, bottomMargin, type);
        initBuilder(defaultImg, rouRadius);
        initListener();
    }

    //注入数据
    public void setDataAndShow(String url, int defaultImg, int width, int height, int leftMargin, int topMargin, int rightMargin
            , int bottomMargin, float rouRadius, int type) {
        this.url = url;
        setImageURI(Uri.parse(url));
        setDataAndShow(defaultImg, width, height, leftMargin, topMargin, rightMargin, bottomMargin, rouRadius, type);
    }

    //注入数据
    public void setDataAndShow(Uri uri, int defaultImg, int width, int height, int leftMargin, int topMargin, int rightMargin
            , int bottomMargin, float rouRadius, int type) {
        this.uri = uri;
        setImageURI(uri);
        setDataAndShow(defaultImg, width, height, leftMargin, topMargin, rightMargin, bottomMargin, rouRadius, type);
    }

    //网址注入数据
    public void setDataAndShow(String url, int defaultImg, int width, int height, int type, ScalingUtils.ScaleType scaleType) {
        this.scaleType = scaleType;
        this.url = url;
        setImageURI(Uri.parse(url));
        setDataAndShow(defaultImg, width, height, 0, 0, 0, 0, 0, type);
    }


    private void initWidthAndHeight(int width, int height) {
        this.width = getDimenWidth(width);
        this.height = getDimenHeight(height);
    }

    /**
     * GRID_LAYOUT uses the margins as passed, while LINEAR_LAYOUT runs them through the ViewUtil
     * width and height adaptation; any other type leaves the current layout params untouched.
     */
    private void initParams(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int type) {
        if (type == GRID_LAYOUT) {
            // The GridLayout params take the already adapted width and height from the
            // LinearLayout params they wrap.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(new LinearLayout.LayoutParams(width, height));
            lp.leftMargin = leftMargin;
            lp.topMargin = topMargin;
            lp.rightMargin = rightMargin;
            lp.bottomMargin = bottomMargin;
            setLayoutParams(lp);
        } else if (type == LINEAR_LAYOUT) {
            int leftM = getDimenWidth(leftMargin);
            int topM = getDimenHeight(topMargin);
            int rightM = getDimenWidth(rightMargin);
            int bottomM = getDimenHeight(bottomMargin);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.leftMargin = leftM;
            lp.topMargin = topM;
            lp.rightMargin = rightM;
            lp.bottomMargin = bottomM;
            setLayoutParams(lp);
        }
    }


    private int getDimenWidth(int dimen) {
        return viewUtil.getWidthAdaptation(dimen);
    }

    private int getDimenHeight(int dimen) {
        return viewUtil.getHeightAdaptation(dimen);
    }


    /**
     * scaleType is read here, which is why the ScaleType overload assigns it before delegating; it
     * applies to both the placeholder and the loaded image.
     */
    private void initBuilder(int defaultImg, float rouRadius) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        GenericDraweeHierarchy hierarchy = builder.setPlaceholderImage(getResources().getDrawable(defaultImg)).setPlaceholderImageScaleType(scaleType)
                .setActualImageScaleType(scaleType).build();
        // A radius of 0, as the ScaleType overload passes, leaves the corners square.
        if (rouRadius != 0) {
            RoundingParams round = RoundingParams.fromCornersRadius(rouRadius);
            hierarchy.setRoundingParams(round);
        }
        setHierarchy(hierarchy);
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhotoClickListener != null) {
                    // bigUrl wins when set; otherwise getUrl supplies the stored URL, or an empty
                    // string when none was stored, so the listener never receives null.
                    String url = bigUrl == null ? getUrl() : bigUrl;
                    onPhotoClickListener.onClick(url);
                }
                if (onUriClickListener != null) {
                    // uri is only set by the Uri overload, so for a view loaded from a URL string
                    // this may be null.
                    onUriClickListener.onClick(uri);
                }
            }
        });
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof SimpleDrawPhoto) {
            if (object == null) return false;
            Uri uri2 = ((SimpleDrawPhoto) object).getUri();
            String url2 = ((SimpleDrawPhoto) object).getUrl();
            // Two views are equal when both Uris are non-null and equal, or both URLs are non-null
            // and equal; since getUrl turns a missing URL into an empty string, url2 itself is
            // never null.
            if (uri2 != null && uri != null)
                if (uri2.equals(this.uri)) return true;
            if (url2 != null && url != null)
                if (url2.equals(url)) return true;
        }
        return false;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public Uri getUri() {
        return uri;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }
}
