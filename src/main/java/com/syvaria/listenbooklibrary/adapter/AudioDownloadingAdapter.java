/*
 * Lists the audios in the download queue with a name, progress bar, progress number and status
 * hint, and lets the user delete one. A delete is refused while that audio is downloading;
 * otherwise downloading is stopped and a confirmation dialog is shown. However the dialog closes,
 * the cache's current audio is downloaded again. Confirming also saves the queue's progress,
 * deletes the audio's file and reloads the list from DownloadCache, so after a deletion the list
 * matches the cache.
 */
package com.syvaria.listenbooklibrary.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.util.AudioAdapterUtil;
import com.syvaria.listenbooklibrary.util.AudioDownloadUtil;
import com.syvaria.listenbooklibrary.util.DownloadCache;

import java.util.ArrayList;

import privanor.Util.ResourceUtil;
import privanor.Util.view.Toastu;

public class AudioDownloadingAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Audio> audios = new ArrayList();
    private AudioDownloadUtil audioDownloadUtil;
    private DownloadCache downloadCache;
    private ResourceUtil resourceUtil;

    public AudioDownloadingAdapter(Context context,ArrayList<Audio> audios){
        this.context = context;
        // The caller's list is held by reference and is cleared and refilled in place on deletion,
        // so the caller sees the new contents too.
        this.audios = audios;
        audioDownloadUtil = AudioDownloadUtil.getInstance(context);
        downloadCache = DownloadCache.getInstance();
        resourceUtil = new ResourceUtil();
    }

    @Override
    public int getCount() {
        return audios.size();
    }

    @Override
    public Object getItem(int position) {
        return audios.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_audio_downloading,null);
            holder.photo = (SimpleDraweeView) convertView.findViewById(R.id.item_audio_downloading_photo);
            holder.chapternameText = (TextView) convertView.findViewById(R.id.item_audio_downloading_chapternametext);
            holder.seekBar = (SeekBar) convertView.findViewById(R.id.item_audio_downloading_seekbar);
            holder.percentText = (TextView) convertView.findViewById(R.id.item_audio_downloading_percenttext);
            holder.hintText = (TextView) convertView.findViewById(R.id.item_audio_downloading_hinttext);
            holder.deleteimg = (ImageView) convertView.findViewById(R.id.item_audio_downloading_deleteimg);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // Declared final so the click listener keeps this row's Audio; the listener is set again
        // on every bind because the row may have been recycled from another position.
        final Audio audio = audios.get(position);
        holder.chapternameText.setText(audio.getName());
        holder.seekBar.setProgress(audio.getDownloadprogress());
        // The progress value is shown as a bare number, with no percent sign added here.
        holder.percentText.setText(String.valueOf(audio.getDownloadprogress()));
        AudioAdapterUtil.showHintText(context,holder.hintText,audio);
        holder.deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting during an active download is refused with a toast that asks the user to
                // pause first.
                if (audio.isDownloading()){
                    Toastu.show(context,"音频正在下载，请先点击暂停");
                }else {
                    //弹出是否删除的对话框
                    resourceUtil.stopDownload();
                    // Downloading has just been stopped, so every way of closing this dialog below
                    // must start it again.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("确定删除该音频吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The progress of the whole list is saved before the file is removed,
                            // and then the list is rebuilt from the cache instead of dropping one
                            // item, so positions match the cache's order.
                            downloadCache.saveDownloadingProgress(audios);
                            downloadCache.deleteAudioFile(audio,context);
                            audios.clear();
                            audios.addAll(downloadCache.getDownloadingAudios());
                            notifyDataSetChanged();
                            // Resumes with whatever the cache now reports as current, which after
                            // a deletion may be a different audio.
                            audioDownloadUtil.download(downloadCache.getNowAudio());
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            audioDownloadUtil.download(downloadCache.getNowAudio());
                        }
                    });
                    // A cancel by the back button or an outside touch calls neither button
                    // listener, so this restarts the download in that case as well.
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            audioDownloadUtil.download(downloadCache.getNowAudio());
                        }
                    });
                    builder.create();
                    builder.show();
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the child views of one downloading row.
     */
    class Holder{
        SimpleDraweeView photo;
        TextView chapternameText;
        SeekBar seekBar;
        TextView percentText;
        TextView hintText;
        ImageView deleteimg;
    }
}
