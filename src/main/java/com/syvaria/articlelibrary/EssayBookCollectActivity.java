/*
 * Two-tab screen, essays and collection, that hosts an EssayBookFragment and a CollectFragment in
 * a left-right pager. The student and the starting tab come from the intent. Filter conditions go
 * to the collection fragment for local filtering. Sort events go to both fragments, while class
 * sort and collect filter events go only to the essay fragment.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.Filter.LabelData;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.event.ClassSortEvent;
import com.syvaria.articlelibrary.event.CollectShaixuanEvent;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.UserData;

import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.Student;
import privanor.customview.LeftRightHideTopTabPager;
import privanor.customview.TabGroupsView;

public class EssayBookCollectActivity extends ArticleActivity {

    /**
     * Intent extra key for whether to open on the collection tab.
     */
    public static final String ISRIGHT = "isright";
    /**
     * Index of the second tab, 收藏, in both the tab bar and the pager.
     */
    private static final int RIGHT = 1;
    private TabGroupsView tabGroupsView;
    private LeftRightHideTopTabPager workDubTabpager;
    private TextView zuowenkuText;
    private boolean isRight;
    private CollectFragment collectFragment;
    private EssayBookFragment essayBookFragment;
    private Student student;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_book_collect);
        // initData must run first because initView builds the EssayBookFragment from the student
        // read there, and setDataToView needs both fragments.
        initData();
        initView();
        setDataToView();
        initListener();

    }


    /**
     * If LabelData isn't ready, it shows a hint, starts loading and returns without starting the
     * activity; the student is read back with getSerializableExtra.
     */
    public static void actionStart(Context context, boolean isRight, Student student){
        //检查数据是否初始化完成
        if(LabelData.isReady()==false){
            Toast.makeText(context,"数据还没有初始化完成哦 请稍后",Toast.LENGTH_SHORT).show();
            LabelData.initData();
            return;
        }

        Intent intent = new Intent(context, EssayBookCollectActivity.class);
        intent.putExtra(ISRIGHT, isRight);
        intent.putExtra("student", student);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tabGroupsView = (TabGroupsView) findViewById(R.id.essay_book_tab_groups);
        workDubTabpager = (LeftRightHideTopTabPager) findViewById(R.id.work_dub_tabpager);
        zuowenkuText = (TextView) findViewById(R.id.activity_essay_book_collect_zuowenku_text_view);

        //因为该界面默认显示EssayBookFragment fragment，所以这里直接进行初始化
        essayBookFragment = EssayBookFragment.getInstance(student,null,false);
        collectFragment = new CollectFragment();
    }

    @Override
    protected void initData() {
        // A missing extra means the essays tab is shown first.
        isRight = getIntent().getBooleanExtra(ISRIGHT, false);
        student = (Student)getIntent().getSerializableExtra("student");
    }

    private void setDataToView() {

        workDubTabpager.initLeftAndRightPager(essayBookFragment,collectFragment,getSupportFragmentManager());
        tabGroupsView.setDataAndShow(workDubTabpager.getContentPager(), "作文", "收藏");
        // The tab bar and the pager are switched together so the highlighted tab matches the
        // visible page.
        if (isRight) {
            tabGroupsView.activeTab(RIGHT);
            workDubTabpager.setCurrentItem(RIGHT);
        }
    }

    @Override
    protected void initListener() {
        zuowenkuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EssayMainActivity.actionStart(EssayBookCollectActivity.this,UserData.getUser(),UserData.getKey(),UserData.getStudent());
            }
        });
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    /**
     *本地筛选，将条件传给fragment，让fragment完成使用并刷新
     * @param condition
     */
    @Override
    protected void handlerCondition(Condition condition) {
        // Replaces the base network search; conditions filter only the collection tab, not the
        // essays tab.
        collectFragment.onLocalCondition(condition);
    }

    /**
     * ClassSortEvent排序事件，转交给EssayBookFragment
     * @param classSortEvent
     */
    @Subscribe
    public void onClassSortEvent(ClassSortEvent classSortEvent) {
        essayBookFragment.onClassSortEvent(classSortEvent);
    }

    /**
     * 排序事件
     * @param sortEvent
     */
    @Override
    @Subscribe
    protected void onSort(SortEvent sortEvent) {
        // Both fragments are sorted so each tab reflects the chosen order.
        essayBookFragment.onSort(sortEvent);
        collectFragment.onSort(sortEvent);
    }

    /**
     * 收藏筛选事件
     * @param event
     */
    @Subscribe
    public void onColletShaixuanEvent(CollectShaixuanEvent event) {
        essayBookFragment.onColletShaixuanEvent(event);
    }
}
