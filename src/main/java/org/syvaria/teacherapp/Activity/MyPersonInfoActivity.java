/*
 * Shows the signed-in user's profile and lets them change the name, sex and photo, link a phone,
 * QQ or WEIXIN, check for an app update and clear downloaded resources. onCreate inflates and
 * binds the layout, then initView and initData fill the labels from the User and Schooluser held
 * by the DataFactory singleton. Edits come back by three routes. The name and phone sub-screens
 * return through onActivityResult. Sex changes and account links post a UserEvent on the default
 * EventBus, and their outcome arrives in actionSuc or actionFailed. The cropped photo arrives in
 * onCropPhoto. The platform field carries the chosen provider from the auth click into the shared
 * umAuthListener callbacks.
 */
package org.syvaria.teacherapp.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

import org.apache.commons.lang.RandomStringUtils;
import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.AppVersion;
import privanor.Bean.Schooluser;
import privanor.Bean.User;
import privanor.Event.BehaviorEvent;
import privanor.Event.UserEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.UpdateHandler;
import privanor.Util.PathUtil;
import privanor.Util.user.DeleteFileUtil;
import privanor.Util.user.UpdateUserInfoUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.IconText;
import privanor.customview.LoadingDialog;
import privanor.customview.UpdateHintDialog;

/**
 * As an IUIhandler it receives actionSuc and actionFailed; both move their work onto the UI thread
 * with runOnUiThread before touching views.
 */
public class MyPersonInfoActivity extends BaseActivity implements IUIhandler {

    @Bind(R.id.my_info_photo)
    SimpleDraweeView photoView;
    @Bind(R.id.my_info_name)
    TextView realNameTextView;
    @Bind(R.id.my_person_info_sex)
    TextView sexTextView;
    @Bind(R.id.my_person_info_school)
    TextView schoolTextView;
    @Bind(R.id.my_person_info_name_linear)
    LinearLayout nameLinear;
    @Bind(R.id.my_person_info_sex_linear)
    LinearLayout sexLinear;
    @Bind(R.id.my_person_info_school_linear)
    LinearLayout schoolLinear;
    @Bind(R.id.my_person_info_qq_auth)
    LinearLayout qqAuth;
    @Bind(R.id.my_person_info_change_password)
    LinearLayout changePassword;
    @Bind(R.id.my_person_info_qq_textview)
    IconText qqText;
    @Bind(R.id.my_person_info_qq_bind_textview)
    TextView qqBindText;
    @Bind(R.id.my_person_info_update_version_linear)
    LinearLayout updateLinear;
    @Bind(R.id.my_person_info_weixin_textview)
    IconText weixinTextview;
    @Bind(R.id.my_person_info_weixin_bind_textview)
    TextView weixinBindTextview;
    @Bind(R.id.my_person_info_phone_textview)
    IconText phoneTextview;
    @Bind(R.id.my_person_info_phone_bind_textview)
    TextView phoneBindTextview;
    @Bind(R.id.my_info_user_name)
    TextView userNameTextView;
    @Bind(R.id.register_options_select_vMaster)
    View vMasker;

