/*
 * A circular status icon built on IconText: right(), wrong(), wrong_right() and none() each set a
 * text and color pair taken from resources, while the background tracks selection and completion.
 * The resource fields are filled by initializers, which run after the superclass constructor
 * returns, so getResources() is usable there.
 */
package privanor.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import msgapp.zuicoollibrary.R;

/**
 * @describe: 正确，错误，部分正确的icon
 */
public class RightWrongIcon extends IconText {
    /**
     * Set only by done(); once true, setBorder() and missBorder() choose the done backgrounds
     * instead of the plain ones.
     */
    private boolean complete;
    CharSequence rightText = getResources().getText(R.string.fa_right_circle);
    CharSequence wrongText = getResources().getText(R.string.fa_wrong_circle);
    CharSequence wrong_right_Text = getResources().getText(R.string.fa_right_circle);
    CharSequence noneText = getResources().getText(R.string.fa_emptybox);
    int rightColor = getResources().getColor(R.color.green);
    int wrongColor = getResources().getColor(R.color.themecolor);
    int wrongRightColor = getResources().getColor(R.color.default_blue);
    int noneColor = getResources().getColor(R.color.textcolor);
    int whiteColor = getResources().getColor(R.color.white);
    Drawable selectBorder = getResources().getDrawable(R.drawable.bluecolor_cricleborder);
    Drawable noneBordre = getResources().getDrawable(R.drawable.gray_circleborder);
    Drawable doneBordre = getResources().getDrawable(R.drawable.green_circle);
    Drawable selectDoneBordre = getResources().getDrawable(R.drawable.blue_green_circle);
    public RightWrongIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Starts with the unselected border, the plain one since complete is still false here.
        missBorder();
    }
    public void right(){
        setText(rightText);
        setTextColor(rightColor);
    }
    public void wrong(){
        setText(wrongText);
        setTextColor(wrongColor);
    }
    public void wrong_right(){
        setText(wrong_right_Text);
        setTextColor(wrongRightColor);
    }
    public void done(){
        // Keeps the current text but shows it in white over the done background.
        setTextColor(whiteColor);
        setBackground(doneBordre);
        complete = true;
    }
    /**
     * Shows caller-given text in place of the emptybox resource.
     */
    public void none(String s){
        setText(s);
        setTextColor(noneColor);
    }
    public void none(){
        setText(noneText);
        setTextColor(noneColor);
    }
    public void setBorder(){
        if(complete){
            setBackground(selectDoneBordre);
        }else{
            setBackground(selectBorder);
        }
    }
    public void missBorder(){
        if(complete){
            setBackground(doneBordre);
        }else{
            setBackground(noneBordre);
        }
    }
}
