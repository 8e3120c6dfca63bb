/*
 * An AutoFrameLayout that inflates the more-button layout into itself and adds no behavior of its
 * own.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.zhy.autolayout.AutoFrameLayout;

import msgapp.zuicoollibrary.R;

public class MoreBtn extends AutoFrameLayout {
    public MoreBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.more_btn_layout, this);
    }
}
