/*
 * Browses the essay library from its main page through three paths: a column opens a subject's
 * issues and then one issue's essays; a school column and a label grid item open paged, filterable
 * article lists; the recent link opens a list that needs no loading. The tests share the
 * EssayScreens helpers for navigation, filtering and reading titles and pager footers, and each
 * waits for the asynchronous lists before it checks them.
 */
package com.syvaria.articlelibrary;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.articlelibrary.Filter.ArticleList;
import com.syvaria.articlelibrary.Filter.FilterBtn;
import com.syvaria.articlelibrary.Filter.OkConditionBtn;
import com.syvaria.articlelibrary.Filter.ResetConditionBtn;
import com.syvaria.articlelibrary.bean.Issue;
import com.syvaria.articlelibrary.view.ItemSimpleEssayListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** 浏览作文库：首页栏目、题目、一个题目的作文；学校、标签页的筛选、重置和翻页；最新作文。 */
public class EssayBrowseTest extends EssayScreens {

    /**
     * Like titles in EssayScreens, but it keeps Issue items only, so the subject list's other rows
     * are skipped.
     */
    private static List<String> issues(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        Adapter a = list.getAdapter();
        for (int k = 0; k < a.getCount(); k++) if (a.getItem(k) instanceof Issue) out.add(((Issue) a.getItem(k)).getTitle());
        return out;
    }

    @Test
    public void subjectIssueAndItsEssays() {
        EssayMainActivity main = library();
        AdapterView<?> columns = main.findViewById(R.id.activity_essay_main_top_grid_view);
        // The main page should show four top columns and three type grid items once library()
        // returns.
        assertEquals(4, columns.getAdapter().getCount());
        assertEquals(3, ((AdapterView<?>) main.findViewById(R.id.type_grid_view)).getAdapter().getCount());
        assertEquals("我的好朋友", text(find(main.findViewById(R.id.simple_essay_list_view), ItemSimpleEssayListView.class, null),
                R.id.item_simple_title));

        // Column 0 leads to a subject screen whose list holds issues, not articles.
        columns.performItemClick(null, 0, 0); // 裤兜作文
        SubjectActivity subject = next(main, SubjectActivity.class);
        AdapterView<?> list = subject.findViewById(R.id.activity_label_essay_list);
        waitFor("issues", () -> issues(list).size() == 2);
        assertEquals(Arrays.asList("我的 妈妈", "难忘的一件事"), issues(list));

        // Filtering by genre reloads the list; only one of the two issues is expected to remain.
        filter(subject.getWindow().getDecorView(), "体裁", "写人");
        waitFor("filtered issues", () -> issues(list).size() == 1);
        assertEquals("我的 妈妈", issues(list).get(0));

        list.performItemClick(null, 0, 0);
        IssueActivity issue = next(subject, IssueActivity.class);
        // The issue header shows the title without the space that the list row had.
        assertEquals("我的妈妈", text(issue.getWindow().getDecorView(), R.id.top_title_text_title_text));
        ArticleList essays = issue.findViewById(R.id.activity_issue_essay_list);
        waitFor("the issue's essays", () -> titles(essays).size() == 2);
        assertEquals("王芳", ((com.syvaria.articlelibrary.bean.Article) essays.getAdapter().getItem(0)).getAuthor());
        // The footer's total-pages field reads 1 for this issue's two essays.
        assertEquals("1", text(pager(essays), R.id.essay_list_bottom_all_number));
    }

    @Test
    public void schoolPagesAndLabelFilterWithReset() {
        EssayMainActivity main = library();
        AdapterView<?> columns = main.findViewById(R.id.activity_essay_main_top_grid_view);
        // Column 2 is a school entry, not a subject, so a SchoolActivity is expected.
        columns.performItemClick(null, 2, 2); // 星河实验小学
        SchoolActivity school = next(main, SchoolActivity.class);
        ArticleList list = school.findViewById(R.id.school_article_list);
        // Page 1 holds 5 essays and the footer reports 2 pages; page 2 then holds the one
        // remaining essay.
        waitFor("page 1", () -> titles(list).size() == 5);
        View pages = pager(list);
        assertEquals("2", text(pages, R.id.essay_list_bottom_all_number));
        // The pages view is the footer built before paging; its current number is read again after
        // page 2 loads.
        pages.findViewById(R.id.essay_list_bottom_next_page).performClick();
        waitFor("page 2", () -> titles(list).size() == 1);
        assertEquals(Arrays.asList("我的妈妈"), titles(list));
        assertEquals("2", text(pages, R.id.essay_list_bottom_current_number));
        // back() closes the school screen and resumes main, so the type grid can be clicked next.
        back();

        ((AdapterView<?>) main.findViewById(R.id.type_grid_view)).performItemClick(null, 0, 0); // 亲情
        LabelActivity label = next(main, LabelActivity.class);
        ArticleList essays = label.findViewById(R.id.activity_label_essay_list);
        waitFor("亲情", () -> titles(essays).size() == 4);
        View screen = label.getWindow().getDecorView();
        // Filters stack: 500字 leaves one essay, and adding the 母爱 category on top of it leaves
        // none.
        filter(screen, "筛选", "500字");
        waitFor("500字", () -> titles(essays).size() == 1);
        assertEquals("我的爸爸", titles(essays).get(0));
        filter(screen, "分类", "母爱");
        waitFor("母爱 500字", () -> titles(essays).isEmpty());
        // Reset is reached by reopening the same filter popup; only Reset and then OK are clicked,
        // and the full four essays must come back.
        find(screen, FilterBtn.class, "筛选").performClick();
        find(popup(), ResetConditionBtn.class, null).performClick();
        find(popup(), OkConditionBtn.class, null).performClick();
        waitFor("reset", () -> titles(essays).size() == 4);
    }

    @Test
    public void recentEssaysComeInTheIntent() {
        EssayMainActivity main = library();
        main.findViewById(R.id.activity_essay_main_recent_text_view).performClick();
        RecentArticleActivity recent = next(main, RecentArticleActivity.class);
        ListView list = recent.findViewById(R.id.activity_recent_article_article_list_view);
        // The recent list is read right away with no waitFor, so its essays must already be in
        // place when the screen is set up.
        assertEquals(9, titles(list).size());
        // The adapter count equals the title count, so there is no footer row after the nine
        // articles.
        assertEquals(9, list.getAdapter().getCount()); // 没有翻页的页脚
        assertEquals("最新作文", ((TextView) recent.findViewById(R.id.top_title_text_title_text)).getText().toString());
    }
}
