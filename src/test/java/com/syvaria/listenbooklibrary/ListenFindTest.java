/*
 * Drives the listen-book home screen with Robolectric and checks how a user finds books: the
 * channels, the hot recommendations with their "more" page, the banner, keyword search, and one
 * channel's book list after sorting and filtering. Each test opens the home activity, clicks real
 * views, and then builds whichever activity the app started through next(), so each assertion
 * reads the screen the app actually launched. Steps inside a test build on each other, because
 * filters chosen earlier stay in force: the country pick narrows the two books left by the topic
 * filter down to one.
 */
package com.syvaria.listenbooklibrary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.view.main.ChnnelItem;
import com.syvaria.listenbooklibrary.view.main.ItemRecommend;
import com.syvaria.listenbooklibrary.view.subject.KindItemView;

import org.junit.Test;
import org.syvaria.teacherapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 找书：首页（轮播、频道、热门）、更多、搜索、频道页的筛选和排序 */
public class ListenFindTest extends ListenBase {

    @Test
    public void mainShowsBannerChannelsAndPopularBooks() {
        ListenMainActivity main = openListen();
        View root = main.getWindow().getDecorView();
        // Every channel label must sit on some ChnnelItem in the home view tree, and the label is
        // also the assertion message, so a failure names the missing channel.
        for (String ch : new String[]{"童话", "英语绘本", "国学", "活动"}) assertTrue(ch, find(root, ChnnelItem.class, ch) != null);
        // 热门推荐按播放量，首页只摆前 6 本；"更多"给全部
        ItemRecommend hot = find(root, ItemRecommend.class, "热门推荐");
        // Only the first two titles are compared, so later entries in the home block can change
        // without breaking this check.
        assertEquals(Arrays.asList("丑小鸭", "小王子"), texts(hot, new ArrayList<>()).subList(0, 2));
        hot.findViewById(R.id.item_recommend_more_text_view).performClick();
        MainMoreActivity more = next(main, MainMoreActivity.class);
        assertEquals("热门推荐", text(more, R.id.top_title_text_title_text));
        // The "more" page shows its total as text, so six books are expected here while the home
        // block showed only the leading ones.
        assertEquals("6", text(more, R.id.activity_main_more_all_num_text_view));
        AdapterView<?> grid = more.findViewById(R.id.activity_main_more_grid_view);
        // Position 1 is the second grid cell, and the launched detail intent must carry that book,
        // 小王子, as the serializable "book" extra.
        grid.performItemClick(null, 1, 1);
        assertEquals("小王子", ((Book) shadowOf(more).getNextStartedActivity().getSerializableExtra("book")).getName());
        // 轮播图第一张是书：点开书的详情
        ViewGroup banner = main.findViewById(R.id.book_img_player);
        // find is given a null label here, and the first SimpleDraweeView found inside the banner
        // is clicked as the first slide.
        find(banner, com.facebook.drawee.view.SimpleDraweeView.class, null).performClick();
        assertEquals("B1", ((Book) shadowOf(main).getNextStartedActivity().getSerializableExtra("book")).getId());
        // 网页频道不开界面
        find(root, ChnnelItem.class, "活动").performClick();
        // A web channel starts no activity, so the next started activity is null.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchBoxFindsBooksByKeyword() {
        ListenMainActivity main = openListen();
        main.findViewById(R.id.search_container_linear).performClick();
        EditText edit = main.findViewById(R.id.search_container_edit_text);
        View go = main.findViewById(R.id.search_container_edit_tv_search);
        // Input that is only whitespace produces a toast and no new screen, so next() is first
        // called after a real keyword.
        edit.setText("  ");
        go.performClick();
        assertEquals("请输入搜索内容", toast());
        edit.setText("安徒生");
        go.performClick();
        SearchActivity search = next(main, SearchActivity.class);
        assertEquals("安徒生", text(search, R.id.top_title_text_title_text));
        // The keyword 安徒生 matches exactly one book, and the count label reflects that.
        assertEquals("1", text(search, R.id.activity_search_result_num_text));
        assertEquals(Arrays.asList("丑小鸭"), names(search.findViewById(R.id.activity_search_grid_view)));
        edit.setText("没有这本书");
        go.performClick();
        SearchActivity none = next(main, SearchActivity.class);
        // With no match, the "none" text is shown and the whole result block is hidden, not just
        // emptied.
        assertEquals(View.VISIBLE, none.findViewById(R.id.activity_search_zanwu_text).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.activity_search_result_linear).getVisibility());
    }

    @Test
    public void channelListsItsBooksFilteredAndSorted() {
        ListenMainActivity main = openListen();
        find(main.getWindow().getDecorView(), ChnnelItem.class, "童话").performClick();
        SubjectActivity subject = next(main, SubjectActivity.class);
        ListView list = subject.findViewById(R.id.activity_subject_book_book_list_view);
        // The channel's books load asynchronously, so the wait covers both the adapter being set
        // and the three rows arriving before the order is asserted.
        waitFor("channel books", () -> list.getAdapter() != null && names(list).size() == 3);
        assertEquals(Arrays.asList("小王子", "丑小鸭", "龟兔赛跑"), names(list));
        View root = subject.getWindow().getDecorView();
        // 排序：播放量最高
        KindItemView sort = find(root, KindItemView.class, "排序");
        sort.performClick();
        ListView sorts = (ListView) sort.getPopupWindow().getContentView().findViewById(R.id.sort_list_view_listview);
        // Position 3 of the sort popup is the play-count sort, and after idle() 丑小鸭 moves ahead of
        // 小王子 while 龟兔赛跑 stays last.
        sorts.performItemClick(null, 3, 3);
        idle();
        assertEquals(Arrays.asList("丑小鸭", "小王子", "龟兔赛跑"), names(list));
        // 题材（多选）选"成长""寓言"，确定后重新检索
        KindItemView topic = find(root, KindItemView.class, "题材");
        topic.performClick();
        View pop = topic.getPopupWindow().getContentView();
        AdapterView<?> grid = pop.findViewById(R.id.category_pop_grid_view);
        // Positions 2 and 3 toggle two topics in the multi-select grid; nothing is re-queried
        // until the confirm button is clicked.
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 3, 3);
        pop.findViewById(R.id.category_pop_confirm_btn).performClick();
        waitFor("filtered", () -> names(list).size() == 2);
        assertEquals(Arrays.asList("丑小鸭", "龟兔赛跑"), names(list));
        // 国家（单选）再选"中国"
        KindItemView country = find(root, KindItemView.class, "国家");
        country.performClick();
        ((AdapterView<?>) country.getPopupWindow().getContentView()).performItemClick(null, 1, 1);
        // The sort order and topic filter still apply, so picking country position 1 leaves only
        // 龟兔赛跑.
        waitFor("filtered", () -> names(list).size() == 1);
        assertEquals(Arrays.asList("龟兔赛跑"), names(list));
    }
}
