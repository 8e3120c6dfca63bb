/*
 * Shows a drop-down list of sort options and reports the user's pick through EventBus. The
 * constructor inflates the layout, sizes the popup to full width and content height, builds the
 * list, attaches the adapter and wires the click handler, in that order. Selection lives in the
 * `isSelect` flags of the beans, and the list is the caller's own list, so a choice stays marked
 * the next time the same list is shown. A tap leaves exactly the tapped bean selected, refreshes
 * the rows, posts a `StatisSortEvent` and closes the popup.
 */
package com.syvaria.statisticslibrary.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.adapter.StatisticsPopAdapter;
import com.syvaria.statisticslibrary.bean.StatisticsSortBean;
import com.syvaria.statisticslibrary.event.StatisSortEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class StatisticsPop extends PopupWindow{
    private View view;
    private Context context;
    private ListView listView;
    private  StatisticsPopAdapter adapter;
    /**
     * Overwritten by the constructor argument, so it may end up null; in that case no adapter is
     * set and `reset` does nothing.
     */
    private ArrayList<StatisticsSortBean> been=new ArrayList<>();
    public StatisticsPop(Context context, ArrayList<StatisticsSortBean> been) {
        super(context);
        this.context = context;
        this.been=been;
        view= LayoutInflater.from(this.context).inflate(R.layout.statistics_pop,null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup take key input such as back; with the non-null background it can
        // also be dismissed from outside.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // `initView` must run first, because `setDataToView` and `initListener` both use the
        // `listView` it looks up.
        initView();
        setDataToView();
        initListener();
    }
    private void initView(){
        int red=context.getResources().getColor(R.color.themecolor);
        listView= (ListView) view.findViewById(R.id.statistics_pop_listview);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(new ColorDrawable(red));
        // Rows are split by a 1-pixel line in the theme color, and no divider is drawn above
        // footers.
        listView.setDividerHeight(1);
    }
    private void setDataToView(){
        if(been!=null){
            adapter=new StatisticsPopAdapter(context,been);
            listView.setAdapter(adapter);
        }
    }
    private void initListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                StatisticsSortBean bean=been.get(i);
                // Tapping an unselected item clears every flag and then sets this one. With A
                // selected, tapping B leaves only B selected. Tapping the already-selected item
                // changes nothing, but the event is still posted.
                if(!bean.isSelect()){
                    reset();
                    bean.setSelect(true);
                }
                adapter.notifyDataSetChanged();
                // The event carries the bean object from the shared list, so subscribers see its
                // updated `isSelect` flag.
                EventBus.getDefault().post(new StatisSortEvent(context,bean));
                dismiss();
            }
        });
    }
    private void reset(){
        if(been!=null){
            for(StatisticsSortBean bean:been){
                if(bean.isSelect()){
                    bean.setSelect(false);
                }
            }
        }
    }
    /**
     * Toggles the popup: a call while it is showing closes it, otherwise it opens below `parent`.
     */
    public void showPop(View parent){
        if(isShowing()){
            dismiss();
        }else{
            showAsDropDown(parent);
        }
    }
}
