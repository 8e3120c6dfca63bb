/*
 * Robolectric tests of the report screens reached from a student's info page. Each test opens a
 * student, seeds or edits rows in the test server's store, clicks through from ReportEnterActivity
 * with next and waitFor, then checks the shown texts, the shared text or the toast. arrangeBookB
 * adds a published work with one day, a full-score submission and one answer so the summary and
 * completed-book tab have data to show.
 */
package a4xv.reportlibrary;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvaria.studentinfolibrary.StudentBase;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;
import com.umeng.socialize.ShareAction;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import org.junit.Test;
import org.syvaria.standin.Store;

import privanor.QRcodeActivity;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 学生的学习报告：科目概况、教材和课的进度，完成的报告可以分享；扫教材的二维码直接看报告 */
public class ReportTest extends StudentBase {

    /** 张小明所在班群又布置了英语三年级下册唯一的一天，他已全对交上 */
    private void arrangeBookB() {
        Store st = server.store();
        st.add("works", JsonParser.parseString("{\"teacherid\":1,\"classid\":1,\"worktitle\":\"Animals\",\"publishstate\":1,"
                + "\"publishtime\":" + (System.currentTimeMillis() - 3600000) + ",\"days\":[{\"id\":9,\"dayid\":1020}]}").getAsJsonObject());
        // The new row's id is looked up by title so the submission and answer point at this work.
        int wid = Store.i(st.first("works", "worktitle", "Animals"), "id");
        st.add("submissions", JsonParser.parseString("{\"workid\":" + wid + ",\"dayid\":1020,\"studentid\":1,\"submitstate\":1,"
                + "\"accuracy\":100,\"spendtime\":60000,\"submittime\":" + System.currentTimeMillis() + "}").getAsJsonObject());
        st.add("answers", JsonParser.parseString("{\"workid\":" + wid + ",\"dayid\":1020,\"studentid\":1,\"exerciseid\":20,\"state\":1}").getAsJsonObject());
    }

    private ReportEnterActivity enter(StudentInfoActivity info) {
        info.findViewById(com.syvaria.studentinfolibrary.R.id.activity_student_info_see_report_container).performClick();
        ReportEnterActivity enter = next(info, ReportEnterActivity.class);
        // Waiting for the subject name makes the later checks see the loaded summary.
        waitFor("subject report", () -> "英语".equals(text(enter, R.id.subject_report_name)));
        return enter;
    }

    private ReportEnterActivity enter() {
        StudentInfoActivity info = openStudent(1, 0);
        // The extra work is added after the student opens and before the report opens, so the
        // report reads it.
        arrangeBookB();
        return enter(info);
    }

