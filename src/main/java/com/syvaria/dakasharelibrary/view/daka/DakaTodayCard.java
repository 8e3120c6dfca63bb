/*
 * Today's check-in share card. It shows the day count and exercise count, fills an editable
 * comment, and lets the user attach a photo and share to one of four targets. initDataAndShow
 * stores the caller's data, then computes the month's distinct check-in days, the photo file
 * prefix and any saved photo. A share click first posts the comment to the server, and only a
 * successful response leads to building the share views and calling ShareUtil on the UI thread.
 * The context must be a BaseActivity, because the listeners cast it for cropping, results and
 * sharing.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoFrameLayout;
import com.syvaria.dakasharelibrary.DakaCheckPhotoActivity;
import com.syvaria.dakasharelibrary.R;
import com.syvaria.dakasharelibrary.view.util.ShareViewUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang.RandomStringUtils;

import privanor.Bean.StudentWorkDay;
import privanor.Bean.WorkSign;
import privanor.Interface.BaseActivity;
import privanor.Util.PathUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.IconText;

/**
 * 今日打卡分享卡片
 */
public class DakaTodayCard extends LinearLayout {

    /**
     * Request code for the photo viewer opened with startActivityForResult, so the host activity
     * can tell this result apart from others.
     */
    private static final int CHECK_PHOTO = 3;
    private IconText cameraIcon;
    private SimpleDraweeView photo;
    private TextView dayNumTextView;
    private TextView dayExerciseTextView;
    private AutoFrameLayout qqFrame;
    private AutoFrameLayout zoneFrame;
    private AutoFrameLayout circleFrame;
    private AutoFrameLayout weixinFrame;
    private EditText commentTextView;
    private ArrayList<WorkSign> workSigns = new ArrayList<>();
    private ShareUtil shareUtil = new ShareUtil();
    private int monthDakaDay;
    private ArrayList<File> photos;
    /**
     * File name prefix of the form "daka_<id>_" for the current studentWorkDay. The camera path
     * and the saved-photo lookup both use it, so a cropped photo is found again on the next
     * initDataAndShow.
     */
    private String imgPrefix;
    private StudentWorkDay studentWorkDay;
    private int dayNum;
    private int dayExerciseNum;
    private String studentName;
    private String key;
    /**
     * The photo attached to the share. It stays null until a file is found on disk or set by
     * cropPhoto, and is handed to shareWorkSign as it stands.
     */
    private File photoFile;

