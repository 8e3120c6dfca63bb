/*
 * Exercises the audiobook screen reached from the listen home. openBook picks a title from the
 * home list and waits until the detail tab's comment count view exists. One test walks the audio
 * list, the detail and related tabs, the collect toggle in the popup menu and sharing. It checks
 * both visible text and rows written to the server store for user 1. The other test fills in the
 * comment form and checks that the book's counts and the all-comments screen include the new
 * comment.
 */
package com.syvaria.listenbooklibrary;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hedgehog.ratingbar.RatingBar;
import com.syvaria.listenbooklibrary.view.comment.CommentBottom;

import org.junit.Test;
import org.syvaria.teacherapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 一本书：音频、详情与点评、相关和猜你喜欢、收藏、分享；写点评 */
public class BookTest extends ListenBase {

    /** 首页点"小王子"，等点评到齐 */
    private BookActivity openBook() {
        // The base openBook only waits for audios; this also waits for the comment count view,
        // which appears once the detail content is built.
        BookActivity book = openBook(openListen(), "小王子");
        waitFor("comments", () -> book.findViewById(R.id.detail_comment_bottom_comment_num_text_view) != null);
        return book;
    }

    private List<JsonObject> rows(String table) {
        // Rows of the table owned by user id 1, the id under which this user's comments are also
        // saved.
        return server.store().where(table, "userid", 1);
    }

    @Test
    public void bookShowsAudiosDetailsAndRelatedBooksAndIsCollectedAndShared() {
        BookActivity book = openBook();
        assertEquals("小王子", text(book, R.id.activity_book_title_text_view));
        assertEquals(3, audios(book).getAdapter().getCount());
        // Only two chapter titles are required among the visible texts, although the adapter holds
        // three audios.
        assertTrue(texts(audios(book), new ArrayList<>()).containsAll(Arrays.asList("第一章 蟒蛇的画", "第二章 画只羊")));
        // 详情：两条点评，一条好评
        book.findViewById(R.id.activity_book_xiangqing).performClick();
        assertEquals("2", text(book, R.id.detail_comment_bottom_comment_num_text_view));
        // One good comment out of two gives 50.
        assertEquals("50", text(book, R.id.detail_comment_view_good_percent_text_view));
        // 相关：同类的书按播放量；猜你喜欢：没收藏的书按点赞数
        book.findViewById(R.id.activity_book_xiangguan).performClick();
        // The two grids load separately. Waiting for two same-category titles and three liked
        // titles avoids asserting on a half-filled grid.
        waitFor("related books", () -> texts(book.findViewById(R.id.book_relative_view_same_grid_layout), new ArrayList<>()).size() == 2
                && texts(book.findViewById(R.id.book_relative_view_like_grid_layout), new ArrayList<>()).size() == 3);
        assertEquals(Arrays.asList("丑小鸭", "龟兔赛跑"), texts(book.findViewById(R.id.book_relative_view_same_grid_layout), new ArrayList<>()));
        assertEquals(Arrays.asList("龟兔赛跑", "丑小鸭", "Brown Bear, Brown Bear"), texts(book.findViewById(R.id.book_relative_view_like_grid_layout), new ArrayList<>()));
        // 菜单里收藏，再点取消
        book.findViewById(R.id.activity_book_menu_btn).performClick();
        popup(R.id.book_pop_window_collect_linear).performClick();
        waitFor("collect", () -> "收藏成功".equals(toast()));
        // Collecting writes one audiocollects row and raises book B1's collectnum to 16.
        assertEquals(1, rows("audiocollects").size());
        assertEquals("已收藏", ((TextView) popup(R.id.book_pop_window_collect_text)).getText().toString());
        assertEquals(16, server.store().first("audiobooks", "id", "B1").get("collectnum").getAsInt());
        book.findViewById(R.id.activity_book_menu_btn).performClick();
        // Tapping the same popup entry again toggles the collection off and removes the row.
        popup(R.id.book_pop_window_collect_linear).performClick();
        waitFor("cancel", () -> "已取消收藏".equals(toast()));
        assertTrue(rows("audiocollects").isEmpty());
        // 分享：先问已分享几次，再记一次
        book.findViewById(R.id.book_activity_share_share_img).performClick();
        // The share records a shares row for the user, typed "book".
        waitFor("share", () -> rows("shares").size() == 1);
        assertEquals("book", rows("shares").get(0).get("type").getAsString());
    }

    /**
     * A submission needs both a score and non-blank text. Whitespace alone is refused, and so is a
     * score with empty text; only the third try is stored.
     */
    @Test
    public void commentNeedsScoreAndTextThenShowsOnTheBook() {
        BookActivity book = openBook();
        book.findViewById(R.id.activity_book_xiangqing).performClick();
        book.findViewById(R.id.detail_comment_view_dian_ping_text_view).performClick();
        CommentActivity comment = next(book, CommentActivity.class);
        EditText edit = comment.findViewById(R.id.activity_comment_edit_text);
        View submit = comment.findViewById(R.id.activity_comment_submit_btn);
        edit.getText().append("   ");
        submit.performClick();
        assertEquals("请打分并输入评论内容", toast());
        // 点第 4 颗星 = 8 分；没有文字仍被拒
        RatingBar rating = comment.findViewById(R.id.item_comment_list_view_rating_bar);
        // The bar must be laid out, otherwise a touch x computed from its width would be 0.
        assertTrue(rating.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // 0.7 of the width lies in the fourth fifth of the bar, between 0.6 and 0.8, so the fourth
        // star is hit.
        rating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rating.getWidth() * 0.7f, 5, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, rating.getWidth() * 0.7f, 5, 0));
        edit.getText().clear();
        submit.performClick();
        assertEquals("请打分并输入评论内容", toast());
        // Neither refused attempt reached the server: B1 still has only its two earlier comments.
        assertEquals(2, server.store().where("audiocomments", "bookid", "B1").size());
        edit.getText().append("小王子和狐狸那段最好听");
        submit.performClick();
        // The comment screen finishes itself after a successful submit, which marks the post as
        // done.
        waitFor("comment", () -> comment.isFinishing());
        List<JsonObject> saved = server.store().where("audiocomments", "bookid", "B1");
        // The newest comment is taken as the last row returned for B1.
        JsonObject mine = saved.get(saved.size() - 1);
        assertEquals(8, mine.get("score").getAsInt());
        assertEquals("小王子和狐狸那段最好听", mine.get("comment").getAsString());
        assertEquals(1, mine.get("userid").getAsInt());
        // 书的详情页加上这条：3 条，2 条好评
        idle();
        assertEquals("3", text(book, R.id.detail_comment_bottom_comment_num_text_view));
        // With two good comments out of three, 2/3 = 66.6 is shown as 66, so the percentage is
        // truncated rather than rounded.
        assertEquals("66", text(book, R.id.detail_comment_view_good_percent_text_view));
        // 全部点评页从服务器读到 3 条
        find(book.findViewById(R.id.activity_book_view_pager), CommentBottom.class, null).performClick();
        AllCommentActivity all = next(book, AllCommentActivity.class);
        waitFor("all comments", () -> "3".equals(text(all, R.id.activity_all_comment_all_num_text_view)));
        assertEquals("2", text(all, R.id.activity_all_comment_good_num_text_view));
        assertEquals("小王子-点评", text(all, R.id.top_title_text));
        assertTrue(texts(all.findViewById(R.id.activity_all_comment_list_view), new ArrayList<>()).contains("小王子和狐狸那段最好听"));
    }
}
