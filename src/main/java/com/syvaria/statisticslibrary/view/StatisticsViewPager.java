/*
 * A LinearLayout that shows three statistics tabs as a row of buttons above a ViewPager: class
 * students, homework, and StatisticsClassMisson. The constructor only inflates the layout and
 * prepares the sort-option lists. Nothing appears until initDataAndShow builds the three tab
 * objects, adds their buttons to topLinear and adds their views to the pager. Both are added in
 * the same order, so button index and page index agree (0 students, 1 homework, 2 misson). Tapping
 * a button changes page and opens its sort popup, and selecting a page marks its button active.
 * Item clicks from each tab are forwarded to whichever outer listener is set.
 */
package com.syvaria.statisticslibrary.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.bean.StatisticsSortBean;
import com.syvaria.statisticslibrary.util.SortMockHelper;
import com.syvaria.statisticslibrary.util.StatisticsUserData;
import com.syvaria.statisticslibrary.util.StatisticsUserType;

import java.util.ArrayList;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.Work;
import privanor.Bean.WorkStudent;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyStudent;
import privanor.Util.user.UserType;
import privanor.Util.view.LayoutParamUtil;

public class StatisticsViewPager extends AutoLinearLayout{

    private OnClassStudentItemClickListener onClassStudentItemClickListener;

    private OnClassWorkStudentItemClickListener onClassWorkStudentItemClickListener;

    private OnClassWorkTeacherItemClickListener onClassWorkTeacherItemClickListener;

    private OnClassPartyStudentItemClickListener onClassPartyStudentItemClickListener;

    private OnClassPartyTeacherItemClickListener onClassPartyTeacherItemClickListener;

    private ArrayList<StatisticsSortBean> studentSortBean;

    private ArrayList<StatisticsSortBean> workSortBean;

    private ArrayList<StatisticsSortBean> missonBean;

    private ArrayList<View> views = new ArrayList<>();

    private AutoLinearLayout topLinear;

    private ViewPager viewPager;

    private StatisticsClassStudent classStudent;

    private StatisticsClassWork classWork;

    private StatisticsClassMisson classMisson;

    private StatisticsBtn studentBtn;

    private StatisticsBtn workBtn;

    private StatisticsBtn missonBtn;

