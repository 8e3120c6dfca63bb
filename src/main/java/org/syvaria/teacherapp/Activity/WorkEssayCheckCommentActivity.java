/*
 * Screen where a comment is edited: it opens with an existing comment prefilled, checks the edited
 * text on confirm, and hands it back to the caller as the activity result. onCreate binds the
 * views before initData and initListener, because both of them touch the bound fields.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;
import privanor.Util.view.Toastu;

public class WorkEssayCheckCommentActivity extends BaseActivity {


    @Bind(R.id.work_essay_comment_edittext)
    EditText commentEdittext;
    @Bind(R.id.work_essay_comment_confirm)
    TextView commentConfirm;
    private String commentStart;

    /**
     * Starts for result with request code 2. The context must be an Activity or the cast throws,
     * and the passed text arrives as the "commentStart" extra.
     */
    public static void actionStart(Context context,String comemnt) {
        Intent i = new Intent(context, WorkEssayCheckCommentActivity.class);
        i.putExtra("commentStart",comemnt);
        ((Activity)context).startActivityForResult(i,2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_essay_check_comment);
        ButterKnife.bind(this);
        initData();
        initListener();
    }







    @Override
    protected void initData() {
        // A missing extra gives null, and setText(null) leaves the field empty.
        commentStart = getIntent().getStringExtra("commentStart");
        //填入评语
        commentEdittext.setText(commentStart);
    }

    @Override
    protected void initListener() {

        commentConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentEdittext.getText().toString();
                // Empty text keeps the screen open. A comment of 200 characters passes and one of
                // 201 is rejected. Only valid text is returned, under "comment" with RESULT_OK,
                // and the screen then finishes.
                if (TextUtils.isEmpty(comment)){
                    Toast.makeText(WorkEssayCheckCommentActivity.this, "请输入评语", Toast.LENGTH_SHORT).show();
                }else if (comment.length() > 200){
                    Toastu.show(WorkEssayCheckCommentActivity.this, "评论内容不要超过200字哦");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("comment",comment);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
    }
}
