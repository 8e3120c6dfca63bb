/*
 * Binds reading-party books to rows showing the cover, title, current page against total pages, a
 * progress bar, the last update time and a state icon. Rows are reused through a Holder kept in
 * the view tag. The three state drawables are loaded once in the constructor and shared by every
 * row, and showIvImg maps each book's state to one of them.
 */
package com.syvaria.tasklibrary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;

import java.util.ArrayList;

import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyBook;
import privanor.Util.data.DateFormat;

public class BookStatisticsSumAdapter extends BaseAdapter {
    private Context context;
    /**
     * Overwritten by the constructor argument; the adapter keeps the caller's list itself rather
     * than a copy.
     */
    private ArrayList<ReadpartyBook> readpartyBooks = new ArrayList<>();

    private Drawable closeRes;
    private Drawable readRes;
    private Drawable completeRes;

    public BookStatisticsSumAdapter(Context context, ArrayList<ReadpartyBook> readpartyBooks) {
        this.context = context;
        this.readpartyBooks = readpartyBooks;
        initRes();
    }

    private void initRes() {
        closeRes = context.getResources().getDrawable(R.drawable.statistics_closed);
        readRes = context.getResources().getDrawable(R.drawable.statistics_reading);
        completeRes = context.getResources().getDrawable(R.drawable.statistics_complet);
    }

    @Override
    public int getCount() {
        return readpartyBooks.size();
    }

    @Override
    public Object getItem(int position) {
        return readpartyBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * New rows inflate the layout and cache their children in a Holder; recycled rows take the
     * Holder from the tag and have every displayed field rewritten below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_statistics_sum, null);
            holder = new Holder();
            holder.llContainer = (AutoLinearLayout) convertView.findViewById(R.id.ll_container);
            holder.sdvPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sdv_photo);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvCompNum = (TextView) convertView.findViewById(R.id.tv_complete_num);
            holder.tvAllNum = (TextView) convertView.findViewById(R.id.tv_all_num);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);


            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ReadpartyBook readpartyBook = readpartyBooks.get(position);
        ReadBook readBook = readpartyBook.getReadBook();
        holder.sdvPhoto.setImageURI(Uri.parse(readBook.getCover()));
        holder.tvName.setText(readBook.getTitle());
        // The current page comes from the party book and the total from the book, e.g. 45 of 200.
        // The bar uses the party book's own progress value rather than a ratio computed here.
        holder.tvCompNum.setText(String.valueOf(readpartyBook.getNowPageNum()));
        holder.tvAllNum.setText(String.valueOf(readBook.getPageNum()));
        holder.progressBar.setProgress(readpartyBook.getProgress());
        // The timestamp shown is the party book's update time.
        holder.tvTime.setText(DateFormat.year2Min(readpartyBook.getUpdatetime()));
        //显示状态ICon
        showIvImg(holder, readpartyBook);

        return convertView;
    }

    /**
     * Picks the icon for the closed, in-progress and completed states by the constants on
     * ReadpartyBook; a state matching none of them sets no image.
     */
    private void showIvImg(Holder holder, ReadpartyBook readpartyBook) {
        Integer state = readpartyBook.getState();
        switch (state) {
            case ReadpartyBook.CLOSED://关闭状态
                holder.ivImg.setImageDrawable(closeRes);
                break;
            case ReadpartyBook.UPDATE://阅读中
                holder.ivImg.setImageDrawable(readRes);
                break;
            case ReadpartyBook.COMPLETED://已完成
                holder.ivImg.setImageDrawable(completeRes);
                break;
        }
    }

    class Holder {
        /**
         * Looked up when the row is inflated, but never written in getView.
         */
        AutoLinearLayout llContainer;
        SimpleDraweeView sdvPhoto;
        TextView tvName;
        TextView tvCompNum;
        TextView tvAllNum;
        ProgressBar progressBar;
        TextView tvTime;
        ImageView ivImg;
    }
}
