/*
 * Shows an uncompleted wheel with subject and pie texts, a background image and a BottomView
 * footer. Its ring holds one PieChart segment per trip name, and the segments for completed trips
 * are marked active. The constructor inflates the layout into this FrameLayout and caches every
 * child it later writes to. show rebuilds the ring from the lists it is given, and the state
 * methods only change the footer.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.CircleLayout;
import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.TreeBean;
import a4xv.reportlibrary.compent.PieChart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PieWheelUncompleteView extends FrameLayout {
    private CircleLayout circleLayout;
    private BottomView bottomView;
    private TextView viewTitle;
    private TextView bigPieText;
    private TextView smallPieText;
    private TextView topTitle;
    private ImageView backGround;

    public PieWheelUncompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pie_wheel_view,this);
        circleLayout = (CircleLayout) findViewById(R.id.pie_circle_layout);
        bottomView = (BottomView) findViewById(R.id.bottom_view);
        viewTitle = (TextView) findViewById(R.id.pie_wheel_view_title);
        bigPieText = (TextView) findViewById(R.id.pie_wheel_view_big_text);
        smallPieText = (TextView)findViewById(R.id.pie_wheel_view_small_text);
        topTitle = (TextView)findViewById(R.id.top_title);
        backGround = (ImageView)findViewById(R.id.pie_wheel_img);
    }

    /**
     * Each call clears circleLayout before adding charts, so calling show again replaces the ring.
     */
    public void show(String subjectName,String bigPieContent,String smallPieContent,
                     ArrayList<String> allTrip,ArrayList<String> completeTrip,ArrayList<TreeBean> completeEssay){
        bigPieText.setText(bigPieContent);
        smallPieText.setText(smallPieContent);
        topTitle.setText(bigPieContent);
        viewTitle.setText(subjectName);
        circleLayout.removeAllViews();
        if (allTrip != null){
            // Segments are added in the order of allTrip, and a null allTrip leaves the ring
            // empty. For allTrip [A, B, C] and completeTrip [B], three charts are added and only B
            // is activated, matched by String equality.
            for (String trip : allTrip){
                PieChart pieChart = new PieChart(getContext(),trip);
                circleLayout.addView(pieChart);
                if (completeTrip != null && completeTrip.contains(trip)){
                    pieChart.active();
                }
            }
        }
        // The background only changes when at least one essay is complete. With a null or empty
        // list it keeps whatever image it had, including one set by an earlier call.
        if (completeEssay != null && completeEssay.size()>0){
            backGround.setImageDrawable(getResources().getDrawable(R.drawable.pie_wheel_uncomplete_essay_complete));
        }

    }

    /**
     * 完成模式
     */
    public void completeState(){
        bottomView.completeState();
    }

    /**
     * 未完成模式
     */
    public void unCompleteState(){
        bottomView.unCompleteState();
    }

}
