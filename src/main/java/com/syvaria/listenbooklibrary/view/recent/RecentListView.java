/*
 * A recent-play book list built on SuperBookListView. Its adapter renders the inherited books list
 * as rows of cover, title, play button and current audio number, and refresh swaps in a new list.
 * A long press opens a RecentDialog for that book, which can remove it through this view.
 */
package com.syvaria.listenbooklibrary.view.recent;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.view.common.SuperBookListView;
import com.syvaria.listenbooklibrary.view.play.PlayBookBtn;

import java.util.ArrayList;

/**
 * 最近播放书籍列表
 */
public class RecentListView extends SuperBookListView {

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
            // Rows are inflated once and their views cached in a tagged holder; recycled rows are
            // only rebound.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_recent_list_view, null);

                holder.photo = (SimpleDraweeView) convertView.findViewById(R.id.item_recent_list_view_photo);
                holder.title = (TextView) convertView.findViewById(R.id.item_recent_list_view_title);
                holder.playBtn = (PlayBookBtn) convertView.findViewById(R.id.item_recent_list_view_play_btn);
                holder.nowPlay = (TextView) convertView.findViewById(R.id.item_book_list_view_play_num_text_view);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Book book = books.get(position);

            holder.photo.setImageURI(Uri.parse(book.getCoverurl()));
            holder.title.setText(book.getName());
            // The play button is rebound to this row's book on every call, recycled rows included.
            holder.playBtn.init(book);

            // The current play index is shown one-based: a getNowPlay() of 0 displays "1".
            holder.nowPlay.setText(String.valueOf(book.getNowPlay() + 1));

            return convertView;
        }

        class Holder {
            SimpleDraweeView photo;
            TextView title;
            TextView nowPlay;
            PlayBookBtn playBtn;
        }
    };

    public RecentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        setAdapter(adapter);
    }

    public void refresh(ArrayList<Book> books) {
        if (books != null) {
            // The given list is used as is, not copied; null is ignored and the rows keep their
            // old data.
            this.books = books;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void adapterNotify() {
        // The null check covers calls made before this class's field initializers run, as any call
        // from the superclass constructor would be.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 添加长按事件
     */
    private void initListener() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no ordinary item click follows it.
                RecentDialog dialog = new RecentDialog(RecentListView.this,books.get(position));
                dialog.show(books.get(position));
                return true;
            }
        });
    }
}
