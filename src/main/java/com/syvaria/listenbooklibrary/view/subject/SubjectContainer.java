/*
 * Filter bar for the book search screen. initDataToView takes a Channel and a shared Condition and
 * adds one equally weighted KindItemView per kind of the channel, plus a final sort tab. The kind
 * tabs write into the Condition through their own popups. The sort tab gets a popup built here
 * around a SortListView, with four fixed options whose first one starts selected.
 */
package com.syvaria.listenbooklibrary.view.subject;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Channel;
import com.syvaria.listenbooklibrary.bean.Condition;
import com.syvaria.listenbooklibrary.bean.Kind;
import com.syvaria.listenbooklibrary.bean.Sort;
import com.syvaria.listenbooklibrary.event.user.SortEvent;

import java.util.ArrayList;

/**
 * Detail：书籍检索界面
 */

public class SubjectContainer extends LinearLayout {
    private Channel channel;
    private AutoLinearLayout subjectLayout;

    /**
     * Passed unchanged to every kind tab, so all the popups edit the same map.
     */
    private Condition condition;//搜索书籍所需的参数

    public SubjectContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.subject_container, this);
        subjectLayout = (AutoLinearLayout) findViewById(R.id.subject_kind_layout);
    }

    /**
     * If either argument is null, nothing is stored and no tabs are added.
     */
    public void initDataToView(Channel channel, Condition condition) {
        if (channel != null && condition != null) {
            this.channel = channel;
            this.condition = condition;

            initKind();
        }
    }

    /**
     * Width 0 with weight 1 splits the bar evenly. For example, three kinds plus the sort tab give
     * four equal columns. Calling this again would append a second set of tabs.
     */
    private void initKind() {
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight=1;
        for (Kind kind : channel.getKinds()) {
            KindItemView kindItemView = new KindItemView(getContext(), kind, condition);
            subjectLayout.addView(kindItemView, lp);
        }

        //添加书籍排序
        KindItemView sortView = new KindItemView(getContext(), "排序", getSortWindow());
        subjectLayout.addView(sortView, lp);
    }

    private PopupWindow getSortWindow() {
        ArrayList<Sort> sorts = new ArrayList<>();

        // Only the first option is marked selected, so the list opens with that sort highlighted.
        sorts.add(new Sort(R.drawable.zonghe, "综合排序", true, SortEvent.SortType.BOOK_ZAN_DOWN));
        sorts.add(new Sort(R.drawable.zuixin, "最新上架", false, SortEvent.SortType.BOOK_RECENT));
        sorts.add(new Sort(R.drawable.shoucang, "收藏量最高", false, SortEvent.SortType.BOOK_COLLECT_NUM_DOWN));
        sorts.add(new Sort(R.drawable.bofang, "播放量最高", false, SortEvent.SortType.BOOK_PLAY_NUM_DOWN));

        SortListView sortListView = new SortListView(getContext(), null);
        sortListView.initDataAndShow(sorts);
        // Configured like the kind popups: full width, content height, touchable, focusable, with
        // a background drawable.
        PopupWindow sortPop = new PopupWindow(sortListView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sortPop.setTouchable(true);
        sortPop.setFocusable(true);
        sortPop.setBackgroundDrawable(new BitmapDrawable());

        // Links the list back to its popup so a tap can close it.
        sortListView.setWindow(sortPop);

        return sortPop;
    }
}
