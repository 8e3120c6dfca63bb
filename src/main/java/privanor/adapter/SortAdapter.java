/*
 * BaseAdapter over a list of SortType items that shows each item's name in a reused row view.
 */
package privanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

import privanor.Bean.sort.SortType;

/**
 * 排序弹窗的列表, 每行显示一种排序方式的名字
 */
public class SortAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so changes to the caller's list show only after notifyDataSetChanged.
     */
    private ArrayList<SortType> sortTypes;

    public SortAdapter(Context context, ArrayList<SortType> sortTypes) {
        this.context = context;
        this.sortTypes = sortTypes;
    }

    @Override
    public int getCount() {
        return sortTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return sortTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The underline is hidden only when a row is first inflated; recycled rows come from
            // this adapter and already have it hidden.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_school, parent, false);
            //分隔线由ListView画
            convertView.findViewById(R.id.item_sort_underline).setVisibility(View.GONE);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.item_sort_text);
        textView.setText(sortTypes.get(position).getName());
        return convertView;
    }
}
