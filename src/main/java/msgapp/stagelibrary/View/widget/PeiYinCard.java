/*
 * Shows one dubbing step as a card: its position in the sequence, speaking role, dialogue text,
 * estimated length of the original clip, role portrait and, after a take, a circular score
 * display. The constructor inflates the layout and, when a step is given, stores the app files
 * directory, binds the views and fills them. RecordButton drives the card through prepareRecord,
 * startRecord, finishRecord and setRecordResult. These toggle the indicator, progress bar, play
 * button, seconds counter and score views, and post stage events on the default EventBus. Static
 * helpers build the local, submitted and remote audio file names for a step and match role names.
 */
package msgapp.stagelibrary.View.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.Roles;
import msgapp.stagelibrary.Bean.Script;
import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Dubing;
import privanor.Event.BehaviorEvent;
import privanor.Util.PathUtil;
import privanor.Util.view.LogUtil;

public class PeiYinCard extends FrameLayout {


    /**
     * Source of all displayed data and of the audio file names; when it is null the constructor
     * only inflates the layout.
     */
    private Group.Step step;

    private TextView indicator;
    private SmoothProgressBar progressBar;
    private DialogPlayButton dialogPlayButton;
    private TextView roleName;
    private TextView dialogue;
    private ArrayList<Integer> paths = new ArrayList<>();
    private TextView nowPosition;
    private TextView allPosition;
    private SimpleDraweeView photoView;

    /**
     * Set by onSelectRole; RecordButton reads it through isSelect to decide whether this card
     * needs dubbing at all.
     */
    private boolean ifSelect;
    /**
     * Static, so all cards share it, and the first card built with a non-null step fills it once.
     * getUnSubmitDubPath depends on it; before it is set, string concatenation yields a path
     * beginning with "null".
     */
    private static String packagePath;
    private Chronometer chronometer;
    private CircleProgressBar circleProgressBar;
    /**
     * Only scores strictly above this value post BehaviorEvent.DUBDIALOG in setRecordResult; a
     * score of exactly 60 does not.
     */
    private static final int PASSLINE = 60;
    private boolean ifComplete;
    private TextView scoreInProgress;
    /**
     * Last accepted score. It is 0 on a new card and is reset to 0 after a failed take, which
     * RecordButton.complete reads as having no score.
     */
    private int dubSorce;
    private ImageView waitImg;
    private TextView dialogTime;

    /**
     * Order matters: initPath must run before setDataToView, because setDataToView hands the play
     * button a path built from packagePath.
     */
    public PeiYinCard(Context context, Group.Step step) {
        super(context);
        this.step = step;
        LayoutInflater.from(context).inflate(R.layout.peiyin_card, this);
        if (step != null) {
            initPath();
            initView();
            setDataToView();
        }
    }

    private void initView() {
        indicator = (TextView) findViewById(R.id.peiyin_card_state_indicator);
        dialogPlayButton = (DialogPlayButton) findViewById(R.id.peiyin_card_playbtn);
        roleName = (TextView) findViewById(R.id.peiyincard_rolename);
        dialogue = (TextView) findViewById(R.id.peiyincard_dialogue);
        progressBar = (SmoothProgressBar) findViewById(R.id.peiyin_card_progressbar);
        nowPosition = (TextView) findViewById(R.id.now_position);
        allPosition = (TextView) findViewById(R.id.all_position);
        photoView = (SimpleDraweeView) findViewById(R.id.peiyin_photo);
        chronometer = (Chronometer) findViewById(R.id.peiyin_card_chrometer_onto_wait_record);
        circleProgressBar = (CircleProgressBar) findViewById(R.id.peiyin_card_circle_progressbar);
        scoreInProgress = (TextView) findViewById(R.id.peiyin_card_score_in_circle_progress);
        waitImg = (ImageView) findViewById(R.id.peiyin_card_wait_img);
        dialogTime = (TextView) findViewById(R.id.peiyin_card_yuanjuyongshi_textview);

        // Both start hidden; startRecord and finishRecord reveal them as a take proceeds.
        progressBar.setVisibility(INVISIBLE);
        dialogPlayButton.setVisibility(INVISIBLE);
    }

