/*
 * Inflates the frame-option layout and shows text from an Option in its single TextView, either
 * the option's content or its indicator. The option and fbFrame fields are only held for callers
 * through their getters and setters. Only the constructor that takes an Option attaches a click
 * listener.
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

public class SortOptionFrame extends LinearLayout{

    private TextView fbOptionText;
    private Option option;
    private FBFrame fbFrame;
    /**
     * Used for XML inflation; it leaves option null and attaches no click listener.
     */
    public SortOptionFrame(Context context,AttributeSet attrs){
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_fb_frame_option,this);
        initView();
    }

    public SortOptionFrame(Context context, Option option) {
        super(context);
        this.option = option;
        LayoutInflater.from(context).inflate(R.layout.exercise_body_fb_frame_option,this);
        initView();
        initListener();
    }

    private void initView() {
        fbOptionText =(TextView)findViewById(R.id.fb_option_text);
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    int length = getFbOptionText().getText().length();
                }catch (Exception e){}

            }
        });
    }

    /**
     * Shows the content of the option passed in; the stored option field is not changed.
     */
    public void setOptionText(Option option){
        fbOptionText.setText(option.getContent());
    }
    /**
     * Shows the indicator instead of the content, replacing whatever text was set before.
     */
    public void setOptionIndicator(Option option){
        fbOptionText.setText(option.getIndicator());
    }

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
