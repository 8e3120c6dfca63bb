/*
 * Drives the screen that shows one student's dubs, signed in as a teacher. It fetches the student
 * from the server's class roster and starts the dub screen with the same extras the class-student
 * screen passes. It checks the two dub lists, then opens a homework dub and checks its score
 * report, its comment list and the stage state left in DubData. The lists and comments load
 * asynchronously, so each check that follows a load first waits through until.
 */
package msgapp.stagelibrary;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.syvaria.teacherapp.EventHandler.DataFactory;

import java.util.List;

import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.component.UserCommentListView;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import privanor.Bean.ClassStudent;
import privanor.Bean.Dubing;
import privanor.Bean.Student;
import privanor.Util.http.JsonResponseUtil;

import static org.junit.Assert.assertEquals;

/** 看一个学生的配音：作业、练习两栏，点开一条看报告和回放（含评论） */
public class SeeDubTest extends StageBase {

    /** 班级学生页手里的那个学生（/classgrounp/{id}/students 里的） */
    private Student student(int classId, int studentId) throws Exception {
        // Calls the class-students endpoint directly with the session key held by DataFactory, so
        // the Student put in the intent has the shape the app itself receives; execute() blocks
        // until the reply arrives.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/ApiService/classgrounp/"
                + classId + "/students?key=" + DataFactory.getInstance().getKey()).build()).execute().body().string();
        // Linear scan: the first roster entry with a matching id is returned, and a missing id
        // fails the test with an AssertionError instead of returning null.
        for (ClassStudent cs : JsonResponseUtil.classStudents(body)) if (cs.getStudent().getId() == studentId) return cs.getStudent();
        throw new AssertionError("no student " + studentId);
    }

    private static String title(ListView list, int row) {
        // Assumes the adapter holds Dubing items; a row of another type throws ClassCastException.
        return ((Dubing) list.getAdapter().getItem(row)).getScript().getTitle();
    }

    @Test
    public void studentDubsInTwoTabsOpenReportAndPlayback() throws Exception {
        loginAsTeacher();
        DataFactory df = DataFactory.getInstance();
        // 同 ClassStudentInfoActivity: SeeDubActivity.actionStart(this, user, student, key)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeeDubActivity.class)
                .putExtra("user", df.getUser()).putExtra("student", student(1, 1)).putExtra("key", df.getKey());
        SeeDubActivity see = start(SeeDubActivity.class, intent);
        assertEquals("张小明的配音", ((TextView) see.findViewById(R.id.top_title_text_title_text)).getText().toString());
        // Waits until both tab lists are in the view tree; the first one found in tree order is
        // the homework tab.
        until("dub lists", () -> all(see, ListView.class).size() == 2);
        List<ListView> lists = all(see, ListView.class);
        ListView work = lists.get(0), mine = lists.get(1);
        // 作业配音在左，新的在前；练习配音在右
        assertEquals(2, work.getAdapter().getCount());
        assertEquals("Peppa at School", title(work, 0));
        assertEquals("Colours Song", title(work, 1));
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("George ", ((Dubing) mine.getAdapter().getItem(0)).getRolename());

        // Position 1 is the older homework dub, the one whose report is checked below; the view
        // argument is null because only the item-click listener matters here.
        work.performItemClick(null, 1, 1);
        WorkDubActivity dub = next(see, WorkDubActivity.class);
        // Lets the report screen run its first load before the score views are read.
        pass(100);
        // 报告：82 分是高级，角色一行一个
        assertEquals("配音得分:82", ((TextView) dub.findViewById(R.id.dub_sorce_view_peiyinsorce)).getText().toString());
        assertEquals("高级", ((TextView) dub.findViewById(R.id.dub_sorce_view_peiyinlevel)).getText().toString());
        assertEquals("Colours Song", ((TextView) dub.findViewById(R.id.report_dub_view_script_name)).getText().toString());
        // 回放：舞台载入该剧本，评论两条，新的在前
        UserCommentListView comments = all(dub, UserCommentListView.class).get(0);
        ListView commentList = comments.findViewById(R.id.my_dub_detail_comment_listview);
        // Two comments plus one other row give a count of 3, and the comment read below sits at
        // position 1.
        until("comments", () -> commentList.getAdapter() != null && commentList.getAdapter().getCount() == 3);
        assertEquals("Peppa 的语气很像。", ((privanor.Bean.DubComment) commentList.getAdapter().getItem(1)).getContent());
        // DubData is static state filled by the playback view, and both fields must be set before
        // the name can be read; StageBase clears them after each test.
        until("stage", () -> DubData.getStageView() != null && DubData.getScriptInfo() != null);
        assertEquals("Colours Song", DubData.getScriptInfo().getName());
    }
}
