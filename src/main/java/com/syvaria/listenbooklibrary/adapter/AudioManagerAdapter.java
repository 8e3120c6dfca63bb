/*
 * Shows audios as checkable rows for batch selection. Each Audio is wrapped in a CheckT that holds
 * a checked flag, and the adapter's count, positions and items come from this wrapper list, not
 * the raw audios. A row click updates its wrapper and informs CheckTUtil, which also receives an
 * external select-all CheckBox. selectAll and selectNone change every wrapper and redraw. The type
 * decides whether rows also reflect each audio's download state.
 */
package com.syvaria.listenbooklibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.util.AudioAdapterUtil;
import com.syvaria.listenbooklibrary.util.CheckTUtil;

import java.util.ArrayList;

import privanor.Util.checkbox.CheckT;

public class AudioManagerAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<Audio> audios = new ArrayList<Audio>();
    /**
     * Holds one wrapper for each audio in the same order, so position n here describes
     * audios.get(n).
     */
    private ArrayList<CheckT> checkAudios = new ArrayList<CheckT>();
    /**
     * A checkbox outside the list, passed to CheckTUtil.toggleShow on each row click.
     */
    private CheckBox checkBox;
    private int type = DOWNLOAD_WHETHER_SHOW;
    public static final int DOWNLOAD_WHETHER_SHOW = 1;
    public static final int BATCH_SHOW = 2;


    /**
     * If context or audios is null, nothing is stored and the adapter stays empty with the default
     * type.
     */
    public AudioManagerAdapter(Context context,ArrayList<Audio> audios,CheckBox checkBox,int type) {
        //1为体现下载状态，2不体现下载状态
        if (context != null && audios!= null){
            this.context = context;
            this.audios = audios;
            this.checkBox = checkBox;
            this.type = type;
            initCheckAudios();
        }
    }

    private void initCheckAudios() {
        for (Audio a:audios){
            checkAudios.add(new CheckT(false,a));
        }
    }

    public void selectAll(){
        // Both selectAll and selectNone redraw after changing the flags; rows show the new state
        // because getView applies isCheck again.
        CheckTUtil.selectAll(checkAudios);
        notifyDataSetChanged();
    }

    public void selectNone(){
        CheckTUtil.selectNone(checkAudios);
        notifyDataSetChanged();
    }

    /**
     * Every selection is reset to unchecked. A different previously held list is emptied before the
     * reference is swapped. This method does not call notifyDataSetChanged, so the caller must.
     */
    public void refresh(ArrayList<Audio> audios){
        if (this.audios != audios){
            this.audios.clear();
        }
        this.audios = audios;
        // Wrappers are rebuilt in the new list's order so that positions line up with it.
        checkAudios.clear();
        for (Audio a:audios){
            checkAudios.add(new CheckT(false,a));
        }
    }

    @Override
    public int getCount() {
        return checkAudios.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the CheckT wrapper, not the Audio, so callers must call getData to reach the
        // audio.
        return checkAudios.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_audio_manager,null);
            holder.donwloadimg = (ImageView) convertView.findViewById(R.id.item_audio_manager_downloadimg);
            holder.audionameText = (TextView) convertView.findViewById(R.id.item_audio_manager_audionamtetext);
            holder.audiotimeText = (TextView) convertView.findViewById(R.id.item_audio_manager_audiotimetext);
            holder.playnumText = (TextView) convertView.findViewById(R.id.item_audio_manage_playnumtext);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_audio_manager_checkbox);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        final CheckT<Audio> checkAudio = checkAudios.get(position);
        Audio audio = checkAudio.getData();
        // Only in DOWNLOAD_WHETHER_SHOW mode do the download icon and the checkbox reflect
        // download state; BATCH_SHOW rows skip both helpers.
        if (type == DOWNLOAD_WHETHER_SHOW){
            AudioAdapterUtil.showDownloadimg(context,holder.donwloadimg,audio);
            AudioAdapterUtil.showDownloadCheckbox(context,holder.checkBox,audio);
        }
        holder.audionameText.setText(audio.getName());
        holder.audiotimeText.setText(audio.getTime());
        holder.playnumText.setText(String.valueOf(audio.getPlaynum()));
        // The row's Holder is copied to a final local so the click listener can read its checkbox.
        final Holder holder1 = holder;
        // An OnClickListener fires only on user clicks, so the setChecked calls below, which
        // restore state for a recycled row, do not change the selection.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder1.checkBox.isChecked()){
                    checkAudio.setCheck(true);
                    CheckTUtil.toggleShow(true,checkAudios,checkBox);
                }else {
                    checkAudio.setCheck(false);
                    CheckTUtil.toggleShow(false,checkAudios,checkBox);
                }

            }
        });
        // The stored flag is applied last, after the download helpers, so the box shows this
        // audio's selection and not the recycled row's old state.
        if (checkAudio.isCheck()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

    class Holder{
        ImageView donwloadimg;
        TextView audionameText;
        TextView audiotimeText;
        TextView playnumText;
        CheckBox checkBox;
    }

    /**
     * Returns the live wrapper list; callers check each entry's isCheck to find the selection.
     */
    public ArrayList<CheckT> getCheckAudios() {
        return checkAudios;
    }
}
