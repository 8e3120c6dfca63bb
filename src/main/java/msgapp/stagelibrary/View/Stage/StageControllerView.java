/*
 * Overlay of playback controls for the stage: a play button, a seek bar and a full-screen toggle.
 * It drives the ScriptPlayer passed to init, sending user seeks to it and switching play, pause
 * and resume in toogle. Events from the player move the seek bar, relabel the play button and fade
 * the overlay in or out. Every fade goes through show or miss, so the show flag always matches the
 * last fade requested.
 */
package msgapp.stagelibrary.View.Stage;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import msgapp.stagelibrary.Bean.PositionEvent;
import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.R;
import msgapp.stagelibrary.StageFullActivity;
import msgapp.stagelibrary.Util.DubData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.customview.IconText;

public class StageControllerView extends FrameLayout{
    private StageView.ScriptPlayer scriptPlayer;
    private SeekBar playBar;
    private IconText playBtn,fullBtn;
    private OnClickListener fullListener;
    private OnClickListener compressListener;
    private SeekBar.OnSeekBarChangeListener changeListener;

    /**
     * Field initializers run after the FrameLayout constructor has stored the context, so
     * getResources works here.
     */
    private CharSequence playString = getResources().getText(R.string.fa_play_btn);
    private CharSequence pauseString = getResources().getString(R.string.fa_pause);
    private CharSequence fullString = getResources().getString(R.string.fa_full);
    private CharSequence compressString = getResources().getString(R.string.fa_compress);
    private boolean show = true;


    public StageControllerView(Context context,AttributeSet set) {
        super(context,set);
        EventBus.getDefault().register(this);
        LayoutInflater.from(context).inflate(R.layout.stage_controller,this);
        initView();
        initListener();
    }

    /**
     * Requires init to have set the player. A playing player is paused and the controls appear;
     * otherwise a paused player resumes, any other state starts from the beginning, and the
     * controls fade out.
     */
    public void toogle(){
        if (scriptPlayer.isPlaying()){
            scriptPlayer.pause();
            show();
        }else {
            if (scriptPlayer.isPause()){
                scriptPlayer.replay();
            }else {
                scriptPlayer.play();
            }
            miss();
        }
    }

    public void reset(){
        // Inside the full-screen activity the button shows the compress icon and closes that
        // activity; elsewhere it shows the full icon and opens it.
        if(DubData.getStageView().getContext() instanceof StageFullActivity){
            fullBtn.setText(compressString);
            fullBtn.setOnClickListener(compressListener);
        }else {
            fullBtn.setText(fullString);
            fullBtn.setOnClickListener(fullListener);
        }
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Progress runs from 0 to dubSize-1, one notch per dub step; for example, 10 steps give a
     * maximum of 9.
     */
    public void init(StageView.ScriptPlayer scriptPlayer,int dubSize){
        this.scriptPlayer = scriptPlayer;
        playBar.setMax(dubSize-1);
    }

    private void initView(){
        playBar = (SeekBar) findViewById(R.id.stage_controller_seekabr);
        playBtn = (IconText) findViewById(R.id.stage_play_btn);
        fullBtn = (IconText) findViewById(R.id.stage_controller_full);
    }

    private void initListener(){
        changeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are sent on as SEEK actions; progress set from code is
                // ignored here.
                if (scriptPlayer!=null && fromUser)
                    scriptPlayer.action(progress, PositionEvent.SEEK);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        playBar.setOnSeekBarChangeListener(changeListener);
        fullListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from the lookup or the launch are swallowed, so a click before a
                // stage layout exists does nothing.
                try {
                    StageFullActivity.actionStart(DubData.getStageView().getStageLayout().getContext());
                }catch (Exception e){

                }

            }
        };
        compressListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity that holds the stage layout; failures are swallowed.
                try {
                    ((Activity) DubData.getStageView().getStageLayout().getContext()).finish();
                }catch (Exception e){

                }

            }
        };
    }



    /**
     * The flag changes at once, but the 300 ms fade is posted to the view's UI thread, because
     * several callers are subscribers in the default POSTING mode, which run on whichever thread
     * posted the event.
     */
    private void show(){
        this.show = true;
        post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeIn)
                        .duration(300)
                        .playOn(StageControllerView.this);
            }
        });
    }

    private void miss(){
        this.show = false;
        post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeOut)
                        .duration(300)
                        .playOn(StageControllerView.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayPosition(PositionEvent positionEvent){
        // user-driven positions come from the seek bar itself
        if (positionEvent.type != PositionEvent.SEEK){
            // Detaching the listener while setting the progress keeps this update from reaching
            // onProgressChanged at all.
            playBar.setOnSeekBarChangeListener(null);
            playBar.setProgress(positionEvent.position);
            playBar.setOnSeekBarChangeListener(changeListener);

        }
    }

    @Subscribe
    public void onPlay(StageEvent.Play play){
        playBtn.setText(pauseString);
        if (show)
            miss();
    }

    @Subscribe
    public void onStop(StageEvent.Stop stop){
        playBtn.setText(playString);
        playBar.setProgress(0);
        // On stop the bar returns to 0, and the controls reappear only if they are hidden and the
        // player is not playing.
        if (scriptPlayer!=null && !scriptPlayer.isPlaying() && !show){
            show();
        }
    }

    @Subscribe
    public void onRePlay(StageEvent.Replay replay){
        playBtn.setText(pauseString);
    }

    @Subscribe
    public void onPause(StageEvent.Pause pause){
        playBtn.setText(playString);
        if (scriptPlayer!=null && !scriptPlayer.isPlaying() && !show){
            show();
        }
    }

    @Subscribe
    public void onDialogStart(StageEvent.DialogStart dialogStart){
        // A dialog fades the controls out; onDialogEnd brings them back only while the player is
        // not playing.
        if (show)
            miss();
    }

    @Subscribe
    public void onDialogEnd(StageEvent.DialogEnd dialogEnd){
        // Assumes init has already set scriptPlayer, unlike onStop and onPause, which check it for
        // null.
        if (!scriptPlayer.isPlaying() && !show)
            show();
    }


}
