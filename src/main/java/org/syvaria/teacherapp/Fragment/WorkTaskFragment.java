/*
 * Hosts two tabs in a pager with a tab header: one tab holds a WorkFragment and the other a
 * TaskFragment. A button on the screen opens WorkTaskArrangeActivity. onCreateView binds the
 * views, and initView then creates both child fragments before initTabPager hands them to the
 * pager, so that order matters. initListener then wires the button.
 */
package org.syvaria.teacherapp.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.syvaria.teacherapp.Activity.task.WorkTaskArrangeActivity;
import org.syvaria.teacherapp.Fragment.task.TaskFragment;
import org.syvaria.teacherapp.R;

import privanor.Interface.BaseFragment;
import privanor.customview.LeftRightHideTopTabPager;
import privanor.customview.TabGroupsView;

public class WorkTaskFragment extends BaseFragment{
    @Bind(R.id.fragment_worktask_tab_pager) LeftRightHideTopTabPager tabPager;
    @Bind(R.id.tab_group) TabGroupsView tabGroupsView;
    @Bind(R.id.tv_arrange) TextView tvArrange;

    private WorkFragment workFragment;
    private TaskFragment taskFragment;
    @Nullable@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, since the returned view is attached by
        // the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_worktask,container,false);
        ButterKnife.bind(this,view);
        initView();
        initListener();
        return view;
    }


    @Override protected void initView() {
        initWorkFragment();
        initTaskFragment();
        // Must come after both fragments are created, because initTabPager passes the two fields
        // straight to the pager.
        initTabPager();
    }



    @Override protected void initListener() {
        initPagerChangeListener();
        initArrangeListener();
    }


    private void initWorkFragment(){
        workFragment = WorkFragment.getInstance();
    }
    private void initTaskFragment(){
        taskFragment = TaskFragment.getInstance();
    }
    private void initTabPager(){
        tabPager.initPager(workFragment,taskFragment,getFragmentManager());
        // The two labels are listed in the same order the fragments were passed to initPager.
        tabGroupsView.setDataAndShow(tabPager.getContentPager(),"作业","任务");
    }

    /**
     * Empty, so no page change listener is registered.
     */
    private void initPagerChangeListener(){
    }

    private void initArrangeListener(){
        tvArrange.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A click can arrive while the fragment is detached, when getContext returns null,
                // so the activity is started only while a context exists.
                if (getContext()!=null){
                    WorkTaskArrangeActivity.actionStart(getContext());
                }
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
