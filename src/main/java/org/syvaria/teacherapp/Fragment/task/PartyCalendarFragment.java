/*
 * Shows a reading party's calendar together with the students' records for one day. getInstance
 * packs the party and its days into arguments. onCreateView then reads them, finds the calendar
 * views and shows the calendar. It loads the records of the last party day, or shows a hint when
 * there are none, and wires the rank and share labels. showInDate, overridden from the base
 * fragment, reloads records for a given date through the same path. Records arrive in a callback
 * and are sorted and reduced to one per student on the UI thread before going to the sign view.
 */
package org.syvaria.teacherapp.Fragment.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaria.tasklibrary.activity.ReadpartyRankActivity;
import com.syvaria.tasklibrary.fragment.PartyCalendarBaseFragment;
import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.util.TaskSort;
import com.syvaria.tasklibrary.util.listener.PartyShareDialogListener;

import java.util.ArrayList;
import java.util.Date;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.task.TaskSignPeopleView;

import privanor.Bean.Student;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyDay;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Bean.sort.SortType;
import privanor.Util.data.DateFormat;
import privanor.Util.data.GsonResolver;
import privanor.Util.view.Toastu;
import privanor.customview.CalendarPagerView;

public class PartyCalendarFragment extends PartyCalendarBaseFragment{
    @Bind(R.id.task_sign_people) TaskSignPeopleView taskSignPeople;

    @Bind(R.id.tv_task_rank) TextView tvTaskRank;

    @Bind(R.id.tv_task_share) TextView tvTaskShare;

    private Party party;
    /**
     * Kept as a field so initView can look up the calendar views after onCreateView has inflated
     * them.
     */
    private View view;
    private ArrayList<ReadpartyRecord> readpartyRecords = new ArrayList<>();
    private int calendarBgColor;
    @Nullable@Override public View onCreateView(
        LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The steps below depend on order. initData fills party and partyDays before setDataToView
        // and initListener read them, and initView sets the calendar fields before the calendar is
        // shown.
        view = inflater.inflate(R.layout.fragment_party_calendar, container, false);
        ButterKnife.bind(this, view);
        initColor();
        initData();
        initView();
        setDataToView();
        initListener();
        return view;
    }




    /**
     * Both objects go into the arguments Bundle as Serializable values, so they must be
     * Serializable and survive recreation of the fragment.
     */
    public static PartyCalendarFragment getInstance(Party party, ArrayList<PartyDay> partyDays){
        PartyCalendarFragment partyCalendarFragment = new PartyCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("party",party);
        bundle.putSerializable("party_days",partyDays);
        partyCalendarFragment.setArguments(bundle);
        return partyCalendarFragment;
    }
    private void initColor(){
        calendarBgColor = getResources().getColor(R.color.task_calendar_bg);
    }
    @Override protected void initData() {
        party = (Party) getArguments().getSerializable("party");
        // partyDays is a field of the base fragment and stays null when no list was passed;
        // showSignView treats that case like an empty list.
        partyDays = (ArrayList<PartyDay>) getArguments().getSerializable("party_days");
    }

    @Override protected void initView() {
        // Fills calendar fields declared in the base fragment, which ButterKnife does not bind
        // here, and makes the go-today label visible.
        calendarPager = (CalendarPagerView) view.findViewById(R.id.calendar_pager);
        tvGoToday = (TextView) view.findViewById(R.id.tv_go_today);
        tvGoToday.setVisibility(View.VISIBLE);
    }

    private void setDataToView(){
        showCalendarView();
        showSignView();
    }

    private void showSignView(){
        // A null list and an empty list both show the hint, so getLastPartyDay is reached only
        // when there is at least one day.
        if (partyDays==null||partyDays.size()==0){
            showHintView();
        }else {
            showLastDayView();
        }
    }

    private void showHintView(){
        taskSignPeople.showHintView();
    }

    private void showLastDayView(){
        PartyDay partyDay = getLastPartyDay();
        showTakSignView(partyDay.getDay());
    }

    private void showTakSignView(String day){
        loadingDialog.show();
        // Sends the user key, the party id and the day string. The resulting list goes to
        // onListSuccess, which dismisses the loading dialog shown above.
        TaskNetConnect.getPartyDayRecordList(DataFactory.getInstance().getKey(), party.getId(), day, new GsonResolver.OnArrayListListener() {
            @Override public void success(ArrayList list) {
                onListSuccess(list);
            }
        });
    }

    private void onListSuccess(final ArrayList<ReadpartyRecord> records){
        // The callback may arrive off the UI thread or after the view is gone. The work is posted
        // through runOnUiThreadIfAttached, and it also stops if unbind has already cleared
        // taskSignPeople.
        runOnUiThreadIfAttached(new Runnable() {
            @Override public void run() {
                if (taskSignPeople == null) {
                    return;
                }
                ArrayList<ReadpartyRecord> temp = new ArrayList<>();
                // Sorting a copy leaves the list passed to the callback unchanged.
                ArrayList<ReadpartyRecord> copy = new ArrayList<>();
                copy.addAll(records);
                // The progress sort runs last, so it sets the final order. Records with equal
                // progress keep the create-time order from the first sort only if TaskSort sorts
                // stably.
                TaskSort.sortReadPartyRecord(SortType.RECORD_CREATE_TIME,copy);
                TaskSort.sortReadPartyRecord(SortType.RECORD_PROGRESS,copy);
                // keep only the first record of each student
                ArrayList<Student> students = new ArrayList<>();
                // Because the list is already sorted, each student keeps the first record in that
                // order; a student with records at progress 80 and 40 keeps whichever comes first
                // after sorting. contains compares students with Student's equals and scans the
                // list for every record.
                for (ReadpartyRecord record:copy){
                    Student student = record.getStudent();
                    if (!students.contains(student)){
                        temp.add(record);
                        students.add(student);
                    }
                }
                loadingDialog.miss();
                taskSignPeople.initDataAndShow(temp,party);
            }
        });
    }
    @Override protected void showInDate(Date date) {
        // Turns the date into the day string that showTakSignView sends to the server.
        String day = DateFormat.yearMonthDayByDate(date);
        showTakSignView(day);
    }

    @Override protected void initListener() {
        super.initListener();
        // Built once here, capturing the party, the current user and the activity as they are at
        // this point.
        PartyShareDialogListener partyShareDialogListener = new PartyShareDialogListener(party,DataFactory.getInstance().getUser(),getActivity());
        tvTaskRank.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // An isOpen value of 0 shows a not-yet-open toast. Any other value opens the rank
                // screen for this party.
                if (party.getIsOpen()==0){
                    Toastu.show(getContext(),"活动暂未开启 敬请期待");
                }else {
                    ReadpartyRankActivity.actionStart(getContext(),party);
                }
            }
        });
        tvTaskShare.setOnClickListener(partyShareDialogListener);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
