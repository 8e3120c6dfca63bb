/*
 * Static helpers that set a list row's views from an Audio's download status: a hint text, a
 * download icon and a checkbox. Each helper reads the Audio's state and changes only the view it
 * is given.
 */
package com.syvaria.listenbooklibrary.util;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;

public class AudioAdapterUtil {

    /**
     * Shows the label for downloading when audio.isDownloading() is true and the label for paused
     * otherwise, so any row that is not downloading reads as paused.
     */
    public static void showHintText(Context context, TextView tvHint, Audio audio){
        if(audio.isDownloading()){
            tvHint.setText("下载中");
        }else {
            tvHint.setText("暂停中");
        }
    }

    /**
     * DOWNLOADED and DOWNLOADING each set their own drawable and make the icon visible. UNDOWNLOAD
     * uses INVISIBLE, which hides the icon but keeps its space in the layout. Any other state
     * leaves the view as it was.
     */
    public static void showDownloadimg(Context context, ImageView ivDownload,Audio audio){
        Audio.DownloadState downloadState=audio.getDownloadState();
        if(downloadState == Audio.DownloadState.DOWNLOADED){
            ivDownload.setImageResource(R.drawable.audio_downloaded);
            ivDownload.setVisibility(View.VISIBLE);
        }else if(downloadState== Audio.DownloadState.DOWNLOADING){
            ivDownload.setImageResource(R.drawable.audio_downloading_audio);
            ivDownload.setVisibility(View.VISIBLE);
        }else if(downloadState == Audio.DownloadState.UNDOWNLOAD){
            ivDownload.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the checkbox once an audio is downloaded or downloading, and shows it otherwise, so
     * only audios not yet fetched can be ticked.
     */
    public static void showDownloadCheckbox(Context context, CheckBox checkBox,Audio audio){
        Audio.DownloadState downloadState=audio.getDownloadState();
        if(downloadState== Audio.DownloadState.DOWNLOADED || downloadState == Audio.DownloadState.DOWNLOADING){
            checkBox.setVisibility(View.INVISIBLE);
        }else{
            checkBox.setVisibility(View.VISIBLE);
        }
    }

}
