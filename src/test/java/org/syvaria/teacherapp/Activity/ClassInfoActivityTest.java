/*
 * Walks one class's screen, opened from the class tab. It first adds a second published work to
 * the server, then opens the class that has students. It checks the students, works and
 * reading-task pages, deletes one work and one task, starts the assign-work flow, and follows both
 * menu items to the invite screen, whose shared link must carry the class code. started idles,
 * then returns the class name of the next started screen (or null) and consumes that intent; click
 * passes a freshly built row view into the item click. The steps run in order on one screen, so
 * counts checked later depend on the deletions made before them.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.syvaria.invitelibrary.TeacherClassActivity;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.syvaria.teacherapp.Activity.task.PartyTrisActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import privanor.Bean.Work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 从班群页打开一个班群：学生、作业、读书任务三页，菜单和各个按钮 */
public class ClassInfoActivityTest extends ServerTest {

    private static String started(Activity from) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void classPagesAndButtons() {
        // 三年级一班再多一份已发布的作业
        JsonObject second = server.store().row("works", 1).deepCopy();
        second.remove("id");
        server.store().add("works", second);
        loginAsTeacher();
        DataFactory df = DataFactory.getInstance();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_class).performClick();
        // All three collections must be loaded before the class is opened.
        waitFor("classes, works and tasks", () -> df.getClassgrounps().size() == 3 && df.getParties().size() == 2
                && df.getSubmitWorks().size() == 3);
        // 表头之后的第一项是有学生的三年级一班
        ListView classes = main.findViewById(R.id.class_list);
        // Position 1 skips the header row.
        classes.performItemClick(null, 1, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        ClassInfoActivity info = Robolectric.buildActivity(ClassInfoActivity.class, open).setup().get();
        assertEquals("三年级一班", info.<android.widget.TextView>findViewById(R.id.class_show_classname).getText().toString());

        // 学生页：服务器上这个班群的三个学生
        ListView students = info.findViewById(R.id.class_student_view_listview);
        waitFor("students", () -> students.getAdapter() != null);
        // Footer rows are subtracted, so only the student rows are counted.
        assertEquals(3, students.getAdapter().getCount() - students.getFooterViewsCount());
        click(students, 0);
        assertEquals(StudentInfoActivity.class.getName(), started(info));

        // 作业页：这个班群已发布的作业，删掉一份后另一份还在
        ListView works = info.findViewById(R.id.class_work_view_listview);
        assertEquals(2, works.getAdapter().getCount() - works.getFooterViewsCount());
        assertEquals(1, ((Work) works.getAdapter().getItem(0)).getClassgrounp().getId());
        click(works, 0);
        assertEquals(WorkOverviewActivity.class.getName(), started(info));
        // Builds the second row's view to reach its delete button; the dialog's positive button
        // confirms the delete.
        works.getAdapter().getView(1, null, works).findViewById(R.id.work_delete_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The works table drops from five rows (the seeded works plus the copy) to four.
        waitFor("work deleted", () -> server.store().rows("works").size() == 4);
        waitFor("one work left", () -> works.getAdapter().getCount() - works.getFooterViewsCount() == 1);

        // 读书任务页：打开一个，再删除一个
        ((ViewGroup) info.findViewById(R.id.statistics_viewpager_top_linear)).getChildAt(2).performClick();
        // Child 2 of the tab strip is the third page, reading tasks; idle lets the pager switch
        // before that list is read.
        idle();
        ListView tasks = info.findViewById(R.id.class_misson_view_listview);
        assertEquals(2, tasks.getAdapter().getCount() - tasks.getFooterViewsCount());
        click(tasks, 0);
        assertEquals(PartyTrisActivity.class.getName(), started(info));
        tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.item_task_iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("task deleted", () -> tasks.getAdapter().getCount() - tasks.getFooterViewsCount() == 1);
        // Both the server table and DataFactory's list drop from two tasks to one.
        assertEquals(1, server.store().rows("parties").size());
        assertEquals(1, df.getParties().size());

        // 布置作业：选中这个班群去选教材
        info.findViewById(R.id.class_info_addwork).performClick();
        // The add-work button both starts the subject screen and marks class 1 as selected in the
        // shared data.
        assertEquals(WorkChooseSubjectActivity.class.getName(), started(info));
        assertTrue(df.getClassgroupById(1).isSelectState());

        // 菜单：班群管理、邀请学生
        Intent invite = null;
        // Each pass clicks the settings button again and calls the latest popup's listener
        // directly with one menu item.
        for (int item : new int[]{R.id.menu_class_manager, R.id.menu_class_comeOn}) {
            info.findViewById(R.id.class_info_settingBtn).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
            Intent next = shadowOf(info).getNextStartedActivity();
            assertEquals(item == R.id.menu_class_manager ? ClassSettings.class.getName() : TeacherClassActivity.class.getName(),
                    next.getComponent().getClassName());
            // Class settings receive the class id as an int extra; the invite intent is kept so
            // that screen can be started below.
            if (item == R.id.menu_class_manager) assertEquals(1, next.getIntExtra("classId", 0));
            else invite = next;
        }
        // 邀请的链接带着这个班群的班号
        ShareAction.SHARED.clear();
        // SHARED was cleared just before, so the entry found after the invite click is the one
        // this click produced.
        Robolectric.buildActivity(TeacherClassActivity.class, invite).setup().get()
                .findViewById(R.id.activity_teacher_class_invite_btn).performClick();
        waitFor("share", () -> !ShareAction.SHARED.isEmpty());
        // The class-code parameter is matched together with the separators on both sides, so a
        // code that is only the prefix of a longer value does not match.
        assertTrue(ShareAction.SHARED.get(0).getTargetUrl().contains("&classcode=300101&"));
    }
}
