/*
 * Shows a listen-and-pick-a-text exercise: an audio stem above a text option list. Construction
 * inflates the layout, binds the views, wires listeners and shows the stem and options. Answers
 * and freezing go only to the option list, and clear releases the audio before dropping both
 * references.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Option.TextOptionListView;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.AudioStemView;

/**
 * 听音识文题型（类别 5）
 */

public class AudioToTextView extends IExerciseView
{

    private AudioStemView audioStemView;

    private TextOptionListView textOptionListView;

    public AudioToTextView(Context context, Exercise audioToTextBean)
    {
        super(context, audioToTextBean);
        // The layout goes into this view before initView, because findViewById only sees inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.exercise_body_audio_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {
        analysisBtn = (LinearLayout) findViewById(R.id.audio_to_text_analysisBtn);

        audioStemView = (AudioStemView) findViewById(R.id.audio_to_text_stem);
        textOptionListView = (TextOptionListView) findViewById(R.id.audio_to_text_optionlist);
        // The wrong-book panel shares the id wrong_book_analyse across exercise layouts, and
        // showWrongBookAnalyse only makes it visible.
        wrongBookAnalyse=(WrongBookAnalyse)findViewById(R.id.wrong_book_analyse);
    }

    @Override
    protected void showExercise() {
        audioStemView.setStemAndShow(exercise.getStem());
        textOptionListView.setOptionsAndShow(exercise.getOptions());
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer()
    {
        // The option list marks the correct choice itself; the stem is not touched.
        textOptionListView.showAnswer();
    }

    @Override
    public void showAnswer(Answer answer)
    {
        textOptionListView.showAnswer(answer);
    }

    @Override
    public void freeze()
    {
        // Locks the option list only, so the audio can still be played.
        textOptionListView.freeze();
    }

    @Override
    public void clear()
    {
        // Audio is released before the fields are nulled; calling any method after clear throws
        // NullPointerException.
        audioStemView.release();
        audioStemView = null;
        textOptionListView = null;
    }
}
