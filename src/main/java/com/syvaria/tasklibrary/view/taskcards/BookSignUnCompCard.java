/*
 * Shows the empty reading-record card. When isCanEntry permits, its add button posts TaskCardEvent
 * code 1 on the default EventBus, the same code the completed card sends while a book is still
 * being read.
 */
package com.syvaria.tasklibrary.view.taskcards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.event.TaskCardEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 读书记录(未完成状态)
 */
public class BookSignUnCompCard extends TaskCardView {

    private ImageView ivAdd;

    public BookSignUnCompCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setGravity(Gravity.CENTER);
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_sign_uncomp_card, this);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
    }

    private void initListener() {
        // Only the add icon takes clicks, not the whole card. isCanEntry still needs a record that
        // is the last entry in the list, so a card given a null record only shows a toast.
        ivAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanEntry()) {
                    EventBus.getDefault().post(new TaskCardEvent(getContext(),
                            1));
                }
            }
        });
    }
}
