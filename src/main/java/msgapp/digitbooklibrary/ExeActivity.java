/*
 * Shows an exercise page filled from the network. onCreate inflates the layout, finds the
 * ExerciseDoingView, then sends an HTTP GET for exercise data and hands the returned string to
 * that view.
 */
package msgapp.digitbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import msgapp.exerciselibrary.ExerciseDoingView;

import privanor.Interface.BaseActivity;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;

public class ExeActivity extends BaseActivity{

    private ExerciseDoingView exerciseDoingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exe);
        // initView must run before initData, because the response callback writes into
        // exerciseDoingView and needs it already found.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        exerciseDoingView = (ExerciseDoingView) findViewById(R.id.work_doing_exercisepager);
    }

    @Override
    protected void initData() {
        OkHttpHandler.get().url("http://app.mediahost.example/ApiService").tier("exercise").tier("5").addParam("key","nullkey").build().execute(new SucCallBack() {
            @Override
            public void Do(final String data) {
                // The update is posted with runOnUiThread, so the view is changed on the main
                // thread whichever thread calls Do.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exerciseDoingView.setDataAndShow(data,67,5);
                    }
                });
            }
        });
    }

    /**
     * Takes no extras; the request built in initData is the same on every launch.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context,ExeActivity.class);
        context.startActivity(intent);
    }
}
