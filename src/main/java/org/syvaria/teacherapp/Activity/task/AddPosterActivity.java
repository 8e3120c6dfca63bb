/*
 * Shows one poster template, passed in as an image URL, under a fixed title, and on confirm passes
 * the same URL on to DayReadArrangeActivity under the "photo" key. onCreate binds the views before
 * initData reads the URL, and setDataToView needs both, so the order of those calls matters.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;

public class AddPosterActivity extends BaseActivity{

    private String url;

    @Bind(R.id.top_title_text_title_text)
    TextView tvTitle;
    @Bind(R.id.sdv_photo)
    SimpleDraweeView sdvPhoto;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Callers pass the template's image URL, which travels under the "photo" extra that initData
     * reads back.
     */
    public static void actionStart(Context context , String url){
        Intent intent = new Intent(context , AddPosterActivity.class);
        intent.putExtra("photo" , url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_poster);
        ButterKnife.bind(this);
        initData();
        setDataToView();
        initListener();
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("photo");
    }

    private void setDataToView(){
        tvTitle.setText("海报模板库");
        sdvPhoto.setImageURI(Uri.parse(url));
    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "photo" key must match the one DayReadArrangeActivity reads in onNewIntent
                // to pick up the chosen cover.
                Intent intent = new Intent(AddPosterActivity.this, DayReadArrangeActivity.class);
                intent.putExtra("photo" , url);
                startActivity(intent);
            }
        });
    }
}
