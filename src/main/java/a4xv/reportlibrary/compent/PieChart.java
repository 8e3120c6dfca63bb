/*
 * A view whose single TextView shows one of two drawables chosen by its label. The constructor
 * inflates the layout, lets initResource pick the active and inactive pair from the label, and
 * then applies one of them. The two-argument constructor starts it inactive. active and inactive
 * only swap the background; no state flag is kept.
 */
package a4xv.reportlibrary.compent;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PieChart extends FrameLayout {

    private TextView textView;
    private Drawable activeDrawable;
    private Drawable inactiveDrawable ;
    private String text;


    public PieChart(Context context, String text,boolean active) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pie_chart, this);
        this.text = text;
        // initResource has to run before active or inactive, because both read the drawables it
        // sets; textView is looked up after it but before the first of those calls.
        initResource(text);
        textView = (TextView)findViewById(R.id.pie_chart_text);
        if(active){
            active();
        }else {
            inactive();
        }
    }

    public PieChart(Context context, String text){
        this(context,text,false);
    }

    /**
     * Only the five exact labels below map to drawable pairs. Any other label leaves both
     * drawables null, so active and inactive then set a null background, which clears it. A null
     * label throws NullPointerException at the switch.
     */
    private void initResource(String text){
        Resources resources = getResources();
        switch (text){
            case "裤兜大百科":
                activeDrawable = resources.getDrawable(R.drawable.dck_wwc_01);
                inactiveDrawable = resources.getDrawable(R.drawable.dck_wwc_06);
                break;
            case "裤兜聊聊吧":
                activeDrawable = resources.getDrawable(R.drawable.dck_wwc_02);
                inactiveDrawable = resources.getDrawable(R.drawable.dck_wwc_07);
                break;
            case "裤兜大讲堂":
                activeDrawable = resources.getDrawable(R.drawable.dck_wwc_03);
                inactiveDrawable = resources.getDrawable(R.drawable.dck_wwc_08);
                break;
            case "裤兜创作剧场":
                activeDrawable = resources.getDrawable(R.drawable.dck_wwc_04);
                inactiveDrawable = resources.getDrawable(R.drawable.dck_wwc_09);
                break;
            case "裤兜美文秀":
                activeDrawable = resources.getDrawable(R.drawable.dck_wwc_05);
                inactiveDrawable = resources.getDrawable(R.drawable.dck_wwc_10);
                break;
        }
    }

    public void active(){
        textView.setBackground(activeDrawable);
    }

    public void inactive(){
        textView.setBackground(inactiveDrawable);
    }


    public String getText() {
        return text;
    }


}
