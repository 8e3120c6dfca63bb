/*
 * Lists the school's classes, sortable by teacher name, student count or grade, or with the user's
 * own classes moved to the top. The list field is shared with the adapter, so each reload and each
 * sort rearranges it in place and then notifies the adapter. The class list arrives asynchronously
 * from DataNetHelper; the reply replaces the list contents on the UI thread and reapplies the
 * current sort. Sort choices arrive as SortEvents through the base class's onSort, and tapping a
 * row opens that class's student screen.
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
import com.syvaria.myschoollibrary.adapter.SchoolClassAdapter;
import com.syvaria.myschoollibrary.event.SortEvent;
import com.syvaria.myschoollibrary.util.DataNetHelper;
import com.syvaria.myschoollibrary.util.SortInit;
import com.syvaria.myschoollibrary.util.SortUtil;
import com.syvaria.myschoollibrary.util.UserData;
import com.syvaria.myschoollibrary.view.SortBtn;
import com.syvaria.myschoollibrary.view.share.SchoolShareBtn;
import com.syvaria.myschoollibrary.view.share.ShareType;

import java.util.ArrayList;
import java.util.Iterator;

import privanor.Bean.Classgrounp;
import privanor.Bean.School;
import privanor.Bean.User;
import privanor.Bean.sort.SortType;
import privanor.Bean.sort.Sortbean;
import privanor.Util.view.Toastu;

public class SchoolClassActivity extends SchoolBaseActivity {
    private TextView topTitle;
    private SchoolShareBtn shareBtn;
    private SortBtn sortBtn;
    private TextView classnumText;
    private ListView listView;

    /**
     * The adapter is given this list in setDataToView, so it must be changed in place (clear,
     * addAll, removeAll) rather than reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();
    private ArrayList<Sortbean> sortbeen = new ArrayList<>();

    private School school;

    private SchoolClassAdapter adapter;

    /**
     * This order is applied to the first reply and is remembered, so later reloads keep the last
     * order chosen.
     */
    private SortType sortType = SortType.STUDENT_NUM_DOWN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_class);

        // initView comes first because initData calls shareBtn.setShareType; setDataToView comes
        // last because it reads school, which initData sets.
        initView();
        initData();
        initListener();
        setDataToView();
    }

    public static void actionStart(Context context) {
        // The activity starts only when UserData reports ready, since initData reads the school
        // from it; otherwise a toast is shown and nothing starts.
        if (UserData.isReady()) {
            Intent intent = new Intent(context, SchoolClassActivity.class);
            context.startActivity(intent);
        } else {
            Toastu.show(context, "数据还没有准备好哦 请稍后");
        }
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.activity_school_class_title);
        shareBtn = (SchoolShareBtn) findViewById(R.id.activity_school_class_sharebtn);
        sortBtn = (SortBtn) findViewById(R.id.activity_school_class_sortbtn);
        classnumText = (TextView) findViewById(R.id.activity_school_class_classnum_text);
        listView = (ListView) findViewById(R.id.activiti_school_class_listview);

        topTitle.setText("学校班级");
    }

    @Override
    protected void initData() {
        sortbeen = SortInit.schoolclass();
        school = UserData.getSchool();
        DataNetHelper.schoolClasses(school.getId(),
                new DataNetHelper.OnDataListener<ArrayList<Classgrounp>>() {
                    @Override
                    public void onData(final ArrayList<Classgrounp> classgrounps) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply is copied into the existing list so the adapter's
                                // reference stays valid.
                                SchoolClassActivity.this.classgrounps.clear();
                                SchoolClassActivity.this.classgrounps.addAll(classgrounps);
                                updateClassList();
                            }
                        });
                    }
                });

        shareBtn.setShareType(ShareType.SCHOOL_CLASS);
    }

    @Override
    protected void setDataToView() {
        sortBtn.initPopData(sortbeen);
        // The count shown comes from the cached School record, not from the size of the downloaded
        // list, so it appears before the reply arrives.
        classnumText.setText(String.valueOf(school.getClassnum()));
        adapter = new SchoolClassAdapter(this, classgrounps);
        listView.setAdapter(adapter);
    }

    private void updateClassList() {
        if (classgrounps != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sort(sortType);
                }
            });
        }
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes classgrounps directly, which is the adapter's list in its
                // current sorted order.
                ClassStudentActivity.actionStart(SchoolClassActivity.this, classgrounps.get(position));
            }
        });
    }

    @Override
    protected void onSort(SortEvent event) {
        // The choice is stored so that a later reload reuses this order.
        sortType = event.getSortType();

        sort(sortType);
    }

    private void sort(SortType sortType) {
        // A sort type not listed here leaves the order unchanged, but refresh still runs.
        switch (sortType) {
            case CLASS_MY_TOP:
                myClassTop();
                break;
            case TEACHER_NAME:
                SortUtil.classTeacherName(classgrounps);
                break;
            case STUDENT_NUM_DOWN:
                SortUtil.classStudentNum(classgrounps, "down");
                break;
            case STUDENT_NUM_UP:
                SortUtil.classStudentNum(classgrounps, "up");
                break;
            case GRADE_DOWN:
                SortUtil.classGrade(classgrounps, "down");
                break;
            case GRADE_UP:
                SortUtil.classGrade(classgrounps, "up");
                break;
        }

        refresh();
    }

    //班级置顶
    private void myClassTop() {
        // Classes whose teacher name equals the user's real name move to the front in their
        // existing relative order, and the rest keep theirs. For example, [A other, B mine, C
        // other, D mine] becomes [B, D, A, C].
        User user = UserData.getUser();
        ArrayList<Classgrounp> myClass = new ArrayList<>();
        Iterator<Classgrounp> iterator = classgrounps.iterator();
        while (iterator.hasNext()) {
            Classgrounp classgrounp = iterator.next();
            if (classgrounp.getTeachername().equals(user.getRealname())) {
                myClass.add(classgrounp);
            }
        }

        // The list is changed only after the loop, because modifying it during iteration would
        // throw ConcurrentModificationException.
        classgrounps.removeAll(myClass);

        classgrounps.addAll(0, myClass);
    }

    private void refresh() {
        // The adapter is null until setDataToView runs; a sort before then only reorders the list,
        // which the new adapter then shows as it is.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
