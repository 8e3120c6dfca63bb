/*
 * Draws a wheel of numbered vanes, one for each item of a list, and lights the ones that also
 * appear in a second list. The wheel is filled up to 16 vanes. The view also sets two titles and
 * passes the complete or incomplete state on to a bottom view.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.CircleLayout;
import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.TreeBean;
import a4xv.reportlibrary.compent.GreenVane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import privanor.Interface.IShotView;

public class VaneWheelView extends FrameLayout implements IShotView {

    private CircleLayout circleLayout;
    private TextView viewTitle;

    private BottomView bottomView;
    private TextView topTitle;

    public VaneWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.vane_wheel_view, this);
        circleLayout = (CircleLayout) findViewById(R.id.vane_wheel_circlelayout);
        bottomView = (BottomView) findViewById(R.id.bottom_view);
        viewTitle = (TextView) findViewById(R.id.vane_wheel_view_title);
        topTitle = (TextView) findViewById(R.id.top_title);
    }

    @Override
    public View getShotView() {
        return findViewById(R.id.vane_wheel_shot);
    }

    /**
     * Each entry of all becomes a vane labelled with its 1-based index, active when complete
     * contains an equal TreeBean. Example: 10 items with 4 complete give 4 active and 6 inactive
     * vanes numbered 1 to 10, plus inactive placeholders 11 to 16. With more than 16 items, all
     * are added and none are padded. A null all adds nothing. Vanes are appended without clearing
     * circleLayout, so vanes from earlier calls stay.
     */
    public void show(String topTitle,String viewTitle,ArrayList<TreeBean> complete,ArrayList<TreeBean> all) {
        this.topTitle.setText(topTitle);
        this.viewTitle.setText(viewTitle);

        if(all != null) {
            for (int i = 0; i < all.size(); i++) {

                GreenVane greenVane = new GreenVane(getContext(), String.valueOf(i + 1), all.get(i).getContent());
                circleLayout.addView(greenVane);

                if (complete != null && complete.contains(all.get(i))) {
                    greenVane.active();
                } else {
                    greenVane.inactive();
                }
            }

            // pad the wheel up to 16 vanes with inactive placeholders
            if (all.size() < 16) {
                for (int i = all.size(); i < 16; i++) {
                    GreenVane greenVane = new GreenVane(getContext(), String.valueOf(i + 1), "暂无数据");
                    circleLayout.addView(greenVane);
                    greenVane.inactive();
                }
            }
        }
    }

    /**
     * Only forwards to bottomView; the vanes are not changed, and unCompleteState below works the
     * same way.
     */
    public void completeState() {
        bottomView.completeState();
    }

    public void unCompleteState() {
        bottomView.unCompleteState();
    }

}
