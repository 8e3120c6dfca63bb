/*
 * Pops up an action panel for one book, with its title and rows for remove, download, collect and
 * add to play list. showBookDialog shows the dialog and then asks the network for the book's
 * collect state, which sets the collect icon and the isCollect flag on the UI thread. The
 * protected actions close the dialog as they run, often before their network callbacks return.
 * Posting to the UI thread casts context to Activity, so the dialog needs an Activity context.
 */
package com.syvaria.listenbooklibrary.view.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.util.AudioDownloadUtil;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.DownloadCache;
import com.syvaria.listenbooklibrary.util.PlayRecordCache;

import java.util.ArrayList;

import privanor.Util.view.ToastUtil;

/**
 * 最近听过面板
 */
public class BookDialog extends Dialog{

    //当前音频集
    protected Book book;
    protected Context context;



    /**
     * Last known collect state, set by the state query and by the toggle callbacks; toggleCollect
     * reads it to choose between cancel and collect.
     */
    protected boolean isCollect;//收藏状态
    protected TextView bookText;
    protected LinearLayout removeLinear;//移除
    protected LinearLayout downloadLinear;//下载
    protected LinearLayout collectLinear;//收藏
    protected ImageView collectImg;//收藏标签
    protected TextView collectText;//收藏文字
    protected LinearLayout liebiaoLinear;//列表


    /**
     * Reused list: toggleCollect clears it and adds the one book id each time.
     */
    protected ArrayList<String> bookids = new ArrayList<>();

    /**
     * Lets the caller update its download list; deleteDownload notifies it before the files are
     * deleted.
     */
    private OnDeleteDownloadListener onDeleteDownloadListener;

    public interface OnDeleteDownloadListener {
        void onDelete(Book book);
    }
    public void setOnDeleteDownloadListener(OnDeleteDownloadListener onDeleteDownloadListener){
        this.onDeleteDownloadListener = onDeleteDownloadListener;
    }

    public BookDialog(Context context,Book book) {
        super(context, R.style.update_dialog);
        this.book = book;
        this.context = context;
        init();
    }

