/*
 * Book action menu with three entries: toggle whether the book is collected, add the book to the
 * shared play list, and open the main screen. The constructor asks the server whether the book is
 * collected and updates the icon and text when the answer arrives. Network callbacks update the
 * views through runOnUiThread. The isCollect field decides whether a tap sends a collect request
 * or a cancel request.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.ListenMainActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.UserData;

import java.util.ArrayList;

import privanor.Util.view.ToastUtil;

public class BookPopWindow extends PopupWindow {
    /**
     * Reused for every request; it is cleared first, so it only ever holds the current book's id.
     */
    private ArrayList<String> bookids=new ArrayList<>();
    private Activity activity;
    private View contentView;
    //是否已收藏
    private boolean isCollect;
    private LinearLayout collectLinear,liebiaoLinear,homeLinear;
    private ImageView collectImg;
    private TextView collectText;
    private PlayList playList;
    private Book book;

    public BookPopWindow(Activity context,Book book){
        super(context);

        activity=context;
        this.book=book;
        playList= AudioEngine.getInstance().getList();
        contentView=LayoutInflater.from(context).inflate(R.layout.book_pop_window,null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        initView();
        setDataToView();

        initListener();
    }

    private void initView() {
        collectLinear= (LinearLayout) contentView.findViewById(R.id.book_pop_window_collect_linear);
        collectImg= (ImageView) contentView.findViewById(R.id.book_pop_window_collect_img);
        collectText= (TextView) contentView.findViewById(R.id.book_pop_window_collect_text);
        liebiaoLinear= (LinearLayout) contentView.findViewById(R.id.book_pop_window_liebiao_linear);
        homeLinear= (LinearLayout) contentView.findViewById(R.id.book_pop_window_home_linear);
    }

    private void setDataToView() {
        // For a null book the collect-state query is skipped, and the icon keeps its inflated
        // look.
        if (book!=null){
            DataNetHelper.collectState(book.getId(), new DataNetHelper.BooleanListener() {
                @Override
                public void onSuccess(final boolean flag) {
                    activity.runOnUiThread(new Runnable() {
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
        isCollect=flag;
        showCollect(isCollect);
    }

    private void showCollect(final boolean isCollect) {
        // Posting again is harmless when already on the main thread, because runOnUiThread then
        // runs the action at once. This lets network callbacks call the method directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCollect){
                    showCollect(R.drawable.shoucang_yellow_solid,"已收藏");
                }else {
                    showCollect(R.drawable.shoucang_img,"收藏");
                }
            }
        });
    }

    private void showCollect(int imgRes, String text) {
        collectImg.setImageDrawable(activity.getResources().getDrawable(imgRes));
        collectText.setText(text);
    }

    /**
     * Same toggle as the sort menu: a second call while the menu is showing closes it.
     */
    public void showPopupWindow(View parent){
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }

    }

    private void initListener() {
        collectLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes right after the request is sent, so the icon update and the
                // toast arrive after it is gone.
                bookids.clear();
                bookids.add(book.getId());
                if (isCollect){
                    DataNetHelper.collectCancel(bookids, new DataNetHelper.SuccessListener() {
                        @Override
                        public void onSuccess() {
                            showCollect(false);
                            isCollect=false;

                            toastCollect(isCollect);
                        }
                    });
                }else {
                    DataNetHelper.collect(bookids, new DataNetHelper.SuccessListener() {
                        @Override
                        public void onSuccess() {
                            showCollect(true);
                            isCollect=true;

                            toastCollect(isCollect);
                        }
                    });
                }

                dismissPop();
            }
        });

        liebiaoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果书本的audios为空  加载刷新
                if (book.getAudios()==null){
                    DataNetHelper.audios(new DataNetHelper.AudioListener() {
                        @Override
                        public void onSuccess(ArrayList<Audio> audios) {
                            book.setAudios(audios);
                            playList.addBook(book);
                        }
                    },book.getId());
                }else {
                    playList.addBook(book);
                }

                ToastUtil.toast(activity,activity.getResources().getString(R.string.liebiao_success));

                dismissPop();
            }
        });

        homeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two entries, this one does not call dismissPop.
                ListenMainActivity.actionStart(activity, UserData.getUser(),UserData.getKey(),UserData.getSchoolname());
            }
        });

    }

    public void dismissPop() {
        dismiss();

    }

    /**
     * Takes the new state as an argument, so the message matches the state that was just set.
     */
    private void toastCollect(final boolean isCollect) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCollect){
                    ToastUtil.toast(activity,activity.getResources().getString(R.string.collect_success));
                }else {
                    ToastUtil.toast(activity,activity.getResources().getString(R.string.collect_cancel));
                }
            }
        });
    }
}
