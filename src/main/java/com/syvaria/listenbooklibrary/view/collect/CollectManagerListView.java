/*
 * Shows a checkable list of books and applies bulk actions to the checked ones when a matching
 * BatchEvent arrives on the EventBus. Each Book is wrapped in a CheckT that carries its checked
 * flag. checkBooks is the one source for both the adapter's rows and the batch actions, so
 * removing an entry there removes its row. The view registers with EventBus when it is constructed
 * and unregisters only when an ActivityDestroyEvent for its own context arrives. After inflation,
 * callers pass the books and the screen's select-all CheckBox to init; the row listeners then keep
 * that box in step with the row states.
 */
package com.syvaria.listenbooklibrary.view.collect;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.event.user.BatchEvent;
import com.syvaria.listenbooklibrary.util.AudioDownloadUtil;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.DownloadCache;
import com.syvaria.listenbooklibrary.util.PlayRecordCache;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Event.ActivityDestroyEvent;
import privanor.Util.checkbox.CheckT;
import privanor.Util.view.ToastUtil;
import privanor.customview.LoadingDialog;

public class CollectManagerListView extends ListView{
    /**
     * Holds the books passed to init; getBooks rebuilds it from checkBooks, so after deletions it
     * holds only the remaining rows.
     */
    private ArrayList<Book> books=new ArrayList<Book>();
    private ArrayList<CheckT> checkBooks=new ArrayList<>();
    /**
     * Reused buffer of ids for the collect and cancel requests; it is cleared before each fill.
     */
    private ArrayList<String> bookids=new ArrayList<>();
    private CheckBox activityCheckBox;
    private LoadingDialog loadingDialog;

    private PlayList playList;
    private DownloadCache downloadCache;

