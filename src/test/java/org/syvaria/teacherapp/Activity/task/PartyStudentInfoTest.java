/*
 * Follows one student of party 1 from the statistics screen into the student detail screen, then
 * the book statistics and reading history screens, and finally the ranking launch. The student is
 * found by id rather than by row, so the test does not depend on list order. Counts, ranks and the
 * book shown are checked against the values seeded on the server.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.tasklibrary.activity.BookReadHistoryActivity;
import com.syvaria.tasklibrary.activity.ReadBookStatisticsActivity;
import com.syvaria.tasklibrary.activity.ReadpartyRankActivity;

import org.junit.Test;
import org.syvaria.teacherapp.R;

import privanor.Bean.Student;
import privanor.Bean.party.Party;

import static org.junit.Assert.assertEquals;

/** 活动里的一个学生：计数、打卡卡片、读书统计（本期、总计、一本书的轨迹）和排行榜。 */
public class PartyStudentInfoTest extends PartyBase {
    @Test
    public void oneStudentShowsCountsCardsBooksAndRank() {
        PartyStisticsFragmentActivity stats = statistics();
        ListView students = (ListView) stats.findViewById(R.id.lv_student);
        int row = 0;
        while (studentAt(students, row) != 1) row++;
        students.performItemClick(null, row, row);
        PartyStudentInfoActivity info = next(stats, PartyStudentInfoActivity.class);
        View cards = info.findViewById(R.id.tc_container);
        // The cards load later; the condition waits for a card containing 小王子 before the counts
        // are read.
        waitFor("cards", () -> text(cards, "小王子") != null);
        assertEquals("2", text(info, R.id.tv_daka_num));
        assertEquals("5", text(info, R.id.tv_zan_num));
        assertEquals("1", text(info, R.id.tv_read_num));
        assertEquals("2", text(info, R.id.tv_invite_num));
        // 读书统计：本期排名第一；总计读过两本书，点开看轨迹
        info.findViewById(R.id.ll_read_book_statistics).performClick();
        ReadBookStatisticsActivity books = next(info, ReadBookStatisticsActivity.class);
        // The condition first checks the view exists, since reading text from a missing view would
        // fail, then that the term rank reads 1.
        waitFor("term", () -> books.findViewById(R.id.tv_term_rank) != null && text(books, R.id.tv_term_rank).equals("1"));
        ListView sum = (ListView) books.findViewById(R.id.list_view);
        waitFor("books", () -> sum.getAdapter() != null);
        assertEquals(2, sum.getAdapter().getCount());
        assertEquals("1", ((TextView) books.findViewById(R.id.tv_sum_rank)).getText().toString());
        sum.performItemClick(null, 0, 0);
        BookReadHistoryActivity history = next(books, BookReadHistoryActivity.class);
        assertEquals("小王子", text(history, R.id.tv_book_name));
        assertEquals("42", text(history, R.id.tv_read_num));
        // 排行榜
        info.findViewById(R.id.ll_rank).performClick();
        Intent rank = started(info, ReadpartyRankActivity.class);
        // The ranking screen is checked only through its launch intent, which must carry the
        // student and the party, both with id 1.
        assertEquals(1, ((Student) rank.getSerializableExtra("student")).getId());
        assertEquals(1, ((Party) rank.getSerializableExtra("party")).getId());
    }
}
