/*
 * Shows a school ranking for one of two RankTypes, by student count or by invite count.
 * actionStart stores the type in a static field before starting, and every other step reads it
 * from there. initData asks for the ranking of the user's school; the response gives the school's
 * own entry and the ranked list, which setDataToView splits between a top-three view, the
 * own-school view and a list of the rest. The share button is then filled with the matching count
 * and rank.
 */
package com.syvaria.myschoollibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.adapter.RankSchoolStudentAdapter;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.util.DataNetHelper;
import com.syvaria.myschoollibrary.util.UserData;
import com.syvaria.myschoollibrary.view.rank.SchoolStudent;
import com.syvaria.myschoollibrary.view.rank.TopThreeSchool;
import com.syvaria.myschoollibrary.view.share.RankShareBtn;

import java.util.ArrayList;

import privanor.Bean.RankData;
import privanor.Bean.School;

public class RankSchoolStudentActivity extends SchoolBaseActivity {
    /**
     * Static so actionStart can hand the type over without the intent; initView calls getName on
     * it, so it must be set before the activity is created.
     */
    public static RankType rankType;

    private TextView topTitle;
    private RankShareBtn shareBtn;
    private TopThreeSchool topThreeSchool;
    private SchoolStudent schoolStudent;
    private ListView listView;

    private ArrayList<School> schools=new ArrayList<>();
    private School school;
    private RankSchoolStudentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_school_student);

        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, RankType type){
        Intent intent=new Intent(context,RankSchoolStudentActivity.class);
        rankType=type;

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Any other type sends no request, so the screen keeps only its title.
        if (rankType==RankType.SCHOOL_STUDENT_NUM){
            DataNetHelper.rankSchoolStudentnum(UserData.getSchool().getId(), new DataNetHelper.OnDataListener<RankData<School>>() {
                @Override
                public void onData(RankData<School> schoolRankData) {
                    // Both fields are set before setDataToView is called, since its null check
                    // would otherwise return early.
                    RankSchoolStudentActivity.this.school=schoolRankData.getSelf();
                    RankSchoolStudentActivity.this.schools=schoolRankData.getRank();

                    setDataToView();

                    // This pair is the student count and its rank; the invite branch passes the
                    // invite count and its rank instead.
                    shareBtn.initDataAndShow(rankType,school.getStudentnum(),school.getStudentnumrank());
                }
            });
        }else if (rankType==RankType.SCHOOL_INVITE_STUDENT_NUM){
            DataNetHelper.rankSchoolInvitenum(UserData.getSchool().getId(), new DataNetHelper.OnDataListener<RankData<School>>() {
                @Override
                public void onData(RankData<School> schoolRankData) {
                    RankSchoolStudentActivity.this.school=schoolRankData.getSelf();
                    RankSchoolStudentActivity.this.schools=schoolRankData.getRank();
                    setDataToView();

                    shareBtn.initDataAndShow(rankType,school.getInvitenum(),school.getInvitenumrank());
                }
            });
        }
    }

    @Override
    protected void initView() {
        topTitle= (TextView) findViewById(R.id.top_title_text);
        shareBtn= (RankShareBtn) findViewById(R.id.top_right_btn);
        topThreeSchool= (TopThreeSchool) findViewById(R.id.activity_rank_school_student_rankthree);
        schoolStudent= (SchoolStudent) findViewById(R.id.activity_rank_school_student_schoolstudent);
        listView= (ListView) findViewById(R.id.activity_rank_school_student_listview);

        topTitle.setText(rankType.getName());
    }

    @Override
    protected void setDataToView() {
        // onCreate calls this before any response exists, so that first call returns here; the
        // real fill happens from the load callback.
        if (schools==null||school==null){
            return;
        }
        // Wrapped in runOnUiThread because this is also called from the load callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both views get the data before schools is trimmed below, so topThreeSchool still
                // sees the full list from rank 1.
                topThreeSchool.init(schools,rankType);

                schoolStudent.init(school,rankType);

                // The first three already appear in topThreeSchool, so the list starts at rank 4.
                // For example, 10 schools give 7 rows. With 3 or fewer the list is empty. The copy
                // is needed because subList is only a view of the original list.
                if (schools.size()>3){
                    ArrayList<School> temp=new ArrayList<>();
                    temp.addAll(schools.subList(3,schools.size()));
                    schools=temp;
                }else {
                    schools=new ArrayList<>();
                }
                adapter=new RankSchoolStudentAdapter(RankSchoolStudentActivity.this,schools,rankType);
                listView.setAdapter(adapter);
            }
        });
    }
}
