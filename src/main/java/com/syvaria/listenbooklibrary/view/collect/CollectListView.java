/*
 * Shows the user's collected books as a list, built on SuperBookListView and its inherited books
 * field. An anonymous BaseAdapter renders each row with a cover, name, collect count, collect date
 * and time, and a play button. The initAdapter and adapterNotify overrides connect that adapter to
 * the base class's hooks. refresh replaces the data. A long press opens a CollectDialog for that
 * row's book, and the dialog can call back into this view to remove it.
 */
package com.syvaria.listenbooklibrary.view.collect;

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

import privanor.Util.data.DateFormat;

public class CollectListView extends SuperBookListView {
    public CollectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }


    @Override
    protected void initAdapter() {
        // This attaches the adapter field declared below.
        setAdapter(adapter);
    }

    @Override
    protected void adapterNotify() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter reads the books field on every call, so replacing the field in refresh takes
     * effect after notifyDataSetChanged.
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
            // The position doubles as the item id, so ids follow the current order rather than the
            // book.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A row is inflated and its holder built only when no recycled view is offered;
            // recycled rows reuse the holder stored in their tag.
            if(convertView==null){
                holder=new Holder();

                convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_collect_list_view, null);
                holder.photo=(SimpleDraweeView)convertView.findViewById(R.id.item_collect_list_view_photo);
                holder.title=(TextView)convertView.findViewById(R.id.item_collect_list_view_title);
                holder.collectNumText=(TextView)convertView.findViewById(R.id.item_collect_list_view_collect_num_text_view);
                holder.yearmonthdayText=(TextView) convertView.findViewById(R.id.item_collect_list_view_yearmonthday_text_view);
                holder.hourminText=(TextView)convertView.findViewById(R.id.item_collect_list_view_hourmin_text_view);
                holder.playBtn=(PlayBookBtn)convertView.findViewById(R.id.item_collect_list_view_play_btn);
                convertView.setTag(holder);
            }else{
                holder=(Holder)convertView.getTag();
            }

            // Every widget is rebound on each call, because a recycled row still shows the values
            // of its previous position.
            Book book=books.get(position);
            holder.photo.setImageURI(Uri.parse(book.getCoverurl()));
            holder.title.setText(book.getName());
            holder.collectNumText.setText(String.valueOf(book.getCollectnum()));
            // One collect time fills two fields: a year-month-day text and a separate hour-minute
            // text.
            holder.yearmonthdayText.setText(DateFormat.yearMonthDay(book.getCollecttime()));
            holder.hourminText.setText(DateFormat.hourMinute_(book.getCollecttime()));
            holder.playBtn.init(book);
            return convertView;
        }

        class Holder{
            SimpleDraweeView photo;
            TextView title;
            TextView collectNumText;
            TextView yearmonthdayText;
            TextView hourminText;
            PlayBookBtn playBtn;
        }
    };

    public void refresh(ArrayList<Book> books){
        // A null list keeps the current data. Otherwise the given list becomes the shared books
        // reference without being copied.
        if(books!=null){
            this.books=books;
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener(){
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog gets this view so its remove action can update this list. Returning
                // true consumes the long press, so no item click follows.
                CollectDialog dialog=new CollectDialog(CollectListView.this,books.get(position));
                dialog.show(books.get(position));
                return true;
            }
        });
    }

}
