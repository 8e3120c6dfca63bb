/*
 * Shows one student's overall reading statistics: a summary row with rank, check-in count and book
 * count, and a list of the student's books that opens a reading history when tapped. onCreateView
 * runs initData, initView, setDataToView and initListener in that order, because loading needs the
 * key and student id read first and the views found before any result arrives. Two network
 * requests are issued one after the other. Their callbacks touch views only through
 * runOnUiThreadIfAttached, and the book list callback also dismisses the loading dialog that was
 * shown before both started.
 */
package com.syvaria.tasklibrary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.activity.BookReadHistoryActivity;
import com.syvaria.tasklibrary.adapter.BookStatisticsSumAdapter;
import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.util.TaskSort;

import java.util.ArrayList;

import privanor.Bean.Speech;
import privanor.Bean.party.PartyStudent;
import privanor.Bean.party.PartyTypeStudent;
import privanor.Bean.party.ReadpartyBook;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Bean.sort.SortType;
import privanor.Interface.BaseFragment;
import privanor.Util.data.GsonResolver;
import privanor.Util.view.LogUtil;

public class SumStatisticsFragment extends BaseFragment {

    View contentView;

    TextView tvSumRank;

    TextView tvDakaNum;

    TextView tvReadNum;

    TextView tvHint;

    ListView listView;

    /**
     * Created on the first non-empty result and reused afterwards, so later loads only notify it.
     */
    private BookStatisticsSumAdapter adapter;

    /**
     * Read from the arguments only to decide whether to load anything; the figures shown come from
     * the network, not from this object.
     */
    private ReadpartyStudent partyStudent;

    /**
     * Copy of the last shown list; item clicks look up the tapped book here by position.
     */
    private ArrayList<ReadpartyBook> readpartyBooks = new ArrayList<>();

    /**
     * Taken from the host activity's intent, like studentid, which falls back to 0 when the extra
     * is absent.
     */
    String key;

    int studentid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.fragment_sum_statistics,container, false);

        initData();
        initView();
        setDataToView();
        initListener();

        return contentView;
    }

    /**
     * Puts the student in the arguments under party_student, the key that initData reads back.
     */
    public static SumStatisticsFragment getInstance(PartyStudent partyStudent) {
        SumStatisticsFragment sumStatisticsFragment = new SumStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("party_student", partyStudent);
        sumStatisticsFragment.setArguments(bundle);
        return  sumStatisticsFragment;
    }

    @Override
    protected void initData() {
        this.partyStudent = (ReadpartyStudent) getArguments().getSerializable("party_student");
        // These two values come from the activity intent rather than from the arguments, so the
        // host activity must carry them as extras.
        key = getActivity().getIntent().getStringExtra("key");
        studentid = getActivity().getIntent().getIntExtra("studentid", 0);
    }

    @Override
    protected void initView() {
        tvSumRank = (TextView) contentView.findViewById(R.id.tv_sum_rank);
        tvDakaNum = (TextView) contentView.findViewById(R.id.tv_daka_num);
        tvReadNum = (TextView) contentView.findViewById(R.id.tv_read_num);
        tvHint = (TextView) contentView.findViewById(R.id.tv_hint);
        listView = (ListView) contentView.findViewById(R.id.list_view);
    }

    private void setDataToView() {
        if (partyStudent != null) {
            // Shown before both requests; only the book list callback dismisses it.
            loadingDialog.show();
            // Fetches the student's totals for the read type; each number is passed through
            // String.valueOf so setText receives text.
            TaskNetConnect.getPartyTypeStudent(key, "read", studentid, new GsonResolver.OnObjectListener<PartyTypeStudent>() {
                @Override
                public void success(final PartyTypeStudent partyTypeStudent) {
                    runOnUiThreadIfAttached(new Runnable() {
                        @Override
                        public void run() {
                            tvSumRank.setText(String.valueOf(partyTypeStudent.getAllRank()));
                            tvDakaNum.setText(String.valueOf(partyTypeStudent.getDakanum()));
                            tvReadNum.setText(String.valueOf(partyTypeStudent.getBooknum()));
                        }
                    });
                }
            });
            TaskNetConnect.getReadPartyStudentAllBooks(key, studentid, new GsonResolver.OnArrayListListener() {
                @Override
                public void success(final ArrayList arrayList) {
                    onListSuccess(arrayList);
                }
            });
        }
    }

    /**
     * On the UI thread, sorts the raw list with the READ_PARTY_BOOK_TIME_DOWN order before showing
     * it, then hides the dialog.
     */
    private void onListSuccess(final ArrayList arrayList) {
        runOnUiThreadIfAttached(new Runnable() {
            @Override
            public void run() {
                TaskSort.sortReadpartyBook(SortType.READ_PARTY_BOOK_TIME_DOWN, arrayList);
                setDataAndShow(arrayList);
                loadingDialog.miss();
            }
        });
    }

    /**
     * Null data changes nothing. An empty list hides the list view and shows the hint. Otherwise
     * the books replace readpartyBooks and the list is shown.
     */
    public void setDataAndShow(ArrayList<ReadpartyBook> data) {
        if (data != null) {
            ArrayList<ReadpartyBook> tempData = new ArrayList<>();
            tempData.addAll(data);
            readpartyBooks.clear();
            readpartyBooks.addAll(tempData);
            if (data != null && data.size() != 0) {
                listView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                // The adapter is built with the list passed on this first call; later calls only
                // call notifyDataSetChanged on it.
                if (listView.getAdapter() == null) {
                    adapter = new BookStatisticsSumAdapter(getContext(), data);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                listView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes readpartyBooks, which setDataAndShow refills on every
                    // non-null load. Any exception, such as an index out of range, is logged
                    // instead of crashing the click.
                    ReadpartyBook readpartyBook = readpartyBooks.get(position);
                    BookReadHistoryActivity.actionStart(getContext(), readpartyBook);
                }catch (Exception e) {
                    LogUtil.log(Speech.methodCatchException("onItemClick"));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
