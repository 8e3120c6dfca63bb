/*
 * Gathers, for the whole process, the player, controller, play list, sleep timer and download
 * helper. init sets up PlayRecordCache and DownloadCache before it builds the engine, because
 * Audio download lookups go through DownloadCache. destory clears the instance and posts
 * ExitAudioEvent, after which init can build a fresh engine.
 */
package com.syvaria.listenbooklibrary.component;

import android.content.Context;

import com.syvaria.listenbooklibrary.event.user.ExitAudioEvent;
import com.syvaria.listenbooklibrary.util.AudioDownloadUtil;
import com.syvaria.listenbooklibrary.util.DownloadCache;
import com.syvaria.listenbooklibrary.util.PlayRecordCache;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton. init must run before getInstance, which otherwise returns null.
 */
public class AudioEngine {

    private static AudioEngine engine;
    private Context context;
    private AudioPlayer player;
    private PlayController controller;
    private PlayList list;
    private SleepTimer sleepTimer;
    private AudioDownloadUtil downloadUtil;


    private AudioEngine(Context context) {
        this.context = context;
        player = new AudioPlayer(context);
        controller = new PlayController();
        list = new PlayList();
        sleepTimer = new SleepTimer();
        downloadUtil = AudioDownloadUtil.getInstance(context);
    }

    public static void init(Context context) {
        // Only the first call creates anything; later calls and their contexts are ignored until
        // destory clears the instance.
        if (engine == null) {
            PlayRecordCache.init(context);
            DownloadCache.init(context);
            engine = new AudioEngine(context);

        }
    }

    public static AudioEngine getInstance() {
        return engine;
    }


    public PlayController getController() {
        return controller;
    }

    public PlayList getList() {
        return list;
    }

    public AudioPlayer getPlayer() {
        return player;
    }


    public Context getContext() {
        return context;
    }

    public SleepTimer getSleepTimer() {
        return sleepTimer;
    }


    public void setContext(Context context) {
        // Replaces only the engine's stored context; the player and the download helper keep the
        // context they were built with.
        this.context = context;

    }


    public AudioDownloadUtil getDownloadUtil() {
        return downloadUtil;
    }


    public static void destory() {
        // The instance is cleared before ExitAudioEvent is posted; AudioPlayer handles that event
        // by releasing its media resources and ending its timer thread.
        engine = null;
        EventBus.getDefault().post(new ExitAudioEvent());
    }

}
