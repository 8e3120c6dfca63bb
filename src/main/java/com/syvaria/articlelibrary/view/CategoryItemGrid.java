/*
 * A GridView that shows categories as single-choice tags and switches between a collapsed list of
 * the first six and the full list. categorys is the list the adapter reads; openToClose and
 * closeToOpen refill it from closeData or openData and then refresh. All three lists hold the same
 * Category objects, so a selection made in one view is still set after switching. onMeasure lets
 * the grid take its full content height when its layout height is wrap_content.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;

import java.util.ArrayList;

public class CategoryItemGrid extends GridView
{
    /**
     * The adapter reads this list directly. After any change to it, notifyDataSetChanged must be
     * called.
     */
    private ArrayList<Category> categorys = new ArrayList<>();

    private ArrayList<Category> closeData = new ArrayList<>();
    private ArrayList<Category> openData = new ArrayList<>();

    private BaseAdapter adapter = new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return categorys.size();
        }

        @Override
        public Object getItem(int position)
        {
            return categorys.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The id is simply the position, so it changes when the list is collapsed or expanded.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            Holder holder;
            // Recycled rows reuse the Holder stored in the view's tag, so the TextView is looked
            // up only once per row.
            if (convertView == null)
            {
                holder = new Holder();

                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.category_item_item, null);
                holder.itemName = (TextView) convertView.findViewById(R.id.category_item_item_name);
                convertView.setTag(holder);
            }
            else
            {
                holder = (Holder) convertView.getTag();
            }

            holder.itemName.setText(categorys.get(position).getText());
            // Colors and background are set on every bind, because a recycled row still carries
            // the look of its last item.
            if (!categorys.get(position).isSelect())
            {
                holder.itemName.setTextColor(getResources().getColor(R.color.category_text_unselect));
                holder.itemName.setBackground(getResources().getDrawable(R.drawable.category_item_item_bg));
            }
            else
            {
                holder.itemName.setTextColor(getResources().getColor(R.color.themecolor));
                holder.itemName.setBackground(getResources().getDrawable(R.drawable.category_item_item_select_bg));
            }

            // Single selection: selecting one item clears the others
            holder.itemName.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Tapping a selected item only clears it. Tapping an unselected item selects
                    // it and clears all others; with item 2 selected, tapping item 5 leaves only
                    // item 5 selected.
                    if (categorys.get(position).isSelect())
                    {
                        categorys.get(position).setSelect(false);
                    }
                    else
                    {
                        categorys.get(position).setSelect(true);
                        for (int i = 0; i < categorys.size(); i++)
                        {
                            if (categorys.get(i).isSelect() && i != position)
                            {
                                categorys.get(i).setSelect(false);
                            }
                        }
                    }

                    // Redraws the rows so the new selection colors appear.
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    };

    public CategoryItemGrid(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // Expands fully when the height is wrap_content
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the size bits of a MeasureSpec.
        // With AT_MOST, the grid measures every row and does not clip to one screen.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void initDataAndShow(String title, ArrayList<Category> categorys)
    {
        // Appends rather than replaces, so each call adds to what earlier calls loaded.
        this.categorys.addAll(categorys);
        setAdapter(adapter);

        initCloseData();
        initOpenData();
    }

    private void initCloseData()
    {
        if (categorys != null)
        {
            // Takes at most six categories: with 4 categories, all 4 are kept and collapsing
            // changes nothing visible.
            for (int i = 0; i < categorys.size() && i < 6; i++)
            {
                closeData.add(categorys.get(i));
            }
        }
    }

    private void initOpenData()
    {
        openData.addAll(categorys);
    }

    public void openToClose()
    {
        // closeData and openData are separate lists, so clearing categorys leaves them intact for
        // the next switch.
        categorys.clear();
        categorys.addAll(closeData);
        adapter.notifyDataSetChanged();
    }

    public void closeToOpen()
    {
        categorys.clear();
        categorys.addAll(openData);
        adapter.notifyDataSetChanged();
    }

    class Holder
    {
        TextView itemName;
    }
}
