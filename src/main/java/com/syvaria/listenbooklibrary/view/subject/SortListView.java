/*
 * Sort option list shown inside a PopupWindow that its owner sets through setWindow.
 * initDataAndShow takes the list of Sort entries and attaches the adapter. A tap closes the popup,
 * makes the tapped entry the only selected one, redraws the list, and posts a SortEvent carrying
 * that entry's sort type.
 */
package com.syvaria.listenbooklibrary.view.subject;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Sort;
import com.syvaria.listenbooklibrary.event.user.SortEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SortListView extends LinearLayout {
    /**
     * Starts empty, so the adapter reports zero rows until initDataAndShow supplies real data.
     */
    private ArrayList<Sort> sorts = new ArrayList<>();
    private ListView listView;
    private PopupWindow window;
    /**
     * Rows are inflated fresh on each call. Each row shows the entry's icon from its drawable id
     * and its name. The selected entry gets theme-colored text and a visible badge, and the others
     * keep the badge space as invisible.
     */
    private BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return sorts.size();
        }

        @Override
        public Object getItem(int position) {
            return sorts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_sort_list, null);
            holder.imageView = (ImageView) view.findViewById(R.id.item_sort_list_img_view);
            holder.textView = (TextView) view.findViewById(R.id.item_sort_list_text_view);
            holder.xunzhangImg = (ImageView) view.findViewById(R.id.item_sort_list_xunzhang_img);

            Sort sort = sorts.get(position);
            holder.imageView.setImageDrawable(getResources().getDrawable(sort.getImgRes()));
            holder.textView.setText(sort.getName());
            if (sort.isSelect()) {
                holder.textView.setTextColor(getResources().getColor(R.color.themecolor));
                holder.xunzhangImg.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(getResources().getColor(R.color.text_color));
                holder.xunzhangImg.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        class Holder {
            ImageView xunzhangImg;
            ImageView imageView;
            TextView textView;
        }
    };

    public SortListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.sort_list_view, this);
        listView = (ListView) this.findViewById(R.id.sort_list_view_listview);
    }

    /**
     * A null list is ignored, leaving the previous list and no adapter. A non-null list is kept by
     * reference, so the selection changes here also change the caller's Sort objects.
     */
    public void initDataAndShow(ArrayList<Sort> sorts) {
        if (sorts != null) {
            this.sorts = sorts;
            listView.setAdapter(adapter);
            listView.setFooterDividersEnabled(false);
        }
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the selection update and the event post.
                dismissWindow();

                // Every entry is cleared before the tapped one is selected, so exactly one entry
                // stays selected.
                for (Sort sort : sorts) {
                    if (sort.isSelect()) {
                        sort.setSelect(false);
                    }
                }
                Sort sort = sorts.get(position);
                sort.setSelect(true);
                adapter.notifyDataSetChanged();

                // The cast requires the view's context to be an Activity.
                EventBus.getDefault().post(new SortEvent((Activity) getContext(), sort.getSortType()));
            }
        });
    }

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
