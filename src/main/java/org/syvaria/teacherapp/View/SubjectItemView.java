/*
 * A grid cell that shows one Res subject's cover image and text. The constructor inflates the
 * layout, fills it from the subject, then sets the click listener. A tap creates a
 * SubjectChooseEvent for this cell's subject, starts loading through the event, and posts it on
 * the default EventBus.
 */
package org.syvaria.teacherapp.View;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.R;

import privanor.Bean.Res;

public class SubjectItemView extends FrameLayout{

    private Res subject;

    private SimpleDraweeView photo;

    private TextView text;

    public SubjectItemView(Context context, Res subject) {
        super(context, null);

        this.subject = subject;
        LayoutInflater.from(context).inflate(R.layout.subject_item_view, this);
        photo = (SimpleDraweeView) findViewById(R.id.subject_item_view_photo);
        text = (TextView) findViewById(R.id.subject_item_view_text);

        initDataToView();
        initListener();
    }

    private void initDataToView() {

        // getCoverUrl's string is parsed into a Uri for the drawee view; the text view shows
        // getContent.
        photo.setImageURI(Uri.parse(subject.getCoverUrl()));
        text.setText(subject.getContent());
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //通知分类被选中
                SubjectChooseEvent event = new SubjectChooseEvent(subject);

                //显示loading
                event.loading((Activity)getContext());
                // Posted only after loading has started on the event. That step casts the view's
                // context to Activity, so the cell must live in an Activity for a tap to get this
                // far.
                EventBus.getDefault().post(event);
            }
        });
    }
}
