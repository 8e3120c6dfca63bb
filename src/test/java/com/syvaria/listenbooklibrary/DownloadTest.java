/*
 * Checks audio downloading from the book screen through to My Downloads. download() selects all of
 * a book's audios in AudioManagerActivity and starts them, after which DownloadCache tracks
 * downloading and downloaded audios. Completion callbacks arrive only as the main looper advances,
 * so waitDownloads advances it 200 ms on each poll. One test lets both downloads finish and
 * deletes them in batch. The other opens My Downloads before any callback, deletes the
 * still-queued pair and confirms nothing reappears afterwards.
 */
package com.syvaria.listenbooklibrary;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.util.DownloadCache;
import com.syvaria.listenbooklibrary.view.download.DownloadedView;
import com.syvaria.listenbooklibrary.view.piliang.ItemFunction;

import org.junit.Before;
import org.junit.Test;
import org.syvaria.teacherapp.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 下载音频：书页选音频下载（FileDownloader 从替身服务器取文件），我的下载，批量删除 */
public class DownloadTest extends ListenBase {

    /**
     * 宿主的部分：音频主机的名字解析到替身服务器（代理设置），FileDownloader 的下载服务可绑定，
     * 存储有空间。
     */
    @Before
    public void downloadHost() {
        // Only requests whose host equals this name are routed through hostOnStandin.
        hostOnStandin("audio.sample-host.example"::equals);
    }

    /** 等下载的回调（它们按 FileDownloader 的间隔延后送到主线程） */
    private void waitDownloads(String what, java.util.function.BooleanSupplier done) {
        waitFor(what, () -> {
            // Each poll advances the main looper by 200 ms, so queued download callbacks run
            // before done is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    /** 首页点书，书页点下载，全选要下载的音频并开始 */
    private ListenMainActivity download(String bookName) {
        ListenMainActivity main = openListen();
        BookActivity book = openBook(main, bookName);
        book.findViewById(R.id.activity_audiobook_downloadimg).performClick();
        AudioManagerActivity manager = next(book, AudioManagerActivity.class);
        assertEquals(bookName, text(manager, R.id.activity_audio_manager_toptitle));
        manager.findViewById(R.id.activity_audio_manager_downloadtext).performClick();
        // Tapping download with nothing selected only toasts; the select-all checkbox then picks
        // both audios.
        assertEquals("请选择要下载的音频哦", toast());
        manager.findViewById(R.id.activity_audio_manager_downloadcheckbox).performClick();
        manager.findViewById(R.id.activity_audio_manager_downloadtext).performClick();
        assertEquals("2个音频开始下载", toast());
        // The manager screen finishes itself once the downloads start.
        assertTrue(manager.isFinishing());
        return main;
    }

    private MyDownLoadActivity myDownloads(ListenMainActivity main) {
        main.findViewById(R.id.activity_listen_main_top_right_img).performClick();
        // My Downloads is reached from the top-right menu's popup.
        popup(R.id.main_pop_download_linear).performClick();
        return next(main, MyDownLoadActivity.class);
    }

    @Test
    public void chosenAudiosDownloadOneAfterAnotherAndShowInMyDownloads() {
        ListenMainActivity main = download("小王子");
        DownloadCache cache = DownloadCache.getInstance();
        // Both audios finishing moves them to the downloaded list, in chapter order.
        waitDownloads("downloads", () -> cache.getDownloadedAudios().size() == 2);
        assertEquals(Arrays.asList("第一章 蟒蛇的画", "第二章 画只羊"), cache.getDownloadedAudios().stream().map(Audio::getName).collect(Collectors.toList()));
        assertTrue(cache.getDownloadingAudios().isEmpty());
        assertEquals(Audio.DownloadState.DOWNLOADED, cache.getDownloadedAudios().get(0).getDownloadState());
        MyDownLoadActivity mine = myDownloads(main);
        // names keeps only Book items, so the downloaded list shows one book for its two audios.
        assertEquals(Arrays.asList("小王子"), names(mine.findViewById(R.id.downloaded_view_listview)));
        // With nothing left downloading, the downloading list is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.downloading_view_listview).getVisibility());
        // 已下载页的批量管理：全选后删除下载
        mine.findViewById(R.id.piliangguanli_container_linear).performClick();
        CollectManagerActivity batch = next(mine, CollectManagerActivity.class);
        batch.findViewById(R.id.activity_book_manager_check_box).performClick();
        // The delete action is the ItemFunction whose visible text matches.
        find(batch.getWindow().getDecorView(), ItemFunction.class, "删除").performClick();
        assertEquals("下载音频删除成功", toast());
        // Deleting clears the audios and also the book list in the cache.
        assertTrue(cache.getDownloadedAudios().isEmpty() && cache.getBooks().isEmpty());
        // Hands the batch screen's result back to My Downloads so that it refreshes and shows the
        // empty hint.
        managerDone(mine, batch);
        assertEquals(View.VISIBLE, find(mine.getWindow().getDecorView(), DownloadedView.class, null).findViewById(R.id.no_download_hint).getVisibility());
    }

    @Test
    public void queuedDownloadsAreStoppedAndDeletedInBatch() {
        ListenMainActivity main = download("丑小鸭");
        // 完成的回调还没送到主线程：两个都在"下载中"
        MyDownLoadActivity mine = myDownloads(main);
        ListView downloading = mine.findViewById(R.id.downloading_view_listview);
        // Both audios are still listed as downloading because no completion callback has been
        // delivered yet.
        assertEquals(2, downloading.getAdapter().getCount());
        // The right frame switches the pager to the downloading page, after which the batch button
        // reads as batch delete.
        mine.findViewById(R.id.view_pager_util_right_frame).performClick();
        idle();
        assertEquals("批量删除", text(mine, R.id.piliangguanli_container_textview));
        mine.findViewById(R.id.piliangguanli_container_linear).performClick();
        BatchAudioManagerActivity batch = next(mine, BatchAudioManagerActivity.class);
        assertEquals(2, ((ListView) batch.findViewById(R.id.activity_batch_audio_manager_listview)).getAdapter().getCount());
        batch.findViewById(R.id.activity_batch_audio_manager_checkbox).performClick();
        batch.findViewById(R.id.activity_batch_audio_manager_deletetext).performClick();
        assertEquals("2个音频已删除", toast());
        assertTrue(batch.isFinishing());
        // 停下的下载不再回来
        waitDownloads("late callbacks", () -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(DownloadCache.getInstance().getDownloadingAudios().isEmpty());
        assertTrue(DownloadCache.getInstance().getDownloadedAudios().isEmpty());
    }
}
