/*
 * Lets a user give a book a star score and a written comment, then sends both to the server. The
 * book arrives as a serialized intent extra set by actionStart. The rating bar keeps the score
 * field current, and the submit button checks the score and the text before calling
 * DataNetHelper.commentBook. On success, a BookComment built from the same values is posted on
 * EventBus and the screen closes; on failure, the button is enabled again.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.BookComment;
import com.syvaria.listenbooklibrary.event.user.CommentEvent;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.UserData;

import org.greenrobot.eventbus.EventBus;

import privanor.Interface.BaseActivity;
import privanor.Util.view.EditTextUtil;
import privanor.Util.view.ToastUtil;

public class CommentActivity extends BaseActivity {

    private EditText editText;//评论文字输入框
    private Book book;
    private RatingBar ratingBar;
    private TextView submitBtn;
    /**
     * Zero means no star has been picked yet, which the submit check treats as missing input.
     */
    private int score=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audiobook_activity_comment);
        // Views are looked up before initListener attaches handlers to them, and the book is
        // loaded first so the submit handler can read its id.
        initData();
        initView();
        initListener();

    }

    public static void actionStart(Context context, Book book){
        Intent i=new Intent(context,CommentActivity.class);
        i.putExtra("book",book);
        context.startActivity(i);
    }

    @Override
    protected void initData() {
        // Null if the activity was started without the "book" extra that actionStart puts in.
        book=(Book)getIntent().getSerializableExtra("book");
    }

    @Override
    protected void initView() {
        editText=(EditText)findViewById(R.id.activity_comment_edit_text);
        ratingBar=(RatingBar)findViewById(R.id.item_comment_list_view_rating_bar);
        submitBtn=(TextView)findViewById(R.id.activity_comment_submit_btn);
    }

    @Override
    protected void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (EditTextUtil.getCurrentCursorLine(editText)>6){
                    ToastUtil.toast(CommentActivity.this,"评论内容请不要大于6行，超出的将无法显示");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                // Each star is worth 2 points, so picking 3 stars gives a score of 6.
                score=RatingCount*2;
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content=editText.getText().toString();
                // Rejects empty or all-whitespace text and an unset score; for example, "   "
                // trims to length 0 and is refused.
                if (content.length()==0
                        ||content.trim().length()==0
                        ||score==0){
                    ToastUtil.toast(CommentActivity.this,"请打分并输入评论内容");
                    return;
                }
                // The 200 limit counts the trimmed text, while the untrimmed content is what gets
                // sent and posted.
                if (content.trim().length()>200){
                    ToastUtil.toast(CommentActivity.this,"评论内容不能大于200字");
                    return;
                }

                // Disabled so a second tap cannot send the same comment while the request is in
                // flight.
                submitBtn.setEnabled(false);
                DataNetHelper.commentBook(book.getId(), score, content, new DataNetHelper.SuccessListener() {
                    @Override
                    public void onSuccess() {
                        // Both callbacks switch to the UI thread before touching views or
                        // finishing, whatever thread DataNetHelper calls them on.
                        CommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Builds the new comment locally from the submitted values and the
                                // current user, stamps it with the device clock in milliseconds,
                                // and posts it as a CommentEvent for subscribers before closing.
                                BookComment bookComment=new BookComment();
                                bookComment.setUser(UserData.getUser());
                                bookComment.setBookid(book.getId());
                                bookComment.setComment(content);
                                bookComment.setCreatetime(System.currentTimeMillis());
                                bookComment.setScore(score);
                                EventBus.getDefault().post(new CommentEvent(bookComment));
                                CommentActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        // A failed send lets the user try again.
                        CommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                submitBtn.setEnabled(true);
                            }
                        });
                    }
                });
            }
        });
    }
}
