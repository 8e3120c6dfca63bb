/*
 * Shows a listen-and-pick-an-image exercise: an audio stem above an image option grid. The
 * constructor inflates the layout into this view, binds the children, wires listeners and fills
 * them from the exercise. Answer display and freezing go to the option grid only; clear releases
 * the audio stem and drops both references.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Option.ImgOptionGridView;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.AudioStemView;

/**
 * 听音识图题型（类别 6）
 */

public class AudioToImgView extends IExerciseView {

    private AudioStemView audioStemView;

    private ImgOptionGridView imgOptionGridView;


    public AudioToImgView(Context context, Exercise exercise) {
        super(context, exercise);
        // Inflation must come first, since initView looks children up with findViewById;
        // showExercise comes last because it uses the fields initView sets.
        LayoutInflater.from(context).inflate(R.layout.exercise_body_audio_to_img, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {
       // analysisBtn and wrongBookAnalyse are inherited fields that this subclass must bind
       // itself.
       analysisBtn = (LinearLayout) findViewById(R.id.audio_to_img_analysisBtn);

        audioStemView = (AudioStemView) findViewById(R.id.audio_to_img_stem);
        imgOptionGridView = (ImgOptionGridView) findViewById(R.id.audio_to_img_optionlist);
        wrongBookAnalyse=(WrongBookAnalyse)findViewById(R.id.wrong_book_analyse);
    }

    @Override
    protected void showExercise() {
        audioStemView.setStemAndShow(exercise.getStem());
        imgOptionGridView.setOptionsAndShow(exercise.getOptions());
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer()
    {
        // With no argument the grid shows its own stored answer; the overload below shows a given
        // Answer instead.
        imgOptionGridView.showAnswer();
    }

    @Override
    public void showAnswer(Answer answer) {
        imgOptionGridView.showAnswer(answer);
    }

    public AudioStemView getAudioStemView()
    {
        return audioStemView;
    }

    @Override
    public void freeze() {
        // Only the options stop taking input; the audio stem is left as it is.
        imgOptionGridView.freeze();
    }

    @Override
    public void clear() {
        // The stem is released before its reference is dropped; after clear, every other method
        // would throw NullPointerException, so clear must be the last call.
        audioStemView.release();
        audioStemView = null;
        imgOptionGridView = null;
    }
}
