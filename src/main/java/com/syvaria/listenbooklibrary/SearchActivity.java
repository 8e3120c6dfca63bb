/*
 * Shows search results: a title and a list of books arrive through the intent, and the books
 * appear in a grid with their count, or an empty notice when there are none. toggleState picks
 * between the two states, the adapter binds each book's cover and name to a recycled row, and
 * tapping a cell opens that book's detail screen.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.bean.Book;

import java.util.ArrayList;

import privanor.Interface.BaseActivity;

/**
 * 搜索结果界面
 */

public class SearchActivity extends BaseActivity {
    private String title;
    /**
     * Books to show; may be null if the launching intent carried no list, which toggleState treats
     * as empty.
     */
    private ArrayList<Book> books = new ArrayList<>();
    private GridView gridView;
    private LinearLayout resultLinear;
    private TextView topTitle;
    private TextView resultNumText;
    private TextView zanwuText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, String title, ArrayList<Book> books) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("books", books);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        books = (ArrayList<Book>) getIntent().getSerializableExtra("books");
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        gridView = (GridView) findViewById(R.id.activity_search_grid_view);
        resultLinear = (LinearLayout) findViewById(R.id.activity_search_result_linear);
        resultNumText = (TextView) findViewById(R.id.activity_search_result_num_text);
        zanwuText = (TextView) findViewById(R.id.activity_search_zanwu_text);
    }

    private void setDataToView() {
        topTitle.setText(title);
        toggleState();
    }

    /**
     * 切换界面状态
     */
    private void toggleState() {
        // With results, the count and the grid are shown and the empty notice hidden; for example,
        // 3 books set the count text to "3". Otherwise only the empty notice shows and no adapter
        // is attached.
        if (books != null && books.size() > 0) {
            resultLinear.setVisibility(View.VISIBLE);
            resultNumText.setText(String.valueOf(books.size()));
            gridView.setAdapter(adapter);
            zanwuText.setVisibility(View.GONE);
        } else {
            resultLinear.setVisibility(View.GONE);
            zanwuText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position indexes straight into books, because the adapter shows them in
                // list order.
                BookActivity.actionStart(SearchActivity.this, books.get(i));
            }
        });
    }

    /**
     * Reads the books field on every call, so it reflects whatever list the field holds; it is
     * attached only when that list is non-empty.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public Object getItem(int i) {
            return books.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            Book book;
            // Rows are recycled: a new row is inflated and its two child views cached in a Holder
            // tag only when no view is passed in. A reused view supplies its Holder, and either
            // way the row is rebound to the book at i.
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_audio_book, null);
                holder.photo = (SimpleDraweeView) view.findViewById(R.id.item_audiobook_img_view);
                holder.textView = (TextView) view.findViewById(R.id.item_audiobook_text_view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            book = books.get(i);
            // The cover address is parsed into a Uri for the drawee view to load.
            holder.photo.setImageURI(Uri.parse(book.getCoverurl()));
            holder.textView.setText(book.getName());
            return view;
        }

        class Holder {
            SimpleDraweeView photo;
            TextView textView;
        }
    };

}
