/*
 * Fragment that lists the current user's collected articles and filters and sorts them in memory.
 * Each start fetches the whole collection from DataNetHelper and sorts it by collect time. The
 * result is stored in allData, the full copy, and in essays, the list the adapter shows. Local
 * filtering rebuilds essays from allData, while sorting reorders essays in place, so a sort keeps
 * the current filter. The owning activity calls onLocalCondition and onSort.
 */
package com.syvaria.articlelibrary;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.Filter.CollectFilterBar;
import com.syvaria.articlelibrary.Filter.LabelData;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.DataNetHelper;
import com.syvaria.articlelibrary.util.SortCollection;
import com.syvaria.articlelibrary.util.UserData;
import com.syvaria.articlelibrary.view.CollectItemLable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import privanor.Bean.User;
import privanor.Util.data.DateFormat;
import privanor.customview.LoadingDialog;

public class CollectFragment extends Fragment {

    private View contentView;
    private CollectFilterBar filterBar;
    private ListView listView;
    /**
     * Rows currently shown; a subset or reordering of allData.
     */
    private ArrayList<Article> essays = new ArrayList<>();
    /**
     * Unfiltered collection as last fetched; filters read from here so an earlier filter doesn't
     * narrow a later one.
     */
    private ArrayList<Article> allData  = new ArrayList<>();
    private AutoLinearLayout bookContainer;
    private LoadingDialog loadingDialog;

