/*
 * ViewPager page transformer that shrinks and fades the pages beside the centred one.
 */
package privanor.Transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时两侧的页缩小并变淡
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        if (position < -1 || position > 1) {//屏幕外
            page.setAlpha(0);
        } else {
            // Scale drops from 1 at position 0 to the 0.85 floor once |position| reaches 0.15;
            // position 0.5 gives max(0.85, 0.5) = 0.85.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scale) / 2;
            float horzMargin = pageWidth * (1 - scale) / 2;
            // Pulls the shrunken page toward the centre by the horizontal gap minus half the
            // vertical one, so neighbours sit closer.
            page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85..1 linearly onto alpha 0.5..1; scale 0.925 gives alpha 0.75.
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
