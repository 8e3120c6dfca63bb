/*
 * Shows a thumbs-up toggle for one dub and one user, keeps it in step with the server and edits a
 * praise count shown in a TextView it is handed. initData records the ids and that TextView, then
 * asks the server whether the praise exists; a parsed DubPraise means praised. Each tap updates
 * the flag, icon and count at once and only then calls the server, DELETE to withdraw and POST to
 * add. A failed DELETE puts the praise back. initData must run before the first tap, because the
 * count helpers read numText.
 */
package msgapp.stagelibrary.View.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import privanor.Bean.DubPraise;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.customview.IconText;

/**
 * 配音评论点赞模块
 */
public class CommentPraiseIcon extends LinearLayout{

    private IconText iconText;
    /**
     * Mirrors whether the praise is set. It starts false, so a tap before the initial query
     * answers is taken as a new praise.
     */
    private boolean ifPraised;
    /**
     * Both are zero until initData sets them, and together they form the path of every praise
     * request.
     */
    private int userId,dubId;

    /**
     * A client owned by this view and used only for the DELETE call; the query and the POST go
     * through OkHttpHandler instead.
     */
    private OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new privanor.Util.http.ApiServiceRedirect()).build();

    private TextView numText;

    public CommentPraiseIcon(Context context) {
        super(context);
        init();
    }

    public CommentPraiseIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.comment_praise_icon,this);
        iconText = (IconText) findViewById(R.id.comment_praise_icon_text_view);
        initListener();
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Optimistic update: flag, count and icon change before the request is sent, so
                // the tap shows its effect immediately.
                if(ifPraised){
                    ifPraised = false;
                    delPraiseNum();
                    showUnPraiseState();
                    Request request = new Request.Builder()
                            .url("http://app.dubbing.example/ApiService"+"/dub/"+dubId+"/user/"+userId+"/praise?key="+DubData.getKey())
                            .delete()
                            .build();

                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ifPraised = true;
                                    addPraiseNum();
                                    showPraiseState();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The response is closed to release it; its status code is not read,
                            // so any answered request leaves the praise withdrawn.
                            response.close();
                            ifPraised = false;
                        }
                    });
                }else{
                    ifPraised = true;
                    addPraiseNum();
                    showPraiseState();
                    OkHttpHandler.post()
                            .url("http://app.dubbing.example/ApiService")
                            .tier("dub")
                            .tier(String.valueOf(dubId))
                            .tier("user")
                            .tier(String.valueOf(userId))
                            .tier("praise")
                            .addParam("key",DubData.getKey())
                            .build()
                            .execute(new SucCallBack() {
                                @Override
                                public void Do(String data) {}
                            });
                }
            }
        });
    }

    public void initData(int dubId,int userId,TextView numText){
        this.dubId = dubId;
        this.userId = userId;
        this.numText = numText;
        // Queries the same dub/user/praise path with the DubData key that the POST and DELETE use.
        OkHttpHandler.get()
                .url("http://app.dubbing.example/ApiService")
                .tier("dub")
                .tier(String.valueOf(dubId))
                .tier("user")
                .tier(String.valueOf(userId))
                .tier("praise")
                .addParam("key",DubData.getKey())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String body = response.body().string();

                        DubPraise dubPraise = JsonResponseUtil.dubPraise(body);
                        // Any body the parser does not turn into a DubPraise yields null and shows
                        // the unpraised icon; that branch leaves ifPraised as it was.
                        if(dubPraise!=null){
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ifPraised = true;
                                    showPraiseState();
                                }
                            });
                        }else{
                            ((Activity)getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showUnPraiseState();
                                }
                            });
                        }
                    }
                });
    }

    private void showPraiseState(){
        iconText.setText(getResources().getString(R.string.fa_thumbs_up));
        iconText.setTextColor(getResources().getColor(R.color.green));
    }

    private void showUnPraiseState(){
        iconText.setText(getResources().getString(R.string.fa_thumbs_o_up));
        iconText.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void addPraiseNum(){
        // Parses the shown count and writes it back plus one, e.g. "12" becomes "13"; text that is
        // not an integer throws NumberFormatException.
        numText.setText(String.valueOf(Integer.parseInt(numText.getText().toString()) + 1));
    }

    private void delPraiseNum(){
       // Floors at zero: "5" becomes "4", while "0" stays "0", so a withdrawal never shows a
       // negative count.
       if(Integer.parseInt(numText.getText().toString()) > 0)
        numText.setText(String.valueOf(Integer.parseInt(numText.getText().toString())-1));
    }
}
