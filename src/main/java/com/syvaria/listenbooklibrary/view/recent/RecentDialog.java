/*
 * Long-press menu for one book in a recent-play list, offering remove, download, collect or
 * uncollect, and add to play list. show(Book) sets the title, displays the dialog and asks
 * DataNetHelper for the collect state; the reply sets isCollect and the collect icon. Download and
 * add-to-list first fetch the book's audios when it has none. Every action except a remove with no
 * book closes the dialog as soon as its work is started, so network callbacks finish after
 * dismissal.
 */
package com.syvaria.listenbooklibrary.view.recent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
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
import com.syvaria.listenbooklibrary.util.PlayRecordCache;
import com.syvaria.listenbooklibrary.view.common.SuperBookListView;

import java.util.ArrayList;

import privanor.Util.view.ToastUtil;

/**
 * 最近播放界面长按弹窗
 */
public class RecentDialog extends Dialog {

    private SuperBookListView bookListView;
    private Book book;
    /**
     * The context must be an Activity, because collect-state updates cast it to Activity to run on
     * its UI thread.
     */
    private Context context;
    private LinearLayout removeLinear;
    private TextView bookText;
    private LinearLayout downloadLinear;
    private LinearLayout collectLinear;
    private ImageView collectImg;
    private TextView collectText;
    private LinearLayout liebiaoLinear;
    /**
     * Collect state as last reported by the server, either from the query in setDataToView or from
     * a successful collect or cancel; it decides which request the collect button sends.
     */
    private boolean isCollect;
    /**
     * A one-element id list reused for the collect requests and cleared before each use.
     */
    private ArrayList<String> bookids = new ArrayList<>();

    public RecentDialog(SuperBookListView bookListView, Book book) {
        super(bookListView.getContext(), R.style.update_dialog);
        this.book = book;
        this.bookListView = bookListView;
        context = bookListView.getContext();
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recent_dialog);
        // 点击边缘区,可取消
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initListener();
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

    private void initListener() {
        removeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the book from the stored play record and from the owning list view; with
                // no book nothing happens and the dialog stays open.
                if (book != null) {
                    PlayRecordCache.removeBook(book);
                    bookListView.removeBook(book);
                    ToastUtil.toast(context,"删除成功");
                    dismissDialog();
                }
            }
        });


        downloadLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<Audio> audios = book.getAudios();
                // Audios that are not yet loaded are fetched first and downloaded in the callback;
                // the dialog closes without waiting.
                if (audios == null) {
                    DataNetHelper.audios(new DataNetHelper.AudioListener() {
                        @Override
                        public void onSuccess(ArrayList<Audio> as) {
                            downloadAudios(as);
                        }
                    }, book.getId());
                } else {
                    downloadAudios(audios);
                }
                dismissDialog();
            }
        });

        collectLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookids.clear();
                bookids.add(book.getId());
                // isCollect picks the request, and it and the icon change only in the success
                // callback, so a failed request leaves both as they were.
                if (isCollect) {
                    DataNetHelper.collectCancel(bookids, new DataNetHelper.SuccessListener() {
                        @Override
                        public void onSuccess() {
                            showCollect(false);
                            isCollect = false;
                            ToastUtil.toast(context,"取消收藏");
                        }
                    });
                } else {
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
        });

        liebiaoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PlayList playList = AudioEngine.getInstance().getList();
                final ArrayList<Audio> audios = book.getAudios();
                // When audios must be fetched, they are stored on the book, and the book then goes
                // into the play list and the play record cache. A book that already has audios
                // only joins the play list. The toast shows before any fetch finishes.
                if (audios == null) {
                    DataNetHelper.audios(new DataNetHelper.AudioListener() {
                        @Override
                        public void onSuccess(ArrayList<Audio> as) {
                            book.setAudios(as);
                            playList.addBook(book);
                            PlayRecordCache.addBook(book);
                        }
                    }, book.getId());
                } else {
                    playList.addBook(book);
                }
                ToastUtil.toast(context,"加入播放列表");
                dismissDialog();
            }
        });
    }

    public void show(Book book) {
        if (book != null) {
            // The title comes from the argument, while the actions and the collect query use the
            // book given to the constructor; RecentListView passes the same book to both.
            bookText.setText(book.getName());
            show();
            setDataToView();
        }
    }

    private void setDataToView() {
        if (book != null) {
            DataNetHelper.collectState(book.getId(), new DataNetHelper.BooleanListener() {
                @Override
                public void onSuccess(final boolean flag) {
                    ((Activity) context).runOnUiThread(new Runnable() {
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


    private void showCollect(final boolean isCollect) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCollect) {
                    showCollect(R.drawable.shoucang_yellow_solid, "已收藏");
                } else {
                    showCollect(R.drawable.shoucang_img, "收藏");
                }
            }
        });
    }

    private void showCollect(int imgRes, String text) {
        collectImg.setImageDrawable(getContext().getResources().getDrawable(imgRes));
        collectText.setText(text);
    }

    private void dismissDialog() {
        dismiss();
    }


    private void downloadAudios(ArrayList<Audio> audios) {
        AudioDownloadUtil downloadUtil = AudioEngine.getInstance().getDownloadUtil();
        downloadUtil.download(audios);
        // For example, three audios of a book named X give the toast "X的3个音频开始下载".
        ToastUtil.toast(context,book.getName()+"的"+audios.size()+"个音频开始下载");
    }
}
