/*
 * Bottom bar shared by the report views, which switches between a finished look and an unfinished
 * one. completeState shows the share button, and unCompleteState shows a prompt that posts a
 * HomeEvent on the default EventBus when tapped.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.HomeEvent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;

import org.greenrobot.eventbus.EventBus;
import privanor.customview.ShareBtn;

public class BottomView extends AutoFrameLayout {
    private ShareBtn shareText;
    private TextView completeText;
    private TextView uncompleteText;
    private TextView jiaobiao;
    public BottomView(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.complete_bottom,this);
        completeText =(TextView)findViewById(R.id.report_show_view_complete_text);
        uncompleteText=(TextView)findViewById(R.id.report_show_view_uncomplete_text);
        shareText=(ShareBtn)findViewById(R.id.report_show_view_share_text);
        jiaobiao=(TextView)findViewById(R.id.bottom_jiaobiao);
    }
    public void completeState(){
        // The complete text is hidden in both states, so after either call only the share button
        // or the prompt is visible.
        completeText.setVisibility(GONE);
        shareText.setVisibility(VISIBLE);
        jiaobiao.setText("已完成");
        uncompleteText.setVisibility(GONE);
    }
    public void unCompleteState(){
        completeText.setVisibility(GONE);
        shareText.setVisibility(GONE);
        jiaobiao.setText("未完成");
        uncompleteText.setVisibility(VISIBLE);
        // Each call sets a new listener that replaces the previous one; the posted event carries
        // this view's context.
        uncompleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeEvent(getContext()));
            }
        });
    }
}
