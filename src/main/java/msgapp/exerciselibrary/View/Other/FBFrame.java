/*
 * Holds a fill-in answer row whose slots are the child views at indexes 1 to limit, each an
 * FBOptionFrame. setOption drops a chosen option into the first empty slot. getAnswer joins the
 * states of the filled slots and compares them with the digits 1 to limit: a match plays a
 * drop-out animation and posts the option, and a full row in the wrong order plays a shake.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.View.Exercise.FBTextImgToTextView;
import msgapp.exerciselibrary.View.Exercise.SortTextImgToTextView;

import org.greenrobot.eventbus.EventBus;

public class FBFrame extends LinearLayout {

    private int limit; //答案个数的上限
    private Option option;
    private SortTextImgToTextView sortTextImgToTextView;

    public void setSortTextImgToTextView(SortTextImgToTextView sortTextImgToTextView) {
        this.sortTextImgToTextView = sortTextImgToTextView;
    }

    public SortTextImgToTextView getSortTextImgToTextView() {
        return sortTextImgToTextView;
    }

    private FBTextImgToTextView fbImgToTextView;

    public FBFrame(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_fb_frame,this);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
        // Child 0 is skipped. The break stops after the first empty slot, so slots fill left to
        // right, and when every slot already has text nothing changes.
        for (int i=1;i<getLimit()+1;i++){
            if (((FBOptionFrame)getChildAt(i)).getFbOptionText().length()==0){
                ((FBOptionFrame)getChildAt(i)).setOptionText(option);
                ((FBOptionFrame)getChildAt(i)).setOption(option);
                ((FBOptionFrame)getChildAt(i)).setFbFrame(this);
                break;
            }
        }

    }


    public void getAnswer(){
        StringBuilder rightStr=new StringBuilder();
        // Expected answer: for limit 3 this is "123".
        for (int i=1;i<getLimit()+1;i++){
            rightStr.append(i);
        }

        StringBuilder answerStr=new StringBuilder();
        for (int i=1;i<getLimit()+1;i++){
            FBOptionFrame answerFrame=((FBOptionFrame)getChildAt(i));
                if (answerFrame.getFbOptionText().length()>0){
                    answerStr.append(answerFrame.getOption().getState());
                }
                // The check runs once, at the last slot. With limit 3 and states 1, 3, 2, the
                // answer "132" has length 3 and shakes; with only two slots filled, "13" has
                // length 2 and nothing happens.
                if (i==getLimit()){
                    if (answerStr.toString().equals(rightStr.toString())){
                        YoYo.with(Techniques.DropOut).duration(800).playOn(this);
                        // Posts the option field, which is the option most recently passed to
                        // setOption.
                        EventBus.getDefault().post(option);

                    }else if (answerStr.toString().length()==getLimit()&&!answerStr.toString().equals(rightStr.toString())){
                        YoYo.with(Techniques.Shake).duration(800).playOn(this);
                    }
                }
        }

    }

    public FBTextImgToTextView getFbImgToTextView() {
        return fbImgToTextView;
    }

    public void setFbImgToTextView(FBTextImgToTextView fbImgToTextView) {
        this.fbImgToTextView = fbImgToTextView;
    }
}
