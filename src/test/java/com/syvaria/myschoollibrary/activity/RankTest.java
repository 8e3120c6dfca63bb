/*
 * Checks the ranking screens reached from the top right of My School, after adding a second school
 * with its own teacher, students and invites. otherSchool() and the row()/add() helpers build the
 * data in the server store, ranks() opens the ranking menu, and open() picks a ranking by its
 * RankType name. Each test then follows the launched ranking activity, waits for its rows,
 * compares the pipe-joined visible texts, and checks the share title, which includes the user's
 * own place.
 */
package com.syvaria.myschoollibrary.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.SchoolBase;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.view.rank.ItemRank;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 排行榜（我的学校右上角进入）：服务器按学校、老师、学生的人数和邀请数排名，分享按钮带上自己的名次 */
public class RankTest extends SchoolBase {

    /** 第二所学校：7 个学生（第一个邀请了 4 人），一位邀请了 4 人的老师 */
    private void otherSchool() {
        // The teacher and students added below refer to schoolid 2 for this school.
        server.store().add("schools", row("schoolname", "青松小学"));
        add("users", row("id", 40, "realname", "赵老师", "usertype", "schooluser"));
        add("teachers", row("userid", 40, "schoolid", 2));
        for (int k = 0; k < 7; k++) {
            add("users", row("id", 41 + k, "realname", "青松" + k, "usertype", "student"));
            add("students", row("userid", 41 + k, "schoolid", 2, "grade", "三年级", "score", 100));
        }
        // The first four invites come from teacher 40 and the other four from student 41, so each
        // of them has invited four people (invitees 21 to 28).
        for (int k = 0; k < 8; k++) add("invites", row("userid", k < 4 ? 40 : 41, "inviteeid", 21 + k));
    }

    private void add(String table, JsonObject row) {
        server.store().add(table, row);
    }

    private static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        // Keys sit at even indices and values at odd ones; a Number value is stored as a number
        // and anything else is cast to String, so other value types throw.
        for (int k = 0; k < kv.length; k += 2)
            if (kv[k + 1] instanceof Number) o.addProperty((String) kv[k], (Number) kv[k + 1]);
            else o.addProperty((String) kv[k], (String) kv[k + 1]);
        return o;
    }

    private RankMainActivity ranks() {
        SchoolMainActivity main = school();
        main.findViewById(R.id.top_title_text_top_right_text).performClick();
        return next(main, RankMainActivity.class);
    }

    private static void open(RankMainActivity ranks, RankType type) {
        // The ranking entry is chosen by clicking the child that shows the type's name.
        click(ranks.findViewById(R.id.activity_rank_main_container), type.getName());
    }

    @Test
    public void schoolsAndStudentsAreRankedAndTheSchoolsPlaceIsShared() {
        otherSchool();
        RankMainActivity ranks = ranks();
        // The ranking menu offers five entries.
        assertEquals(5, ((ViewGroup) ranks.findViewById(R.id.activity_rank_main_container)).getChildCount());
        open(ranks, RankType.SCHOOL_STUDENT_NUM);
        RankSchoolStudentActivity schools = next(ranks, RankSchoolStudentActivity.class);
        View self = schools.findViewById(R.id.activity_rank_school_student_schoolstudent);
        waitFor("own school", () -> shown(self).contains("星河实验小学"));
        idle();
        // The own-school row reads 6 students and rank 2.
        assertEquals("|6|2|星河实验小学|", shown(self)); // 6 名学生，第 2 名
        // 带缓存的 GET 可能先后两次交回数据，领奖台会再画一遍
        assertTrue(shown(schools.findViewById(R.id.activity_rank_school_student_rankthree)).startsWith("|||青松小学|7|星河实验小学|6|"));
        // 只有两所学校：都在领奖台上，下面的列表是空的
        assertEquals(0, ((ListView) schools.findViewById(R.id.activity_rank_school_student_listview)).getAdapter().getCount());
        schools.findViewById(R.id.top_right_btn).performClick();
        // The share text carries the same figures as the own-school row: 6 students and place 2.
        assertEquals("裤兜语文，朋友圈传疯了！我校已有6名裤兜语文学生，全国排名第2！一起加入吧！", shared().getTitle());

        open(ranks, RankType.STUDENT_INVITE_STUDENT_NUM);
        RankStudentStudentActivity students = next(ranks, RankStudentStudentActivity.class);
        ViewPager pager = students.findViewById(R.id.view_pager_util_viewpager);
        waitFor("both pages", () -> shown(pager).contains("青松0") && shown(pager).contains("赵磊"));
        // Page 0 is the national ranking, where 青松0 appears; page 1 is limited to the user's
        // school and shows no 青松 student.
        assertTrue(shown(pager.getChildAt(0)).contains("|青松小学|青松0|")); // 全国：邀请 4 人的排在领奖台上
        assertTrue(!shown(pager.getChildAt(1)).contains("青松"));
        students.findViewById(R.id.top_right_btn).performClick();
        assertEquals("裤兜语文，朋友圈传疯了！快来围观邀请排名！赶快加入吧！", shared().getTitle());
    }

    @Test
    public void teachersAreRankedInTheCountryAndTheSchoolAndEachPageSharesItsPlace() {
        otherSchool();
        RankMainActivity ranks = ranks();
        open(ranks, RankType.TEACHER_INVITE_STUDENT_NUM);
        RankTeacherStudentActivity teachers = next(ranks, RankTeacherStudentActivity.class);
        ViewPager pager = teachers.findViewById(R.id.view_pager_util_viewpager);
        // The wait ends only when the national page shows 赵老师 and the school page shows 王丽,
        // because the two pages load separately.
        waitFor("both pages", () -> shown(pager).contains("赵老师") && shown(pager.getChildAt(1)).contains("王丽"));
        idle();
        assertTrue(!shown(pager.getChildAt(1)).contains("赵老师"));
        teachers.findViewById(R.id.top_right_btn).performClick();
        // On the national page the share reports 3 invited students and place 3.
        assertEquals("裤兜语文，朋友圈传疯了！我已邀请学生3人，全国排名第3！赶快加入吧！", shared().getTitle());
        // The right tab switches to the school page, whose share reports the same 3 invites with
        // school place 2.
        teachers.findViewById(R.id.view_pager_util_right_frame).performClick();
        idle();
        teachers.findViewById(R.id.top_right_btn).performClick();
        assertEquals("裤兜语文，朋友圈传疯了！我已邀请学生3人，全校排名第2！赶快加入吧！", shared().getTitle());
    }
}
