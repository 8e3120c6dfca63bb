/*
 * Toggle icon showing whether the current Book is in the user's collection. initDataToView must be
 * called with a book first: it asks DataNetHelper for the collect state and records it. Taps then
 * call collect or collectCancel for that single book id, and the cached flag and icon flip only
 * when the request reports success. Icon changes are posted to the UI thread, which requires the
 * view's context to be an Activity.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.util.DataNetHelper;

import java.util.ArrayList;

import privanor.Util.view.ToastUtil;

/*
* 需要手动设置Book用户初始化
* */

public class PlayCollectBtn extends LinearLayout {

    private Book book;
    /**
     * Cached collect state; it is false until collectState answers, so an early tap sends collect.
     */
    private boolean isCollect = false;

    private ImageView collectBtn;
    /**
     * Reused for each request: it is cleared and refilled with exactly one id on every tap.
     */
    private ArrayList<String> bookids = new ArrayList<>();

    public PlayCollectBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_collect_btn, this);
        collectBtn = (ImageView) findViewById(R.id.play_collect_btn_collect_btn);
    }

    public void initDataToView(Book book) {
        // A null book is ignored and leaves any earlier book and state in place.
        if (null != book) {
            this.book = book;
            DataNetHelper.collectState(book.getId(), new DataNetHelper.BooleanListener() {
                @Override
                public void onSuccess(final boolean flag) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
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

    private void initListener() {
        collectBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == book) {
                    ToastUtil.toast(getContext(), "暂时还没有播放的音频哦");
                } else {
                    bookids.clear();
                    bookids.add(book.getId());
                    // The branch follows the cached flag, not a fresh query, so it matches
                    // whatever the last successful request or state check left.
                    if (isCollect) {
                        DataNetHelper.collectCancel(bookids, new DataNetHelper.SuccessListener() {
                            @Override
                            public void onSuccess() {
                                showCollect(false);
                                isCollect = false;
                            }
                        });
                    } else {
                        DataNetHelper.collect(bookids, new DataNetHelper.SuccessListener() {
                            @Override
                            public void onSuccess() {
                                showCollect(true);
                                isCollect = true;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posts to the UI thread and then calls the int overload, which sets the drawable directly.
     */
    private void showCollect(final boolean isCollect) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCollect) {
                    showCollect(R.drawable.option_yishoucang);
                } else {
                    showCollect(R.drawable.option_shoucang);
                }
            }
        });
    }

    private void showCollect(int res) {
        collectBtn.setImageDrawable(getResources().getDrawable(res));
    }
}
