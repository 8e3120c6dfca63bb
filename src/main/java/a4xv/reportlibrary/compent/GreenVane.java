/*
 * A two-part tab view: an indicator TextView and a text TextView switch together between green and
 * gray backgrounds, and a flag records which state was applied last. Until active or inactive is
 * called, both views keep the backgrounds from the inflated layout while isActive returns false.
 */
package a4xv.reportlibrary.compent;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GreenVane extends FrameLayout{

    private TextView indicatorView,textView;
    private boolean active;
    private Drawable greenIndicator,grayIndicator,greenVane,grayVane;

    public GreenVane(Context context, String indicator, String text) {
        super(context);
        // The indicator reuses the same point drawables as GreenPoint; the vane drawables apply
        // only to the text view.
        greenIndicator = getResources().getDrawable(R.drawable.green_point);
        grayIndicator = getResources().getDrawable(R.drawable.gray_point);
        greenVane = getResources().getDrawable(R.drawable.green_vane);
        grayVane = getResources().getDrawable(R.drawable.gray_vane);
        LayoutInflater.from(context).inflate(R.layout.green_vane,this);
        indicatorView = (TextView)findViewById(R.id.green_vane_indicator);
        textView = (TextView)findViewById(R.id.green_vane_text);
        indicatorView.setText(indicator);
        textView.setText(text);
    }

    public void active(){
        // The flag and both backgrounds change in one call, so isActive always matches what was
        // last applied to the two views.
        active = true;
        indicatorView.setBackground(greenIndicator);
        textView.setBackground(greenVane);
    }

    public void inactive(){
        active = false;
        indicatorView.setBackground(grayIndicator);
        textView.setBackground(grayVane);
    }

    public boolean isActive() {
        return active;
    }
}
