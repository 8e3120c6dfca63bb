/*
 * Shows a level number in levelNumText. Both init overloads set its text but do nothing while that
 * protected field is null, so a subclass must assign it first.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

public class SuperLevel extends AutoLinearLayout{

    protected TextView levelNumText;

    public SuperLevel(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public void init(int num){
        if(levelNumText!=null){

            levelNumText.setText(String.valueOf(num));
        }
    }

    public void init(String num){
        if(levelNumText!=null){
            levelNumText.setText(num);
        }
    }
}
