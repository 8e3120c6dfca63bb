/*
 * Shows a titled grid of books handed over through the intent, with the book count above it, and
 * opens a book's detail screen when a cell is tapped. actionStart packs the title and the list as
 * extras, and initData unpacks them. The anonymous adapter reads the books field on every call, so
 * it sees the list that replaced the initial empty one.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.bean.Book;

import java.util.ArrayList;

import privanor.Interface.BaseActivity;

/**
 * 首页更多
 */
public class MainMoreActivity extends BaseActivity {

    private ArrayList<Book> books=new ArrayList<>();
    private String topString;
    private GridView gridView;
    private TextView topTitle,allNumText;

    /**
     * Backed directly by the books field rather than a copy, so the count, the items and the cells
     * always reflect whatever list the field holds at the time of the call.
     */
    private BaseAdapter adapter=new BaseAdapter() {

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public Object getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder=null;
            // Reuses recycled cells: a new cell is inflated, and its two views are cached in a
            // Holder tag, only when convertView is null.
            if (convertView==null){
                holder=new Holder();
                convertView=
                        LayoutInflater.from(MainMoreActivity.this)
                                .inflate(R.layout.item_audio_book,null);
                holder.photo=(SimpleDraweeView)convertView.findViewById(R.id.item_audiobook_img_view);
                holder.textView=(TextView)convertView.findViewById(R.id.item_audiobook_text_view);
                convertView.setTag(holder);
            }else {
                holder=(Holder)convertView.getTag();
            }
            Book book=books.get(position);
            holder.photo.setImageURI(Uri.parse(book.getCoverurl()));
            holder.textView.setText(book.getName());

            return convertView;
        }

        class Holder{
            SimpleDraweeView photo;
            TextView textView;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_more);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context,String titleString,ArrayList<Book> books){
        Intent intent=new Intent(context,MainMoreActivity.class);
        intent.putExtra("title",titleString);
        intent.putExtra("books",books);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        topString=getIntent().getStringExtra("title");
        // Null if the extra is missing; setDataToView then leaves the grid without an adapter and
        // the count unset.
        books =(ArrayList<Book>)getIntent().getSerializableExtra("books");
    }

    @Override
    protected void initView() {
        topTitle =(TextView)findViewById(R.id.top_title_text_title_text);
        allNumText=(TextView)findViewById(R.id.activity_main_more_all_num_text_view);
        gridView=(GridView)findViewById(R.id.activity_main_more_grid_view);
    }

    private void setDataToView(){
        topTitle.setText(topString);
        // The adapter is attached only when a list exists, so an empty list shows a count of 0 and
        // an empty grid.
        if (books !=null){
            allNumText.setText(String.valueOf(books.size()));
            gridView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position indexes the same books list the adapter shows, so a tap opens the book
            // drawn in that cell.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //打开书本详情页面
                BookActivity.actionStart(MainMoreActivity.this, books.get(position));
            }
        });
    }
}
