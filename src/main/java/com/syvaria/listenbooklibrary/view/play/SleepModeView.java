/*
 * Offers the sleep-timer choices as an overlay. The constructor fills a fixed list of SleepMode
 * values and binds it to a ListView. A tap on an item sets that mode on the engine's SleepTimer
 * and hides the overlay. Tapping the click-hide area also hides it, and showView makes it visible
 * again.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.SleepMode;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.SleepTimer;

import java.util.ArrayList;

/**
 * 睡眠模式
 */
public class SleepModeView extends LinearLayout {

    private View clickHideView;
    private TextView sleepText;
    private ListView listView;
    private ArrayList<SleepMode> sleepModes = new ArrayList<>();
    /**
     * The adapter reads sleepModes directly. Rows reuse a recycled view and its tagged holder, so
     * the text view is looked up only when a row is first inflated.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return sleepModes.size();
        }

        @Override
        public Object getItem(int position) {
            return sleepModes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_sleep_mode, null);
                holder.textView = (TextView) convertView.findViewById(R.id.item_sleep_mode_text);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            SleepMode sleepMode = sleepModes.get(position);
            holder.textView.setText(sleepMode.getName());
            return convertView;
        }

        class Holder {
            TextView textView;
        }
    };
    private SleepTimer sleepTimer;

    public SleepModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sleepTimer = AudioEngine.getInstance().getSleepTimer();
        // initView must run first, because initListener and setAdapter use the views it looks up.
        initView();
        initData();
        initListener();
        listView.setAdapter(adapter);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.sleep_mode_view, this);

        clickHideView = findViewById(R.id.sleep_mode_view_click_hide_view);
        sleepText = (TextView) findViewById(R.id.sleep_mode_view_shuimian_text);
        listView = (ListView) findViewById(R.id.sleep_mode_view_list_view);
    }

    private void initData() {
        // The order here is the order shown in the list. Since the list has no header rows, a
        // tapped position indexes this list directly: position 0 is NEVER and position 6 is
        // AUDIO_1.
        sleepModes.add(SleepMode.NEVER);
        sleepModes.add(SleepMode.MIN_10);
        sleepModes.add(SleepMode.MIN_20);
        sleepModes.add(SleepMode.MIN_30);
        sleepModes.add(SleepMode.MIN_60);
        sleepModes.add(SleepMode.MIN_120);
        sleepModes.add(SleepMode.AUDIO_1);
        sleepModes.add(SleepMode.AUDIO_2);
        sleepModes.add(SleepMode.AUDIO_3);
        sleepModes.add(SleepMode.AUDIO_5);
        sleepModes.add(SleepMode.AUDIO_10);
    }

    private void initListener() {
        clickHideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });

        // The empty listener still makes the text clickable, so a tap on it is consumed and does
        // not reach views behind it.
        sleepText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen mode is handed to the timer from AudioEngine; the view itself keeps
                // no record of the choice.
                sleepTimer.setSleepMode(sleepModes.get(position));
                hideView();
            }
        });
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    private void hideView() {
        setVisibility(GONE);
    }
}
