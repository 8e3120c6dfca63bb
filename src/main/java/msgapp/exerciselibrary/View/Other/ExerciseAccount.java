/*
 * Shows a running score and updates it from AnswerEvent posts on EventBus. Each correct answer
 * adds 2 and plays a drop-out animation, and each wrong one plays a shake. It registers itself
 * when built, so the owner must call unRegister when done with it.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.msi.exerciselibrary.R;
import com.zhy.autolayout.AutoLinearLayout;

import msgapp.exerciselibrary.Event.AnswerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExerciseAccount extends LinearLayout {

    private TextView account;
    private AutoLinearLayout linearAccount;
    private int score;
    public ExerciseAccount(Context context) {
        super(context);
        init();
    }

    public ExerciseAccount(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init(){


        // Registration happens in both constructors and is undone only by unRegister; until then,
        // EventBus keeps a reference to this view.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.exercise_account,this);
        initView();
    }

    private void initView(){
        account= (TextView) findViewById(R.id.account_textview);
        linearAccount= (AutoLinearLayout) findViewById(R.id.linear_account);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
        account.setText(String.valueOf(score));
    }
    public void unRegister(){
        EventBus.getDefault().unregister(this);
    }
    /**
     * The annotation sets no thread mode, so EventBus delivers on the posting thread. Because
     * setScore changes a TextView, events should be posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(AnswerEvent event){
        if (event.isCorrect()){
            setScore(score+2);
            YoYo.with(Techniques.DropOut).duration(800).playOn(linearAccount);
        }else {
            YoYo.with(Techniques.Shake).duration(800).playOn(linearAccount);
        }
    }
}
