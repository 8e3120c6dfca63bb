/*
 * Shows the audios currently in DownloadCache's downloading list with check boxes, so several can
 * be deleted at once. An empty or null list shows a hint instead and leaves the adapter null,
 * which is why every use of the adapter is guarded. Pressing delete removes the files of the
 * checked audios, shows their count and always closes the screen.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.adapter.AudioManagerAdapter;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.util.DownloadCache;

import java.util.ArrayList;

import privanor.Util.checkbox.CheckT;
import privanor.Util.view.Toastu;

public class BatchAudioManagerActivity extends BookSuperActivity {
    private CheckBox activityCheckBox;
    private TextView deleteText;
    private ListView listView;
    private AutoLinearLayout noDataHintLinear;

    private ArrayList<Audio> audios = new ArrayList<>();
    private AudioManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_audio_manager);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context){
        Intent intent = new Intent(context, BatchAudioManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Reads the list from the DownloadCache singleton; the screen shows it as it was at
        // creation and does not refresh it.
        audios = DownloadCache.getInstance().getDownloadingAudios();
    }

    @Override
    protected void initView() {
        activityCheckBox = (CheckBox) findViewById(R.id.activity_batch_audio_manager_checkbox);
        deleteText = (TextView) findViewById(R.id.activity_batch_audio_manager_deletetext);
        listView = (ListView) findViewById(R.id.activity_batch_audio_manager_listview);
        noDataHintLinear = (AutoLinearLayout) findViewById(R.id.no_download_hint);
    }

    private void setDataToView() {
        if (audios != null && audios.size() > 0){
            noDataHintLinear.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Same adapter as the download screen, in BATCH_SHOW mode.
            adapter = new AudioManagerAdapter(this, audios, activityCheckBox, AudioManagerAdapter.BATCH_SHOW);
            listView.setAdapter(adapter);
        }else{
            noDataHintLinear.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        activityCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityCheckBox.isChecked()) {
                    if (adapter != null) adapter.selectAll();
                } else {
                    if (adapter != null) adapter.selectNone();
                }
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null){
                    loadingDialog.show();
                    deleteAudio();
                }
                // miss is called whether or not the dialog was shown, and finish runs even when no
                // list was loaded.
                loadingDialog.miss();
                finish();
            }
        });
    }

    private void deleteAudio(){
        int num = 0;
        ArrayList<CheckT> checkTs = adapter.getCheckAudios();
        // getCheckAudios returns a raw list, which is iterated here as CheckT<Audio> without a
        // check.
        for (CheckT<Audio> checkT:checkTs){
            if (checkT.isCheck()){
                // Each checked audio's file is deleted through the cache, with this activity as
                // context, and counted for the toast.
                DownloadCache.getInstance().deleteAudioFile(checkT.getData(),this);
                num++;
            }
        }
        // The toast reports the count even when it is 0, which happens when nothing was checked;
        // with 2 checked it reports 2.
        Toastu.show(this,num+"个音频已删除");
    }
}
