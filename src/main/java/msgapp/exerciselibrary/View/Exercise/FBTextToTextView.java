/*
 * Lays out a text-stem exercise with a fill-in-the-blank option grid and an FBFrame. The
 * constructor inflates the layout, binds the three children and the wrong-book panel, wires
 * listeners and shows the stem and options. getFbFrame, setFbFrame and getTextOptionGridView let
 * outside code reach these children.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.view.LayoutInflater;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Option.FBTextOptionGridView;
import msgapp.exerciselibrary.View.Other.FBFrame;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.TextStemView;

/**
 * 文字填空题型
 */

public class FBTextToTextView extends IExerciseView
{

    private FBTextOptionGridView textOptionGridView;

    private TextStemView textStemView;

    private FBFrame fbFrame;

    public FBTextToTextView(Context context, Exercise exercise)
    {
        super(context, exercise);
        // The layout is inflated into this view first, so the findViewById calls in initView can
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.exercise_body_fb_text_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView()
    {
        textOptionGridView = (FBTextOptionGridView) findViewById(R.id.text_to_text_option_grid);

        textStemView = (TextStemView) findViewById(R.id.text_to_text_stem);

        // The frame comes from the layout under the id textimg_to_text_fb_frame.
        fbFrame = (FBFrame) findViewById(R.id.textimg_to_text_fb_frame);

        wrongBookAnalyse=(WrongBookAnalyse)findViewById(R.id.wrong_book_analyse);
    }

    @Override
    protected void showExercise()
    {
        textStemView.setStemAndShow(exercise.getStem());
        // The stem and the option grid both receive the exercise's full option list.
        textStemView.setOptions(exercise.getOptions());
        textOptionGridView.setOptionsAndShow(exercise.getOptions());
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer()
    {

    }

    @Override
    public void showAnswer(Answer answer)
    {

    }

    public FBFrame getFbFrame()
    {
        return fbFrame;
    }

    public void setFbFrame(FBFrame fbFrame)
    {
        // Replaces only the stored reference; the frame found in the inflated layout stays in the
        // view tree.
        this.fbFrame = fbFrame;
    }

    public FBTextOptionGridView getTextOptionGridView()
    {
        return textOptionGridView;
    }

    @Override
    public void clear()
    {
        // clear drops all three references without a release call; getters return null afterwards.
        textOptionGridView=null;
        textStemView=null;
        fbFrame=null;
    }
}
