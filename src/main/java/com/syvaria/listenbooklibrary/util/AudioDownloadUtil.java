/*
 * Queues audio downloads and runs them one after another through ResourceUtil, keeping the shared
 * queue state in DownloadCache. Each download call adds audios to DownloadCache's downloading
 * list, marks one as the current audio and starts its URL. The single instance is registered on
 * the default EventBus and receives each ResourceEvent. On a finished download it moves that URL
 * from the downloading list to the downloaded list and starts whichever audio is now first, so
 * each call or completion event starts one download.
 */
package com.syvaria.listenbooklibrary.util;

import android.content.Context;

import com.syvaria.listenbooklibrary.bean.Audio;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.ResourceEvent;
import privanor.Util.ResourceUtil;

public class AudioDownloadUtil {

    private Context context;

    private static AudioDownloadUtil audioDownloadUtil;

    /**
     * Creates the single instance lazily with the first Context passed. Later calls return that
     * instance and ignore their Context argument.
     */
    public static AudioDownloadUtil getInstance(Context context){
        if(audioDownloadUtil==null){
            audioDownloadUtil = new AudioDownloadUtil(context);
        }
        return audioDownloadUtil;
    }

    private AudioDownloadUtil(){
    }

    private AudioDownloadUtil(Context context){
        // Registration happens once, here, because this constructor runs only on the first
        // getInstance call. Without it, onDownloadComplete would receive no events.
        EventBus.getDefault().register(this);
        this.context=context;
    }

    /**
     * The cache path is set before each start, so the file goes to Audio.getCachePath for the
     * stored Context. A null audio does nothing.
     */
    public void download(Audio audio){
        if(audio != null){
            DownloadCache.getInstance().addDownloadingAudio(audio);
            ResourceUtil.setFilePath(Audio.getCachePath(context));
            DownloadCache.getInstance().setNowAudio(audio);
            ResourceUtil.startDownloadByUrl(audio.getUrl());
        }
    }

    /**
     * Queues every audio but starts only the first one; onDownloadComplete starts the rest one at
     * a time. A null or empty list does nothing.
     */
    public void download(ArrayList<Audio> audios){
        if(audios!=null && audios.size()>0){
            for(Audio audio : audios){
                DownloadCache.getInstance().addDownloadingAudio(audio);
            }
            DownloadCache.getInstance().setNowAudio(audios.get(0));
            String url = DownloadCache.getInstance().getNowAudio().getUrl();
            ResourceUtil.setFilePath(Audio.getCachePath(context));
            ResourceUtil.startDownloadByUrl(url);
        }
    }

    /**
     * Priority 2 makes EventBus deliver each ResourceEvent here before lower-priority subscribers
     * in the same thread mode. Only DOWNLOAD events that have a URL and a positive completion
     * count advance the queue. Example: with queue [A, B], when A completes its URL is added to
     * the downloaded list and removed from the downloading list, so B, now first, becomes current
     * and is started.
     */
    @Subscribe(priority = 2)
    public void onDownloadComplete(ResourceEvent resourceEvent){
        if(resourceEvent.getType() == ResourceEvent.DOWNLOAD){
            if(resourceEvent.getDownloadUrl()!=null &&  resourceEvent.getResDownloadCompleteNumber()>0){
                DownloadCache.getInstance().addDownloadedAudio(resourceEvent.getDownloadUrl());
                DownloadCache.getInstance().removeDownloadingAudio(resourceEvent.getDownloadUrl());
                DownloadCache.getInstance().setNowAudio(DownloadCache.getInstance().firstDownloadingListAudio());
                audioDownloadUtil.download(DownloadCache.getInstance().getNowAudio());
            }
        }
    }

}
