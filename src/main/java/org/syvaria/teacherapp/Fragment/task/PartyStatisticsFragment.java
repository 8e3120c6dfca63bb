/*
 * Shows a reading group's summary, its student list and a line chart of per-day student counts,
 * and lets the user narrow the chart to a picked date range. onCreateView runs in a fixed order:
 * arguments first, then drawables, views, pickers and the sort popup, then data into the views,
 * and listeners last because they use the popup and pickers. The student list arrives
 * asynchronously and is sorted in place, and the sort popup and item clicks use that same list.
 * Accepted date picks filter a copy of partyDays and redraw the chart and the day count.
 */
package org.syvaria.teacherapp.Fragment.task;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.util.SortUtil;
import com.syvaria.tasklibrary.adapter.TaskStatisticsStudentAdapter;
import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.util.TaskSort;
import com.syvaria.tasklibrary.util.share.PartyShareUtil;
import com.syvaria.tasklibrary.view.remind.PartyRemindDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.syvaria.teacherapp.Activity.task.PartyStudentInfoActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Speech;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyDay;
import privanor.Bean.party.Readparty;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Bean.sort.SortType;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.Util.data.GsonResolver;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;
import privanor.Util.view.ViewUtil;
import privanor.customview.sort.SortPop;
import privanor.customview.time.MyTimePickerView;

/**
 * desc: 读书会学生达标情况
 * <p/>
 * 包含的内容:参加读书会的学生列表
 * <p/>
 * 日历读书统计折线图
 * <p/>
 *
 * @see #getInstance(Party, ArrayList)
 * @see #getScrollableView()
 * @see #onListSuccess(ArrayList)
 * @see #showStatisticsView(ArrayList)
 */
