/*
 * Runs an image-click exercise: a markdown stem, plus an image on which the learner taps target
 * spots that are stored in the exercise options. A touch listener on the image stores the
 * ACTION_DOWN position in x and y, as percentages of the frame's width and height. The frame's
 * click listener then scores those stored values in checkTouch, so the touch must arrive before
 * the click. Hits and misses are marked by EmoteIcon overlays added to the frame and reported as
 * AnswerEvent posts on the default EventBus. freeze stops scoring, and the showAnswer methods draw
 * every target.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.msi.exerciselibrary.R;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Bean.Stem;
import msgapp.exerciselibrary.Event.AnswerEvent;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Other.EmoteIcon;
import msgapp.exerciselibrary.View.Other.WrongBookAnalyse;
import msgapp.exerciselibrary.View.Stem.ImageClickView;

import org.greenrobot.eventbus.EventBus;

import us.feras.mdv.MarkdownView;

import privanor.Util.view.LogUtil;

public class ImageClickExerciseView extends IExerciseView {

    private ImageClickView imageView;
    private AutoFrameLayout imageLayout;
    private MarkdownView textStemView;
    private TextView headingText;
    /**
     * Radius used for a miss marker; drawIcon multiplies it by 4, so a miss icon gets text size
     * 32.
     */
    private static final float DISTANCE = 8;
    /**
     * Last touch-down position in percent of imageLayout's size: written by the motion listener,
     * read by the click listener.
     */
    private int x,y;


    /**
     * Inflation must come before initView, because findViewById only finds children of the
     * inflated layout; the listeners are set before the exercise is shown.
     */
    public ImageClickExerciseView(Context context,Exercise exercise) {
        super(context,exercise);
        LayoutInflater.from(context).inflate(R.layout.image_click_view, this);
        initView();
        setListener();
        initListener();
        showExercise();
    }


    @Override
    protected void initView() {
        imageLayout = findViewById(R.id.image_click_layout);
        imageView = findViewById(R.id.image_click_view);
        textStemView =  findViewById(R.id.image_click_content);
        analysisBtn = findViewById(R.id.image_click_analysisBtn);
        wrongBookAnalyse = (WrongBookAnalyse) findViewById(R.id.wrong_book_analyse);
    }

    private void setListener()
    {
         imageView.setListener(new ImageClickView.MotionEventListener() {
            @Override
            public void onMotion(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Example: a touch at 300px on a 600px-wide frame gives x = 50; the int cast
                    // drops any fraction.
                    x = (int) (event.getX() / imageLayout.getWidth() * 100);
                    y = (int) (event.getY()/ imageLayout.getHeight() * 100);
                }
            }
        });


        imageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

               checkTouch(x,y);

            }
        });

    }


    /**
     * Each option's content is "x&y&radius" in the same percent units as the touch. The method
     * returns true on the first unselected target whose circle contains the point. Example: a
     * touch at (52,48) against "50&50&5" gives a distance of sqrt(4+4), about 2.83, which is at
     * most 5, so it is a hit. The distance is measured in percent units, so on a frame that is not
     * square the circle stretches with the frame.
     */
    private boolean checkTouch(int x,int y)
    {
        //循环比较
        for (Option option : exercise.getOptions())
        {
            String[] data = option.getContent().split("&");
            float tx = Float.parseFloat(data[0]);
            float ty = Float.parseFloat(data[1]);
            float td = Float.parseFloat(data[2]);
            double dis = Math.sqrt(Math.pow(x-tx,2)+Math.pow(y-ty,2));

            if (dis<=td)
            {
                // A target that is already selected cannot be hit again; the loop moves on, and if
                // no other target matches, the tap is scored as a miss.
                if (!option.isSelect())
                {
                    drawIcon(tx, ty, td, true);
                    rightAnim(imageView);
                    option.setSelect(true);
                    // A hit reports the matched option itself, with its "x&y&radius" content.
                    AnswerEvent answerEvent = new AnswerEvent(option,true,option.getContent());
                    EventBus.getDefault().post(answerEvent);
                    return true;
                }
            }
        }



        //如果遍历完整个数组，都没有被点死，那么直接认为是错误点击
        drawIcon(x,y,DISTANCE,false);
        wrongAnim(imageView);
        // A miss has no matching option, so a new Option is built with content "x:y" and the
        // exercise id as its question, then posted with false.
        Option option = new Option();
        option.setContent(x+":"+y);
        option.setQuestion(exercise.getId());



        AnswerEvent answerEvent = new AnswerEvent(option,false,option.getContent());

        EventBus.getDefault().post(answerEvent);
        return false;
    }


    /**
     * Sizes the circle icon from the radius and centres it on the percent point. Example: with tr
     * = 5 and density 2, targetSize is 20 and then 40px; at x = 50 on a 600px frame, leftMargin is
     * 300 - 20 = 280.
     */
    private void drawIcon(float x, float y , float tr , boolean right)
    {
        EmoteIcon emoteIcon = new EmoteIcon(getContext(),R.string.fa_circle);
        float targetSize = tr * 4;
        emoteIcon.setTextSize(targetSize);
        emoteIcon.setAlpha(0.8f);

        // The density scaling comes after setTextSize, so the text size keeps the unscaled value
        // while the layout box is in pixels.
        targetSize *= getResources().getDisplayMetrics().density;

        float leftMargin = imageLayout.getWidth() * x / 100 - targetSize/2;
        float topMargin = imageLayout.getHeight() * y / 100 - targetSize/2;

        if (right)
            emoteIcon.right();
        else
            emoteIcon.wrong();

        FrameLayout.LayoutParams  params = new FrameLayout.LayoutParams((int) targetSize,(int) targetSize);
        params.topMargin = (int)topMargin;
        params.leftMargin = (int)leftMargin;
        imageLayout.addView(emoteIcon,params);
    }


    @Override
    protected void showExercise() {
        Stem stem = exercise.getStem();
        textStemView.loadMarkdown(stem.getTextcontent());

        String jpg = stem.getResUrl("jpg");
        if(jpg!=null)
            imageView.setImageURI(Uri.parse(jpg));

        // Removes earlier markers. The markers are collected first and removed afterwards, because
        // removing children inside the index loop would shift later children down and skip some of
        // them.
        ArrayList<View> list = new ArrayList<>();

        for (int i = 0; i<imageLayout.getChildCount();i++)
        {
            if (imageLayout.getChildAt(i) instanceof EmoteIcon) {
                list.add(imageLayout.getChildAt(i));
            }
        }

        for (View view : list)
        {
            imageLayout.removeView(view);
        }
    }

    @Override
    public void showWrongBookAnalyse() {
        wrongBookAnalyse.setVisibility(VISIBLE);
    }

    @Override
    public void showAnswer() {

        for (Option option : exercise.getOptions())
        {
            String[] data = option.getContent().split("&");
            float x = Float.parseFloat(data[0]);
            float y = Float.parseFloat(data[1]);
            float r = Float.parseFloat(data[2]);
            drawIcon(x,y,r,true);
        }
    }

    @Override
    public void showAnswer(Answer answer) {
        // Drawing is posted so that it runs after layout; drawIcon's margins depend on
        // imageLayout's width and height.
        post(new Runnable() {
            @Override
            public void run() {
                for (Option option : exercise.getOptions())
                {
                    String[] data = option.getContent().split("&");
                    float x = Float.parseFloat(data[0]);
                    float y = Float.parseFloat(data[1]);
                    float r = Float.parseFloat(data[2]);
                    drawIcon(x,y,r,true);
                }
            }
        });


        // Runs right away, before the posted drawing.
        freeze();

    }

    protected void rightAnim(View view)
    {
        YoYo.with(Techniques.Pulse)
                .duration(600)
                .playOn(view);

    }

    protected void wrongAnim(View view)
    {
        YoYo.with(Techniques.Shake)
                .duration(600)
                .playOn(view);

    }

    @Override
    public void freeze() {
        // Without the motion listener, x and y stop updating; the replacement click listener only
        // logs, so clicks are no longer scored.
        imageView.setListener(null);
        imageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.log("图片点击冻结！");
            }
        });
    }

    @Override
    public void clear() {
        // After clear, any method that touches these views would hit null, so clear must be the
        // last call.
        textStemView = null;
        imageView = null;
        imageLayout = null;
    }
}
