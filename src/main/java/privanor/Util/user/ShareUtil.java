/*
 * Turns screenshots of the screen or of given views into a share link and opens the Umeng share
 * SDK with it. A share method stores title, text, image and optional platform in fields, captures
 * images through ShotUtil or ShotDialog, builds the url field from the captured file names, shows
 * a loading dialog, registers this object on EventBus and starts an UPLOAD_SHARE upload. onUpload
 * waits for the event saying every file has finished, then opens the share on the UI thread and
 * unregisters. The state field makes a second share on the same instance show a toast until the
 * running one completes.
 */
package privanor.Util.user;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.ResourceEvent;
import privanor.Event.ShareEvent;
import privanor.Util.ResourceUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;
import privanor.customview.ShotDialog;

public class ShareUtil {
    /**
     * Values of state; while it is SHARING, every share entry method only shows a toast.
     */
    private static final int UNSHARE = 0;
    private static final int SHARING = 1;
    private Activity activity;
    /**
     * Target platform for the pending share; null makes onUpload open the panel of all platforms
     * instead.
     */
    private SHARE_MEDIA platform;
    private String title;
    private OnCompleteListener listener;
    private String msg;
    private String img;
    /**
     * Share link built from the uploaded file names; onUpload reads it after the upload finishes,
     * so it must be set before the upload starts.
     */
    private String url;
    /**
     * When true, shareOnePlatform skips posting ShareEvent.
     */
    private boolean isWeb;
    private LoadingDialog loadingDialog;
    private int state;// 0 未分享 1 分享中


