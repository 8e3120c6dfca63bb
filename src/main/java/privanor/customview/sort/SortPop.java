/*
 * Drop-down PopupWindow that lists sort options in a ListView and hands the tapped SortType to a
 * listener. The constructor sizes it (adapted width, wrap-content height), inflates the layout and
 * wires the list. setDataAndShow then binds an adapter, and toggleShow shows or hides the popup
 * below an anchor view. Item positions map straight into sortTypes, the same list given to the
 * adapter, so the two stay in step.
 */
package privanor.customview.sort;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

import privanor.Bean.sort.SortType;
import privanor.Util.view.ViewUtil;
import privanor.adapter.SortAdapter;

/**
 * 文件描述：排序弹窗，以下拉列表的形式显示排序方式
 */

public class SortPop extends PopupWindow {
    /**
     * Design-size width, converted by ViewUtil in getWidth before it is passed to setWidth.
     */
    private static final int DEFAULT_WIDTH = 260;//pop默认宽度
    private int width;//实际宽度
    private Context context;
    private ListView listView;
    private View view;
    private ArrayList<SortType> sortTypes = new ArrayList<>();

    public void setOnSortItemClickListener(OnSortItemClickListener onSortItemClickListener) {
        this.onSortItemClickListener = onSortItemClickListener;
    }

    private OnSortItemClickListener onSortItemClickListener;
    private SortAdapter adapter;
    private int dividerColor;

    public SortPop(Context context) {
        super(context);
        this.context = context;
        setWidth(getWidth(DEFAULT_WIDTH));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initPop();
    }

    public SortPop(Context context, int width) {
        super(context);
        this.context = context;
        setWidth(getWidth(width));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initPop();
    }

    /**
     * Stores the adapted width in the field as a side effect and returns it for setWidth.
     */
    private int getWidth(int width) {
        ViewUtil viewUtil = new ViewUtil(context);
        this.width = viewUtil.getWidthAdaptation(width);
        return this.width;
    }

    private void initPop() {
        this.view = LayoutInflater.from(context).inflate(R.layout.sort_pop, null);
        setContentView(view);
        // A focusable popup takes input focus while shown, and with the background set below,
        // touches outside it and the back key dismiss it.
        setFocusable(true);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sort_bg));

        //初始化颜色
        initColor();
        //初始化view
        initView();
        //初始化view监听事件
        initListener();
    }

    /**
     * Must run before initView, which builds the divider from dividerColor; called later, the
     * divider would get the default 0.
     */
    private void initColor() {
        dividerColor = context.getResources().getColor(R.color.themecolor);
    }

    private void initView() {
        listView = (ListView) view.findViewById(R.id.sort_pop_listview);
        listView.setDivider(new ColorDrawable(dividerColor));
        // One-pixel divider between items, with the footer divider off so no line follows the last
        // item.
        listView.setDividerHeight(1);
        listView.setFooterDividersEnabled(false);
    }

    /**
     * 初始化填充数据
     * 显示PopupWindow
     *
     * @param sortTypes 排列方式集合
     */
    public void setDataAndShow(ArrayList<SortType> sortTypes) {
        // A null list leaves the previous list and adapter in place. This only binds data; the
        // popup appears through toggleShow.
        if (sortTypes != null) {
            this.sortTypes = sortTypes;
            adapter = new SortAdapter(context, this.sortTypes);
            listView.setAdapter(adapter);
        }
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onSortItemClickListener != null) {
                    // position indexes sortTypes directly, which works because the adapter was
                    // built on this same list.
                    onSortItemClickListener.onSortItemClick(sortTypes.get(position));
                }
            }
        });
    }

    /**
     * 显示PopupWindow。判断有没有显示，显示就隐藏，隐藏就显示
     *
     * @param view 基于这个view显示
     */
    public void toggleShow(View view) {
        if (!isShowing()) {
            showAsDropDown(view);
        } else {
            dismiss();
        }
    }

    public interface OnSortItemClickListener {
        public void onSortItemClick(SortType sortType);
    }
}
