/*
 * Overlay that fades itself out when playback starts and fades back in when playback stops or
 * pauses, reacting to StageEvent messages on the default EventBus. It registers in its
 * constructor, so each instance receives these events from creation. Each handler queues a 300 ms
 * fade through post, so the animation runs on the UI thread.
 */
package msgapp.stagelibrary.View.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayBtnShade extends FrameLayout {

    private TextView playBtn;

    public PlayBtnShade(Context context, AttributeSet attrs) {
        super(context, attrs);
        EventBus.getDefault().register(this);
        LayoutInflater.from(context).inflate(R.layout.play_btn_shade, this);
        initView();
    }

    private void initView() {
        playBtn = (TextView) findViewById(R.id.play_shade_btn);
    }

    private void show() {
        post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeIn).duration(300).playOn(PlayBtnShade.this);
            }
        });
    }

    private void miss() {
        post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeOut).duration(300).playOn(PlayBtnShade.this);
            }
        });
    }

    /**
     * Play hides the shade; Stop and Pause both bring it back.
     */
    @Subscribe
    public void onPlay(StageEvent.Play play){
        miss();
    }

    @Subscribe
    public void onStop(StageEvent.Stop stop){
        show();
    }

    @Subscribe
    public void onPause(StageEvent.Pause pause){
        show();
    }

}
