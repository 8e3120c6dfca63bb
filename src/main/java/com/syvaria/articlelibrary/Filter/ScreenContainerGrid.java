/*
 * A four-column grid of ItemWorkScreen choices; clicking a cell makes it the only active one. The
 * grid registers on the default EventBus in its constructor and unregisters when an
 * ActivityDestroyEvent for its own context arrives. In between, it answers ResetCondition events
 * that match both its context and resetType by activating the item whose content is "全部" and
 * clearing the rest. init copies the items into an internal list shared with the adapter, so later
 * changes only need notifyDataSetChanged.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.adapter.WorkScreenAdapter;
import com.syvaria.articlelibrary.event.ResetCondition;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.work.ItemWorkScreen;
import privanor.Event.ActivityDestroyEvent;

public class ScreenContainerGrid extends GridView {

    private static final int MAX_COLUMN = 4;

    private int resetType;

    private WorkScreenAdapter adapter;
    /**
     * Created once and shared with the adapter; init refills this same list instead of replacing
     * it, so the adapter always sees the current items.
     */
    private ArrayList<ItemWorkScreen> data;

    public ScreenContainerGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        data = new ArrayList<ItemWorkScreen>();
        // Registration happens per instance, and the bus holds this view until a matching
        // ActivityDestroyEvent unregisters it.
        EventBus.getDefault().register(this);
        setNumColumns(MAX_COLUMN);
        setBackgroundColor(getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
        initListener();
    }

    /**
     * Copies the caller's list, so later changes to that list do not show here. The adapter is
     * created on the first call; later calls only notify it.
     */
    public void init(ArrayList<ItemWorkScreen> data) {
        if (this.data.size()>0){
            this.data.clear();
        }
        this.data.addAll(data);
        if (getAdapter()==null) {
            adapter = new WorkScreenAdapter(getContext(), this.data);
            setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clearing every item first leaves a single active cell: clicking position 2 after
                // position 0 leaves only item 2 active.
                for (ItemWorkScreen itemWorkScreen:data) {
                    itemWorkScreen.setActive(false);
                }
                data.get(position).setActive(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns a new list that is empty when nothing is active. After a click or a reset it usually
     * holds one item, but init can bring in several active items.
     */
    public ArrayList<ItemWorkScreen> getSelectData(){
        ArrayList<ItemWorkScreen> result = new ArrayList<>();
        for (ItemWorkScreen e:data){
            if(e.isActive()){
                result.add(e);
            }
        }
        return result;
    }

    /**
     * Returns the first active item in list order, or null when none is active.
     */
    public ItemWorkScreen getOnSelectData(){
        for (ItemWorkScreen e:data){
            if(e.isActive()){
                return e;
            }
        }
        return null;
    }

    @Subscribe
    public void refreshView(ResetCondition condition){
        // Both the context identity and the type must match, so a reset from another screen or
        // with another type leaves this grid untouched; resetType is 0 unless it has been set.
        if (condition.getContext() != getContext() || condition.getType()!=resetType){
            return;
        }
        for (ItemWorkScreen item:data) {
            // Every item whose content equals "全部" becomes active; if no item matches, the grid
            // ends with nothing active.
            if (item.getContent().equals("全部")){
                item.setActive(true);
            }else {
                item.setActive(false);
            }
        }
        // adapter is null before the first init, when the list is still empty and there is nothing
        // to redraw.
        if(adapter != null)adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDestroy(ActivityDestroyEvent event) {
        // Only the destruction of the hosting context unregisters this grid.
        if (event.getContext() == getContext()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setResetType(int resetType) {
        this.resetType = resetType;
    }
}
