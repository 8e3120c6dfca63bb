/*
 * Plays the audio for script steps on three MediaPlayers for dialogue, sound effects and looping
 * background music, plus a bundled default clip used when a dialogue file is missing or fails. A
 * single eager instance registers on EventBus and receives each posted Group.Step in onStep, along
 * with record, pause, stop and exit events that silence playback. When the dialogue or default
 * clip finishes, the shared completion listener posts DialogEnd and tells the script player to
 * continue, so dialogue audio drives script progress. getInstance(Context) must be called before
 * steps arrive, because the context builds file paths and creates the default player.
 */
package msgapp.stagelibrary.Handler;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.Scenes;
import msgapp.stagelibrary.Bean.Script;
import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.Enum.FlowStepType;
import msgapp.stagelibrary.Interface.IStepHandler;
import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.Stage.StageView;
import msgapp.stagelibrary.View.widget.PeiYinCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Util.PathUtil;
import privanor.Util.view.LogUtil;

/**
 * 音频播放处理
 */

public class AudioHandler implements IStepHandler {

    /**
     * Built when the class loads, so the constructor and its EventBus registration run once.
     */
    private static AudioHandler audioHandler = new AudioHandler();
    private Context context;
    private MediaPlayer defaultPlayer;//默认的音频

    private MediaPlayer dialogPlayer = new MediaPlayer();//对话播放器
    private MediaPlayer soundPlayer = new MediaPlayer();//音效播放器
    private MediaPlayer musicPlayer = new MediaPlayer();//背景播放器
    private String nowMusicPath;//当前音乐路径
    private Scenes nowScene;
    /**
     * Group number of the last step seen; it starts at 0, so the first group-0 step does not count
     * as a change.
     */
    private int position;


    private AudioHandler() {

        //对话播放器的监听事件
        dialogPlayer.setOnCompletionListener(listener);

        soundPlayer.setVolume(0.2f, 0.2f);

        musicPlayer.setLooping(true);//循环播放
        // One fifth of full volume, the same as the effect player.
        musicPlayer.setVolume(0.2f, 0.2f);
        EventBus.getDefault().register(this);
    }

