/*
 * Shows a list of labels as a four-column grid of prebuilt cell views. init turns each label into
 * a ConditionItemView kept in items, and the two-argument init also puts an AllConditionView for a
 * leading label at position 0, so labels and items stay aligned index for index. The anonymous
 * adapter only reads items, so every change to that list has to be followed by
 * notifyDataSetChanged, as both init methods do.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Label;

import java.util.ArrayList;

public class FilterContainerGrid extends GridView {

    private final static int NUM_COLUMNS=4;

    private BaseAdapter adapter;
    private ArrayList<Label> labels= new ArrayList<>();
    /**
     * Cell views in display order; the adapter hands these exact instances to the grid.
     */
    private ArrayList<View> items = new ArrayList<>();

    public FilterContainerGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(NUM_COLUMNS);
        setBackgroundColor(getResources().getColor(R.color.white));
        adapter=new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Returns the stored view and ignores convertView, so each label keeps one view
                // instance for the grid's lifetime.
                return items.get(position);
            }
        };
        setAdapter(adapter);
    }

    public void init(ArrayList<Label> labels){
        if(labels!=null){
            // Keeps the caller's list itself, not a copy, so the insertion at index 0 in the other
            // init changes the caller's list too. items is appended to, so a second call adds
            // cells after the existing ones.
            this.labels=labels;
            for (Label label:labels){
                ConditionItemView item=new ConditionItemView(getContext(), null);
                item.init(label);
                items.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void init(Label all,ArrayList<Label> labels){
        init(labels);
        // With a null labels argument, init(labels) did nothing, and the grid ends up with only
        // this leading cell.
        this.labels.add(0,all);
        AllConditionView allItem=new AllConditionView(getContext(),null);
        allItem.init(all);
        items.add(0,allItem);
        adapter.notifyDataSetChanged();
    }
}