    public CollectManagerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity here and in the toast and dialog helpers, so the view
        // must be inflated with an Activity context or these casts throw ClassCastException.
        loadingDialog=new LoadingDialog((Activity) context);
        // Registering here means BatchEvents are received even before init runs; with no rows,
        // onBatchEvent only shows the nothing-selected prompt.
        EventBus.getDefault().register(this);
        playList= AudioEngine.getInstance().getList();
        downloadCache= DownloadCache.getInstance();
        initListener();
    }

    /**
     * Does nothing when books is null, which leaves the list without adapter or footer. Every book
     * starts unchecked. The footer is added as not selectable, so it ignores clicks, while the
     * adapter's own count stays equal to the number of books.
     */
    public void init(ArrayList<Book> books, CheckBox activityCheckBox){
        if(books!=null){
            this.books.addAll(books);
            this.activityCheckBox=activityCheckBox;

            for(Book book:books){
                checkBooks.add(new CheckT<Book>(false,book));
            }

            View footer_view=LayoutInflater.from(getContext()).inflate(R.layout.book_list_view_footer,this,false);
            addFooterView(footer_view,null,false);
            setAdapter(adapter);
            setFooterDividersEnabled(false);
        }
    }

    private void initListener(){
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Sets the flag of every row to the given state and redraws, without touching the select-all
     * box itself.
     */
    public void toggleState(boolean checked){
        if(checked){
            selectAll();
        }else{
            selectNone();
        }
    }
    private void selectAll(){
        for(CheckT checkBook:checkBooks){
            checkBook.setCheck(true);
        }
        adapter.notifyDataSetChanged();
    }
    private void selectNone(){
        for(CheckT checkBook:checkBooks){
            checkBook.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The item at each position is the CheckT wrapper, and the id is just the position, so ids
     * shift when rows are removed.
     */
    private BaseAdapter adapter =new BaseAdapter() {
        @Override
        public int getCount() {
            return checkBooks.size();
        }

        @Override
        public Object getItem(int position) {
            return checkBooks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // View recycling: a row view is inflated and its children are looked up once, then the
            // Holder is stored as the tag and reused when the ListView passes the view back.
            if(convertView==null){
                holder=new Holder();
                convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_collect_manager,null);
                holder.checkBox=(CheckBox) convertView.findViewById(R.id.item_collect_manager_check_box);
                holder.photo=(SimpleDraweeView) convertView.findViewById(R.id.item_collect_manager_photo);
                holder.title=(TextView) convertView.findViewById(R.id.item_collect_manager_title);
                holder.collectNumText=(TextView) convertView.findViewById(R.id.item_collect_manager_collect_num_text_view);
                holder.playNumText=(TextView) convertView.findViewById(R.id.item_collect_manager_play_num_text_view);
                holder.zanNumText=(TextView) convertView.findViewById(R.id.item_collect_manager_zan_num_text_view);
                convertView.setTag(holder);
            }else{
                holder=(Holder) convertView.getTag();
            }

            // The wrapper is read again on every bind, so a recycled view always shows the book
            // now at this position.
            final CheckT<Book> checkBook=checkBooks.get(position);
            Book book=checkBook.getData();
            holder.photo.setImageURI(Uri.parse(book.getCoverurl()));
            holder.title.setText(book.getName());
            holder.collectNumText.setText(String.valueOf(book.getCollectnum()));
            holder.playNumText.setText(String.valueOf(book.getPlaynum()));
            holder.zanNumText.setText(String.valueOf(book.getZannum()));

            final Holder finalHolder = holder;
            // Each bind replaces the previous listener, so a recycled CheckBox writes only to the
            // row it currently shows. Example: with three rows and two already checked, checking
            // the third sets its flag, finds no unchecked row and checks the select-all box;
            // unchecking any row clears that box.
            holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(finalHolder.checkBox.isChecked()){
                        checkBooks.get(position).setCheck(true);

                        // the "select all" box is only checked once every item is checked
                        for(CheckT checkBook:checkBooks){
                            if(!checkBook.isCheck()){
                                return;
                            }
                        }
                        activityCheckBox.setChecked(true);

                    }else{
                        checkBooks.get(position).setCheck(false);
                        activityCheckBox.setChecked(false);
                    }
                }
            });
            // The listener is attached before this restore, so when a recycled box changes state
            // here it runs for this position and writes the same flag back; restoring an unchecked
            // row this way also clears the select-all box.
            if(checkBook.isCheck()){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
            return convertView;
        }
        class Holder{
            CheckBox checkBox;
            SimpleDraweeView photo;
            TextView title;
            TextView collectNumText;
            TextView playNumText;
            TextView zanNumText;
        }
    };

    /**
     * 总管理
     * @param event
     */
    @Subscribe
    public void onBatchEvent(BatchEvent event){
        // The event is ignored unless its activity is this view's context, so instances on other
        // activities do not act on it.
        if(event!=null&&event.getActivity()==getContext()){
            // Checked rows are counted first; with none checked a prompt is shown and no action
            // runs. With 5 rows and 2 checked, size is 2 and the chosen action works on those 2
            // rows.
            int size=0;
            for(CheckT checkBook:checkBooks){
                if(checkBook.isCheck()){
                    size++;
                }
            }
            if(size==0){
                toast("请先进行选择");
                return;
            }else{
                switch (event.getFunction()){
                    // Checked rows leave the list before the cancel request is sent, so they
                    // disappear at once; the loading dialog is closed from the success callback.
                    case DELETE_UNCOLLECT:{
                        loadShow();
                        bookids.clear();
                        Iterator<CheckT> it=checkBooks.iterator();
                        while (it.hasNext()){
                            CheckT<Book> checkBook=it.next();
                            if(checkBook.isCheck()){
                                it.remove();
                                bookids.add(checkBook.getData().getId());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        DataNetHelper.collectCancel(bookids, new DataNetHelper.SuccessListener() {
                            @Override
                            public void onSuccess() {
                                toast("取消收藏");
                                loadMiss();
                            }
                        });
                    }break;
                    // Unlike the delete cases, collecting keeps the rows and their checked flags
                    // in place.
                    case COLLECT:{
                        loadShow();
                        bookids.clear();
                        for(CheckT<Book> checkBook:checkBooks){
                            if(checkBook.isCheck()){
                                bookids.add(checkBook.getData().getId());
                            }
                        }
                        DataNetHelper.collect(bookids, new DataNetHelper.SuccessListener() {
                            @Override
                            public void onSuccess() {
                                toast("收藏成功");
                                loadMiss();
                            }
                        });
                    }break;
                    // This case and the two delete cases after it run at once, without the loading
                    // dialog. Each checked row is removed through the iterator, which avoids
                    // ConcurrentModificationException, while the matching play record, play-list
                    // entry or downloaded files are dropped; the adapter is then refreshed once.
                    case DELETE_RECENT:{
                        Iterator<CheckT> it=checkBooks.iterator();
                        while (it.hasNext()){
                            CheckT<Book> checkBook=it.next();
                            if(checkBook.isCheck()){
                                it.remove();
                                PlayRecordCache.removeBook(checkBook.getData());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        toast("删除最近播放成功");
                    }break;
                    case DELETE_LIST:{
                        Iterator<CheckT> it=checkBooks.iterator();
                        while (it.hasNext()){
                            CheckT<Book> checkBook=it.next();
                            if(checkBook.isCheck()){
                                playList.removeBook(checkBook.getData());
                                it.remove();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        toast("播放列表删除成功");
                    }break;
                    case DELETE_DOWNLOAD:{
                        Iterator<CheckT> it=checkBooks.iterator();
                        while (it.hasNext()){
                            CheckT<Book> checkBook=it.next();
                            if(checkBook.isCheck()){
                                downloadCache.deleteBookAudiosFile(checkBook.getData(),getContext());
                                it.remove();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        toast("下载音频删除成功");
                    }break;
                    // The dialog is shown once, but loadMiss runs in each book's callback rather
                    // than once after all of them. Each book is added to DownloadCache before its
                    // audio list is requested, so a book whose list comes back null or empty is
                    // still added, but nothing downloads for it.
                    case DOWNLOAD:{
                        loadShow();
                        for(CheckT<Book> checkBook:checkBooks){
                            if(checkBook.isCheck()){
                                final Book book=checkBook.getData();
                                DownloadCache.getInstance().addBook(book);
                                DataNetHelper.audios(new DataNetHelper.AudioListener() {
                                    @Override
                                    public void onSuccess(ArrayList<Audio> audios) {
                                        if(audios!=null&&audios.size()>0){
                                            AudioDownloadUtil downloadUtil = AudioEngine.getInstance().getDownloadUtil();
                                            downloadUtil.download(audios);
                                            toast(book.getName()+"的"+audios.size()+"个音频开始下载");
                                        }
                                        loadMiss();
                                    }
                                },book.getId());
                            }
                        }
                    }break;
                    // Each checked book's audio list is fetched separately and set on the book
                    // before the book is added to the play list, so the added book already carries
                    // its audios; as with DOWNLOAD, loadMiss runs once per callback.
                    case ADDLIST:{
                        loadShow();
                        for(CheckT<Book> checkBook:checkBooks){
                            if(checkBook.isCheck()){
                                final Book book=checkBook.getData();
                                DataNetHelper.audios(new DataNetHelper.AudioListener() {
                                    @Override
                                    public void onSuccess(ArrayList<Audio> audios) {
                                        book.setAudios(audios);
                                        playList.addBook(checkBook.getData());
                                        toast(book.getName()+"加入播放列表");
                                        loadMiss();
                                    }
                                },book.getId());
                            }
                        }
                    }break;
                }
            }

        }
    }

    /**
     * Unregisters only on the destroy event for this view's own context; until then the bus keeps
     * a reference to this view.
     */
    @Subscribe
    public void onDestroy(ActivityDestroyEvent activityDestroyEvent){
        if(activityDestroyEvent!=null&&activityDestroyEvent.getContext()==getContext()){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns the same list instance on each call, refilled from checkBooks so it holds the books
     * still shown, in display order.
     */
    public ArrayList<Book> getBooks() {
        books.clear();
        for(CheckT<Book> checkBook:checkBooks){
            books.add(checkBook.getData());
        }
        return books;
    }

    /**
     * toast, loadShow and loadMiss all post their work through runOnUiThread, so the network
     * callbacks can call them from any thread.
     */
    private void toast(final String s){
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toast(getContext(),s);
            }
        });
    }
    private void loadShow(){
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
    }
    private void loadMiss(){
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.miss();
            }
        });
    }

}
