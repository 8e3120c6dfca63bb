/*
 * Builds a text-only sort exercise screen: a text stem whose seat grid is linked both ways with a
 * text option list. The constructor inflates the layout, then calls initView, initListener and
 * showExercise, so every child is found before any content is set. Answer display goes to both
 * children and then freezes them. clear only drops the two child references.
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
import msgapp.exerciselibrary.View.Stem.SortTextStemView;

public class SortTextToTextView extends IExerciseView {
    private SortTextStemView sortTextStemView;
    private SortTextOptionListView sortTextOptionListView;

    public SortTextToTextView(Context context, Exercise exercise) {
        super(context, exercise);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_sort_text_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {
        wrongBookAnalyse = (WrongBookAnalyse) findViewById(R.id.wrong_book_analyse);
        analysisBtn = (LinearLayout) findViewById(R.id.sorttext_to_text_analysisBtn);
        sortTextStemView = (SortTextStemView) findViewById(R.id.sort_text_to_text_stem);
        sortTextOptionListView = (SortTextOptionListView) findViewById(R.id.text_to_text_option_list);
        // The links go through the stem's seat grid, not the stem itself: the option list holds
        // the grid, and the grid holds the option list. In SortTextImgToTextView the stem itself
        // holds the option list.
        sortTextOptionListView.setSeatSortGridView(sortTextStemView.getSeatGridView());
        sortTextStemView.getSeatGridView().setSortTextOptionListView(sortTextOptionListView);
    }

    @Override
    protected void showExercise() {
        sortTextStemView.setStemAndShow(exercise.getStem());
        sortTextOptionListView.setOptionsAndShow(exercise.getOptions());
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer() {
        sortTextStemView.showAnswer();
        sortTextOptionListView.showAnswer();
        freeze();
    }

    @Override
    public void showAnswer(Answer answer) {
        sortTextStemView.showAnswer(answer);
        sortTextOptionListView.showAnswer(answer);
        freeze();
    }

    @Override
    public void freeze() {
        sortTextOptionListView.freeze();
        // The option list is frozen before the stem, and the stem's method is named freze.
        sortTextStemView.freze();
    }

    @Override
    public void clear() {
        // wrongBookAnalyse and analysisBtn keep their references after clear. Only the stem and
        // the option list are dropped.
        sortTextStemView = null;
        sortTextOptionListView = null;
    }
}
