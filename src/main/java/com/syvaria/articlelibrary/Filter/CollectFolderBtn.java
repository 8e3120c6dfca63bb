/*
 * Shows a single text button that opens CollectFolderActivity using this view's context.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.CollectFolderActivity;
import com.syvaria.articlelibrary.R;

/**
 * 收藏夹按钮
 */

public class CollectFolderBtn extends LinearLayout
{
    private TextView collectFolderBtn;
    public CollectFolderBtn(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.collect_folder_btn,this);
        initView();
        initListener();
    }

    private void initView()
    {
        collectFolderBtn = (TextView) findViewById(R.id.collect_folder_btn_btn);
    }

    private void initListener()
    {
        // The listener sits on the inner TextView, so taps elsewhere in the layout do nothing.
        collectFolderBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                CollectFolderActivity.actionStart(getContext());
            }
        });
    }
}
