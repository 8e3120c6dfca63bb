/*
 * Shows one item of a day's work, passed in as a serialized Res whose type picks the screen. Types
 * 1 and 3 load exercise JSON into an ExercisePager. Type 2 loads an essay's title and requirement.
 * Each load is an HTTP GET carrying DataFactory's key, with a LoadingDialog shown first and
 * dismissed on success or through loadFailed. OkHttp callbacks do not run on the UI thread, so
 * view updates and toasts go through runOnUiThread. Type 3 also shows a dub button that fetches a
 * script and opens IntroducActivity, and onDestroy releases the pager's resources.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import msgapp.exerciselibrary.ExercisePager;
import msgapp.stagelibrary.IntroducActivity;
import msgapp.stagelibrary.Util.DubData;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Essay;
import privanor.Bean.Res;
import privanor.Bean.Script;
import privanor.Interface.BaseActivity;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.customview.LoadingDialog;

public class WorkShowDayActivity extends BaseActivity {
    private Res day;
    private DataFactory dataFactory= DataFactory.getInstance();
    private ExercisePager exercisePager;
    private TextView dubbtn;
    private Essay essay;

    private TextView essayTitle;
    private TextView essayRequirement;

    /**
     * The Res is stored under the key "day", which onCreate reads back with getSerializableExtra,
     * so Res must be Serializable and both keys must match.
     */
    public static void actionStart(Context context, Res day){
        Intent intent=new Intent(context,WorkShowDayActivity.class);
        intent.putExtra("day",day);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // day is read before any layout is set because its type chooses the layout. A type other
        // than 1, 2 or 3 sets no layout and starts no request.
        day= (Res) getIntent().getSerializableExtra("day");
        if(day.getType()==1||day.getType()==3){
            setContentView(R.layout.activity_work_show_day);
            initExeView();
            initExeData();
        }else if(day.getType()==2){
            setContentView(R.layout.activity_work_show_day_essay);
            initEssayView();
            initEssayData();
        }

    }

    /**
     * Left empty because all setup happens in onCreate, branched on the item type.
     */
    @Override
    protected void initData() {

    }

    private void initExeView(){
        exercisePager= (ExercisePager) findViewById(R.id.activity_work_show_day_exercise_pager);
        dubbtn= (TextView) findViewById(R.id.work_show_day_dub);
        // Only type 3 makes the dub button visible and gives it a listener. For type 1 the button
        // keeps whatever visibility the layout gives it.
        if(day.getType()==3){
            dubbtn.setVisibility(View.VISIBLE);
            initDubbtnListener();
        }

    }

    private void initDubbtnListener(){
        dubbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is script/tree/<id>. Every click sends a new request.
                OkHttpHandler.get().url("http://app.example/ApiService").tier("script").tier("tree").tier(day.getId())
                        .addParam("key",dataFactory.getKey()).build()
                        .execute(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(WorkShowDayActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read before the status check. A response that is not
                                // successful gets no toast and no navigation.
                                String json=response.body().string();
                                if(response.isSuccessful()){
                                    Script script= JsonResponseUtil.script(json);
                                    // A null parse result means there is no dub script for this
                                    // item, and the user is told so.
                                    if(script==null){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(WorkShowDayActivity.this,"暂无配音数据",Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }else{
                                        // DubData gets the user and key before the introduction
                                        // screen opens with the parsed script.
                                        DubData.initData(dataFactory.getUser(),null,dataFactory.getKey());
                                        IntroducActivity.actionStart(WorkShowDayActivity.this,script);
                                    }

                                }
                            }
                        });
            }
        });
    }

    private void initExeData(){
        final LoadingDialog loadingDialog=new LoadingDialog(this);
        loadingDialog.show();

        // The id is turned into a string for the path segment, giving exercise/<id>.
        OkHttpHandler.get().url("http://app.example/ApiService").tier("exercise").tier(day.getId()+"").addParam("key",DataFactory.getInstance().getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadFailed(loadingDialog);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body and the success flag are read on the callback thread and captured as
                // finals, so the Runnable only touches views on the UI thread.
                final String json=response.body().string();
                final boolean successful=response.isSuccessful();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(successful){
                            exercisePager.setDataAndShow(json);
                        }else{
                            Toast.makeText(WorkShowDayActivity.this,"加载失败",Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed whether or not the load succeeded.
                        loadingDialog.miss();
                    }
                });
            }
        });
    }


    /** A failed load closes its dialog and says so. */
    private void loadFailed(final LoadingDialog loadingDialog){
        // Posted to the UI thread because both callers reach it from OkHttp's onFailure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.miss();
                Toast.makeText(WorkShowDayActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initEssayView(){
        essayTitle= (TextView) findViewById(R.id.activity_work_show_day_essay_title);
        essayRequirement= (TextView) findViewById(R.id.activity_work_show_day_essay_requirement);
    }

    private void initEssayData(){
        final LoadingDialog loadingDialog=new LoadingDialog(this);
        loadingDialog.show();
        // Same request shape as the exercise load, with the path essay/<id>.
        OkHttpHandler.get().url("http://app.example/ApiService").tier("essay").tier(day.getId()+"").addParam("key",DataFactory.getInstance().getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadFailed(loadingDialog);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json=response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The parsed essay is kept in a field, and its title and requirement are
                        // shown with fixed label prefixes.
                        essay=JsonResponseUtil.essay(json);
                        essayTitle.setText("标题："+essay.getTitle());
                        essayRequirement.setText("要求："+essay.getRequirement());
                        loadingDialog.miss();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pager exists only for types 1 and 3. For the essay layout it stays null, hence the
        // check.
        if(exercisePager!=null){
            exercisePager.clearResource();
        }
    }


}
