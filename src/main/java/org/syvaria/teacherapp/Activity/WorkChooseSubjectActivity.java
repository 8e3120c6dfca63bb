/*
 * Shows the textbooks of one subject so a teacher can pick one to arrange homework on. onCreate
 * binds the views and attaches the list adapter, takes the subject list from DataFactory and posts
 * an InitDataEvent. A SUBJECT_DATA ChangeDataEvent fills the shade view with those subjects. Each
 * SubjectChooseEvent that arrives swaps in the chosen subject's books, cuts them down for visitors
 * in checkVisitor, and then refresh splits them between the "recent" row and notUsedBooks, which
 * backs the list. The books field, notUsedBooks and the adapter are state shared by the event
 * handler, refresh and the list.
 */
package org.syvaria.teacherapp.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.BookItemView;
import org.syvaria.teacherapp.View.SubjectChooseEvent;
import org.syvaria.teacherapp.View.SubjectShadeView;
import org.syvaria.teacherapp.View.VisitorDialog;

import privanor.Bean.Res;
import privanor.Bean.User;
import privanor.Event.ChangeDataEvent;
import privanor.Event.InitDataEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.view.Toastu;

public class WorkChooseSubjectActivity extends BaseActivity {
    @Bind(R.id.work_choose_recent_text) TextView recentText;
    @Bind(R.id.work_choose_subject_recent) AutoLinearLayout recentList;//最近布置
    @Bind(R.id.pull_down_name) TextView pullDownName;
    @Bind(R.id.subject_shade_view) SubjectShadeView shadeView;
    @Bind(R.id.activity_choose_work_type_list_view) ListView listView;
    @Bind(R.id.top_title_text_title_text) TextView tvTitle;
    @Bind(R.id.tv_yuedu) TextView tvYuedu;
    private ArrayList<Res> subjects;
    private ArrayList<Res> books;
    private VisitorDialog visitorDialog;//弹出dialog 限制布置的数量


    /**
     * ButterKnife.bind must come before the three init calls, since each of them uses the bound
     * view fields.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_work_type);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override protected void initView() {
        tvTitle.setText("裤兜作业");
        listView.setAdapter(adapter);
    }

    @Override protected void initData() {
        // The subjects list is read once here and is handed to shadeView again in
        // onDataChangeEvent when the subject data change arrives.
        subjects = DataFactory.getInstance().getAllModel();
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_SUBJECT_DATA));//获取所有科目
    }

    @Override protected void initListener() {
        pullDownName.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                shadeView.toggle();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes notUsedBooks because the adapter is backed by that list, so the
            // tapped row and the book passed on always match. The most recent book sits in
            // recentList and cannot be reached through this list.
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击跳转布置作业页面
                WorkArrangeActivity.actionStart(WorkChooseSubjectActivity.this,notUsedBooks.get(position));
            }
        });

        tvYuedu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Toastu.show(WorkChooseSubjectActivity.this,"功能暂未开放 敬请期待");
            }
        });
    }

    /**
     * refresh rebuilds this list. Books already arranged on (arrangenum > 0) sit at the front in
     * reverse of their order in books, and unarranged books follow in their original order.
     */
    private ArrayList<Res> notUsedBooks=new ArrayList<Res>(); //不包含最后一次布置项的列表

    /**
     * getCount and getItem read notUsedBooks directly, so any change to that list must be followed
     * by notifyDataSetChanged, as refresh does.
     */
    private BaseAdapter adapter=new BaseAdapter() {
        @Override public int getCount() {
            return notUsedBooks.size();
        }

        @Override public Object getItem(int position) {
            return notUsedBooks.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        // Rows are inflated once and their subviews are cached in a Holder stored as the view's
        // tag. A recycled row therefore carries text and visibility from its previous book, and
        // the branches below have to set them again.
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if(convertView==null){
                holder=new Holder();
                convertView=LayoutInflater.from(WorkChooseSubjectActivity.this).inflate(R.layout.item_book_category,null);
                holder.bookImage =(SimpleDraweeView)convertView.findViewById(R.id.item_bookcategory_image);
                holder.bookName=(TextView)convertView.findViewById(R.id.item_bookcategory_name);
                holder.bookProgressbar=(ProgressBar)convertView.findViewById(R.id.item_book_progress_progressbar);
                holder.bookShowtextview=(TextView)convertView.findViewById(R.id.item_book_category_showtextview);
                holder.completeNum=(TextView)convertView.findViewById(R.id.item_book_category_completenumber);
                holder.allNum=(TextView)convertView.findViewById(R.id.item_book_category_allnumber);
                holder.numLinear=(LinearLayout)convertView.findViewById(R.id.item_book_category_text_and_number_linear);
                holder.completeNumIndicator=(TextView)convertView.findViewById(R.id.item_book_category_completenumber_indicator);
                holder.allNumIndicator=(TextView)convertView.findViewById(R.id.item_book_category_allnumber_indicator);
                holder.bookStars=(RatingBar)convertView.findViewById(R.id.item_book_category_stars);
                convertView.setTag(holder);
            }else{
                holder=(Holder)convertView.getTag();
            }
            // A null entry skips all binding, so a recycled row would keep showing whatever book
            // it last displayed.
            final Res book=notUsedBooks.get(position);
            if(book!=null){
                holder.bookImage.setImageURI(Uri.parse(book.getCoverUrl()));
                holder.bookName.setText(book.getContent());
                // The rating is fixed at three stars for every book and does not come from the
                // book's data.
                holder.bookStars.setStar(3.0f);
                // The bar shows arranged chapters out of all chapters. For example, childnum 10
                // and arrangenum 4 fill it to 40%.
                holder.bookProgressbar.setMax(book.getChildnum());
                holder.bookProgressbar.setProgress(book.getArrangenum());
                // One of three states is chosen from arrangenum against childnum. With childnum
                // 10, arrangenum 4 and completenum 2, the middle branch runs: the count row shows
                // "4" and "10", the indicators show "2" and "10", and the message text is hidden.
                // With arrangenum 0 the "nothing arranged" message replaces the count row. When
                // arrangenum equals childnum, the "completed" message replaces it.
                if(book.getArrangenum()==0){
                    holder.bookShowtextview.setText("您当前还没有布置任何题目哦！");
                    holder.bookShowtextview.setVisibility(View.VISIBLE);
                    holder.numLinear.setVisibility(View.GONE);
                    holder.completeNumIndicator.setText(String.valueOf(book.getCompletenum()));
                    holder.allNumIndicator.setText(String.valueOf(book.getChildnum()));
                }else if(book.getArrangenum()<book.getChildnum()){
                    holder.bookShowtextview.setVisibility(View.GONE);
                    //复用的条目可能隐藏了数量栏
                    holder.numLinear.setVisibility(View.VISIBLE);
                    holder.completeNum.setText(String.valueOf(book.getArrangenum()));
                    holder.allNum.setText(String.valueOf(book.getChildnum()));
                    holder.completeNumIndicator.setText(String.valueOf(book.getCompletenum()));
                    holder.allNumIndicator.setText(String.valueOf(book.getChildnum()));
                }else if(book.getArrangenum()==book.getChildnum()){
                    holder.bookShowtextview.setText("已完成");
                    holder.bookShowtextview.setVisibility(View.VISIBLE);
                    holder.numLinear.setVisibility(View.GONE);
                    holder.completeNumIndicator.setText(String.valueOf(book.getCompletenum()));
                    holder.allNumIndicator.setText(String.valueOf(book.getChildnum()));
                }
            }
            return convertView;
        }
    };


