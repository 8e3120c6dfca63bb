/*
 * Fills a list with one row per reading record, choosing between two layouts by the record's
 * progress. getItemViewType returns READING for progress 4 and UN_START for anything else, and
 * getViewTypeCount tells the list there are two kinds, so a recycled row always matches the type
 * at its position. getView inflates the layout and a matching holder for new rows and stores the
 * holder in the tag. On every call it binds the record through setUnStartData or setReadingData.
 * The party and key from the constructor are passed on when a reminder is tapped, and three status
 * drawables are loaded once up front.
 */
package org.syvaria.teacherapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.tasklibrary.util.RemindDialogOrToast;

import java.util.ArrayList;

import org.syvaria.teacherapp.R;

import privanor.Bean.Student;
import privanor.Bean.party.Party;
import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Util.data.DateFormat;
import privanor.customview.LevelYellowTextwhite;

public class TaskSignAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<ReadpartyRecord> readpartyRecords=new ArrayList<ReadpartyRecord>();
    private LayoutInflater inflater;
    /**
     * Loaded once in initRes and shared by every reading row, so binding only swaps references
     * instead of reading resources for each row.
     */
    private Drawable readingRes,closeRes,completeRes;
    private Party party;
    private String key;
    /**
     * Values returned by getItemViewType. They must stay within 0 to getViewTypeCount()-1, because
     * the list uses them as indexes into its recycle bins.
     */
    private final static int UN_START=0;
    private final static int READING=1;

    public TaskSignAdapter(Context context,ArrayList<ReadpartyRecord> list,Party party,String key){
        this.context=context;
        readpartyRecords=list;
        this.party=party;
        this.key=key;
        inflater=LayoutInflater.from(context);
        initRes();
    }

    private void initRes(){
        readingRes=context.getResources().getDrawable(R.drawable.task_reading);
        closeRes=context.getResources().getDrawable(R.drawable.task_closed);
        completeRes=context.getResources().getDrawable(R.drawable.task_complete);
    }

    @Override
    public int getCount() {
        return readpartyRecords.size();
    }

    @Override
    public Object getItem(int i) {
        return readpartyRecords.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Looked up before the branch because both the new-row and the recycled-row paths bind
        // this same record.
        final ReadpartyRecord readpartyRecord=readpartyRecords.get(i);
        if(convertView==null){
            int type=getItemViewType(i);
            if(type==UN_START){
                UnStartHolder unStartHolder=new UnStartHolder();
                convertView=inflater.inflate(R.layout.item_task_unstart,null);
                unStartHolder.photo=(SimpleDraweeView)convertView.findViewById(R.id.sdv_photo);
                unStartHolder.tvName=(TextView)convertView.findViewById(R.id.tv_name);
                unStartHolder.lyStudent= (LevelYellowTextwhite) convertView.findViewById(R.id.ly_student);
                unStartHolder.tvRemind=(TextView)convertView.findViewById(R.id.tv_remind);
                setUnStartData(unStartHolder,readpartyRecord);
                convertView.setTag(unStartHolder);
            }else{
                ReadingHolder readingHolder=new ReadingHolder();
                convertView=inflater.inflate(R.layout.item_task_reading,null);
                readingHolder.photo=(SimpleDraweeView)convertView.findViewById(R.id.sdv_photo);
                readingHolder.tvName=(TextView)convertView.findViewById(R.id.tv_name);
                readingHolder.lyStudent= (LevelYellowTextwhite) convertView.findViewById(R.id.ly_student);
                readingHolder.tvBookName=(TextView)convertView.findViewById(R.id.tv_book_name);
                readingHolder.tvReadNum=(TextView)convertView.findViewById(R.id.tv_read_num);
                readingHolder.tvAllNum=(TextView)convertView.findViewById(R.id.tv_all_num);
                readingHolder.ivImg=(ImageView)convertView.findViewById(R.id.iv_img);
                setReadingData(readingHolder,readpartyRecord);
                convertView.setTag(readingHolder);
            }
        }else{
            // The cast holds because the list only offers a convertView that was created for the
            // same view type, and that view was built with the holder class for that type.
            int type=getItemViewType(i);
            if(type==UN_START){
                UnStartHolder unStartHolder=(UnStartHolder)convertView.getTag();
                setUnStartData(unStartHolder,readpartyRecord);
            }else{
                ReadingHolder readingHolder=(ReadingHolder)convertView.getTag();
                setReadingData(readingHolder,readpartyRecord);
            }
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        ReadpartyRecord readpartyRecord=readpartyRecords.get(position);
        int type=readpartyRecord.getRecordProgress();
        // record progress 4 means the student has started reading
        if(type==4){
            return READING;
        }else{
            return UN_START;
        }
    }

    /**
     * Two, matching the UN_START and READING constants.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    class UnStartHolder{
        SimpleDraweeView photo;
        TextView tvName;
        LevelYellowTextwhite lyStudent;
        TextView tvRemind;
    }

    class ReadingHolder{
        SimpleDraweeView photo;
        TextView tvName;
        LevelYellowTextwhite lyStudent;
        TextView tvBookName;
        TextView tvReadNum;
        TextView tvAllNum;
        ImageView ivImg;
    }

    /**
     * The reminder text depends on both the party and the date. When isOpen is 2, or the record's
     * day string differs from today's date formatted by DateFormat.yearMonthDay, the row shows
     * "未打卡". When isOpen is 1 and the day is today, it shows "打卡提醒". For example, a record dated
     * yesterday in a party with isOpen 1 still gets "未打卡".
     */
    private void setUnStartData(UnStartHolder holder,final ReadpartyRecord readpartyRecord){
        Student student=readpartyRecord.getStudent();
        holder.photo.setImageURI(Uri.parse(student.getUser().getPhotoUrl()));
        holder.tvName.setText(student.getRealname());
        holder.lyStudent.init(student.getLevelNum());
        if(party.getIsOpen()==2
                ||(!(readpartyRecord.getDay().equals(DateFormat.yearMonthDay(System.currentTimeMillis()))))){
            holder.tvRemind.setText("未打卡");
        }else if(party.getIsOpen()==1
                &&(readpartyRecord.getDay().equals(DateFormat.yearMonthDay(System.currentTimeMillis())))){
            holder.tvRemind.setText("打卡提醒");
        }
        // A new listener is set on each bind so that a recycled row opens the reminder for its
        // current record, not for the record it was first built with.
        holder.tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindDialogOrToast.show(context, party, readpartyRecord,key);
            }
        });
    }

    /**
     * Shows the student with the book's title, the pages read taken from the record and the book's
     * total page count. It then picks the status icon from the record's read state: 1 gives the
     * task_reading drawable, 0 gives task_closed and 2 gives task_complete.
     */
    private void setReadingData(ReadingHolder holder,ReadpartyRecord readpartyRecord){
        Student student=readpartyRecord.getStudent();
        ReadBook readBook=readpartyRecord.getReadBook();
        holder.photo.setImageURI(Uri.parse(student.getUser().getPhotoUrl()));
        holder.tvName.setText(student.getRealname());
        holder.lyStudent.init(student.getLevelNum());
        holder.tvBookName.setText(readBook.getTitle());
        holder.tvReadNum.setText(String.valueOf(readpartyRecord.getBookReadpageNum()));
        holder.tvAllNum.setText(String.valueOf(readBook.getPageNum()));
        int type=readpartyRecord.getBookReadState();
        if(type==1){
            holder.ivImg.setImageDrawable(readingRes);
        }else if(type==0){
            holder.ivImg.setImageDrawable(closeRes);
        }else if(type==2){
            holder.ivImg.setImageDrawable(completeRes);
        }
    }
}