    /**
     * Created in initData and used by both auth clicks and by onActivityResult, so none of those
     * may run before initData.
     */
    private UMShareAPI umShareAPI;
    /**
     * Request codes for the name and phone sub-screens; onActivityResult accepts a result only
     * when both the request code and that screen's own result code match.
     */
    public static final int REQUEST_NAME_CODE = 10;
    public static final int REQUEST_PHONE_CODE = 12;
    /**
     * Set by onQQAuthClick or onWXAuthClick just before authorization starts, and read later in
     * umAuthListener to pick the branch; initData resets it to null.
     */
    private SHARE_MEDIA platform;
    /**
     * Created in initView; shown only in the WEIXIN flow and closed when the first authorization
     * step completes.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android rejects the feature
        // request. bind needs the inflated layout, and initView and initData need the bound
        // fields, hence this order. initView also creates the loadingDialog that onWXAuthClick
        // shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_personinfo);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();

    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        //qq 绑定信息
        User user = DataFactory.getInstance().getUser();
        // A non-null openid counts as linked, and the icon and status text switch to the theme
        // color. If it is null, the layout's own text stays.
        if (user.getQq_openid() != null) {
            qqText.setTextColor(getResources().getColor(R.color.themecolor));
            qqBindText.setText("已绑定");
            qqBindText.setTextColor(getResources().getColor(R.color.themecolor));
        }
        if (user.getWx_openid() != null) {
            weixinTextview.setTextColor(getResources().getColor(R.color.themecolor));
            weixinBindTextview.setText("已绑定");
            weixinBindTextview.setTextColor(getResources().getColor(R.color.themecolor));
        }
        // Unlike QQ and WEIXIN, the phone row shows the stored number itself rather than the
        // linked label.
        if (user.getPhone() != null) {
            phoneBindTextview.setTextColor(getResources().getColor(R.color.themecolor));
            phoneBindTextview.setText(user.getPhone());
            phoneTextview.setTextColor(getResources().getColor(R.color.themecolor));
        }
    }

    @Override
    protected void initData() {
        //初始化第三方库
        umShareAPI = UMShareAPI.get(this);
        platform = null;
        //获取当前界面数据
        DataFactory dataFactory = DataFactory.getInstance();
        User user = dataFactory.getUser();
        Schooluser schooluser = dataFactory.getSchooluser();
        userNameTextView.setText(user.getUsername());
        // The placeholder realname and the placeholder sex value are treated like null, so the row
        // shows the unset label instead of the placeholder.
        if (user.getRealname() != null && !user.getRealname().equals("用户名"))
            realNameTextView.setText(user.getRealname());
        else realNameTextView.setText("未设置");
        if (schooluser.getSex() != null && !schooluser.getSex().equals("未知"))
            sexTextView.setText(schooluser.getSex());
        else sexTextView.setText("未设置");
        // There is no else branch: a null school name leaves the layout's text in place.
        if (schooluser.getSchoolname() != null) {
            schoolTextView.setText(schooluser.getSchoolname());
        }
        // The URL is parsed as it is; the log line that follows prints the text null when there is
        // no URL.
        if (user.getPhotoUrl() != null) {
            photoView.setImageURI(Uri.parse(user.getPhotoUrl()));
        }
        LogUtil.log("my info photo " + user.getPhotoUrl());
        initSchoolData();
    }

    private void initSchoolData() {
        schoolLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.my_info_photo)
    public void onSelectPhoto(View view) {
        // Each call builds a fresh file name from eight random letters, e.g.
        // user_photo_QwErTyUi.jpg under the user-images path, so a new crop does not reuse the
        // path of an earlier one. This class reacts to the result in its onCropPhoto override.
        getCropPhoto(1, 1, 100, 100, PathUtil.getUserimgsPath() + "user_photo_" + RandomStringUtils.randomAlphabetic(8) + ".jpg");
    }

    @OnClick(R.id.my_person_info_name_linear)
    public void onNameLinearClick() {
        Intent intent = new Intent(MyPersonInfoActivity.this, MyInfoNameDialogActivity.class);
        // onActivityResult handles the reply only when REQUEST_NAME_CODE comes back together with
        // the name screen's RESULT_NAME_CODE.
        startActivityForResult(intent, REQUEST_NAME_CODE);
    }

    @OnClick(R.id.my_person_info_sex_linear)
    public void onSexLinearClick() {
        new android.app.AlertDialog.Builder(MyPersonInfoActivity.this)
                .setItems(R.array.sex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //2: change sex
                        UserEvent userEvent = new UserEvent(2, MyPersonInfoActivity.this);
                        // which is the index of the tapped row, and the same R.array.sex is read
                        // again to get its text, so the posted value is exactly the label that was
                        // shown. The on-screen label changes only later, in the type 2 branch of
                        // actionSuc.
                        userEvent.setSex(getResources().getTextArray(R.array.sex)[which].toString());
                        EventBus.getDefault().post(userEvent);
                    }
                }).create().show();
    }

    @OnClick(R.id.my_person_info_qq_auth)
    public void onQQAuthClick() {
        //授权
        platform = SHARE_MEDIA.QQ;
        // No loading dialog here, unlike the WEIXIN flow. platform must be set before
        // doOauthVerify, because umAuthListener reads this field, not its callback argument, to
        // choose the branch.
        umShareAPI.doOauthVerify(MyPersonInfoActivity.this, platform, umAuthListener);
    }

    @OnClick(R.id.my_person_info_weixin_auth)
    public void onWXAuthClick() {
        loadingDialog.show();
        platform = SHARE_MEDIA.WEIXIN;
        umShareAPI.doOauthVerify(MyPersonInfoActivity.this, platform, umAuthListener);

    }

    @OnClick(R.id.my_person_info_phone_auth)
    public void onPhoneClick() {
        Intent intent = new Intent(MyPersonInfoActivity.this, MyInfoPhoneDialogActivity.class);
        startActivityForResult(intent, REQUEST_PHONE_CODE);
    }

    @OnClick(R.id.my_person_info_sina_auth)
    public void onSINAAuthClick() {
        // Only shows a toast; no authorization is started for this row.
        Toast.makeText(MyPersonInfoActivity.this, "功能暂未开启，敬请期待", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.my_person_info_change_password)
    public void onChangePasswordClick() {
        Intent intent = new Intent(MyPersonInfoActivity.this, MyPersonInfoChagePassword.class);
        startActivity(intent);
    }

    @OnClick(R.id.my_person_info_update_version_linear)
    public void onUpdateLinearClick() {
        DataFactory dataFactory = DataFactory.getInstance();
        // Passes the user key from DataFactory and the fixed app type teacher.
        checkUpdate(dataFactory.getKey(), "teacher");
    }

    @Override
    protected void checkUpdate(String key, String apptype) {
        // Both outcomes show UI, so the callback moves to the UI thread first. A null version
        // means there is no newer release and only a toast appears; otherwise mustShow opens the
        // update hint dialog.
        UpdateHandler.checkUpdate(apptype, key, 3200, new UpdateHandler.OnUpdateListener() {
            @Override
            public void onComplete(final AppVersion version) {
                MyPersonInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (version == null) {
                            Toast.makeText(MyPersonInfoActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        } else {
                            UpdateHintDialog updateHintDialog = new UpdateHintDialog(MyPersonInfoActivity.this, R.style.update_dialog);
                            updateHintDialog.mustShow(version);
                        }
                    }
                });

            }
        });
    }

    @OnClick(R.id.my_person_info_clear_cache_linear)
    public void onClearCacheClick() {
        new android.app.AlertDialog.Builder(MyPersonInfoActivity.this)
                .setMessage("清理缓存会把下载的资源清空，确定要进行吗？")
                .setTitle("清理缓存")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Deletes the whole resource directory. On any exception only the
                            // stack trace is printed and no toast appears, so the user sees no
                            // feedback.
                            DeleteFileUtil.deletefile(new File(PathUtil.getResPath(MyPersonInfoActivity.this)));
                            Toast.makeText(MyPersonInfoActivity.this, "缓存清理成功", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. For example, a name screen that ends without RESULT_NAME_CODE,
        // with request 10, falls to the last branch. Every result not caught by the first two
        // branches goes to umShareAPI, which needs it to finish the QQ and WEIXIN authorization.
        if (resultCode == MyInfoNameDialogActivity.RESULT_NAME_CODE && requestCode == REQUEST_NAME_CODE) {
            //姓名界面返回的数据
            if (data.getStringExtra("realname") != null) {
                realNameTextView.setText(data.getStringExtra("realname"));
            }
        } else if (resultCode == MyInfoPhoneDialogActivity.RESULT_PHONE_CODE && requestCode == REQUEST_PHONE_CODE) {
            //手机绑定界面返回的数据
            phoneTextview.setTextColor(getResources().getColor(R.color.themecolor));
            // Shows the returned number, the same as initView does for a stored phone.
            phoneBindTextview.setText(data.getStringExtra("phone"));
            phoneBindTextview.setTextColor(getResources().getColor(R.color.themecolor));
        } else {
            umShareAPI.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onCropPhoto(File photoFile) {
        super.onCropPhoto(photoFile);
        // The local file is shown at once, before UpdateUserInfoUtil.update is called with field
        // name photo, the user key and a null last argument. Afterwards BehaviorEvent.UPLOAD_PHOTO
        // is posted on the default EventBus for its subscribers.
        Uri uri = Uri.fromFile(photoFile);
        photoView.setImageURI(uri);
        UpdateUserInfoUtil.update("photo", DataFactory.getInstance().getKey(), photoFile.getAbsolutePath(), null);
        EventBus.getDefault().post(BehaviorEvent.UPLOAD_PHOTO);
    }

    /**
     * A two-step flow. doOauthVerify reports here, then getPlatformInfo fetches a profile map, and
     * its openid is posted as a UserEvent: type 4 for QQ and type 6 for WEIXIN, matching
     * actionSuc. A missing openid, or any other platform value, posts nothing. Only the second
     * step shows failure or cancel toasts; the outer onError and onCancel are empty.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The dialog is closed once authorization succeeds, before the profile request starts.
            if (loadingDialog != null)
                loadingDialog.miss();
            umShareAPI.getPlatformInfo(MyPersonInfoActivity.this, platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // Switches on the field set by the click, not on the share_media argument.
                    switch (platform) {
                        case QQ:
                            if (map.get("openid") != null) {
                                //4: validate qq
                                UserEvent userEvent = new UserEvent(4, MyPersonInfoActivity.this);
                                userEvent.setQq_openid(map.get("openid"));
                                EventBus.getDefault().post(userEvent);
                            }
                            break;
                        case WEIXIN:
                            if (map.get("openid") != null) {
                                //6: validate weixin
                                UserEvent userEvent = new UserEvent(6, MyPersonInfoActivity.this);
                                // Only the WEIXIN event calls loading(this) before it is posted.
                                userEvent.loading(MyPersonInfoActivity.this);
                                userEvent.setWx_openid(map.get("openid"));
                                EventBus.getDefault().post(userEvent);
                            }
                            break;
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Toast.makeText(MyPersonInfoActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Toast.makeText(MyPersonInfoActivity.this, "取消绑定", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @Override
    public void actionFailed(final Object info) {
        MyPersonInfoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyPersonInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public void actionSuc(final Object info) {

        MyPersonInfoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Anything that is not a UserEvent, including null, is ignored.
                if (info == null || !(info instanceof UserEvent)) {
                    return;
                }
                UserEvent userEvent = (UserEvent) info;
                // The type numbers match the posting side: 2 comes from the sex dialog, and 4 and
                // 6 come from umAuthListener. Types 3 and 8 are not posted in this class, and any
                // other type changes nothing.
                if (userEvent.getType() == 2) {//change sex
                    sexTextView.setText(userEvent.getSex());
                } else if (userEvent.getType() == 3) {//setting school
                    schoolTextView.setText(userEvent.getSchool());
                    // Setting a school also hides vMasker.
                    vMasker.setVisibility(View.GONE);
                } else if (userEvent.getType() == 4) {//validate qq
                    qqText.setTextColor(getResources().getColor(R.color.themecolor));
                    qqBindText.setText("已绑定");
                    qqBindText.setTextColor(getResources().getColor(R.color.themecolor));
                    Toast.makeText(MyPersonInfoActivity.this, "QQ绑定成功", Toast.LENGTH_SHORT).show();
                } else if (userEvent.getType() == 6) {//validate weixin
                    weixinTextview.setTextColor(getResources().getColor(R.color.themecolor));
                    weixinBindTextview.setText("已绑定");
                    weixinBindTextview.setTextColor(getResources().getColor(R.color.themecolor));
                    Toast.makeText(MyPersonInfoActivity.this, "微信绑定成功", Toast.LENGTH_SHORT).show();

                } else if (userEvent.getType() == 8) {//validate phone
                    phoneTextview.setTextColor(getResources().getColor(R.color.themecolor));
                    // Here the phone row shows the linked label, not the number that initView
                    // shows.
                    phoneBindTextview.setText("已绑定");
                    phoneBindTextview.setTextColor(getResources().getColor(R.color.themecolor));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears temporary files each time this screen is destroyed.
        PathUtil.clearTempFiles();
    }
}
