/*
 * A titled section that holds a CategoryItemGrid and a chevron. The chevron collapses the grid to
 * its first six categories and expands it again to the full list. state records which list is
 * shown. It starts at OPEN, which matches the full list the grid shows after initDataAndShow. Each
 * tap calls the grid's matching method, flips state and swaps the chevron image.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;

import java.util.ArrayList;

public class CategoryItem extends LinearLayout
{

    private static final int OPEN = 1;
    private static final int CLOSE = 2;
    private TextView title;
    private CategoryItemGrid gridView;
    private ImageView chevron;

    /**
     * Must match what the grid shows, because each tap picks the grid method from this value
     * alone.
     */
    private int state = OPEN;

    public CategoryItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.category_item, this);

        title = (TextView) findViewById(R.id.category_item_title);
        gridView = (CategoryItemGrid) findViewById(R.id.category_item_grid_view);
        chevron = (ImageView) findViewById(R.id.category_item_chevron);

        initListener();
    }

    public void initDataAndShow(String title, ArrayList<Category> categorys)
    {
        // The grid appends to its lists, so calling this twice shows each category twice.
        gridView.initDataAndShow(title, categorys);
        this.title.setText(title);
    }

    private void initListener()
    {
        chevron.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Before initDataAndShow, both of the grid's saved lists are empty, so a tap
                // leaves the grid empty.
                if (state == OPEN)
                {
                    gridView.openToClose();
                    state = CLOSE;
                    chevron.setImageDrawable(getResources().getDrawable(R.drawable.chevron_down_img));
                }
                else if (state == CLOSE)
                {
                    gridView.closeToOpen();
                    state = OPEN;
                    chevron.setImageDrawable(getResources().getDrawable(R.drawable.chevron_up_img));
                }
            }
        });
    }

    public GridView getGridView()
    {
        return gridView;
    }
}
