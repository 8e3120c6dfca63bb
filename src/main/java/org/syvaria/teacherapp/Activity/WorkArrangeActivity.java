/*
 * Lets a user pick items from a book passed in as a Serializable Res extra and hands the picked
 * items on for confirmation. The book's child Res objects (courses) form the groups of an
 * expandable list, and each course's own children (days) are its rows; every Res carries a
 * nowState whose values 0, 1 and 2 drive the row label and colour. Child taps, group checkboxes
 * and dialogs change nowState and the shared selectDays list together, then refresh the adapter
 * and the summary text built by updateExerciseNum. The browse button sorts selectDays by id and
 * passes it to WorkConfirmActivity, while the back, result and destroy paths reset nowState
 * values.
 */
package org.syvaria.teacherapp.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.syvaria.teacherapp.R;

import privanor.Bean.Res;
import privanor.Interface.BaseActivity;
import privanor.Util.view.LogUtil;
import privanor.customview.IconText;

public class WorkArrangeActivity extends BaseActivity {

    @Bind(R.id.work_show_chooseGradeBtn)
    TextView chooseGradeBtn;
    @Bind(R.id.work_show_expandableList)
    ExpandableListView expandableListView;
    @Bind(R.id.work_add_issueNum)
    TextView issueNumText;
    @Bind(R.id.work_show_BrowseWorkBtn)
    RelativeLayout overViewWorkBtn;
    @Bind(R.id.work_add_bookName)
    TextView bookname;

    /**
     * Book received through the "book" extra or through a result intent; its getcRes list supplies
     * the groups.
     */
    private Res book;
    /**
     * Same list as book.getcRes(). The adapter reads it directly, so it must be non-null before
     * setDataToView attaches the adapter.
     */
    private ArrayList<Res> courses;
    /**
     * Days currently picked, kept in pick order until sortDays reorders them; addDay and addDays
     * set nowState 1 on every entry they add.
     */
    private ArrayList<Res> selectDays = new ArrayList<>();