    private void init(){
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //去掉Activity自带的头
        setContentView(R.layout.recent_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }

    private void initView() {
        bookText = (TextView) findViewById(R.id.recent_dialog_book_name_text_view);
        removeLinear = (LinearLayout) findViewById(R.id.recent_dialog_remove_linear);
        downloadLinear = (LinearLayout) findViewById(R.id.recent_dialog_download_linear);
        collectLinear = (LinearLayout) findViewById(R.id.recent_dialog_collect_linear);
        collectImg = (ImageView) findViewById(R.id.recent_dialog_collect_img);
        collectText = (TextView) findViewById(R.id.recent_dialog_collect_text);
        liebiaoLinear = (LinearLayout) findViewById(R.id.recent_dialog_liebiao_linear);

    }

    /**
     * With a null book nothing is shown. The dialog shows first and the collect icon keeps its
     * layout default until the query answers.
     */
    public void  showBookDialog(){
        if(book != null){
            bookText.setText(book.getName());

            show();

            setDataToView();
        }
    }

    private void setDataToView() {
        if(book != null){
            // The answer is posted to the UI thread before the views are touched.
            DataNetHelper.collectState(book.getId(), new DataNetHelper.BooleanListener() {
                @Override
                public void onSuccess(final boolean flag) {
                    ( (Activity)context ).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToggleState(flag);
                        }
                    });
                }
            });
        }

    }

    private void showToggleState(boolean flag) {

        isCollect = flag;

        showCollect(isCollect);
    }


    /**
     * Posts to the UI thread itself, so the toggle's network callbacks can call it directly.
     */
    private void showCollect(final boolean isCollect) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isCollect){
                    showCollect(R.drawable.shoucang_yellow_solid, "已收藏");
                }else{
                    showCollect(R.drawable.shoucang_img, "收藏");
                }
            }
        });
    }

    /**
     * Sets the icon and label together so they always agree.
     */
    private void showCollect(int imgRes,String s) {
        collectImg.setImageDrawable(getContext().getResources().getDrawable( imgRes ));
        collectText.setText(s);
    }

    /*
    * 删除下载好的音频文件
    * */
    protected void deleteDownload(){
        // Order: the listener is told first, then the dialog closes, then DownloadCache deletes
        // the book's audio files. With a null book nothing happens.
        if(book != null){

            if(onDeleteDownloadListener != null){
                onDeleteDownloadListener.onDelete(book);//将更新下载列表的任务传回给调用组件
            }

            dismissDialog();

            DownloadCache downloadCache = DownloadCache.getInstance();
            downloadCache.deleteBookAudiosFile(book, context);


        }

    }

    /**
     * 从 PlayRecordCache 中删除
     */
    protected void deletePlayRecordCache() {
        // Removes the book from PlayRecordCache, shows a toast and closes the dialog; with a null
        // book nothing happens.
        if(book != null){
            PlayRecordCache.removeBook(book);

            ToastUtil.toast(context,"删除成功");

            dismissDialog();
        }
    }

    /*
   * 下载音频集
   * */
    protected void startDownload() {
        // The book's loaded audios are used if present; otherwise they are fetched by id. The
        // fetched list is not stored on the book, and the dialog closes without waiting.
        ArrayList<Audio> audios = book.getAudios();

        if (audios == null) {
            DataNetHelper.audios(new DataNetHelper.AudioListener() {
                                     @Override
                                     public void onSuccess(ArrayList<Audio> audios) {
                                         downloadAudios(audios);
                                     }
                                 },
                    book.getId()
            );
        } else {
            downloadAudios(audios);
        }

        dismissDialog();
    }

    /*
   * 切换收藏
   * */
    protected void toggleCollect() {
        bookids.clear();
        bookids.add( book.getId() );

        // When collected, it cancels, otherwise it collects. isCollect, the icon and the toast
        // change only in the success callback, after the dialog is already dismissed.
        if(isCollect){
            DataNetHelper.collectCancel(bookids, new DataNetHelper.SuccessListener() {
                @Override
                public void onSuccess() {
                    showCollect(false);

                    isCollect = false;

                    ToastUtil.toast(context,"取消收藏");
                }
            });
        }else{
            DataNetHelper.collect(bookids, new DataNetHelper.SuccessListener() {
                @Override
                public void onSuccess() {
                    showCollect(true);

                    isCollect = true;

                    ToastUtil.toast(context,"收藏成功");
                }
            });
        }

        dismissDialog();
    }

    /*
   * 加入播放列表
   * */
    protected void addPlayLine() {
        // The play list is fetched before any network call so the callback adds to the same list.
        final PlayList playList = AudioEngine.getInstance().getList();

        ArrayList<Audio> audios = book.getAudios();

        // On the fetch path the audios are saved onto the book before it is added, and only this
        // path records the book in PlayRecordCache. The toast shows at once, before the fetch
        // ends.
        if (audios == null) {
            DataNetHelper.audios(new DataNetHelper.AudioListener() {
                                     @Override
                                     public void onSuccess(ArrayList<Audio> audios) {

                                         book.setAudios(audios);

                                         playList.addBook(book);

                                         PlayRecordCache.addBook(book);
                                     }
                                 },
                    book.getId()
            );
        } else {
            playList.addBook(book);
        }

        ToastUtil.toast(context,"加入播放列表");

        dismissDialog();
    }

    private void dismissDialog() {
        dismiss();
    }

    /**
     * Hands the list to the shared download util and reports the count, for example 12 audios
     * gives the book name followed by 的12个音频开始下载.
     */
    private void downloadAudios(ArrayList<Audio> audios){
        AudioDownloadUtil downloadUtil = AudioEngine.getInstance().getDownloadUtil();

        downloadUtil.download(audios);

        ToastUtil.toast(context, book.getName() + "的" + audios.size() + "个音频开始下载");
    }



}
