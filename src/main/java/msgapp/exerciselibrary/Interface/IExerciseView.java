/*
 * Base view for one exercise: subclasses build and draw the question, and this class holds the
 * shared answering logic. Each instance registers on the EventBus in its constructor. It handles
 * only AnswerEvents whose option question id equals its exercise id, first merging the event into
 * answer and then deciding correct or wrong. correct and wrong store a WorkSubmitBean with the
 * serialized answer on the exercise. wrong either reveals the answer and freezes, or covers the
 * view with a transparent shade that offers a retry while the static amendNum allows. The sounds
 * and the retry counter are static and shared by all instances, and unregisterEvent must be called
 * to release a view.
 */
package msgapp.exerciselibrary.Interface;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.msi.exerciselibrary.R;
import com.google.gson.Gson;

import msgapp.exerciselibrary.AnalysisActivity;
import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Bean.WorkStudentIssue;
import msgapp.exerciselibrary.Event.AnswerEvent;
import msgapp.exerciselibrary.Util.GsonResolver;
import msgapp.exerciselibrary.View.Other.AmendDialog;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.WorkSubmitBean;

/**
 * 题目对外的控件接口
 *
 * 当子类设置好了 exercise（this.exercise = xx;） 然后 调用父类的 showExercise 方法才能显示 exercise 代表的题目
 */
public abstract class IExerciseView extends FrameLayout {
    /**
     * State codes shared by exercises, options and issues; an option with state CORRECT is a right
     * option.
     */
    public static final byte WRONG = 0;
    public static final byte CORRECT = 1;
    public static final byte WRONG_CORRECT = 2;

    //soundpool 语音
    private static SoundPool soundPool;
    /**
     * Sound ids returned by SoundPool.load, valid once the shared pool exists.
     */
    private static int rightSound;
    private static int wrongSound;

    //剩余的更正次数
    private static int amendNum = 0;
    /**
     * Built up from answer events and serialized into the WorkSubmitBean by correct and wrong.
     */
    protected Answer answer = new Answer();

    protected Exercise exercise;
    /**
     * Count of correct options not yet picked; only the two-argument constructor sets it, and each
     * correct event decrements it.
     */
    protected int rightNum;

    /**
     * Transparent overlay created on the first amend and reused afterwards by toggling visibility.
     */
    private FrameLayout shade;

    private WorkStudentIssue workStudentIssue;

    private Gson gson = new Gson();

    //分析按钮
    protected LinearLayout analysisBtn;

    //错题本的解析界面
    protected WrongBookAnalyse wrongBookAnalyse;

    public IExerciseView(Context context) {
        super(context);
        // From here on the instance receives every AnswerEvent until unregisterEvent is called.
        EventBus.getDefault().register(this);

        initSound(context);
    }

    /**
     * 构造新的 exerciseview
     * @param exercise
     */
    public IExerciseView(Context context, Exercise exercise) {
        // exercise must be non-null with options, because initRightNum iterates them; an exercise
        // with two options of state CORRECT starts rightNum at 2.
        this(context);
        this.exercise = exercise;
        initRightNum();
    }

    /**
     * 将 新的 exercise 显示到 自己身上
     * @param exercise
     */
    public void showExercise(Exercise exercise) {
        this.exercise = exercise;
        showExercise();
    }
    //要先初始化exercise
    protected abstract void showExercise();


    /**
     * 初始化子类内的控件
     */
    protected abstract void initView();

    /**
     * @return 获取 exercise 对应的 答案对象
     */
    public WorkSubmitBean getWorkSubmitBean() {
        return exercise.getWorkSubmitBean();
    }

    /**
     * 给 exercise 设置答案的 model
     * @param workSubmitBean
     */
    public void setWorkSubmitBean(WorkSubmitBean workSubmitBean) {
        exercise.setWorkSubmitBean(workSubmitBean);
    }

    /**
     * 显示所有答案view
     */
    public abstract void showAnswer();

    public abstract void showAnswer(Answer answer);