    /**
     * 对话播放的监听事件，当一句话的音频结束后就去执行下个动作
     */
    private MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {//播放结束
            // If DubData holds no script player, nothing advances and the clip simply ends.
            StageView.ScriptPlayer scriptPlayer = DubData.getScriptPlayer();
            if (scriptPlayer != null) {
                LogUtil.log("对话播放完毕 执行下一动作");
                EventBus.getDefault().post(new StageEvent.DialogEnd());
                scriptPlayer.startPlay();
            }

        }
    };

    /**
     * Each call stores the context and creates a fresh default player from the raw resource,
     * replacing the previous reference.
     */
    public static AudioHandler getInstance(Context context) {
        audioHandler.initContext(context);//设置上下文
        return audioHandler;
    }

    public static AudioHandler getInstance() {
        return audioHandler;
    }

    private void initContext(Context context) {
        this.context = context;
        defaultPlayer = MediaPlayer.create(context, R.raw.defaultsound);
        defaultPlayer.setOnCompletionListener(listener);

    }

    private void playDialog(String path) {
        EventBus.getDefault().post(new StageEvent.DialogStart());//对话播放

        dialogPlayer.setOnCompletionListener(listener);//重新设置对话播放监听
        File file = new File(path);
        if (file.exists()) {
            LogUtil.log("播放音频:" + path);
            //分清wav和mp3去设置音量
            if (path.endsWith("wav")||path.endsWith("WAV")) {
                dialogPlayer.setVolume(1f, 1f);
            } else if (path.endsWith("mp3")||path.endsWith("MP3")) {
                dialogPlayer.setVolume(0.6f, 0.6f);
            }
            playerStart(dialogPlayer, path);
        } else {
            // With no file, any earlier dialogue is stopped and the default clip plays instead;
            // its completion also fires the listener, so the script still advances.
            if (dialogPlayer.isPlaying()) {
                dialogPlayer.stop();
            }
            LogUtil.log("播放默认音频");
            defaultPlayer.start();
        }

    }

    private void playSound(String path) {
        File file = new File(path);
        if (!file.exists()) {
            LogUtil.log("音效文件不存在");
        } else {
            playerStart(soundPlayer, path);
        }
    }

    /**
     * A reset is needed before a new data source, including after stop(). prepare is synchronous,
     * so this blocks until the file is ready. Only a dialogue failure falls back to the default
     * clip, which lets the completion listener move the script on; a failed effect is only logged.
     */
    private void playerStart(MediaPlayer player, String path) {
        try {
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtil.log("音频播放错误");
            if (player == dialogPlayer) {
                defaultPlayer.start();
            }
        }

    }

    @Override
    @Subscribe
    public void onStep(Group.Step step) {
        // A PlayAudio step plays an effect, while any other step matched here is a dub step and
        // plays dialogue.
        if (ifMyEvent(step)) {
            if (step.getSteptype() == FlowStepType.PlayAudio) {
                // Slashes in the audio path become dashes under the resource folder, so "bgm/door"
                // becomes resPath + "bgm-door.wav".
                String path = PathUtil.getResPath(context) + step.getAudioPath().replace("/", "-") + ".wav";
                playSound(path);
            } else {
                playDialog(getDubPath(step));
            }
        }
        // Runs for every step, matched or not, so the background music follows the step's scene.
        onBackMusicStep(step);

        if (step.getGroupNo() != position) {//组号变化时停掉音效
            position = step.getGroupNo();
            if (soundPlayer.isPlaying()) {
                soundPlayer.stop();
            }
        }
    }

    /**
     * Claims PlayAudio steps with a non-empty audio path, and any step that the dub step list
     * contains by equals.
     */
    @Override
    public boolean ifMyEvent(Group.Step step) {
        return (step.getSteptype() == FlowStepType.PlayAudio && step.getAudioPath() != null && !step.getAudioPath().equals(""))
                || DubData.getDubSteps().contains(step);
    }

    /**
     * 开始录音时停止播放
     */
    @Subscribe
    public void onStartRecord(StageEvent.StartRecord startRecord) {
        stopPlay();
    }

    /**
     * 完成录音时继续播放背景音乐
     */
    @Subscribe
    public void onFinishRecord(StageEvent.FinishRecord finishRecord) {
        // Resumes the music from where stopPlay paused it.
        if (!musicPlayer.isPlaying()) {
            musicPlayer.start();
        }
    }

    @Subscribe
    public void onExitStage(StageEvent.ExitStage exitStage) {
        stopPlay();
    }

    @Subscribe
    public void onStop(StageEvent.Stop stop) {
        stopPlay();
    }

    @Subscribe
    public void onPause(StageEvent.Pause pause) {
        stopPlay();
    }

    /**
     * Dialogue and effects are stopped, while music is paused so it can resume; the default clip
     * is paused and rewound so its next start plays from the beginning.
     */
    private void stopPlay() {
        LogUtil.log("停止播放音频");
        if (dialogPlayer.isPlaying()) {
            dialogPlayer.stop();
        }
        if (soundPlayer.isPlaying()) {
            soundPlayer.stop();
        }
        if (defaultPlayer != null && defaultPlayer.isPlaying()) {
            defaultPlayer.pause();
            defaultPlayer.seekTo(0);
        }
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    private void onBackMusicStep(Group.Step step) {
        Scenes scene = DubData.getScriptInfo().getScene(step);
        if (scene != null) {
            // Scenes are compared by reference: a new scene loads its music, while the same scene
            // only resumes music that was paused.
            if (nowScene == null||nowScene != scene) {//场景不同则切换音频
                String path = getAudioPath(scene);//获取音频路径
                setBackgroundMusic(path);

                nowScene = scene;
            } else {
                if (!musicPlayer.isPlaying()) {
                    musicPlayer.start();
                }
            }
        }
    }

    /**
     * 设置背景音乐
     */
    public void setBackgroundMusic(String path) {

        // The path is recorded before the file check, so a missing file is not retried for the
        // same path; a repeated path returns at once and leaves the player untouched.
        if (!path.equals(nowMusicPath)) {
            nowMusicPath = path;
        } else {
            return;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                musicPlayer.reset();
                musicPlayer.setDataSource(path);
                musicPlayer.prepare();
                musicPlayer.start();
            } else {
                LogUtil.log("音频文件不存在:" + path);
            }
        } catch (IOException e) {
            LogUtil.log("音频播放错误");
        }

    }

    private String getAudioPath(Scenes scenes) {
        // Uses the same dash rule as effects but ends in .mp3, so "music/town" becomes resPath +
        // "music-town.mp3".
        return PathUtil.getResPath(context) + scenes.getBackgroundAudio().replace("/", "-") + ".mp3";
    }

    /**
     * Chooses the dialogue file. During a dubbing session, a line whose role Script.isSelected
     * matches against the dubbing role uses the submitted dub; otherwise the original recording is
     * used if it exists, or else the unsubmitted dub path. Without a dubbing session, the role
     * check is skipped.
     */
    private String getDubPath(Group.Step step) {
        if (DubData.getDubing() != null) {
            if (step.getDialogRoleName() != null && Script.isSelected(DubData.getDubing().getRolename(), step.getDialogRoleName())) {
                return PeiYinCard.getSubmitedDubPath(context, step, DubData.getDubing());
            } else if (new File(PeiYinCard.getOriginalPath(context, step)).exists()) {
                return PeiYinCard.getOriginalPath(context, step);
            } else {
                return PeiYinCard.getUnSubmitDubPath(step);
            }
        } else {
            if (new File(PeiYinCard.getOriginalPath(context, step)).exists()) {
                return PeiYinCard.getOriginalPath(context, step);
            } else {
                return PeiYinCard.getUnSubmitDubPath(step);
            }
        }
    }

    public MediaPlayer getDialogPlayer() {
        return dialogPlayer;
    }

    public boolean isDialogPlaying() {
        return dialogPlayer.isPlaying();
    }

}
