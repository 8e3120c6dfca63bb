/*
 * Stem view for an audio question. It shows the stem text and passes the stem's mp3 URL to an
 * AudioBtn, which is given the time label and progress bar to drive. When the IStemView base calls
 * showStem, the view first connects the label and bar to the button and then loads the data. It
 * listens on the EventBus for PositionEvent and pauses playback on each one. initView also gives
 * the button a reference to this view, and the progress wheel can be shown or hidden from outside.
 */
package msgapp.exerciselibrary.View.Stem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.zhy.autolayout.AutoLinearLayout;

import msgapp.exerciselibrary.Bean.Stem;
import msgapp.exerciselibrary.Event.PositionEvent;
import msgapp.exerciselibrary.Interface.IStemView;
import msgapp.exerciselibrary.View.Other.AudioBtn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AudioStemView extends IStemView{

    private AudioBtn audioBtn;
    private TextView audioTime;
    private ProgressBar progressbar;
    private Stem audioStem;
    private ProgressWheel progressWheel;
    private TextView title;
    private AutoLinearLayout linearAudioTime;

    public AudioStemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onAttachedToWindow registers again only when the view is not registered, so a view that
        // was detached (and unregistered) and then reattached receives events again.
        EventBus.getDefault().register(this);
        LayoutInflater.from(context).inflate(R.layout.stem_audio_layout, this);
        initView();
    }

    @Override
    public void initView() {
        progressbar = (ProgressBar)findViewById(R.id.progressbar);
        audioBtn = (AudioBtn)findViewById(R.id.audio_icon);
        audioTime = (TextView)findViewById(R.id.audio_time_textview);
        progressWheel = (ProgressWheel)findViewById(R.id.progress_wheel);
        linearAudioTime = (AutoLinearLayout)findViewById(R.id.linear_audio_time);
        title = (TextView)findViewById(R.id.stem_text_content);
        audioBtn.setAudioStemView(this);

    }

    /**
     * showStem calls this before setDataToView, so the button has its label and bar before it
     * receives the path.
     */
    private void setViewToView(){
        audioBtn.setTimeTextView(audioTime);
        audioBtn.setProgressbar(progressbar);
    }

    private void setDataToView(){

        //设置标题
        title.setText(stem.getTextcontent());

        // If no mp3 URL exists, no path is set and the button keeps whatever path it had.
        String mp3path = stem.getResUrl("mp3");
        if(mp3path!=null) {
            audioBtn.setPath(mp3path);

        }
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    public void setProgressbar(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    protected  void showStem(){
        //展示文本
       setViewToView();
       setDataToView();
    }

    public void progressWheelVisible(){
        progressWheel.setVisibility(VISIBLE);
    }

    public void progressWheelGone(){
        progressWheel.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    //********************************EventBus*******************************************************
    @Subscribe
    public void onPositionChanged(PositionEvent event){
        // Any position change pauses the audio.
        audioBtn.doPause();

    }
    /**
     * Stops and releases the player and unregisters from the EventBus, for use when the view is
     * discarded.
     */
    public void release(){
        audioBtn.doStop();
        audioBtn.release();
        EventBus.getDefault().unregister(this);
    }
}
