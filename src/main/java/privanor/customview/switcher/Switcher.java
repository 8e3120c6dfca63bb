/*
 * Two-state image toggle. init sets the open and closed images and the starting state; each tap
 * then flips the state, swaps the image and reports the new state to the listener. Any state other
 * than OPEN is treated as closed, so init with an unknown value shows closeRes and the next tap
 * opens it.
 */
package privanor.customview.switcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 开关按钮
 */
public class Switcher extends ImageView {
    private int openRes;//开的图片资源
    private int closeRes;//关闭的图片资源
    private int state;//在打开或关闭的状态
    public static final int OPEN = 1;
    public static final int CLOSE = 2;

    private OnSwitchChangeListener onSwitchChangeListener;

    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
        this.onSwitchChangeListener = onSwitchChangeListener;
    }

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public void init(int openRes, int closeRes, int state) {
        this.openRes = openRes;
        this.closeRes = closeRes;
        this.state = state;
        if (state == OPEN) {
            setImageResource(openRes);
        } else {
            setImageResource(closeRes);
        }
    }

    private void initListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is swapped before the listener runs, so chane is called when the view
                // already shows the new state.
                if (state == OPEN) {
                    state = CLOSE;
                    setImageResource(closeRes);
                } else {
                    state = OPEN;
                    setImageResource(openRes);
                }
                if (onSwitchChangeListener != null) {
                    onSwitchChangeListener.chane(state);
                }
            }
        });
    }

    public interface OnSwitchChangeListener {
        public void chane(int state);
    }
}
