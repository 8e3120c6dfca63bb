/*
 * One answer slot in an FBFrame. It shows an option's content and keeps that option and a
 * back-reference to its frame. When built for an option, a click clears the text, so
 * FBFrame.setOption treats the slot as empty again.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Option;

public class FBOptionFrame extends LinearLayout {

    private Option option;
    private TextView fbOptionText;
    private FBFrame fbFrame;

    public FBOptionFrame(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_fb_frame_option,this);
        initView();

    }

    public FBOptionFrame(Context context, Option option) {
        super(context);
        this.option = option;
        LayoutInflater.from(context).inflate(R.layout.exercise_body_fb_frame_option,this);
        initView();
        // Only this constructor installs the click handler; slots inflated from XML do not clear
        // on click.
        initListener();
    }

    private void initView(){
        fbOptionText= (TextView) findViewById(R.id.fb_option_text);
    }


    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getFbOptionText().getText().length()!=0){

                        // Clearing is allowed only while the exercise's getWorkSubmitBean()
                        // returns null. Any exception on this chain, such as a missing frame, is
                        // swallowed and the click does nothing.
                        if (getFbFrame().getFbImgToTextView().getExercise().getWorkSubmitBean() == null) {
                            // Only the text is cleared and the option field stays, but
                            // FBFrame.getAnswer reads options only from slots that have text.
                            getFbOptionText().setText("");
                        }
                    }
                }catch (Exception exception){

                }
            }
        });

    }

    public void setOptionText(Option option) {
        this.fbOptionText.setText(option.getContent());
    }

    public void setOptionIndicator(Option option){this.fbOptionText.setText(option.getIndicator());}

    public TextView getFbOptionText() {
        return fbOptionText;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public FBFrame getFbFrame() {
        return fbFrame;
    }
    public void setFbFrame(FBFrame fbFrame) {
        this.fbFrame = fbFrame;
    }

}
