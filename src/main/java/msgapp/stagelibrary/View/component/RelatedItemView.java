/*
 * A tappable card for a related script that shows its title, dub count and cover, with pressed
 * colours while touched. A tap finishes the current Activity and opens IntroducActivity for the
 * card's script. show swaps in another script without re-inflating, and the click reads the field
 * at tap time, so it opens the latest shown script. The touch listener only recolours and never
 * consumes the event, so clicks still fire.
 */
package msgapp.stagelibrary.View.component;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoFrameLayout;

import msgapp.stagelibrary.IntroducActivity;
import msgapp.stagelibrary.R;

import privanor.Bean.Script;
import privanor.customview.IconText;

public class RelatedItemView extends AutoFrameLayout{

    private SimpleDraweeView scriptImg;
    private TextView scriptName;
    private TextView scriptDubNum;

    private RelativeLayout horizontalRelative;

    private IconText microPhone;

    private int white;
    private int red;

    private Script script;

    public RelatedItemView(Context context, Script script) {
        super(context);

        // Both colours are read once here for reuse on every touch: at rest white fills the
        // background and red the text, and the two swap while pressed.
        white = getResources().getColor(R.color.white);
        red = getResources().getColor(R.color.themecolor);
        this.script = script;
        LayoutInflater.from(context).inflate(R.layout.script_related_item_view,this);
        initView();
        setDataToView();
        setListener();
    }


    public void show(Script script){
        this.script = script;
        setDataToView();
    }

    private void initView(){
        scriptImg = (SimpleDraweeView) findViewById(R.id.related_script_img);
        scriptName = (TextView) findViewById(R.id.related_script_name);
        scriptDubNum = (TextView) findViewById(R.id.related_dub_num);
        horizontalRelative = (RelativeLayout) findViewById(R.id.script_related_item_horizontal_relative);
        microPhone = (IconText) findViewById(R.id.script_related_item_icon);
    }

    private void setDataToView(){
        scriptName.setText(script.getTitle());
        scriptDubNum.setText(String.valueOf(script.getDubnum()));
        // Uri.parse needs a non-null cover path, so every script shown here must carry one.
        scriptImg.setImageURI(Uri.parse(script.getCoverThum()));
    }

    private void setListener(){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //finish当前的intrduc
                ((Activity)getContext()).finish();
                // The context must be an Activity. It is finished and the new intro screen started
                // in its place, so Back does not return to the finished screen.
                IntroducActivity.actionStart(getContext(), script);
            }
        });

        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    // Down shows the pressed colours; up and cancel both restore them, so a touch
                    // cancelled by a scrolling parent does not leave the card highlighted.
                    case MotionEvent.ACTION_DOWN:
                        actionDown();
                        break;
                    case MotionEvent.ACTION_UP:
                        actionUp();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        actionUp();
                        break;
                    default:
                        break;
                }
                // Returning false lets the view's own touch handling run, and that is what fires
                // the click listener; returning true would swallow every tap.
                return false;
            }
        });

    }

    private void actionDown(){
        horizontalRelative.setBackgroundColor(red);
        scriptName.setTextColor(white);
        microPhone.setTextColor(white);
        scriptDubNum.setTextColor(white);
    }

    private void actionUp(){
        horizontalRelative.setBackgroundColor(white);
        scriptName.setTextColor(red);
        microPhone.setTextColor(red);
        scriptDubNum.setTextColor(red);
    }
}
