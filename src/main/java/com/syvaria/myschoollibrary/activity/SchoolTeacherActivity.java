/*
 * Lists the teachers of the current user's school, with the user's own teacher entry and the
 * school's teacher count shown above the list. The full teacher list is fetched once in initData.
 * The callback replaces the contents of the list the adapter wraps, on the UI thread, and re-sorts
 * it by the current sort type, which sort events from the sort button change. Tapping the own
 * entry or any row opens TeacherClassActivity for that teacher.
 */
package com.syvaria.myschoollibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.adapter.SchoolTeacherAdapter;
import com.syvaria.myschoollibrary.event.SortEvent;
import com.syvaria.myschoollibrary.util.DataNetHelper;
import com.syvaria.myschoollibrary.util.SortInit;
import com.syvaria.myschoollibrary.util.SortUtil;
import com.syvaria.myschoollibrary.util.UserData;
import com.syvaria.myschoollibrary.view.ItemSchoolTeacher;
import com.syvaria.myschoollibrary.view.SortBtn;

import java.util.ArrayList;

import privanor.Bean.School;
import privanor.Bean.Schooluser;
import privanor.Bean.User;
import privanor.Bean.sort.SortType;
import privanor.Bean.sort.Sortbean;
import privanor.Util.view.Toastu;

public class SchoolTeacherActivity extends SchoolBaseActivity {

    private TextView topTitle;
    private SortBtn sortBtn;
    private ItemSchoolTeacher itemSchoolTeacher;
    private ListView listView;
    private SchoolTeacherAdapter adapter;
    private User user;
    /**
     * The current user's own school entry from UserData, shown by itemSchoolTeacher and opened
     * when it is tapped.
     */
    private Schooluser schooluser;
    private School school;
    private TextView teachernumText;
    /**
     * The adapter's list: it is only cleared and refilled, never reassigned, so the adapter
     * created in setDataToView keeps seeing the current teachers.
     */
    private ArrayList<Schooluser> schoolusers = new ArrayList<>();

    private ArrayList<Sortbean> sortbeen = new ArrayList<>();
    /**
     * Default ordering, by student count, until a sort event arrives.
     */
    private SortType sortType = SortType.STUDENT_NUM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_teacher);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    /**
     * The screen opens only when UserData is ready, since initData reads the user, school entry
     * and school from it.
     */
    public static void actionStart(Context context){
        if (UserData.isReady()) {
            Intent intent = new Intent(context,SchoolTeacherActivity.class);
            context.startActivity(intent);
        } else {
            Toastu.show(context, "数据还没有准备好哦 请稍后");
        }
    }


    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_sort_text_title);
        sortBtn = (SortBtn) findViewById(R.id.top_sort_text_sortbtn);
        teachernumText = (TextView) findViewById(R.id.activity_school_teacher_schoolteachernumText);
        itemSchoolTeacher = (ItemSchoolTeacher) findViewById(R.id.activity_school_teacher_itemschoolteacher);
        listView = (ListView) findViewById(R.id.activity_school_teacher_listview);

        topTitle.setText("学校老师");
    }

    @Override
    protected void initData() {
        user = UserData.getUser();
        schooluser = UserData.getSchooluser();
        school = UserData.getSchool();

        sortbeen = SortInit.schoolteacher();

        // The request starts before setDataToView creates the adapter, so refresh has to tolerate
        // a null adapter.
        DataNetHelper.schoolTeachers(school.getId(), new DataNetHelper.OnDataListener<ArrayList<Schooluser>>() {
            @Override
            public void onData(final ArrayList<Schooluser> schoolusers) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes a repeated callback replace the teachers rather
                        // than append duplicates.
                        SchoolTeacherActivity.this.schoolusers.clear();
                        SchoolTeacherActivity.this.schoolusers.addAll(schoolusers);
                        updateTeacherList();
                    }
                });
            }
        });
    }

    @Override
    protected void setDataToView() {

        // With no user, nothing is bound, not even the sort popup or the adapter, so later
        // refreshes do nothing.
        if (user != null && schoolusers != null) {
            teachernumText.setText(String.valueOf(school.getTeachernum()));
            itemSchoolTeacher.initDataAndShow(user,schooluser);
              // The adapter also gets the current user alongside the shared teacher list.
              adapter = new SchoolTeacherAdapter(this,schoolusers,user);
            listView.setAdapter(adapter);
            sortBtn.initPopData(sortbeen);
        }
    }

    /**
     * It is called from inside the UI-thread runnable in initData, and there runOnUiThread runs
     * the sort at once instead of posting it.
     */
    private void updateTeacherList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sort(sortType);
            }
        });
    }

    @Override
    protected void initListener() {
        itemSchoolTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherClassActivity.actionStart(SchoolTeacherActivity.this,schooluser);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row position indexes schoolusers directly, since the list has no header
                    // views.
                    TeacherClassActivity.actionStart(SchoolTeacherActivity.this,schoolusers.get(position));
            }
        });
    }

    @Override
    protected void onSort(SortEvent event) {
        sortType = event.getSortType();
        sort(sortType);
    }

    /**
     * Only STUDENT_NUM and CLASS_NUM reorder, both with the "down" flag; any other type leaves the
     * order unchanged but still refreshes.
     */
    private void sort(SortType sortType) {
            switch (sortType) {
                case STUDENT_NUM:
                    SortUtil.teacherStudentNum(schoolusers, "down");
                    break;
                case CLASS_NUM:
                    SortUtil.teacherClassNum(schoolusers, "down");
                    break;
            }
        refresh();
    }

    private void refresh() {
       if (adapter != null) {
           adapter.notifyDataSetChanged();
       }
    }


}
