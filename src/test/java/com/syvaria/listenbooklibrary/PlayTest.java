/*
 * Plays audio of book B1 through the AudioEngine singleton and checks the playback UI together
 * with what reaches the test server. Before each test, media() stages the audio files; each test
 * then starts chapter one from the book page's audio list and waits until the controller reports
 * its 312000 ms length and the player has a non-negative position. From there the tests drive the
 * mini player, the play screen's controls, play mode, sleep timer, and the like and collect
 * buttons, reading results from drawables, texts and server tables. The book field is set by
 * playFirstChapter and read by openPlayer, so playFirstChapter must run first.
 */
package com.syvaria.listenbooklibrary;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayController;
import com.syvaria.listenbooklibrary.view.play.PlayModeBtn;

import org.junit.Before;
import org.junit.Test;
import org.syvaria.teacherapp.R;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 放音频：列表点播、迷你播放器、播放页（上一首下一首、进度、播放模式、睡眠定时、赞、收藏），播放次数与收听分钟 */
public class PlayTest extends ListenBase {
    /**
     * Holds the book page opened by playFirstChapter; the mini player assertions and openPlayer
     * both use it.
     */
    private BookActivity book;

    @Before
    public void media() {
        audioFiles();
    }

    private PlayController controller() {
        return AudioEngine.getInstance().getController();
    }

    /** 等到播着这段长 ms 的音频（片头声之后真正开始，进度事件报出它的长度） */
    private void waitPlaying(int ms) {
        // Matching the length alone is not enough, so the player position must also be
        // non-negative before the wait ends.
        waitFor("playing " + ms, () -> controller().getLen() == ms && AudioEngine.getInstance().getPlayer().getNowPos() >= 0);
    }

    private int playnum(String bookid, int k) {
        // Reads playnum of the k-th entry in the book's "audios" array in the server store; k = 0
        // is chapter one.
        return server.store().first("audiobooks", "id", bookid).getAsJsonArray("audios").get(k).getAsJsonObject().get("playnum").getAsInt();
    }

    /** 首页点"小王子"，在音频列表里点第一章 */
    private void playFirstChapter() {
        book = openBook(openListen(), "小王子");
        audios(book).performItemClick(null, 0, 0);
        // 312000 ms is 5:12, which is the length label asserted later as 05:12.
        waitPlaying(312000);
    }

    private PlayActivity openPlayer(int button) {
        book.findViewById(button).performClick();
        return next(book, PlayActivity.class);
    }

