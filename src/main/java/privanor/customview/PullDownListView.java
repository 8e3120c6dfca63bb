/*
 * A drop-down selector: tapping the view opens a full-size popup holding a ListView, whose rows
 * come from an internal list filled by show(). The title text view mirrors the current choice.
 * Choices are reported through PullDownListItemListener with an index into that list, or through
 * AllBtnListener when addAllBtn() has added a 全部 header row. show(list) also selects an initial
 * entry, so listeners must be registered with initListListener and addAllBtn before it is called
 * if they are to get that first callback.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

/**
 * @describe:我的下拉列表控件
 */
public class PullDownListView extends FrameLayout {
    /**
     * Field for the ListView inside the popup; in initView a local of the same name refers to the
     * popup's root view instead.
     */
    private ListView listView;//弹窗列表的View
    private PopupWindow listWindow;//弹窗
    private AllBtnListener allBtnListener;//全部按钮点击监听
    private PullDownListItemListener downListItemListener;//下拉列表ITEM点击监听
    /**
     * Owned list read by the adapter and the click handler; show() replaces its contents, so later
     * edits to the caller's list do not reach the rows.
     */
    private ArrayList<Object> itemData = new ArrayList<>();//存放下拉列表数据
    private TextView itemNameText;//下拉列表的标题
    /**
     * Set only by addAllBtn(); when true, ListView position 0 is the header and item positions are
     * one ahead of their itemData index.
     */
    private boolean isAllBtn;//是否有全部按钮

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pull_down_list, this);
        initView();
        initListener();
    }

    //初始化View
    private void initView() {
        itemNameText = (TextView) findViewById(R.id.pull_down_name);
        View listView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity_spinner_choose_class, null);
        listWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listWindow.setContentView(listView);
        listWindow.setOutsideTouchable(true);
        listWindow.setTouchable(true);
        listWindow.setFocusable(true);
        listWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_gray_bg));
        this.listView = (ListView) listView.findViewById(R.id.dialog_spinner_choose_class_listview);
        // pullDownListAdapter is declared at the end of the class, but as a field initializer it
        // is already built before the constructor body calls initView.
        this.listView.setAdapter(pullDownListAdapter);
        // Taps on the popup's root view, outside the list rows, close the window.
        listView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        // Tapping the selector itself opens the popup anchored below it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listWindow.showAsDropDown(PullDownListView.this);
            }
        });
    }

    /**
     * 使用控件
     *
     * @param pullDownListData 下拉列表的数据
     */
    public void show(ArrayList<? extends Object> pullDownListData) {
        if (pullDownListData == null) {
            return;
        }
        this.itemData.clear();
        this.itemData.addAll(pullDownListData);
        pullDownListAdapter.notifyDataSetChanged();
        // An empty list shows the 暂无数据 placeholder and fires no listener; a non-empty one selects
        // an initial entry.
        if (itemData.size() > 0) {
            firstShow();
        } else {
            itemNameText.setText("暂无数据");
        }
    }

    /**
     * 重新加载使用(控件已显示的第一项有数据的情况)
     *
     * @param pullDownListData
     */
    public void show(ArrayList<? extends Object> pullDownListData, String headname) {
        // Unlike show(list), this shows the given title and fires no listener, so the caller
        // decides what the title reports.
        if (pullDownListData == null) {
            return;
        }
        this.itemData.clear();
        this.itemData.addAll(pullDownListData);
        pullDownListAdapter.notifyDataSetChanged();
        itemNameText.setText(headname);
    }

    /**
     * With a 全部 header it shows 全部 and calls AllBtnListener; otherwise it shows itemData[0]
     * through toString() and calls onItemClick(0) only when an item listener is set.
     */
    private void firstShow() {
        if (isAllBtn && allBtnListener != null) {
            itemNameText.setText("全部");
            allBtnListener.onAllBtnClick();
        } else {
            if (downListItemListener != null) {
                itemNameText.setText(itemData.get(0).toString());
                downListItemListener.onItemClick(0);
            } else {
                itemNameText.setText(itemData.get(0).toString());
            }
        }
    }

    private void initListener() {
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the 全部 header only when isAllBtn; otherwise positions map straight
                // to itemData.
                if (isAllBtn) {
                    if (position == 0 && allBtnListener != null) {
                        itemNameText.setText("全部");
                        allBtnListener.onAllBtnClick();
                    } else {
                        if (downListItemListener != null) {
                            // Removes the header offset: tapping position 3 selects itemData[2]
                            // and reports index 2. This handler does not close the popup.
                            itemNameText.setText(itemData.get(position - 1).toString());
                            downListItemListener.onItemClick(position - 1);
                        }
                    }

                } else {
                    if (downListItemListener != null) {
                        itemNameText.setText(itemData.get(position).toString());
                        downListItemListener.onItemClick(position);
                    }
                }
            }
        });
    }

    /**
     * 下拉列表ITEM点击监听
     */
    public void initListListener(PullDownListItemListener downListItemListener) {
        this.downListItemListener = downListItemListener;
    }

    /**
     * 有全部按钮并且初始化监听
     *
     * @param allBtnListener
     */
    public void addAllBtn(AllBtnListener allBtnListener) {
        this.allBtnListener = allBtnListener;
        this.isAllBtn = true;
        // The header is added only once, so repeat calls just replace the listener. The adapter is
        // detached first because ListView on older platform levels accepts header views only
        // before an adapter is set.
        if (listView.getHeaderViewsCount() == 0) {
            listView.setAdapter(null);
            listView.addHeaderView(new PullDownListItemView(getContext(), "全部"));
            listView.setAdapter(pullDownListAdapter);
        }
    }

    public void dismiss() {
        listWindow.dismiss();
    }

    public ArrayList<Object> getItemData() {
        return itemData;
    }

    public boolean isAllBtn() {
        return isAllBtn;
    }


    //全部按钮点击监听
    public interface AllBtnListener {
        void onAllBtnClick();
    }

    //下拉列表ITEM点击监听
    public interface PullDownListItemListener {
        void onItemClick(int pos);
    }

    /**
     * 下拉列表适配器
     */
    private BaseAdapter pullDownListAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return itemData.size();
        }

        @Override
        public Object getItem(int i) {
            return itemData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_spinner_class, null);
            ClassnameHolder holder = new ClassnameHolder();
            holder.name = (TextView) rowView.findViewById(R.id.item_dialog_spinner_class_classname);
            holder.name.setText(itemData.get(i).toString());
            return rowView;
        }

        class ClassnameHolder {
            TextView name;
        }
    };
}
