/*
 * Shows a non-cancelable update prompt for an AppVersion: version name, notes, size, date and an
 * image chosen by app type. The update button opens a DownloadDialog and installs the downloaded
 * file. The close button dismisses the prompt only when the compatible flag is 1. Otherwise it
 * opens an alert that offers the update or posts an ExitEvent on EventBus. initDataAndShow ignores
 * a null version, while mustShow shows the dialog for any argument.
 */
package privanor.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import msgapp.zuicoollibrary.R;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.AppVersion;
import privanor.Event.ExitEvent;
import privanor.Util.CacheUtil;
import privanor.Util.InstallUtil;
import privanor.Util.view.LogUtil;

public class UpdateHintDialog extends Dialog {


    private CacheUtil     cacheUtil;
    private TextView      nowVersion;                     //最新版本号
    private TextView      updateContent;                  //更新内容
    private TextView      btnUpdateNow;                   //立即更新
    private TextView      versionSize,updateTime;
    private AppVersion     appVersion;

    private DownloadDialog downloadDialog;

    private ImageView typeImg,chahaoBtn;

    public UpdateHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_hint_student_teacher);
        // Neither a touch outside nor the back key closes this dialog, so only the close button
        // and the update button act on it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();

        cacheUtil = new CacheUtil(getContext(), "version");
    }



    private void initView() {

        nowVersion = (TextView) findViewById(R.id.dialog_update_hint_newest_version);
        updateContent = (TextView) findViewById(R.id.dialog_update_hint_update_content);
        btnUpdateNow = (TextView) findViewById(R.id.dialog_update_hint_update_now);
        versionSize = (TextView)findViewById(R.id.dialog_update_hint_version_size);
        updateTime = (TextView)findViewById(R.id.dialog_update_hint_update_time);
        chahaoBtn = (ImageView)findViewById(R.id.dialog_update_hint_student_chahao_btn);

        typeImg = (ImageView)findViewById(R.id.dialog_update_hint_img);
    }

    private void initListener() {

        btnUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showStartDownloadDialog();
            }
        });

        chahaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isCompatible()){

                    dismiss();

                }else{

                    showNotCompatibleDialog();
                }

            }
        });
    }

    /**
     * Stores the version code as a string under the "version" key, the same key checkIgnore reads
     * back.
     */
    private void cacheVersion() {

        cacheUtil.put("version", String.valueOf(appVersion.getCode()));
    }

    private void showNotCompatibleDialog(){

        new AlertDialog.Builder(getContext(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("提示")
                .setMessage(getContext().getResources().getString(R.string.update_not_compatible))//设置显示的内容
                .setPositiveButton("马上更新", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                        showStartDownloadDialog();

                    }

                }).setNegativeButton("退出应用", new DialogInterface.OnClickListener() {//添加返回按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {//响应事件

                    EventBus.getDefault().post(new ExitEvent());
                }

            }).create().show();
    }

    public void initDataAndShow(AppVersion appVersion) {

        this.appVersion = appVersion;
        if (appVersion != null) {

            // show() runs before the views are filled; the views already exist because
            // setContentView ran in the constructor.
            show();

            setDataToView();
        }
    }


    /**
     * Returns true only for a compatible flag of 1. A flag of 0, any other value, or a null
     * appVersion gives false, which leads to the alert.
     */
    private boolean isCompatible(){

        if(appVersion!=null){

            if(appVersion.getCompatible()==1){

                return true;
            }else if(appVersion.getCompatible()==0){

                return false;
            }
        }

        return false;

    }

    /**
     * Returns true only when the cached "version" value parses to an int equal to nowCode. The
     * Integer is unboxed for the == test, so values are compared. A missing or non-numeric cache
     * value throws and yields false.
     */
    private boolean checkIgnore(int nowCode) {
        try {
            String stringCode = cacheUtil.get("version");
            Integer code = Integer.parseInt(stringCode);
            if (code == nowCode) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    public void mustShow(AppVersion appVersion) {

        this.appVersion = appVersion;

        show();

        setDataToView();

    }

    private void setDataToView() {

        // Any exception, such as a null appVersion passed to mustShow or a null createtime, is
        // caught and logged. The views after the failing step keep their layout text.
        try {
            nowVersion.setText(String.valueOf(appVersion.getVersionname()));
            updateContent.setText(String.valueOf(appVersion.getContent()));
            // The size is divided by 1000 before display.
            versionSize.setText(String.valueOf(appVersion.getSize() / 1000));
            // Keeps only the part of createtime before the first space.
            updateTime.setText(appVersion.getCreatetime().split(" ")[0]);

            showUpdateImgFlow();
        } catch (Exception ex) {
            LogUtil.log("setDataToView方法异常");
        }
    }

    private void showUpdateImgFlow(){

        if(appVersion!=null){

            // An apptype of "teacher" selects the teacher image and any other value the default
            // one. A null apptype throws, which setDataToView catches.
            if(appVersion.getApptype().equals("teacher")){

                typeImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.update_img_flow_teacher));
            }else{

                typeImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.update_img_flow));
            }
        }
    }

    private void showStartDownloadDialog() {

        // The download dialog is built once, with the URL of the appVersion current at the first
        // tap. Later taps reuse it and only call start again.
        if (downloadDialog == null) {

            downloadDialog = new DownloadDialog(getContext(), appVersion.getUrl());
            downloadDialog.setDownloadListener(new DownloadDialog.OnDownloadListener() {
                @Override
                public void onComplete(File file) {

                    InstallUtil.install(getContext(), file);
                }

                @Override
                public void onError() {

                    Toast.makeText(getContext(),"下载失败",Toast.LENGTH_SHORT).show();
                }
            });
        }

        downloadDialog.start();
    }


}
