/*
 * Shows one score as a number above a coloured bar whose size follows the score and the screen
 * size. The constructor inflates the layout into this view and finds the text and bar views. Each
 * showSorce call then writes the number and replaces the bar's layout params with a size scaled
 * from a 720 by 1280 reference screen. Last, it colours the bar and the text alike by score band.
 */
package msgapp.stagelibrary.View.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import msgapp.stagelibrary.R;

public class SorceItemView extends FrameLayout {
    private TextView sorceText;
    private View sorceBar;
    /**
     * SCALE and MIN_HEIGHT feed height(), while DEFAULT_WIDTH and DEFAULT_HEIGHT are the reference
     * screen that width() and height() scale the device's pixel size from.
     */
    private static final float SCALE = 1.25f;
    private static final int MIN_HEIGHT = 5;
    private static final int BAR_HEIGHT = 65;
    private static final int ADAPTATION_WIDTH = 40;
    private static final int DEFAULT_HEIGHT = 1280;
    private static final int DEFAULT_WIDTH = 720;

    public SorceItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.sorce_item_view, this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        initView();
    }

    private void initView() {
        sorceText = findViewById(R.id.sorce_item_text);
        sorceBar = findViewById(R.id.sorce_item_bar);
    }

    public void showSorce(int sorce){
        sorceText.setText(String.valueOf(sorce));
        //根据分数设置条状高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width(), height(sorce));
        params.gravity = Gravity.CENTER;
        sorceBar.setLayoutParams(params);
        setColor(sorceBar,sorce);
    }

    private int getHeight(int sorce){
        return (int) (((BAR_HEIGHT*sorce/125)+MIN_HEIGHT)*getDpi());
    }

    private int width(){
        // The float cast keeps 40/720 from truncating to 0 in integer division before it is
        // multiplied by the screen width.
        return (int) ((float) ADAPTATION_WIDTH/DEFAULT_WIDTH*getResources().getDisplayMetrics().widthPixels);

    }

    private int height(int sorce){
        int SCREEN_HEIGHT =getResources().getDisplayMetrics().heightPixels;
        return (int) (((sorce*SCALE)/DEFAULT_HEIGHT*SCREEN_HEIGHT)+MIN_HEIGHT);

    }

    private float getDpi(){
        return getResources().getDisplayMetrics().density;
    }

    private void setColor(View v,int sorce){
        // Bands are below 20, 20 to 60, 61 to 80 and above 80, and the bar and the score text
        // always get the same colour.
        if (sorce<20){
            v.setBackgroundResource(R.color.back_gray);
            sorceText.setTextColor(getResources().getColor(R.color.back_gray));
        }else if (sorce>=20&&sorce<=60){
            v.setBackgroundResource(R.color.themecolor);
            sorceText.setTextColor(getResources().getColor(R.color.themecolor));
        }else if (sorce>60&&sorce<=80){
            v.setBackgroundResource(R.color.text_yellow);
            sorceText.setTextColor(getResources().getColor(R.color.text_yellow));
        }else{
            v.setBackgroundResource(R.color.green_lignt);
            sorceText.setTextColor(getResources().getColor(R.color.green_lignt));
        }


    }
}
