/*
 * Acts as a container for reading comprehension: it shows the passage either as an image or as
 * collapsible text, and builds one child exercise view per child exercise through
 * ExerciseResolver. The children are pages in a ViewPager whose adapter hands back the child views
 * themselves. Selecting a page posts a PositionEvent with that child's serial number, and a sticky
 * SlideEvent subscriber moves the pager. Answers are passed down to the children, matched by
 * ident.
 */
package msgapp.exerciselibrary.View.Exercise;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.msi.exerciselibrary.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Event.PositionEvent;
import msgapp.exerciselibrary.Event.SlideEvent;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.Util.ExerciseResolver;
import msgapp.exerciselibrary.Util.GsonResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.WorkSubmitBean;
import privanor.Util.view.LogUtil;
import privanor.customview.ChevronUpDown;

/**
 * 描述：阅读理解视图, 只能作为容器使用，
 * 子试题各自使用自己的ExerciseView，在ViewPager中逐页展示
 */

public class ReadExerciseView extends IExerciseView {

    private ViewPager exercisePager;
    private SimpleDraweeView readImg;
    /**
     * Holds the child views in page order; it is filled in showExercise, and the adapter reads it.
     */
    private ArrayList<IExerciseView> exerciseViews;
    //题干文本的折叠展示
    private ChevronUpDown chevronUpDown;
    private Gson gson = new Gson();

    public ReadExerciseView(Context context, Exercise exercise) {
        super(context, exercise);
        LayoutInflater.from(context).inflate(R.layout.read_exercise, this);
        initView();
        initListener();
        showExercise();
    }

    @Override
    public void clear() {

    }

    @Override
    protected void initView() {
        exercisePager = findViewById(R.id.read_exercise_pager);
        chevronUpDown = findViewById(R.id.read_chevron_down);
        readImg = findViewById(R.id.read_exercise_img);
    }

    @Override
    protected void showExercise() {
        //要是图片就显示图片
        if (exercise.getStem().getTextcontent().startsWith("裤兜作文/图片库/")) {
            readImg.setVisibility(View.VISIBLE);
            readImg.setImageURI(Uri.parse(exercise.getStem().getResUrl("jpg")));

        } else {
            chevronUpDown.setVisibility(VISIBLE);
            chevronUpDown.setType(1);
            chevronUpDown.initStem(exercise.getStem().getContent());
        }
        //逐个渲染子试题
        exerciseViews = new ArrayList<>();
        for (Exercise e : exercise.getChildExercises()) {
            IExerciseView view = ExerciseResolver.getViewFromExercise(getContext(), e);
            // A child that already has a saved submission shows its answer as soon as it is built.
            if (e.getWorkSubmitBean()!=null)
            {
                Answer answer = GsonResolver.gsonResolver(gson, Answer.class, e.getWorkSubmitBean().getAnswer());
                view.showAnswer(answer);
            }
            exerciseViews.add(view);
        }
        //添加VIEW  设置适配器
        exercisePager.setOffscreenPageLimit(exerciseViews.size());
        // The adapter is set only after exerciseViews is filled, because getCount reads its size.
        exercisePager.setAdapter(exerciseAdapter);
        //翻页时通知当前题目

        exercisePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //通知栏 即刻获取当前题目
                EventBus.getDefault().post(new PositionEvent(exercise.getChildExercises().get(position).getSerialNumber()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showWrongBookAnalyse() {

    }

    @Override
    public void showAnswer() {
        //每个子类对自己的作答进行显示
        for (IExerciseView view : exerciseViews)
            try {
                view.showAnswer();
            } catch (Exception e) {
                LogUtil.log("复合题型显示作答异常");
            }
    }

    @Override
    public void showAnswer(Answer answer) {
        try {
            //每个子类按ident匹配自己的作答
            ArrayList<WorkSubmitBean> answers = answer.getReadAnswers();
            for (IExerciseView view : exerciseViews)
                try {
                for (WorkSubmitBean bean : answers) {
                    if (bean!=null) {
                        if (bean.getIdent().equals(view.getIdent())) {
                            view.setWorkSubmitBean(bean);
                            Answer ans = GsonResolver.gsonResolver(gson, Answer.class, bean.getAnswer());
                            if (ans != null)
                                view.showAnswer(ans);
                        }
                    }
                }
                } catch (Exception e) {
                    LogUtil.log("复合题型显示作答异常");
                }
        } catch (Exception e) {
            LogUtil.log("复合题型显示作答异常");
        }
    }

    /**
     * Pages are the child views themselves, so isViewFromObject is an identity check, and
     * destroyItem removes the same view that instantiateItem added.
     */
    private PagerAdapter exerciseAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return exerciseViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(exerciseViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(exerciseViews.get(position));
            return exerciseViews.get(position);
        }
    };

    /**
     * The fourth "-"-separated part of the number is the page index; for example "a-b-c-2" moves
     * to page 2. Any failure to split, parse or change page is ignored. As a sticky subscriber, it
     * receives the latest event when registered.
     */
    @Subscribe(sticky = true)
    public void onPosition(SlideEvent slideEvent)
    {
        try {
            String[] data = slideEvent.getNumber().split("-");
            exercisePager.setCurrentItem(Integer.parseInt(data[3]));
        }
        catch (Exception e){

        }
    }

}