    /**
     * @param activity 分享的activity
     * @purpose 分享
     */
    public void shareActivity(final Activity activity, String head, String msg, String img) {
        // state goes back to UNSHARE in onUpload, after the type 5 upload has finished, or when the
        // shot fails.
        if (state == UNSHARE) {
            // Set before the screenshot starts, so a second call made while capturing gets the
            // toast.
            state = SHARING;
            this.activity = activity;
            final ArrayList<String> paths = new ArrayList<>();
            this.title = head;
            this.msg = msg;
            this.img = img;
            loadingDialog = new LoadingDialog(activity);
            ShotUtil.shot(activity, new ShotUtil.OnShotListener() {
                @Override
                public void onFiled() {
                    // A failed shot returns to UNSHARE without registering or uploading, so a new
                    // share can start.
                    state = UNSHARE;
                }

                @Override
                public void onComplete(File path) {
                    // A null file adds nothing, so the link then carries paths=[].
                    if (path != null) {
                        paths.add(path.getAbsolutePath());
                    }
                    // For example a shot saved at /sdcard/shot/a.png gives paths=[a.png]. This
                    // method does not set platform, so the panel opens as long as that field is
                    // still null.
                    url = "http://app.share-host.example/ApiService/worksign/activity_share.jsp?paths=" + getPathsData(paths);
                    loadingDialog.show();
                    // Registering before the upload starts makes sure the completion event reaches
                    // onUpload.
                    register();
                    ResourceUtil.startUploadByPaths(paths, null, ResourceEvent.UPLOAD_SHARE);
                }

                // Only the single-file callback is acted on for this shot.
                @Override
                public void onComplete(ArrayList<File> paths) {

                }
            });
        } else if (state == SHARING) {
            // The toast uses the activity passed to this call.
            Toast.makeText(activity, "分享中 请稍后", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The name and day values are URL-encoded here because getUrlByParams appends map values as
     * they are. The platform is set inside shareViews, and only when no share is running.
     */
    public void shareWorkSign(Activity context, String title, int daynum, int exercisenum, File file, ArrayList<View> views, SHARE_MEDIA platform, int monthnum, String studentname,String dayname) throws UnsupportedEncodingException {
        String targetUrl = "http://app.share-host.example/ApiService/worksign/daka_share.jsp";
        // For example daynum 3 and exercisenum 5 give 我在裤兜语文已通过3关，今天征服了5道作业题; the title argument
        // becomes the share text instead.
        String shareTitle = "我在裤兜语文已通过" + daynum + "关，今天征服了" + exercisenum + "道作业题";
        String shareMsg = title;

        HashMap<String, String> shareMap = new HashMap<>();
        shareMap.put("today", "" + exercisenum);
        shareMap.put("days", "" + daynum);
        shareMap.put("month", "" + monthnum);
        shareMap.put("studentname", URLEncoder.encode(studentname, "utf-8"));
        shareMap.put("dayname", URLEncoder.encode(dayname,"utf-8"));

        // A null file becomes a null extra path, which shareViews leaves out of the upload.
        String sharePath = file == null ? null : file.getAbsolutePath();


        shareViews(context, platform, targetUrl, shareTitle, shareMsg, "http://v.share-host.example/resource/sign_student.jpg", shareMap, views, sharePath);

    }

    public void shareDub(Activity context, int daynum, int timenum, int linenum, ArrayList<View> views, String path) throws UnsupportedEncodingException {
        String targetUrl = "http://app.share-host.example/ApiService/worksign/dub_share.jsp";
        String title = "我在裤兜语文已出演了" + daynum + "个剧本，今日演出" + timenum + "分钟，台词" + linenum + "句,快来围观我的配音报告吧";
        String msg = "今天我在#裤兜语文#演出" + timenum + "分钟。我已经在#裤兜语文#出演了" + daynum + "个剧本。你也来一展身手吧！";
        HashMap<String, String> shareMap = new HashMap<>();
        shareMap.put("today", "" + timenum);
        shareMap.put("days", "" + daynum);

        // A null platform makes onUpload open the all-platform panel; a null path is dropped from
        // the upload.
        shareViews(context, null, targetUrl, title, msg, "http://v.share-host.example/resource/dub_student.jpg", shareMap, views, path);
    }

    public void shareCourseReport(Activity context, ArrayList<View> views, String courseName, int daynum, int exercisesum) throws UnsupportedEncodingException {
        String targetUrl = "http://app.share-host.example/ApiService/worksign/course_share.jsp";
        String title = "裤兜语文作业报告";
        String msg = "我在裤兜语文" + courseName + "，完成了" + daynum + "个学习模块，作业正确率" + exercisesum + "%。快来围观我的作业报告吧！";
        HashMap<String, String> shareMap = new HashMap<>();
        // These two values are sent as fixed strings, unlike the other report methods.
        shareMap.put("today", "5");
        shareMap.put("days", "1");
        shareMap.put("coursename", URLEncoder.encode(courseName, "utf-8"));

        // No extra path is passed, so otherPath arrives as an empty array. getShareURL returns
        // course_share links unchanged, so no img or title is appended.
        shareViews(context, null, targetUrl, title, msg, "http://v.share-host.example/resource/report_student.jpg", shareMap, views);
    }

    public void shareBookReport(Activity context, ArrayList<View> views, String coursename, int libnum, int essaynum) throws UnsupportedEncodingException {
        String targetUrl = "http://app.share-host.example/ApiService/worksign/book_share.jsp";
        String title = "裤兜语文作业报告";
        String msg = "我在#裤兜语文#" + coursename + "，完成作文" + essaynum + "篇。快来围观我的作业报告吧！";
        HashMap<String, String> shareMap = new HashMap<>();
        shareMap.put("today", "" + libnum);
        shareMap.put("days", "" + essaynum);
        shareMap.put("coursename", URLEncoder.encode(coursename, "utf-8"));

        // book_share links are also returned unchanged by getShareURL.
        shareViews(context, null, targetUrl, title, msg, "http://v.share-host.example/resource/report_student.jpg", shareMap, views);
    }

    public void shareDaySign(Activity context, ArrayList<View> views, int daynum, int score) throws UnsupportedEncodingException {
        String targetUrl = "http://app.share-host.example/ApiService/worksign/daysign_share.jsp";
        String title = "我在裤兜语文，已经连续签到" + daynum + "天，签到累积得分" + score + "分。";
        String msg = "我在#裤兜语文#签到累积得分" + score + "分，已经连续签到" + daynum + "天啦。快来裤兜语文，一起签到赚积分吧！";

        HashMap<String, String> shareMap = new HashMap<>();
        // Here today carries the streak length and days carries the score.
        shareMap.put("today", "" + daynum);
        shareMap.put("days", "" + score);

        shareViews(context, null, targetUrl, title, msg, "http://v.share-host.example/resource/sign_student.jpg", shareMap, views);
    }


    /**
     * Common path for the report shares: views are captured through ShotDialog, their files plus
     * any non-null otherPath entries are uploaded, and the link is shareUrl with shareMap and a
     * paths entry as its query.
     */
    public void shareViews(Activity activity, SHARE_MEDIA platform, final String shareUrl, String title, String msg, String img, final HashMap<String, String> shareMap, final ArrayList<View> views, final String... otherPath) throws UnsupportedEncodingException {
        if (state == UNSHARE) {
            state = SHARING;
            this.activity = activity;
            this.platform = platform;
            this.title = title;
            this.msg = msg;
            this.img = img;
            loadingDialog = new LoadingDialog(activity);
            // Each view's layout params and parent are recorded before capture so resetView can
            // put the view back into the same parent with the same params; both lists line up with
            // views by index.
            final ArrayList<ViewGroup.LayoutParams> lps = new ArrayList<>();
            final ArrayList<ViewGroup> groups = new ArrayList<>();
            for (View v : views) {
                lps.add(v.getLayoutParams());
                groups.add((ViewGroup) v.getParent());
            }

            final ShotDialog shotDialog = new ShotDialog(activity);
            shotDialog.start(views, new ShotUtil.OnShotListener() {
                @Override
                public void onFiled() {
                    state = UNSHARE;
                }

                @Override
                public void onComplete(ArrayList<File> paths) {
                    // The shot dialog is closed before the loading dialog covers the upload.
                    shotDialog.dismiss();
                    loadingDialog.show();
                    register();
                    ArrayList<String> uploadPaths = new ArrayList<>();
                    for (File f : paths) {
                        if (f != null) {
                            uploadPaths.add(f.getAbsolutePath());
                        }
                    }
                    // otherPath is null only when a caller passes a null array explicitly; null
                    // entries are skipped.
                    if (otherPath != null) {
                        for (String p : otherPath) {
                            if (p != null) {
                                uploadPaths.add(p);
                            }
                        }
                    }

                    HashMap<String, String> map;
                    if (shareMap != null) {
                        // The caller's map is used directly, so it gains a paths entry.
                        map = shareMap;
                    } else {
                        map = new HashMap<>();
                    }
                    // For example uploads /a/s1.png and /b/d.mp3 give paths=[s1.png,d.mp3].
                    map.put("paths",getPathsData(uploadPaths));
                    // url must be set here before the upload starts, because onUpload reads it.
                    url = getUrlByParams(shareUrl,map);

                    ResourceUtil.startUploadByPaths(uploadPaths, null, ResourceEvent.UPLOAD_SHARE);
                    // Views are put back right after the upload starts, without waiting for it to
                    // finish.
                    resetView(views, lps, groups);
                }

                @Override
                public void onComplete(File path) {

                }
            });
        } else if (state == SHARING) {
            // This toast uses the activity of the share already running, not the one passed in.
            Toast.makeText(this.activity, "还有未完成的分享 请稍后", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-adds each view at its current index in its recorded parent with its recorded layout
     * params; entries with a null view, parent or params are skipped, and any exception stops the
     * loop and is only logged.
     */
    private void resetView(ArrayList<View> views, ArrayList<ViewGroup.LayoutParams> lps, ArrayList<ViewGroup> groups) {
        try {
            for (int i = 0; i < views.size(); i++) {
                View v = views.get(i);
                ViewGroup parent = groups.get(i);
                ViewGroup.LayoutParams lp = lps.get(i);
                if (v != null && parent != null && lp != null) {
                    int pos = parent.indexOfChild(v);
                    parent.removeView(v);
                    parent.addView(v, pos, lp);
                }
            }
        } catch (Exception e) {
            LogUtil.log("UI组件还原失败");
        }
    }

    /**
     * Appends every map entry as key=value& after a ?, values as they are, in HashMap order. For
     * example x.jsp with days=3 and today=5 gives x.jsp?days=3&today=5& in some order, and
     * getShareURL later strips the trailing &. A null map returns targetUrl unchanged; an empty
     * one gives x.jsp?.
     */
    public String getUrlByParams(String targetUrl, HashMap<String, String> shareMap) {
        if (shareMap != null) {
            try {
                StringBuffer sb = new StringBuffer();
                sb.append(targetUrl + "?");
                for (String key : shareMap.keySet()) {
                    sb.append(key + "=" + shareMap.get(key) + "&");
                }
                targetUrl = sb.toString();
            } catch (Exception e) {

            }

        }
        return targetUrl;
    }

    /**
     * @param activity 分享的activity
     * @param platform 选择的分享平台
     * @param url      链接
     * @param title    标题
     * @param msg      描述
     * @param img      图片地址
     * @purpose 分享
     */
    public void shareOnePlatformWeb(Activity activity, SHARE_MEDIA platform, String url, String title, String msg, String img) {

        // isWeb is set only for this call, so later shareOnePlatform calls on this instance post
        // shareEvent again.
        isWeb = true;
        shareOnePlatform(activity, platform, url, title, msg, img);
        isWeb = false;
    }

    /**
     * Posts ShareEvent unless isWeb is set, appends image and title to the link through
     * getShareURL, then shares straight to the given platform; the listener reports the outcome as
     * a toast.
     */
    public void shareOnePlatform(final Activity activity, SHARE_MEDIA platform, String url, String title, String msg, String img) {
        LogUtil.log(url);
        if (!isWeb) {
            shareEvent(url, activity);
        }

        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        // Errors while building the image, link or share action end in a toast instead of
        // propagating.
        try {
            UMImage image = getImage(activity, img);
            url = getShareURL(activity, url, img, title, msg);
            new ShareAction(activity).setPlatform(platform)
                    .withTitle(title)
                    .withText(msg)
                    .withMedia(image)
                    .withTargetUrl(url)
                    .setCallback(umShareListener).share();
        } catch (Exception e) {
            Toast.makeText(activity, "分享失败了 请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param activity 分享的activity
     * @param url      链接
     * @param title    标题
     * @param msg      描述
     * @param img      图片地址
     */
    public void shareAllPlatform(final Activity activity, String url, String title, String msg, String img) {
        // Like shareOnePlatform, but always posts ShareEvent and opens a panel limited to five
        // platforms so the user picks one.
        LogUtil.log(url);
        shareEvent(url, activity);
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        try {
            UMImage image = getImage(activity, img);
            url = getShareURL(activity, url, img, title, msg);
            new ShareAction(activity).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withTitle(title)
                    .withText(msg)
                    .withMedia(image)
                    .withTargetUrl(url)
                    .setCallback(umShareListener)
                    .open();
        } catch (Exception e) {
            Toast.makeText(activity, "分享失败了 请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A null imgurl falls back to the icon URL, which getIconUrl already picks by package name.
     */
    private static UMImage getImage(Context context, String imgurl) {
        UMImage image;
        if (imgurl != null) {
            image = new UMImage(context, imgurl);
        } else {
            boolean isStudent = context.getApplicationContext().getPackageName().contains("student");
            image = isStudent ? new UMImage(context, getIconUrl(context)) : new UMImage(context, getIconUrl(context));
        }
        return image;
    }

    /**
     * course_share and book_share links come back as they are. Other links lose one trailing &,
     * then get img and the URL-encoded title, joined with & when the link already has a query and
     * with ? otherwise; for example a.jsp?days=3& becomes a.jsp?days=3&img=...&title=.... If
     * encoding fails the raw title is used; the image URL is appended unencoded.
     */
    private static String getShareURL(Context context, String shareURL, String imgurl, String title, String content) {
        if (shareURL.contains("course_share.jsp") || shareURL.contains("book_share.jsp")) {
            shareURL = shareURL;
        } else {

            try {
                title = URLEncoder.encode(title, "utf-8");
                content = URLEncoder.encode(content, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (shareURL.endsWith("&")) {
                shareURL = shareURL.substring(0, shareURL.lastIndexOf("&"));
            }
            LogUtil.log(shareURL);
            String before = shareURL.contains("?")?"&":"?";
            if (imgurl == null) {
                shareURL = shareURL + before + "img=" + getIconUrl(context) + "&title=" + title;
            } else {
                shareURL = shareURL + before + "img=" + imgurl + "&title=" + title;
            }
        }
        return shareURL;
    }

    /**
     * Package names containing student get the student icon; all others get the teacher icon.
     */
    private static String getIconUrl(Context context) {
        return context.getApplicationContext().getPackageName().contains("student") ? "http://v.share-host.example/resource/student_icon.jpg" : "http://v.share-host.example/resource/teacher_icon.jpg";
    }

    /**
     * 通过EventBus发布分享事件
     */
    private void shareEvent(String url, Activity activity) {
        // Posted to the default bus; its handling lies outside this class.
        EventBus.getDefault().post(new ShareEvent(url, activity));
    }

    /**
     * Reached only while this object is registered; events of other types, or with files still
     * pending, are ignored. Until a matching event arrives, state stays SHARING and further share
     * calls only show a toast.
     */
    @Subscribe
    public void onUpload(ResourceEvent event) {
        if (event.getType() == ResourceEvent.UPLOAD_SHARE && event.getResourceSizeNumber() == event.getResDownloadCompleteNumber()) {
            // UI work is moved to the main thread, since the event may be posted from another
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.miss();
                    // Unregistering first keeps later upload events from reopening the share.
                    unRegister();
                    if (platform == null) {
                        shareAllPlatform(activity, url, title, msg, img);
                    } else {
                        shareOnePlatform(activity, platform, url, title, msg, img);
                    }
                    // platform is cleared so the next share that does not set it opens the panel.
                    platform = null;
                    state = UNSHARE;
                }
            });
        }
    }

    /**
     * Keeps the text after the last / of each path and writes the names as a JSON array with the
     * quotes removed. For example /sdcard/a/1.png and /sdcard/b/2.png give [1.png,2.png]; an empty
     * list gives [].
     */
    private String getPathsData(ArrayList<String> paths) {
        ArrayList<String> names = new ArrayList<>();
        for (String s : paths) {
            String[] temp = s.split("/");
            names.add(temp[temp.length - 1]);
        }

        return new Gson().toJson(names).replace("\"", "");
    }


    /**
     * Exceptions from EventBus, such as registering an already registered object, are swallowed.
     */
    public void register() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    public void unRegister() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public OnCompleteListener getListener() {
        return listener;
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }
}
