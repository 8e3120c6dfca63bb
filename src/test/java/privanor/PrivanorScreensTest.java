package privanor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvaria.teacherapp.Activity.MainActivity;
import org.syvaria.teacherapp.Activity.task.DayReadArrangeActivity;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import java.io.File;
import java.nio.file.Files;

import msgapp.digitbooklibrary.DigitBookActivity;
import msgapp.stagelibrary.Util.DubData;
import privanor.activity.AboutUsActivity;
import privanor.activity.CopyInfoActivity;
import privanor.activity.DeletePhotoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 共用界面：扫码、关于我们、等待界面、拍照裁剪与删除照片 */
public class PrivanorScreensTest extends ServerTest {

    @Test
    public void aCodeScannedFromTheMyTabOpensTheDigitBook() {
        loginAsTeacher();
        // pagertype 2 opens the main screen on the tab that holds the scan entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pagertype", 2)).setup().get();
        main.findViewById(R.id.my_fragment_scan_linear).performClick();
        QRcodeActivity scan = Robolectric.buildActivity(QRcodeActivity.class, nextScreen(main)).setup().get();
        // Lets the scanner's queued setup run before checking that it keeps waiting.
        idle();
        // 镜头前还没有码：界面等着
        assertFalse(scan.isFinishing());
        // Hands a code to the reader view, so the scanner reacts as it would to a real scan.
        QRCodeReaderView.showToCamera("http://app.example/digitbook/1");
        assertEquals(DigitBookActivity.class.getName(), nextScreen(scan).getComponent().getClassName());
        assertTrue(scan.isFinishing());
        // The digit book receives the logged-in teacher's user.
        assertEquals("teacher01", DubData.getUser().getUsername());
    }

    @Test
    public void aboutUsLeadsToTheCopyrightAndTheLoadingScreenIsKeptForOthers() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("裤兜语文教师", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("v3.2.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        about.findViewById(R.id.ll_copy_info).performClick();
        CopyInfoActivity copy = Robolectric.buildActivity(CopyInfoActivity.class, nextScreen(about)).setup().get();
        assertEquals("版权信息", ((TextView) copy.findViewById(R.id.top_title_text_title_text)).getText().toString());

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Building the activity sets the static loadingActivity to this instance.
        assertSame(loading, LoadingActivity.loadingActivity);
    }

    @Test
    public void aPhotoTakenIsCroppedInPlaceAndCanBeDeleted() throws Exception {
        loginAsTeacher();
        DayReadArrangeActivity a = Robolectric.buildActivity(DayReadArrangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DayReadArrangeActivity.class).putExtra("type", "read")).setup().get();
        a.findViewById(R.id.ll_add_task_subject).performClick();
        // text finds the photo option inside the subject chooser by its exact label.
        text(a.findViewById(R.id.ci_subject), "拍照").performClick();
        Intent camera = nextScreen(a);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(shot.getPath());
        // The test writes three bytes at the output path itself, so the crop step has a file to
        // read.
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The result carries no data intent; the photo is the file named in EXTRA_OUTPUT.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // 裁剪工具读相机写的文件，结果写回原处
        Intent crop = nextScreen(a);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Source and output are the same Uri, so the cropped image overwrites the photo.
        assertEquals(shot, crop.getData());
        assertEquals(shot, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sdv_photo).getVisibility());

        // 删除：先取消，再确认，照片原样交回给界面
        a.deletePhoto(photo);
        Intent toDelete = nextScreen(a);
        DeletePhotoActivity delete = Robolectric.buildActivity(DeletePhotoActivity.class, toDelete).setup().get();
        delete.findViewById(R.id.it_delete_btn).performClick();
        // Pressing the negative button first must leave the screen open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(delete.isFinishing());
        delete.findViewById(R.id.it_delete_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(delete.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        // The same File comes back under the file extra; File.equals compares the paths.
        assertEquals(photo, shadowOf(delete).getResultIntent().getSerializableExtra("file"));
    }
}
