/*
 * A Drawee image view that forwards every touch event to an optional MotionEventListener.
 */
package msgapp.exerciselibrary.View.Stem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageClickView extends SimpleDraweeView{


    public static interface MotionEventListener {
        void onMotion(MotionEvent motionEvent);
    }

    private MotionEventListener listener;

    public ImageClickView(Context context) {
        super(context);
    }

    public ImageClickView(Context context,AttributeSet attributeSet){
        super(context, attributeSet);
    }

    /**
     * Returning false means the view never consumes a gesture, so after ACTION_DOWN it receives no
     * further events from it and the touch passes on to the parent.
     */
    public boolean onTouchEvent(MotionEvent motionEvent){
        if(listener!=null){
            listener.onMotion(motionEvent);
        }
        return false;
    }


    public MotionEventListener getListener() {
        return listener;
    }

    public void setListener(MotionEventListener listener) {
        this.listener = listener;
    }
}
