/*
 * A frame that lists audios being downloaded, lets the user pause or start each one, and follows
 * progress and completion events. It subscribes to the default EventBus in its constructor and
 * unsubscribes on an ActivityDestroyEvent for its own context. The downloadAudios list is shared
 * with the adapter: setDataToView hands the same list to the adapter, and refreshAndShow and the
 * progress handler change it in place, then notify the adapter. DownloadCache holds the current
 * audio and the saved progress, which cacheDownloadingAudios and completion events write back.
 */
package com.syvaria.listenbooklibrary.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.adapter.AudioDownloadingAdapter;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.util.AudioDownloadUtil;
import com.syvaria.listenbooklibrary.util.DownloadCache;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.ResourceEvent;
import privanor.Event.ActivityDestroyEvent;
import privanor.Event.ProgressEvent;
import privanor.Util.ResourceUtil;

public class DownloadingView extends AutoFrameLayout {
    private AutoLinearLayout noDataHintLinear;
    private ListView listView;
    private AudioDownloadingAdapter adapter;
    /**
     * Starts as an empty list so refreshAndShow and the event handlers can run before any data is
     * set.
     */
    private ArrayList<Audio> downloadAudios = new ArrayList<>();
    private AudioDownloadUtil audioDownloadUtil;
    private ResourceUtil resourceUtil;

    public DownloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EventBus.getDefault().register(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        audioDownloadUtil = AudioDownloadUtil.getInstance(getContext());
        resourceUtil = new ResourceUtil();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.downloading_view, this);
        noDataHintLinear = (AutoLinearLayout) findViewById(R.id.no_download_hint);
        listView = (ListView) findViewById(R.id.downloading_view_listview);
    }

    public void setDataToView(ArrayList<Audio> downloadAudios) {
        // Empty input leaves downloadAudios and the adapter untouched, so a later refreshAndShow
        // fills the placeholder list.
        if (downloadAudios == null || downloadAudios.size() <= 0) {
            noDataHintLinear.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        } else {
            // Keeping the caller's list as the field means the adapter and this view see the same
            // objects and later in-place changes.
            this.downloadAudios = downloadAudios;
            noDataHintLinear.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
            adapter = new AudioDownloadingAdapter(getContext(), downloadAudios);
            listView.setAdapter(adapter);
        }
    }

    public void cacheDownloadingAudios() {
        DownloadCache.getInstance().saveDownloadingProgress(downloadAudios);
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Audio audio = downloadAudios.get(position);
                // Tapping a downloading audio pauses it: the cache forgets the current audio and
                // the running download is stopped.
                if (audio.isDownloading()) {
                    //暂停下载
                    DownloadCache.getInstance().setNowAudio(null);
                    ResourceUtil.stopDownload();
                } else {
                    //要下载先停止下载
                    for (Audio audio2 : downloadAudios) {
                        if (audio2.isDownloading()) {
                            //保证一定是停下了别的再开始
                            ResourceUtil.stopDownload();
                        }
                    }
                    //开始下载
                    DownloadCache.getInstance().setNowAudio(audio);
                    audioDownloadUtil.download(audio);
                }
                // Redraws after both branches so the row shows its new paused or running state.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void refreshAndShow() {
        //刷新
        downloadAudios.clear();
        ArrayList<Audio> audios = DownloadCache.getInstance().getDownloadingAudios();
        downloadAudios.addAll(audios);
        // The adapter is null when setDataToView has only been given empty data.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (audios == null || audios.size() == 0) {
            noDataHintLinear.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        } else {
            noDataHintLinear.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
        }
    }

    /**
     * Priority 1 lets this subscriber handle the event before subscribers of lower priority in the
     * same thread mode.
     */
    @Subscribe(priority = 1)
    public void onDownloadComplete(ResourceEvent event) {
        //下载完成
        if (event.getType() == ResourceEvent.DOWNLOAD) {
            if (event.getDownloadUrl() != null) {
                // Only a download event with a URL and at least one completed file triggers the
                // save, then a reload from the cache.
                if (event.getResDownloadCompleteNumber() > 0) {
                    //更新缓存
                    DownloadCache.getInstance().saveDownloadingProgress(downloadAudios);
                    refreshAndShow();
                }
            }

        }
    }

    @Subscribe
    public void onProgressEvent(ProgressEvent event) {
        String url = event.getUrl();
        // Every audio whose URL matches gets the new progress, so duplicates of one URL all
        // update.
        for (Audio audio : downloadAudios) {
            if (audio.getUrl().equals(url)) {
                audio.setDownloadprogress(event.getProgress());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onDestroy(ActivityDestroyEvent event) {
        // A null event or one for another context leaves the subscription in place.
        if (event != null && event.getContext() == getContext()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