    @Test
    public void playsChaptersFromTheListWithProgressNextPreviousAndPause() {
        playFirstChapter();
        // Starting chapter one raises its server play count, and the wait ends when it reads 121.
        waitFor("play counted", () -> playnum("B1", 0) == 121);
        // 书页的迷你播放器在播；点列表按钮打开播放页
        waitFor("mini player", () -> drawable(book, R.id.player_view_playbtn) == R.drawable.zanting_btn);
        PlayActivity play = openPlayer(R.id.book_play_view_listbtn);
        assertEquals("第一章 蟒蛇的画", text(play, R.id.activity_play_top_title));
        // 过了 65 秒，进度条显示 01:05 / 05:12
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        waitFor("progress", () -> "01:05".equals(text(play, R.id.play_bar_view_now_text_view)));
        assertEquals("05:12", text(play, R.id.play_bar_view_length_text_view));
        // 拖到一半（02:36 起）
        SeekBar bar = play.findViewById(R.id.play_bar_view_seek_bar);
        // 50 percent of 312 s is 156 s (02:36); the seek is triggered by calling the listener's
        // onStopTrackingTouch by hand, and only the "02:" prefix is checked so a few seconds of
        // drift still pass.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor("seek", () -> text(play, R.id.play_bar_view_now_text_view).startsWith("02:"));
        // 下一首、上一首
        play.findViewById(R.id.play_controller_view_next_btn).performClick();
        waitFor("next", () -> "第二章 画只羊".equals(text(play, R.id.activity_play_top_title)));
        waitPlaying(400000);
        // Chapter two's count goes from 90 to 91 when it starts; the sleep-timer test checks that
        // it stays at 90.
        assertEquals(91, playnum("B1", 1));
        play.findViewById(R.id.play_controller_view_previous_btn).performClick();
        waitFor("previous", () -> "第一章 蟒蛇的画".equals(text(play, R.id.activity_play_top_title)));
        waitPlaying(312000);
        // 放完自动下一首
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(313));
        waitFor("completed", () -> "第二章 画只羊".equals(text(play, R.id.activity_play_top_title)));
        waitPlaying(400000);
        // 在书页的迷你播放器上暂停
        book.findViewById(R.id.book_player_view_photo_frame).performClick();
        idle();
        assertEquals(com.syvaria.listenbooklibrary.bean.State.PAUSED, controller().getState());
        assertEquals(R.drawable.play_activity_bottom_playbtn, drawable(play, R.id.play_controller_view_centerplay_btn));
        assertEquals(R.drawable.player_btn, drawable(book, R.id.player_view_playbtn));
    }

    @Test
    public void playModeAndSleepTimerDecideWhatPlaysNext() {
        playFirstChapter();
        PlayActivity play = openPlayer(R.id.book_play_view_chevronbtn);
        View next = play.findViewById(R.id.play_controller_view_next_btn);
        // 单曲循环：下一首还是这一章
        View mode = find(play.getWindow().getDecorView(), PlayModeBtn.class, null);
        // One click sets single-track loop; two further clicks later land on sequential play,
        // which the toasts confirm.
        mode.performClick();
        assertEquals("单曲循环", toast());
        next.performClick();
        // In single-track loop, next replays chapter one, raising its count from 121 to 122 while
        // the title stays the same.
        waitFor("same chapter again", () -> playnum("B1", 0) == 122);
        assertEquals("第一章 蟒蛇的画", text(play, R.id.activity_play_top_title));
        mode.performClick();
        mode.performClick();
        assertEquals("顺序播放", toast());
        // 睡眠定时"1首"：下一首被拦下，定时回到"睡眠定时"
        play.findViewById(R.id.play_controller_view_sleepmode_btn).performClick();
        View sleep = play.findViewById(R.id.play_controller_view_sleep_mode_view);
        assertEquals(View.VISIBLE, sleep.getVisibility());
        ((AdapterView<?>) sleep.findViewById(R.id.sleep_mode_view_list_view)).performItemClick(null, 6, 6);
        idle();
        assertEquals(View.GONE, sleep.getVisibility());
        assertEquals("剩1首", text(play, R.id.play_controller_view_sleep_mode_text_view));
        next.performClick();
        idle();
        assertEquals("睡眠定时", text(play, R.id.play_controller_view_sleep_mode_text_view));
        assertEquals("第一章 蟒蛇的画", text(play, R.id.activity_play_top_title));
        // The intercepted next keeps chapter one on screen and resets the label, and chapter two's
        // count stays 90, so it never started.
        assertEquals(90, playnum("B1", 1));
        // 定时 10 分钟
        play.findViewById(R.id.play_controller_view_sleepmode_btn).performClick();
        ((AdapterView<?>) sleep.findViewById(R.id.sleep_mode_view_list_view)).performItemClick(null, 1, 1);
        idle();
        assertEquals("剩10分钟", text(play, R.id.play_controller_view_sleep_mode_text_view));
    }

    @Test
    public void likeCollectAndListenedMinutesGoToTheServer() throws Exception {
        playFirstChapter();
        PlayActivity play = openPlayer(R.id.book_play_view_chevronbtn);
        View zan = play.findViewById(R.id.play_zan_btn_zan_btn), collect = play.findViewById(R.id.play_collect_btn_collect_btn);
        // 先等两个按钮从服务器读到当前状态
        waitFor("zan and collect state", () -> drawable(play, R.id.play_zan_btn_zan_btn) == R.drawable.option_dianzan
                && drawable(play, R.id.play_collect_btn_collect_btn) != 0);
        zan.performClick();
        waitFor("zan", () -> drawable(play, R.id.play_zan_btn_zan_btn) == R.drawable.option_yidianzan);
        // A like adds one "audiozans" row and raises the book's zannum to 31; a second click
        // removes the row.
        assertEquals(1, server.store().where("audiozans", "userid", 1).size());
        assertEquals(31, server.store().first("audiobooks", "id", "B1").get("zannum").getAsInt());
        zan.performClick();
        waitFor("zan cancelled", () -> drawable(play, R.id.play_zan_btn_zan_btn) == R.drawable.option_dianzan);
        assertTrue(server.store().where("audiozans", "userid", 1).isEmpty());
        collect.performClick();
        waitFor("collect", () -> drawable(play, R.id.play_collect_btn_collect_btn) == R.drawable.option_yishoucang);
        assertEquals("B1", server.store().where("audiocollects", "userid", 1).get(0).get("bookid").getAsString());
        // 每播满 60 秒记一分钟：把已播的秒数拨到 59，不必真等一分钟
        java.lang.reflect.Field seconds = com.syvaria.listenbooklibrary.component.AudioPlayer.class.getDeclaredField("playTime");
        seconds.setAccessible(true);
        seconds.setInt(AudioEngine.getInstance().getPlayer(), 59);
        waitFor("listened minute", () -> server.store().where("audioplaytimes", "userid", 1).size() == 1);
        // The reported listening minute is tied to chapter one's audio id, B1A1.
        assertEquals("B1A1", server.store().where("audioplaytimes", "userid", 1).get(0).get("audioid").getAsString());
    }
}
