/*
 * Shows a match-line exercise whose options are images in a grid: LineTextStemView holds the stem
 * and its seat grid, and LineImgOptionGridView holds the options. initView links the seat grid and
 * the option grid in both directions so that they can work with each other. Answer display goes to
 * both halves and then freezes them.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.view.LayoutInflater;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Option.LineImgOptionGridView;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.LineTextStemView;

/**
 * 描述：看图匹配并且是图文的
 */
public class LineImgToImgView extends IExerciseView {


    private LineTextStemView lineTextStemView;
    private LineImgOptionGridView lineImgOptionGridView;


    public LineImgToImgView(Context context, Exercise exercise) {
        super(context,exercise);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_line_img_img, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {

        analysisBtn = findViewById(R.id.linetext_to_img_analysisBtn);
        lineTextStemView =  findViewById(R.id.matchline_text_to_img_stem);
        lineImgOptionGridView =  findViewById(R.id.matchline_text_to_img_gridview);
        // These two links point opposite ways and are both set before showExercise, so both views
        // can reach each other once the options are shown.
        lineImgOptionGridView.setSeatLineGridView(lineTextStemView.getSeatGridView());
        lineTextStemView.getSeatGridView().setLineTextOptionListView(lineImgOptionGridView);
        wrongBookAnalyse = (WrongBookAnalyse) findViewById(R.id.wrong_book_analyse);

    }


    protected void showExercise() {

        //显示题干
        lineTextStemView.setStemAndShow(exercise.getStem());
        //显示选项
        lineImgOptionGridView.setOptionsAndShow(exercise.getOptions());

    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    /**
     * Has an empty body: unlike showAnswer(Answer), calling it draws nothing and does not freeze.
     */
    @Override
    public void showAnswer() {

    }

    @Override
    public void showAnswer(Answer answer) {

        // The stem and the options each draw their own part of the given answer; freeze then stops
        // further matching.
        lineTextStemView.showAnswer(answer);
        lineImgOptionGridView.showAnswer(answer);
        freeze();
    }

    @Override
    public void freeze() {

        lineImgOptionGridView.freeze();
        // The stem side is frozen through its own freze method, after the option grid.
        lineTextStemView.freze();

    }

    /**
     * After this, showAnswer and freeze would hit null.
     */
    @Override
    public void clear() {
        lineImgOptionGridView = null;
        lineTextStemView = null;
    }

}
