/*
 * Shows one student's statistics in a reading party: week and term rank, check-in and book counts,
 * and a list of reading records that can be re-sorted and filtered through a filter bar. The
 * summary and the records come from two network calls keyed by key, partyid and studentid, which
 * are taken from the host intent. Records with no progress are dropped, and the rest are copied
 * into four working lists. Sort and filter events arrive as EventBus subscriptions and reorder or
 * narrow those lists. dataInsertAndRefresh then combines them into readpartyRecords, which is both
 * displayed and returned by getReadpartyRecords.
 */
package com.syvaria.tasklibrary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.articlelibrary.event.OkCondition;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.view.sort.PartyStatisticsFilterBar;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.util.TaskSort;
import com.syvaria.tasklibrary.view.BookStatisticsListViewAndHint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.party.PartyStudent;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Bean.sort.SortType;
import privanor.Bean.work.ItemWorkScreen;
import privanor.Interface.BaseFragment;
import privanor.Util.data.GsonResolver;

public class TermStatisticsFragment extends BaseFragment {

    View contentView;

    TextView tvWeekRank;

    TextView tvTermRank;

    TextView tvDakaNum;

    TextView tvReadNum;

    BookStatisticsListViewAndHint lvAndHint;

    PartyStatisticsFilterBar filterBar;

    private ReadpartyStudent partyStudent;

    /**
     * The records currently displayed, rebuilt on each refresh.
     */
    private ArrayList<ReadpartyRecord> readpartyRecords = new ArrayList<>();
    /**
     * Master list of all records with progress; doSort reorders it, and both filters select from
     * it.
     */
    private ArrayList<ReadpartyRecord> allpartyRecrods = new ArrayList<>();
    /**
     * Scratch list, refilled from the master list on every refresh and then narrowed.
     */
    private ArrayList<ReadpartyRecord> sortpartyRecors = new ArrayList<>();
    /**
     * Records that pass the certification filter. After a refresh it holds only those that also
     * pass the reading filter.
     */
    private ArrayList<ReadpartyRecord> identpartyRecords = new ArrayList<>();
    /**
     * Records that pass the reading-state filter.
     */
    private ArrayList<ReadpartyRecord> readcompleteRecords = new ArrayList<>();



