/*
 * A TextView that draws its text in the icon font loaded from the fontawesome-webfont.ttf asset.
 * The font is cached in the shared static field TypefaceBean.typeface, so only the first IconText
 * built with attributes reads the asset.
 */
package privanor.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconText extends TextView {

    private Typeface typeface;

    public IconText(Context context) {
        super(context);
    }

    public IconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reuses the cached font when it exists. Only the attribute constructors set it, so an
        // IconText built with just a Context keeps the default typeface.
        if (TypefaceBean.typeface == null) {
            typeface =
                    Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            TypefaceBean.typeface = typeface;
        } else {
            typeface = TypefaceBean.typeface;
        }

        setTypeface(typeface);
    }

    public IconText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (TypefaceBean.typeface == null) {
            typeface =
                    Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            TypefaceBean.typeface = typeface;
        } else {
            typeface = TypefaceBean.typeface;
        }

        setTypeface(typeface);
    }
}
