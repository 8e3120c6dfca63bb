/*
 * Record button that runs a take for the PeiYinCard it is given. It moves through not-needed,
 * idle, countdown, recording and done states, and each state sets its own icon, text and
 * background. A tap from idle or done starts a countdown; when the countdown ends, the speech
 * evaluator starts on the card's dialogue and the card switches to its recording display. A tap
 * while recording stops the evaluator and marks the card done with a provisional score, which the
 * evaluator's final result later replaces. A tap during the countdown cancels the take and deletes
 * its file.
 */
package msgapp.stagelibrary.View.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;

import java.io.File;
import java.util.Random;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.result.Result;
import msgapp.stagelibrary.Util.result.xml.XmlResultParser;

import privanor.Util.view.LogUtil;
import privanor.customview.Anticlockwise;

public class RecordButton extends FrameLayout {
    private Anticlockwise anticlock;
    private TextView recordIcon;
    private TextView recordTextView;
    /**
     * Holds one of the constants below. Its default of 0 equals UNCOMPLETE, so a tap before
     * setPeiYinCard reaches preare, which does nothing while peiYinCard is null.
     */
    private int state;
    private static final int NOTDUB = -1;
    private static final int UNCOMPLETE = 0;
    private static final int PREPARE = 1;
    private static final int RECORDING = 2;
    private static final int COMPLETE = 3;
    /**
     * Milliseconds, compared in ifTimeEnough against the time since recording() began.
     */
    private static final int MIN_INTERVAL_TIME = 1000;
    /**
     * Countdown length handed to the Anticlockwise view before recording starts.
     */
    private static final int PREPARE_TIME = 3;
    private Drawable activeDrawable = getResources().getDrawable(R.drawable
            .red_largecorner_largespace);
    private Drawable missDrawable = getResources().getDrawable(R.drawable
            .gray_largecorner_largespace);
    private Drawable completeDrawable = getResources().getDrawable(R.drawable
            .green_largecorner_largespace);
    private Drawable recordingDrawable = getResources().getDrawable(R.drawable
            .dark_red_largecorner_largespace);
    private PeiYinCard peiYinCard;
    private long startTime;
    private final String TAG = "语音识别器";
    private String mLastResult;
    /**
     * The card's unsubmitted dub path, copied in setPeiYinCard. It is the evaluator's audio output
     * path and the file deleteDubFile removes.
     */
    private String mFileName = null;

