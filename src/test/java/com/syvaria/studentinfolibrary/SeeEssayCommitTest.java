/*
 * Reaches the same essay book through the school's student list instead of a class group. It
 * checks that a submitted but unmarked essay then opens the submitted view, with its title and one
 * image page, rather than the marking screen. The static entry type in StuInfoUserData is cleared
 * after each test, so a value set here is not seen by later tests in the same run.
 */
package com.syvaria.studentinfolibrary;

import android.widget.ListView;

import com.syvaria.myschoollibrary.SchoolBase;
import com.syvaria.myschoollibrary.activity.SchoolMainActivity;
import com.syvaria.myschoollibrary.activity.SchoolStudentActivity;
import com.syvaria.studentinfolibrary.activity.SeeEssayActivity;
import com.syvaria.studentinfolibrary.activity.SeeEssayCommitActivtiy;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;
import com.syvaria.studentinfolibrary.util.StuInfoUserData;

import org.junit.After;
import org.junit.Test;

import privanor.Bean.Student;
import privanor.customview.ImgPager;

import static org.junit.Assert.assertEquals;

/** 从“我的学校”的学生列表看学生的作文本：交了没批改的作文只能看（不能批改） */
public class SeeEssayCommitTest extends SchoolBase {

    @Test
    public void schoolStudentsSubmittedEssayOpensReadOnly() {
        SchoolMainActivity main = school();
        main.findViewById(com.syvaria.myschoollibrary.R.id.activity_school_main_schoolstudent_linear).performClick();
        SchoolStudentActivity students = next(main, SchoolStudentActivity.class);
        ListView list = students.findViewById(com.syvaria.myschoollibrary.R.id.activity_school_student_listview);
        // The expected count is passed as 6 + 1, so the lookup at position 2 below does not run
        // before the list has filled.
        rows(list, 6 + 1);
        assertEquals("赵磊", ((Student) list.getAdapter().getItem(2)).getRealname());
        // Position 2 is the student whose name was just checked, so the info screen opened next
        // belongs to that student.
        list.performItemClick(null, 2, 2);
        StudentInfoActivity info = next(students, StudentInfoActivity.class);
        info.findViewById(R.id.activity_info_see_essaybook_container).performClick();
        SeeEssayActivity see = next(info, SeeEssayActivity.class);
        ListView essays = see.findViewById(com.syvaria.articlelibrary.R.id.fragment_essay_book_listview);
        rows(essays, 1);
        essays.performItemClick(null, 0, 0);
        // Landing on SeeEssayCommitActivtiy rather than WorkCheckEssayActivity is what shows that
        // this route offers no marking.
        SeeEssayCommitActivtiy commit = next(see, SeeEssayCommitActivtiy.class);
        assertEquals("题目：My Family", text(commit, R.id.chevron_textview));
        // The submission in this fixture is expected to produce exactly one page in the image
        // pager.
        assertEquals(1, ((ImgPager) commit.findViewById(R.id.work_essay_commited_pager)).getAdapter().getCount());
    }

    /**
     * Resets the static entry type after every test in this class, whether the test passed or
     * failed.
     */
    @After
    public void noEntry() {
        StuInfoUserData.setEntryType(null);
    }
}
