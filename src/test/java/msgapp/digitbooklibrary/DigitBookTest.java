/*
 * Opens the digital textbook right after login and walks three of its tiles. The first exercise
 * tile opens a pager that must load two questions. The first video tile opens the player, whose
 * comments go only into the page's own list. The first dub tile opens the script intro, which must
 * then list three dubbers. Tiles are found by view type with all and opened through next, which
 * builds each target from the intent the book tried to start.
 */
package msgapp.digitbooklibrary;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import msgapp.digitbooklibrary.view.DubView;
import msgapp.digitbooklibrary.view.ExeView;
import msgapp.digitbooklibrary.view.VideoView;
import msgapp.stagelibrary.IntroducActivity;
import msgapp.stagelibrary.StageBase;
import msgapp.stagelibrary.View.component.DubItemView;
import privanor.Bean.DubComment;
import privanor.Bean.Script;

import static org.junit.Assert.assertEquals;

/** 数字课本（"我的"页扫码后打开）：练习（第 5 天的题）、视频（评论只留在本页）、配音简介 */
public class DigitBookTest extends StageBase {

    @Test
    public void digitBookOpensExercisesVideoAndDubIntro() {
        login(); // MyFragment 扫码后: DubData.initData(user, null, key)，再开数字课本
        // The intent is built by hand with no extras, because the book is reached without data
        // from another screen.
        DigitBookActivity book = start(DigitBookActivity.class, new Intent(RuntimeEnvironment.getApplication(), DigitBookActivity.class));
        all(book, ExeView.class).get(0).findViewById(R.id.dianji_textview).performClick();
        ExeActivity exe = next(book, ExeActivity.class);
        ViewPager pager = exe.findViewById(R.id.exercise_pager); // 第 5 天的两道题，不需要登录的 key
        until("exercises of day 5", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("一、选择正确的答案", text(exe.getWindow().getDecorView(), R.id.pager_heading));

        all(book, VideoView.class).get(0).findViewById(R.id.dianji_textview).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so next below can still build
        // the player from it.
        assertEquals("http://v.mediahost.example/D1-1-4-1.mp4", org.robolectric.Shadows.shadowOf(book).peekNextStartedActivity().getStringExtra("url"));
        VideoPlayActivity video = next(book, VideoPlayActivity.class);
        View root = video.getWindow().getDecorView();
        EditText edit = video.findViewById(R.id.edittext);
        ListView list = video.findViewById(R.id.listview);
        // Sending from an empty box must give the toast and add nothing, which the zero count that
        // follows confirms.
        video.findViewById(R.id.comment_textview).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        edit.setText("瀑布真壮观");
        video.findViewById(R.id.comment_textview).performClick();
        // A non-empty comment goes straight into the list. The box is then emptied and the no-more
        // label is hidden.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("瀑布真壮观", ((DubComment) list.getAdapter().getItem(0)).getContent());
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, video.findViewById(R.id.no_more_textview).getVisibility());

        all(book, DubView.class).get(0).findViewById(R.id.dianji_textview).performClick();
        IntroducActivity intro = next(book, IntroducActivity.class);
        // The script is taken from the intent the dub tile sent, so the introduction text is
        // compared against that same object.
        Script script = (Script) intro.getIntent().getSerializableExtra("script");
        assertEquals("望庐山瀑布", script.getTitle());
        assertEquals(script.getIntroduction(), text(intro.getWindow().getDecorView(), R.id.introduction));
        until("dubbers of script 1", () -> all(intro, DubItemView.class).size() == 3);
    }
}
