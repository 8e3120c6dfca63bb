/*
 * Feeds a ListView with chapter rows, one for each Audio in a list it shares with the caller.
 * getView inflates the row layout once for each view it creates, caches the child views in a
 * Holder kept in the view's tag, and then fills the title, duration, play count and play button
 * from the Audio at that position.
 */
package com.syvaria.listenbooklibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.util.AudioAdapterUtil;
import com.syvaria.listenbooklibrary.view.play.PlayAudioBtn;

import java.util.ArrayList;

public class AudioAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Audio> audios = new ArrayList<Audio>();


    public AudioAdapter(Context context, ArrayList<Audio> audios) {
        this.context = context;
        // Stores the caller's list itself, so changes the caller makes appear after
        // notifyDataSetChanged.
        this.audios = audios;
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
        // IDs are just positions, so an item's ID changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // children looked up once; otherwise the Holder stored in the tag is reused.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter_list_view,null);
            holder = new Holder();
            holder.downloadimg = (ImageView) convertView.findViewById(R.id.item_chapter_list_view_downloadimg);
            holder.photo = (SimpleDraweeView) convertView.findViewById(R.id.item_chapter_list_view_photo);
            holder.title = (TextView) convertView.findViewById(R.id.item_chapter_list_view_title);
            holder.time = (TextView) convertView.findViewById(R.id.item_chapter_list_view_time_text_view);
            holder.collectNumText = (TextView) convertView.findViewById(R.id.item_chapter_list_view_collect_num_text_view);
            holder.playNumText = (TextView) convertView.findViewById(R.id.item_chapter_list_view_play_num_text_view);
            holder.zanNumText = (TextView) convertView.findViewById(R.id.item_chapter_list_view_zan_num_text_view);
            holder.playBtn = (PlayAudioBtn) convertView.findViewById(R.id.item_chapter_list_view_play_btn);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // The fields are set again on every call because a recycled row still shows the previous
        // Audio's values.
        Audio audio = audios.get(position);
        AudioAdapterUtil.showDownloadimg(context,holder.downloadimg,audio);
        holder.photo.setImageURI(Uri.parse(""));
        holder.title.setText(audio.getName());
        holder.time.setText(audio.getTime());
        holder.playNumText.setText(String.valueOf(audio.getPlaynum()));
        // The play button is bound to this row's Audio on every call, so a recycled button does
        // not keep its previous audio.
        holder.playBtn.init(audio);
        return convertView;
    }

    /**
     * Caches the child view lookups for one row so getView does not repeat findViewById.
     */
    class Holder{
        ImageView downloadimg;
        SimpleDraweeView photo;
        TextView title;
        TextView time;
        TextView collectNumText;
        TextView playNumText;
        TextView zanNumText;
        PlayAudioBtn playBtn;
    }
}
