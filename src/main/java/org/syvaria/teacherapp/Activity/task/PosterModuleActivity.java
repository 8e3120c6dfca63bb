/*
 * Shows a library of poster templates grouped into titled sections. setDataToView sets the screen
 * title and requests a map from section title to poster list. onSuccess then moves to the UI
 * thread, adds one PosterModuleContainer per entry to the container and dismisses the loading
 * dialog.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.util.TaskNetConnect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.task.PosterModuleContainer;

import privanor.Bean.party.Poster;
import privanor.Interface.BaseActivity;
import privanor.Util.data.GsonResolver;

public class PosterModuleActivity extends BaseActivity {

    @Bind(R.id.top_title_text_title_text)
    TextView tvTitle;
    @Bind(R.id.ll_post_container)
    AutoLinearLayout llPostContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_module);
        ButterKnife.bind(this);
        initData();
        setDataToView();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PosterModuleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Left empty because this screen reads no intent extras.
     */
    @Override
    protected void initData() {

    }

    private void setDataToView() {
        tvTitle.setText("海报模板库");
        loadingDialog.show();
        TaskNetConnect.getPosterMap(DataFactory.getInstance().getKey(), new GsonResolver.OnLinkHashMapListener<String, ArrayList<Poster>>() {
            @Override
            public void success(LinkedHashMap<String, ArrayList<Poster>> postersMap) {
                onSuccess(postersMap);
            }
        });
    }

    private void onSuccess(final LinkedHashMap<String, ArrayList<Poster>> map) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A LinkedHashMap iterates in insertion order, so sections appear in the order the
                // map was filled; an empty map adds nothing and only closes the dialog.
                for (Map.Entry<String, ArrayList<Poster>> entry : map.entrySet()) {
                    llPostContainer.addView(getModuleContainer(entry));
                }
                // Dismissed only after every section has been added.
                loadingDialog.miss();
            }
        });
    }

    /**
     * Builds a fresh container for each entry; despite the parameter name it receives one entry,
     * whose key becomes the section title and whose value is the list of posters shown under it.
     */
    private PosterModuleContainer getModuleContainer(Map.Entry<String, ArrayList<Poster>> map) {
        PosterModuleContainer container = new PosterModuleContainer(this, null);
        String title = map.getKey();
        ArrayList<Poster> posters = map.getValue();
        container.setDataAndShow(title, posters);
        return container;
    }

}
