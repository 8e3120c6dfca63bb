/*
 * Shows the collection filter popup: one grid of review-status options and one of textbook
 * options. It is registered on EventBus only while attached to a window. When an ItemCollectPigai
 * or ItemCollectBook is posted, every other item of that kind loses its border, which keeps one
 * choice per grid. Reset clears every selected item. OK posts a CollectShaixuanEvent with the
 * chosen status and book, or null for a grid with no choice.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.event.CollectShaixuanEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏筛选Pop
 */

public class CollectShaixuanPop extends LinearLayout
{
    private TextView resetBtn,okBtn;//重置和确定按钮
    private GridLayout pigaiGrid,bookGrid;
    private ArrayList<ItemCollectPigai> pigais = new ArrayList<>();
    private ArrayList<ItemCollectBook> books = new ArrayList<>();

    public CollectShaixuanPop(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Registration happens while the view is attached to a window. Subscriber methods dereference the
        // pigais and books lists, which are already initialised as fields.
        LayoutInflater.from(context).inflate(R.layout.collect_student_essay_shaixuan,this);

        initView();
        initData();
        setDataToView();

        initListener();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // EventBus throws on a second register of the same subscriber, so re-attaching checks
        // first.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Unregistering on detach stops a popup that is off screen from reacting to item clicks.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initView()
    {
        pigaiGrid = (GridLayout) findViewById(R.id.collet_student_essay_shaixuan_pigai_grid);
        bookGrid = (GridLayout) findViewById(R.id.collet_student_essay_shaixuan_kudou_book_grid);
        resetBtn = (TextView) findViewById(R.id.collect_student_essay_shaixuan_reset_btn);
        okBtn = (TextView) findViewById(R.id.collect_student_essay_shaixuan_ok_condition_btn);
    }

    private void initData()
    {
        // Each status item gets its caption and a byte value; list order is the grid order.
        pigais.add(new ItemCollectPigai(getContext(),"全部",(byte)3));
        pigais.add(new ItemCollectPigai(getContext(),"已批改",(byte)2));
        pigais.add(new ItemCollectPigai(getContext(),"未批改",(byte)1));

        // The first book entry is the all-textbooks option, followed by the series volumes in grid
        // order.
        books.add(new ItemCollectBook(getContext(),"全部教材"));
        books.add(new ItemCollectBook(getContext(),"B系列上册"));
        books.add(new ItemCollectBook(getContext(),"B系列下册"));
        books.add(new ItemCollectBook(getContext(),"C系列上册"));
        books.add(new ItemCollectBook(getContext(),"C系列下册"));
        books.add(new ItemCollectBook(getContext(),"D系列上册"));
        books.add(new ItemCollectBook(getContext(),"D系列下册"));
        books.add(new ItemCollectBook(getContext(),"E系列上册"));
        books.add(new ItemCollectBook(getContext(),"E系列下册"));
        books.add(new ItemCollectBook(getContext(),"F系列上册"));
        books.add(new ItemCollectBook(getContext(),"F系列下册"));
    }

    private void setDataToView()
    {
        for(ItemCollectPigai pigai:pigais)
        {
            pigaiGrid.addView(pigai);
        }

        for(ItemCollectBook book:books)
        {
            bookGrid.addView(book);
        }
    }

    @Subscribe
    public void onItemPigaiClick(ItemCollectPigai itemCollectPigai)
    {
        for(ItemCollectPigai pigai:pigais)
        {
            if(pigai != itemCollectPigai)
            {
                pigai.dismissBorder();
            }
        }
    }

    @Subscribe
    public void onItemBookClick(ItemCollectBook itemCollectBook)
    {
        for(ItemCollectBook book:books)
        {
            if(book != itemCollectBook)
            {
                book.dismissBorder();
            }
        }
    }

    private void initListener()
    {
        resetBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //将所有条件取消激活状态
                for(ItemCollectPigai pigai:pigais)
                {
                    // Only items currently selected are cleared; reset posts no event.
                    if(pigai.isSelect())
                    {
                        pigai.dismissBorder();
                    }
                }
                for(ItemCollectBook book:books)
                {
                    if(book.isSelect())
                    {
                        book.dismissBorder();
                    }
                }
            }
        });
        okBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ItemCollectPigai pigai = null;
                ItemCollectBook book = null;
                // If several items were selected, the last one in list order wins; if none was
                // selected, null is sent.
                for(int i = 0;i < pigais.size();i++)
                {
                    if(pigais.get(i).isSelect())
                    {
                        pigai = pigais.get(i);
                    }
                }
                for(int i = 0;i < books.size();i++)
                {
                    if(books.get(i).isSelect())
                    {
                        book = books.get(i);
                    }
                }
                // Reaches every subscriber of CollectShaixuanEvent; the popup itself only handles
                // item events.
                EventBus.getDefault().post(new CollectShaixuanEvent(pigai,book));
            }
        });
    }
}