    private void setDataToView() {
        dialogPlayButton.setAudioPath(getUnSubmitDubPath(step));
        dialogPlayButton.updateShowState();
        // flowNo is zero-based, so flow 0 of a step with a dub size of 12 shows as 1 and 12.
        nowPosition.setText(String.valueOf(step.getFlowNo() + 1));
        allPosition.setText(String.valueOf(step.getDubSize()));
        roleName.setText(step.getDialogRoleName());
        dialogue.setText(step.getDialogText());
        dialogTime.setText("原句用时" + getDialogTime() + "秒");
        // Finds the portrait by matching each script role's cleaned-up name against the step's
        // speaker, and skips the one fixed role name tested below. If several roles match, the
        // last match wins.
        for (Roles role : DubData.getScriptInfo().getRoles()) {
            String roleName = role.getRoleName();
            if (isSelected(roleName,step.getDialogRoleName())&&!step.getDialogRoleName().equals("旁白")) {
                String imgUrl = Script.getFilePath(role.getRoleImagePath(),".png");
                photoView.setImageURI(Uri.parse(imgUrl));
            }
        }
        // A fresh card shows the waiting image instead of a score.
        hideCircleProgressBarAndScore();
    }

    /**
     * Estimates the clip length from the original file's size using integer division, then adds
     * one. A 102400-byte file gives 102400/1024 = 100, then /25 = 4, then +1 = 5 seconds; a
     * missing file gives 0.
     */
    private int getDialogTime() {
        File dialogOrigin = new File(getOriginalPath(getContext(),step));
        int result = 0;
        if (dialogOrigin.exists()) {
            result = (int) (dialogOrigin.length() / 1024 / 25 + 1);
        }
        return result;
    }

    private void initPath() {
        if (packagePath == null) {
            packagePath = getContext().getApplicationContext().getFilesDir()
                    .getAbsolutePath();
        }
    }

    /**
     * Local file for the current user's unsubmitted take. It is the files directory plus user id,
     * chapter, scene, group number and flow number joined with no separators: user 12, chapter A,
     * scene B, group 3, flow 4 gives ".../12AB34.wav". Any exception, such as a missing current
     * user, returns an empty string.
     */
    public static String getUnSubmitDubPath(Group.Step step) {
        String path = "";
        try {
            String tempName =
                    DubData.getUser().getId() + step.getChapterName() + step.getSceneName() +
                            step.getGroupNo() + step.getFlowNo();
            path = packagePath + "/"
                    + tempName + ".wav";
        } catch (Exception ignored) {

        }
        return path;
    }

    /**
     * Same name pattern, but keyed by the dubbing's own user and prefixed with the resource
     * directory and the dubbing's random code; exceptions give an empty string.
     */
    public static String getSubmitedDubPath(Context context, Group.Step step, Dubing dubing) {
        String path = "";
        try {
            String tempName =
                    dubing.getUser().getId() + step.getChapterName() + step.getSceneName() +
                            step.getGroupNo() + step.getFlowNo();
            path = PathUtil.getResPath(context)+ dubing
                    .getRandomcode()
                    + tempName + ".wav";
        } catch (Exception ignored) {

        }
        return path;
    }

    /**
     * Remote counterpart of getSubmitedDubPath: the same random code and name are appended to a
     * fixed server base.
     */
    public static String getOnlineDubPath(Group.Step step, Dubing dubing) {
        String path = "";
        try {
            String tempName =
                    dubing.getUser().getId() + step.getChapterName() + step.getSceneName() +
                            step.getGroupNo() + step.getFlowNo();
            path = "http://v.dubbing.example/"
                    + dubing.getRandomcode()
                    + tempName + ".wav";
        } catch (Exception ignored) {

        }
        return path;
    }

    /**
     * The step's dialog audio path with every slash turned into a dash, placed in the resource
     * directory with ".mp3" appended, so "a/b" becomes "a-b.mp3".
     */
    public static String getOriginalPath(Context context, Group.Step step) {
        String path = "";
        try {
            path = PathUtil.getResPath(context) +
                    step.getDialogAudio().replace("/", "-") + ".mp3";
        } catch (Exception ignored) {

        }
        return path;
    }

    public String getMyDubPath() {
        return getUnSubmitDubPath(step);
    }

    /**
     * Stops playback first, then posts StartRecord and starts both the play button's timer and
     * this card's seconds counter. The final call hides the play button again, so only the
     * progress bar remains visible while recording.
     */
    public void startRecord() {
        dialogPlayButton.stopPlay();
        EventBus.getDefault().post(new StageEvent.StartRecord());
        progressBar.setVisibility(VISIBLE);
        dialogPlayButton.setVisibility(VISIBLE);
        dialogPlayButton.startTime();
        chronometer.setVisibility(VISIBLE);
        indicator.setVisibility(VISIBLE);
        indicator.setText("配音中...");
        startTime();
        hideCircleProgressBarAndScore();
        showSmothBarAndHidePlayBtn();
    }

    public void prepareRecord() {
        indicator.setVisibility(VISIBLE);
        indicator.setText("准备中...");
    }

