/*
 * A checkable list for managing recent books. init takes the book list, adds a footer and binds
 * the adapter, and each row shows a book's title and play count with a check box. Check marks live
 * in a set of books rather than in the rows, and each row's listener adds or removes its own book,
 * so checks survive scrolling and recycling.
 */
package com.syvaria.listenbooklibrary.view.recent;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 最近播放管理
 */
public class RecentManagerListView extends ListView {

    /**
     * init replaces this with the caller's own list, not a copy.
     */
    private ArrayList<Book> books = new ArrayList<>();
    /** The books whose box is checked, so a recycled row shows its own book's state. */
    private HashSet<Book> checkedBooks = new HashSet<>();
    private BaseAdapter adapter = new BaseAdapter() {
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
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_recent_manager, null);

                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_recent_manager_check_box);
                holder.photo = (SimpleDraweeView) convertView.findViewById(R.id.item_recent_manager_photo);
                holder.title = (TextView) convertView.findViewById(R.id.item_recent_manager_title);
                holder.playNumText = (TextView) convertView.findViewById(R.id.item_recent_manager_play_num_text_view);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Declared final so the check listener below captures the book of this binding, not of
            // whichever row later reuses the view.
            final Book book = books.get(position);
            holder.photo.setImageURI(Uri.parse(""));
            holder.title.setText(book.getName());
            holder.playNumText.setText(String.valueOf(book.getPlaynum()));
            // The old listener is dropped before setChecked, so a recycled row does not write its
            // previous book's state.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Membership uses Book's equals and hashCode, so two equal book objects share one
            // check mark.
            holder.checkBox.setChecked(checkedBooks.contains(book));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedBooks.add(book);
                    } else {
                        checkedBooks.remove(book);
                    }
                }
            });

            return convertView;
        }

        class Holder {
            CheckBox checkBox;
            SimpleDraweeView photo;
            TextView title;
            TextView playNumText;
        }
    };

    public RecentManagerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(ArrayList<Book> books) {
        // A null list is ignored: no footer is added and no adapter is set, so the view stays
        // empty.
        if (books != null) {
            this.books = books;
            // The footer is added before setAdapter, which older Android versions require for
            // footer views; footer dividers are then turned off.
            addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.book_list_view_footer, this, false));
            setAdapter(adapter);
            setFooterDividersEnabled(false);
        }
    }
}
