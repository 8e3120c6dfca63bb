/*
 * Shows one student's answers for one day of a work. It reads the work, day and student ids, a key
 * and a day object from the host activity's intent, fetches the issues over HTTP and fills an
 * expandable list with one group per issue. Each group row shows the number, stem text and a
 * right/wrong mark, and its single child is a full exercise view in wrong-book analysis mode. The
 * download callback resets the counters, refills workStudentIssues and snapshots it into allExe
 * and wrongIssues, which showAllExe and showOnlyWrong later copy back to switch the filter. Child
 * exercise views are tracked in childViews so onDestroyView can unregister them from the EventBus.
 */
package msgapp.exerciselibrary.Fragment_library;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.WorkStudentIssue;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.Util.ExerciseResolver;

import privanor.Bean.Res;
import privanor.Interface.BaseFragment;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.Util.view.ExeExpandableUtil;
import privanor.customview.LoadingDialog;
import privanor.customview.RightWrongIcon;

public class WorkAnswerDetailFragment extends BaseFragment {

    private View fragmentView;

    private Res day;

    private ExpandableListView workStudentIssueListView;
    /**
     * Backing list of the adapter, which reads it directly, so every change must be followed by
     * notifyDataSetChanged; the filter methods swap its contents between allExe and wrongIssues.
     */
    private ArrayList<WorkStudentIssue> workStudentIssues;

    private TextView jiaobiao;

    /**
     * Snapshots refilled after each download; they hold the same issue objects as the list, not
     * copies.
     */
    ArrayList<WorkStudentIssue> allExe =new ArrayList<>();
    ArrayList<WorkStudentIssue> wrongIssues = new ArrayList<>();
    /**
     * Totals from the last download; both are zero until it arrives, which is what the first
     * setDataToView call shows.
     */
    private int allnumber;
    private int wrongnumber;
    private TextView allnumbertextview;
    private TextView correctnumbertextview;

    private int workId;
    private int dayId;
    private int studentId;
    private String key;

    private LoadingDialog loadingDialog;
    private int sign = -1;

    private Gson gson = new Gson();

    /** The exercise views the list holds; each stays on the EventBus until released. */
    private ArrayList<IExerciseView> childViews = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView =
                inflater.inflate(R.layout.activity_work_answer_workdetail_viewpager,null);

        // Order matters: initView must find the widgets before initData attaches the adapter and
        // setDataToView writes to them; the request started inside initData completes later, so
        // this first setDataToView shows zero counts and the day title.
        initView();
        initData();
        setDataToView();
        initListener();


