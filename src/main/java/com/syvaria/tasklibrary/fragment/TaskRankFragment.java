/*
 * Shows a ranking: the top entry as a champion card with photo, name, level badge, score, check-in
 * days and book count; the remaining entries in a list; and the current user's own rank appended
 * below. The ranking and the user's entry arrive as arguments set by getInstance, so no network
 * call is made here. onCreateView reads the arguments before finding the views, then fills them.
 * initListener does nothing.
 */
package com.syvaria.tasklibrary.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.adapter.TaskRankAdapter;
import com.syvaria.tasklibrary.view.TaskRankSelfView;

import java.util.ArrayList;

import privanor.Bean.Student;
import privanor.Bean.party.PartyRankBean;
import privanor.Interface.BaseFragment;
import privanor.Util.view.LayoutParamUtil;
import privanor.customview.LevelYellowTextwhite;

public class TaskRankFragment extends BaseFragment{

    private SimpleDraweeView svPhoto;
    private TextView tvChampName;
    private LevelYellowTextwhite lyChamp;
    private TextView tvAccount;
    private TextView tvDayNum;
    private TextView tvBookNum;
    private ListView lvStudent;

    /**
     * Private copy of the passed ranking. showChampAndList removes the champion from it, so
     * afterwards it holds only the list rows.
     */
    private ArrayList<PartyRankBean> partyRankBeen = new ArrayList<>();

    /**
     * The current user's own rank entry, or null if none was passed; null skips the self view.
     */
    private PartyRankBean partyRankBean;

    /**
     * Index of the champion in the ranking list.
     */
    private static final int FIRST = 0;

    private TaskRankAdapter adapter;

    private View view;

    private TaskRankSelfView selfView;

    private AutoLinearLayout llContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_task_rank, container, false);

        initData();
        initView();
        setDataToView();
        initListener();

        return view;
    }

    public static TaskRankFragment getInstance(ArrayList<PartyRankBean> data, PartyRankBean myself) {
        TaskRankFragment taskRankFragment = new TaskRankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("party_rank_been", data);
        bundle.putSerializable("party_rank_bean", myself);
        taskRankFragment.setArguments(bundle);
        return taskRankFragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        ArrayList<PartyRankBean> data = (ArrayList<PartyRankBean>) bundle.getSerializable("party_rank_been");
        // The copy means removing the champion never alters the list held in the arguments bundle.
        // A missing list stays null and skips the champion section entirely.
        this.partyRankBeen = data == null ? null : new ArrayList<>(data);
        this.partyRankBean = (PartyRankBean) bundle.getSerializable("party_rank_bean");
    }

    @Override
    protected void initView() {
        svPhoto = (SimpleDraweeView) view.findViewById(R.id.sv_photo);
        tvChampName = (TextView) view.findViewById(R.id.tv_champ_name);
        lyChamp = (LevelYellowTextwhite) view.findViewById(R.id.ly_champ);
        tvAccount = (TextView) view.findViewById(R.id.tv_account);
        tvDayNum = (TextView) view.findViewById(R.id.tv_day_num);
        tvBookNum = (TextView) view.findViewById(R.id.tv_book_num);
        lvStudent = (ListView) view.findViewById(R.id.lv_student);
        llContainer = (AutoLinearLayout) view.findViewById(R.id.ll_container);
    }

    private void setDataToView() {
        if (partyRankBeen != null) {
            showChampAndList(partyRankBeen);
        }
        if (partyRankBean != null) {
            showSelfView(partyRankBean);
        }
    }

    // The first entry is shown as champion, the rest go into the list
    private void showChampAndList(ArrayList<PartyRankBean> partyRankBeen) {
        // Example: entries A, B, C make A the champion and leave B and C in the list. An empty
        // list shows the placeholder instead.
        if (partyRankBeen != null && partyRankBeen.size() > 0) {
            showChamp(partyRankBeen.get(FIRST));
            // remove(Object) drops the first element equal to the champion, which is the entry at
            // FIRST itself.
            partyRankBeen.remove(partyRankBeen.get(FIRST));
            // The adapter wraps this same list, so the removal above decides which rows appear.
            if (lvStudent.getAdapter() == null) {
                adapter = new TaskRankAdapter(getContext(), partyRankBeen);
                lvStudent.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }else {
            showNoData();
        }
    }

    private void showNoData() {
        // Placeholder champion name. The level badge is hidden because there is no level to show.
        tvChampName.setText("期待上榜");
        lyChamp.setVisibility(View.GONE);
    }

    private void showSelfView(PartyRankBean partyRankBean) {
        // Each call appends a new self view and a spacer to llContainer, so calling it twice would
        // stack two copies.
        selfView = new TaskRankSelfView(getContext(), null);
        selfView.setDataAndShow(partyRankBean);
        llContainer.addView(selfView);
        View view = new View(getContext());
        // The spacer's size comes entirely from LayoutParamUtil.viewParams.
        view.setLayoutParams(LayoutParamUtil.viewParams(getContext()));
        llContainer.addView(view);
    }

    private void showChamp(PartyRankBean champ) {
        Student champStudent = champ.getStudent();
        // The champion must have a student with a user and a photo URL; Uri.parse turns that
        // string into the image source.
        svPhoto.setImageURI(Uri.parse(champStudent.getUser().getPhotoUrl()));
        tvChampName.setText(champStudent.getRealname());
        lyChamp.init(champStudent.getLevelNum());
        tvAccount.setText(String.valueOf(champ.getScore()));
        tvDayNum.setText(String.valueOf(champ.getDakanum()));
        tvBookNum.setText(String.valueOf(champ.getBookNum()));
    }

    @Override
    protected void initListener() {

    }
}
