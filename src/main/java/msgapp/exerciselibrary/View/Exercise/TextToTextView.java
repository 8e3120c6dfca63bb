/*
 * Shows a text stem above a text option list. The screen can be built either with an exercise or
 * without one. With an exercise, the constructor inflates the layout, binds the children, sets the
 * listeners and shows the content. With only a context, it does the same but leaves the stem and
 * the options empty. Answer display and freezing touch only the option list.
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
import msgapp.exerciselibrary.View.Stem.TextStemView;

public class TextToTextView extends IExerciseView {
    private TextStemView textStemView;
    private TextOptionListView textOptionListView;

    public TextToTextView(Context context, Exercise exercise) {
        super(context, exercise);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_text_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    /**
     * This constructor never calls showExercise, so the stem and the option list stay empty after
     * it returns.
     */
    public TextToTextView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_text_to_text, this);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        analysisBtn = (LinearLayout) findViewById(R.id.text_to_text_analysisBtn);
        textStemView = (TextStemView) findViewById(R.id.text_to_text_stem);
        textOptionListView = (TextOptionListView) findViewById(R.id.text_to_text_optionlist);
        wrongBookAnalyse = (WrongBookAnalyse) findViewById(R.id.wrong_book_analyse);
    }

    @Override
    protected void showExercise() {
        textStemView.setStemAndShow(exercise.getStem());
        textOptionListView.setOptionsAndShow(exercise.getOptions());
    }

    /**
     * 显示错题分析界面
     */
    @Override
    public void showWrongBookAnalyse() {

        // The analysis panel is found in initView. Showing it only changes its visibility; it does
        // not fill it with content.
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    /**
     * 显示正确答案
     */
    @Override
    public void showAnswer() {
        textOptionListView.showAnswer();
    }

    @Override
    public void showAnswer(Answer answer) {
        // This answer is shown without freezing the list, so the user can still click afterwards
        // unless freeze is called.
        textOptionListView.showAnswer(answer);
    }

    /**
     * 冻结答题界面,不能再选择选项
     */
    @Override
    public void freeze() {
        textOptionListView.freeze();
    }

    @Override
    public void clear() {
        textOptionListView = null;
        // The option list is set to null before the stem here, which is the reverse of the order
        // in the other exercise views. Either order leaves both fields null.
        textStemView = null;
    }
}