        return fragmentView;
    }


    @Override
    protected void initView() {
        workStudentIssueListView = (ExpandableListView) fragmentView.findViewById(R.id.work_exercise_detail_listview);
        jiaobiao = (TextView) fragmentView.findViewById(R.id.fragment_work_answer_detail_jiaobiao);
        correctnumbertextview = (TextView)fragmentView
                .findViewById(R.id.fragment_work_answer_detail_correct_number);
        allnumbertextview = (TextView)fragmentView.
                findViewById(R.id.fragment_work_answer_detail_all_number);
    }

    @Override
    protected void initData() {
        Intent intent = getActivity().getIntent();
        // day must be present because setDayTitle reads it right after initData; missing int
        // extras become 0 and a missing key becomes null.
        day = (Res)intent.getSerializableExtra("day");
        workId = intent.getIntExtra("workid",0);
        dayId = intent.getIntExtra("dayid",0);
        studentId = intent.getIntExtra("studentid",0);
        key = intent.getStringExtra("key");

        // The list is created before the adapter is attached because getGroupCount reads its size.
        workStudentIssues = new ArrayList<>();
        workStudentIssueListView.setAdapter(expandableListAdapter);

        initExerciseDetailData();
    }

    /**
     * Shows a loading dialog and sends a GET to
     * work/{workId}/day/{dayId}/student/{studentId}/issues with key as a parameter; the success
     * handler is posted through runOnUiThreadIfAttached and hides the dialog when done.
     */
    public void initExerciseDetailData() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        OkHttpHandler.get().url("http://app.example/ApiService").tier("work").tier(String.valueOf(workId))
                .tier("day").tier(String.valueOf(dayId)).tier("student").tier(String.valueOf(studentId))
                .tier("issues")
                .addParam("key",key)
                .build()
                .execute(new SucCallBack() {
                    @Override
                    public void Do(final String data) {
                        runOnUiThreadIfAttached(new Runnable() {
                            @Override
                            public void run() {
                                if (workStudentIssues!=null) {
                                    workStudentIssues.clear();
                                }

                                // Counters are reset so a repeated load doesn't add to earlier
                                // totals. Example: issues with states WRONG, CORRECT and
                                // WRONG_CORRECT give allnumber 3 and wrongnumber 1, since only
                                // WRONG counts.
                                allnumber =0;
                                wrongnumber=0;

                                ArrayList<WorkStudentIssue> tempData = ExerciseResolver.getStudentExes(data);
                                for (WorkStudentIssue issue : tempData) {
                                    allnumber++;
                                    if (issue.getState() == IExerciseView.WRONG) {
                                        wrongnumber++;
                                    }
                                }

                                // The counts are shown before the list is refilled; setDataToView
                                // only reads the counters and day.
                                setDataToView();

                                workStudentIssues.addAll(tempData);
                                expandableListAdapter.notifyDataSetChanged();

                                // Snapshots are taken after workStudentIssues holds the full
                                // download, so allExe gets every issue and wrongIssues only those
                                // whose state is exactly WRONG, leaving out WRONG_CORRECT.
                                initAllExe();
                                initWrongExe();

                                loadingDialog.miss();
                            }
                        });
                    }
                });
    }

    //将数据设置到各个控件
    private void setDataToView(){
        setCorrectAndAllNumber();
        setDayTitle();
    }

    //设置全部题目数和答错的题目数
    private void setCorrectAndAllNumber(){
        // correctnumbertextview receives the wrong count, not a correct count.
        correctnumbertextview.setText("" + wrongnumber);
        allnumbertextview.setText(""+allnumber);
    }

    //设置角标
    private void setDayTitle(){
        // Runs on first layout and after each download, and needs day set by initData.
        jiaobiao.setText(day.getContent());
    }

    //把 workStudentIssues 中的全部题目保存到 allExe
    private void initAllExe(){
        if(allExe.size()>0){
            allExe.clear();
        }
        for(WorkStudentIssue workStudentIssue : workStudentIssues){
            allExe.add(workStudentIssue);
        }
    }

    //从 workstudentissues 里面获取并添加没有答对的问题到 wrongIssues
    private void initWrongExe(){
        if(wrongIssues.size()>0){
            wrongIssues.clear();
        }
        for(WorkStudentIssue workStudentIssue : workStudentIssues){
            if(workStudentIssue.getState()==IExerciseView.WRONG){
                wrongIssues.add(workStudentIssue);
            }
        }
    }

    // 显示全部的题目
    public void showAllExe() {
        // Copies from the snapshot, so before a load has completed allExe is empty and the list
        // becomes empty.
        workStudentIssues.clear();
        workStudentIssues.addAll(allExe);
        expandableListAdapter.notifyDataSetChanged();
    }

    // expandablelistview 的数据集换成 wrongissues 里面的
    public void showOnlyWrong() {
        // Row numbers come from positions in this filtered list, so wrong issues are renumbered
        // from 1.
        workStudentIssues.clear();
        workStudentIssues.addAll(wrongIssues);
        expandableListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // Click handling on the list is delegated to ExeExpandableUtil.
        ExeExpandableUtil.exeClick(workStudentIssueListView);
    }

    /**
     * Each issue is one group with exactly one child: the group is the summary row and the child
     * is the full exercise view.
     */
    private BaseExpandableListAdapter expandableListAdapter= new BaseExpandableListAdapter() {

        @Override
        public int getGroupCount() {
            return workStudentIssues.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return workStudentIssues.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids come from the issue, but hasStableIds is false, so the list does not rely on
            // them across data changes.
            return workStudentIssues.get(groupPosition).getId();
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
            WorkStudentIssue workStudentIssue = workStudentIssues.get(groupPosition);
            Holder holder;

            // Holder pattern: widgets are looked up once per inflated row and reused when
            // convertView is recycled.
            if (convertView== null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_work_exercise_detail, null);
                holder.position = (TextView)convertView.findViewById(R.id.item_work_exercise_detail_position);
                holder.workTitle = (TextView)convertView.findViewById(R.id.item_work_exercise_detail_worktitle);
                holder.icon = (RightWrongIcon)convertView.findViewById(R.id.item_exercise_detail_state);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Numbering shown to the user is 1-based.
            holder.position.setText(String.valueOf(groupPosition+1));
            String content = workStudentIssue.getExercise().getStem().getContent();


            // A stem whose content ends in png, wav or m4a is shown as a fixed label, picture
            // choice or audio choice, instead of the file name.
            if(content.endsWith("png")){
                content = "图片选择题";
            }else if(content.endsWith("wav") || content.endsWith("m4a")){
                content = "音频选择题";
            }
            holder.workTitle.setText(content);
            // Only the three known states set the icon; any other value leaves it as it was.
            if(workStudentIssue.getState() == IExerciseView.WRONG){
                holder.icon.wrong();
            }else if(workStudentIssue.getState() == IExerciseView.CORRECT){
                holder.icon.right();
            }else if(workStudentIssue.getState() == IExerciseView.WRONG_CORRECT){
                holder.icon.wrong_right();
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A new exercise view is built on every call. Each new view registers itself on the
            // EventBus in its constructor, so a recycled convertView is released first.
            if (convertView instanceof IExerciseView) {
                ((IExerciseView) convertView).unregisterEvent();
                // remove uses IExerciseView.equals, which compares exercises, so it drops the
                // first tracked view for the same exercise.
                childViews.remove(convertView);
            }
            // The child is rebuilt from the exercise and given the issue, so its analysis button
            // can replay the stored answer. It is then switched into wrong-book analysis mode.
            IExerciseView childView = ExerciseResolver
                    .getViewFromExercise(getContext(),workStudentIssues.get(groupPosition).getExercise());
            childViews.add(childView);
            WorkStudentIssue studentIssue = workStudentIssues.get(groupPosition);
            childView.setWorkStudentIssue(studentIssue);
            childView.showWrongBookAnalyse();

            return childView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children can't be selected; interaction happens inside the exercise view itself.
            return false;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view still tracked is unregistered here; otherwise the EventBus would keep
        // references to views of a destroyed fragment and keep delivering AnswerEvents to them.
        for (IExerciseView childView : childViews) {
            childView.unregisterEvent();
        }
        childViews.clear();
    }

    /**
     * View holder kept in a group row's tag.
     */
    class Holder{
        TextView position;
        TextView workTitle;
        RightWrongIcon icon;
    }
}
