/*
 * A compound view that inflates its layout and, when its text is tapped, opens ExeActivity.
 */
package msgapp.digitbooklibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import msgapp.digitbooklibrary.ExeActivity;
import msgapp.digitbooklibrary.R;

public class ExeView extends LinearLayout{

    private TextView dianjiTextview;
    /**
     * The layout is inflated straight into this LinearLayout before initView looks up the text
     * view inside it.
     */
    public ExeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.exe_digit_view,this);
        initView();
    }

    public ExeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.exe_digit_view,this);
        initView();
    }

    /**
     * Called from both constructors, so the click listener is set however the view is created.
     */
    private void initView(){
        dianjiTextview = (TextView) findViewById(R.id.dianji_textview);
        dianjiTextview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ExeActivity fetches its own data, so no arguments are passed.
                ExeActivity.actionStart(getContext());
            }
        });
    }
    
}
