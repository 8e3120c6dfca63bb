/*
 * Opens a dub's comment page from the first dubber on a script's intro. It checks the header, the
 * comment list, sending, liking and unliking, and a send that fails. Each action is checked both
 * on screen and in the server store through count. The last step stops the server, so it must stay
 * at the end: nothing after it could reach the store.
 */
package msgapp.stagelibrary;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import msgapp.stagelibrary.View.component.DubItemView;
import privanor.Bean.DubComment;
import privanor.Util.data.DateFormat;

import static org.junit.Assert.assertEquals;

/** 评论、点赞一段配音（从剧本简介页的配音的人点进去）；空评论按代码拒收 */
public class CommentTest extends StageBase {

    /**
     * Counts the stored rows in a table whose dubid equals dubId. It is used for both comments and
     * likes.
     */
    private int count(String table, int dubId) {
        return server.store().where(table, "dubid", dubId).size();
    }

    @Test
    public void commentLikeAndUnlikeADub() {
        login();
        IntroducActivity intro = start(IntroducActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntroducActivity.class).putExtra("script", script(1)));
        // Waiting for all three dubber views before clicking the first keeps the click from
        // landing on a half-filled list.
        until("dubbers", () -> all(intro, DubItemView.class).size() == 3);
        all(intro, DubItemView.class).get(0).performClick();
        CommentActivity page = next(intro, CommentActivity.class);
        View root = page.getWindow().getDecorView();
        ListView list = page.findViewById(R.id.my_dub_detail_comment_listview);
        // The list holds three adapter rows while the header count reads 2, so the two numbers are
        // asserted separately.
        until("comments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("张小明", text(root, R.id.comment_dub_username));
        // 配音那天（三天前），不是今天
        assertEquals(DateFormat.yearMonthDay(server.store().row("dubs", 1).get("createtime").getAsLong()),
                text(root, R.id.comment_dub_createtime));
        assertEquals("2", text(root, R.id.comment_dub_commentnumber));
        assertEquals("读得真好听！", ((DubComment) list.getAdapter().getItem(2)).getContent());

        // 点"说两句"出输入框；空的、全是空格的不发
        page.findViewById(R.id.my_dub_detail_linear_comment).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.comment_speak_view).getVisibility());
        EditText edit = page.findViewById(R.id.my_dub_detail_speak_edittext);
        View send = page.findViewById(R.id.my_dub_detail_speak_send);
        for (String empty : new String[]{"", "   "}) {
            // The toast log is reset on every round, so the spaces-only case cannot pass on the
            // empty case's toast.
            ShadowToast.reset();
            edit.setText(empty);
            send.performClick();
            assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        }
        // Two stored comments remain after both rejected tries, which proves neither was sent.
        assertEquals(2, count("dubcomments", 1));
        edit.setText("配得真棒");
        send.performClick();
        assertEquals(View.GONE, page.findViewById(R.id.comment_speak_view).getVisibility());
        until("my comment", () -> list.getAdapter().getCount() == 4);
        // The new comment appears at position 1, not at the end. The rows go from 3 to 4, and the
        // header count and the stored comments go from 2 to 3.
        assertEquals("配得真棒", ((DubComment) list.getAdapter().getItem(1)).getContent());
        assertEquals("王丽", ((DubComment) list.getAdapter().getItem(1)).getUser().getRealname());
        assertEquals("3", text(root, R.id.comment_dub_commentnumber));
        assertEquals(3, count("dubcomments", 1));

        // 点赞、取消点赞：数字随点改，服务器记下又删掉
        View like = page.findViewById(R.id.comment_dub_praise_view);
        like.performClick();
        // The number changes on the click itself, so it is asserted at once, while the store is
        // polled until the server catches up.
        assertEquals("3", text(root, R.id.comment_dub_praisenumber));
        until("liked", () -> count("dubpraises", 1) == 3);
        like.performClick();
        assertEquals("2", text(root, R.id.comment_dub_praisenumber));
        until("unliked", () -> count("dubpraises", 1) == 2);

        // 没有网络时发不出去：说一声，写的话放回输入框
        server.stop();
        page.findViewById(R.id.my_dub_detail_linear_comment).performClick();
        edit.setText("再说一句");
        send.performClick();
        until("failed", () -> "再说一句".equals(edit.getText().toString()));
        assertEquals("网络状况异常", ShadowToast.getTextOfLatestToast());
    }
}
