/*
 * Home screen with three swipeable tabs (work tasks, classes and the teacher's own page) kept in
 * step with a bottom bar of three buttons. initView looks up the views and initData builds the
 * three fragments and the pager adapter. initListener wires the buttons and page changes to
 * setSelectBtn, which colours the active tab's icon and label. onCreate then jumps to the tab
 * named by the pagertype extra. A badge on the work tab shows the sum of tip counts over
 * DataFactory's submitted works, recomputed on start and on work-data events.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.Filter.LabelData;

import java.util.ArrayList;
import java.util.Date;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.Fragment.ClassFragment;
import org.syvaria.teacherapp.Fragment.MyFragment;
import org.syvaria.teacherapp.Fragment.WorkTaskFragment;
import org.syvaria.teacherapp.R;

import privanor.Bean.Work;
import privanor.Event.ChangeDataEvent;
import privanor.Event.ExitEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.PathUtil;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;

    private View workBtn;
    private View classBtn;
    private View myBtn;

    private TextView icoWork;
    private TextView icoClass;
    private TextView icoMy;

    private TextView textWork;
    private TextView textClass;
    private TextView textMy;

    private TextView workTipNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initListener();
        // Must follow initData because the adapter has to be set before a page can be selected.
        // Tab 0 (work) is used when the extra is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("pagertype",0));
        checkUpdate(DataFactory.getInstance().getKey(),"teacher");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reads from the new Intent, which setIntent has just made current; with no extra the
        // value is -1.
        int pagertype = getIntent().getIntExtra("pagertype",-1);
        viewPager.setCurrentItem(pagertype);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recomputes the badge each time the screen becomes visible, so counts changed on other
        // screens show on return.
        refreshTip();
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.content_pager);

        workBtn = findViewById(R.id.btn_work);
        classBtn = findViewById(R.id.btn_class);
        myBtn = findViewById(R.id.btn_my);

        icoWork = (TextView) findViewById(R.id.ico_work);
        icoClass = (TextView) findViewById(R.id.ico_class);
        icoMy = (TextView) findViewById(R.id.ico_my);

        textWork = (TextView) findViewById(R.id.text_work);
        textClass = (TextView) findViewById(R.id.text_class);
        textMy = (TextView) findViewById(R.id.text_my);

        workTipNum = (TextView) findViewById(R.id.main_bar_remain_number);
    }

    @Override
    protected void initData() {
        LabelData.initData();
        fragments = new ArrayList<Fragment>();
        // The order here defines the tab indexes used by onClick and setSelectBtn: 0 work, 1
        // class, 2 my.
        fragments.add(new WorkTaskFragment());
        fragments.add(new ClassFragment());
        fragments.add(new MyFragment());
        viewPager.setAdapter(new HomeViewAdapter(getSupportFragmentManager()));
        // A limit equal to the page count (3) keeps every fragment alive, so switching tabs never
        // rebuilds them.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initListener() {

        workBtn.setOnClickListener(this);
        classBtn.setOnClickListener(this);
        myBtn.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the user swipes instead of tapping.
                setSelectBtn(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Colours the work tab as the starting state before onCreate applies any pagertype.
        setSelectBtn(0);
    }

    @Override
    public void onClick(View v) {

        // A tap sets the page and colours the bar directly. If the page changes, onPageSelected
        // calls setSelectBtn again with the same index, which repeats the same colours.
        switch (v.getId()) {
            case R.id.btn_work:
                viewPager.setCurrentItem(0);
                setSelectBtn(0);
                break;
            case R.id.btn_class:
                viewPager.setCurrentItem(1);
                setSelectBtn(1);
                break;
            case R.id.btn_my:
                viewPager.setCurrentItem(2);
                setSelectBtn(2);
                break;
            default:
                break;
        }

    }

    /**
     * id is a tab index from 0 to 2. The chosen tab gets maincolor on its icon and label and the
     * other two get textcolor. Any other value changes nothing.
     */
    private void setSelectBtn(int id) {
        switch (id) {
            case 0:
                icoWork.setTextColor(getResources().getColor(R.color.maincolor));
                icoClass.setTextColor(getResources().getColor(R.color.textcolor));
                icoMy.setTextColor(getResources().getColor(R.color.textcolor));

                textWork.setTextColor(getResources().getColor(R.color.maincolor));
                textClass.setTextColor(getResources().getColor(R.color.textcolor));
                textMy.setTextColor(getResources().getColor(R.color.textcolor));
                break;
            case 1:
                icoWork.setTextColor(getResources().getColor(R.color.textcolor));
                icoClass.setTextColor(getResources().getColor(R.color.maincolor));
                icoMy.setTextColor(getResources().getColor(R.color.textcolor));

                textWork.setTextColor(getResources().getColor(R.color.textcolor));
                textClass.setTextColor(getResources().getColor(R.color.maincolor));
                textMy.setTextColor(getResources().getColor(R.color.textcolor));
                break;
            case 2:
                icoWork.setTextColor(getResources().getColor(R.color.textcolor));
                icoClass.setTextColor(getResources().getColor(R.color.textcolor));
                icoMy.setTextColor(getResources().getColor(R.color.maincolor));

                textWork.setTextColor(getResources().getColor(R.color.textcolor));
                textClass.setTextColor(getResources().getColor(R.color.textcolor));
                textMy.setTextColor(getResources().getColor(R.color.maincolor));
                break;
            default:
                break;
        }
    }

    /**
     * This is an instance method. It starts a MainActivity that opens on the class tab.
     */
    public void actionStart(Context context) {
        Intent intent = new Intent(context,MainActivity.class);
        intent.putExtra("pagertype",1);
        context.startActivity(intent);
    }


    /**
     * Inner, non-static class so it can read the activity's fragments list. getItem returns the
     * prebuilt instances instead of creating new ones, so position must stay below
     * fragments.size().
     */
    class HomeViewAdapter extends FragmentPagerAdapter {

        public HomeViewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onDataChangeEvent(ChangeDataEvent event) {
        // Only work-data events change the badge; other event types are ignored here.
        if (event.getType()==ChangeDataEvent.WORK_DATA){
            refreshTip();
        }
    }

    /**
     * Example: three submitted works with tip counts 2, 0 and 5 give 7, which the badge shows. A
     * total of 0 hides the badge entirely.
     */
    private void refreshTip(){
        int allTipNum = 0;
        ArrayList<Work> works = DataFactory.getInstance().getSubmitWorks();
        for (Work work:works){
            allTipNum+=work.getTipnum();
        }
        if (allTipNum==0){
            workTipNum.setVisibility(View.GONE);
        }else {
            workTipNum.setVisibility(View.VISIBLE);
            workTipNum.setText(String.valueOf(allTipNum));
        }
    }

    /**
     * Time in ms of the last back press that showed the hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long backTime;

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the recorded one stores the new time and shows the hint.
        // A press within 2000 ms fires the app-wide exit event. Example: presses at t=10000 and
        // t=11500 exit, while a press at t=12500 after one at t=10000 just shows the hint again.
        if (new Date().getTime() - backTime > 2*1000) {
            backTime = new Date().getTime();
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
        } else {
            ExitEvent.exitApp();
        }
    }

    @Override
    protected void onExit() {
        PathUtil.clearOldRes();
    }
}
