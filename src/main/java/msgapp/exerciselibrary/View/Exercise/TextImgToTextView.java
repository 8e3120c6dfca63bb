/*
 * Shows a text-and-image stem above a text option list. The constructor inflates the layout, finds
 * the children, sets the listeners, then shows the stem and the options. Only the option list
 * reacts to answer calls; the stem just displays the question. Showing a given answer also freezes
 * the list, but showing the correct answer does not.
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
import msgapp.exerciselibrary.View.Stem.TextImgStemView;

public class TextImgToTextView extends IExerciseView {
    private TextImgStemView textImgStemView;
    private TextOptionListView textOptionListView;

    public TextImgToTextView(Context context, Exercise exercise) {
        super(context, exercise);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_text_img_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {
        analysisBtn = (LinearLayout) findViewById(R.id.text_img_to_text_analysisBtn);
        textImgStemView = (TextImgStemView) findViewById(R.id.textimg_to_text_stem);
        textOptionListView = (TextOptionListView) findViewById(R.id.textimg_to_text_optionlist);
        wrongBookAnalyse = (WrongBookAnalyse) findViewById(R.id.wrong_book_analyse);
    }

    @Override
    protected void showExercise() {
        // Both children are filled from the same Exercise passed to the constructor and kept by
        // the superclass.
        textImgStemView.setStemAndShow(exercise.getStem());
        textOptionListView.setOptionsAndShow(exercise.getOptions());
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer() {
        // This call does not freeze the option list, so the list is still active after the correct
        // answer is shown.
        textOptionListView.showAnswer();
    }

    @Override
    public void showAnswer(Answer answer) {
        textOptionListView.showAnswer(answer);
        // After showing the answer it was given, the list is frozen, so that answer stays on
        // screen.
        freeze();
    }

    @Override
    public void freeze() {
        textOptionListView.freeze();
    }

    @Override
    public void clear() {
        textImgStemView = null;
        textOptionListView = null;
    }
}
