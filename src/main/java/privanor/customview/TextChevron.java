/*
 * Toggles a text block between collapsed and expanded when showMore is clicked. Collapsed shows at
 * most SHOW_DEFAULT_LINE lines with the down chevron; expanded removes the cap and shows the up
 * chevron. mState records which form is showing. The protected view fields are not assigned here,
 * so a subclass must set them before calling initListener or initData.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

public class TextChevron extends LinearLayout{

    private static final int CHEVRON_DOWN = 1;
    private static final int CHEVRON_UP = 2;

    protected IconText chevronDown;
    protected IconText chevronUp;
    protected TextView chevronTextView;
    protected RelativeLayout showMore;
    protected AutoLinearLayout chevronRootLinear;

    /**
     * Starts collapsed, matching the chevron visibility that initData sets up.
     */
    private int mState = CHEVRON_DOWN;

    private static final int SHOW_DEFAULT_LINE = 5;
    private static final int STEM_DETAULT_LINE = 3;
    private static final int STEM_MAX_LINE = 5;

    public TextChevron(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    protected void initView(){



    }

    protected void initListener(){

        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mState==CHEVRON_DOWN){

                    stretch();

                }else if(mState==CHEVRON_UP){

                    shrink();
                }
            }
        });

    }

    public void initData(String info){

        chevronTextView.setVisibility(View.VISIBLE);
        chevronTextView.setText(info);

        //初始化状态
       chevronUp.setVisibility(GONE);
       chevronDown.setVisibility(View.VISIBLE);

    }

    private void stretch(){

        // Integer.MAX_VALUE removes the line cap. requestLayout then re-measures the view so it
        // grows to the full text.
        chevronTextView.setMaxLines(Integer.MAX_VALUE);
        chevronTextView.requestLayout();

        chevronDown.setVisibility(View.GONE);
        chevronUp.setVisibility(View.VISIBLE);

        mState = CHEVRON_UP;
    }

    private void shrink(){

        // Restores the 5-line cap and re-measures, so the view shrinks back.
        chevronTextView.setMaxLines(SHOW_DEFAULT_LINE);
        chevronTextView.requestLayout();

        chevronUp.setVisibility(View.GONE);
        chevronDown.setVisibility(View.VISIBLE);

        mState = CHEVRON_DOWN;
    }
}
