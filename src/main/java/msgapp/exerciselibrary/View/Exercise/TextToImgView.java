/*
 * Shows a text stem above a grid of image options. The constructor inflates the layout, binds the
 * children, sets the listeners and fills both children from the exercise. All answer display and
 * freezing go to the image grid only. Neither showAnswer variant freezes the grid, so an outside
 * freeze call is what stops further picks.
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
import msgapp.exerciselibrary.View.Stem.TextStemView;

public class TextToImgView extends IExerciseView {
    private TextStemView textStemView;
    private ImgOptionGridView imgOptionGridView;

    public TextToImgView(Context context, Exercise exercise) {
        super(context, exercise);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_text_to_img, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {
        analysisBtn = (LinearLayout) findViewById(R.id.text_to_img_analysisBtn);
        textStemView = (TextStemView) findViewById(R.id.text_to_img_stem);
        imgOptionGridView = (ImgOptionGridView) findViewById(R.id.text_to_img_optionlist);
        wrongBookAnalyse = (WrongBookAnalyse) findViewById(R.id.wrong_book_analyse);
    }

    @Override
    protected void showExercise() {
        textStemView.setStemAndShow(exercise.getStem());
        // The image grid builds one ImgOptionView for each option and shows them through its
        // adapter.
        imgOptionGridView.setOptionsAndShow(exercise.getOptions());
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer() {
        imgOptionGridView.showAnswer();
    }

    @Override
    public void showAnswer(Answer answer) {
        // Unlike the sort screens, showing this answer leaves the grid active. It is not frozen
        // here.
        imgOptionGridView.showAnswer(answer);
    }

    @Override
    public void freeze() {
        imgOptionGridView.freeze();
    }

    @Override
    public void clear() {
        textStemView = null;
        // After clear, calls such as freeze or showAnswer throw NullPointerException, since the
        // grid field is null.
        imgOptionGridView = null;
    }
}