    public DakaTodayCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.daka_today_card, this);
        initView();
        initListener();
    }

    private void initView() {
        cameraIcon = (IconText)findViewById(R.id.daka_today_card_camera_icon);
        photo = (SimpleDraweeView)findViewById(R.id.daka_today_card_photo);
        photo.setVisibility(GONE);
        dayNumTextView = (TextView)findViewById(R.id.daka_today_card_daynum);
        dayExerciseTextView = (TextView)findViewById(R.id.daka_today_card_execercise_num);
        qqFrame = (AutoFrameLayout)findViewById(R.id.daka_today_card_qq_frame);
        zoneFrame = (AutoFrameLayout)findViewById(R.id.daka_today_card_zone_frame);
        circleFrame = (AutoFrameLayout)findViewById(R.id.daka_today_card_circle_frame);
        weixinFrame = (AutoFrameLayout)findViewById(R.id.daka_today_card_weixin_frame);
        commentTextView = (EditText) findViewById(R.id.daka_today_card_comment);
    }

    public void initDataAndShow(int dayNum, int dayExerciseNum, ArrayList<WorkSign> workSigns, String studentName,StudentWorkDay studentWorkDay,String key) {
        // With a null sign list or a null student name the whole call is ignored, and earlier
        // values and text stay in place.
        if (workSigns != null&&studentName!=null) {
            this.dayNum = dayNum;
            this.dayExerciseNum = dayExerciseNum;
            this.workSigns = workSigns;
            this.studentName = studentName;
            this.studentWorkDay = studentWorkDay;
            this.key = key;

            dayNumTextView.setText(String.valueOf(dayNum));
            dayExerciseTextView.setText(String.valueOf(dayExerciseNum));
            String comment = "今天我在#裤兜语文#征服了"+dayExerciseNum+"道作业题，我已经在#裤兜语文#闯过了"+dayNum+"关卡。你也来一展身手吧";
            commentTextView.setText(comment);

            // Order matters: initData sets imgPrefix, which initPhoto matches against file names.
            // initData has no try, so a null studentWorkDay throws out of this method.
            initMonthData();
            initData();
            initPhoto();
        }
    }

    private void initData() {
        imgPrefix = "daka_"+studentWorkDay.getId()+"_";

    }

    private void initPhoto() {
        try {
            // listFiles returns null when the folder is missing or unreadable. The loop then
            // throws and the catch only logs, so the camera icon stays visible.
            File[] files = new File(PathUtil.getUserimgsPath()).listFiles();
            photos = new ArrayList<>();
            for (File file : files) {
                // The first matching file in listFiles order wins, and the break stops the search,
                // so photos never holds more than one file.
                if(file.getName().startsWith(this.imgPrefix)){
                    photos.add(file);
                    photoFile = file;
                    Uri uri = Uri.fromFile(file);
                    if (uri != null) {
                        photo.setVisibility(View.VISIBLE);
                        photo.setImageURI(uri);
                        cameraIcon.setVisibility(GONE);
                    }
                    break;
                }
            }
        }catch (Exception e) {
            LogUtil.log("初始化自定义照片失败");
        }
    }

    private void initMonthData() {
        try {
            monthDakaDay = getMonthDakaDay();
        }catch (Exception e){
            LogUtil.log("initMonthData 异常！");
        }
    }

    /**
     * 获取该作业本月的打卡天数
     * @return 本月打卡天数
     */
    private int getMonthDakaDay() {
        // Keys are month plus day, so several signs on one day count once; year and month are
        // already filtered, so no year is needed. Calendar months start at 0, so May 12 gives
        // "4_12". For signs on the 3rd, the 3rd and the 12th of this month, the result is 2.
        ArrayList<String> dakaDate = new ArrayList<>();
        Calendar monthCal = Calendar.getInstance();
        int month = monthCal.get(Calendar.MONTH);
        int year = monthCal.get(Calendar.YEAR);

        for (WorkSign sign: workSigns) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(sign.getCreatetime()));
            if (cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == month) {
                String date = cal.get(Calendar.MONTH) + "_" + cal.get(Calendar.DAY_OF_MONTH);
                if (!dakaDate.contains(date)) {
                    dakaDate.add(date);
                }
            }
        }
        return dakaDate.size();
    }

    /**
     * 初始化相关事件
     */
    private void initListener() {
        // The crop target sits in the user image folder: imgPrefix plus eight random letters, for
        // example "daka_42_AbCdEfGh.jpg" for id 42, so initPhoto can find the file later.
        cameraIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    // 设置裁剪后照片的存放地址
                ((BaseActivity) getContext()).getCropPhoto(1, 1, 300, 300,
                        PathUtil.getUserimgsPath() + imgPrefix
                                + RandomStringUtils.randomAlphabetic(8) + ".jpg");
            }
        });

        photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an existing file is opened. Its Uri goes in the "uri" extra, and the result
                // returns to the host activity under CHECK_PHOTO.
                if (photoFile != null) {
                    if (photoFile.exists()) {
                        Uri uri = Uri.fromFile(photoFile);
                        if (uri != null) {
                            Intent intent = new Intent(getContext(), DakaCheckPhotoActivity.class);
                            intent.putExtra("uri", uri);
                            ((Activity) getContext()).startActivityForResult(intent, CHECK_PHOTO);
                        }
                    }
                }
            }
        });

        // All four share targets go through postFeel, so nothing is shared unless the comment post
        // succeeds.
        qqFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeel(SHARE_MEDIA.QQ);
            }
        });

        zoneFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeel(SHARE_MEDIA.QZONE);
            }
        });

        circleFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeel(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        weixinFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeel(SHARE_MEDIA.WEIXIN);
            }
        });
    }

    private void share(SHARE_MEDIA shareMedia) {
        try {
            ArrayList<View> views = new ArrayList<>();
            views.addAll(ShareViewUtil.initShareViewsByArgs(getContext(), studentWorkDay,key,workSigns));
            // The day name joins the work title and the day content with one space. A failure here
            // or in shareWorkSign shows a short retry toast instead of sharing.
            String dayName = studentWorkDay.getWork().getWorktitle()+" "+ studentWorkDay.getDay().getContent();
            shareUtil.shareWorkSign((Activity) getContext(), commentTextView.getText().toString(), dayNum, dayExerciseNum, photoFile, views, shareMedia, monthDakaDay,studentName,dayName);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(),"分享失败 请稍后重试",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交一段文字到服务器，成功后再分享
     */
    private void postFeel(final SHARE_MEDIA shareMedia) {
        // The request path is built segment by segment from the student id, work id and day id,
        // and it sends the current comment text and key as parameters.
        OkHttpHandler.post().url("https://app.example-service.example/ApiService").
                tier("signin").tier("work").tier("student").
                tier(studentWorkDay.getStudentid()).tier("work").
                tier(studentWorkDay.getWork().getId()).tier("day").
                tier(studentWorkDay.getDay().getId()).tier("feel").
                addParam("feel", commentTextView.getText().toString()).
                addParam("key", key).
                build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse off the main thread, so share, which touches views, is
                // posted with runOnUiThread. A non-success status ends here without sharing.
                try {
                if (response.isSuccessful()) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            share(shareMedia);
                        }
                    });
                }
                } finally {
                    // Closing the body in finally releases the connection whether or not a share
                    // was posted.
                    response.body().close();
                }
            }
        });
    }

    /**
     * Called from outside with a cropped file. A null or missing file is ignored; otherwise the
     * file becomes the share photo and replaces the camera icon.
     */
    public void cropPhoto(File photoFile) {
        if (photoFile != null) {
            if (photoFile.exists()) {
                this.photoFile = photoFile;
                Uri uri = Uri.fromFile(photoFile);
                photo.setVisibility(View.VISIBLE);
                photo.setImageURI(uri);
                cameraIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * 删除当前照片并恢复相机图标
     */
    public void checkPhoto() {
        // photoFile must be non-null here. The field keeps the deleted path, so a later photo
        // click finds that exists() is false and does nothing.
        photoFile.delete();
        photo.setImageURI(null);
        photo.setVisibility(View.GONE);
        cameraIcon.setVisibility(View.VISIBLE);
    }
}
