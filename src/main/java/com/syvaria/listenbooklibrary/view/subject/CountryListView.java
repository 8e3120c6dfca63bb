/*
 * Single-select list for one kind of category, placed inside a PopupWindow supplied through
 * setWindow. initDataAndShow builds a fresh list that starts with a selected "all" entry. A tap
 * closes the popup, moves the selection to the tapped row, stores that row's name as the only
 * value under the kind's key in the shared Condition map, and posts a SubjectSearchEvent.
 */
package com.syvaria.listenbooklibrary.view.subject;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Condition;
import com.syvaria.listenbooklibrary.bean.Kind;
import com.syvaria.listenbooklibrary.bean.KindItem;
import com.syvaria.listenbooklibrary.event.user.SubjectSearchEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CountryListView extends ListView {
    private ArrayList<KindItem> kindItems;
    private Condition condition;
    private Kind kind;
    private PopupWindow window;
    private BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return kindItems.size();
        }

        @Override
        public Object getItem(int position) {
            return kindItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_country_list, null);
            holder.textView = (TextView) view.findViewById(R.id.item_country_list_text_view);
            holder.imageView = (ImageView) view.findViewById(R.id.item_country_xunzhang_img);

            KindItem kindItem = kindItems.get(position);
            holder.textView.setText(kindItem.getName());

            if (kindItem.isSelect()) {
                holder.textView.setTextColor(getResources().getColor(R.color.themecolor));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(getResources().getColor(R.color.text_color));
                holder.imageView.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        class Holder {
            TextView textView;
            ImageView imageView;
        }
    };

    /**
     * The listener is registered here, but taps only make sense after initDataAndShow, because
     * kindItems and kind stay null until then.
     */
    public CountryListView(Context context, Condition condition) {
        super(context, null);
        this.condition = condition;
        this.setBackground(getResources().getDrawable(R.drawable.sort_list_bg));
        initListener();
    }

    /**
     * Each call replaces the list rather than appending to it, so calling it again resets the
     * selection to "all".
     */
    public void initDataAndShow(Kind kind) {
        this.kind = kind;
        kindItems = new ArrayList<>();
        kindItems.add(new KindItem("全部", true));
        for (String item : kind.getItems()) {
            kindItems.add(new KindItem(item));
        }
        setAdapter(adapter);
    }

    private void initListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the state changes, so its dismiss callbacks run first.
                dismissWindow();

                //改变KindItem信息
                for (KindItem kindItem : kindItems) {
                    if (kindItem.isSelect()) {
                        kindItem.setSelect(false);
                    }
                }
                // Every other item was cleared above, so exactly one item is selected afterwards.
                KindItem item = kindItems.get(position);
                item.setSelect(true);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // The value under the kind's key is assumed to be an ArrayList of strings. If it
                // exists, it is cleared and refilled in place; otherwise a new list is stored. For
                // example, tapping position 0 stores [all].
                ArrayList<String> selectes = (ArrayList<String>) condition.getMap().get(kind.getKey());
                if (selectes == null) {
                    selectes = new ArrayList<>();
                    selectes.add(item.getName());
                    condition.getMap().put(kind.getKey(), selectes);
                } else {
                    selectes.clear();
                    selectes.add(item.getName());
                }

                //检索图书
                EventBus.getDefault().post(new SubjectSearchEvent(condition, (Activity) getContext()));
            }
        });
    }

    /**
     * Does nothing when no window was set or the popup is already closed.
     */
    private void dismissWindow() {
        if (window != null && window.isShowing()) window.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return window;
    }

    public void setWindow(PopupWindow window) {
        this.window = window;
    }
}
