/*
 * Draws a text glyph in the fontawesome-webfont.ttf asset font and acts as a back control. A click
 * runs a registered listener if one is set; otherwise it finishes the hosting Activity with a
 * slide-out animation. The font is kept in the static TypefaceBean.typeface slot so that later
 * instances reuse it.
 */
package privanor.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import msgapp.zuicoollibrary.R;

public class BackBtn extends TextView implements View.OnClickListener{

    private Typeface typeface;

    public BackBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackBtn(Context context) {
        this(context,null);
    }

    public BackBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only an instance that finds the shared slot empty reads the asset; later ones reuse what
        // it stored.
        if (TypefaceBean.typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            TypefaceBean.typeface = typeface;
        } else {
            typeface = TypefaceBean.typeface;
        }
        setTypeface(typeface);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onBackBtnListener != null) {
            onBackBtnListener.onBackBtn();
        } else {
            // The cast throws when the context is not an Activity, and that exception is
            // swallowed, so the click does nothing. overridePendingTransition follows finish so
            // that the exit animation applies.
            try {
                ((Activity) getContext()).finish();
                ((Activity) getContext()).overridePendingTransition(0,R.anim.base_slide_right_out);
            } catch (Exception e) {

            }
        }
    }

    public onBackBtnListener getOnBackBtnListener() {
        return onBackBtnListener;
    }

    public interface onBackBtnListener {
        void onBackBtn();
    }

    public void setOnBackBtnListener(onBackBtnListener onBackBtnListener) {
        this.onBackBtnListener = onBackBtnListener;
    }

    private onBackBtnListener onBackBtnListener;
}
