/*
 * An icon text view that shows one of three glyph-and-colour pairs, a neutral face by default plus
 * right and wrong marks, which the caller switches between with none, right and wrong.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.example.msi.exerciselibrary.R;

import privanor.customview.IconText;

public class EmoteIcon extends IconText {

    /**
     * These initialisers run after the superclass constructor returns, so getResources() is
     * already usable here.
     */
    private Resources resources=getResources();
    private CharSequence noneString=resources.getText(R.string.fa_meh_o);
    private CharSequence rightString=resources.getText(R.string.fa_check);
    private CharSequence wrongString=resources.getText(R.string.fa_times);
    private int noneColor=resources.getColor(R.color.default_blue);
    private int rightColor=resources.getColor(R.color.green);
    private int wrongColor=resources.getColor(R.color.themecolor);

    public EmoteIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public EmoteIcon(Context context ,int rightTextId,int wrongTextId) {
        this(context,null);
        // The right and wrong glyphs can be replaced by string resource ids; the single-id
        // constructor uses the same text for both outcomes.
        setWrongText(wrongTextId);
        setRightText(rightTextId);
    }
    public EmoteIcon(Context context ,int TextId) {
        this(context,null);
        setWrongText(TextId);
        setRightText(TextId);
    }

    public void none(){
        setTextAndColor(noneString,noneColor);

    }
    public void right(){
        setTextAndColor(rightString,rightColor);
        // Only the right and wrong states clear the background; none leaves it as it is.
        setBackground(null);
    }
    public void wrong(){
        setTextAndColor(wrongString,wrongColor);
        setBackground(null);
    }
    private void setTextAndColor(CharSequence text,int color){
        setText(text);
        setTextColor(color);
    }

    public void setRightText(int resId) {
        this.rightString = resources.getString(resId);
    }

    public void setWrongText(int resId) {
        this.wrongString = resources.getString(resId);
    }
}
