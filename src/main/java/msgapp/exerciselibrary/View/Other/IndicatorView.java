/*
 * Builds an answer-sheet panel from a map of exercises. Consecutive exercises that share a stem
 * heading are grouped under a heading label and a five-column grid of numbered icons. Tapping an
 * icon posts a sticky SlideEvent with that exercise's serial number and moves the highlight border
 * to it, and updateShow marks the icons of exercises that have a submission.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Event.SlideEvent;

import org.greenrobot.eventbus.EventBus;

import privanor.customview.RightWrongIcon;

public class IndicatorView extends FrameLayout{

    /**
     * Icons are kept in creation order, so an icon's index in this list equals the map key used to
     * build it.
     */
    private ArrayList<RightWrongIcon> icons=new ArrayList<>();
    /**
     * Keys are read as 0 to size-1, both when building the icons and when marking them.
     */
    private LinkedHashMap<Integer,Exercise> exerciseMap;
    private AutoLinearLayout indicatorLayout;
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.indicator_view,this);
        initView();

    }
    private void initView(){
        indicatorLayout= (AutoLinearLayout) findViewById(R.id.indicator_layout);
    }

    public void setViewPager(LinkedHashMap<Integer,Exercise> exerciseMap) {
        this.exerciseMap=exerciseMap;
        // createPoints only adds to the layout and the icon list, so each call appends another
        // full set.
        createPoints();
    }


    private void createPoints(){
        String preHead=null;
        GridLayout gridLayout=null;
        // Each heading is compared only with the previous one, so headings A, A, B, A give three
        // groups: A, B and A again.
        for (int a=0;a<exerciseMap.size();a++){
            String nowHead=exerciseMap.get(a).getStem().getHeading();
            // The first pass always creates a grid because preHead starts null, so the icon below
            // always has a grid to join.
            if (preHead==null||!preHead.equals(nowHead)){
                //设置LayoutParams
                LinearLayout.LayoutParams tempParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                tempParam.setMargins(0,10,0,10);
                LinearLayout.LayoutParams gridParam=new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                gridParam.setMargins(0,10,0,20);
                preHead=nowHead;
                TextView textView=new TextView(getContext());
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setTextSize(15f);
                textView.setText(nowHead);
                gridLayout=new GridLayout(getContext());
                gridLayout.setColumnCount(5);
                indicatorLayout.addView(textView,tempParam);
                indicatorLayout.addView(gridLayout,gridParam);

            }
            //设置图标的LayoutParams
            RightWrongIcon icon=new RightWrongIcon(getContext(),null);
            // Icons are labelled from 1, so key 0 shows 1.
            icon.none(String.valueOf(a+1));
            icon.setTextSize(20f);
            GridLayout.LayoutParams pointParam=new GridLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            pointParam.setMargins(0,15,45,15);
            gridLayout.addView(icon,pointParam);
            icons.add(icon);
            icon.setOnClickListener(new IconListener(a));
        }
    }

    private void setPositoinAndState(int position,byte state){
       // A state of 1 means right; any other value shows wrong.
       if (state==1){
           icons.get(position).right();
       }else {
           icons.get(position).wrong();
       }
    }
    private void setPositoinAndState(int position){
        icons.get(position).done();
    }

    public void updateShow(){
        if (exerciseMap!=null){
            // Every exercise with a submission bean has done() called on its icon, whatever its
            // result.
            for (Integer pos:exerciseMap.keySet()){
                if (exerciseMap.get(pos).getWorkSubmitBean()!=null)
                    setPositoinAndState(pos);
            }
        }

    }

    public AutoLinearLayout getIndicatorLayout() {
        return indicatorLayout;
    }

    class IconListener implements OnClickListener{
        private int position;

        public IconListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Sticky posting lets a subscriber that registers later still receive the last slide
            // target.
            EventBus.getDefault().postSticky(
                    new SlideEvent(exerciseMap.get(position).getSerialNumber()));
            // Afterwards exactly one icon, the tapped one, keeps a border.
            for (int a=0;a<icons.size();a++) {

                if (position == a) {
                    icons.get( position).setBorder();
                } else {
                    icons.get(a).missBorder();
                }
            }

        }
    }
}
