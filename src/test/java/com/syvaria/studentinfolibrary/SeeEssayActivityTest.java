/*
 * Drives a teacher through one student's essay book. The student has a single essay that is
 * submitted but not yet marked, so tapping it launches the marking screen with the essay's title
 * and ids as extras. The test then edits the stored submission row directly into a marked state
 * with a score and a remark. It restarts the essay-book screen and checks that the same row now
 * opens the marked view, which shows that score and remark.
 */
package com.syvaria.studentinfolibrary;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvaria.studentinfolibrary.activity.SeeEssayActivity;
import com.syvaria.studentinfolibrary.activity.SeeEssayCorrectActivity;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;

import org.junit.Test;
import org.syvaria.teacherapp.Activity.WorkCheckEssayActivity;

import privanor.Bean.StudentWorkDay;

import static org.junit.Assert.assertEquals;

/** 学生的作文本：老师点交了的作文去批改，批改过的看分数和评语 */
public class SeeEssayActivityTest extends StudentBase {

    @Test
    public void essayBookOpensMarkingAndMarkedEssay() {
        // Class row 2 and student row 1 select the fixture that the expected extras below depend
        // on.
        StudentInfoActivity info = openStudent(2, 1);     // 三年级二班的赵磊：交了作文，还没批改
        info.findViewById(R.id.activity_info_see_essaybook_container).performClick();
        SeeEssayActivity see = next(info, SeeEssayActivity.class);
        ListView list = see.findViewById(com.syvaria.articlelibrary.R.id.fragment_essay_book_listview);
        waitFor("essays", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // started only checks the outgoing intent and does not build the marking screen, because
        // only its extras are needed.
        Intent check = started(see, WorkCheckEssayActivity.class);
        assertEquals("My Family", check.getStringExtra("essayTitle"));
        assertEquals(2, check.getIntExtra("workId", 0));
        assertEquals(1002, check.getIntExtra("essayId", 0));
        assertEquals(4, check.getIntExtra("studentId", 0));

        // 批改之后回到作文本，再点开看批改结果
        JsonObject sub = server.store().row("submissions", 4);
        // The row keyed 4 in submissions is changed in the store itself, and state 2 is the value
        // the list later waits for.
        sub.addProperty("submitstate", 2);
        sub.addProperty("score", 88);
        sub.addProperty("remark", "句子通顺");
        // restart runs pause, stop, restart, start and resume on the existing controller. The wait
        // below therefore relies on the screen fetching its list again when it comes back.
        restart(see);
        // list is the ListView found before the restart, so this reads whatever adapter the screen
        // holds after it reloads.
        waitFor("marked", () -> ((StudentWorkDay) list.getAdapter().getItem(0)).getSubmitstate() == 2);
        list.performItemClick(null, 0, 0);
        SeeEssayCorrectActivity corrected = next(see, SeeEssayCorrectActivity.class);
        assertEquals("得分：88", text(corrected, R.id.work_essay_corrected_score));
        assertEquals("老师点评：句子通顺", text(corrected, R.id.work_essay_corrected_comment));
    }
}
