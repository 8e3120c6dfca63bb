/*
 * A pager page that inflates a layout holding an image view and two number texts, loads a URI into
 * the image and shows a now/all page count. Drawing-cache calls are redirected to the inner image
 * view, so callers get the image rather than the whole frame.
 */
package privanor.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.zuicoollibrary.R;

public class ImgPagerItem extends FrameLayout {
    private SimpleDraweeView draweeView;
    private TextView nowNumText;
    private TextView allNumText;

    public ImgPagerItem(Context context) {
        super(context, null);

        // Must run before initView, which looks up views inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.img_pager_item, this);
        initView();
    }

    public ImgPagerItem(Context context, Uri uri, int nowNum, int allNum) {
        this(context);

        setImageURI(uri);
        setNumIndicator(nowNum, allNum);
    }

    private void initView() {
        draweeView = (SimpleDraweeView) findViewById(R.id.img_pager_item_img);
        // With caching enabled, getDrawingCache on this view returns a bitmap of what it currently
        // draws.
        draweeView.setDrawingCacheEnabled(true);
        nowNumText = (TextView) findViewById(R.id.img_pager_item_nownum);
        allNumText = (TextView) findViewById(R.id.img_pager_item_allnum);
    }

    public void setImageURI(Uri imgUri) {
        draweeView.setImageURI(imgUri);
        draweeView.buildDrawingCache();
    }

    public void setNumIndicator(int nowNum, int allNum) {
        nowNumText.setText(String.valueOf(nowNum));
        allNumText.setText(String.valueOf(allNum));
    }

    @Override
    public Bitmap getDrawingCache() {
        return draweeView.getDrawingCache();
    }

    @Override
    public void buildDrawingCache() {
        draweeView.buildDrawingCache();
    }
}