    /** 选教材页的一个标签（学习中 / 已完成）里，当前教材的课程进度列表 */
    private ListView progress(ReportSelectSubjectActivity select, int fragment) {
        // The fragment id picks the tab; the wait lasts until its progress list has an adapter.
        View tab = select.getSupportFragmentManager().findFragmentById(fragment).getView();
        ListView list = tab.findViewById(R.id.select_subject_bookprogress).findViewById(R.id.activity_book_progress_listview);
        waitFor("progress", () -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void subjectSummaryAndUnfinishedCourse() {
        ReportEnterActivity enter = enter();
        // 英语六天，布置了三天都交了：十三道题对了十一道，一篇作文没布置到
        assertEquals("6个", text(enter, R.id.subject_model_allnum));
        assertEquals("3个", text(enter, R.id.subject_model_completenum));
        assertEquals("13道", text(enter, R.id.subject_exercise_completenum));
        assertEquals("11道", text(enter, R.id.subject_exercise_right_num));
        assertEquals("1篇", text(enter, R.id.subject_essay_allnum));
        assertEquals("英语三年级下册", text(enter, R.id.subject_model_bookname));

        enter.findViewById(R.id.activity_recent_report_workreport_textview_library).performClick();
        ReportSelectSubjectActivity select = next(enter, ReportSelectSubjectActivity.class);
        ListView courses = progress(select, R.id.report_select_book_fragment_uncomplete);
        // 学习中的英语三年级上册：第一单元三天做了两天
        assertEquals(2, courses.getAdapter().getCount());
        // Row 1 is built straight from the adapter; it is also the row clicked below.
        View unit1 = courses.getAdapter().getView(1, null, courses);
        assertEquals("Unit 1 Hello", text(unit1, R.id.item_book_progress_coursename));
        assertEquals("2", text(unit1, R.id.item_book_progress_complete_number_in_textview));
        assertEquals("3", text(unit1, R.id.item_book_progress_all_number_in_textview));
        courses.performItemClick(unit1, 1, 1);
        CourseUncomActivity course = next(select, CourseUncomActivity.class);
        waitFor("course report", () -> "Unit 1 Hello".equals(text(course, R.id.top_title)));
    }

    @Test
    public void finishedBookReportIsShared() {
        ReportEnterActivity enter = enter();
        enter.findViewById(R.id.activity_recent_report_workreport_textview_library).performClick();
        ReportSelectSubjectActivity select = next(enter, ReportSelectSubjectActivity.class);
        // The right-hand tab lists the completed books.
        select.findViewById(R.id.tab_right_pager).performClick();
        ListView book = progress(select, R.id.report_select_book_fragment_complete);
        book.performItemClick(book.getAdapter().getView(0, null, book), 0, 0);
        BookCompleteActivity report = next(select, BookCompleteActivity.class);
        waitFor("book report", () -> "英语三年级下册".equals(text(report, R.id.top_title)));
        ((ViewPager) report.findViewById(R.id.book_complete_pager)).setCurrentItem(4);
        assertEquals("分享", text(report, R.id.top_right));
        // Counts shares before the click so the check holds whatever earlier tests recorded.
        int shared = ShareAction.SHARED.size();
        report.findViewById(R.id.top_right).performClick();
        waitWithClock("shared", () -> ShareAction.SHARED.size() == shared + 1);
        // Zero essays matches the essay day never being assigned.
        assertEquals("我在#裤兜语文#英语三年级下册，完成作文0篇。快来围观我的作业报告吧！", ShareAction.SHARED.get(shared).getText());
    }

    @Test
    public void scanningABookCodeOpensItsReport() {
        StudentInfoActivity info = openStudent(1, 0);
        arrangeBookB();
        // 教材二维码写的是系列名："B下" 即 B系列下册
        for (JsonObject r : server.store().rows("res"))
            if (Store.s(r, "treepath").startsWith("英语_英语三年级下册")) {
                // Renames the book in every resource path under it so the series name in the code
                // can match; one row's content is renamed as well.
                r.addProperty("treepath", Store.s(r, "treepath").replace("英语三年级下册", "B系列下册"));
                if (Store.i(r, "id") == 11) r.addProperty("content", "B系列下册");
            }
        ReportEnterActivity enter = enter(info);
        enter.findViewById(R.id.activity_recent_report_qr_img).performClick();
        QRCodeReaderView.SCENE.add("B下");
        QRcodeActivity scan = next(enter, QRcodeActivity.class);
        // A matched book code leads straight to the book report.
        BookCompleteActivity report = next(scan, BookCompleteActivity.class);
        waitFor("book report", () -> "B系列下册".equals(text(report, R.id.top_title)));
    }

    @Test
    public void scanningACourseWithNothingDoneOnlyToasts() {
        // 王芳一天也没交；课的二维码 "B上-1" 即 B系列上册第 1 课，这里是布置给她的第一单元
        StudentInfoActivity info = openStudent(1, 2);
        for (JsonObject r : server.store().rows("res"))
            if (Store.s(r, "treepath").startsWith("英语_英语三年级上册_Unit 1 Hello"))
                r.addProperty("treepath", Store.s(r, "treepath").replace("英语三年级上册_Unit 1 Hello", "B系列上册_1"));
        ReportEnterActivity enter = enter(info);
        enter.findViewById(R.id.activity_recent_report_qr_img).performClick();
        QRCodeReaderView.SCENE.add("B上-1");
        QRcodeActivity scan = next(enter, QRcodeActivity.class);
        waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还没有完成任何关卡哦", ShadowToast.getTextOfLatestToast());
        // Lets queued work finish so a late activity start would still be caught by the check
        // below.
        idle();
        // No activity follows the scan when nothing in that course has been done.
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
