/*
 * Drives the teacher's collect folder, entered from the My page: it waits for the three collected
 * essays in their starting order, re-sorts them with a picked sort option, narrows them with a
 * filter, and opens the one remaining row. Each step checks the list through the shared titles
 * helper, which counts only Article adapter items.
 */
package com.syvaria.articlelibrary;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvaria.articlelibrary.Filter.FilterBtn;
import com.syvaria.articlelibrary.view.SortListView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** 教师的收藏夹（“我的”页进入）：最近收藏的在前，按选的方式排序，按条件在本地筛选。 */
public class CollectFolderActivityTest extends EssayScreens {

    @Test
    public void collectedEssaysSortedAndFilteredAsPicked() {
        Activity my = my();
        tap(my, org.syvaria.teacherapp.R.id.my_fragment_collect_folder_linear);
        CollectFolderActivity folder = next(my, CollectFolderActivity.class);
        ListView list = folder.findViewById(R.id.fragment_collect_list_view);
        // The list fills in after the screen opens, so the test waits for exactly three titles
        // before it checks their order.
        waitFor("collects", () -> titles(list).size() == 3);
        assertEquals(Arrays.asList("运动会", "爷爷的菜园", "我们的学校"), titles(list));
        // The book container stays hidden on this screen.
        assertEquals(View.GONE, folder.findViewById(R.id.fragment_collect_book_container).getVisibility());

        View screen = folder.getWindow().getDecorView();
        find(screen, FilterBtn.class, "排序").performClick();
        AdapterView<?> sorts = find(popup(), SortListView.class, null);
        // Position 1 of the popup's sort list is picked; the order expected afterwards is the only
        // check on what that option does.
        sorts.performItemClick(null, 1, 1); // 阅读量最高
        assertEquals(Arrays.asList("我们的学校", "运动会", "爷爷的菜园"), titles(list));

        filter(screen, "筛选", "300字");
        // The assertion follows the filter at once, with no waitFor, so the filter must apply to
        // the list before OK's click returns.
        assertEquals(Arrays.asList("爷爷的菜园"), titles(list));

        // After filtering, row 0 is the only essay left, so the detail screen must show its title.
        list.performItemClick(null, 0, 0);
        EssayDetailActivity detail = next(folder, EssayDetailActivity.class);
        assertEquals("爷爷的菜园", text(detail.getWindow().getDecorView(), R.id.essay_detail_essay_content_essay_title));
    }
}
