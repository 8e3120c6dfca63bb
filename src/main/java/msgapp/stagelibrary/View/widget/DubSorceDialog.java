/*
 * The constructor moves the EventBus registration and the DubData slot from any previous dialog to
 * this one, then fills in the score texts. submit stamps a random code from the clock and starts
 * the upload. onResourceEvent follows UPLOAD_DUB progress on the main thread, and once done equals
 * all it builds a Dubing and posts it to the server. A successful reply opens the report, exits
 * the DubView and finishes its activity. randomCode also marks that a submission has started.
 */
package msgapp.stagelibrary.View.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

import msgapp.stagelibrary.DubSorceActivity;
import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.module.DubView;
import msgapp.stagelibrary.Bean.StageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Bean.Dubing;
import privanor.Bean.ResourceEvent;
import privanor.Util.ResourceUtil;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;

/**
 * 配音得分对话框：显示本次配音的平均分、最高分与最低分，提交时上传录音并显示上传进度，
 * 全部上传后把配音记到服务器，再打开配音报告并退出舞台。创建时注册EventBus并存入DubData，退出舞台时注销。
 */
public class DubSorceDialog extends Dialog {

    private DubView dubView;
    private TextView stateText;
    private TextView submitBtn;
    /**
     * Null until submit; once set it blocks a second submit and lets progress events through.
     */
    private Long randomCode;

    public DubSorceDialog(Context context, DubView dubView) {
        super(context);
        this.dubView = dubView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dub_sorce_dialog);
        // Unregisters the previous dialog first, so only the newest dialog receives upload events.
        DubSorceDialog old = DubData.getDubSorceDialog();
        if (old != null && EventBus.getDefault().isRegistered(old)) {
            EventBus.getDefault().unregister(old);
        }
        // Registered from construction, before show; only onExitStage or a newer dialog
        // unregisters it, so dismissing alone does not.
        EventBus.getDefault().register(this);
        DubData.setDubSorceDialog(this);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.dub_sorce_dialog_sorce)).setText(String.valueOf(dubView.getAverageSorce()));
        ((TextView) findViewById(R.id.dub_sorce_dialog_info)).setText("共" + dubView.getDubNum() + "句  最高"
                + dubView.getMaxSorce() + "分  最低" + dubView.getMinSorce() + "分");
        stateText = (TextView) findViewById(R.id.dub_sorce_dialog_state);
        submitBtn = (TextView) findViewById(R.id.dub_sorce_dialog_submit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.dub_sorce_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 录音以随机码为前缀上传，与配音的在线地址一致
     */
    private void submit() {
        // A second tap after submitting does nothing.
        if (randomCode != null) {
            return;
        }
        // Clock time in milliseconds serves as the code; createDubing later sends the same value
        // as randomcode.
        randomCode = System.currentTimeMillis();
        submitBtn.setEnabled(false);
        // Back and outside taps no longer close the dialog; the cancel button still calls dismiss
        // directly.
        setCancelable(false);
        stateText.setText("上传中 0%");
        ResourceUtil.startUploadByPaths(dubView.getUploadPaths(), randomCode, ResourceEvent.UPLOAD_DUB);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResourceEvent(ResourceEvent resourceEvent) {
        // Ignores events that arrive before submit and events of other upload types.
        if (randomCode == null || resourceEvent.getType() != ResourceEvent.UPLOAD_DUB) {
            return;
        }
        int all = resourceEvent.getResourceSizeNumber();
        int done = resourceEvent.getResDownloadCompleteNumber();
        // Integer percentage: 3 of 8 files gives 300/8 = 37%; zero files counts as 100%.
        stateText.setText("上传中 " + (all == 0 ? 100 : done * 100 / all) + "%");
        // An event reporting 0 of 0 also meets this test, so saving would start right away.
        if (done == all) {
            stateText.setText("上传完成");
            saveDub(createDubing());
        }
    }

    /**
     * 录音都上传后把配音记到服务器，得到带id的配音再打开报告（评论要用id）
     */
    private void saveDub(Dubing dub) {
        // Sends the dub's fields as form parameters; the score and the dubtime value come from
        // createDubing.
        OkHttpHandler.post().url("http://app.dubbing.example/ApiService").tier("dub")
                .addParam("key", DubData.getKey())
                .addParam("userid", String.valueOf(dub.getUser().getId()))
                .addParam("scriptid", String.valueOf(dub.getScript().getId()))
                .addParam("rolename", dub.getRolename())
                .addParam("randomcode", dub.getRandomcode())
                .addParam("sorce", String.valueOf(dub.getSorce()))
                .addParam("dialognum", String.valueOf(dub.getDialognum()))
                .addParam("dubtime", String.valueOf(dub.getDubtime()))
                .build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                // Parsed on the callback's thread; the UI work is posted through the button's view
                // so it runs on the main thread.
                final Dubing saved = JsonResponseUtil.dub(data);
                submitBtn.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse means the save failed; the dialog stays open showing the
                        // failure, and randomCode stays set.
                        if (saved == null) {
                            stateText.setText("提交失败");
                            return;
                        }
                        // Counts the dub, opens the report with the saved record that carries the
                        // id, then closes the dialog, exits the stage and finishes the host
                        // activity if it is one.
                        DubData.addDubNum();
                        DubSorceActivity.actionStart(getContext(), saved);
                        dismiss();
                        dubView.exit();
                        if (dubView.getContext() instanceof Activity) {
                            ((Activity) dubView.getContext()).finish();
                        }
                    }
                });
            }
        });
    }

    @Subscribe
    public void onExitStage(StageEvent.ExitStage exitStage) {
        // Unregisters on exit so this dialog stops receiving upload events, then closes it if it
        // is still showing.
        EventBus.getDefault().unregister(this);
        if (isShowing()) {
            dismiss();
        }
    }

    private Dubing createDubing() {
        StringBuilder roleName = new StringBuilder();
        ArrayList<String> names = dubView.getDubRoleName();
        // Each name is followed by a space, e.g. names A and B give "A B ".
        for (String name : names) {
            roleName.append(name).append(" ");
        }
        // Arguments other than the script, role string, random code and current time are zero or
        // null; user, score, dialog count and dubtime are set just below.
        Dubing dubing = new Dubing(DubData.getScriptBean(), roleName.toString(), 0, 0,
                String.valueOf(randomCode), System.currentTimeMillis(), 0, null);
        dubing.setUser(DubData.getUser());
        dubing.setSorce(dubView.getAverageSorce());
        dubing.setDialognum(dubView.getDubNum());
        // Stores completeNum in the dubtime field.
        dubing.setDubtime(dubView.getCompleteNum());
        return dubing;
    }
}