    /**
     * 跳转到当前Activity
     */
    public static void actionStart(Context cxt, Res res)
    {
        // A null res shows a toast instead of starting the screen. The extra is read back with
        // getSerializableExtra under the same "book" key.
        if(res == null){
            Toast.makeText(cxt,"数据还没有准备好",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(cxt,WorkArrangeActivity.class);
            intent.putExtra("book",res);
            cxt.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrangework);
        ButterKnife.bind(this);
        // Order matters: initData fills book and courses, setDataToView attaches the adapter that
        // reads them, and initListener registers listeners that also read courses.
        initData();
        setDataToView();
        initListener();
    }

    @Override
    protected void initData() {
        book = (Res) getIntent().getSerializableExtra("book");
        if(book != null){
            courses = book.getcRes();
        }
    }

    private void setDataToView() {
        // With no book or no course list, the adapter is never attached and the summary text keeps
        // its layout value.
        if(book != null && courses != null) {
            expandableListView.setAdapter(expandableListAdapter);
            bookname.setText(book.getContent());
            updateExerciseNum();
            // The same call redraws the list after onActivityResult swaps in a new book, because
            // the adapter always reads the current courses field.
            expandableListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        chooseGradeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SelectBookActivity.actionStart(WorkArrangeActivity.this,book);
            }
        });
        overViewWorkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a count of 1 to 6 passes; a count of 0 or above 6 shows a toast and nothing
                // is sent. The third condition always holds once the first two fail.
                if(selectDays.size() == 0){
                    Toast.makeText(WorkArrangeActivity.this,"您还没有布置任何题目呢",Toast.LENGTH_SHORT).show();
                }else if(selectDays.size() >6){
                    Toast.makeText(WorkArrangeActivity.this,"单次作业最多布置6个关卡哦 请删减后重新布置",Toast.LENGTH_SHORT).show();
                }else if(selectDays.size() >0 && selectDays.size() <=6){
                    // Sorting reorders the shared selectDays list itself before it is handed on
                    // together with the summary text, for example "8题+作文".
                    sortDays(selectDays);
                    WorkConfirmActivity.startAction(WorkArrangeActivity.this,selectDays,issueNumText.getText().toString());
                }
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
                // Positions are used as given, so courses and each course's getcRes must still
                // match what the adapter showed.
                final Res day = courses.get(groupPosition).getcRes().get(childPosition);
                final Res course = courses.get(groupPosition);
                // nowState 0 selects the day, 2 asks for confirmation before selecting it again,
                // and 1 deselects it. A day that is already selected therefore never reaches
                // addDay twice through this path.
                if(day.getNowState() == 0){
                    addDay(day,course);
                }else if(day.getNowState() == 2){
                    new AlertDialog.Builder(WorkArrangeActivity.this)
                            .setTitle("提示")
                            .setMessage("这次作业您已经布置过了 确定要重复布置吗")
                            .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {

                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    addDay(day,course);
                                }
                            }).create().show();
                }else if(day.getNowState() == 1){
                    removeDay(day,course);
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });

    }

    /**
     * Sorts ascending by getId, for example ids 7, 3, 5 become 3, 5, 7. Explicit comparisons
     * instead of lId - rId avoid int overflow when large ids of opposite sign are compared. A null
     * list is left alone.
     */
    private void sortDays(ArrayList<Res> selectDays) {
        if(selectDays != null){
            Collections.sort(selectDays, new Comparator<Res>() {
                @Override
                public int compare(Res lhs, Res rhs) {
                    int lId = lhs.getId();
                    int rId = rhs.getId();
                    return lId>rId?1:lId<rId?-1:0;
                }
            });
        }
    }

    /**
     * Marks the day as picked, adds it to selectDays without a duplicate check, and refreshes the
     * count. The group becomes checked only when every day in it has nowState 1; the early return
     * stops at the first day that does not.
     */
    private void addDay(Res day,Res course)
    {
        day.setNowState(1);
        expandableListAdapter.notifyDataSetChanged();
        selectDays.add(day);
        updateExerciseNum();
        for(Res res : course.getcRes()){
            if(res.getNowState() != 1){
                return;
            }
        }
        course.setNowState(1);
        expandableListAdapter.notifyDataSetChanged();
    }
    /**
     * Restores the day to its stored getState, so a previously assigned day goes back to 2 rather
     * than 0. It also unchecks the group, because at least one day in it is now unpicked.
     */
    private void removeDay(Res day, Res course)
    {
        day.setNowState(day.getState());
        selectDays.remove(day);
        updateExerciseNum();
        course.setNowState(0);
        expandableListAdapter.notifyDataSetChanged();
    }
    /**
     * Checks the group and picks every day in it; the contains check keeps days that are already
     * picked from being listed twice.
     */
    private void addDays(Res course){
        course.setNowState(1);
        for(Res res : course.getcRes()){
            res.setNowState(1);
            if(!selectDays.contains(res))
                selectDays.add(res);
        }
        updateExerciseNum();
        expandableListAdapter.notifyDataSetChanged();
    }
    /**
     * Unchecks the group, calls reset on each of its days and drops them from selectDays.
     */
    private void removeDays(Res course)
    {
        course.setNowState(0);
        for(Res res:course.getcRes()){
            res.reset();
            selectDays.remove(res);
        }
        updateExerciseNum();
        expandableListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when any day in the course has stored state 2; the group checkbox uses this to
     * ask before assigning the group again.
     */
    private boolean ifHaveSubmited(Res course)
    {
        for(Res res : course.getcRes()){
            if(res.getState()== 2){
                return true;
            }
        }
        return false;
    }
    @OnClick(R.id.work_add_backBtn)
    public void onBackBtnClick(){
        ifBackUp();
    }
    /**
     * Does not call super, so the hardware back key goes through the same confirmation as the
     * on-screen back button.
     */
    @Override
    public void onBackPressed()
    {
        ifBackUp();
    }
    void ifBackUp(){
        // With picks pending, asks before leaving: confirming sets each picked day's nowState to 0
        // and finishes, and cancelling keeps the screen. With no picks, the screen finishes at
        // once.
        if(selectDays != null && selectDays.size()>0){
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(WorkArrangeActivity.this).setTitle(R.string.work_add_dialog_title)
                    .setMessage(R.string.work_add_dialog_message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for(Res res : selectDays ){
                                res.setNowState(0);
                            }
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            builder.create().show();
        }else {
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a data intent is handled. A new book clears the old picks and
        // rebuilds the list through setDataToView, and a failed cast is logged and leaves book
        // unchanged.
        if(requestCode == 1 && data != null){
            try {
                book = (Res)data.getSerializableExtra("book");
                if(book != null){
                    selectDays.clear();
                    courses = book.getcRes();
                    setDataToView();
                }
            }catch (Exception  e){
                LogUtil.log("选择图书回调失败");
            }
        }
    }

    /**
     * Builds the summary from selectDays: type 1 adds its exercise count, type 2 counts as an
     * essay, and type 3 counts as dubbing and adds its exercise count. For example, a type 1 day
     * with 5, a type 2 day and a type 3 day with 3 give "8题+作文+配音"; an empty list gives "0题".
     */
    private void updateExerciseNum() {
        int exenum=0;
        int essaynum=0;
        int dubnum = 0;
        for(Res res : selectDays){
            if(res.getType() == 1){
                exenum += res.getExercisenum();
            }else if(res.getType() == 2){
                essaynum++;
            }else if(res.getType() == 3){
                dubnum ++;
                exenum+=res.getExercisenum();
            }
        }
        StringBuffer tip = new StringBuffer();
        tip.append(exenum+"题");
        if(essaynum != 0)
            tip.append("+作文");
        if(dubnum != 0)
            tip.append("+配音");
        issueNumText.setText(tip.toString());
    }

    /**
     * Reads courses on every call, so it is attached only once courses is non-null. Ids come from
     * Res.getId and are declared stable.
     */
    private BaseExpandableListAdapter expandableListAdapter = new BaseExpandableListAdapter() {
        @Override
        public int getGroupCount()  {
            return courses.size();
        }

        @Override
        public int getChildrenCount(int groupPosition)  {
            return courses.get(groupPosition).getcRes().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return courses.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return courses.get(groupPosition).getcRes().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return courses.get(groupPosition).getId();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return courses.get(groupPosition).getcRes().get(childPosition).getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final Res course = courses.get(groupPosition);
            final ParentHolder holder;
            if(convertView == null){
                holder = new ParentHolder();
                convertView = LayoutInflater.from(WorkArrangeActivity.this).inflate(R.layout.item_chapter, null);

                holder.chapterName = (TextView) convertView.findViewById(R.id.item_work_chapterName);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_work_checkbox);
                convertView.setTag(holder);
            }else {
                holder = (ParentHolder) convertView.getTag();
            }
            // The checkbox follows the group's nowState, and a recycled row gets a fresh click
            // listener bound to this group's course.
            holder.chapterName.setText(course.getContent());
            if(course.getNowState() == 0){
                holder.checkBox.setChecked(false);
            }else if(course.getNowState() == 1){
                holder.checkBox.setChecked(true);
            }
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked already reflects the tap, so a checked box means the user is
                    // selecting the whole group.
                    if(holder.checkBox.isChecked()){
                       if(ifHaveSubmited(course)){
                           new AlertDialog.Builder(WorkArrangeActivity.this)
                                   .setTitle("提示")
                                   .setMessage("其中包含您已经布置过的作业 确定要重复布置吗")
                                   .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                           // Cancelling resets the group's nowState and redraws,
                                           // so the tick is taken back without touching any day.
                                           course.setNowState(0);
                                           expandableListAdapter.notifyDataSetChanged();

                                       }
                                   })
                                   .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                           addDays(course);
                                       }
                                   })
                                   .create().show();
                       }else {
                           addDays(course);
                       }
                    }else {
                        removeDays(course);
                    }
                }
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(WorkArrangeActivity.this).inflate(R.layout.item_work_changenumber, null);
                holder = new ChildHolder();
                holder.item_content = (TextView) convertView.findViewById(R.id.item_work_name);
                holder.item_submitinfo = (TextView) convertView.findViewById(R.id.item_work_submitInfo);
                holder.item_workNum = (TextView) convertView.findViewById(R.id.item_work_num);
                holder.item_workInfo = (LinearLayout) convertView.findViewById(R.id.item_work_btn);
                holder.iconText = (IconText) convertView.findViewById(R.id.item_work_changenumber_icon);
                convertView.setTag(holder);
            }else {
                holder = (ChildHolder) convertView.getTag();
            }
            Res bean = courses.get(groupPosition).getcRes().get(childPosition);

            holder.item_content.setText(bean.getContent());
            holder.item_workNum.setText(String.valueOf(bean.getExercisenum()));
            setWorkState(bean,holder);
            // Type 2 rows always show 1 as their count in place of getExercisenum, and type 1 rows
            // show no icon.
            if(bean.getType() == 1){
                holder.iconText.setText("");
            }else if(bean.getType() == 2)       {
                holder.iconText.setText(getResources().getText(R.string.fa_edit));
                holder.item_workNum.setText(String.valueOf(1));
            }else if(bean.getType() == 3){
                holder.iconText.setText(getResources().getText(R.string.fa_microphone));
            }
            return convertView;
        }

        // Picks the border, the count and icon colour, and the label by nowState; any other value
        // leaves the recycled row's previous styling.
        private void setWorkState(Res bean,ChildHolder holder) {
            int red = getResources().getColor(R.color.maincolor);
            int bule = getResources().getColor(R.color.basecolor);
            int green = getResources().getColor(R.color.green);
            Drawable redBorder = getResources().getDrawable(R.drawable.maincolorborder);
            Drawable blueBorder = getResources().getDrawable(R.drawable.basecolorborder);
            Drawable greenBorder = getResources().getDrawable(R.drawable.greencolorborder);
            switch (bean.getNowState()){
                case 0:
                    // 未布置
                    holder.item_workInfo.setBackground(redBorder);
                    holder.item_workNum.setTextColor(red);
                    holder.item_submitinfo.setText("未布置");
                    holder.iconText.setTextColor(red);
                    break;
                case 1:
                    // 待布置
                    holder.item_workInfo.setBackground(blueBorder);
                    holder.item_workNum.setTextColor(bule);
                    holder.item_submitinfo.setText("待布置");
                    holder.iconText.setTextColor(bule);
                    break;
                case 2:
                    // 已布置
                    holder.item_workInfo.setBackground(greenBorder);
                    holder.item_workNum.setTextColor(green);
                    holder.item_submitinfo.setText("已布置");
                    holder.iconText.setTextColor(green);
                    break;
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    };


    /**
     * Resets nowState on the groups only, after the screen has been torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(courses != null){
            for(Res res : courses){
                res.setNowState(0);
            }
        }
    }

    /**
     * View references for one day row, stored in the row's tag so that recycled rows skip
     * findViewById.
     */
    class ChildHolder{
        TextView item_content;
        TextView item_submitinfo;
        TextView item_workNum;
        LinearLayout item_workInfo;
        IconText iconText;
    }
    /**
     * Same for a group row: the chapter title and its select-all checkbox.
     */
    class ParentHolder{
        TextView chapterName;
        CheckBox checkBox;
    }
}