    /**
     * Caches one row's subviews so getView looks each one up only when the row is first inflated.
     */
    class Holder{
        SimpleDraweeView bookImage;
        ProgressBar bookProgressbar;
        TextView bookName,bookShowtextview,completeNum,allNum,completeNumIndicator,allNumIndicator;
        RatingBar bookStars;
        LinearLayout numLinear;
    }

    /**
     * Acts only when the current user is a visitor. It trims the given list in place to its first
     * limit entries; with a limit of 3 and 5 books, entries 0 to 2 are kept. Because the caller
     * passes the subject's own list from getcRes, the subject's list itself shrinks. The dialog is
     * shown on every call for a visitor, even when the list was already within the limit.
     */
    private void checkVisitor(ArrayList<Res> books) {
        User user=DataFactory.getInstance().getUser();
        if(user.isVisitor()){
            // The limit comes from an integer resource rather than from the user data.
            int limit=getResources().getInteger(R.integer.visitor_book_limit);
            if(books.size()>limit){
                ArrayList<Res> temp=new ArrayList<>();
                for(int pos=0;pos<limit;pos++){
                    temp.add(books.get(pos));
                }
                books.clear();
                books.addAll(temp);
            }

            // The dialog is created lazily on first need and reused on later calls.
            if(visitorDialog==null){
                visitorDialog=new VisitorDialog(WorkChooseSubjectActivity.this,getResources().getString(R.string.visitor_book_tip));
            }
            visitorDialog.show();
        }
    }

    /**
     * Does nothing until a subject has been chosen and books is set. Each book goes to one place:
     * the recent row if it has been arranged and its content equals the newest arranged book's
     * name, the front of notUsedBooks if it is otherwise arranged, or the end if it is unarranged.
     * For example, books [A(2), B(0), C(1), D(3)] with newest name "D" give recent = D and
     * notUsedBooks = [C, A, B].
     */
    private void refresh() {
        if(books!=null){
            // Both containers are emptied first, so choosing a subject again replaces the earlier
            // contents instead of adding to them.
            notUsedBooks.clear();
            recentList.removeAllViews();
            String bookName=DataFactory.getInstance().getNewestArrangeBook();
            for(Res r:books){
                // The match is by content text, so several books with the same name as the newest
                // one would each be added to the recent row. A null newest name sends every
                // arranged book to the list.
                if(r.getArrangenum()>0&&bookName!=null&&bookName.equals(r.getContent())){
                    recentList.addView(new BookItemView(this,r));//将最后一次布置的教材从列表中移除
                }else if(r.getArrangenum()>0){
                    notUsedBooks.add(0,r);
                }else{
                    notUsedBooks.add(r);
                }
            }
            // The label depends only on whether any book landed in the recent row during this
            // pass.
            if(recentList.getChildCount()==0){
                recentText.setText("暂无最近布置");
            }else{
                recentText.setText("最近布置");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the SUBJECT_DATA type is handled, and other change types are ignored here.
     */
    @Override protected void onDataChangeEvent(ChangeDataEvent event) {
        if(event.getType()==ChangeDataEvent.SUBJECT_DATA){
            shadeView.setDataAndShow(subjects);
            shadeView.showFirst(subjects);
        }
    }

    /**
     * The order matters: books is replaced first, checkVisitor trims it before refresh builds the
     * views from it, and unLoading is called only after the list is rebuilt.
     */
    @Subscribe public void onSubjectEvent(SubjectChooseEvent event){
        shadeView.setVisibility(View.GONE);
        pullDownName.setText(event.getSubject().getContent());
        books=event.getSubject().getcRes();
        checkVisitor(books);
        refresh();
        event.unLoading();
    }
}
