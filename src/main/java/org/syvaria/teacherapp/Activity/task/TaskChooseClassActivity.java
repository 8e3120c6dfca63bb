/*
 * Lets a teacher tick one or more class groups and publish a task, a Party passed in through the
 * Intent, to them. The class list comes from DataFactory, and tapping a row toggles that group's
 * select state. Confirm checks that at least one group is selected. A poster already on http is
 * published at once; otherwise it is uploaded through ResourceUtil first, and onUploadEvent then
 * calls publishTask. publishFlag and the inherited loadingDialog block repeat taps until a
 * callback reports failure, or success finishes the screen.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syvaria.tasklibrary.util.TaskNetConnect;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.syvaria.teacherapp.Activity.MainActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.adapter.ClassAdapter;

import privanor.Bean.Classgrounp;
import privanor.Bean.ResourceEvent;
import privanor.Bean.party.Party;
import privanor.Interface.BaseActivity;
import privanor.Util.ResourceUtil;
import privanor.Util.data.GsonResolver;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;

/**
 * 发起任务：选择接收任务的班群
 */
public class TaskChooseClassActivity extends BaseActivity{
    @Bind(R.id.top_title_text_title_text) TextView tvTitle;
    @Bind(R.id.lv_class) ListView lvClass;
    @Bind(R.id.tv_confirm_publish) TextView tvConfirmPublish;
    /**
     * Replaced in initData by the list DataFactory returns; if that is null, no adapter is set.
     */
    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();
    private ClassAdapter classAdapter;
    /**
     * The task to publish, read from the "party" extra; its poster decides between publishing
     * directly and uploading first.
     */
    private Party party;
    private boolean publishFlag = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_choose_class);
        // The layout must be set before binding, or the required-view lookups fail.
        ButterKnife.bind(this);
        // initData runs before setDataToView because the adapter is built from the list it loads.
        initData();
        initView();
        setDataToView();
        initListener();
    }

    /**
     * The extra key "party" must match the one initData reads, and Party is passed as a
     * Serializable.
     */
    public static void actionStart(Context context, Party party) {
        Intent intent = new Intent(context, TaskChooseClassActivity.class);
        intent.putExtra("party", party);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        classgrounps = DataFactory.getInstance().getClassgrounps();
        party = (Party)getIntent().getSerializableExtra("party");
    }

    @Override
    protected void initView() {

    }

    private void setDataToView(){
        tvTitle.setText("选择班群");
        if(classgrounps!=null){
            classAdapter = new ClassAdapter(TaskChooseClassActivity.this, classgrounps);
            lvClass.setAdapter(classAdapter);
        }
    }

    @Override
    protected void initListener() {
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes classgrounps directly because the adapter was built from this
                // same list; a second tap on a row clears its selection.
                Classgrounp classgrounp = classgrounps.get(position);
                if(classgrounp.isSelectState()){
                    classgrounp.setSelectState(false);
                }else{
                    classgrounp.setSelectState(true);
                }
                classAdapter.notifyDataSetChanged();
            }
        });
        tvConfirmPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // checkChoosedClasses shows its own toast when nothing is selected, so this
                    // branch then does nothing.
                    if(checkChoosedClasses()){
                        // publishFlag blocks a second publish while one is in flight. Only the
                        // failure paths set it back to true; on success the screen finishes
                        // instead.
                        if(publishFlag){
                            publishFlag = false;
                            loadingDialog.show();
                            if(party.getPoster().contains("http://")){
                                publishTask();
                            }else{
                                uploadPhotoAndPublishTask();
                            }
                        }else{
                            Toastu.show(TaskChooseClassActivity.this, "任务布置中，请稍候...");
                        }
                    }
                }catch (Exception e){
                    LogUtil.log("发布失败！");
                    loadingDialog.miss();
                    publishFlag = true;
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the chosen classes kept by DataFactory whenever this screen is destroyed, whether
        // or not publishing succeeded.
        DataFactory.getInstance().clearChoosedClasses();
    }


    /**
     * 检测班级的选中情况
     * @return 至少选中一个班级时返回true
     */
    public boolean checkChoosedClasses(){
        // Returns false only when no group is selected; for example, two of five selected gives
        // count 2 and true.
        boolean trueFlag = true;
        int count = 0;
        for(Classgrounp classgrounp : classgrounps){
            if(classgrounp.isSelectState()){
                count ++;
            }
        }
        if(count == 0){
            Toastu.show(TaskChooseClassActivity.this, "请至少选择一个班级");
            trueFlag = false;
        }
        return trueFlag;
    }
    /**
     *
     * @return 返回选中班级ID的json字串
     */
    public String getChoosedClassesIDs(){
        // Collects the selected ids in list order and serializes them with Gson, so ids 3 and 7
        // become "[3,7]" and no selection gives "[]".
        String idsJson = "";
        ArrayList<Integer> tempData = new ArrayList<>();
        for(Classgrounp classgrounp : classgrounps){
            if(classgrounp.isSelectState()){
                tempData.add(classgrounp.getId());
            }
        }

        Gson gson = new Gson();
        idsJson = gson.toJson(tempData);

        return idsJson;
    }

    private void uploadPhotoAndPublishTask(){
        ArrayList<String> paths = new ArrayList<>();
        paths.add(party.getPoster());
        Toastu.show(TaskChooseClassActivity.this, "图片上传中...");
        // The upload is tagged ResourceEvent.UPLOAD_PARTY, the type onUploadEvent waits for before
        // publishing.
        ResourceUtil.startUploadByPaths(paths, null, ResourceEvent.UPLOAD_PARTY);
    }

    @Subscribe
    public void onUploadEvent(ResourceEvent event){
        // Only one path is uploaded, so a completed count of 1 means the poster is done; other
        // types or counts are ignored.
        if(event.getType() == ResourceEvent.UPLOAD_PARTY && event.getResDownloadCompleteNumber() == 1){
            publishTask();
        }

    }

    private void publishTask(){
        String cover = party.getPoster();
        // Any cover outside this resource prefix is replaced by the URL getCover resolves, both
        // for uploaded local posters and for http posters hosted elsewhere.
        if(!cover.contains("http://v.appserver.example/resource/")){
            cover = getCover();
        }
        // Sends the selected class ids as JSON with the task's fields and the DataFactory key and
        // teacher id; the result arrives in one of the three listeners below.
        TaskNetConnect.publishTask(DataFactory.getInstance().getKey(), getChoosedClassesIDs(), party.getSubject(), cover,
                party.getContent(), party.getStartTime(), party.getEndTime(), party.getCost(), "", party.getType(),
                party.getMinDaka(), DataFactory.getInstance().getTeacherId(), party.getContact(), party.getLeading(), new TaskNetConnect.OnListener() {
                    @Override
                    public void success() {
                        // Each callback posts its work through runOnUiThread before touching the
                        // toast, the dialog or the activity stack.
                        TaskChooseClassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toastu.show(TaskChooseClassActivity.this, "任务布置成功");
                                loadingDialog.miss();
                                Intent intent = new Intent(TaskChooseClassActivity.this, MainActivity.class);
                                TaskChooseClassActivity.this.startActivity(intent);
                                TaskChooseClassActivity.this.finish();
                            }
                        });

                    }
                }, new GsonResolver.OnFailListener() {
                    @Override
                    public void fail() {
                        TaskChooseClassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toastu.show(TaskChooseClassActivity.this, "任务布置失败，请检查您的网络...");
                                loadingDialog.miss();
                                // The network-failure and server-failure listeners both hide the
                                // dialog and reopen the guard; they differ only in the message
                                // shown.
                                publishFlag = true;
                            }
                        });

                    }
                }, new GsonResolver.OnServiceFailListener() {
                    @Override
                    public void fail() {
                        TaskChooseClassActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toastu.show(TaskChooseClassActivity.this, "任务布置失败，服务器响应错误，请稍候重试...");
                                loadingDialog.miss();
                                publishFlag = true;
                            }
                        });
                    }
                });
    }

    /**
     * Passes the poster path to the inherited getUploadedUrls and returns the first URL that
     * GsonResolver parses from the result.
     */
    private String getCover(){
        String cover = "";
        String poster = party.getPoster();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(poster);
        String[] covers = GsonResolver.resolverJson2Urls(getUploadedUrls(paths));
        cover = covers[0];
        return cover;
    }
}