public class PartyStatisticsFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    @Bind(R.id.iv_chevron)
    ImageView ivChevron;
    @Bind(R.id.tv_party_title)
    TextView tvPartyTitle;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_daka_num)
    TextView tvDakaNum;
    @Bind(R.id.tv_read_num)
    TextView tvReadNum;
    @Bind(R.id.fl_container)
    AutoFrameLayout flContainer;
    @Bind(R.id.ll_num_container)
    AutoLinearLayout llNumContainer;
    @Bind(R.id.lv_student)
    ListView lvStudent;
    @Bind(R.id.ll_student)
    AutoLinearLayout llStudent;
    @Bind(R.id.tv_join_num)
    TextView tvJoinNum;
    @Bind(R.id.tv_sum_day_num)
    TextView tvSumDayNum;
    @Bind(R.id.linechart)
    LineChart linechart;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.scrolllablelayout)
    ScrollableLayout scrollableLayout;
    private Readparty party;
    /**
     * Student list from the request, replaced in onListSuccess, sorted in place by the sort popup
     * and indexed by list click position.
     */
    private ArrayList<ReadpartyStudent> readpartyStudents = new ArrayList<>();
    /**
     * Full day list from the arguments. It is never filtered itself; getSelectPartyDays works on a
     * copy.
     */
    private ArrayList<PartyDay> partyDays = new ArrayList<>();
    private int partyid;
    private SortPop sortPop;
    private TaskStatisticsStudentAdapter adapter;
    /**
     * Drawable resource ids swapped on ivChevron while the sort popup is open (up) or closed
     * (down).
     */
    private int chevronDown;
    private int chevronUp;
    /**
     * Backgrounds for llStudent: the top-rounded one while the popup hangs below it, the fully
     * rounded one otherwise.
     */
    private Drawable llActiveBg;
    private Drawable llInActiveBg;
    /**
     * X-axis labels. The same list instance is held by MyXAxisValueFormatter, so
     * showStatisticsView clears and refills it instead of replacing it, and a chart refresh picks
     * up the new labels without a new formatter.
     */
    private ArrayList<String> dates = new ArrayList<>();
    private MyTimePickerView startPickview;
    private MyTimePickerView endPickView;
    /**
     * Last accepted start pick. Null means no pick yet, and the party start is used instead.
     */
    private Date startPickDate;
    /**
     * Tell showSelectDayStatisticsView which of the two picks to update.
     */
    private static final int START_PICKER = 1;
    private static final int END_PIECKER = 2;
    /**
     * Popup width passed to SortPop.
     */
    private static final int WIDTH = 560;
    /**
     * Last accepted end pick. Null means the party end is used instead.
     */
    private Date endPickDate;

    /**
     * The only place the arguments read by initData are set; both values travel through the Bundle
     * as Serializable.
     */
    public static PartyStatisticsFragment getInstance(Party party, ArrayList<PartyDay> partyDays) {
        PartyStatisticsFragment fragment = new PartyStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("party", party);
        bundle.putSerializable("party_days", partyDays);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_statistcs, container, false);
        ButterKnife.bind(this, view);
        // initData must run first because setDataToView and the listeners read party. initView
        // builds sortPop and the pickers that initListener registers on, so initListener stays
        // last.
        initData();
        initDrawable();
        initView();
        setDataToView();
        initListener();
        return view;
    }

    @Override
    protected void initData() {
        // The argument is cast to Readparty, so getInstance must be given a Readparty or this line
        // throws ClassCastException.
        party = (Readparty) getArguments().getSerializable("party");
        partyDays = (ArrayList<PartyDay>) getArguments().getSerializable("party_days");
        partyid = party.getId();
    }

    /**
     * Ids for setImageResource and Drawables for setBackground are built once, so the popup show
     * and dismiss handlers only swap them.
     */
    private void initDrawable() {
        chevronDown = R.drawable.double_chevron_down_black;
        chevronUp = R.drawable.double_chevron_up_black;
        llActiveBg = getResources().getDrawable(R.drawable.stroke_red_solid_white_corner_m_top);
        llInActiveBg = getResources().getDrawable(R.drawable.stroke_red_solid_white_corner_m);
    }

    @Override
    protected void initView() {

        ViewGroup.LayoutParams layoutParams = flContainer.getLayoutParams();
        // Container height comes from ViewUtil's screen adaptation of 428 units and is set before
        // any chart data is drawn.
        layoutParams.height = new ViewUtil(getContext()).getHeightAdaptation(428);
        flContainer.setLayoutParams(layoutParams);

        initPop();
        // Both pickers allow dates from the previous calendar year through the current one. The
        // party range and today are enforced later, in isPickViewDateValidate.
        Calendar calendar = Calendar.getInstance();
        int startYear = calendar.get(Calendar.YEAR) - 1;
        int endYear = calendar.get(Calendar.YEAR);
        startPickview = new MyTimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY, startYear, endYear);
        endPickView = new MyTimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY, startYear, endYear);
    }

    private void initPop() {
        ArrayList<SortType> sortTypes = SortUtil.getTaskSort();
        sortPop = new SortPop(getContext(), WIDTH);
        // The popup is filled with the task sort types once here; it is only shown on llStudent
        // clicks.
        sortPop.setDataAndShow(sortTypes);
        sortPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroke_red_solid_white_corner_m_bottom));
    }

    private void setDataToView() {
        tvPartyTitle.setText(party.getSubject());
        tvStartTime.setText(DateFormat.yearMonthDaySlash(party.getStartTime()));
        tvEndTime.setText(DateFormat.yearMonthDaySlash(party.getEndTime()));
        tvDakaNum.setText(String.valueOf(party.getAvgDakaNum()));
        tvReadNum.setText(String.valueOf(party.getAvgBookNum()));
        // Starts the asynchronous list request; the list and join count are filled in later by
        // onListSuccess.
        showStudentListView();
        showOrHideStatisticsView();
        //统计时间
        showTvSumNum();
    }

    private void showTvSumNum() {
        try {
            Date first = DateFormat.long2Date_yearMonDay(party.getStartTime());
            Date end = DateFormat.long2Date_yearMonDay(party.getEndTime());
            // The count includes both ends: one is added to the helper's difference, so a same-day
            // party shows 1 when the helper returns 0. A failure is only logged and leaves the
            // text unchanged.
            int dayNum = DateFormat.differentDaysByMillisecond(first, end);
            dayNum++;
            tvSumDayNum.setText(String.valueOf(dayNum));
        } catch (Exception e) {
            LogUtil.log(Speech.methodCatchException("showTvSumNum"));
        }

    }

    private void showOrHideStatisticsView() {
        // A party that has not started yet gets its chart and number row hidden. Otherwise the
        // chart is drawn from the full day list.
        if (party.getStartTime() > System.currentTimeMillis()) {
            hideStatisticsView();
        } else {
            showStatisticsView(partyDays);
        }
    }

    /**
     * 作用:显示读书会统计图
     *
     * @param partyDays 活动期间的读书信息
     */
    private void showStatisticsView(ArrayList<PartyDay> partyDays) {
        try {
            // The list is cleared rather than reassigned because the axis formatter holds this
            // instance.
            if (dates != null && dates.size() > 0) {
                dates.clear();
            }
            ArrayList<Entry> values = new ArrayList<>();
            // With no days, six placeholder labels from today onward and six zero entries at x
            // 0..5 keep the chart at a fixed width.
            if (partyDays == null || partyDays.size() == 0) {
                dates.addAll(getLackDaysByNowDays(0));
                values.addAll(getLackEntriesByNowEntries(0));
            } else {
                for (int i = 0; i < partyDays.size(); i++) {
                    // The label is characters 5 through 9 of the day string (for a yyyy-MM-dd day,
                    // that is MM-dd). x is the list index and y is the student count.
                    String date = partyDays.get(i).getDay().substring(5, 10);
                    dates.add(date);
                    float val = partyDays.get(i).getStudentnum();
                    values.add(new Entry(i, val));
                }
                // Fewer than six days are padded up to six. For example, 4 days give x 0..3 from
                // data, plus two dates after today and zero entries at x 4 and 5.
                if (dates.size() < 6) {
                    dates.addAll(getLackDaysByNowDays(partyDays.size()));
                    values.addAll(getLackEntriesByNowEntries(partyDays.size()));
                }
            }

            YAxis leftAxis = linechart.getAxisLeft();
            leftAxis.setDrawLabels(true);
            // The top of the left axis is getYMax's rounded-up maximum of the days passed in, so a
            // filtered range rescales the axis.
            leftAxis.setAxisMaximum(getYMax(partyDays));
            leftAxis.setAxisMinimum(0f);


            YAxis rightAxis = linechart.getAxisRight();
            rightAxis.setDrawLabels(false);
            rightAxis.setDrawGridLines(false);
            // Vertical zoom is off so the fixed 0..max range holds.
            linechart.setScaleYEnabled(false);
            // The first draw creates the data set, formatter and styling. Later calls from a date
            // pick only swap the entry values into the existing set, and the x labels change
            // through the shared dates list.
            if (linechart.getData() != null && linechart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) linechart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                linechart.getData().notifyDataChanged();
                linechart.notifyDataSetChanged();
                linechart.invalidate();
            } else {

                linechart.getDescription().setEnabled(false);

                XAxis xAxis = linechart.getXAxis();

                xAxis.setGranularity(1f); // only intervals of 1 day
                // The formatter maps each x index to the label at that position in dates.
                xAxis.setValueFormatter(new MyXAxisValueFormatter(dates));

                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values, "打卡人数(人)");
                set1.setValueTextSize(10f);

                // create a data object with the datasets
                ArrayList<ILineDataSet> sets = new ArrayList<>();
                sets.add(set1);
                set1.setColor(getContext().getResources().getColor(R.color.pink_red));
                LineData data = new LineData(sets);
                // set data
                linechart.setData(data);
                // Counts are stored as floats, so point labels are printed as whole numbers.
                linechart.getData().setValueFormatter(new IntegerValueFormatter());

            }
        } catch (Exception e) {
            // Any exception leaves the chart as it was and is only logged.
            LogUtil.log(Speech.methodCatchException("showStatisticsView"));
        }
    }

    /**
     * Turns an x-axis value into a date label by using it as an index into the given list.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private ArrayList<String> mValues;

        public MyXAxisValueFormatter(ArrayList<String> values) {
            mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            int intValue = (int) value;

            // Values past the end are clamped to the last label; for example, 6.0 with six labels
            // maps to index 5.
            if (intValue >= mValues.size()) {
                intValue = mValues.size() - 1;
            }
            return mValues.get(intValue);
        }
    }

    /**
     * 根据传入的时间数据个数返回补足6天所缺的日期
     */
    private ArrayList<String> getLackDaysByNowDays(int partyDaySize) {
        // Returns null instead of throwing if building the labels fails.
        ArrayList<String> lackDays = null;
        try {
            lackDays = new ArrayList<>();
            // With no data, the six labels are today and the next five days. Calendar is lenient
            // by default, so a day past the end of the month rolls into the next month.
            if (partyDaySize == 0) {
                for (int i = 0; i < 6; i++) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i);
                    long time = calendar.getTimeInMillis();
                    lackDays.add(DateFormat.yearMonthDay(time).substring(5, 10));
                }
            } else {
                // With some data, the labels start tomorrow: size 4 gives two labels, for today
                // plus 1 and today plus 2. These dates are relative to the current day, not to the
                // party's days.
                for (int i = 0; i < 6 - partyDaySize; i++) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i + 1);
                    long time = calendar.getTimeInMillis();
                    lackDays.add(DateFormat.yearMonthDay(time).substring(5, 10));
                }
            }
        } catch (Exception e) {
            LogUtil.log(Speech.methodCatchException("getLackDaysByNowDays"));
            lackDays = null;
        }

        return lackDays;
    }

    /**
     * 根据传入的Entries个数返回补足6个所缺的Entries
     */
    private ArrayList<Entry> getLackEntriesByNowEntries(int partyDaySize) {
        ArrayList<Entry> lackEntries = null;
        try {
            lackEntries = new ArrayList<>();
            // Entries continue the x indices after the real ones, all with y 0. Size 4 yields
            // (4,0) and (5,0); size 6 or more yields none.
            for (int i = partyDaySize; i < 6; i++) {
                Entry entry = new Entry(i, 0);
                lackEntries.add(entry);
            }

        } catch (Exception e) {
            LogUtil.log(Speech.methodCatchException("getLackEntriesByNowEntries"));
            lackEntries = null;
        }
        return lackEntries;
    }

    /**
     * Y轴最大值
     */
    private int getYMax(ArrayList<PartyDay> partyDays) {
        int max;
        // Empty input or an all-zero maximum gives 10. Otherwise the largest student count is
        // rounded up to the next multiple of 10: 23 has remainder 3 and becomes 30, while 40 stays
        // 40.
        if (partyDays == null || partyDays.size() == 0) {
            max = 10;
        } else {
            max = 0;
            for (PartyDay partyDay : partyDays) {
                if (partyDay.getStudentnum() > max) {
                    max = partyDay.getStudentnum();
                }
            }
            if (max == 0) {
                max = 10;
            } else {

                int mod = max % 10;
                if (mod != 0) {
                    max = max + (10 - mod);
                }
            }
        }
        return max;
    }

    /**
     * 作用:隐藏统计图相关view
     */
    private void hideStatisticsView() {
        // Hides both the chart container and the number row.
        flContainer.setVisibility(View.GONE);
        llNumContainer.setVisibility(View.GONE);
    }


    private void showStudentListView() {
        // The request uses the session key from DataFactory and the party id. onListSuccess moves
        // the update onto the UI thread through runOnUiThreadIfAttached.
        TaskNetConnect.getPartyStudentList(DataFactory.getInstance().getKey(), party.getId(), new GsonResolver.OnArrayListListener() {
            @Override
            public void success(ArrayList list) {
                onListSuccess(list);
            }
        });

    }

    /**
     * @see #showStudentListView()
     */
    private void onListSuccess(final ArrayList<ReadpartyStudent> readpartyStudents) {
        runOnUiThreadIfAttached(new Runnable() {
            @Override
            public void run() {
                // The lvStudent check covers views already cleared by ButterKnife.unbind in
                // onDestroyView.
                if (readpartyStudents != null && lvStudent != null) {

                    //按照默认(参加读书会的)的类型排序
                    TaskSort.sortReadPartyStudentByType(SortType.PARTY_IS_JOIN, readpartyStudents);
                    //显示学生参加读书会的人数
                    showJoinNum(getStudentJoinNum(readpartyStudents));
                    // The list is sorted by join state before it is stored. The field is replaced
                    // so the popup sort and item clicks use this list.
                    PartyStatisticsFragment.this.readpartyStudents = readpartyStudents;
                    // The adapter is created on the first result and given the field's list; later
                    // results only call notifyDataSetChanged.
                    if (lvStudent.getAdapter() == null) {
                        adapter = new TaskStatisticsStudentAdapter(getContext(), PartyStatisticsFragment.this.readpartyStudents);
                        lvStudent.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Counts students whose getIsJoin() is exactly 1; any other value counts as not joined, and an
     * empty list gives 0.
     */
    private int getStudentJoinNum(ArrayList<ReadpartyStudent> readpartyStudents) {
        int joinNum = 0;
        for (ReadpartyStudent readpartyStudent : readpartyStudents) {
            int isJoin = readpartyStudent.getIsJoin();
            if (isJoin == 1) {
                joinNum++;
            }
        }
        return joinNum;
    }

    private void showJoinNum(int num) {
        tvJoinNum.setText(String.valueOf(num));
    }

    @Override
    protected void initListener() {
        // Opening the popup flips the chevron up and switches llStudent to the top-rounded
        // background so it joins the popup below it. onDismiss reverts both, including dismissals
        // that follow a sort pick.
        llStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivChevron.setImageResource(chevronUp);
                llStudent.setBackground(llActiveBg);
                sortPop.showAsDropDown(llStudent);
            }
        });
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivChevron.setImageResource(chevronDown);
                llStudent.setBackground(llInActiveBg);

            }
        });
        sortPop.setOnSortItemClickListener(new SortPop.OnSortItemClickListener() {
            @Override
            public void onSortItemClick(SortType type) {
                // Sorts readpartyStudents in place. The adapter is null until the first list
                // arrives; before that, only the field list is reordered.
                TaskSort.sortReadPartyStudentByType(type, readpartyStudents);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                sortPop.dismiss();
            }
        });
        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as an index into readpartyStudents. Joined students (isJoin
                // 1) open their detail screen; the others get the remind dialog for this party and
                // student.
                ReadpartyStudent readpartyStudent = readpartyStudents.get(position);
                int studentid = readpartyStudent.getStudent().getId();
                int isJoin = readpartyStudent.getIsJoin();
                if (isJoin == 1) {
                    //进入学生读书会
                    PartyStudentInfoActivity.actionStart(getContext(), readpartyStudent, partyid, party);
                } else {
                    PartyRemindDialog.showHintDialog(getContext(), DataFactory.getInstance().getKey(), partyid, studentid);
                }
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is built from the party subject; the message and image link are fixed.
                String title = PartyShareUtil.myOrgPartyBillboard(party.getSubject());
                String msg = "快来围观我的班群在#裤兜语文#的读书统计，效果超级棒！一起来加入吧！";
                new ShareUtil().shareActivity(getActivity(), title, msg, "http://files.example/resource/readparty.jpg");

            }
        });
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPickview.show();
            }
        });
        startPickview.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Both pickers share showSelectDayStatisticsView. The constant says which pick to
                // change, and the TextView says which label to update on success.
                showSelectDayStatisticsView(START_PICKER, date, tvStartTime);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endPickView.show();
            }
        });
        endPickView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                showSelectDayStatisticsView(END_PIECKER, date, tvEndTime);
            }
        });
    }

    /**
     * Checks a picked date in three steps and undoes the pick if any step fails. The start must
     * not be after the end; the date must not be after today and must lie in the party range; and
     * the filtered range must hold at least six days. Only then do the chart, the label and the
     * day count change.
     */
    private void showSelectDayStatisticsView(int type, Date date, TextView tv) {

        // The pick is stored before the checks and put back if it is rejected, so only accepted
        // dates take part in later order checks and filtering.
        Date oldStartPickDate = startPickDate;
        Date oldEndPickDate = endPickDate;
        if (type == START_PICKER) {
            startPickDate = date;
        } else if (type == END_PIECKER) {
            endPickDate = date;
        }
        //开始日期晚于结束日期时不允许
        if (!isStartPickerBeforeEndPicker()) {
            startPickDate = oldStartPickDate;
            endPickDate = oldEndPickDate;
            return;
        } else {
            //选择的日期是否在选定的时间段内，是否大于今天
            if (!isPickViewDateValidate(date)) {
                //不满足要求
                startPickDate = oldStartPickDate;
                endPickDate = oldEndPickDate;
                return;
            } else {
                ArrayList<PartyDay> partyDays = getSelectPartyDays();
                // More than 5 means at least six days, so showStatisticsView needs no padding for
                // a picked range. A range holding 5 days is rejected with a toast.
                if (partyDays.size() > 5) {
                    //符合要求,显示新的统计视图
                    showStatisticsView(partyDays);
                    //显示所选日期
                    tv.setText(DateFormat.yearMonthDaySlash(date.getTime()));
                    //计算总数
                    refreshTvInterval();
                } else {
                    //显示填写错误
                    startPickDate = oldStartPickDate;
                    endPickDate = oldEndPickDate;
                    Toastu.show(getContext(), "请调整起止日期的时间间隔在5天以上");
                }
            }
        }
    }

    /**
     * Inclusive day count for the current range. Each end is the accepted pick if there is one,
     * otherwise the party's own start or end, reduced to its date through the yearMonthDay string.
     * Failures are logged and the old count stays.
     */
    private void refreshTvInterval() {
        try {
            String startString = DateFormat.yearMonthDay(party.getStartTime());
            String endString = DateFormat.yearMonthDay(party.getEndTime());
            Date tempStart;
            Date tempEnd;
            //选择的日期为空
            if (startPickDate == null) {
                tempStart = DateFormat.string2date(startString);
            } else {
                tempStart = startPickDate;
            }
            if (endPickDate == null) {
                tempEnd = DateFormat.string2date(endString);
            } else {
                tempEnd = endPickDate;
            }
            int days = DateFormat.differentDaysByMillisecond(tempStart, tempEnd) + 1;
            tvSumDayNum.setText(String.valueOf(days));
        } catch (Exception e) {
            LogUtil.log("refreshTvInterval");
        }
    }

    /**
     * Rejects, with a toast, a date later than today (compared by year, month and day) or outside
     * the party's start and end dates. The range check works on date strings from yearMonthDay.
     */
    private boolean isPickViewDateValidate(Date date) {
        boolean result = false;
        String partyStartString = DateFormat.yearMonthDay(party.getStartTime());
        String partyEndString = DateFormat.yearMonthDay(party.getEndTime());
        String selectDateString = DateFormat.yearMonthDay(date.getTime());
        Date today = new Date();
        if (DateFormat.compareYearMonthDay(date, today) > 0) {
            Toastu.show(getContext(), "所选日期大于今天，没有统计数据哦");
        } else {
            boolean isInterval = DateFormat.isInTimeInterval(partyStartString, partyEndString, selectDateString);
            if (!isInterval) {
                //所选日期不在活动时间内
                Toastu.show(getContext(), "请检查选择的日期是否在活动时间内");
            } else {
                LogUtil.log("时间ok");
                result = true;
            }
        }
        return result;
    }

    /**
     * 作用:开始日期是否不晚于结束日期,未选择时视为满足
     */
    private boolean isStartPickerBeforeEndPicker() {
        // Equal dates pass; only a start strictly later than the end is rejected, with a toast.
        if (startPickDate != null && endPickDate != null) {
            long ts = startPickDate.getTime();
            long te = endPickDate.getTime();
            if (ts > te) {
                Toastu.show(getContext(), "开始时间不能早于结束时间");
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 按所选起止日期筛选活动日数据
     */
    private ArrayList<PartyDay> getSelectPartyDays() {

        ArrayList<PartyDay> tempData = new ArrayList<>();
        // Works on a copy so partyDays keeps every day for later picks in either direction.
        tempData.addAll(partyDays);
        if (startPickDate != null) {
            String startDateString = DateFormat.yearMonthDay(startPickDate.getTime());
            // The pick goes through its yearMonthDay string into string2Long, the same conversion
            // used for each day's string, so both sides are compared in the same form.
            long startDateLong = DateFormat.string2Long(startDateString);

            Iterator<PartyDay> iterator = tempData.iterator();
            while (iterator.hasNext()) {
                PartyDay partyDay = iterator.next();
                long partydayLong = DateFormat.string2Long(partyDay.getDay());
                // Days before the start are dropped; a day equal to the start stays.
                if (partydayLong < startDateLong) {
                    iterator.remove();
                }
            }
        }
        if (endPickDate != null) {
            String endDateString = DateFormat.yearMonthDay(endPickDate.getTime());
            long endDateLong = DateFormat.string2Long(endDateString);
            Iterator<PartyDay> iterator = tempData.iterator();
            while (iterator.hasNext()) {
                PartyDay partyDay = iterator.next();
                long partydayLong = DateFormat.string2Long(partyDay.getDay());
                // Days after the end are dropped; a day equal to the end stays.
                if (partydayLong > endDateLong) {
                    iterator.remove();
                }
            }
        }
        return tempData;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields through the generated unbind, which is why onListSuccess
        // checks lvStudent for null.
        ButterKnife.unbind(this);
    }

    /**
     * Formats chart point values with no decimal digits and grouped thousands; for example, 1234.0
     * becomes 1,234 in a locale that uses commas.
     */
    class IntegerValueFormatter implements IValueFormatter {

        private DecimalFormat mFormat;

        public IntegerValueFormatter() {
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value);
        }
    }

    /**
     * Hands the student list to the ScrollableLayout container as its inner scrolling view.
     */
    @Override
    public View getScrollableView() {
        return lvStudent;
    }
}
