/*
 * Opens one student's essay book straight through EssayBookCollectActivity.actionStart, with the
 * student parsed by Gson from row 5 of the students table. It checks that the single listed essay
 * shows its score, marked state and class name, and that tapping the row opens
 * WorkEssayCorrectedActivity with the same score.
 */
package com.syvaria.articlelibrary;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syvaria.articlelibrary.Filter.ItemEssayBookList;

import org.junit.Test;

import privanor.Bean.Student;

import static org.junit.Assert.assertEquals;

/** 一个学生的作文本：交过的作文（没交的不列），点开已批改的看得分。 */
public class EssayBookCollectActivityTest extends EssayScreens {

    @Test
    public void studentsEssaysOpenTheirMarks() {
        EssayMainActivity main = library();
        Student student = new Gson().fromJson(server.store().row("students", 5), Student.class);
        EssayBookCollectActivity.actionStart(main, false, student);
        EssayBookCollectActivity book = next(main, EssayBookCollectActivity.class);
        ListView list = book.findViewById(R.id.fragment_essay_book_listview);
        // The adapter is only set once the essays arrive, so it is checked for null before its
        // count is read; exactly one row is expected.
        waitFor("essays", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The item is found by the essay title it displays, not by its position.
        View item = find(list, ItemEssayBookList.class, "My Family");
        assertEquals("92分", text(item, R.id.item_work_essayscore));
        assertEquals("已批改", text(item, R.id.item_work_submitstate));
        assertEquals("三年级二班", text(item, R.id.item_day_classname));

        list.performItemClick(null, 0, 0);
        WorkEssayCorrectedActivity marks = next(book, WorkEssayCorrectedActivity.class);
        // The score shown on the corrected screen must match the 92 shown in the book's row.
        assertEquals("得分：92", text(marks.getWindow().getDecorView(), R.id.work_essay_corrected_score));
    }
}
