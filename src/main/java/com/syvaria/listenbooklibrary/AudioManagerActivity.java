/*
 * Lets the user pick which audios of a book to download. The book and its audio list arrive as
 * Serializable Intent extras and are shown in an AudioManagerAdapter with a select-all check box.
 * The download action queues every checked audio and the book in the DownloadCache singleton,
 * hands the first audio of the downloading list to AudioDownloadUtil and closes the screen.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.adapter.AudioManagerAdapter;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.util.AudioDownloadUtil;
import com.syvaria.listenbooklibrary.util.DownloadCache;

import java.util.ArrayList;

import privanor.Util.checkbox.CheckT;
import privanor.Util.view.Toastu;

/**
 * 作用：下载音频界面
 */

public class AudioManagerActivity extends BookSuperActivity {
    private TextView topTitle;
    private ListView listView;
    private TextView downloadText;
    private CheckBox checkBox;

    private ArrayList<Audio> audios = new ArrayList<>();
    private Book book;
    private AudioManagerAdapter adapter;
    private AudioDownloadUtil audioDownloadUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_manager);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, Book book, ArrayList<Audio> audios) {
        // Opens the screen only with a book and at least one audio; otherwise it shows a toast
        // asking the user to wait and starts nothing.
        if (book != null && audios != null && audios.size() != 0) {
            Intent intent = new Intent(context, AudioManagerActivity.class);
            intent.putExtra("book", book);
            intent.putExtra("audios", audios);
            context.startActivity(intent);
        } else {
            Toastu.show(context, "数据还没有准备好哦 请稍后");
        }
    }


    @Override
    protected void initData() {
        audioDownloadUtil = AudioDownloadUtil.getInstance(this);
        book = (Book) getIntent().getSerializableExtra("book");
        // Unchecked cast of the extra put by actionStart.
        audios = (ArrayList<Audio>) getIntent().getSerializableExtra("audios");
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.activity_audio_manager_toptitle);
        listView = (ListView) findViewById(R.id.activity_audio_manager_listview);
        downloadText = (TextView) findViewById(R.id.activity_audio_manager_downloadtext);
        checkBox = (CheckBox) findViewById(R.id.activity_audio_manager_downloadcheckbox);
    }

    private void setDataToView() {
        if (book != null) {
            topTitle.setText(book.getName());
        }
        if (audios != null) {
            // The adapter is created only when audios arrived, so it stays null otherwise.
            adapter = new AudioManagerAdapter(this, audios,checkBox, AudioManagerAdapter.DOWNLOAD_WHETHER_SHOW);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the state after the click, so checking the box
                // selects every row and unchecking it clears them.
                if (checkBox.isChecked()){
                    adapter.selectAll();
                }else{
                    adapter.selectNone();
                }
            }
        });

        downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getCheckAudios() != null){
                    loadingDialog.show();
                    int num = 0;
                    // addBook is called once for each checked audio, not once per download.
                    for (CheckT<Audio> checkAudio:adapter.getCheckAudios()){
                        if (checkAudio.isCheck()){
                            DownloadCache.getInstance().addDownloadingAudio(checkAudio.getData());
                            DownloadCache.getInstance().addBook(book);
                            num ++;
                        }
                    }
                    // The first entry of the shared downloading list is started, which may be an
                    // audio queued before this screen rather than one just checked.
                    Audio nowAudio = DownloadCache.getInstance().firstDownloadingListAudio();
                    // Both cases count as nothing selected, for example 0 checked or a queue that
                    // is still empty; with 3 checked, the toast reports 3 and the screen finishes
                    // after starting the download.
                    if (num == 0 || nowAudio == null) {
                        loadingDialog.miss();
                        Toastu.show(AudioManagerActivity.this,"请选择要下载的音频哦");
                    } else {
                        Toastu.show(AudioManagerActivity.this,num+"个音频开始下载");
                        audioDownloadUtil.download(nowAudio);
                        loadingDialog.miss();
                        finish();
                    }
                }
            }
        });
    }

}
