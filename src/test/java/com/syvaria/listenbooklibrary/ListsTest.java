/*
 * Tests the favorites list and the recent-plays list, together with their shared batch-management
 * screen, against the test server's store and the play-record cache. Favorites are seeded straight
 * into the "audiocollects" table with controlled timestamps, while recent plays come from actually
 * starting a chapter. Each test opens its list from the home menu, checks the order, then drives
 * CollectManagerActivity to delete or collect in bulk. managerDone returns to the list screen,
 * which must then show what the server or the cache now holds.
 */
package com.syvaria.listenbooklibrary;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.util.PlayRecordCache;
import com.syvaria.listenbooklibrary.view.piliang.ItemFunction;

import org.junit.Test;
import org.syvaria.teacherapp.R;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的收藏、最近播放，及其批量管理 */
public class ListsTest extends ListenBase {

    /** 首页右上角菜单里的一项 */
    private <T extends Activity> T fromMenu(ListenMainActivity main, int item, Class<T> type) {
        // The top-right icon opens a popup menu, item selects one of its entries, and the activity
        // returned is the one the app launched in response.
        main.findViewById(R.id.activity_listen_main_top_right_img).performClick();
        popup(item).performClick();
        return next(main, type);
    }

    private CollectManagerActivity manage(Activity from) {
        // Both list screens use the same batch-management entry id, so this helper serves
        // favorites and recent plays alike.
        from.findViewById(R.id.piliangguanli_container_linear).performClick();
        return next(from, CollectManagerActivity.class);
    }

    private void collected(String bookid, String when) {
        JsonObject c = new JsonObject();
        c.addProperty("userid", 1);
        c.addProperty("bookid", bookid);
        // The "old" row is backdated by 86400000 ms, one day, and any other value stamps the
        // current time, so B1 collected as "new" is newer than B4.
        c.addProperty("createtime", System.currentTimeMillis() - ("old".equals(when) ? 86400000L : 0));
        server.store().add("audiocollects", c);
    }

    @Test
    public void collectedBooksAreListedSortedAndUncollectedInBatch() {
        collected("B4", "old");
        collected("B1", "new");
        ListenMainActivity main = openListen();
        BookCollectActivity collects = fromMenu(main, R.id.main_pop_my_collect_linear, BookCollectActivity.class);
        ListView list = collects.findViewById(R.id.activity_book_collect_list_view);
        waitFor("collects", () -> list.getAdapter() != null && names(list).size() == 2);
        // The default order is newest first: 小王子 (B1, now) comes before 龟兔赛跑 (B4, a day earlier).
        assertEquals(Arrays.asList("小王子", "龟兔赛跑"), names(list));
        collects.findViewById(R.id.top_right_btn_right).performClick();
        // Sorting by name swaps the two titles, and sorting by time in the next step restores the
        // newest-first order.
        popup(R.id.collect_pop_name_linear).performClick();
        assertEquals(Arrays.asList("龟兔赛跑", "小王子"), names(list));
        collects.findViewById(R.id.top_right_btn_right).performClick();
        popup(R.id.collect_pop_time_linear).performClick();
        assertEquals(Arrays.asList("小王子", "龟兔赛跑"), names(list));
        // 批量：不选就点删除只提示；选第一本删除即取消收藏
        CollectManagerActivity manager = manage(collects);
        find(manager.getWindow().getDecorView(), ItemFunction.class, "删除").performClick();
        // Pressing delete with nothing checked only shows a toast and sends nothing to the server.
        assertEquals("请先进行选择", toast());
        ListView rows = manager.findViewById(R.id.activity_book_manager_list_view);
        // The first row is B1 in time order, so after the delete only B4 remains for user 1 on the
        // server.
        rows.getChildAt(0).findViewById(R.id.item_collect_manager_check_box).performClick();
        find(manager.getWindow().getDecorView(), ItemFunction.class, "删除").performClick();
        waitFor("uncollected", () -> "取消收藏".equals(toast()));
        assertEquals("B4", server.store().where("audiocollects", "userid", 1).get(0).get("bookid").getAsString());
        assertEquals(1, server.store().where("audiocollects", "userid", 1).size());
        // Back on the favorites screen the list is expected to show only the remaining book.
        managerDone(collects, manager);
        assertEquals(Arrays.asList("龟兔赛跑"), names(list));
    }

    @Test
    public void recentPlaysAreListedCollectedAndDeletedInBatch() {
        audioFiles();
        ListenMainActivity main = openListen();
        BookActivity book = openBook(main, "小王子");
        book.findViewById(R.id.book_title_part_play_btn).performClick();
        // Playback adds the book to PlayRecordCache, and the wait ends once exactly one record
        // exists.
        waitFor("played", () -> PlayRecordCache.recordBooks().size() == 1);
        RecentPlayActivity recent = fromMenu(main, R.id.main_pop_recent_play_linear, RecentPlayActivity.class);
        ListView list = recent.findViewById(R.id.activity_recent_play_list_view);
        assertEquals(Arrays.asList("小王子"), names(list));
        // 没有界面打开最近播放管理：按它的 actionStart 打开，列出同样的书
        RecentManagerActivity.actionStart(recent, PlayRecordCache.recordBooks());
        assertEquals(Arrays.asList("小王子"), names(next(recent, RecentManagerActivity.class).findViewById(R.id.activity_recent_manager_list_view)));
        // 两本书时：行里有播放数；勾上第一本，这一行换给第二本时不带勾，换回来还勾着
        ArrayList<Book> two = new ArrayList<>(PlayRecordCache.recordBooks());
        Book other = new Book();
        other.setId("B4");
        other.setName("龟兔赛跑");
        two.add(other);
        RecentManagerActivity.actionStart(recent, two);
        ListView rows = next(recent, RecentManagerActivity.class).findViewById(R.id.activity_recent_manager_list_view);
        // Row 0 is built by calling getView with no recycled view; the same view is then passed
        // back for position 1 and position 0 to check that the checked state follows the position
        // and not the recycled view.
        View row = rows.getAdapter().getView(0, null, rows);
        // The row's play-count text must equal the Book's playnum as a string.
        assertEquals(String.valueOf(two.get(0).getPlaynum()), text(row, R.id.item_recent_manager_play_num_text_view));
        row.findViewById(R.id.item_recent_manager_check_box).performClick();
        assertFalse(((CheckBox) rows.getAdapter().getView(1, row, rows).findViewById(R.id.item_recent_manager_check_box)).isChecked());
        assertTrue(((CheckBox) rows.getAdapter().getView(0, row, rows).findViewById(R.id.item_recent_manager_check_box)).isChecked());
        // 批量：全选，收藏，再从最近播放里删除
        CollectManagerActivity manager = manage(recent);
        // The header checkbox selects every row at once.
        manager.findViewById(R.id.activity_book_manager_check_box).performClick();
        find(manager.getWindow().getDecorView(), ItemFunction.class, "收藏").performClick();
        waitFor("collected", () -> "收藏成功".equals(toast()));
        // Collecting all rows stores B1 in the user's favorites on the server.
        assertEquals("B1", server.store().where("audiocollects", "userid", 1).get(0).get("bookid").getAsString());
        find(manager.getWindow().getDecorView(), ItemFunction.class, "删除").performClick();
        assertEquals("删除最近播放成功", toast());
        // Deleting from recent plays empties the cache, and after managerDone the list view has no
        // rows.
        assertTrue(PlayRecordCache.recordBooks().isEmpty());
        managerDone(recent, manager);
        assertTrue(names(list).isEmpty());
    }
}
