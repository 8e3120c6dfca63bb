/*
 * Base for the app's screens. Each instance registers with the default EventBus in onCreate and
 * unregisters in onDestroy. Bus events for exit, data change and share are passed to overridable
 * hooks. It also runs a photo flow: a photo is picked or taken with the camera, sent to a crop
 * activity, and the cropped file is handed to onCropPhoto. The shared cropPhoto is set by
 * getCropPhoto or takePhotoAndCrop and read in onActivityResult, so one of those must run before
 * crop results arrive.
 */
package privanor.Interface;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.baidu.crabsdk.CrabSDK;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Event.ActivityDestroyEvent;
import privanor.Event.BackgroundEvent;
import privanor.Event.ChangeDataEvent;
import privanor.Event.ExitEvent;
import privanor.Event.ShareEvent;
import privanor.UpdateHandler;
import privanor.Util.device.Version;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;
import privanor.activity.DeletePhotoActivity;
import privanor.customview.LoadingDialog;

/**
 * base类
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Counted in the update thread's one-second ticks.
     */
    private static final int UPDATE_WAIT_TIME = 6 * 100;
    //图片处理
    private CropPhoto cropPhoto;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    protected static final int GET_PHOTO = 0x111;
    protected static final int CROP_PHOTO = 0x112;
    protected static final int TAKE_PHOTO = 0x113;
    protected static final int DELETE_PHOTO = 0x114;
    /**
     * Every crop target file created by initCropPhoto. All of them are deleted in onDestroy.
     */
    protected ArrayList<File> photos;

    /**
     * Set in onResume and cleared in onPause, so it is null while no BaseActivity is resumed.
     */
    public static Activity nowActivity;
    /**
     * A share aimed at this screen, held by onShareEvent until the next onResume.
     */
    protected ShareEvent shareEvent;
    protected LoadingDialog loadingDialog;
    private static final String PHOTOS = "photos";
    /**
     * Volatile because onDestroy writes it on the main thread while the update thread reads it.
     */
    private volatile boolean destroyed;

    /**
     * 不调用super，不保存实例状态
     *
     * @param savedInstanceState 状态对象
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so subscriber methods can receive events for the whole life of the
        // screen.
        EventBus.getDefault().register(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//请求无标题，在内容视图实例化之前调用此方法
        // Created for subclasses to show; this class never shows it.
        loadingDialog = new LoadingDialog(this);
        LogUtil.log("BaseActivity" + " " + getClass().getSimpleName());
    }

    protected abstract void initData();

    @Override
    protected void onPause() {
        CrabSDK.onPause(this);
        super.onPause();
        // Cleared after pausing so that onStop can tell whether another screen took over.
        nowActivity = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When going from screen A to screen B, A pauses, B resumes, then A stops, so nowActivity
        // is B and nothing is posted. It stays null only if no BaseActivity resumed, which means
        // the app went to the background.
        if (nowActivity == null) {
            EventBus.getDefault().post(new BackgroundEvent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nowActivity = this;
        CrabSDK.onResume(this);
        // The pending share is delivered once and then cleared, so a later resume does not repeat
        // it.
        if (shareEvent != null) {
            onShare(shareEvent);
            shareEvent = null;
        }
    }

    //所在activity 的数据发生改变  view 进行初始化
    protected void onDataChangeEvent(ChangeDataEvent changeDataEvent) {

    }

    protected void initView() {

    }

    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Set before anything else so the update thread's loop exits on its next pass.
        destroyed = true;
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            // Posted after unregistering, so this activity does not receive its own destroy event.
            EventBus.getDefault().post(new ActivityDestroyEvent(this));
            // Removes every crop target, including the one handed to onCropPhoto. Subclasses must
            // copy a result they want to keep.
            if (photos != null) {
                for (File file : photos) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 版本判断
     *
     * @param key     token
     * @param appType 类型
     */
    protected void checkUpdate(final String key, final String appType) {
        // The loop ends once this activity is destroyed, and interruption is caught and ignored.
        // The daemon flag keeps it from holding the process alive. Each call starts another thread.
        Thread updateThread = new Thread() {
            // Stays 0 while waiting, because the decrement below is undone by the increment at the
            // end of the loop.
            private int time;//计时器

            @Override
            public void run() {
                super.run();
                // Only tick 0 waits for nowActivity. After the first check, checks keep running
                // every 600 ticks even when the screen is in the background.
                while (!destroyed) {
                    // time starts at 0: the first check runs once this screen is resumed (onCreate
                    // calls this before onResume sets nowActivity), then every 600 s.
                    if (time == 0 && nowActivity != BaseActivity.this)
                        time--;
                    else if (time % UPDATE_WAIT_TIME == 0)
                        UpdateHandler.checkUpdate(appType, key, Version.VERSION_CODE);
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    time++;
                }
            }
        };
        updateThread.setDaemon(true);
        updateThread.start();
    }

    /**
     * 裁剪图片
     *
     * @param aspectX    宽
     * @param aspectY    高
     * @param outputX    宽
     * @param outputY    高
     * @param targetPath 裁剪后的地址
     */
    public void getCropPhoto(int aspectX, int aspectY, int outputX, int outputY,
                             String targetPath) {
        // Sets the crop target first, so the GET_PHOTO result can crop into it.
        initCropPhoto(aspectX, aspectY, outputX, outputY, targetPath);

        if (getIntent() != null) {
            getIntent().putExtra(PHOTOS, photos);
        }
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // Only the first selected path is used in onActivityResult.
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        intent.setShowGif(true);
        startActivityForResult(intent, GET_PHOTO);
    }

    /**
     * 照相
     *
     * @param aspectX    宽
     * @param aspectY    高
     * @param outputX    宽
     * @param outputY    高
     * @param targetPath 裁剪后的地址
     */
    public void takePhotoAndCrop(int aspectX, int aspectY, int outputX, int outputY,
                                 String targetPath) {
        initCropPhoto(aspectX, aspectY, outputX, outputY, targetPath);

        // The camera writes straight to the target URI. On TAKE_PHOTO that same file is cropped in
        // place, because the crop's input and output are the same URI.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropPhoto.photoUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 初始化截图设置
     *
     * @param aspectX    宽
     * @param aspectY    高
     * @param outputX    宽
     * @param outputY    高
     * @param targetPath 裁剪后的地址
     */
    private void initCropPhoto(int aspectX, int aspectY, int outputX, int outputY,
                               String targetPath) {
        // Each call replaces cropPhoto, so only the latest request's sizes and target apply to
        // results that arrive later.
        cropPhoto = new CropPhoto(aspectX, aspectY, outputX, outputY, targetPath);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        photos.add(cropPhoto.photoFile);
    }


    /**
     * 修改/删除图片
     *
     * @param file 目标文件
     */
    public void deletePhoto(File file) {
        DeletePhotoActivity.actionStart(this, file);
    }

    public void deletePhoto(String url) {
        DeletePhotoActivity.actionStart(this, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chain: GET_PHOTO or TAKE_PHOTO starts a crop, and CROP_PHOTO hands the output file to
        // onCropPhoto. A failed or cancelled step just ends the chain.
        switch (requestCode) {
            case GET_PHOTO://选择图片
                if (resultCode == RESULT_OK) {//成功返回
                    if (data != null) {
                        // This local list shadows the photos field.
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (photos != null && photos.size() > 0) {
                            Uri srcUri = Uri.fromFile(new File(photos.get(0)));
                            startActionForCropPhoto(srcUri);
                        }
                    }
                }

                break;
            case CROP_PHOTO://开始裁剪图片
                if (resultCode == RESULT_OK) {//成功返回
                    try {
                        // cropPhoto.photoFile is the crop output. An exception thrown by the
                        // subclass hook is only logged.
                        onCropPhoto(cropPhoto.photoFile);
                    } catch (Exception e) {
                        LogUtil.log("图片解析错误");
                    }
                }

                break;
            case TAKE_PHOTO://照相
                if (resultCode == RESULT_OK) {
                    startActionForCropPhoto(cropPhoto.photoUri);
                }
                break;
            case DELETE_PHOTO://删除或修改图片
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A File result goes to the file overload. The "photo" URL is tried only
                        // when no file came back.
                        File file = (File) data.getSerializableExtra("file");
                        if (file != null) {
                            onDeletePhoto(file);
                        } else {//网络图片
                            String url = data.getStringExtra("photo");
                            if (url != null) {
                                onDeletePhoto(url);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 开始裁剪
     *
     * @param uri 目标图片的URI
     */
    private void startActionForCropPhoto(Uri uri) {
        // The crop's result comes back to onActivityResult as CROP_PHOTO.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX , aspectY :             宽高的比例
        intent.putExtra("aspectX", cropPhoto.aspectX);
        intent.putExtra("aspectY", cropPhoto.aspectY);
        intent.putExtra("outputX", cropPhoto.putoutX); //保存后图片的宽和高
        intent.putExtra("outputY", cropPhoto.putoutY);
        intent.putExtra("scale", true);
        // The crop is written to the target file; "return-data" false keeps the image out of the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropPhoto.photoUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CROP_PHOTO);
        //会调用onActivityResult
    }

    /**
     * 裁剪照片执行的操作
     *
     * @param photoFile 目标文件
     */
    protected void onCropPhoto(File photoFile) {

    }

    /**
     * 删除图片后执行的操作
     */
    protected void onDeletePhoto(File deleteFile) {

    }


    protected void onDeletePhoto(String url) {

    }

    /**
     * 裁剪图片的配置
     */
    private static class CropPhoto {
        public int aspectX;// 宽
        public int aspectY;// 高

        public int putoutX; //保存后图片的宽
        public int putoutY; //保存后图片的高

        public File photoFile;
        public Uri photoUri;
        public String filePath;

        /**
         * photoFile and photoUri are both derived from filePath, so they always name the same
         * file.
         */
        public CropPhoto(int aspectX, int aspectY, int putoutX, int putoutY,
                         String filePath) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.filePath = filePath;

            this.putoutX = putoutX;
            this.putoutY = putoutY;

            photoFile = new File(filePath);
            photoUri = Uri.fromFile(photoFile);
        }
    }

    protected void onExit() {

    }

    /**
     * Called from onResume with the share held by onShareEvent.
     */
    protected void onShare(ShareEvent shareEvent) {

    }

    /**
     * 退出事件
     *
     * @param exitEvent 事件对象
     */
    @Subscribe
    public void onExitEvent(ExitEvent exitEvent) {
        //具有传递性
        LogUtil.log("onExitEvent" + getClass().toString());
        // Every live BaseActivity is subscribed, so one ExitEvent runs onExit and finishes each of
        // them.
        onExit();
        finish();
    }

    /**
     * MAIN thread mode, so onDataChangeEvent always runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(ChangeDataEvent changeDataEvent) {
        onDataChangeEvent(changeDataEvent);
    }

    /**
     * 分享事件
     *
     * @param shareEvent 事件对象
     */
    @Subscribe
    public void onShareEvent(ShareEvent shareEvent) {
        // Shares for other activities are ignored. Even if this screen is in front, the share is
        // delivered only at its next onResume.
        if (shareEvent.getActivity() == this) {
            this.shareEvent = shareEvent;
        }
    }

    /**
     * Keeps the last path segment of each entry, adds the fixed upload base, strips spaces and
     * returns a JSON array. For example, "/sdcard/pic/a b.jpg" becomes the base plus "ab.jpg", and
     * an empty list gives "[]".
     */
    protected String getUploadedUrls(ArrayList<String> strings) {
        ArrayList<String> uploadedUrls = new ArrayList<>();
        for (String s : strings) {
            String[] temps = s.split("/");
            String uploadUrl = "http://v.uploads.example/" + temps[temps.length - 1];
            uploadUrl = uploadUrl.replace(" ", "");
            uploadedUrls.add(uploadUrl);
        }
        Gson gson = new Gson();
        return gson.toJson(uploadedUrls);
    }

    protected String getSuffixFilePath(String s) {
        // Trailing empty parts are dropped by split, so "a/b/" gives "b". A string with no slash
        // comes back whole.
        String[] strs = s.split("/");
        return strs[strs.length - 1];
    }

    /**
     * Copies in 1 KB chunks. On error it prints and stops, which can leave a partial file at
     * newPath. Both streams are closed in finally.
     */
    public void copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            inStream = new FileInputStream(oldPath); //读入原文件
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) != -1) {
                bytesum += byteread; //字节数 文件大小
                System.out.println(bytesum);
                fs.write(buffer, 0, byteread);
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        } finally {
            closeQuietly(inStream);
            closeQuietly(fs);
        }

    }

    /**
     * Close failures are ignored so that the second stream in copyFile is still closed.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    //自定义失败提示信息
    public void serviceFailToast(final int state) {
        // Posted to the UI thread so network threads can call it. Only states 2 and 3 show a
        // message; any other state does nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //网络失败
                switch (state) {
                    case 2:

                        Toastu.show(BaseActivity.this, "服务器响应错误，请稍候重试...");
                        break;
                    case 3:
                        Toastu.show(BaseActivity.this, "请检查您的网络...");
                        break;
                }
            }
        });
    }
}
