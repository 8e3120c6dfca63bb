/*
 * A compound view that inflates its layout and, when its text is tapped, opens VideoPlayActivity
 * on one fixed video address.
 */
package msgapp.digitbooklibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import msgapp.digitbooklibrary.R;
import msgapp.digitbooklibrary.VideoPlayActivity;

public class VideoView extends LinearLayout{
    
    private TextView dianjiTextview;
    /**
     * Both constructors inflate into this view before initView, so the findViewById lookup can
     * find the text view.
     */
    public VideoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.vedio_digit_view,this);
        initView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.vedio_digit_view,this);
        initView();
    }

    private void initView(){
        dianjiTextview = (TextView) findViewById(R.id.dianji_textview);
        dianjiTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is hard-coded here and passed as the "url" extra that
                // VideoPlayActivity hands to its player.
                VideoPlayActivity.actionStart(getContext(),"http://v.mediahost.example/D1-1-4-1.mp4");
            }
        });
    }
}
