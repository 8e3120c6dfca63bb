/*
 * Builds a sort exercise screen from a layout holding a text-and-image stem and a text option
 * list, and links the two children to each other. The constructor inflates the layout into this
 * view, then runs initView, initListener and showExercise in that order, since showExercise reads
 * the fields that initView fills. Both showAnswer variants pass the request to the stem first,
 * then to the option list, then call freeze.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Option.SortTextOptionListView;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.SortTextImgStemView;

public class SortTextImgToTextView extends IExerciseView {
    private SortTextImgStemView sortTextImgStemView;
    private SortTextOptionListView sortTextOptionListView;

    public SortTextImgToTextView(Context context, Exercise exercise) {
        super(context, exercise);
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls in initView can find them.
        LayoutInflater.from(context).inflate(R.layout.exercise_body_sort_textimg_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {
        analysisBtn = (LinearLayout) findViewById(R.id.sort_textimg_to_text_analysisBtn);
        sortTextImgStemView = (SortTextImgStemView) findViewById(R.id.sort_textimg_to_text_stem);
        sortTextOptionListView = (SortTextOptionListView) findViewById(R.id.textimg_to_text_option_list);
        // The stem gets the option list and the option list gets the stem's seat grid. Both links
        // are set here, before the constructor calls showExercise.
        sortTextImgStemView.setSortTextOptionListView(sortTextOptionListView);
        sortTextOptionListView.setSeatSortGridView(sortTextImgStemView.getSeatSortGridView());
        wrongBookAnalyse = (WrongBookAnalyse) findViewById(R.id.wrong_book_analyse);
    }

    @Override
    protected void showExercise() {
        sortTextImgStemView.setStemAndShow(exercise.getStem());
        sortTextOptionListView.setOptionsAndShow(exercise.getOptions());
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer() {
        sortTextImgStemView.showAnswer();
        sortTextOptionListView.showAnswer();
        // freeze is called only after both children have shown the answer.
        freeze();
    }

    @Override
    public void showAnswer(Answer answer) {
        sortTextImgStemView.showAnswer(answer);
        sortTextOptionListView.showAnswer(answer);
        freeze();
    }

    @Override
    public void freeze() {
        sortTextImgStemView.freeze();
        sortTextOptionListView.freeze();
    }

    @Override
    public void clear() {
        // After clear, any method here that reaches a child throws NullPointerException, because
        // both fields are null.
        sortTextImgStemView = null;
        sortTextOptionListView = null;
    }
}
