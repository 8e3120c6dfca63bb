/*
 * List adapter that draws each party row through a TaskHolder and reuses recycled rows. A new row
 * inflates item_task, lets the holder bind its child views, and stores the holder as the view's
 * tag. Every call, new or recycled, then fills the holder with the party at that position.
 */
package com.syvaria.tasklibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.holder.TaskHolder;

import java.util.ArrayList;

import privanor.Bean.party.Party;

/**
 * Lists a teacher's parties. TaskHolder draws each row, with the sign-up count label and the
 * delete icon for teachers.
 */
public class PartyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Party> parties = new ArrayList<>();

    public PartyAdapter(Context context, ArrayList<Party> parties) {
        this.context = context;
        // Holds the caller's list rather than a copy, so getCount and getItem follow later changes
        // to it.
        this.parties = parties;
    }

    @Override
    public int getCount() {
        return parties.size();
    }

    @Override
    public Object getItem(int position) {
        return parties.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskHolder holder;
        if (convertView == null) {
            holder = new TaskHolder(context);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task, null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry the holder stored as their tag when they were created, so no
            // view lookup is repeated.
            holder = (TaskHolder) convertView.getTag();
        }
        // Runs for both branches, so a recycled row is overwritten with the current party.
        holder.setDataToView(parties.get(position));
        return convertView;
    }
}