    /**
     * Id of the user whose collection was last requested.
     */
    private int userid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_collect, null);
        initView();
        initListener();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen refetches and replaces both lists, which
        // drops any filter or sort.
        initData();
    }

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled: a new row inflates the layout and caches its views in a Holder
            // tag, and a reused row reads the Holder back.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collect_essay, null);
                holder.topLeft = (TextView) convertView.findViewById(R.id.item_top_left);
                holder.title = (TextView) convertView.findViewById(R.id.item_title);
                holder.readNumber = (TextView) convertView.findViewById(R.id.item_read_number);
                holder.content = (TextView) convertView.findViewById(R.id.item_content);
                holder.publishTime = (TextView) convertView.findViewById(R.id.item_publish_time);
                holder.collectNumber = (TextView) convertView.findViewById(R.id.item_collect_number);
                holder.labelLinear = (AutoLinearLayout) convertView.findViewById(R.id.item_label_linear);
                holder.dayTime = (TextView) convertView.findViewById(R.id.day_time);
                convertView.setTag(holder);
            } else {
                holder = (Holder)convertView.getTag();
            }

            final Article theEssay = essays.get(position);

            holder.topLeft.setText(theEssay.getSchooltype());
            holder.title.setText(theEssay.getTitle());
            holder.readNumber.setText(String.valueOf(theEssay.getReadnum()));
            holder.content.setText(theEssay.getContent());
            holder.publishTime.setText(theEssay.getDate());
            holder.collectNumber.setText(String.valueOf(theEssay.getCollectnum()));
            holder.dayTime.setText(DateFormat.monthDay(theEssay.getCollecttime()));

            // A recycled row still holds the labels of its previous article, so they are removed
            // before new ones are added.
            if(holder.labelLinear.getChildCount()>0){
                holder.labelLinear.removeAllViews();
            }

            if(theEssay.getLabels()!=null) {
                // Labels form a comma-separated string and at most the first three become chips;
                // for example "a,b,c,d" shows a, b and c.
                String[] labels = theEssay.getLabels().split(",");
                for (int i = 0;i<labels.length;i++) {
                    if(i==3){
                        break;
                    }
                    holder.labelLinear.addView(new CollectItemLable(getContext(), labels[i]));
                }
            }
            return convertView;
        }
    };


    protected void initView() {
        filterBar = (CollectFilterBar)contentView.findViewById(R.id.fragment_collect_collect_filter_bar);
        listView = (ListView)contentView.findViewById(R.id.fragment_collect_list_view);
        listView.setAdapter(adapter);
        bookContainer = (AutoLinearLayout)contentView.findViewById(R.id.fragment_collect_book_container);
        // The empty placeholder starts hidden, and toggleState shows it only when a fetch returns
        // no articles.
        bookContainer.setVisibility(View.GONE);//获取数据令其消失
        // Requires the fragment to be attached to an Activity when its view is created.
        loadingDialog = new LoadingDialog((Activity) getContext());

    }

    protected void initData() {
        User user = UserData.getUser();
        //获取用户的收藏作文
        if(user != null){
            loadingDialog.show();
            userid=user.getId();
            DataNetHelper.getCollectArticles(new DataNetHelper.OnArticleListener() {
                @Override
                public void onResponse(final ArrayList<Article> data) {
                    // The callback is moved to the main looper so the lists and the adapter are
                    // changed on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Sorting comes before the copy, so allData and essays start in the
                            // same collect-time order.
                            SortCollection.time_desc_collect(data);
                            essays.clear();
                            allData.clear();
                            essays.addAll(data);
                            allData.addAll(data);
                            adapter.notifyDataSetChanged();
                            toggleState();
                            loadingDialog.miss();
                        }
                    });
                }
            },userid);
        }

    }

    //判断是否有文章用于显示
    private void toggleState(){
        if(essays==null ||essays.size()==0){//暂时没有数据
            bookContainer.setVisibility(View.VISIBLE);
        }else{
            bookContainer.setVisibility(View.GONE);
        }
    }

    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes essays, the shown list, so a filtered or sorted list opens the
                // article that was tapped.
                if(essays!=null) {
                    EssayDetailActivity.actionStart(getContext(), essays.get(position));
                }
            }
        });
    }

    /**
     * 排序方法，用于根据点击的标签排序同时更改布局
     */
    public void onSort(SortEvent sortEvent){
        // Sorts only the shown list in place; any other event value changes nothing.
        switch (sortEvent){
            case READNUM_DESC:
                SortCollection.readnum_desc(essays);//按阅读数量排序
                adapter.notifyDataSetChanged();
                break;
            case COLLECT_DESC:
                SortCollection.collect_desc(essays);//按收藏数量排序
                adapter.notifyDataSetChanged();
                break;
            case RECENT:
                SortCollection.time_desc_collect(essays);//按最新排序
                adapter.notifyDataSetChanged();
                break;
            default :

        }
    }


    /**
     * 本地筛选文章方法
     * @param condition
     */
    protected void onLocalCondition(Condition condition) {
        // A null condition, or one without identMap, leaves essays unchanged and only refreshes
        // the adapter.
        if(condition!=null) {

            //有筛选条件才执行筛选
            if(condition.getIdentMap()!=null) {
                HashMap<String,ArrayList<String>> identMap = condition.getIdentMap();
                ArrayList<Article> result = new ArrayList<>();

                //所有筛选条件
                ArrayList<ArrayList<String>> conditions = new ArrayList<>();

                // Each key is one category, and its selected label ids become one group of label
                // names.
                Set<String> keys = identMap.keySet();//获得map的key集合,key分别为文体、情感等
                for (String key : keys){
                    ArrayList<String> identStrings = identMap.get(key);
                    ArrayList<String> selectLabelNames = new ArrayList<>();

                    for (String s : identStrings){//获得其value值，也就是所有的标签
                        // An id unknown to LabelData is skipped. A label with children is replaced
                        // by the names of its children, and a leaf label contributes its own name.
                        Label nowLabel = LabelData.getLabel(s);
                        if(nowLabel == null){
                            continue;
                        }
                        ArrayList<Label> childs = LabelData.getChilds(nowLabel);
                        if(childs == null || childs.size() == 0){//根节点或地底层子节点直接加入自己
                            selectLabelNames.add(nowLabel.getName());
                            continue;
                        }
                        for(Label label : childs){
                            selectLabelNames.add(label.getName());
                        }
                    }
                    // A category with no resolvable names adds no group and so doesn't restrict
                    // the result; if no group is left, every article passes.
                    if(selectLabelNames.size()>0){
                        conditions.add(selectLabelNames);
                    }
                }

                for (Article a : allData){
                    // Subject labels and normal labels are joined and split on commas to form the
                    // article's label set.
                    String labelStr = a.getSubjectlabels() +  "," + a.getLabels();
                    String[] labels = labelStr.split(",");
                    boolean result_add_flag = true;//每遍历每一篇文章时更新为true
                    // An article must share at least one name with every group: groups combine as
                    // AND and names within a group as OR. With groups [A,B] and [C], labels "A,C"
                    // pass and labels "A,D" fail at the second group.
                    for (ArrayList<String> cons : conditions){
                        ArrayList<String> s = new ArrayList<>();
                        // A fresh copy is made for each group because retainAll removes elements
                        // from the list it is called on.
                        Collections.addAll(s,labels);

                        s.retainAll(cons);//取存在于文章label集合和当前条件中的的标签
                        if(s.size() == 0){//文章没有包含选定条件的某个标签
                            result_add_flag = false;
                            break;
                        }
                    }
                    if(result_add_flag){
                        result.add(a);
                    }
                }

                essays.clear();
                essays.addAll(result);

                // An empty result still replaces essays, leaving the list blank and showing a
                // toast.
                if(essays.size()==0){
                    Toast.makeText(getContext(),"没有找到符合条件的文章",Toast.LENGTH_SHORT).show();
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * View cache stored as each row's tag.
     */
    class Holder {
        TextView topLeft, title, readNumber, content, publishTime, collectNumber,dayTime;
        AutoLinearLayout labelLinear;
    }
}
