/*
 * An overlay FrameLayout that places SubjectItemView cells in a GridLayout and hides itself when
 * tapped. setDataAndShow builds one cell per subject. showFirst posts a SubjectChooseEvent for the
 * first subject, so a subject is chosen without a tap. toggle switches the view between GONE and
 * VISIBLE.
 */
package org.syvaria.teacherapp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.R;

import privanor.Bean.Res;

public class SubjectShadeView extends FrameLayout{

    private TextView typeTextView;
    private GridView typeGridView;
    private GridLayout gridLayout;

    private ArrayList<Res> subjects;


    public SubjectShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.subject_shade_view, this);
        typeTextView = (TextView) findViewById(R.id.subject_type_text_view);
        typeGridView = (GridView) findViewById(R.id.subject_type_grid_view);
        gridLayout = (GridLayout) findViewById(R.id.subject_type_grid_layout);
        // Sets the grid to one row and two columns before any cells are added in setDataAndShow.
        gridLayout.setRowCount(1);
        gridLayout.setColumnCount(2);

        initData();
        initListener();
    }


    private void initData() {

    }

    public void setDataAndShow(ArrayList<Res> subjects) {

        this.subjects = subjects;

        //显示模块的名字,暂时是默认校外的课程
        typeTextView.setText("校外课程");
        // Cells are appended to the grid, not replaced, so two calls with three subjects leave six
        // cells. A null list throws at size().
        for (int i = 0; i < subjects.size(); i++) {

            //创建subject_item_view;
            SubjectItemView itemView = new SubjectItemView(getContext(), subjects.get(i));
            gridLayout.addView(itemView);
        }
    }

    /**
     * A null or empty list posts nothing. Otherwise only the event for index 0 is posted, with no
     * loading started on it, unlike a tap on an item.
     */
    public void showFirst(ArrayList<Res> subjects) {

        //判断subjects是否为空
        if (subjects != null && subjects.size() > 0) {
            //发送第一个subject
            EventBus.getDefault().post(new SubjectChooseEvent(subjects.get(0)));
        }

    }

    public void toggle(){
        if (this.getVisibility() == GONE){
            this.setVisibility(VISIBLE);
        }else {
            this.setVisibility(GONE);
        }
    }

    private void initListener(){
        // Tapping the shade outside any cell hides it. Each cell sets its own click listener, so
        // taps on a cell are handled there and do not reach this one.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }


}
