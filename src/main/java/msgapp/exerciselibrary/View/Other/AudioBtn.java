/*
 * Plays audio from the path as a toggle icon button. The first click creates a MediaPlayer and
 * prepares it asynchronously; the prepared callback starts playback, records the duration and
 * starts a background thread that copies the position into the progress bar. The state field
 * decides what each later click does. The icon switches between play and pause glyphs, and the
 * owning AudioStemView's progress wheel shows while loading. The progress bar, time view and
 * AudioStemView must be set before the first click.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.msi.exerciselibrary.R;

import java.io.IOException;

import msgapp.exerciselibrary.View.Stem.AudioStemView;

import privanor.Util.view.LogUtil;
import privanor.customview.IconText;

public class AudioBtn extends IconText {


    private MediaPlayer player;
    private ProgressBar progressBar;
    private String path;
    /**
     * Duration in milliseconds, read once the player is prepared; it is the denominator for the
     * progress percentage.
     */
    private int time;
    private TextView timeTextView;
    /**
     * Starts at UNLOADING because an int field defaults to 0, so the first click always loads.
     */
    private int state;
    private static final int UNLOADING=0;
    private static final int LOADING=1;
    private static final int PLAYING=2;
    private static final int PAUSE=3;
    private static final int STOP=4;
    private static final int ERROR=5;
    private AudioStemView audioStemView;

    public AudioBtn(Context context,AttributeSet attrs) {
        super(context,attrs);
        setListener();

    }



    public void setProgressbar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
    public void setTimeTextView(TextView timeTextView) {
        this.timeTextView = timeTextView;
    }

    public String getPath() { return path; }

    public void setPath(String path) {
        this.path = path;
        setListener();
    }

    /**
     * After loading, clicks toggle pause and play, a click after stop re-prepares, and LOADING or
     * ERROR only show a toast.
     */
    private void setListener(){
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (state){
                        case UNLOADING:
                            initPlayer();
                            break;
                        case PLAYING:
                            doPause();
                            break;
                        case PAUSE:
                            doPlay();
                            break;
                        case STOP:
                            doRePlay();
                            break;
                        case LOADING:
                            Toast.makeText(getContext(),"资源正在加载 请稍后",Toast.LENGTH_SHORT).show();

                            break;
                        case ERROR:
                            Toast.makeText(getContext(),"该音频资源暂时没有 请稍后",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
    }

    private void initPlayer() {
        state=LOADING;
        getAudioStemView().progressWheelVisible();
        // The player is created only once, and its listeners are attached before prepareAsync so
        // the prepared or error callback cannot be missed.
        if (player==null){
            player=new MediaPlayer();
            player.setLooping(true);
            initListener();
            try {
                player.setDataSource(getContext(), Uri.parse(path));
                player.prepareAsync();

            } catch (IOException e) {
                error();
            }
        }
    }

    private void initListener() {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                state=PLAYING;
                setAudioTime();//获得音频的长度
                // Polling starts only after start(), because the loop exits as soon as isPlaying()
                // is false.
                updateProgressbar();
                pauseIcon();
                getAudioStemView().progressWheelGone();
            }

        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                doStop();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                error();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
    }

    private void updateProgressbar(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop ends on its own when playback pauses or stops, or when release sets
                    // player to null. For example, 15000 ms into a 60000 ms clip gives
                    // 15000/60000*100 = 25.
                    while (player!=null&&player.isPlaying()){
                        int currentTime=player.getCurrentPosition();
                        progressBar.setProgress((int)(currentTime/(float)time*100));
                    }
                }catch (Exception e){
                    LogUtil.log("进度条更新失败");
                }
            }
        }).start();
    }

    public void doStop(){
        if (player!=null){
            // A stopped player must be prepared again before it can start, which is why the next
            // click goes to doRePlay rather than doPlay.
            state=STOP;
            playIcon();
            player.stop();
        }
    }

    public void doPause(){
        if (player!=null){
            if (player.isPlaying()){
                state=PAUSE;
                playIcon();
                player.pause();
            }
        }
    }

    public void doPlay(){
        if (player!=null){
            if (!player.isPlaying()){
                state=PLAYING;
                getAudioStemView().progressWheelGone();
                pauseIcon();
                player.start();
                // A new polling thread is needed because the previous one exited when playback
                // paused.
                updateProgressbar();
            }
        }
    }

    public void doRePlay(){
        if (player!=null){
            if (!player.isPlaying()){
                state=LOADING;
                getAudioStemView().progressWheelVisible();
                // Preparing again runs the same onPrepared callback as the first load, which
                // restarts playback, sets the pause icon and hides the wheel.
                player.prepareAsync();
            }
        }
    }

    public void error(){
        state=ERROR;
        getAudioStemView().progressWheelGone();
        Toast.makeText(getContext(),"音频资源暂时没有 请稍后",Toast.LENGTH_SHORT).show();
    }

    public void playIcon(){
        setText(getResources().getString(R.string.fa_play_circle_o));
        setTextColor(getResources().getColor(R.color.default_blue));
    }

    public void pauseIcon(){
        setText(getResources().getString(R.string.fa_pause_circle_o));
        setTextColor(getResources().getColor(R.color.option_green));
    }

    private void setAudioTime(){
        time=player.getDuration();
        timeTextView.setText(String.valueOf(time/1000)+"秒");
    }

    public TextView getTimeTextView() {
        return timeTextView;
    }

    public AudioStemView getAudioStemView() {
        return audioStemView;
    }

    public void setAudioStemView(AudioStemView audioStemView) {
        this.audioStemView = audioStemView;
    }

    public MediaPlayer getPlayer() {
        return player;
    }
    public void release(){
        try {
            if (player!=null){
                player.release();
                // Clearing the reference also ends any running progress loop, whose condition
                // checks player for null; exceptions from release are ignored.
                player=null;
            }
        }catch (Exception e){

        }
    }
}
