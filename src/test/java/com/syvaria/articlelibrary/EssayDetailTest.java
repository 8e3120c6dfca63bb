/*
 * Reads one essay, A1, reached by searching a keyword and opening the single result. The tests
 * check that opening it updates the read count, that comments, votes and collects show on screen
 * and show up as rows in the server store, that sharing adds an entry to ShareAction.SHARED and a
 * shares row, and that the same-title and related lists load. The rows() helper reads the store
 * directly, so each UI action is checked against what was stored.
 */
package com.syvaria.articlelibrary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvaria.articlelibrary.view.ItemSimpleEssayListView;
import com.syvaria.articlelibrary.view.VoteItemView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 读一篇作文（《我的妈妈》A1，从搜索结果点开）：阅读数、评论、投票、收藏、分享、同题和相关作文。 */
public class EssayDetailTest extends EssayScreens {

    /**
     * Goes through the search screen rather than opening the detail screen directly, so the detail
     * screen receives the intent the result list builds.
     */
    private EssayDetailActivity open() {
        EssayMainActivity main = library();
        ((TextView) main.findViewById(R.id.top_search_edit)).setText("会笑的眼睛");
        main.findViewById(R.id.top_search_btn).performClick();
        SearchActivity result = next(main, SearchActivity.class);
        ListView list = result.findViewById(R.id.activity_search_result_essay_list);
        waitFor("result", () -> titles(list).size() == 1);
        list.performItemClick(null, 0, 0);
        return next(result, EssayDetailActivity.class);
    }

    /**
     * Picks the store rows for one article; a userId of 0 matches rows from every user, any other
     * value keeps only that user's rows.
     */
    private List<JsonObject> rows(String table, String articleId, int userId) {
        return server.store().rows(table).stream().filter(r -> articleId.equals(r.get("articleid").getAsString())
                && (userId == 0 || r.get("userid").getAsInt() == userId)).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void readingCountsAndCommentsArePosted() {
        EssayDetailActivity detail = open();
        JsonObject a1 = server.store().first("articles", "ident", "A1");
        // The article row is read live from the store, so this waits until its readnum has reached
        // 121.
        waitFor("read counted", () -> a1.get("readnum").getAsInt() == 121);
        assertEquals("我的妈妈", text(detail.getWindow().getDecorView(), R.id.essay_detail_essay_content_essay_title));
        ViewGroup comments = detail.findViewById(R.id.activity_essay_detail_comment_list_view);
        // The comment list starts with two existing comments.
        waitFor("comments", () -> comments.getChildCount() == 2);
        assertEquals("细节描写很生动。", text(comments.getChildAt(0), R.id.item_essay_detail_comment_content));

        ((TextView) detail.findViewById(R.id.essay_detail_comment_user_edit_text)).setText("  结尾很感人  ");
        detail.findViewById(R.id.essay_detail_comment_user_fabu).performClick();
        waitFor("comment posted", () -> comments.getChildCount() == 3);
        // New comments appear at index 0, ahead of the older ones.
        assertEquals("结尾很感人", text(comments.getChildAt(0), R.id.item_essay_detail_comment_content));
        assertEquals("王丽", text(comments.getChildAt(0), R.id.item_essay_detail_comment_user_name));
        // User 1 is the logged-in teacher; exactly one comment row from them must exist for A1.
        List<JsonObject> mine = rows("articlecomments", "A1", 1);
        assertEquals(1, mine.size());
        assertEquals("结尾很感人", mine.get(0).get("content").getAsString());
    }

    @Test
    public void voteAndCollectToggle() {
        EssayDetailActivity detail = open();
        ViewGroup good = detail.findViewById(R.id.vote_good_layout);
        // There are two good vote options and one bad one.
        waitFor("votes", () -> good.getChildCount() == 2);
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.vote_bad_layout)).getChildCount());
        VoteItemView best = find(good, VoteItemView.class, "写得真好");
        assertEquals("2", text(best, R.id.item_essay_detail_vote_number));
        // A vote toggles: the first click raises the count from 2 to 3 and stores one vote row,
        // and the second lowers it back and deletes the row.
        best.performClick();
        waitFor("voted", () -> text(best, R.id.item_essay_detail_vote_number).equals("3"));
        assertEquals(1, rows("articlevotes", "A1", 1).size());
        best.performClick();
        waitFor("vote taken back", () -> text(best, R.id.item_essay_detail_vote_number).equals("2"));
        assertTrue(rows("articlevotes", "A1", 1).isEmpty());

        ImageView collect = detail.findViewById(R.id.collection_btn_collect_btn);
        // The collect button's image is only set after the collect state loads, so clicking
        // earlier could act on an unknown state.
        waitFor("collect state shown", () -> collect.getDrawable() != null);
        collect.performClick();
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows("articlecollects", "A1", 1).size());
        // The article's collectnum in the store must read 9 after collecting.
        assertEquals(9, server.store().first("articles", "ident", "A1").get("collectnum").getAsInt());
        collect.performClick();
        waitFor("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows("articlecollects", "A1", 1).isEmpty());
    }

    @Test
    public void shareCountsAndRelatedEssays() {
        EssayDetailActivity detail = open();
        // SHARED can hold entries from earlier tests, so the size is recorded first and the new
        // share is read at that index.
        int shared = ShareAction.SHARED.size();
        detail.findViewById(R.id.article_share_btn_share_btn).performClick();
        waitFor("shared", () -> ShareAction.SHARED.size() == shared + 1);
        assertTrue(ShareAction.SHARED.get(shared).getTitle().contains("第1篇佳作《我的妈妈》"));
        // Sharing also stores one shares row for user 1.
        waitFor("share counted", () -> server.store().where("shares", "userid", 1).size() == 1);

        View sameTitle = detail.findViewById(R.id.essay_detail_simple_list_view);
        // The same-title list holds one other essay, whose date is checked.
        waitFor("same title", () -> ((ViewGroup) sameTitle).getChildCount() == 1);
        assertEquals("2024-04-01", text(find(sameTitle, ItemSimpleEssayListView.class, null), R.id.item_simple_date));

        detail.findViewById(R.id.recommend_article_more).performClick();
        RecommendActivity more = next(detail, RecommendActivity.class);
        ListView list = more.findViewById(R.id.recommend_article_list);
        // The "more" link opens RecommendActivity, which must list six related essays in this
        // order.
        waitFor("related", () -> titles(list).size() == 6);
        assertEquals(Arrays.asList("我的妈妈", "我的好朋友", "难忘的一天", "我的爸爸", "爷爷的菜园", "春天来了"), titles(list));
    }
}
