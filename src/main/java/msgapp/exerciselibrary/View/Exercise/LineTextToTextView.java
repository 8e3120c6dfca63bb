/*
 * Shows a text-to-text match-line exercise: LineTextStemView holds the stem and its seat grid, and
 * LineTextOptionListView holds the text options. initView links the seat grid and the option list
 * in both directions so that they can work together. Both showAnswer methods have the stem and the
 * options draw an answer and then freeze both.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.view.LayoutInflater;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Option.LineTextOptionListView;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.LineTextStemView;

/**
 * 描述：看文匹配文
 */
public class LineTextToTextView extends IExerciseView {

    private LineTextStemView lineTextStemView;
    private LineTextOptionListView lineTextOptionListView;


    /**
     * Inflation must come before initView so findViewById finds the children; rendering comes
     * last, after the links.
     */
    public LineTextToTextView(Context context, Exercise exercise) {
        super(context,exercise);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_matchline_text_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {

        analysisBtn = findViewById(R.id.linetext_to_text_analysisBtn);
        lineTextStemView =  findViewById(R.id.matchline_text_to_text_stem);
        lineTextOptionListView =  findViewById(R.id.textimg_to_text_option_list);
        // The option list gets the stem's seat grid, and the seat grid gets the option list back;
        // both are set before showExercise fills the options.
        lineTextOptionListView.setSeatLineGridView(lineTextStemView.getSeatGridView());
        lineTextStemView.getSeatGridView().setLineTextOptionListView(lineTextOptionListView);
        wrongBookAnalyse = (WrongBookAnalyse) findViewById(R.id.wrong_book_analyse);

    }


    protected void showExercise() {

        //显示题干
        lineTextStemView.setStemAndShow(exercise.getStem());
        //显示选项
        lineTextOptionListView.setOptionsAndShow(exercise.getOptions());
    }


    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    public void showAnswer()
    {
        // Each half shows the answer it holds itself, and then input is frozen.
        lineTextStemView.showAnswer();
        lineTextOptionListView.showAnswer();
        freeze();
    }


    @Override
    public void showAnswer(Answer answer) {

        // Both halves draw from the same submitted Answer before freezing.
        lineTextStemView.showAnswer(answer);
        lineTextOptionListView.showAnswer(answer);
        freeze();

    }

    @Override
    public void freeze() {
        lineTextOptionListView.freeze();
        // The stem side is frozen through its own freze method, after the option list.
        lineTextStemView.freze();
    }

    @Override
    public void clear() {
        // Nulls both halves, so no other method may be called after clear.
        lineTextOptionListView = null;
        lineTextStemView = null;
    }

}
