/*
 * Shows exercises parsed from JSON as ViewPager pages, one page per top-level exercise, while
 * answers are tracked per leaf item. exerciseMap flattens the list: an exercise with children
 * contributes each child, and any other exercise contributes itself. Completeness, unanswered
 * counts and submitted beans are all derived from that map through each item's WorkSubmitBean.
 * Navigation goes over the default EventBus. Page changes post PositionEvent, and a SlideEvent
 * received in onPosition selects a page from the serial numbers written by initExerciseNum. Page
 * views are built lazily and cached in exerciseViews. clearResource releases them and unregisters
 * this view from the bus.
 */
package msgapp.exerciselibrary;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Event.PositionEvent;
import msgapp.exerciselibrary.Event.SlideEvent;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.Util.ExerciseResolver;
import msgapp.exerciselibrary.Util.GsonResolver;
import msgapp.exerciselibrary.View.Other.IndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.WorkSubmitBean;
import privanor.Util.view.LogUtil;

public class ExercisePager extends FrameLayout{

    private ViewPager viewPager;
    private IndicatorView indicatorView;
    private AutoFrameLayout indicatorLayout;
    private ExercisePagerAdapter adapter;
    private PagerChangeListener pagerChangeListener;
    /**
     * One view per top-level exercise, matched by equals in getExeViewFromPos. destroyItem does
     * nothing, so these views stay alive until clearResource.
     */
    private ArrayList<IExerciseView> exerciseViews = new ArrayList<IExerciseView>();
    /**
     * Keys run 0..n-1 in flattened order. LinkedHashMap keeps that insertion order for every loop
     * over keySet.
     */
    private LinkedHashMap<Integer,Exercise> exerciseMap;
    private Gson gson = new Gson();

    private ArrayList<Exercise> exercises;

    private TextView heading;

    private ArrayList<WorkSubmitBean> submitBeens;
    private int workId;


    /**
     * Number of leaf items. It is also embedded in every serial number.
     */
    private int exerciseNum;


