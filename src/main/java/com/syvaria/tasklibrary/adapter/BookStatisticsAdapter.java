/*
 * Binds reading-party records to a timeline list: each row shows the record's year and month-day,
 * the book cover and title, pages read against total pages, a progress bar and two status badges.
 * Rows are inflated once and then reused through a Holder kept in the view tag. The three
 * time-axis drawables are loaded once in the constructor and shared by all rows, and
 * showIvTimeAxis picks one per row from its position so the ends of the list draw the ends of the
 * axis.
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
import com.syvaria.tasklibrary.R;

import java.util.ArrayList;

import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Util.data.DateFormat;

public class BookStatisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list directly rather
     * than a copy.
     */
    private ArrayList<ReadpartyRecord> readpartyRecords = new ArrayList<>();

    private Drawable centerRes;
    private Drawable topRes;
    private Drawable bottomRes;

    public BookStatisticsAdapter(Context context, ArrayList<ReadpartyRecord> readpartyRecords) {
        this.context = context;
        this.readpartyRecords = readpartyRecords;
        initRes();
    }

    private void initRes(){
        centerRes = context.getResources().getDrawable(R.drawable.time_axis);
        topRes = context.getResources().getDrawable(R.drawable.time_axis_up);
        bottomRes = context.getResources().getDrawable(R.drawable.time_axis_bottom);
    }


    @Override
    public int getCount() {
        return readpartyRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return readpartyRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null convertView means a new row: the layout is inflated and its child views are cached in
     * a Holder. A recycled row reuses the Holder from its tag, so every field below must be set on
     * each call to overwrite the previous record's values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_statistics,null);
            holder.tvYear = (TextView) convertView.findViewById(R.id.tv_year);
            holder.tvMonthDay = (TextView) convertView.findViewById(R.id.tv_month_day);
            holder.sdvPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sdv_photo);
            holder.tvBookName = (TextView) convertView.findViewById(R.id.tv_book_name);
            holder.tvCompleteNum = (TextView) convertView.findViewById(R.id.tv_complete_num);
            holder.tvAllNum = (TextView) convertView.findViewById(R.id.tv_all_num);
            holder.tvIdentState = (TextView) convertView.findViewById(R.id.tv_ident_state);
            holder.tvReadState = (TextView) convertView.findViewById(R.id.tv_read_state);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            holder.ivTimeAxis = (ImageView) convertView.findViewById(R.id.iv_time_axis);


            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        ReadpartyRecord readpartyRecord = readpartyRecords.get(position);
        ReadBook readBook = readpartyRecord.getReadBook();
        //显示日期
        holder.tvYear.setText(DateFormat.currentYearUnit(readpartyRecord.getCreateTime()));
        holder.tvMonthDay.setText(DateFormat.monthDay(readpartyRecord.getCreateTime()));
        //显示图书
        holder.sdvPhoto.setImageURI(Uri.parse(readBook.getCover()));
        holder.tvBookName.setText(readBook.getTitle());
        // Pages read come from the record and total pages from the book, e.g. 30 of 120.
        holder.tvCompleteNum.setText(String.valueOf(readpartyRecord.getBookReadpageNum()));
        holder.tvAllNum.setText(String.valueOf(readBook.getPageNum()));
        //显示认证和阅读状态
        holder.tvIdentState.setText(getIdentState(readpartyRecord));
        holder.tvIdentState.setBackground(getIdentIcon(readpartyRecord));
        holder.tvReadState.setText(getReadState(readpartyRecord));
        holder.tvReadState.setBackground(getReadIcon(readpartyRecord));
        //显示进度
        holder.progressBar.setProgress(readpartyRecord.getBookProgress());
        //显示时间轴
        showIvTimeAxis(holder,position);

        return convertView;
    }

    /**
     * A record progress of exactly 4 counts as certified; any other value shows uncertified. Badge
     * text and icon use the same test, so they stay in step.
     */
    String getIdentState(ReadpartyRecord readpartyRecord){
        if(readpartyRecord.getRecordProgress() == 4){
            return "已认证";
        }else{
            return "未认证";
        }
    }

    Drawable getIdentIcon(ReadpartyRecord readpartyRecord){
        if(readpartyRecord.getRecordProgress() == 4){
            return context.getResources().getDrawable(R.drawable.ident_green);
        }else{
            return context.getResources().getDrawable(R.drawable.ident_gray);
        }
    }

    /**
     * A book read state of exactly 2 counts as finished; every other value shows unfinished with
     * the gray icon.
     */
    String getReadState(ReadpartyRecord readpartyRecord){
        if(readpartyRecord.getBookReadState() == 2){
            return "已读完";
        }else{
            return "未读完";
        }
    }

    Drawable getReadIcon(ReadpartyRecord readpartyRecord){
        if(readpartyRecord.getBookReadState() == 2){
            return context.getResources().getDrawable(R.drawable.ident_red);
        }else{
            return context.getResources().getDrawable(R.drawable.ident_gray);
        }
    }

    /**
     * Position 0 gets the bottom end piece, the last position the top piece and all rows between
     * the centre piece; with three records that is bottom, centre, top. With one record, position
     * 0 is also last and the first test wins, so it gets the bottom piece.
     */
    void showIvTimeAxis(Holder holder,int pos){
        if(pos == 0 ){
            holder.ivTimeAxis.setImageDrawable(bottomRes);
        }else if(pos == readpartyRecords.size() - 1 ){
            holder.ivTimeAxis.setImageDrawable(topRes);
        }else{
            holder.ivTimeAxis.setImageDrawable(centerRes);
        }
    }

    /**
     * Caches a row's child views so getView looks them up only when the row is first inflated.
     */
    class Holder{
        TextView tvYear;
        TextView tvMonthDay;
        SimpleDraweeView sdvPhoto;
        TextView tvBookName;
        TextView tvCompleteNum;
        TextView tvAllNum;
        TextView tvIdentState;
        TextView tvReadState;
        ProgressBar progressBar;
        ImageView ivTimeAxis;
    }
}
