/*
 * Shows a picture-stem choice exercise: ImgStemView renders the stem and TextOptionListView
 * renders the text options. Showing answers and freezing are handed entirely to the option list.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.view.LayoutInflater;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Option.TextOptionListView;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.ImgStemView;

/**
 * 实现课后作业看图选择题 试卷
 */

public class ImgToTextView extends IExerciseView {

    /**
     * 图文选择题 ---> ImgStemView | TextOption
     * 动画---> showAnswer | freeze
     */


    private ImgStemView imgStemView;
    private TextOptionListView textOptionListView;


    /**
     * Inflation must come first, so that initView can find its children; the base class's
     * initListener is wired before the exercise is rendered.
     */
    public ImgToTextView(Context context, Exercise exercise) {
        super(context,exercise);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_img_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {

        analysisBtn = findViewById(R.id.img_to_text_analysisBtn);
        imgStemView = findViewById(R.id.sort_textimg_to_text_stem);
        textOptionListView =  findViewById(R.id.img_to_text_optionlist);
        wrongBookAnalyse = (WrongBookAnalyse) findViewById(R.id.wrong_book_analyse);
    }


    /**
     * Both child views receive their data only here, once, from the constructor.
     */
    protected void showExercise() {
        //显示题干
        imgStemView.setStemAndShow(exercise.getStem());
        //显示选项
        textOptionListView.setOptionsAndShow(exercise.getOptions());

    }


    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    public void showAnswer() {

        textOptionListView.showAnswer();
    }

    /**
     * Only the option list shows the answer; the stem image stays as it was.
     */
    @Override
    public void showAnswer(Answer answer) {
        textOptionListView.showAnswer(answer);
    }

    @Override
    public void freeze() {
        textOptionListView.freeze();
    }


    @Override
    public void clear() {
        // Later calls to the answer or freeze methods would hit null after this.
        imgStemView = null;
        textOptionListView = null;
    }




}
