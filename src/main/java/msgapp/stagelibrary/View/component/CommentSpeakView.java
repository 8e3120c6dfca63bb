/*
 * Holds the comment input box and its send button for one dub. doSendText checks the text, then
 * posts it with the key and the current user's id, and at once clears the box, hides this view and
 * asks the linked CommentView to show its need-dub view, without waiting for the reply. On a
 * successful reply the parsed DubComment is stored and this view is posted on the EventBus,
 * followed by BehaviorEvent.COMMENT_DUB, so subscribers can read the new comment through
 * getDubComment. setDubing and setCommentView must both be called before a send.
 */
package msgapp.stagelibrary.View.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.module.CommentView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.DubComment;
import privanor.Bean.Dubing;
import privanor.Event.BehaviorEvent;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.customview.SoftKeyBord;

/**
 * 评论内容框
 */
public class CommentSpeakView extends LinearLayout{

    private EditText speakEditText;
    private TextView sendText;
    private CommentView commentView;

    private Dubing dubing;
    private DubComment dubComment;

    /**
     * Only the XML constructor exists, so this view is created by inflating a layout.
     */
    public CommentSpeakView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.comment_speak_view,this);
        initView();
        initListener();
    }
    private void initView(){
        speakEditText = (EditText) findViewById(R.id.my_dub_detail_speak_edittext);
        sendText = (TextView) findViewById(R.id.my_dub_detail_speak_send);
    }

    private void initListener(){
        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendText();
            }
        });
    }

    private void doSendText(){
        String text = speakEditText.getText().toString();
        // Three guards come before sending: empty text, text made only of spaces, and a missing
        // user each show a toast and stop. Only the plain space is stripped for the check, so "
        // " is refused while text of only line breaks passes.
        if(text.equals("")){
            Toast.makeText(getContext(),"请输入评论内容",Toast.LENGTH_SHORT).show();
        }else if(text.length() > 0){
            String textReplace = text.replaceAll(" ","");
            if(textReplace.length() == 0){
                Toast.makeText(getContext(),"请输入评论内容",Toast.LENGTH_SHORT).show();
            }else{
                if(DubData.getUser() == null){
                    Toast.makeText(getContext(),"数据暂时还没有准备好哦",Toast.LENGTH_SHORT).show();
                }else{
                    // The request path uses dubing's id, so setDubing must have run before a send
                    // or this throws NullPointerException.
                    OkHttpHandler.post()
                            .url("http://app.dubbing.example/ApiService")
                            .tier("dub")
                            .tier(String.valueOf(dubing.getId()))
                            .tier("comment")
                            .addParam("key",DubData.getKey())
                            .addParam("userid",DubData.getUser().getId()+"")
                            .addParam("comment",text)
                            .build()
                            .execute(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // The input was cleared at send, so the text goes back for
                                    // another try.
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            speakEditText.setText(text);
                                            Toast.makeText(getContext(),"网络状况异常",Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // A non-successful status does nothing here: the box stays
                                    // cleared, the text is not restored and no event is posted.
                                    if(response.isSuccessful()){
                                        String responses = response.body().string();
                                        dubComment = JsonResponseUtil.dubComment(responses);
                                        // The view itself is posted as the event, so a subscriber
                                        // reaches both the dub and the new comment through one
                                        // object.
                                        setDubComment(dubComment);

                                        //发评论回调
                                        EventBus.getDefault().post(CommentSpeakView.this);
                                        //完成行为应用的回调
                                        EventBus.getDefault().post(BehaviorEvent.COMMENT_DUB);

                                        // The keyboard is hidden only after a successful reply; on
                                        // failure it is left as it is.
                                        SoftKeyBord.hideSoftKeyBord(sendText);

                                    }
                                }
                            });

                    //将评论输入框内置为空
                    speakEditText.setText("");

                    // Clearing the box, hiding this view and switching the CommentView all happen
                    // right after the request is queued, before any reply; the failure path above
                    // refills the box. commentView must already be set.
                    this.setVisibility(View.GONE);
                    commentView.showNeedDubView();
                }
            }
        }
    }

    public EditText getSpeakEditText() {
        return speakEditText;
    }

    public DubComment getDubComment() {
        return dubComment;
    }

    public void setDubComment(DubComment dubComment) {
        this.dubComment = dubComment;
    }

    public Dubing getDubing() {
        return dubing;
    }

    public void setDubing(Dubing dubing) {
        this.dubing = dubing;
    }

    public void setCommentView(CommentView commentView) {
        this.commentView = commentView;
    }
}
