package com.syvaria.myschoollibrary;

import android.app.Activity;
import android.widget.ListView;

import com.syvaria.myschoollibrary.activity.*;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.view.rank.ItemRank;

import org.junit.Test;
import org.syvaria.teacherapp.EventHandler.DataFactory;

public class HschoolScratchTest extends SchoolBase {
    @Test
    public void opensAll() throws Exception {
        SchoolMainActivity main = school();
        System.out.println("MAIN " + shown(main.getWindow().getDecorView()));
        main.findViewById(R.id.activity_school_main_schoolteacher_linear).performClick();
        SchoolTeacherActivity t = next(main, SchoolTeacherActivity.class);
        ListView tl = t.findViewById(R.id.activity_school_teacher_listview);
        rows(tl, 2);
        System.out.println("TEACHERS " + shown(t.getWindow().getDecorView()));
        tl.performItemClick(null, 0, 0);
        TeacherClassActivity tc = next(t, TeacherClassActivity.class);
        ListView cl = tc.findViewById(R.id.activity_class_student_listview);
        rows(cl, 3);
        System.out.println("TCLASS " + shown(tc.getWindow().getDecorView()));
        cl.performItemClick(null, 0, 0);
        ClassStudentActivity cs = next(tc, ClassStudentActivity.class);
        ListView sl = cs.findViewById(R.id.activity_class_student_listview);
        rows(sl, 3);
        System.out.println("CSTUD " + shown(cs.getWindow().getDecorView()));
        sl.performItemClick(null, 0, 0);
        Activity info = next(cs, com.syvaria.studentinfolibrary.activity.StudentInfoActivity.class);
        System.out.println("INFO " + shown(info.getWindow().getDecorView()));

        SchoolClassActivity.actionStart(main);
        SchoolClassActivity sc = next(main, SchoolClassActivity.class);
        rows((ListView) sc.findViewById(R.id.activiti_school_class_listview), 4);
        System.out.println("SCLASS " + shown(sc.getWindow().getDecorView()));
        SchoolStudentActivity.actionStart(main);
        SchoolStudentActivity ss = next(main, SchoolStudentActivity.class);
        rows((ListView) ss.findViewById(R.id.activity_school_student_listview), 7);
        System.out.println("SSTUD " + shown(ss.getWindow().getDecorView()));
        RankMainActivity.actionStart(main);
        RankMainActivity rm = next(main, RankMainActivity.class);
        System.out.println("RANK " + shown(rm.getWindow().getDecorView()));
        RankSchoolStudentActivity.actionStart(rm, RankType.SCHOOL_STUDENT_NUM);
        Activity a = next(rm, RankSchoolStudentActivity.class);
        Thread.sleep(1500); idle();
        System.out.println("RSS " + shown(a.getWindow().getDecorView()));
        RankTeacherStudentActivity.actionStart(rm, RankType.TEACHER_STUDENT_NUM);
        a = next(rm, RankTeacherStudentActivity.class);
        Thread.sleep(1500); idle();
        System.out.println("RTS " + shown(a.getWindow().getDecorView()));
        RankStudentStudentActivity.actionStart(rm, RankType.STUDENT_INVITE_STUDENT_NUM);
        a = next(rm, RankStudentStudentActivity.class);
        Thread.sleep(1500); idle();
        System.out.println("RSTS " + shown(a.getWindow().getDecorView()));
        DataFactory d = DataFactory.getInstance();
        com.syvaria.invitelibrary.TeacherClassActivity.actionStart(main, d.getClassgrounps(), d.getUser().getRealname(), d.getUser().getInviteCode(), d.getUser().getInvitenum(), d.getSchooluser().getClassnum(), d.getSchooluser().getStudentnum());
        a = next(main, com.syvaria.invitelibrary.TeacherClassActivity.class);
        System.out.println("ITC " + shown(a.getWindow().getDecorView()));
        com.syvaria.invitelibrary.TeacherRegisterActivity.actionStart(main, d.getUser().getRealname(), d.getUser().getInviteCode(), String.valueOf(d.getUser().getId()), d.getKey());
        a = next(main, com.syvaria.invitelibrary.TeacherRegisterActivity.class);
        Thread.sleep(1000); idle();
        System.out.println("ITR " + shown(a.getWindow().getDecorView()));
        a.findViewById(R.id.top_right_btn).performClick();
        Thread.sleep(1000); idle();
        System.out.println("DLG " + shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        com.syvaria.invitelibrary.StudentRegisterActivity.actionStart(main, d.getClassgrounps(), "张小明", "ABCDEF", "11", d.getKey(), 2, 3);
        a = next(main, com.syvaria.invitelibrary.StudentRegisterActivity.class);
        System.out.println("ISR " + shown(a.getWindow().getDecorView()));
        com.syvaria.invitelibrary.StudentClassActivity.actionStart(main, d.getClassgrounps().get(0), "张小明");
        a = next(main, com.syvaria.invitelibrary.StudentClassActivity.class);
        System.out.println("ISC " + shown(a.getWindow().getDecorView()));
    }
}
