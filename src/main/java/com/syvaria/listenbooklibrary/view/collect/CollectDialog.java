/*
 * A popup for one collected book with three actions: remove it from the collection, download its
 * audios, or add it to the play list. The constructor takes the SuperBookListView it belongs to
 * and the target book, then builds the window and wires up the click listeners. show(Book) sets
 * the title and displays the dialog. When the book has no audios loaded, the download and list
 * actions fetch them through DataNetHelper and finish in a callback, but they dismiss the dialog
 * at once. The remove action dismisses only after the server reports success.
 */
package com.syvaria.listenbooklibrary.view.collect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.util.AudioDownloadUtil;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.PlayRecordCache;
import com.syvaria.listenbooklibrary.view.common.SuperBookListView;

import java.util.ArrayList;

import privanor.Util.view.ToastUtil;

public class CollectDialog  extends Dialog {
    /**
     * This list is reused across clicks and cleared before each removal, so each request carries
     * exactly the current book's id.
     */
    private ArrayList<String> bookids = new ArrayList<>();
    private SuperBookListView bookListView;
    private LinearLayout removeLinear; //移除
    private LinearLayout downloadLinear; //下载
    private LinearLayout liebiaoLinear; //列表
    private TextView bookText;
    /**
     * This must be an Activity, because the remove callback casts it to post work to the UI
     * thread.
     */
    private Context context;
    private Book book;
    public CollectDialog(SuperBookListView bookListView, Book book) {
        super(bookListView.getContext(), R.style.update_dialog);
        this.context=bookListView.getContext();
        this.bookListView = bookListView;
        this.context = bookListView.getContext();
        this.book = book;
        init();
    }

    private void init() {
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.collect_dialog );
        setCanceledOnTouchOutside( true );
        setCancelable( true );
        initView();
        initListener();
    }

    private void initView(){
        removeLinear = (LinearLayout)findViewById(R.id.collect_dialog_remove_linear);
        downloadLinear =(LinearLayout)findViewById(R.id.collect_dialog_download_linear);
        liebiaoLinear = (LinearLayout)findViewById(R.id.collect_dialog_liebiao_linear);
        bookText=(TextView)findViewById(R.id.collect_dialog_book_name_text_view);
    }

    private void initListener(){
        removeLinear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row leaves the list before the server call. The dialog closes only in the
                // success callback, so it stays open until the call succeeds.
                bookListView.removeBook(book);
                bookids.clear();
                bookids.add(book.getId());
                DataNetHelper.collectCancel(bookids, new DataNetHelper.SuccessListener() {
                    @Override
                    public void onSuccess() {
                        ((Activity)context).runOnUiThread( new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toast(context, "取消收藏");
                                dismissDialog();
                            }
                        } );
                    }
                } );

            }
        } );

        // 下载按钮
        downloadLinear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When audios are missing, they are fetched by book id and passed straight to the
                // downloader; the fetched list is not stored on the book.
                if(book.getAudios()==null){
                    DataNetHelper.audios(new DataNetHelper.AudioListener() {
                        @Override
                        public void onSuccess(ArrayList<Audio> audios) {
                            downloadAudios(audios);
                        }
                    },book.getId());
                }else{
                    downloadAudios(book.getAudios());
                }
                // The dialog closes right after the fetch starts, so the download toast from
                // downloadAudios can appear after it is gone.
                dismissDialog();
            }
        } );

        liebiaoLinear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both locals are final so the anonymous callback below can use them.
                final PlayList playList= AudioEngine.getInstance().getList();
                final ArrayList<Audio> audios= book.getAudios();
                if(audios==null){
                    DataNetHelper.audios(new DataNetHelper.AudioListener() {
                        @Override
                        public void onSuccess(ArrayList<Audio> audios) {
                            // The fetched audios are stored on the book before it is queued, so
                            // later actions skip the fetch; only this branch also records the book
                            // in PlayRecordCache.
                            book.setAudios(audios);
                            playList.addBook(book);
                            PlayRecordCache.addBook(book);
                        }
                    }, book.getId());

                }else{
                    playList.addBook(book);
                }
                // The success toast appears at once, even while the fetch in the first branch is
                // still pending.
                ToastUtil.toast(context, "成功加入播放列表");
                dismissDialog();
            }
        } );
    }

    /**
     * The title comes from the book passed here, while the actions use the book given to the
     * constructor; a null book shows nothing.
     */
    public void show(Book book){
        if(book!=null){
            bookText.setText(book.getName());
            show();
        }
    }
    private void dismissDialog(){
        this.dismiss();
    }

    /**
     * The toast joins the book name with the count. For example, a list of 12 audios reports 12
     * downloads started.
     */
    private void downloadAudios(ArrayList<Audio> audios){
        AudioDownloadUtil downloadUtil=AudioEngine.getInstance().getDownloadUtil();
        downloadUtil.download(audios);
        ToastUtil.toast(context,book.getName()+"的"+audios.size()+"个音频开始下载");
    }
}
