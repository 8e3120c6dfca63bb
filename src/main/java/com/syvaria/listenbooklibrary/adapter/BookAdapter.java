/*
 * Backs a list of books. Each row view is inflated from item_book_list_view once, and its child
 * views are cached in a Holder stored as the view's tag. getView then binds the cover, name,
 * author, play count and play button of the book at that position. Recycled rows skip the inflate
 * and the findViewById lookups.
 */
package com.syvaria.listenbooklibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.view.play.PlayBookBtn;

import java.util.ArrayList;

/**
 * 书籍列表：封面、书名、作者、播放量和播放按钮
 */
public class BookAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes to the list show after notifyDataSetChanged.
     */
    private ArrayList<Book> books;

    public BookAdapter(Context context, ArrayList<Book> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView index the list directly, so they
        // need it to be non-null whenever rows are reported.
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and do not stay with a book when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent without adding it; the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_list_view, parent, false);
            holder.photo = (SimpleDraweeView) convertView.findViewById(R.id.item_book_list_view_photo);
            holder.title = (TextView) convertView.findViewById(R.id.item_book_list_view_title);
            holder.author = (TextView) convertView.findViewById(R.id.item_book_list_view_author);
            holder.playNum = (TextView) convertView.findViewById(R.id.item_book_list_view_play_num_text_view);
            holder.playBtn = (PlayBookBtn) convertView.findViewById(R.id.item_book_list_view_play_btn);
            // The holder stored as the tag is how the else branch finds the cached child views
            // when a row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Every field is rebound, so a recycled row shows no stale book; the play button re-reads
        // the playing state.
        Book book = books.get(position);
        holder.photo.setImageURI(Uri.parse(book.getCoverurl()));
        holder.title.setText(book.getName());
        holder.author.setText(book.getAuthorname());
        // Converted to a String because setText with an int would treat the number as a string
        // resource id.
        holder.playNum.setText(String.valueOf(book.getPlaynum()));
        holder.playBtn.init(book);
        return convertView;
    }

    class Holder {
        SimpleDraweeView photo;
        TextView title;
        TextView author;
        TextView playNum;
        PlayBookBtn playBtn;
    }
}
