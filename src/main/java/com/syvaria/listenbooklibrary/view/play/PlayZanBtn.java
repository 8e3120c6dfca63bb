/*
 * Like button for a book, kept in step with a like state fetched and changed through
 * DataNetHelper. initDataToView asks whether the book is liked and draws the matching icon. A
 * click then removes or adds the like, based on the cached flag, and updates the icon and flag
 * once the request succeeds. Icon changes are posted through runOnUiThread, so the view's context
 * must be an Activity.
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

import privanor.Util.view.ToastUtil;

public class PlayZanBtn extends LinearLayout {
    private ImageView zanBtn;

    private Book book;
    /**
     * Cached like state: false until the zanState answer arrives, and changed afterwards only by a
     * successful request.
     */
    private boolean isZan;

    public PlayZanBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_zan_btn, this);

        zanBtn = (ImageView) findViewById(R.id.play_zan_btn_zan_btn);
    }

    public void initDataToView(Book book) {
        if (book != null) {
            this.book = book;

            // The answer may arrive off the UI thread, hence the post. A null book leaves the
            // button unbound.
            DataNetHelper.zanState(book.getId(), new DataNetHelper.BooleanListener() {
                @Override
                public void onSuccess(final boolean flag) {
                    ((Activity)getContext()).runOnUiThread(new Runnable() {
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
        isZan = flag;
        showZan(isZan);
    }

    private void initListener() {
        zanBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any book is bound shows a toast and sends nothing.
                if (book == null)
                    ToastUtil.toast(getContext(), "暂时还没有播放的音频哦");
                else if (isZan) {
                    DataNetHelper.zanCancel(book.getId(), new DataNetHelper.SuccessListener() {
                        @Override
                        public void onSuccess() {
                            showZan(false);
                            isZan = false;
                        }
                    });
                } else {
                    DataNetHelper.zan(book.getId(), new DataNetHelper.SuccessListener() {
                        @Override
                        public void onSuccess() {
                            showZan(true);
                            isZan = true;
                        }
                    });
                }
            }
        });
    }

    /**
     * The parameter shadows the field and only picks the icon; callers update the field
     * themselves. Posting to the UI thread lets request callbacks call this directly.
     */
    private void showZan(final boolean isZan) {
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isZan)
                    showZan(R.drawable.option_yidianzan);
                else
                    showZan(R.drawable.option_dianzan);
            }
        });
    }

    private void showZan(int imgRes) {
        zanBtn.setImageDrawable(getResources().getDrawable(imgRes));
    }
}
