/*
 * Backs an expandable list for the class lesson report. Each group is one Exercise with its
 * display number, stem text, and two accuracy circles for class and country. Each group has
 * exactly one child: a view that renders the exercise in its analysis mode. The constructor passes
 * the list to SortUtil.exeRankPosition and then numbers the exercises 1..n in the list's order
 * after that call. Tapping a group's circle row opens WorkIssueStudentAtivity for that exercise's
 * ident, with the adapter's workid and dayid.
 */
package com.syvaria.statisticslibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.activity.WorkIssueStudentAtivity;
import com.syvaria.statisticslibrary.util.SortUtil;
import com.syvaria.statisticslibrary.view.fenxi.FenxiCircle;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.Util.ExerciseResolver;

/**
 * 班课报告的Adapter
 */
public class ExeAnalyseAdapter extends BaseExpandableListAdapter {

    private ArrayList<Exercise> exercises = new ArrayList<>();
    private Context context;
    private int workid;
    private int dayid;
    private int basepositionrank = 0;
    public ExeAnalyseAdapter(Context context, ArrayList<Exercise> been, int workid, int dayid){
        this.context = context;
        this.exercises = been;
        this.workid = workid;
        this.dayid = dayid;
        // Numbering must come after the SortUtil call, because getBaepostionrank assigns numbers
        // from the list's current order.
        SortUtil.exeRankPosition(exercises);
        getBaepostionrank();
    }

    /**
     * 按排序后的顺序给题目编号
     */
    private int getBaepostionrank(){
        // Writes position + 1 into each Exercise; for example, the third exercise in the list gets
        // local number 3. An empty list assigns nothing.
        for(int i = 0; i < exercises.size(); i++){
            exercises.get(i).setLocalNum(i+1);
        }
        return basepositionrank;
    }

    @Override
    public int getGroupCount() {
        return exercises.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return exercises.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exe_fenxi_group,null);
            holder = new Holder();
            holder.postionText = (TextView) convertView.findViewById(R.id.item_exe_fenxi_group_positionranktext);
            holder.stemText = (TextView) convertView.findViewById(R.id.item_exe_fenxi_gropu_stemtext);
            holder.classCircle = (FenxiCircle) convertView.findViewById(R.id.item_exe_fenxi_gropu_classcircle);
            holder.coungryCircle = (FenxiCircle) convertView.findViewById(R.id.item_exe_fenxi_gropu_countrycircle);
            holder.circleLinear = (AutoLinearLayout) convertView.findViewById(R.id.item_exe_fenxi_group_circle_linear);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        final Exercise exercise = exercises.get(groupPosition);
        // The number shown is the local number set in the constructor, not the group position.
        holder.postionText.setText(String.valueOf(exercise.getLocalNum()));
        holder.stemText.setText(exercise.getStem().getContent());
        holder.classCircle.setDataToView(FenxiCircle.CLASS, exercise.getWorkaccuracy());
        holder.coungryCircle.setDataToView(FenxiCircle.COUNTRY,exercise.getCountryaccuracy());
        // A new listener is set on every bind and replaces the one left from the row this view
        // showed before. exercise is final so the anonymous class captures this group's item.
        holder.circleLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkIssueStudentAtivity.actionStart(context,workid,dayid,exercise.getIdent());
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child is built anew on each call through ExerciseResolver, and convertView is not
        // reused; the resolver's result is returned directly as the row view after it is switched
        // to analysis display.
        Exercise exercise = exercises.get(groupPosition);
        IExerciseView exe = ExerciseResolver.getViewFromExercise(context,exercise);
        exe.showWrongBookAnalyse();
        return exe;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class Holder{
        TextView postionText;
        TextView stemText;
        FenxiCircle classCircle;
        FenxiCircle coungryCircle;
        AutoLinearLayout circleLinear;
    }

}
