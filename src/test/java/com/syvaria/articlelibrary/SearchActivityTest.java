/*
 * Searches essays by keyword from the top search bar. The tests check that results come in pages
 * of five with a pager footer and a toast past the last page, that searching again on the result
 * screen reloads the same list and clears it when nothing matches, and that a click on the footer
 * opens nothing while a click on a row opens that essay.
 */
package com.syvaria.articlelibrary;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvaria.articlelibrary.Filter.ArticleList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 按关键字搜作文：结果分页；搜不到时清空列表并提示。 */
public class SearchActivityTest extends EssayScreens {

    /**
     * The same search bar ids are used on the main page and on the result screen, so this helper
     * works on both.
     */
    private static void search(Activity screen, String keyword) {
        ((TextView) screen.findViewById(R.id.top_search_edit)).setText(keyword);
        screen.findViewById(R.id.top_search_btn).performClick();
    }

    @Test
    public void keywordResultsComeInPages() {
        EssayMainActivity main = library();
        search(main, "的");
        SearchActivity result = next(main, SearchActivity.class);
        // The result screen's header shows the keyword.
        assertEquals("的", text(result.getWindow().getDecorView(), R.id.top_title_text_title_text));
        ArticleList list = result.findViewById(R.id.activity_search_result_essay_list);
        waitFor("page 1", () -> titles(list).size() == 5);
        assertEquals(Arrays.asList("我的好朋友", "难忘的一天", "运动会", "我们的学校", "我的爸爸"), titles(list));
        View pages = pager(list);
        assertEquals("1", text(pages, R.id.essay_list_bottom_current_number));
        assertEquals("2", text(pages, R.id.essay_list_bottom_all_number));

        // Page 2 holds the remaining three results; a further next-page click shows a toast, and
        // its text is checked right away with no waitFor.
        pages.findViewById(R.id.essay_list_bottom_next_page).performClick();
        waitFor("page 2", () -> titles(list).size() == 3);
        assertEquals(Arrays.asList("爷爷的菜园", "我的妈妈", "我的妈妈"), titles(list));
        pages.findViewById(R.id.essay_list_bottom_next_page).performClick();
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchWithNoMatchEmptiesTheList() {
        EssayMainActivity main = library();
        search(main, "妈妈");
        SearchActivity result = next(main, SearchActivity.class);
        ArticleList list = result.findViewById(R.id.activity_search_result_essay_list);
        waitFor("results", () -> titles(list).size() == 2);

        // Searching on the result screen starts no new screen; the existing list reloads in place.
        search(result, "恐龙"); // 在结果页上再搜，就地重搜
        waitFor("no match", () -> titles(list).isEmpty());
        assertEquals("搜索不到数据，请减少搜索项", ShadowToast.getTextOfLatestToast());
        // With no match, the list is emptied and the footer's total pages reads 0.
        assertEquals("0", text(pager(list), R.id.essay_list_bottom_all_number));
    }

    @Test
    public void tappingThePagerOpensNoEssayButARowDoes() {
        EssayMainActivity main = library();
        search(main, "的");
        SearchActivity result = next(main, SearchActivity.class);
        ArticleList list = result.findViewById(R.id.activity_search_result_essay_list);
        waitFor("page 1", () -> titles(list).size() == 5);

        // The footer is the adapter's last position; clicking that row, rather than its next-page
        // button, must start nothing.
        int footer = list.getAdapter().getCount() - 1; // 点在页码上，不在翻页按钮上
        list.performItemClick(pager(list), footer, footer);
        idle();
        assertNull(shadowOf(result).getNextStartedActivity());

        // Row 1 is the second essay of page 1, 难忘的一天.
        list.performItemClick(null, 1, 1);
        EssayDetailActivity detail = next(result, EssayDetailActivity.class);
        assertEquals("难忘的一天", text(detail.getWindow().getDecorView(), R.id.essay_detail_essay_content_essay_title));
    }
}
