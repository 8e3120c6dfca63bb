/*
 * Backs a grid of Category cells in which a tap toggles each category between selected and
 * unselected. Selection lives on the Category objects themselves. getView redraws recycled cells
 * from that flag, and getSelectCategory and resetPop read or clear the same flags. A tap changes
 * the flag and restyles its cell at once through active or inActive, which always set the flag and
 * the look together.
 */
package com.syvaria.articlelibrary.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;

import java.util.ArrayList;

public class SimpleItemPopGridAdapter extends BaseAdapter {

    /**
     * Held by reference, so toggles write straight into the caller's Category objects.
     */
    private ArrayList<Category> popData = new ArrayList<>();
    private Context context;
    /**
     * Loaded once in initResource; every cell shares the same two drawable instances.
     */
    Drawable normalBg;
    Drawable selectBg;
    int normalColor;
    int themecolor;

    public SimpleItemPopGridAdapter(Context context, ArrayList<Category> popData) {
        this.context = context;
        this.popData = popData;
        initResource();
    }


    /**
     * Must run after context is set, as the constructor does, because all four values come from
     * its resources.
     */
    private void initResource() {
        normalBg = context.getResources().getDrawable(R.drawable.simple_item_pop_grid_normal);
        selectBg = context.getResources().getDrawable(R.drawable.simple_item_pop_grid_select);
        normalColor = context.getResources().getColor(R.color.simple_item_pop_grid_text);
        themecolor = context.getResources().getColor(R.color.themecolor);
    }

    @Override
    public int getCount() {
        return popData.size();
    }

    @Override
    public Object getItem(int position) {
        return popData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: a new cell inflates the layout and caches its two views in the tag, and
        // a recycled cell reuses them. Every style must therefore be reset below from the item's
        // flag.
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_item_pop_grid, null);
            holder.itemText = (TextView) convertView.findViewById(R.id.simple_item_pop_grid_text);
            holder.itemImg = (ImageView) convertView.findViewById(R.id.simple_item_pop_grid_xunzhang);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Category category = popData.get(position);
        if (category != null) {
            holder.itemText.setText(category.getText());

            // Hidden first so that a recycled cell that was active does not keep its badge; active
            // shows it again when needed.
            holder.itemImg.setVisibility(View.GONE);

            if (!category.isSelect()) {
                inActive(category, holder.itemImg, holder.itemText);
            } else {

                active(category, holder.itemImg, holder.itemText);
            }
        }

        final Holder finalHolder = holder;
        // The listener is replaced on every bind, so a recycled cell toggles the category at its
        // current position. The tap updates the views directly without notifyDataSetChanged.
        holder.itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (category.isSelect()) {
                    inActive(category, finalHolder.itemImg, finalHolder.itemText);
                } else {
                    active(category, finalHolder.itemImg, finalHolder.itemText);
                }
            }
        });
        return convertView;
    }

    /**
     * Joins the texts of the selected categories in list order, each followed by &. With A and C
     * selected the result is "A&C&"; with none selected it is an empty string.
     */
    public String getSelectCategory() {
        StringBuilder builder = new StringBuilder();
        for (Category category : popData) {
            if (category.isSelect()) {
                builder.append(category.getText() + "&");
            }
        }
        return builder.toString();
    }

    /**
     * Clears every flag, then notifies so that the visible cells redraw through getView in their
     * unselected look.
     */
    public void resetPop() {
        for (Category category : popData) {
            if (category.isSelect()) {
                category.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the flag and the look in one place so the model and the cell stay in step; inActive is
     * the exact reverse.
     */
    private void active(Category category, ImageView itemImg, TextView itemText) {
        category.setSelect(true);
        itemImg.setVisibility(View.VISIBLE);
        itemText.setBackground(selectBg);
        itemText.setTextColor(themecolor);
    }

    private void inActive(Category category, ImageView itemImg, TextView itemText) {
        category.setSelect(false);
        itemImg.setVisibility(View.GONE);
        itemText.setBackground(normalBg);
        itemText.setTextColor(normalColor);
    }

    public void refreshViewByData(ArrayList<Category> data) {
        // Empties the list held until now, unless it is the new one, before switching, so a caller
        // still holding the old list sees it cleared. The new list is used directly, not copied.
        if (popData != data) {
            popData.clear();
        }
        this.popData = data;
        notifyDataSetChanged();
    }

    class Holder {
        ImageView itemImg;
        TextView itemText;
    }

}