    /**
     * This is the constructor used when the layout is inflated from XML. The tabs and pages are
     * only added later, by initDataAndShow.
     */
    public StatisticsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initView();
    }

    public void setOnClassStudentItemClickListener(OnClassStudentItemClickListener onClassStudentItemClickListener){
        this.onClassStudentItemClickListener = onClassStudentItemClickListener;
    }

    public void setOnClassWorkStudentItemClickListener(OnClassWorkStudentItemClickListener onClassWorkStudentItemClickListener){
        this.onClassWorkStudentItemClickListener = onClassWorkStudentItemClickListener;
    }

    public void setOnClassWorkTeacherItemClickListener(OnClassWorkTeacherItemClickListener onClassWorkTeacherItemClickListener){
        this.onClassWorkTeacherItemClickListener = onClassWorkTeacherItemClickListener;
    }

    public void setOnClassPartyStudentItemClickListener(OnClassPartyStudentItemClickListener onClassPartyStudentItemClickListener){
        this.onClassPartyStudentItemClickListener = onClassPartyStudentItemClickListener;
    }

    public void setOnClassPartyTeacherItemClickListener(OnClassPartyTeacherItemClickListener onClassPartyTeacherItemClickListener){
        this.onClassPartyTeacherItemClickListener = onClassPartyTeacherItemClickListener;
    }

    /**
     * If the user type is neither TEACHER nor STUDENT, missonBean stays null, and that null is
     * later passed to missonBtn.initPop.
     */
    private void initData(){
        //初始化排序数据
        studentSortBean = SortMockHelper.studentSortBean();
        workSortBean = SortMockHelper.workSortBean();

        if(UserType.getType(getContext())==UserType.TEACHER) {
            missonBean = SortMockHelper.missonSortBean();
        }else if(UserType.getType(getContext())==UserType.STUDENT){
            missonBean = SortMockHelper.missonStudentSortBean();
        }
    }


    private void initView(){
        // Passing this as the root attaches the inflated children directly to this layout. The two
        // findViewById calls below rely on that.
        LayoutInflater.from(getContext()).inflate(R.layout.statistics_viewpager ,this );

        topLinear = (AutoLinearLayout)findViewById(R.id.statistics_viewpager_top_linear);
        viewPager = (ViewPager)findViewById(R.id.statistics_viewpager_viewpager);
    }


    /**
     * Must run once before any refresh method, since those use classWork and classMisson, which
     * are created here. A second call would append three more buttons and three more pages to the
     * ones already present.
     */
    public void initDataAndShow(Classgrounp classgrounp,
                                ArrayList<WorkStudent> workStudents,
                                ArrayList<Work> works,
                                ArrayList<PartyStudent> partyStudents,
                                ArrayList<Party> partys,
                                StatisticsUserType type){
        //指定当前用户是老师和学生
        StatisticsUserData.setUserType(type);

        // Creating the student tab immediately shows its loading dialog and starts the network
        // load if classgrounp is not null.
        classStudent = new StatisticsClassStudent(getContext(),classgrounp);
        classWork = new StatisticsClassWork(getContext(),workStudents,works);
        classMisson = new StatisticsClassMisson(getContext(),partyStudents,partys);

        studentBtn = classStudent.getStatisticsBtn();
        workBtn = classWork.getStatisticsBtn();
        missonBtn = classMisson.getStatisticsBtn();

        // The pager starts on page 0, so the student button is marked active to match;
        // onPageSelected only runs on later page changes.
        studentBtn.active();

        //设置Btn布局参数
        studentBtn.setLayoutParams(LayoutParamUtil.statisticsParams(getContext()));
        workBtn.setLayoutParams(LayoutParamUtil.statisticsParams(getContext()));
        missonBtn.setLayoutParams(LayoutParamUtil.statisticsParams(getContext()));

        //初始化排序POP
        studentBtn.initPop(studentSortBean);
        workBtn.initPop(workSortBean);
        missonBtn.initPop(missonBean);

        // The buttons are added in the same order as the views below, so each button's position
        // matches the page index its click handler selects.
        topLinear.addView(classStudent.getStatisticsBtn());
        topLinear.addView(classWork.getStatisticsBtn());
        topLinear.addView(classMisson.getStatisticsBtn());

        views.add(classStudent.getClassStudentView());
        views.add(classWork.getClassWorkView());
        views.add(classMisson.getClassMissonView());

        // The adapter is set only after views holds all three pages, because getCount reads
        // views.size().
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        initListener();
    }

    /**
     * Each refresh method forwards to its tab; classWork and classMisson exist only after
     * initDataAndShow.
     */
    public void refreshStudentWorks(ArrayList<WorkStudent> workStudents){
        classWork.refreshStudentWorks(workStudents);
    }

    public void refreshTeacherWorks(ArrayList<Work> works){
        classWork.refreshTeacherWorks(works);
    }

    public void refreshTeacherPartys(ArrayList<Party> partys){
        classMisson.refreshTeacherPartys(partys);
    }

    private void initListener(){
        studentBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem triggers onPageSelected when the page actually changes, which
                // updates the button highlights. The popup opens on every tap, even when the page
                // is already showing.
                viewPager.setCurrentItem(0);
                studentBtn.showStatisPop();
            }
        });

        workBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                workBtn.showStatisPop();
            }
        });


        missonBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
                missonBtn.showStatisPop();
            }
        });

        classStudent.setOnItemClickListener(new StatisticsClassStudent.OnItemClickListener() {
            @Override
            public void onItemClick(ClassStudent classStudent) {
                // The outer listeners are optional: a null check here keeps clicks harmless,
                // whereas the inner listeners are always set by this method.
                if(onClassStudentItemClickListener!=null){
                    onClassStudentItemClickListener.onItemClick(classStudent);
                }
            }
        });

        classWork.setOnItemStudentClickListener(new StatisticsClassWork.OnItemStudentClickListener() {
            @Override
            public void onItemClick(WorkStudent workStudent) {
                if(onClassWorkStudentItemClickListener!=null){
                    onClassWorkStudentItemClickListener.onItemClick(workStudent);
                }
            }
        });


        classWork.setOnItemTeacherClickListener(new StatisticsClassWork.OnItemTeacherClickListener() {
            @Override
            public void onItemClick(Work work) {
                if(onClassWorkTeacherItemClickListener!=null){
                    onClassWorkTeacherItemClickListener.onItemClick(work);
                }
            }
        });


        classMisson.setOnItemPartyStudentClickListener(new StatisticsClassMisson.OnItemPartyStudentClickListener() {
            @Override
            public void onItemClick(PartyStudent partyStudent) {
                 if(onClassPartyStudentItemClickListener!=null){
                     onClassPartyStudentItemClickListener.onItemClick(partyStudent);
                 }
            }
        });

        classMisson.setOnItemPartyTeacherClickListner(new StatisticsClassMisson.OnItemPartyTeacherClickListner() {
            @Override
            public void onItemClick(Party party) {
                if(onClassPartyTeacherItemClickListener!=null){
                    onClassPartyTeacherItemClickListener.onItemClick(party);
                }
            }
        });
    }

    public interface OnClassStudentItemClickListener{
        void onItemClick(ClassStudent classStudent);
    }

    public interface OnClassWorkStudentItemClickListener{
        void onItemClick(WorkStudent workStudent);
    }

    public interface OnClassWorkTeacherItemClickListener{
        void onItemClick(Work work);
    }

    public interface OnClassPartyStudentItemClickListener{
        void onItemClick(PartyStudent partyStudent);
    }

    public interface OnClassPartyTeacherItemClickListener{
        void onItemClick(Party party);
    }

    /**
     * The pager reuses the same three View objects. instantiateItem attaches the view and returns
     * it as the page key, so isViewFromObject can compare by identity. destroyItem detaches the
     * view but leaves it in views, so it can be attached again later.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
           container.removeView(views.get(position));
        }
    };

    /**
     * Only onPageSelected does any work; the scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps exactly one button active. For example, moving from page 0 to page 1
            // deactivates the student button, activates the work button, and leaves the misson
            // button inactive. Positions outside 0 to 2 change nothing.
            if(position==0){
                classStudent.getStatisticsBtn().active();
                classWork.getStatisticsBtn().unActive();
                classMisson.getStatisticsBtn().unActive();
            }else if(position==1){
                classStudent.getStatisticsBtn().unActive();
                classWork.getStatisticsBtn().active();
                classMisson.getStatisticsBtn().unActive();
            }else if(position==2){
                classStudent.getStatisticsBtn().unActive();
                classWork.getStatisticsBtn().unActive();
                classMisson.getStatisticsBtn().active();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
}
