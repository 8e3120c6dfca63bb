/*
 * Multi-select filter panel for one kind of book category, shown inside a PopupWindow that its
 * owner creates and passes in through setWindow. initDataAndShow fills a grid with an "all" entry
 * followed by the kind's items. Each tap on an item updates the selection flags and writes the
 * selected names into the shared Condition map under the kind's key. The reset button returns the
 * panel to "all". The confirm button closes the popup and posts a SubjectSearchEvent that carries
 * the same Condition object.
 */
package com.syvaria.listenbooklibrary.view.subject;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Condition;
import com.syvaria.listenbooklibrary.bean.Kind;
import com.syvaria.listenbooklibrary.bean.KindItem;
import com.syvaria.listenbooklibrary.event.user.SubjectSearchEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CategoryContainer extends LinearLayout {
    private GridView gridView;
    private TextView resetBtn;
    private TextView confirmBtn;
    private Condition condition;
    private Kind kind;

    /**
     * Backing list for the grid. Position 0 is the "all" entry once initDataAndShow has run, and
     * each item's select flag drives how its row is drawn.
     */
    private ArrayList<KindItem> kindItems = new ArrayList<>();
    private PopupWindow window;
    /**
     * Inflates a new row on every call instead of reusing convertView. A selected item gets the
     * selected background and a visible badge; an unselected one gets the normal background and an
     * invisible badge, which still keeps its space in the layout.
     */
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
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pop_gird, null);
            holder.textView = (TextView) view.findViewById(R.id.simple_item_pop_grid_text);
            holder.imageView = (ImageView) view.findViewById(R.id.simple_item_pop_grid_xunzhang);
            KindItem category = kindItems.get(position);
            holder.textView.setText(category.getName());
            if (category.isSelect()) {
                holder.textView.setBackground(getResources().getDrawable(R.drawable.simple_item_pop_grid_select));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setBackground(getResources().getDrawable(R.drawable.simple_item_pop_grid_normal));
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
     * The Condition is shared with the other filter views and the owner, so the map writes made
     * here are seen by whoever later reads it.
     */
    public CategoryContainer(Context context, Condition condition) {
        super(context, null);
        this.condition = condition;
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.category_pop, this);
        gridView = (GridView) findViewById(R.id.category_pop_grid_view);
        resetBtn = (TextView) findViewById(R.id.category_pop_reset_btn);
        confirmBtn = (TextView) findViewById(R.id.category_pop_confirm_btn);
    }

    /**
     * Must be called before the panel is shown, because kind is needed by every listener to find
     * the map key.
     */
    public void initDataAndShow(Kind kind) {
        this.kind = kind;

        /* 设置全部选项 */
        kindItems.add(new KindItem("全部", true));
        // Only the leading "all" entry starts selected. For example, items A and B give the list
        // [all*, A, B].
        for (String item : kind.getItems()) {
            kindItems.add(new KindItem(item));
        }

        gridView.setAdapter(adapter);
    }

    private void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*
                 * 如果对应的孩子item是没有选中的: 如果对应选中的孩子是全部，则清除其它所有子选项的选中状态; 否则清除全部item的选中状态
                 * 如果对应的孩子item是选中的: 如果该item不是全部item，
                 * 则对应设置该item的选中状态为false，
                 * 并且遍历该容器中的所有item,
                 * 如果含有选中item，则更新condition中的map，
                 * 并通知adapter数据改变; 如果
                 * 所有item都为非选中
                 * 状态，将全部item状态设为true; 如果该item是全部item，则清除其它选中状态并将该item的选中状态设为true
                 */
                KindItem kindItem = kindItems.get(position);
                // Tapping an unselected item: if it is "all", every item is cleared; otherwise
                // only "all" is cleared. The tapped item is then selected. For example, tapping A
                // in [all*, A, B] gives [all, A*, B], and the map holds [A].
                if (!kindItem.isSelect()) {
                    if (kindItem.isAll()) {
                        for (KindItem category : kindItems) {
                            category.setSelect(false);
                        }
                    } else {
                        for (KindItem category : kindItems) {
                            if (category.isAll())
                                category.setSelect(false);
                        }
                    }
                    kindItem.setSelect(true);
                    adapter.notifyDataSetChanged();
                } else {
                    // Tapping a selected item that is not "all" unselects it. If no item is left
                    // selected, "all" is selected again, so the panel never ends up with nothing
                    // selected.
                    if (!kindItem.isAll()) {
                        kindItem.setSelect(false);
                        boolean anySelected = false;
                        for (KindItem category : kindItems) {
                            if (category.isSelect()) {
                                anySelected = true;
                                break;
                            }
                        }
                        if (!anySelected) {
                            for (KindItem category : kindItems) {
                                if (category.isAll()) {
                                    category.setSelect(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Here getSelects returns only the "all" name. For example,
                            // unselecting A in [all, A*, B] stores [all].
                            condition.getMap().put(kind.getKey(), getSelects());
                            return;
                        }
                        // Some other item is still selected, so the map gets the remaining names.
                        // For example, unselecting A in [all, A*, B*] stores [B].
                        condition.getMap().put(kind.getKey(), getSelects());
                        adapter.notifyDataSetChanged();
                        return;

                    } else {
                        // Tapping "all" while it is already selected still clears any other
                        // selection and keeps "all" as the only selected entry.
                        for (KindItem category : kindItems) {
                            category.setSelect(false);
                        }
                        kindItem.setSelect(true);
                        adapter.notifyDataSetChanged();
                    }
                }

                // Reached by the unselected-tap branch and the "all" branch. The two non-"all"
                // deselect paths return early after writing the map themselves.
                condition.getMap().put(kind.getKey(), getSelects());
            }
        });

        /*
         * 如果点击了重置btn
         * 则直接遍历所有选择item置为false，
         * 并将全部item状态设为true
         */
        resetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item except "all" is cleared, and the map is rewritten with just the "all"
                // name.
                for (KindItem category : kindItems) {
                    if (category.isAll()) category.setSelect(true);
                    else category.setSelect(false);
                }

                condition.getMap().put(kind.getKey(), getSelects());
                adapter.notifyDataSetChanged();
            }
        });

        /*
         * 如果点击确定btn
         * 则弹窗消失,
         * 并通过eventbus告知订阅者检索书籍
         */
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the search event is posted. The cast requires this
                // view to have been built with an Activity context.
                dismissWindow();
                EventBus.getDefault().post(new SubjectSearchEvent(condition, (Activity) getContext()));
            }
        });
    }

    private void dismissWindow() {
        if (window != null && window.isShowing()) window.dismiss();
    }

    /**
     * Collects the names of the selected items in list order. A selected "all" entry contributes
     * its own name like any other item.
     */
    private ArrayList<String> getSelects() {
        ArrayList<String> selects = new ArrayList<>();
        for (KindItem category : kindItems) {
            if (category.isSelect()) {
                selects.add(category.getName());
            }
        }
        return selects;
    }


    public PopupWindow getPopupWindow() {
        return window;
    }

    /**
     * Without a window, dismissWindow does nothing, so confirm would post the event but leave the
     * popup open.
     */
    public void setWindow(PopupWindow window) {
        this.window = window;
    }
}
