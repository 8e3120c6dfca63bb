/*
 * Shows one student's record within a reading party: a profile with counters, a calendar of the
 * days that have records, and task cards for a chosen day. onCreate reads the student, the party
 * id and the Party from the Intent, then setDataToView starts a chain of two network calls. The
 * getPartyTypeStudent success handler starts getPartyStudentRecordList and fills the profile, and
 * each result is moved onto the UI thread. The records fill readpartyRecords and dates, which
 * later serve calendar cell clicks received through an EventBus @Subscribe method and the
 * go-to-today button. The loading dialog shown before the first call is dismissed only in the
 * records callback.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.activity.ReadBookStatisticsActivity;
import com.syvaria.tasklibrary.activity.ReadpartyRankActivity;
import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.view.taskcards.TaskCardsContainerView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Student;
import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyTypeStudent;
import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Event.calendar.CellClickEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.data.DateFormat;
import privanor.Util.data.GsonResolver;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;
import privanor.customview.CalendarPagerView;
import privanor.customview.LevelYellowTextwhite;

public class PartyStudentInfoActivity extends BaseActivity {
    @Bind(R.id.top_title_text_title_text)
    TextView tvTopTitle;
    @Bind(R.id.calendar_pager)
    CalendarPagerView calendarPager;
    @Bind(R.id.tv_go_today)
    TextView tvGoToday;
    @Bind(R.id.tc_container)
    TaskCardsContainerView tcContainer;
    @Bind(R.id.ll_read_book_statistics)
    AutoLinearLayout llReadBookStatistics;
    @Bind(R.id.ll_rank)
    AutoLinearLayout llRank;
    @Bind(R.id.sdv_photo)
    SimpleDraweeView sdvPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ly_student)
    LevelYellowTextwhite lyStudent;
    @Bind(R.id.tv_daka_num)
    TextView tvDakaNum;
    @Bind(R.id.tv_zan_num)
    TextView tvZanNum;
    @Bind(R.id.tv_read_num)
    TextView tvReadNum;
    @Bind(R.id.tv_invite_num)
    TextView tvInviteNum;
    /**
     * This is the Intent extra. Its counters fill the four number views, and when it is null,
     * setDataToView makes no request.
     */
    private ReadpartyStudent partyStudent;
    private int studentid;
    private int partyid;
    private PartyTypeStudent partyTypeStudent;
    /**
     * Starts empty, so showCalendarView and showInDate can loop over it before any records arrive.
     */
    private ArrayList<ReadpartyRecord> readpartyRecords = new ArrayList<>();
    /**
     * The last element of the latest non-empty fetch. It is the default record the cards show.
     */
    private ReadpartyRecord readpartyRecord;
    /**
     * Holds one year-month-day string per record, in list order, or today's date when there are
     * none. isInDate uses the first and last entries as range bounds, and getLastDayString reads
     * the last one.
     */
    protected ArrayList<String> dates = new ArrayList<>();
    private ReadBook readBook;
    private Student student;
    private Party party;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_student_info);
        ButterKnife.bind(this);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, ReadpartyStudent partyStudent,int partyid, Party party){
        Intent intent = new Intent(context, PartyStudentInfoActivity.class);
        intent.putExtra("read_party_student",partyStudent);
        intent.putExtra("partyid",partyid);
        intent.putExtra("party",party);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A missing student extra makes getStudent throw, and the exception is swallowed.
        // studentid and partyid then stay 0 and party stays null.
        try {
            partyStudent = (ReadpartyStudent) getIntent().getSerializableExtra("read_party_student");
            student = partyStudent.getStudent();
            studentid = student.getId();
             // Defaults to 0 when the extra is absent.
             partyid = getIntent().getIntExtra("partyid",0);
            party = (Party) getIntent().getSerializableExtra("party");
        }catch (Exception e){

        }
    }

    @Override
    protected void initView() {

    }

    private void setDataToView(){
        tvTopTitle.setText("学生信息(本期)");
        // The dialog is shown only when a request will follow, because only the records callback
        // dismisses it.
        if (partyStudent!=null) {
            loadingDialog.show();
            showCalendarAndCardsView();
        }
    }

    private void showCalendarAndCardsView() {
        // The records request starts only from this success handler, so partyTypeStudent is
        // assigned before showCardsView passes it to the card container.
        TaskNetConnect.getPartyTypeStudent(DataFactory.getInstance().getKey(), "read", studentid, new GsonResolver.OnObjectListener() {
            @Override
            public void success(Object o) {
                partyTypeStudent = (PartyTypeStudent) o;
                getPartyStudentRecords();
                showStudentInfoView(partyTypeStudent);
            }
        });
    }

    private void showStudentInfoView(final PartyTypeStudent partyTypeStudent) {
        // Views are touched only inside runOnUiThread, which runs the block on the main thread
        // whatever thread the callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Student student = partyTypeStudent.getStudent();
                User user = student.getUser();

                sdvPhoto.setImageURI(Uri.parse(user.getPhotoUrl()));
                tvName.setText(student.getRealname());
                // The four counters come from the partyStudent extra. Only the photo, name and
                // level come from the fetched PartyTypeStudent.
                tvDakaNum.setText(String.valueOf(partyStudent.getDakanum()));
                tvZanNum.setText(String.valueOf(partyStudent.getZannum()));
                tvReadNum.setText(String.valueOf(partyStudent.getBooknum()));
                tvInviteNum.setText(String.valueOf(partyStudent.getInvitenum()));

                lyStudent.init(student.getLevelNum());
            }
        });
    }

    /**
     * 获取活动内的学生打卡记录
     */
    private void getPartyStudentRecords() {
        TaskNetConnect.getPartyStudentRecordList(DataFactory.getInstance().getKey(), partyid, studentid,new GsonResolver.OnArrayListListener(){
            @Override
            public void success(ArrayList list) {
               // The raw ArrayList from the listener is passed on as ArrayList<ReadpartyRecord>
               // without any element check.
               onReadpartyRecordsSuccess(list);
            }
        });
    }

    private void onReadpartyRecordsSuccess(final ArrayList<ReadpartyRecord> records) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result leaves readpartyRecords empty and readpartyRecord null,
                // so the calendar falls back to today and the cards get a null record.
                if (records != null && records.size() > 0) {
                    readpartyRecords.clear();
                    readpartyRecords.addAll(records);
                    readpartyRecord = records.get(records.size() - 1);
                }
                showCalendarView();
                showCardsView(readpartyRecord, readpartyRecords);
                loadingDialog.miss();
            }
        });
    }

    /**
     * Example: with no records, dates becomes [today], so isInDate takes its single-entry branch.
     * Two records created on one day add two identical strings.
     */
    protected void showCalendarView() {
        if (readpartyRecords == null || readpartyRecords.size() == 0) {
            String date = DateFormat.yearMonthDay(System.currentTimeMillis());
            dates.add(date);
        }else {
            for (ReadpartyRecord readpartyRecord : readpartyRecords) {
                String date = DateFormat.yearMonthDay(readpartyRecord.getCreateTime());
                dates.add(date);
            }
        }
        calendarPager.initDataAndShow(dates);
    }

    private void showCardsView(ReadpartyRecord readpartyRecord, ArrayList<ReadpartyRecord> readpartyRecords) {
        try {
            // With a null record, readBook keeps whatever value it had before.
            if (readpartyRecord !=null) {
                readBook = readpartyRecord.getReadBook();
            }
            // Any exception thrown by the card container is caught and only logged, so the rest of
            // the screen still shows.
            tcContainer.setDataAndShow(readpartyRecord, partyStudent, readBook, 0, partyTypeStudent, readpartyRecords, party, DataFactory.getInstance().getKey(), student);
        }catch (Exception e){
            LogUtil.log("showCardsAndProgressView异常");
        }
    }

    @Override
    protected void initListener() {
        // All three listeners are registered only inside this check on tvGoToday.
        if (tvGoToday != null) {
            tvGoToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getLastDayString throws while dates is still empty, and the catch below
                        // swallows it, so the click does nothing.
                        String lastDay = getLastDayString();
                        String date = DateFormat.yearMonthDayByDate(new Date());
                        // Both strings come from DateFormat's year-month-day formatting. The jump
                        // is allowed only when the last entry in dates equals today's date;
                        // otherwise a toast is shown.
                        if (lastDay.equals(date)) {
                            showInDate(new Date());
                            calendarPager.activeToday();
                            tvGoToday.setVisibility(View.GONE);
                        } else {
                            Toastu.show(PartyStudentInfoActivity.this,"活动已过期");
                        }
                    }catch (Exception e){

                    }
                }
            });
            llReadBookStatistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadBookStatisticsActivity.actionStart(PartyStudentInfoActivity.this,partyStudent, DataFactory.getInstance().getKey(),studentid,partyid);
                }
            });
            llRank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the student extra there is nothing to rank, so the click is ignored.
                    if (partyStudent == null) {
                        return;
                    }
                    Student student = partyStudent.getStudent();
                    ReadpartyRankActivity.actionStart(PartyStudentInfoActivity.this,party, student);
                }
            });
        }
    }

    private String getLastDayString() {
        // Reads the last appended date, which is the last record's day in list order.
        return dates.get(dates.size() - 1);
    }

    @Subscribe
    public void onCellClickEvent(CellClickEvent cellClickEvent){
        // The event is broadcast, so only clicks whose context is this activity are handled.
        if (cellClickEvent.getContext()==this) {
            Date date = cellClickEvent.getDate();
            if (isInDate(date)) {
                ifShowTvGoToday(date);
                showInDate(date);
            }else {
                showNotInDate(date);
            }
        }
    }

    protected boolean isInDate(Date date) {
        // With one entry, the clicked Date must equal the parsed entry exactly. With several, it
        // must fall between the first and last entries inclusive, compared in milliseconds. The
        // bounds are only correct if the records arrive oldest first.
        if (dates!=null&&dates.size()==1){
            Date first = DateFormat.string2date(dates.get(0));
            boolean equals = first.equals(date);
            if (!equals){
                Toastu.show(this, "选择日期不在当前活动时间内");
                return false;
            }
        }else {
            Date first = DateFormat.string2date(dates.get(0));
            Date last = DateFormat.string2date(dates.get(dates.size()-1));

            if (first.getTime()>date.getTime()||date.getTime()>last.getTime()){
                Toastu.show(this, "选择日期不在当前活动时间内");
                return false;
            }
        }

        return true;
    }

    /**
     * A click outside the range gets only the toast from isInDate.
     */
    protected void showNotInDate(Date date) {

    }

    private void ifShowTvGoToday(Date date) {
        if (tvGoToday != null) {
            // The button is hidden when the chosen day is today and shown on any other day, so the
            // user can jump back.
            if (isToday(date)) {
                tvGoToday.setVisibility(View.GONE);
            } else {
                tvGoToday.setVisibility(View.VISIBLE);
            }
        }
    }
    private boolean isToday(Date date) {
        return DateFormat.isToday(date);
    }

    protected void showInDate(Date date) {

        // Each record created on the clicked day is sent to showCardsView in list order. A day
        // with no record makes no call, so the cards keep their previous content.
        for (ReadpartyRecord readpartyRecord : readpartyRecords) {
            if (DateFormat.yearMonthDay(readpartyRecord.getCreateTime()).equals(DateFormat.yearMonthDayByDate(date))){
                showCardsView(readpartyRecord, readpartyRecords);
            }
        }

    }
}
