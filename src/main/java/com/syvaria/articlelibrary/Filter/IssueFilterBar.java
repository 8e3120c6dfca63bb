/*
 * Filter bar of four buttons built on FilterBar: a recommend toggle, two sort buttons for read
 * count and collect count, and a requirement button with a pop-up layout built from the issue. The
 * constructor inflates the layout and finds the buttons. init stores the issue and subject,
 * configures the buttons, and only then registers them with addBtn. Button clicks reach the rest
 * of the app through the default EventBus.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Issue;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.view.KuDouZuoWenKeCiRequirementPopLayout;

import org.greenrobot.eventbus.EventBus;

public class IssueFilterBar extends FilterBar {

    private FilterBtn tuijianBtn;
    private SortBtn readNumBtn;
    private SortBtn collectNumBtn;
    private FilterBtn requirementBtn;
    private Issue issue;
    private Label subject;

    public IssueFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.kudou_issue_filter_bar, this);
        tuijianBtn= (FilterBtn) findViewById(R.id.kudou_issue_filter_bar_tuijian);
        readNumBtn=(SortBtn)findViewById(R.id.kudou_issue_filter_bar_read_num);
        collectNumBtn=(SortBtn)findViewById(R.id.kudou_issue_filter_bar_collect_num);
        requirementBtn=(FilterBtn)findViewById(R.id.kudou_issue_filter_bar_requirement);
    }

    /**
     * subject must not be null, because initView reads its ident.
     */
    public void init(Issue issue,Label subject){
        this.issue=issue;
        this.subject=subject;
        initView();
        addBtn(tuijianBtn);
        addBtn(readNumBtn);
        addBtn(collectNumBtn);
        addBtn(requirementBtn);
    }

    private void initView(){
        tuijianBtn.init("推荐", R.drawable.simple_drop_container_tuijian_select, R.drawable.simple_drop_container_tuijian_normal, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button posts itself on every click before toggling, so subscribers hear of
                // each click whether it turns the button on or off.
                EventBus.getDefault().post(tuijianBtn);
                if(!tuijianBtn.isActive()){
                    tuijianBtn.setActive(true);
                    tuijianBtn.showContainerSelect();
                    // Only turning the button on sends a sort event, COLLECT_DESC; turning it off
                    // sends none.
                    EventBus.getDefault().post(SortEvent.COLLECT_DESC);
                }else{
                    tuijianBtn.setActive(false);
                    tuijianBtn.showContainerNormal();
                }
            }
        });
        readNumBtn.init("阅读量",R.drawable.collect_cheron,R.drawable.simple_drop_container_jiantou_down,R.drawable.simple_drop_container_jiantou_up,SortBtn.SortType.READ);
        collectNumBtn.init("收藏量",R.drawable.collect_cheron,R.drawable.simple_drop_container_jiantou_down,R.drawable.simple_drop_container_jiantou_up,SortBtn.SortType.COLLECTION);
        // Only the idents public and kudou configure requirementBtn, and the two differ only in
        // the shown label. Any other ident leaves it unconfigured, although init still passes it
        // to addBtn.
        if(subject.getIdent().equals("public")){
            requirementBtn.init("课本要求", R.drawable.simple_drop_container_requirement_select, R.drawable.simple_drop_container_requirement_normal, new KuDouZuoWenKeCiRequirementPopLayout(getContext(), this.issue), this);
        }else if(subject.getIdent().equals("kudou")){
            requirementBtn.init("写作要求", R.drawable.simple_drop_container_requirement_select, R.drawable.simple_drop_container_requirement_normal, new KuDouZuoWenKeCiRequirementPopLayout(getContext(), this.issue), this);
        }
    }
}
