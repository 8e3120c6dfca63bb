/*
 * Shows a ListView of essay topics with a paging footer. Rows come from an anonymous BaseAdapter
 * that reads the essays field on every call, so replacing or refilling that list and calling
 * notifyDataSetChanged is enough to redraw. initDataAndShow(IssueSearchBean) clears and refills
 * the list and passes the current and total page to the footer. The ArrayList overloads swap the
 * list without touching the footer.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Issue;
import com.syvaria.articlelibrary.bean.IssueSearchBean;

import java.util.ArrayList;

/**
 * 题目列表，底部带分页控件
 */

public class IssueEssayList extends ListView {

    /**
     * Created once in addFooterView, then updated by initDataAndShow(IssueSearchBean) with the
     * page numbers from the bean.
     */
    private PageView pageView;

    public IssueEssayList(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置分割线的高度
        setDividerHeight(0);
        setBackgroundColor(getResources().getColor(R.color.grace_gray));
        // The footer is added before setAdapter, because older Android versions accept list
        // footers only when they are added before the adapter is set.
        addFooterView();
        // adapter is already built at this point even though it is declared further down, since
        // Java runs field initializers before the constructor body.
        setAdapter(adapter);
    }

    private void addFooterView() {
        // This guard stops a second PageView from being added if the method runs again.
        if (getFooterViewsCount() == 0) {
            pageView = new PageView(getContext());
            addFooterView(pageView);
        }
    }

    /**
     * The adapter reads this field on every call, so the other methods can replace the list object
     * outright.
     */
    private ArrayList<Issue> essays = new ArrayList<>();

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return essays.size();
        }

        @Override
        public Object getItem(int position) {
            return essays.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A recycled row already carries its Holder in its tag, so the findViewById lookups
            // run only when a row is first inflated.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_issue_list_view, null);
                holder.topLeft = (TextView) convertView.findViewById(R.id.item_issue_list_view_top_left);
                holder.arrow = (TextView) convertView.findViewById(R.id.item_issue_list_view_arrow);
                holder.title = (TextView) convertView.findViewById(R.id.item_issue_list_view_top_title);
                holder.labelContainer = (EssayListLabelContainer) convertView.findViewById(R.id.item_issue_list_view_labels_container);
                holder.requirment = (TextView) convertView.findViewById(R.id.item_issue_list_view_requirment);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final Issue essay = essays.get(position);
            if (essay != null) {
                holder.topLeft.setText(essay.getGrade());
                // All whitespace is stripped from the title, so "My  Summer Day" becomes
                // "MySummerDay".
                holder.title.setText(essay.getTitle().replaceAll("\\s", ""));
                // There are three outcomes: a null requirement leaves the line blank, an empty one
                // shows the "no requirement yet" placeholder, and any other text is shown as it
                // is.
                if (essay.getRequire() != null) {
                    if (essay.getRequire().length() == 0) {
                        holder.requirment.setText("暂无要求。");
                    } else {
                        holder.requirment.setText(essay.getRequire());
                    }
                } else {
                    holder.requirment.setText("");
                }
                if (essay.getBook() != null) {
                    // Book and topic are joined with a comma into one label string; a missing topic is left out.
                    holder.labelContainer.setVisibility(View.VISIBLE);
                    holder.labelContainer.setDataAndShow(essay.getBook() + (essay.getTopic() != null ? "," + essay.getTopic() : ""));
                } else {
                    holder.labelContainer.setVisibility(View.GONE);
                }
                holder.arrow.setText(essay.getUnit());
            }
            return convertView;
        }

        class Holder {
            private TextView arrow;
            private EssayListLabelContainer labelContainer;
            private TextView requirment;
            private TextView title;
            private TextView topLeft;
        }
    };


    /**
     * 第一次加载数据
     */
    public void initDataAndShow(IssueSearchBean searchBean) {
        if (IssueSearchBean.isEmpty(searchBean)) {
            //size为0
            essays.clear();
            // Passing zero for both the current and the total page resets the footer when nothing
            // was found.
            pageView.initPage(0, 0);
            Toast.makeText(getContext(), "搜索不到数据，请减少搜索项", Toast.LENGTH_SHORT).show();
        } else {
            //size不为0
            essays.clear();
            essays.addAll(searchBean.getIssues());
            pageView.initPage(searchBean.getNowpage(), searchBean.getAllpage());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the IssueSearchBean overload, this keeps a reference to the caller's own list and
     * leaves the footer alone. A null list is ignored.
     */
    public void refresh(ArrayList<Issue> essays){
        if (essays != null) {
            this.essays = essays;
            adapter.notifyDataSetChanged();
        }
    }

    public void initDataAndShow(ArrayList<Issue> essays) {
        if (essays != null) {
            this.essays = essays;
            adapter.notifyDataSetChanged();
        }
    }
}
