/*
 * A labelled dot view that inflates its layout around one TextView and swaps that view's
 * background between a green and a gray drawable. active and inactive each change both the
 * background and the flag that isActive reports. A new instance keeps the layout's own background
 * and reports inactive until one of them is called.
 */
package a4xv.reportlibrary.compent;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GreenPoint extends FrameLayout{

    private TextView greenPoint;
    private String text;
    private boolean active;
    private Drawable green,gray;

    public GreenPoint(Context context, String text) {
        super(context);
        // Both drawables are loaded once here, so toggling never reads resources again.
        green = getResources().getDrawable(R.drawable.green_point);
        gray = getResources().getDrawable(R.drawable.gray_point);
        LayoutInflater.from(context).inflate(R.layout.green_point,this);
        this.text = text;
        greenPoint = (TextView)findViewById(R.id.green_point);
        greenPoint.setText(text);

    }

    public void active(){
        greenPoint.setBackground(green);
        active = true;
    }

    public void inactive(){
        greenPoint.setBackground(gray);
        active = false;
    }


    public boolean isActive() {
        return active;
    }


    public String getText() {
        return text;
    }
}