    public ExercisePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.exercise_pager,this);
        EventBus.getDefault().register(this);
        initView();
        initListener();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.exercise_pager);
        indicatorView = (IndicatorView) findViewById(R.id.exercise_indicator);
        indicatorLayout = (AutoFrameLayout) findViewById(R.id.execrise_pager_indicatorlayout);
        heading = (TextView) findViewById(R.id.pager_heading);
    }

    private void initListener() {
        indicatorView.getIndicatorLayout().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                indicatorLayout.setVisibility(GONE);
            }
        });

        indicatorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleIndicator();
            }
        });
    }

    /**
     * When parsing returns null, none of the init steps run and the pages already shown remain.
     */
    public void setDataAndShow(String json){
        exercises = ExerciseResolver.getExercises(json);
        if(exercises != null){
            initExerciseMap();
            initExerciseNum();
            initExercisePager();
        }
    }

    /**
     * 传入作业练习的显示需要传入
     */
    public void setDataAndShow(String json,int workId,ArrayList<WorkSubmitBean> submitBeens){
        exercises = ExerciseResolver.getExercises(json);
        this.submitBeens = submitBeens;
        this.workId = workId;
        if(exercises != null){
            initExerciseMap();
            initExerciseNum();
            // Has to run after initExerciseMap, whose map it walks. It also has to run before
            // initExercisePager, so that views built there find their beans and display the stored
            // answers.
            initSubmitInfo();
            initExercisePager();
        }
    }

    private void initExercisePager() {
        loadImgResToDisk(exercises);
        /**
         * 初始化第一题的信息
         */
        EventBus.getDefault().post(new PositionEvent(1,exerciseNum));
        adapter = new ExercisePagerAdapter();
        viewPager.setAdapter(adapter);
        // Removing the old listener stops repeated setDataAndShow calls from stacking listeners
        // that would each post PositionEvent.
        if(pagerChangeListener != null){
            viewPager.removeOnPageChangeListener(pagerChangeListener);
        }
        pagerChangeListener = new PagerChangeListener();
        viewPager.addOnPageChangeListener(pagerChangeListener);
        indicatorView.setViewPager(exerciseMap);
        if(exercises.size() > 0){
            heading.setText(exercises.get(0).getStem().getHeading());
        }
    }

    /**
     * Parents with children are not entries themselves. For example, [A, B(b1,b2), C] maps 0→A,
     * 1→b1, 2→b2, 3→C.
     */
    private void initExerciseMap(){
        exerciseMap = new LinkedHashMap<Integer, Exercise>();
        int pos = 0;
        for(Exercise e:exercises){
            if(e.getChildExercises() == null){
                exerciseMap.put(pos, e);
                pos++;
            }else{
                for(Exercise child:e.getChildExercises()){
                    exerciseMap.put(pos,child);
                    pos++;
                }
            }
        }
    }

    /**
     * Collects the "jpg" stem and option URLs of top-level exercises and prefetches each non-null
     * one into Fresco's disk cache. Any exception ends the whole prefetch and is only logged.
     */
    private void loadImgResToDisk(ArrayList<Exercise> exercises){
        try {
            ArrayList<String> contents = new ArrayList<String>();
            for(Exercise e:exercises){
                contents.add(e.getStem().getResUrl("jpg"));
                for(Option option:e.getOptions()){
                    contents.add(option.getResUrl("jpg"));
                }
            }
            for(String content:contents){
                if(content != null) {
                    cacheOneImg(content);
                }
            }
        } catch (Exception e) {
            LogUtil.log("预缓存图片失败");
        }
    }

    private void cacheOneImg(String url){
        LogUtil.log("缓存URL:"+url);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.prefetchToDiskCache(request,getContext());
    }

    /**
     * 往题目里填入相关作业信息
     */
    private void initSubmitInfo(){
        // For each leaf, attaches the first bean whose ident equals the leaf's ident and whose
        // workid equals this.workId. Beans with a matching ident but another workid are passed
        // over. Leaves with no match keep whatever bean they already had.
        if(submitBeens != null){
            for(Integer pos:exerciseMap.keySet()){
                Exercise exercise = exerciseMap.get(pos);
                for(WorkSubmitBean submitBean:submitBeens){
                    if(submitBean.getIdent().equals(exercise.getIdent())){
                        if(workId == submitBean.getWorkid()){
                            exercise.setWorkSubmitBean(submitBean);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void toggleIndicator(){
        if(indicatorLayout.getVisibility() == VISIBLE){
            indicatorLayout.setVisibility(GONE);
        }else{
            // Refreshes the indicator content before it becomes visible.
            indicatorView.updateShow();
            indicatorLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * One page per top-level exercise. A group with children is a single page even though it has
     * one map entry per child.
     */
    class ExercisePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return exercises.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        /**
         * Pages are never removed, so instantiateItem may get back a cached view that is still
         * attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            IExerciseView exerciseView = getExeViewFromPos(position);
            // addView throws for a view that already has a parent. That exception is ignored and
            // the same view is returned.
            try {
                container.addView(exerciseView);
            } catch (Exception e) {

            }
            return exerciseView;
        }

        /**
         * 防止缓存页面
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Linear search of the cache by equals. On a miss, builds a view through ExerciseResolver,
     * parses the bean's answer string into an Answer with Gson, shows it when parsing gives
     * non-null, and caches the view.
     */
    private IExerciseView getExeViewFromPos(int pos){
        Exercise exercise = exercises.get(pos);
        for(IExerciseView view:exerciseViews){
            if(view.getExercise().equals(exercise)){
                return view;
            }
        }
        IExerciseView view = ExerciseResolver.getViewFromExercise(getContext(),exercise);
        WorkSubmitBean workSubmitBean = view.getExercise().getWorkSubmitBean();
        if (workSubmitBean != null) {
            Answer answer = GsonResolver.gsonResolver(gson,Answer.class,workSubmitBean.getAnswer());
            if(answer != null){
                view.showAnswer(answer);
            }
        }
        exerciseViews.add(view);
        return view;
    }

    class PagerChangeListener implements ViewPager.OnPageChangeListener{

        private int prePos;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Exercise exercise = exercises.get(position);
            String oldHeading = heading.getText().toString();
            String nowHeading = exercise.getStem().getHeading();
            // Resets the heading only when its text differs.
            if(!oldHeading.equals(nowHeading)){
                heading.setText(nowHeading);
            }
            // Posts the exercise's own serial, or for a group its first child's, so that position
            // events name a leaf item.
            if(exercise.getChildExercises() == null){
                EventBus.getDefault().post(new PositionEvent(exercise.getSerialNumber()));
            }else{
                EventBus.getDefault().post(new PositionEvent(exercise.getChildExercises().get(0).getSerialNumber()));
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Posts the serial of the first unanswered leaf in map order, then stops. onPosition below
     * handles it. For a child, the third serial field is the parent's index, so the group's page
     * is shown.
     */
    public void toUncompletePager(){
        if(exerciseMap != null){
            for(Integer pos:exerciseMap.keySet()){
                Exercise exercise = exerciseMap.get(pos);
                if(exercise.getWorkSubmitBean() == null){
                    EventBus.getDefault().post(new SlideEvent(exercise.getSerialNumber()));
                    return;
                }
            }
        }
    }

    /**
     * Beans are returned in map order, and unanswered leaves are skipped. The list is empty before
     * any data is set.
     */
    public ArrayList<WorkSubmitBean> getWorkSubmitBeans(){
        ArrayList<WorkSubmitBean> workSubmitBeans = new ArrayList<WorkSubmitBean>();
        if(exerciseMap != null){
            for(Integer pos:exerciseMap.keySet()){
                Exercise exercise = exerciseMap.get(pos);
                WorkSubmitBean bean = exercise.getWorkSubmitBean();
                if(bean != null){
                    workSubmitBeans.add(bean);
                }
            }
        }
        return workSubmitBeans;
    }

    /**
     * Returns false before any data is set. Returns true when every leaf has a bean, which
     * includes an empty map.
     */
    public boolean isComplete(){
        if(exerciseMap != null){
            for(Integer pos:exerciseMap.keySet()){
                Exercise exercise = exerciseMap.get(pos);
                if(exercise.getWorkSubmitBean() == null){
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Returns 0 before any data is set.
     */
    public int getUncompleteNum(){
        int num = 0;
        if(exerciseMap != null){
            for(Integer pos:exerciseMap.keySet()){
                Exercise exercise = exerciseMap.get(pos);
                if(exercise.getWorkSubmitBean() == null){
                    num++;
                }
            }
        }
        return num;
    }

    public void clearResource(){
        // Unregisters first, so no further SlideEvent reaches pages that are being cleared.
        EventBus.getDefault().unregister(this);
        for(IExerciseView view:exerciseViews){
            view.unregisterEvent();
            view.clear();
        }
        exerciseViews.clear();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Clears only Fresco's memory caches. The disk prefetch from loadImgResToDisk is kept.
        imagePipeline.clearMemoryCaches();
    }

    public ViewPager getViewPager(){
        return viewPager;
    }

    public ArrayList<IExerciseView> getExerciseViews() {
        return exerciseViews;
    }

    /**
     * Top-level serials are "allPos-exerciseNum-pos" and child serials
     * "allPos-exerciseNum-pos-childPos". allPos is a 1-based leaf counter. For [A, B(b1,b2), C]: A
     * "1-4-0", B "2-4-1", b1 "2-4-1-0", b2 "3-4-1-1", C "4-4-2". A group shares its allPos with
     * its first child.
     */
    private void initExerciseNum(){
        if(exercises != null){
            exerciseNum = 0;
            for(Exercise e:exercises){
                if(e.getChildExercises() == null){
                    exerciseNum++;
                }else{
                    exerciseNum += e.getChildExercises().size();
                }
            }
            int allPos = 1;
            for(int pos = 0;pos < exercises.size();pos++){
                Exercise exercise = exercises.get(pos);
                exercise.setSerialNumber(allPos + "-" + exerciseNum + "-" + pos);
                if(exercise.getChildExercises() != null){
                    ArrayList<Exercise> childs = exercise.getChildExercises();
                    for(int childPos = 0;childPos < childs.size(); childPos++){
                        childs.get(childPos).setSerialNumber(allPos+"-"+exerciseNum+"-"+pos+"-"+childPos);
                        allPos++;
                    }
                }else{
                    allPos++;
                }
            }
        }
    }

    /**
     * Returns null when there is no data or the index is out of range, since the exception is
     * swallowed.
     */
    public Exercise getCurrentExercise(){
        Exercise exercise = null;
        try {
            exercise = exercises.get(viewPager.getCurrentItem());
        } catch (Exception e) {
        }
        return exercise;
    }



    /**
     * Removes the current top-level entry, then rebuilds exerciseMap, exerciseNum and the serials
     * from what is left. Resetting the adapter rebuilds the pages. Any exception is swallowed.
     */
    public void delCurrentPage(){
        try {
            int pos = viewPager.getCurrentItem();
            exercises.remove(viewPager.getCurrentItem());
            initExerciseMap();
            initExerciseNum();
            // The adapter object does not change, so it is set to null first. That forces the
            // ViewPager to drop and query its pages again.
            viewPager.setAdapter(null);
            viewPager.setAdapter(adapter);
            // With 5 pages, deleting index 2 leaves 4, and 2 < 3 keeps index 2, now the page that
            // followed. Deleting index 4 moves to index 3, the new last page.
            if(pos < exercises.size() - 1){
                viewPager.setCurrentItem(pos);
            }else{
                viewPager.setCurrentItem(exercises.size() - 1);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Subscribes with EventBus's default thread mode. Events posted through toUncompletePager or
     * from elsewhere land here.
     */
    @Subscribe
    public void onPosition(SlideEvent slideEvent){
        try {
            // The third dash field of a serial is the top-level index, so "3-4-1-1" selects page
            // 1. A malformed serial throws, and the exception is ignored.
            int pos = Integer.parseInt(slideEvent.getNumber().split("-")[2]);
            viewPager.setCurrentItem(pos);
        } catch (Exception e) {
        }
    }






}