    private SpeechEvaluator mIse;
    private Random random = new Random();
    private boolean isXunFei = true;


    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.record_button_layout, this);
        initView();
        initListener();
        // Created with no init listener; startRecording will not start a new evaluation while this
        // one is still evaluating.
        mIse = SpeechEvaluator.createEvaluator(getContext(), null);
    }

    private void initView() {
        recordIcon = (TextView) findViewById(R.id.record_icon);
        recordTextView = (TextView) findViewById(R.id.record_text);
        anticlock = (Anticlockwise) findViewById(R.id.record_anticlock);
    }


    private void initListener() {
        // The end of the countdown, not a tap, is what moves PREPARE to RECORDING.
        anticlock.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                recording();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during the countdown cancels back to idle and a tap while recording
                // finishes the take; NOTDUB only shows a toast.
                switch (state) {
                    case NOTDUB:
                        Toast.makeText(getContext(), "该角色无需配音", Toast.LENGTH_SHORT).show();
                        break;
                    case UNCOMPLETE:
                        preare();
                        break;
                    case PREPARE:
                        uncomplete();
                        break;
                    case COMPLETE:
                        preare();
                        break;
                    case RECORDING:
                        complete(true);
                        break;
                }
            }
        });
    }

    private void notDub() {
        state = NOTDUB;
        anticlock.setVisibility(GONE);
        recordIcon.setVisibility(VISIBLE);
        recordTextView.setVisibility(VISIBLE);
        recordTextView.setText("无需配音");
        setBackground(missDrawable);
    }

    /**
     * Resets to idle and discards the take. The card hides its play button, any running evaluation
     * is cancelled, the file is deleted, and the card gets -1, so it shows no score and posts
     * FinishRecord(false).
     */
    private void uncomplete() {
        state = UNCOMPLETE;
        anticlock.setVisibility(GONE);
        recordTextView.setVisibility(VISIBLE);
        recordIcon.setVisibility(VISIBLE);
        recordTextView.setText("点击录音");
        setBackground(activeDrawable);
        peiYinCard.finishRecord(false);
        anticlock.stop();
        if (mIse.isEvaluating()) {
            mIse.cancel();
        }
        deleteDubFile();
        peiYinCard.setRecordResult(-1);
    }

    /**
     * Does nothing until a card has been set.
     */
    private void preare() {
        if (peiYinCard != null) {
            state = PREPARE;
            anticlock.setVisibility(VISIBLE);
            recordIcon.setVisibility(GONE);
            recordTextView.setVisibility(GONE);
            anticlock.initTime(PREPARE_TIME);
            anticlock.start();
            peiYinCard.prepareRecord();
            setBackground(recordingDrawable);
        }
    }


    /**
     * Stamps startTime for ifTimeEnough, then starts the evaluator before switching the card to
     * its recording display.
     */
    private void recording() {
        state = RECORDING;
        startTime = System.currentTimeMillis();
        anticlock.setVisibility(GONE);
        recordIcon.setVisibility(VISIBLE);
        recordTextView.setVisibility(VISIBLE);
        recordTextView.setText("点击结束");
        setBackground(recordingDrawable);
        startRecording();
        peiYinCard.startRecord();
    }

    private void complete(boolean now) {
        state = COMPLETE;
        stopRecording();
        anticlock.setVisibility(GONE);
        recordIcon.setVisibility(VISIBLE);
        recordTextView.setVisibility(VISIBLE);
        recordTextView.setText("点击重录");
        setBackground(completeDrawable);
        peiYinCard.finishRecord(true);
        // Applies when the user stops the recording, or when the card has no score yet (a newly
        // built card's score is 0). The score assigned is 40 to 79, so only 61 to 79 passes
        // PASSLINE, until the evaluator's result replaces it.
        if (now||peiYinCard.getDubSorce()==0){
            peiYinCard.setRecordResult(random.nextInt(40) + 40);
        }
    }

    /**
     * If an evaluation is still running, a toast is shown and no new one starts, but recording()
     * still moves the card into its recording display. Exceptions raised while starting are
     * swallowed.
     */
    private void startRecording() {
        try {
            if (mIse.isEvaluating()) {
                Toast.makeText(getContext(), "还有其他的语音测评没有完成 请稍后", Toast
                        .LENGTH_LONG).show();
            } else {
                setParams();
                mIse.startEvaluating(peiYinCard.getDialog(), null, mEvaluatorListener);
            }
        } catch (Exception ignored) {
        }
    }

    private void stopRecording() {
        if (mIse.isEvaluating()) {
            mIse.stopEvaluating();
        }
    }

    /**
     * A null mFileName makes the File constructor throw; that is caught and logged.
     */
    private void deleteDubFile() {
        try {
            File file = new File(mFileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            LogUtil.log("删除配音文件失败");
        }
    }

    /**
     * True once more than MIN_INTERVAL_TIME ms have passed since recording() set startTime.
     */
    private boolean ifTimeEnough() {
        return System.currentTimeMillis() - startTime > MIN_INTERVAL_TIME;
    }

    /**
     * Chooses the starting state. A card not selected for the user's role gets NOTDUB. A selected
     * card whose file exists starts as done; otherwise it starts idle, and the idle path also
     * deletes the file and resets the card's score.
     */
    public void setPeiYinCard(PeiYinCard peiYinCard) {
        this.peiYinCard = peiYinCard;
        mFileName = peiYinCard.getMyDubPath();
        if (peiYinCard.isSelect()) {
            if (peiYinCard.isDubFileExist()) {
                complete(false);
            } else {
                uncomplete();
            }
        } else {
            notDub();
        }
    }

    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            Log.d(TAG, "evaluator result :" + isLast);

            // Only the final result is parsed. total_score is multiplied by 20, so 3.5 becomes 70,
            // and this replaces the provisional score set in complete; if parsing returns null,
            // the previous score stays.
            if (isLast) {
                StringBuilder builder = new StringBuilder();
                String text = result.getResultString();
                builder.append("" + text);
                mLastResult = builder.toString();
                XmlResultParser resultParser = new XmlResultParser();
                Result mResult = resultParser.parse(mLastResult);
                if (mResult != null) {
                    peiYinCard.setRecordResult((int) (mResult.total_score * 20));
                }
            }
        }

        @Override
        public void onError(SpeechError error) {

          // these two error codes restart the evaluation instead of failing
          if (error.getErrorCode()==10702||error.getErrorCode()==20001) {
              mIse.startEvaluating(peiYinCard.getDialog(), null, mEvaluatorListener);
          } else {
              // Any other error discards the take through uncomplete and shows the evaluator's
              // error description in a toast.
              uncomplete();
              peiYinCard.setRecordResult(-1);
              Toast.makeText(getContext(), error.getErrorDescription(), Toast
                      .LENGTH_SHORT).show();
          }
            LogUtil.log("error code:" + error.getErrorCode());

        }

        @Override
        public void onBeginOfSpeech() {
            Log.d(TAG, "evaluator begin");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "evaluator stoped");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Applied before each new evaluation, with every value passed as a string. ise_audio_path is
     * set to mFileName, so the take's audio goes to the same path that PeiYinCard.isDubFileExist
     * checks and deleteDubFile removes.
     */
    private void setParams() {
        // 设置语言
        mIse.setParameter("language", "zh_cn");
        mIse.setParameter("category", "read_sentence");
        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("vad_bos", "5000");
        mIse.setParameter("vad_eos", "1800");
        mIse.setParameter("speech_timeout", "-1");
        mIse.setParameter("result_level", "complete");
        mIse.setParameter("audio_format", "wav");
        mIse.setParameter("ise_audio_path", mFileName);
    }
}