    String key;
    int studentid;
    /**
     * Like studentid, read from the activity intent, with 0 when the extra is absent.
     */
    int partyid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.fragment_term_statistics,container, false);

        initData();
        initView();
        setDataToView();
        initListener();

        return contentView;
    }

    public static TermStatisticsFragment getInstance(PartyStudent partyStudent) {
        TermStatisticsFragment termStatisticsFragment = new TermStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("party_student", partyStudent);
        termStatisticsFragment.setArguments(bundle);
        return termStatisticsFragment;
    }

    @Override
    protected void initData() {
        this.partyStudent = (ReadpartyStudent) getArguments().getSerializable("party_student");
        key = getActivity().getIntent().getStringExtra("key");
        studentid = getActivity().getIntent().getIntExtra("studentid", 0);
        partyid = getActivity().getIntent().getIntExtra("partyid", 0);
    }

    @Override
    protected void initView() {
        tvWeekRank = (TextView) contentView.findViewById(R.id.tv_week_rank);
        tvTermRank = (TextView) contentView.findViewById(R.id.tv_term_rank);
        tvDakaNum = (TextView) contentView.findViewById(R.id.tv_daka_num);
        tvReadNum = (TextView) contentView.findViewById(R.id.tv_read_num);
        lvAndHint = (BookStatisticsListViewAndHint) contentView.findViewById(R.id.lv_hint);
        filterBar = (PartyStatisticsFilterBar) contentView.findViewById(R.id.filter_bar);
    }

    private void setDataToView() {
        if (partyStudent != null) {
            // The summary comes from this fresh fetch, not from the student in the arguments,
            // which only gates loading.
            TaskNetConnect.getPartyStudent(key, partyid, studentid, new GsonResolver.OnObjectListener<ReadpartyStudent>() {
                @Override
                public void success(final ReadpartyStudent partyStudent) {
                    runOnUiThreadIfAttached(new Runnable() {
                        @Override
                        public void run() {
                            tvWeekRank.setText(String.valueOf(partyStudent.getWeekRank()));
                            tvTermRank.setText(String.valueOf(partyStudent.getPartyRank()));
                            tvDakaNum.setText(String.valueOf(partyStudent.getDakanum()));
                            tvReadNum.setText(String.valueOf(partyStudent.getBooknum()));
                        }
                    });
                }
            });
            TaskNetConnect.getPartyStudentAllRecordList(key, partyid, studentid, new GsonResolver.OnArrayListListener() {
                @Override
                public void success(ArrayList arrayList) {
                    onListSuccess(arrayList);
                }
            });
        }
    }

    private void onListSuccess(final ArrayList arrayList) {
        runOnUiThreadIfAttached(new Runnable() {
            @Override
            public void run() {

                // Drop records without any progress
                Iterator<ReadpartyRecord> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    ReadpartyRecord readpartyRecord = iterator.next();
                    if (readpartyRecord.getRecordProgress() == 0) {
                        iterator.remove();
                    }
                }

                // The working lists are filled before the time sort below, so they keep the
                // received order until a sort event arrives.
                initSortScreenData(arrayList);
                TaskSort.sortReadPartyRecord(SortType.PARTY_TIME_DOWN, arrayList);
                setDataAndShow(arrayList);
            }
        });
    }

    /**
     * All four lists start as the same full set, so with no filter chosen a refresh shows every
     * record.
     */
    private void initSortScreenData(ArrayList<ReadpartyRecord> arrayList) {
        allpartyRecrods.clear();
        allpartyRecrods.addAll(arrayList);
        sortpartyRecors.clear();
        sortpartyRecors.addAll(arrayList);
        identpartyRecords.clear();
        identpartyRecords.addAll(arrayList);
        readcompleteRecords.clear();
        readcompleteRecords.addAll(arrayList);
    }

    @Override
    protected void initListener() {

    }

    public void setDataAndShow(ArrayList<ReadpartyRecord> data) {
        if (data != null) {
            // readpartyRecords is refilled from a copy of data, while the view is given data
            // itself.
            ArrayList<ReadpartyRecord> tempData = new ArrayList<>();
            tempData.addAll(data);
            readpartyRecords.clear();
            readpartyRecords.addAll(tempData);

            lvAndHint.setDataAndShow(data);
        }
    }

    /**
     * EventBus calls this when a SortEvent is posted, which requires this fragment to be
     * registered. The master list is reordered, then the current filters are applied to it again.
     */
    @Subscribe
    public void onSortEvent(SortEvent sortEvent) {
        doSort(sortEvent);
        dataInsertAndRefresh();
    }

    public ArrayList<ReadpartyRecord> getReadpartyRecords() {
        return readpartyRecords;
    }

    /**
     * Each case sorts the master list in descending order by comparing rhs against lhs; events not
     * listed leave the order unchanged.
     */
    public void doSort(SortEvent sortEvent) {
        switch (sortEvent) {
            case PARTY_RECORD_ZONGHE:
                Collections.sort(allpartyRecrods, new Comparator<ReadpartyRecord>() {
                    @Override
                    public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {
                        // Higher progress comes first, and ties go to the higher read state.
                        // Example: records (progress 4, state 1), (3, 2) and (4, 2) sort as (4,
                        // 2), (4, 1), (3, 2).
                        int result = Integer.valueOf(rhs.getRecordProgress()).compareTo(Integer.valueOf(lhs.getRecordProgress()));
                        if (result != 0) {
                            return result;
                        }
                        return Integer.valueOf(rhs.getBookReadState()).compareTo(Integer.valueOf(lhs.getBookReadState()));
                    }
                });
                break;
            case PARTY_RECORD_TIME:
                Collections.sort(allpartyRecrods, new Comparator<ReadpartyRecord>() {
                    @Override
                    public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {
                        // Reverses the natural order of getCreateTime, so the greatest value comes
                        // first.
                        return rhs.getCreateTime().compareTo(lhs.getCreateTime());
                    }
                });
                break;
            case PARTY_RECORD_READ_COMPLETE:
                Collections.sort(allpartyRecrods, new Comparator<ReadpartyRecord>() {
                    @Override
                    public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {
                        return Integer.valueOf(rhs.getBookReadState()).compareTo(Integer.valueOf(lhs.getBookReadState()));
                    }
                });
                break;
            case PARTY_RECORD_IDENT:
                Collections.sort(allpartyRecrods, new Comparator<ReadpartyRecord>() {
                    @Override
                    public int compare(ReadpartyRecord lhs, ReadpartyRecord rhs) {
                        return Integer.valueOf(rhs.getRecordProgress()).compareTo(Integer.valueOf(lhs.getRecordProgress()));
                    }
                });
                break;
        }
    }

    /**
     * On OkCondition the filter bar's current choices rebuild the two filter lists from the master
     * list, then the display is refreshed.
     */
    @Subscribe
    public void onOkCondition(OkCondition okCondition) {
        LinkedHashMap<String, ItemWorkScreen> linkedHashMap = filterBar.getCondition();
        for (Map.Entry<String, ItemWorkScreen> entry : linkedHashMap.entrySet()) {
            // This local key hides the field key that the network calls use.
            String key = entry.getKey();

            ItemWorkScreen itemWorkScreen = linkedHashMap.get(key);

            // For this key, type 0 keeps every record, 1 keeps progress equal to 4 and 2 keeps
            // progress below 4. Any other type leaves the list empty, since it was just cleared.
            if (key.equals("认证情况")) {
                identpartyRecords.clear();
                if (itemWorkScreen.getType() == 0) {
                    identpartyRecords.addAll(allpartyRecrods);
                } else if (itemWorkScreen.getType() == 1) {
                    for (ReadpartyRecord temp : allpartyRecrods) {
                        if (temp.getRecordProgress() == 4) {
                            identpartyRecords.add(temp);
                        }
                    }
                } else if (itemWorkScreen.getType() == 2) {
                    for (ReadpartyRecord temp : allpartyRecrods) {
                        if (temp.getRecordProgress() < 4) {
                            identpartyRecords.add(temp);
                        }
                    }
                }
            }

            // For this key, type 0 keeps all records, 1 keeps read state 2 and 2 keeps every other
            // state. Any other type leaves the list empty.
            if (key.equals("阅读情况")) {
                readcompleteRecords.clear();
                if (itemWorkScreen.getType() == 0) {
                    readcompleteRecords.addAll(allpartyRecrods);
                } else if (itemWorkScreen.getType() == 1) {
                    for (ReadpartyRecord temp : allpartyRecrods) {
                        if (temp.getBookReadState() == 2) {
                            readcompleteRecords.add(temp);
                        }
                    }
                } else if (itemWorkScreen.getType() == 2) {
                    for (ReadpartyRecord temp : allpartyRecrods) {
                        if (temp.getBookReadState() != 2) {
                            readcompleteRecords.add(temp);
                        }
                    }
                }
            }
        }

        dataInsertAndRefresh();
    }

    // Keeps the sorted order of all records, restricted to those passing both filters
    private void dataInsertAndRefresh() {
        sortpartyRecors.clear();
        sortpartyRecors.addAll(allpartyRecrods);
        // Narrows identpartyRecords in place, so it holds the intersection until onOkCondition
        // rebuilds it.
        identpartyRecords.retainAll(readcompleteRecords);
        sortpartyRecors.retainAll(identpartyRecords);

        readpartyRecords.clear();
        readpartyRecords.addAll(sortpartyRecors);

        lvAndHint.setDataAndShow(readpartyRecords);
    }

}
