/*
 * Publishes a reading party end to end: a cover from the album then cropped, a time result
 * injected directly with code 1028, two classes chosen, then publish. Afterwards the server store
 * must hold the party with class ids [1,2] and a poster pointing at the uploaded cover file. The
 * main screen that follows must list it first among tasks and inside the first two classes only.
 * Picker and crop results are delivered with receiveResult because no album or crop screen
 * actually runs.
 */
package org.syvaria.teacherapp.Activity.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.syvaria.teacherapp.Activity.ClassInfoActivity;
import org.syvaria.teacherapp.Activity.MainActivity;
import org.syvaria.teacherapp.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import privanor.Bean.party.Party;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 发布读书活动：相册选封面并裁剪，选班级，上传封面后发布；之后任务列表和所选班级里都有它。 */
public class PartyPublishTest extends PartyBase {
    @Test
    public void sendUploadsTheCoverAndPublishesToTheChosenClasses() throws Exception {
        signIn();
        DayReadArrangeActivity a = form("古诗诵读月", "每天背一首古诗").get();
        // 封面：相册选一张，裁剪工具把结果写到给它的位置
        a.findViewById(R.id.ll_add_task_subject).performClick();
        text(a.findViewById(R.id.ci_subject), "手机相册").performClick();
        // The album picker launch is taken off the stack; its result carries the photo path under
        // SELECTED_PHOTOS.
        Intent picker = shadowOf(a).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        // The photo's bytes are not checked later; only the cropped file's name is matched on the
        // server.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names where the cropped image goes; the test writes the cover there
        // itself and then reports RESULT_OK with an empty intent.
        File cover = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(cover.toPath(), new byte[]{5, 6, 7, 8, 9});
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // 时间界面交回的结果
        long start = System.currentTimeMillis() + 3600000L;
        a.findViewById(R.id.ll_time_setting).performClick();
        shadowOf(a).receiveResult(started(a, TaskTimeSettingActivity.class), 1028, new Intent()
                .putExtra("starttime", new Date(start)).putExtra("endtime", new Date(start + 7 * 86400000L)).putExtra("mindaka", "0"));
        a.findViewById(R.id.tv_choose_class).performClick();
        TaskChooseClassActivity choose = next(a, TaskChooseClassActivity.class);
        choose.findViewById(R.id.tv_confirm_publish).performClick();
        assertEquals("请至少选择一个班级", toast());
        ListView classes = (ListView) choose.findViewById(R.id.lv_class);
        // Rows 0 and 1 are selected; the checks below expect class ids 1 and 2 and the third class
        // without the party.
        classes.performItemClick(null, 0, 0);
        classes.performItemClick(null, 1, 1);
        choose.findViewById(R.id.tv_confirm_publish).performClick();
        // peekNextStartedActivity leaves the intent on the stack, so next() below can still build
        // MainActivity from it.
        waitFor("published", () -> shadowOf(choose).peekNextStartedActivity() != null);
        assertEquals("任务布置成功", toast());
        JsonObject row = server.store().where("parties", "subject", "古诗诵读月").get(0);
        assertEquals("[1,2]", row.get("classids").toString());
        assertEquals("http://v.uploads.example/" + cover.getName(), row.get("poster").getAsString());
        // Exactly one stored file has the cover's name as its key, so the cover was uploaded once.
        assertEquals(1, server.store().where("files", "key", cover.getName()).size());
        // 之后在任务列表和两个班级里都看得到
        MainActivity main = next(choose, MainActivity.class);
        ListView tasks = (ListView) main.findViewById(R.id.fragment_task_listview);
        // Three entries are expected, with the new party at position 0.
        waitFor("task list", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 3);
        assertEquals("古诗诵读月", ((Party) tasks.getAdapter().getItem(0)).getSubject());
        ListView classList = (ListView) main.findViewById(R.id.class_list);
        for (int position = 1; position <= 3; position++) {
            // Class rows start at 1 because row 0 is the invite header; positions 1 and 2 must
            // include the party, position 3 must not.
            classList.performItemClick(null, position, position);
            String shown = "";
            for (Party p : (List<Party>) started(main, ClassInfoActivity.class).getSerializableExtra("partys")) shown += p.getSubject();
            assertEquals("class at " + position, position <= 2, shown.contains("古诗诵读月"));
        }
    }
}
