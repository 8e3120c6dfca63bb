/*
 * Shows a fill-in-the-blank exercise with an audio stem, whose blanks sit in a seat grid inside
 * the stem, and a separate grid of text options. initView links the option grid and the seat grid
 * both ways so each can reach the other. Showing an answer also freezes both parts, so the user
 * cannot change the blanks afterwards.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Option.FBTextOptionGridView;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.FBAudioStemView;

public class FBAudioToTextView extends IExerciseView
{

    private FBAudioStemView fbAudioStemView;

    private FBTextOptionGridView fbTextOptionGridView;

    public FBAudioToTextView(Context context, Exercise exercise) {
        super(context, exercise);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_fb_audio_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {
       analysisBtn = (LinearLayout) findViewById(R.id.fb_audio_to_text_analysisBtn);

        fbTextOptionGridView = (FBTextOptionGridView) findViewById(R.id.fb_audio_to_text_option_grid);

        fbAudioStemView = (FBAudioStemView) findViewById(R.id.fb_audio_to_text_stem);

        // Two-way link: the option grid gets the stem's seat grid and the seat grid gets the
        // option grid. Both calls must run before showExercise, and the stem must already be
        // found, or getSeatFBGridView fails on null.
        fbTextOptionGridView.setSeatFBGridView(fbAudioStemView.getSeatFBGridView());
        fbAudioStemView.getSeatFBGridView().setFbTextOptionGridView(fbTextOptionGridView);
        wrongBookAnalyse=(WrongBookAnalyse)findViewById(R.id.wrong_book_analyse);
    }

    @Override
    protected void showExercise() {
        // The stem receives the option list before setStemAndShow, and the same list then fills
        // the option grid, so both sides work from one list.
        fbAudioStemView.setOptions(exercise.getOptions());
        fbAudioStemView.setStemAndShow(exercise.getStem());
        fbTextOptionGridView.setOptionsAndShow(exercise.getOptions());
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer()
    {
        fbAudioStemView.showAnswer();
        fbTextOptionGridView.showAnswer();
        // After the answer is shown, both stem and options are locked.
        freeze();
    }

    @Override
    public void showAnswer(Answer answer)
    {
        fbAudioStemView.showAnswer(answer);
        fbTextOptionGridView.showAnswer(answer);
        freeze();
    }

    @Override
    public void freeze()
    {
        // freze is the stem's own method name; the option grid uses freeze.
        fbAudioStemView.freze();
        fbTextOptionGridView.freeze();
    }

    @Override
    public void clear()
    {
        // Unlike the audio-only views, clear only drops the references and makes no release call
        // on the stem.
        fbAudioStemView = null;
        fbTextOptionGridView = null;
    }
}
