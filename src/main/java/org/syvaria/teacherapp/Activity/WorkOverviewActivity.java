package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaria.statisticslibrary.activity.StatisWorkActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.DubCard;
import org.syvaria.teacherapp.View.EssayCard;
import org.syvaria.teacherapp.View.ExerciseCard;

import privanor.Bean.Work;
import privanor.Bean.WorkDay;
import privanor.Event.InitDataEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.Transformer.ZoomOutPageTransformer;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.Toastu;

public class WorkOverviewActivity extends BaseActivity implements IUIhandler{

    @Bind(R.id.work_overview_pager)
    ViewPager viewPager;
    @Bind(R.id.work_overview_alldaynum)
    TextView allDayNumText;
    @Bind(R.id.work_overview_nowdaynum)
    TextView nowDayNumText;
    @Bind(R.id.activity_work_overview_bookname)
    TextView bookname;
    @Bind(R.id.activity_work_overview_toprightbtn)
    TextView toprigthBtn;

    private ArrayList<View> workCards;
    private static final String WORK="work";
    private Work work;
    private ArrayList<WorkDay> workDays=new ArrayList<>();
    public static boolean change=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_overview);
        ButterKnife.bind(this);
        initData();
        setDataToView();
        initListener();
    }


    @Override
    protected void onStart() {
        super.onStart();
        if(change){
            workCards=new ArrayList<>();
            EventBus.getDefault().post(new InitDataEvent(work.getId(),this,InitDataEvent.INIT_WORK_DAY_DATA));
            change=false;
            loadingDialog.show();
        }

    }

    @Override
    protected void initData() {
        workCards=new ArrayList<>();
        work= (Work) getIntent().getSerializableExtra(WORK);
        clearTip(work);
        loadingDialog.show();
        EventBus.getDefault().post(new InitDataEvent(work.getId(),this,InitDataEvent.INIT_WORK_DAY_DATA));
    }

    private void setDataToView(){
        bookname.setText(work.getBookname());
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @Override
    protected void initListener() {
        toprigthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(workDays==null||workDays.size()<=0){
                    Toastu.show(WorkOverviewActivity.this,"数据还没有准备好哦 请稍后");
                    return;
                }
                StatisWorkActivity.actionStart(WorkOverviewActivity.this,work,workDays);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                nowDayNumText.setText(String.valueOf(position+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void actionStart(Context context, Work work){
        Intent intent=new Intent(context,WorkOverviewActivity.class);
        intent.putExtra(WORK,work);
        context.startActivity(intent);
    }

    @Override
    public void actionFailed(Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WorkOverviewActivity.this,"数据刷新失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void actionSuc(final Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InitDataEvent initDataEvent= (InitDataEvent) info;
                workDays= (ArrayList<WorkDay>) initDataEvent.getData();
                adjustEssayPos(workDays);
                int dubnum=0;
                for(WorkDay workDay:workDays){
                    if(workDay.getType()==1){
                        ExerciseCard exerciseCard=new ExerciseCard(WorkOverviewActivity.this,workDay,work);
                        workCards.add(exerciseCard);
                    }else if(workDay.getType()==2){
                        EssayCard essayCard=new EssayCard(WorkOverviewActivity.this,workDay,work);
                        workCards.add(essayCard);
                    }else if(workDay.getType()==3){
                        // A dub day gets a dub card (if it has a script) followed by an exercise card
                        if(workDay.getScript()!=null){
                            dubnum++;
                            DubCard dubCard=new DubCard(WorkOverviewActivity.this,workDay,work);
                            workCards.add(dubCard);
                        }
                        ExerciseCard exerciseCard=new ExerciseCard(WorkOverviewActivity.this,workDay,work);
                        workCards.add(exerciseCard);
                    }
                }
                allDayNumText.setText(String.valueOf(workDays.size()+dubnum));
                viewPager.setAdapter(new HomeViewAdapter(workCards));
                loadingDialog.miss();
            }
        });

    }

    // Moves essay days to the front, keeping their relative order
    private void adjustEssayPos(ArrayList<WorkDay> workDays){
        Iterator<WorkDay> workDayIterator=workDays.iterator();
        ArrayList<WorkDay> temp=new ArrayList<>();
        while(workDayIterator.hasNext()){
            WorkDay workDay=workDayIterator.next();
            if(workDay.getType()==2){
                workDayIterator.remove();
                temp.add(workDay);
            }
        }
        workDays.addAll(0,temp);
    }

    private void clearTip(final Work work){
        if(work.getTipnum()>0){
            OkHttpHandler.get().url("http://app.example/ApiService").tier("work").tier(work.getId()).tier("cleartip")
                    .addParam("key",DataFactory.getInstance().getKey())
                    .build().execute(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(response.isSuccessful()){
                        ArrayList<Work> works= DataFactory.getInstance().getSubmitWorks();
                        for(Work work1:works){
                            if(work1.getId()==work.getId()){
                                work1.setTipnum(0);
                            }
                        }
                    }
                }
            });
        }
    }


    class HomeViewAdapter extends PagerAdapter {
        private ArrayList<View> workCards;

        public HomeViewAdapter(ArrayList<View> workCards){
            this.workCards=workCards;
        }

        @Override
        public int getCount() {
            return workCards.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(workCards.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            container.addView(workCards.get(position));
            return workCards.get(position);
        }
    }
}
