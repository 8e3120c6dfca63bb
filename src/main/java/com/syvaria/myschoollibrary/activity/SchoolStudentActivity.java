/*
 * Shows the students of the current user's school as a paged, sortable list, with the school's
 * student and invited-student totals above it. Each page is fetched using the number of students
 * already held as the offset. The page is appended on the UI thread to the one list the adapter
 * wraps, and the whole list is then re-sorted by the current sort type. A footer button loads the
 * next page and is removed once a page comes back empty, while sort events swap the sort type and
 * re-sort. setDataToView and more() both read the school that initData takes from UserData, so
 * initData must run before them.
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
import com.syvaria.myschoollibrary.adapter.SchoolStudentAdapter;
import com.syvaria.myschoollibrary.event.SortEvent;
import com.syvaria.myschoollibrary.util.DataNetHelper;
import com.syvaria.myschoollibrary.util.SortInit;
import com.syvaria.myschoollibrary.util.SortUtil;
import com.syvaria.myschoollibrary.util.UserData;
import com.syvaria.myschoollibrary.view.SortBtn;
import com.syvaria.myschoollibrary.view.share.SchoolShareBtn;
import com.syvaria.myschoollibrary.view.share.ShareType;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;
import com.syvaria.studentinfolibrary.util.EntryType;
import com.syvaria.studentinfolibrary.util.StuInfoUserData;

import java.util.ArrayList;

import privanor.Bean.School;
import privanor.Bean.Student;
import privanor.Bean.sort.SortType;
import privanor.Bean.sort.Sortbean;
import privanor.Util.view.Toastu;
import privanor.customview.MoreBtn;

public class SchoolStudentActivity extends SchoolBaseActivity{
    private TextView topTitle;
    private SortBtn sortBtn;
    private ListView studentListView;
    private TextView invitestudentnumText,studentnumText;
    private MoreBtn moreBtn;
    private SchoolShareBtn shareBtn;
    /**
     * Replaced in initData by the options from SortInit, which setDataToView hands to the sort
     * button's popup.
     */
    private ArrayList<Sortbean> sortbeen = new ArrayList<>();
    /**
     * The single list the adapter wraps: pages are only ever appended to it and it is never
     * reassigned, so notifyDataSetChanged is enough to show changes, and its size doubles as the
     * paging offset.
     */
    private ArrayList<Student> students = new ArrayList<>();
    private School school;
    private SchoolStudentAdapter adapter;
    /**
     * Sort applied to every page as it arrives until a sort event changes it.
     */
    private SortType sortType = SortType.STUDENT_ACCOUNT;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_student);
        initView();
        initData();
        setDataToView();
        initListener();

    }

    /**
     * The screen opens only once UserData is ready, because initData reads the school from it;
     * otherwise a toast asks the user to wait.
     */
    public static void actionStart(Context context) {
        if (UserData.isReady()) {
            Intent intent = new Intent(context, SchoolStudentActivity.class);
            context.startActivity(intent);
        } else {
            Toastu.show(context, "数据还没有准备好哦 请稍后");
        }
    }
    @Override
    protected void initData() {
        sortbeen = SortInit.schoolstudent();
        school = UserData.getSchool();
        // First page: students is still empty here, so the request offset is 0; the adapter is not
        // created until setDataToView, and refresh skips notifying while it is null.
        more();
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.activity_school_student_title);
        sortBtn = (SortBtn) findViewById(R.id.activity_school_student_sortbtn);
        studentListView = (ListView) findViewById(R.id.activity_school_student_listview);
        studentnumText = (TextView) findViewById(R.id.activity_school_student_studentnum_text);
        invitestudentnumText = (TextView) findViewById(R.id.activity_school_student_invitestudentnum_text);
        // The load-more button is built in code and added as a footer before setDataToView calls
        // setAdapter, the order older ListView versions require for footers.
        moreBtn = new MoreBtn(this,null);
        studentListView.addFooterView(moreBtn);
        shareBtn = (SchoolShareBtn) findViewById(R.id.activity_school_student_sharebtn);
    }

    @Override
    protected void setDataToView() {
        topTitle.setText("学校学生");
        sortBtn.initPopData(sortbeen);
        studentnumText.setText(String.valueOf(school.getStudentnum()));
        invitestudentnumText.setText(String.valueOf(school.getInvitenum()));
        if (students != null) {
            // The adapter receives the same students instance that more() appends to, not a copy
            // made here.
            adapter = new SchoolStudentAdapter(this,students);
            studentListView.setAdapter(adapter);
        }
        shareBtn.setShareType(ShareType.SCHOOL_STUDENT);
    }


    private void more() {
        // Offset is the count already held, e.g. with 40 students loaded the next request asks for
        // students from 40 on; re-sorting changes order but not size, so the offset stays correct.
        DataNetHelper.schoolStudents(school.getId(), students.size(), new DataNetHelper.OnDataListener<ArrayList<Student>>() {
            @Override
            public void onData(ArrayList<Student> students) {
                updateStudentList(students);
            }
        });
    }

    @Override
    protected void initListener() {
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();
            }
        });
        studentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no header views, the row position is the index into students.
                Student student = students.get(position);
                // The entry type is set on the shared StuInfoUserData before the info screen
                // starts, so that screen sees it was opened from the school view.
                StuInfoUserData.setEntryType(EntryType.MY_SCHOOL);
                StudentInfoActivity.actionStart(SchoolStudentActivity.this,null,student,UserData.getUser(),UserData.getKey());
            }
        });
    }

    /**
     * The parameter shadows the field on purpose; the network callback may arrive off the UI
     * thread, so the list mutation and footer removal are posted with runOnUiThread.
     */
    private void updateStudentList(final ArrayList<Student> students) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty page is taken as the end of the data: the footer is removed, so
                // no further pages can be requested.
                if (students != null && students.size() > 0) {
                    SchoolStudentActivity.this.students.addAll(students);
                    // The whole list is re-sorted, not just the new page, so ordering holds across
                    // all loaded pages.
                    sort(sortType);
                } else {
                    Toastu.show(SchoolStudentActivity.this, "没有更多的数据啦");
                    studentListView.removeFooterView(moreBtn);
                }
            }
        });
    }

    @Override
    protected void onSort(SortEvent event) {
        sortType = event.getSortType();
        sort(sortType);
    }
    /**
     * Maps each sort type to a SortUtil call on the shared list, passing "down" or "up" as the
     * direction flag; GRADE_DOWN and GRADE_UP differ only in that flag, and any other type leaves
     * the order as it is but still refreshes.
     */
    private void sort(SortType sortType) {
        switch (sortType) {
            case STUDENT_ACCOUNT:
                SortUtil.studentScore(students, "down");
                break;
            case TEACHER_NAME:
                SortUtil.studentTeacherName(students);
                break;
            case CHUANGGUAN_DOWN:
                SortUtil.studentDaynum(students, "down");
                break;
            case GRADE_DOWN:
                SortUtil.studentGrade(students, "down");
                break;
            case GRADE_UP:
                SortUtil.studentGrade(students, "up");
                break;

        }
        refresh();
    }

    /**
     * Null check covers sorts that run before setDataToView has created the adapter.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
