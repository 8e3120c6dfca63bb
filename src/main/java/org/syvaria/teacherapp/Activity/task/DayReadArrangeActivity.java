/*
 * Collects the inputs for a daily reading activity and checks them: a subject, a cover picture, a
 * description, a time range with mindaka, and the contact and leading person. It then packs them
 * into a Party for preview or class selection. Values arrive by three paths: the two EditTexts,
 * the cover from a crop in onCropPhoto or a template URL in onNewIntent, and results returned to
 * onActivityResult. Both forward buttons run isRegular, then initActionStartData, then
 * getTempParty in that order, because the last two read dates and text that only the first
 * guarantees.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang.RandomStringUtils;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.party.Party;
import privanor.Interface.BaseActivity;
import privanor.Util.FinalData;
import privanor.Util.PathUtil;
import privanor.Util.data.DateFormat;
import privanor.Util.view.EditTextUtil;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;
import privanor.customview.SoftKeyBord;
import privanor.customview.camera.CameraInvokeView;

public class DayReadArrangeActivity extends BaseActivity {

    /**
     * initData replaces this empty default with the "type" extra, which is null when the extra is
     * absent.
     */
    private String type = "";
    private String subject;
    private String cover;
    private long starttime;
    private long endtime;
    private int cost; // 费用
    /**
     * Travels as a string to the time settings screen and back. getTempParty parses it with
     * Integer.parseInt, so a non-numeric or null value throws there and the click handler only
     * logs the failure.
     */
    private String mindaka = "0";
    private String leading; // 负责人
    private String contact; // 联系人
    private String content; // 介绍
    private String books; // 书籍
    private Date startDate = null,endDate = null;

    /**
     * Holds the local cropped file behind the cover, or null when the cover is a template URL, and
     * is handed to Party alongside cover.
     */
    private File previewPhoto;

    /**
     * isRegular checks these character limits through EditTextUtil.getLength.
     */
    private int SUBJECT_MAX = 40;
    private int CONTENT_MAX = 200;
    /**
     * These crop arguments are shared by the album and camera options, and 72/40 and 360/200 give
     * the same ratio of 1.8.
     */
    private static final int WIDTH = 72;
    private static final int HEIGHT = 40;
    private static final int CONTENT_MAX_LINE = 8;
    private static final int OUT_X = 360;
    private static final int OUT_Y = 200;


    @Bind(R.id.top_title_text_title_text)
    TextView tvTitle;
    @Bind(R.id.top_title_text_top_right_text)
    TextView tvTopRight;
    @Bind(R.id.ll_add_task_subject)
    AutoLinearLayout llAddTaskSubject;
    @Bind(R.id.iv_add_task_img)
    ImageView ivAddTaskImg;
    @Bind(R.id.ci_subject)
    CameraInvokeView ciSubject;
    @Bind(R.id.ci_content)
    CameraInvokeView ciContent;
    @Bind(R.id.ll_time_setting)
    AutoLinearLayout llTimeSetting;
    @Bind(R.id.tv_preview)
    TextView tvPreview;
    @Bind(R.id.tv_choose_class)
    TextView tvChooseClass;
    @Bind(R.id.et_subject)
    EditText etSubject;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.sdv_photo)
    SimpleDraweeView sdvPhoto;
    @Bind(R.id.ll_join_guide)
    AutoLinearLayout llJoinGuide;

    public static void actionStart(Context context , String type){
        Intent intent = new Intent(context , DayReadArrangeActivity.class);
        intent.putExtra("type" , type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_read_arrange);
        ButterKnife.bind(this);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoftKeyBord.hideSoftKeyBord(etContent); // 隐藏键盘
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent);
        // A new intent without a "photo" extra sets cover to null but leaves the shown image and
        // previewPhoto as they were, so isRegular then asks for a picture again.
        cover = getIntent().getStringExtra("photo");
        if(cover != null){
            sdvPhoto.setVisibility(View.VISIBLE);
            sdvPhoto.setImageURI(Uri.parse(cover));
            // A template cover is a URL, so any earlier cropped file is dropped and the Party does
            // not carry the old local photo.
            previewPhoto = null;

            ciSubject.miss(); // 隐藏操作界面
        }
    }

    @Override
    protected void initView() {
        initSubjectInvoke();
        initContentInvoke();
    }

    private void initSubjectInvoke(){
        // The labels double as keys: onItemClick compares against these exact strings, so both
        // places must change together.
        String[] modules = {"海报模板库","手机相册","拍照"};
        ciSubject.initDataToView(modules);
        ciSubject.setOnItemClickListener(new CameraInvokeView.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                if(item.equals("海报模板库")){
                    PosterModuleActivity.actionStart(DayReadArrangeActivity.this);
                }else if(item.equals("手机相册")){
                    // Each pick gets a file name with 8 random letters under the user image path,
                    // so a new crop does not reuse the previous file name.
                    getCropPhoto(WIDTH, HEIGHT, OUT_X, OUT_Y, PathUtil.getUserimgsPath() + "task_photo_" + RandomStringUtils.randomAlphabetic(8) + ".jpg");
                }else if(item.equals("拍照")){
                    takePhotoAndCrop(WIDTH, HEIGHT, OUT_X, OUT_Y, PathUtil.getUserimgsPath() + "task_photo_" + RandomStringUtils.randomAlphabetic(8) + ".jpg");
                }
            }
        });
        ciSubject.miss(); // 初始化时消失，只有点击才可弹出
    }

    private void initContentInvoke(){
        String[] modules = {"手机相册","拍照"};
        ciContent.initDataToView(modules);

        ciContent.miss(); // 初始化时消失，只有点击才可弹出
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
    }

    private void setDataToView(){
        tvTitle.setText("天天读书活动");
    }

    @Override
    protected void initListener() {
        etSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSubject.setCursorVisible(true);
            }
        });

        llAddTaskSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ciSubject.show();
            }
        });

        ivAddTaskImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ciContent.show();
            }
        });

        llTimeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current dates, which stay null until a time result has arrived,
                // together with mindaka.
                TaskTimeSettingActivity.actionStart(DayReadArrangeActivity.this, startDate , endDate , mindaka);
            }
        });

        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRegular must pass first because it guarantees non-null startDate and endDate,
                // which initActionStartData dereferences. Any exception while building the Party,
                // such as a non-numeric mindaka, is only logged, so the tap shows nothing to the
                // user.
                if(isRegular())
                    try {
                        initActionStartData();
                        PartyPreviewActivity.actionStart(DayReadArrangeActivity.this , getTempParty());
                    }catch (Exception e){
                        LogUtil.log("预览失败！");
                    }
            }
        });

        tvChooseClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same check, copy and build sequence as preview, but opens class
                // selection with the temporary Party.
                if(isRegular())
                    try{
                        initActionStartData();
                        TaskChooseClassActivity.actionStart(DayReadArrangeActivity.this , getTempParty());
                    }catch (Exception e){
                        LogUtil.log("跳转失败！");
                    }
            }
        });

        llJoinGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contact and leading stay null until a PARTY_CONTACT result has set them.
                JoinGuideActivity.actionStart(DayReadArrangeActivity.this , contact , leading);
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the line count against CONTENT_MAX_LINE (8) after every edit.
                EditTextUtil.toastOverMaxLine(DayReadArrangeActivity.this, etContent, CONTENT_MAX_LINE);
            }
        });
    }

    /**
     * 生成暂时的party
     */
    private Party getTempParty(){
        // Reads fields filled by initActionStartData and the result callbacks, so it must run
        // after them. mindaka is parsed here, and previewPhoto is null for a template cover.
        return new Party(
                subject,
                DataFactory.getInstance().getSchooluser(),
                cover,
                starttime,
                endtime,
                Integer.parseInt(mindaka),
                previewPhoto,
                leading,
                contact,
                content,
                cost,
                type
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are told apart by resultCode using the FinalData constants. A null data intent
        // is ignored, and other codes fall through the switch without changing anything.
        if(data != null){
            try{
                Bundle bundle = data.getExtras();
                switch (resultCode){
                    case FinalData.PARTY_TIME:
                        // A null bundle or a value of another type throws here and lands in the
                        // catch below. If endDate fails, startDate has already been replaced.
                        startDate = (Date)bundle.getSerializable("starttime");
                        endDate = (Date)bundle.getSerializable("endtime");
                        showTvTime(startDate, endDate); // 设置开始时间和结束时间的显示

                        mindaka = bundle.getString("mindaka");
                        break;
                    case FinalData.PARTY_CONTACT:
                        contact = bundle.getString("contact");
                        leading = bundle.getString("leading");
                        break;
                }
            }catch (Exception e){
                LogUtil.log("页面回调失败");
            }
        }
    }

    private void showTvTime(Date startDate , Date endDate){
        // If either date is missing, the label keeps its previous text.
        if(startDate != null && endDate != null){
            tvTime.setText(DateFormat.year2MinByDate(startDate) + " 至 " + DateFormat.year2MinByDate(endDate));
        }
    }

    /**
     * 校验输入是否完整合规
     */
    private boolean isRegular(){
        // Checks run in a fixed order and only the first failure is toasted. For a 41-character
        // subject, the 40-character message shows and the result is false, whatever the other
        // fields hold.
        boolean yesNo = false;
        if(EditTextUtil.isEmpty(etSubject)){
            Toastu.show(this , "请填写主题");
        }else if(EditTextUtil.getLength(etSubject) > SUBJECT_MAX){
            Toastu.show(this , "主题请在" + SUBJECT_MAX + "个字以内");
        }else{
            // Both a crop (file path) and a template (URL) set cover, so this accepts either
            // source.
            if(cover == null || cover.isEmpty()){
                Toastu.show(this, "请添加活动图片");
            }else{
                if(EditTextUtil.isEmpty(etContent)){
                    Toastu.show(this, "请填写活动描述");
                }else if(EditTextUtil.getLength(etContent) > CONTENT_MAX){
                    Toastu.show(this, "描述请在" + CONTENT_MAX + "个字以内");
                }else{
                    if(startDate == null || endDate == null){
                        Toastu.show(this, "请选择活动时间");
                    }else{
                        yesNo = true;
                    }
                }

            }
        }
        return yesNo;
    }

    /**
     * 初始化启动需要的数据
     */
    private void initActionStartData(){
        subject = EditTextUtil.getString(etSubject);
        content = EditTextUtil.getString(etContent);
        // getTime turns each date into epoch milliseconds. A null date would throw here, which
        // isRegular rules out.
        starttime = startDate.getTime();
        endtime = endDate.getTime();
        // cost is reset to 0 before each Party is built.
        cost = 0;
        books = "";
    }

    @Override
    protected void onCropPhoto(File photoFile) {
        // A null file is ignored and leaves the current cover and preview unchanged.
        if(photoFile != null){
            Uri uri = Uri.fromFile(photoFile);
            sdvPhoto.setVisibility(View.VISIBLE);
            sdvPhoto.setImageURI(uri);
            ciSubject.miss(); // 隐藏操作界面

            // For a file URI, getPath gives the file's path, so cover holds a path after a crop
            // but a URL after onNewIntent.
            cover = uri.getPath();
            previewPhoto = photoFile;
        }
    }
}
