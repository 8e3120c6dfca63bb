/*
 * Shows the audio engine's current play list as an expandable list, with one group per book and
 * that book's audios as children, and keeps the playing book's group open with the playing audio
 * highlighted. The constructor registers on the default EventBus, inflates the layout, reads the
 * books from the shared PlayList, attaches the adapter and then wires the click handlers. A group
 * tap plays a whole book and a child tap plays one audio. The chevron icon expands or collapses a
 * group, and a long press on a group opens the batch-management screen. A PlayAudioEvent redraws
 * the list and re-expands the playing book; an ActivityDestroyEvent for this view's own context
 * unregisters it.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.CollectManagerActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.event.controll.PlayAudioEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Event.ActivityDestroyEvent;
import privanor.Util.view.LogUtil;
import privanor.customview.IconText;

public class PlayListView extends LinearLayout {
    private ExpandableListView expandableListView;

    /**
     * Shared play list taken from the AudioEngine singleton; the playing-audio highlight and every
     * click handler go through it.
     */
    private PlayList playList;
    /**
     * List the adapter reads from, as returned by getBooks and reassigned on refresh. It must be
     * set before the adapter is attached, because every adapter count reads it.
     */
    private ArrayList<Book> books;
    /**
     * Each group holder the adapter inflates is appended here; a recycled view reuses its tagged
     * holder and adds nothing.
     */
    private ArrayList<GroupHolder> groupHolders
            = new ArrayList<GroupHolder>();

    public PlayListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Registration happens per instance in the constructor and is paired with onDestroy.
        EventBus.getDefault().register(this);

        // initView must run first because the later steps use expandableListView. The adapter
        // field already exists here, since field initializers run before the constructor body.
        initView();
        initDataAndShow();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_list_view, this);

        expandableListView = (ExpandableListView) findViewById(R.id.play_list_view_expandable_list_view);

    }

    private void initDataAndShow() {
        AudioEngine audioEngine = AudioEngine.getInstance();
        playList = audioEngine.getList();
        books = playList.getBooks();

        expandableListView.setAdapter(adapter);

        expandPlaying();
    }

    /**
     * Re-reads the list from the engine and redraws through the adapter already attached, then
     * re-expands the playing book.
     */
    public void refresh() {
        AudioEngine audioEngine = AudioEngine.getInstance();
        playList = audioEngine.getList();
        books = playList.getBooks();

        adapter.notifyDataSetChanged();

        expandPlaying();
    }

    /*************************************************adapter相关****************************************************/
    private BaseExpandableListAdapter adapter = new BaseExpandableListAdapter() {
        @Override
        public int getGroupCount() {
            return books.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The child count of a group is the number of audios in that book.
            return books.get(groupPosition).getAudios().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return books.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return books.get(groupPosition).getAudios().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are only positions, which is why hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;

            // A null convertView means there is no row to recycle, so the row is inflated and its
            // child views are cached in a holder stored as the view's tag for later binds.
            if (convertView == null) {
                holder = new GroupHolder();

                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_play_list_group, null);
                holder.photo = (SimpleDraweeView) convertView.findViewById(R.id.item_play_list_group_photo);
                holder.bookNameText = (TextView) convertView.findViewById(R.id.item_play_list_group_book_name_text_view);
                holder.audioNumText = (TextView) convertView.findViewById(R.id.item_play_list_group_audio_num_text_view);
                holder.iconText = (IconText) convertView.findViewById(R.id.item_play_list_group_chevron);

                convertView.setTag(holder);

                PlayListView.this.groupHolders.add(holder);
            } else {
                holder = (GroupHolder)convertView.getTag();
            }

            Book book = books.get(groupPosition);

            // Every field is rebound each time, because a recycled row still shows the previous
            // book.
            holder.photo.setImageURI(Uri.parse(book.getCoverurl()));
            holder.bookNameText.setText(book.getName());
            holder.audioNumText.setText(String.valueOf(book.getAudios().size()));

            // The icon and its listener are reset on each bind, so the listener carries this
            // bind's position and expanded state.
            toggleIcon(isExpanded, holder.iconText);
            holder.iconText.setOnClickListener(new ExpandListener(groupPosition, isExpanded));

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;

            if (convertView == null) {
                holder = new ChildHolder();

                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_play_list_child, null);
                holder.positionText = (TextView) convertView.findViewById(R.id.item_play_list_child_position_text_view);
                holder.bookNameText = (TextView) convertView.findViewById(R.id.item_play_list_child_book_name_text_view);
                holder.lasttimeText = (TextView) convertView.findViewById(R.id.item_play_list_child_time_text_view);
                holder.yinyueImg = (ImageView) convertView.findViewById(R.id.item_play_list_child_yinyue_img);

                convertView.setTag(holder);
            } else {
                holder = (ChildHolder)convertView.getTag();
            }

            Audio audio = books.get(groupPosition).getAudios().get(childPosition);

            // Displayed positions start at 1: child 0 shows "1".
            holder.positionText.setText(String.valueOf(childPosition + 1));
            holder.bookNameText.setText(audio.getName());
            holder.lasttimeText.setText(audio.getTime());

            // The playing audio is found by equals against the PlayList's current audio. A match
            // gets the note icon and the theme colour. Anything else, including the case with no
            // current audio, gets the normal colour and a hidden icon. Both branches set every
            // field because rows are recycled.
            if (playList.getNowAudio() != null && playList.getNowAudio().equals(audio)) {
                holder.yinyueImg.setVisibility(VISIBLE);
                holder.positionText.setTextColor(getResources().getColor(R.color.themecolor));
                holder.bookNameText.setTextColor(getResources().getColor(R.color.themecolor));
                holder.lasttimeText.setTextColor(getResources().getColor(R.color.themecolor));
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift
                // between rows.
                holder.yinyueImg.setVisibility(INVISIBLE);
                holder.positionText.setTextColor(getResources().getColor(R.color.text_color));
                holder.bookNameText.setTextColor(getResources().getColor(R.color.text_color));
                holder.lasttimeText.setTextColor(getResources().getColor(R.color.text_color));
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    };

    /**
     * Collapses every group, then opens only the group of the PlayList's current book.
     */
    private void expandPlaying() {
        try{
            for (int i = 0; i < books.size(); i++)
                expandableListView.collapseGroup(i);

            // If the current book is null or not in the list, indexOf gives -1 and that value goes
            // to expandGroup. Any exception thrown in the block is only logged.
            int index = playList.getBooks().indexOf(playList.getNowBook());

            expandableListView.expandGroup(index);
        } catch (Exception e) {
            LogUtil.log("展开当前播放的书籍列表失败");
        }
    }

    private void initListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group tap, so tapping a header plays the book, with
                // null as the second argument, instead of expanding it. Expanding goes through the
                // chevron icon.
                Book book = books.get(groupPosition);
                playList.playBook(book, null);

                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Book book = books.get(groupPosition);
                // Plays the book starting at the tapped audio's index within it; returning false
                // leaves the click unconsumed.
                playList.playBook(book, childPosition);

                return false;
            }
        });

        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only group rows carry a GroupHolder tag, so a long press on a child row does
                // nothing but is still consumed. A group long press passes the whole book list,
                // not just the pressed book, to CollectManagerActivity, offering delete-from-list,
                // collect and download as batch actions.
                if (view.getTag() instanceof GroupHolder) {
                    CollectManagerActivity.BatchFunction[] mode = {CollectManagerActivity.BatchFunction.DELETE_LIST,
                            CollectManagerActivity.BatchFunction.COLLECT, CollectManagerActivity.BatchFunction.DOWNLOAD};
                    CollectManagerActivity.actionStart(getContext(), books, mode);
                }

                return true;
            }
        });
    }

    /**********************************************事件处理相关****************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayAudioEvent event) {
        // Runs on the main thread because it touches views. The redraw moves the highlight to the
        // new audio, and the playing book's group is opened again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();

            expandPlaying();
        }
    }

    @Subscribe
    public void onDestroy(ActivityDestroyEvent event) {
        // Other activities may post this event too; comparing contexts by identity unregisters
        // only when the destroyed context is the one this view was built with.
        if (event.getContext() == getContext())
            EventBus.getDefault().unregister(this);
    }

    /******************************************多种类型的ViewHolder*********************************************/
    //父视图下的ViewHolder
    class GroupHolder {
        SimpleDraweeView photo;
        TextView bookNameText;
        TextView audioNumText;
        IconText iconText;
    }

    //子视图下的ViewHolder
    class ChildHolder {
        TextView positionText;
        TextView bookNameText;
        TextView lasttimeText;
        ImageView yinyueImg;
    }

    /***********************************************点击组事件相关*********************************************/
    //展开事件的监听
    class ExpandListener implements OnClickListener {
        /**
         * Expanded state as of the bind that created this listener; it is not re-read on click.
         */
        private int groupPosition;
        private boolean isExpanded;

        public ExpandListener(int groupPosition, boolean isExpanded) {
            this.groupPosition = groupPosition;
            this.isExpanded = isExpanded;
        }

        @Override
        public void onClick(View v) {
            toggleState(isExpanded, groupPosition);
        }
    }

    /**
     * Works as an accordion: collapsing closes just that group, while expanding first collapses
     * all groups so at most one stays open. For example, with group 1 open, tapping group 3's
     * chevron collapses groups 0 to n-1 and then expands 3.
     */
    private void toggleState(boolean isExpanded, int groupPos) {
        if (isExpanded)
            expandableListView.collapseGroup(groupPos);
        else {
            for (int i = 0; i < books.size(); i++)
                expandableListView.collapseGroup(i);
            expandableListView.expandGroup(groupPos);
        }
    }

    /**
     * Up chevron while the group is open, down chevron while it is closed.
     */
    private void toggleIcon(boolean isExpanded, IconText iconText) {
        if (isExpanded) {
            iconText.setText(getResources().getString(R.string.fa_chevron_up));
        } else {
            iconText.setText(getResources().getString(R.string.fa_chevron_down));
        }
    }
}
