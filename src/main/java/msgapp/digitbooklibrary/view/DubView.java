/*
 * A compound view that inflates its own layout and turns a click on its text into opening
 * IntroducActivity for one fixed Script. The title, description text, background image address and
 * JSON address are all written inline in the click handler.
 */
package msgapp.digitbooklibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import msgapp.digitbooklibrary.R;
import msgapp.stagelibrary.IntroducActivity;

import privanor.Bean.Script;

public class DubView extends LinearLayout{

    private TextView dianji_textview;

    /**
     * Both constructors inflate into this view before initView, because findViewById only finds
     * the text view once the layout is attached.
     */
    public DubView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dub_digit_view,this);
        initView();
    }

    public DubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dub_digit_view,this);
        initView();
    }

    private void initView(){
        dianji_textview = (TextView) findViewById(R.id.dianji_textview);
        dianji_textview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Script script = new Script(null,"望庐山瀑布",
                        "《望庐山瀑布二首》是唐代大诗人李白创作的两首诗，一为五言古诗，一为七言绝句。这两首诗，" +
                                "紧扣题目中的“望”字，都以庐山的香炉峰入笔描写庐山瀑布之景，" +
                                "都用“挂”字突出瀑布如珠帘垂空，以高度夸张的艺术手法，" +
                                "把瀑布勾画得传神入化",
                        "http://v.mediahost.example/resource/2D-BackGround-ShanShuiL.jpg","http://v.mediahost.example/望庐山瀑布.json",0);
                // The Script is built with a null first argument, and its id is then set to 1
                // before it is passed on.
                script.setId(1);
                IntroducActivity.actionStart(getContext(),script);
            }
        });
    }
}