    /**
     * complete decides whether the play button returns for the new take; stopping the counter
     * leaves its last value on screen.
     */
    public void finishRecord(boolean complete) {
        indicator.setVisibility(GONE);
        progressBar.setVisibility(INVISIBLE);
        dialogPlayButton.stopTime();
        if (complete) {
            dialogPlayButton.setVisibility(VISIBLE);
        } else {
            dialogPlayButton.setVisibility(GONE);
        }
        stopTime();
    }

    /**
     * -1 marks a failed or cancelled take: the score resets to 0, the score views hide and
     * FinishRecord(false) is posted. Any other value is kept, shown and reported with
     * FinishRecord(true). It can run twice per take, first with RecordButton's provisional score
     * and then with the evaluator's.
     */
    public void setRecordResult(int sorce) {
        if (sorce != -1) {
            LogUtil.log("录音完成");
            dubSorce = sorce;
            ifComplete = true;
            showCircleProgressBarAndScore();
            EventBus.getDefault().post(new StageEvent.FinishRecord(true));
            if (sorce > PASSLINE) {
                EventBus.getDefault().post(BehaviorEvent.DUBDIALOG);
            }
        } else {
            LogUtil.log("录音失败");
            ifComplete = false;
            dubSorce = 0;
            hideCircleProgressBarAndScore();
            EventBus.getDefault().post(new StageEvent.FinishRecord(false));
        }
    }

    public boolean onSelectRole(String name) {
        ifSelect = isSelected(name, step.getDialogRoleName());
        return ifSelect;
    }

    /**
     * Compares the cleaned name exactly, case-sensitive, with the dialog's role name.
     */
    public static boolean isSelected(String roleName, String dialogName) {
        boolean select = false;
        String name = getRoleName(roleName);
        if (name.equals(dialogName)){
            select = true;
        }
        return select;
    }

    /**
     * Trims the name, keeps the text before the first "/", then cuts at the first full-width
     * opening parenthesis, so " Tom（lead）/Jerry" gives "Tom（lead）" and then "Tom". If any step
     * throws, the raw name is returned.
     */
    private static String getRoleName(String name) {
        String s = "";
        try {
            s = name.trim().split("/")[0];
            int index = s.indexOf("（");
            if (index != -1){
                s = s.substring(0,index);
            }
        }catch (Exception ignore){
            s = name;
        }
        return s;
    }

    /**
     * Simulates a tap, so playback follows whatever the play button's click handler does.
     */
    public void startPlay() {
        dialogPlayButton.callOnClick();
    }

    public void stopPlay() {
        dialogPlayButton.stopPlay();
    }

    public ArrayList<Integer> getPaths() {
        return paths;
    }

    public Group.Step getStep() {
        return step;
    }

    public DialogPlayButton getDialogPlayButton() {
        return dialogPlayButton;
    }

    public boolean isComplete() {
        return ifComplete;
    }

    public boolean isSelect() {
        return ifSelect;
    }

    /**
     * Checks the unsubmitted take path; an empty path or any exception counts as no file.
     */
    public boolean isDubFileExist() {
        boolean isExist = false;
        try {
            File dubFile = new File(getMyDubPath());
            isExist = dubFile.exists();
        } catch (Exception e) {

        }
        return isExist;
    }

    public String getDialog() {
        return step.getDialogText();
    }

    public int getDubSorce() {
        return dubSorce;
    }

    /**
     * Installs a new listener on each call, so the count restarts from 0 for every take. Each tick
     * increments it and replaces the chronometer's text with the count followed by 秒.
     */
    private void startTime() {
        chronometer.setOnChronometerTickListener(
                new Chronometer.OnChronometerTickListener() {
                    int time = 0;

                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        time++;
                        chronometer.setText(String.valueOf(time) + "秒");
                    }
                });
        chronometer.start();
    }

    private void stopTime() {
        chronometer.stop();
    }

    /**
     * The score is used directly as the circle's progress value as well as its label.
     */
    private void showCircleProgressBarAndScore() {
        circleProgressBar.setVisibility(VISIBLE);
        circleProgressBar.setProgress(dubSorce);
        scoreInProgress.setVisibility(VISIBLE);
        scoreInProgress.setText(String.valueOf(dubSorce));
        waitImg.setVisibility(GONE);
    }

    private void hideCircleProgressBarAndScore() {
        circleProgressBar.setVisibility(GONE);
        scoreInProgress.setVisibility(GONE);
        waitImg.setVisibility(VISIBLE);
    }

    private void showSmothBarAndHidePlayBtn(){
        progressBar.setVisibility(VISIBLE);
        dialogPlayButton.setVisibility(GONE);
    }
}