    /**
     * 显示透明遮罩，点击后，有更正次数时弹出更正对话框，可以选择重新答题
     */
    public void amend() {
        // The shade is added once as a full-size last child, so it sits on top and takes the taps
        // meant for the options; later calls only show it.
        if (shade == null) {
            shade = new FrameLayout(getContext());
            shade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // amendNum is static, so a retry used here lowers the count for every exercise
                    // view.
                    if (amendNum > 0) {
                        AmendDialog dialog = new AmendDialog(getContext(), amendNum, new AmendDialog.OnAmendListener(){
                            @Override
                            public void onAmend() {
                                amendNum--;
                                reset();
                            }
                        });
                        dialog.show();
                    } else {
                        // With no retries left, the shade is removed, the view is frozen, and the
                        // answers and the analysis button are revealed.
                        shade.setVisibility(GONE);
                        IExerciseView.this.freeze();
                        IExerciseView.this.showAnswer();
                        analysisBtn.setVisibility(VISIBLE);
                        Toast.makeText(
                                getContext(),
                                "您的更正机会已经用完了哦",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            //alpha = 0 完全透明
            shade.setAlpha(0);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(shade, lp);
        }
        shade.setVisibility(VISIBLE);
    }

    /**
     * 因为拥有更正次数，当点击可以修改时，调用该方法可以重置题目
     */
    protected void reset() {
        // Clearing the submit bean before redrawing lets showExercise draw the unanswered state;
        // the shade is then hidden and the collected answer emptied.
        exercise.setWorkSubmitBean(null);
        showExercise();
        if (shade != null) {
            shade.setVisibility(GONE);
        }
        if (answer != null) {
            answer.clear();
        }
    }

    /**
     * 冻结当前 exercise 绘制
     */
    public void freeze() {}

    public abstract void clear();

    private void initRightNum() {
        for (Option option : exercise.getOptions()) {
            if (option.getState() == CORRECT) {
                rightNum++;
            }
        }
    }

    /**
     * 初始化答对和答错的音效
     *
     * @param context
     */
    private static void initSound(Context context) {
        // Only the first call creates the pool, with up to 12 simultaneous streams on the music
        // stream, and loads both sounds with that caller's context; later instances reuse them.
        if (soundPool == null) {
            soundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 5);
            rightSound = soundPool.load(context, R.raw.correct, 1);
            wrongSound = soundPool.load(context, R.raw.wrong, 1);
        }
    }

    /**
     * Subclasses must assign analysisBtn or wrongBookAnalyse before calling this, otherwise no
     * listener is set for it.
     */
    protected void initListener() {
        if (analysisBtn != null) {
            analysisBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisActivity.showAnalysisActivity(getContext(), IExerciseView.this.exercise.getAnalysis());
                }
            });
        }

        if (wrongBookAnalyse != null) {
            wrongBookAnalyse.getAnalyseBtn().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button toggles: when collapsed it expands the analysis and marks
                    // answers, and when expanded it collapses and redraws the exercise without
                    // marks.
                    if (!wrongBookAnalyse.isIfShowAnalyse()) {
                        wrongBookAnalyse.stretch(exercise.getAnalysis());

                        // Without an issue, all answers are shown. With one, the issue's stored
                        // answer string is parsed as JSON into an Answer and only that is shown; a
                        // null parse result marks nothing.
                        if (workStudentIssue == null) {
                            showAnswer();
                        } else {
                            Answer answer = GsonResolver.gsonResolver(gson, Answer.class, workStudentIssue.getAnswer());
                            if (answer != null) {
                                showAnswer(answer);
                            }
                        }


                    } else {
                        wrongBookAnalyse.shrink();
                        showExercise();
                    }
                }
            });
        }
    }

    /**
     * 当回答正确时回调，当子类需要操作当回答正确时，可以覆盖这个方法，记住要调用 super.correct()
     */
    public void correct() {
        // The submit bean stores the answer collected so far as JSON, so updateAnswerData must run
        // before this.
        exercise.setState(CORRECT);
        analysisBtn.setVisibility(VISIBLE);
        Gson gson = new Gson();
        WorkSubmitBean workSubmitBean = new WorkSubmitBean(exercise.getId(), exercise.getIdent(), CORRECT, gson.toJson(answer));
        exercise.setWorkSubmitBean(workSubmitBean);
        freeze();
    }

    /**
     * 当回答错误时回调，当子类需要操作当回答错误时，可以覆盖这个方法，记住要调用 super.wrong()
     */
    public void wrong() {
        exercise.setState(WRONG);
        Gson gson = new Gson();
        WorkSubmitBean workSubmitBean = new WorkSubmitBean(exercise.getId(), exercise.getIdent(), WRONG, gson.toJson(answer));
        exercise.setWorkSubmitBean(workSubmitBean);
        // Without retries, the answer is revealed and the view frozen; otherwise the shade offers
        // a retry.
        if (amendNum <= 0) {
            showAnswer();
            freeze();
        } else {
            amend();
        }

    }

    @Subscribe
    public void onAnswerEvent(AnswerEvent event) {
        // Every registered view receives every AnswerEvent, so comparing question ids skips events
        // meant for other exercises.
        if (event.getOption().getQuestion() == exercise.getId()) {
            updateAnswerData(event);
            handleAnswerEvent(event);
        }
    }

    protected void handleAnswerEvent(AnswerEvent event) {
        // Example: with rightNum 2, a first correct pick leaves 1 and shows a toast naming 1
        // remaining, and a second reaches 0 and calls correct. Any incorrect pick calls wrong at
        // once.
        if (event.isCorrect()) {
            rightNum--;
            rightSound();
            if (rightNum > 0) {
                Toast.makeText(getContext(), "还剩" + rightNum + "个正确答案哦", Toast.LENGTH_SHORT).show();
            } else {
                correct();
            }
        } else {
            wrong();
            wrongSound();
        }
    }

    // 1 选择题，2 排序题，3 连线题
    private void updateAnswerData(AnswerEvent event) {
        // Choice events are merged through updateChoiceAnswer, while sort and match events replace
        // the stored answer; other types leave answer unchanged.
        switch (event.getType()) {
            case AnswerEvent.TYPE_CHOICE:
                answer.updateChoiceAnswer(event.getChoiceAnswer());
                break;
            case AnswerEvent.TYPE_SORT:
                answer.setSortAnswer(event.getSortAnswer());
                break;
            case AnswerEvent.TYPE_MATCH:
                answer.setMatchAnswer(event.getMatchAnswer());
                break;
        }
    }

    /**
     * Must be called when a view is discarded, since the constructor registered it.
     */
    public void unregisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    /*********************************************************

            get 与 set

     *********************************************************/

    public Exercise getExercise() {
        return exercise;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    protected static void rightSound() {
        // Plays once, without looping, at normal rate; the right sound plays at half volume and
        // the wrong sound at full volume.
        soundPool.play(rightSound, 0.5f, 0.5f, 1, 0, 1.0f);
    }

    protected static void wrongSound() {
        soundPool.play(wrongSound, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public String getIdent() {
        return exercise.getIdent();
    }

    public void setWorkStudentIssue(WorkStudentIssue workStudentIssue) {
        this.workStudentIssue = workStudentIssue;
    }

    public String getHeading() {
        return exercise.getStem().getHeading();
    }

    public abstract void showWrongBookAnalyse();

    /**
     * 获取本题目的答案
     *
     * @return Anwser
     */
    public Answer getAnswer() {
        return answer;
    }

    /**
     * Shared by all instances; set it before answering to allow that many retries.
     */
    public static int getAmendNum() {
        return amendNum;
    }

   public static void setAmendNum(int amendNum) {
        IExerciseView.amendNum = amendNum;
    }

    @Override
    public boolean equals(Object obj) {
        // Two views are equal when their exercises are equal, whatever their view state; removing
        // a view from a list relies on this.
        if (obj instanceof IExerciseView) {
            IExerciseView e = (IExerciseView) obj;
            if (e.getExercise().equals(exercise)) {
                return true;
            }
        }
        return false;
    }
}
