/*
 * Shows one audiobook channel: a banner carousel, a subject filter container and a list of books
 * matching a search condition whose category is the channel name. onCreate reads the Channel from
 * the intent, binds the views, starts the banner and book requests, then wires the share button.
 * Network results arrive through DataNetHelper listeners and are applied on the UI thread. The
 * books field holds the list being shown: search events replace its contents and sort events
 * reorder it in place. Sharing builds promotional text and links from the channel name.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.bean.Banner;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.Channel;
import com.syvaria.listenbooklibrary.bean.Condition;
import com.syvaria.listenbooklibrary.event.user.SortEvent;
import com.syvaria.listenbooklibrary.event.user.SubjectSearchEvent;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.SortUtil;
import com.syvaria.listenbooklibrary.util.UserData;
import com.syvaria.listenbooklibrary.view.common.BookImgPlayer;
import com.syvaria.listenbooklibrary.view.common.BookListView;
import com.syvaria.listenbooklibrary.view.subject.SubjectContainer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Event.BehaviorEvent;
import privanor.Event.ShareEvent;
import privanor.Util.user.ShareUtil;

public class SubjectActivity extends BookSuperActivity{

    private Channel channel;
    private Condition condition;
    private TextView topTitle;
    private ImageView shareBtn;
    private SubjectContainer subjectContainer;
    private BookListView bookListView;
    /**
     * The list being displayed; the first load, search refreshes and sorting all work on this one
     * list, so it has to match what bookListView shows.
     */
    private ArrayList<Book> books = new ArrayList();
    private BookImgPlayer imgPlayer;
    private String schoolname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_book);
        // The order matters: initData must run first because setDatToView and the share listener
        // read channel and condition, and initView must find the views before setDatToView fills
        // them.
        initData();
        initView();
        setDatToView();
        initListener();
    }

    /**
     * Entry point for callers; the Channel is put in as a Serializable extra under the key
     * "channel", which is the key initData reads back.
     */
    public static void actionStart(Context context, Channel channel){
        Intent i = new Intent(context,SubjectActivity.class);
        i.putExtra("channel",channel);
        context.startActivity(i);
    }

    @Override
    protected void initData() {
        condition = new Condition();
        // If the activity is started without this extra, channel is null and the next line throws,
        // so launch it through actionStart.
        channel = (Channel) getIntent().getSerializableExtra("channel");
        // The search condition filters by the channel's name, while the banner request in
        // setDatToView uses the channel's category instead.
        condition.setCategory(channel.getName());
        // Read once at creation; the share text uses this value later, so a school name changed
        // while this screen is open is not reflected.
        schoolname = UserData.getSchoolname();
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text);
        shareBtn = (ImageView) findViewById(R.id.top_right_btn);
        shareBtn.setImageDrawable(getResources().getDrawable(R.drawable.book_share));
        imgPlayer = (BookImgPlayer) findViewById(R.id.activity_subject_img_player);
        subjectContainer = (SubjectContainer) findViewById(R.id.activity_subject_book_subject_container);
        bookListView = (BookListView) findViewById(R.id.activity_subject_book_book_list_view);
        shareBtn = (ImageView) findViewById(R.id.top_right_btn);
    }

    private void setDatToView() {
        // The dialog is dismissed only in the book-search callback, whether or not a list comes
        // back.
        loadingDialog.show();
        topTitle.setText(channel.getName());
        // The container receives the same Condition instance that the first searchCondition call
        // below sends.
        subjectContainer.initDataToView(channel,condition);
        //获取轮播图片
        DataNetHelper.bookBanner(channel.getCategory(),new DataNetHelper.BookBannerListener() {
            @Override
            public void onSuccess(final ArrayList<Banner> banners) {
                // Views are touched only on the UI thread, so each listener result is posted there
                // before it is used.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (banners != null && banners.size() > 0) {
                            imgPlayer.init(banners);
                        }
                    }
                });
            }
        });
        DataNetHelper.searchCondition(condition,new DataNetHelper.BooksLisener() {
            @Override
            public void onSuccess(final ArrayList<Book> books1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<Book> tempData = new ArrayList<Book>();
                        if (books1 != null) {
                            // Results are appended to the existing list rather than replacing it;
                            // on first load the list starts empty, so it ends up equal to the
                            // result.
                            tempData.addAll(books1);
                            books.addAll(tempData);
                            bookListView.init(books);
                        }
                        loadingDialog.miss();
                    }
                });
            }
        });

    }

    @Override
    protected void initListener() {
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channel != null){
                    String title = "裤兜语文，听书神器！我收听了"+channel.getName()+"频道，非常赞，节目应有尽有。一起来过把瘾吧！";
                    String content = "";
                    // The school name goes into the share text only when it is present and not the
                    // placeholder value "未知"; otherwise a shorter message without it is used.
                    if (schoolname != null && !schoolname.equals("未知")){
                        content = "我正在"+schoolname+"用#裤兜语文#收听"
                                +channel.getName()+"频道，欲罢不能。听书，就用裤兜语文！赶快下载吧！";
                    }else {
                        content = "我用#裤兜语文#收听"
                                +channel.getName()+"频道，欲罢不能。听书，就用裤兜语文！赶快下载吧！";
                    }
                    String url = "http://app.bookvendor.example/ApiService/audiobook/channel.jsp?channel="
                            +channel.getName();
                    String imgUrl = "http://v.bookvendor.example/resource/tingshu_student.jpg";
                    ShareUtil shareUtil = new ShareUtil();
                    shareUtil.shareAllPlatform(SubjectActivity.this,url,title,content,imgUrl);
                }
            }
        });
    }

    /**
     * Runs a new search with the event's own condition, not the condition field, and replaces the
     * displayed list instead of appending to it; a null result leaves the current list as it was.
     */
    @Subscribe
    public void onSubjectSearchEvent(SubjectSearchEvent event){
        if (event != null){
            DataNetHelper.searchCondition(event.getCondition(), new DataNetHelper.BooksLisener() {
                @Override
                public void onSuccess(final ArrayList<Book> books) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (books != null) {
                                // The callback parameter shadows the field, hence the qualified
                                // SubjectActivity.this.books here.
                                SubjectActivity.this.books.clear();
                                SubjectActivity.this.books.addAll(books);
                                bookListView.refresh(books);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onSort(SortEvent event) {
        super.onSort(event);
        // Each case sorts the shared list in place and then refreshes the view with it; sort types
        // not listed here change nothing beyond what the superclass does.
        switch (event.getSortType()){
            case BOOK_ZAN_DOWN:
                SortUtil.book_zan_down(books);
                bookListView.refresh(books);
                break;
            case BOOK_RECENT:
                SortUtil.book_recent(books);
                bookListView.refresh(books);
                break;
            case BOOK_COLLECT_NUM_DOWN:
                SortUtil.book_collect_num_down(books);
                bookListView.refresh(books);
                break;
            case BOOK_PLAY_NUM_DOWN:
                SortUtil.book_play_num_down(books);
                bookListView.refresh(books);
                break;
        }
    }

    @Override
    protected void onShare(ShareEvent event) {
        // Ignores the contents of the incoming event and records a channel-share behaviour event
        // on the default EventBus.
        EventBus.getDefault().post(BehaviorEvent.AUDIOCHANNEL_SHARE);
    }

}
