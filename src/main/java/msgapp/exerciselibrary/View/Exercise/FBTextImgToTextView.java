/*
 * Shows fill-in-the-blank exercises of kinds 7 and 8: a text or image stem holding a seat grid of
 * blanks, plus a grid of text options. The two grids are linked both ways in initView, then
 * showExercise resets every seat, passes the options to the stem, shows the stem and fills the
 * option grid. Showing an answer in either form also freezes both parts.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Option.FBTextOptionGridView;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.FBTextImgStemView;

/**
 *  文字（含图片）填空题型（类别为 7、8）
 */

public class FBTextImgToTextView extends IExerciseView
{

    private FBTextImgStemView fbTextImgStemView;

    private FBTextOptionGridView fbTextOptionGridView;

    public FBTextImgToTextView(Context context, Exercise exercise) {
        super(context, exercise);
        LayoutInflater.from(context).inflate(R.layout.exercise_body_fb_textimg_to_text, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    protected void initView() {
       // The analysis button id is specific to this layout; the other views each use their own id.
       analysisBtn = (LinearLayout) findViewById(R.id.fbimgtext_to_text_analysisBtn);

        fbTextOptionGridView = (FBTextOptionGridView) findViewById(R.id.fb_img_to_text_option_grid);

        fbTextImgStemView = (FBTextImgStemView) findViewById(R.id.fb_img_to_text_stem);

        // The stem's seat grid and the option grid must know each other before showExercise fills
        // them; this depends on the stem having been found.
        fbTextOptionGridView.setSeatFBGridView(fbTextImgStemView.getSeatFBGridView());
        fbTextImgStemView.getSeatFBGridView().setFbTextOptionGridView(fbTextOptionGridView);
        wrongBookAnalyse=(WrongBookAnalyse)findViewById(R.id.wrong_book_analyse);
    }

    @Override
    protected void showExercise() {
        // Every seat goes back to the cleared state before options and stem are set, so nothing
        // from an earlier state stays on screen.
        fbTextImgStemView.setAllSeatClearState();
        // The options go to the stem before it is shown, and the same list is then given to the
        // option grid.
        fbTextImgStemView.setOptions(exercise.getOptions());
        fbTextImgStemView.setStemAndShow(exercise.getStem());
        fbTextOptionGridView.setOptionsAndShow(exercise.getOptions());
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer()
    {
        fbTextImgStemView.showAnswer();
        fbTextOptionGridView.showAnswer();
        // Freezing comes after both parts show the answer, which leaves the revealed state
        // read-only.
        freeze();
    }

    @Override
    public void showAnswer(Answer answer)
    {
        fbTextImgStemView.showAnswer(answer);
        fbTextOptionGridView.showAnswer(answer);
        freeze();
    }

    @Override
    public void freeze()
    {
        // The stem uses the method name freze, the grid freeze; both are needed to lock the whole
        // exercise.
        fbTextImgStemView.freze();
        fbTextOptionGridView.freeze();
    }

    @Override
    public void clear()
    {
        // Only references are dropped; after clear, any further call throws NullPointerException.
        fbTextImgStemView = null;
        fbTextOptionGridView = null;
    }
}
