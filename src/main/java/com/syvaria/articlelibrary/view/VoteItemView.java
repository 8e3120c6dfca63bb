/*
 * Shows one vote option of an article as a background, a vote name, a count and an icon whose
 * images depend on whether the vote is good and whether it is selected. init binds the Vote and
 * Article, draws them and installs a click listener. Each click sends a GET request whose path is
 * built from the article id, user id and vote id. Only after a successful response are the
 * selection flipped and the count moved by one on the UI thread, and the view redrawn.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.Vote;
import com.syvaria.articlelibrary.util.UserData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import privanor.Util.http.OkHttpHandler;

public class VoteItemView extends FrameLayout {
    private Vote vote;
    private Article article;
    private ImageView back;
    private TextView voteName;
    private TextView voteNum;
    private ImageView zanCai;
    /**
     * Drawable ids: two backgrounds for good and bad votes, then a selected and an unselected icon
     * for each kind.
     */
    private int goodBack= R.drawable.essay_detail_vote_positive;
    private int badBack= R.drawable.essay_detail_vote_negative;
    private int zanSelected=R.drawable.essay_detail_vote_ding_red;
    private int zanUnSelected=R.drawable.essay_detail_vote_ding_white;
    private int caiSelected=R.drawable.essay_detail_vote_cai_red;
    private int caiUnSelected=R.drawable.essay_detail_vote_cai_white;
    public VoteItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_essay_detail_vote,this);
        initView();
    }
    private void initView(){
        voteName= (TextView) findViewById(R.id.item_essay_detail_vote_title);
        voteNum= (TextView) findViewById(R.id.item_essay_detail_vote_number);
        back= (ImageView) findViewById(R.id.item_essay_detail_vote_bg);
        zanCai= (ImageView) findViewById(R.id.item_essay_detail_vote_img);
    }
    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vote();
            }
        });
    }
    public void init(Vote vote, Article article){
        // With a null vote or article nothing is bound and no click listener is set, so taps do
        // nothing.
        if (vote==null||article==null){
            return;
        }
        this.vote=vote;
        this.article=article;
        showVote();
        initListener();
    }
    private void showVote(){
        voteName.setText(vote.getName());
        voteNum.setText(String.valueOf(vote.getNum()));
        // Covers all four combinations of isGood and isSelect, for example good and selected gives
        // goodBack with zanSelected, and bad and unselected gives badBack with caiUnSelected.
        if (vote.isGood()&&vote.isSelect()){
            back.setImageResource(goodBack);
            zanCai.setImageResource(zanSelected);
        }else if (vote.isGood()&&!vote.isSelect()){
            back.setImageResource(goodBack);
            zanCai.setImageResource(zanUnSelected);
        }else if (!vote.isGood()&&vote.isSelect()){
            back.setImageResource(badBack);
            zanCai.setImageResource(caiSelected);
        }else if (!vote.isGood()&&!vote.isSelect()){
            back.setImageResource(badBack);
            zanCai.setImageResource(caiUnSelected);
        }
    }
    private void changeState(){
        // Example: a selected vote with count 5 becomes unselected with 4, and an unselected one
        // with 5 becomes selected with 6.
        if (vote.isSelect()){
            vote.setSelect(false);
            vote.setNum(vote.getNum() - 1);
        }else {
            vote.setSelect(true);
            vote.setNum(vote.getNum()+1);
        }
    }
    private void vote(){
        final String url="http://app.vendor.example/ApiService";
        OkHttpHandler.get().url(url)
                .tier("article").tier(article.getIdent()).tier("user")
                .tier(UserData.getUserid()).tier("vote")
                .tier(vote.getIdent()).addParam("key","YOUR_API_KEY")
                .build().execute(new Callback() {
            // A failed request leaves the vote and its display unchanged.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.body().close();
                if (response.isSuccessful()){
                    // post queues the state change and redraw on the view's UI thread before any
                    // view is touched.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            changeState();
                            showVote();
                        }
                    });
                }
            }
        });
    }
}
