/*
 * Read-only summary of a checked essay: it shows the title and requirement, the score, the remark,
 * and either an annotated image or the plain photo. actionStart packs the values into intent
 * extras, initData unpacks them into fields, and setDataToView pushes them into the bound views.
 * For that reason onCreate must run initData before setDataToView.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;
import privanor.customview.ChevronUpDown;
import privanor.customview.ImgPager;

public class WorkEssayOverViewActivity extends BaseActivity {

    @Bind(R.id.work_essay_overview_photo)
    SimpleDraweeView overviewPhoto;
    @Bind(R.id.work_essay_overview_score)
    TextView overviewScore;
    @Bind(R.id.work_essay_overview_comment)
    TextView overviewComment;
    @Bind(R.id.work_essay_overview_pager)
    ImgPager essayPager;
    @Bind(R.id.chevron_up_down)
    ChevronUpDown chevronUpDown;
    private String essayTitle;
    private String imgUrl;
    private int score;
    private String remark;
    private String postilUrl;
    private String requirement;

    /**
     * Uses a plain startActivity, so nothing comes back to the caller. The annotated image URL
     * travels under the key "postilUrl".
     */
    public static void actionStart(Context context, String essayTitle, String requirement,
                                   String imgUrl, int score, String remark, String PostilUrl) {
        Intent i = new Intent(context, WorkEssayOverViewActivity.class);
        i.putExtra("essayTitle", essayTitle);
        i.putExtra("requirement", requirement);
        i.putExtra("imgUrl", imgUrl);
        i.putExtra("score", score);
        i.putExtra("remark", remark);
        i.putExtra("postilUrl", PostilUrl);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_essay_over_view);
        ButterKnife.bind(this);
        initData();
        setDataToView();
        initListener();
    }

    private void setDataToView() {
        // Lets a long remark scroll inside its own text view.
        overviewComment.setMovementMethod(ScrollingMovementMethod.getInstance());
        chevronUpDown.initData(essayTitle, requirement);
        // A score missing from the intent defaults to -1 and is shown as the text "-1".
        overviewScore.setText(String.valueOf(score));
        // A null remark leaves whatever text the layout already set.
        if (remark!=null){
            overviewComment.setText(remark);
        }
        //有批注显示带批注的大图，没有则显示原来的小图
        if (postilUrl != null) {
            overviewPhoto.setVisibility(View.GONE);
            essayPager.show(postilUrl);
        } else if (postilUrl == null) {
            overviewPhoto.setVisibility(View.VISIBLE);
            overviewPhoto.setImageURI(Uri.parse(imgUrl));
            essayPager.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        essayTitle = getIntent().getStringExtra("essayTitle");
        requirement = getIntent().getStringExtra("requirement");
        imgUrl = getIntent().getStringExtra("imgUrl");
        score = getIntent().getIntExtra("score", -1);
        remark = getIntent().getStringExtra("remark");
        postilUrl = getIntent().getStringExtra("postilUrl");
    }

    @Override
    protected void initListener() {

    }


}
