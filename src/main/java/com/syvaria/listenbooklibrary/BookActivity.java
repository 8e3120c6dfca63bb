/*
 * Shows one audiobook's detail screen: the book arrives as an Intent extra and drives a title
 * part, a share button and a three-page ViewPager (audio list, details with comments, related and
 * liked books). onCreate has to run initData before initView, because initView already reads the
 * book to fill the detail page. setDataToView starts three DataNetHelper requests whose results
 * are applied on the UI thread as they arrive. Tab clicks and page swipes keep the highlighted tab
 * and the current page in step, and EventBus callbacks refresh comments or jump back to the list
 * page.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.BookComment;
import com.syvaria.listenbooklibrary.event.user.CommentEvent;
import com.syvaria.listenbooklibrary.event.user.SortEvent;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.view.book.AudiosListView;
import com.syvaria.listenbooklibrary.view.book.BookDetailView;
import com.syvaria.listenbooklibrary.view.book.BookPaixuPopWindow;
import com.syvaria.listenbooklibrary.view.book.BookPopWindow;
import com.syvaria.listenbooklibrary.view.book.BookRelativeView;
import com.syvaria.listenbooklibrary.view.book.BookTitlePart;
import com.syvaria.listenbooklibrary.view.book.ItemBookChange;
import com.syvaria.listenbooklibrary.view.share.BookActivityShare;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Event.BehaviorEvent;
import privanor.Event.ShareEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.view.ToastUtil;

public class BookActivity extends BaseActivity{

    /**
     * Page views in pager order: index 0 is the audio list, 1 the details, 2 the related books;
     * the tab click handlers and onPageSelected rely on this order.
     */
    private ArrayList<View> views = new ArrayList<>();
    private BookPopWindow bookPopWindow;
    /**
     * Replaced wholesale by the list each network callback delivers, not merged into.
     */
    private ArrayList<BookComment> comments = new ArrayList<>();
    private ArrayList<Book> likeBooks = new ArrayList<>();
    private ArrayList<Book> sameBooks = new ArrayList<>();

    private Book book;//该页面需要的book对象，通过getIntent()获取

    private TextView title;
    private ImageView menuBtn;//顶部右边的按钮，显示popWindow
    private BookTitlePart titlePart;

    private ItemBookChange liebiao;
    private ItemBookChange xiangqing;
    private ItemBookChange xiangguan;
    private BookActivityShare shareBtn;

    private ImageView downloadimg;

    private ItemBookChange paixu;
    private BookPaixuPopWindow paixuPopWindow;

    private ViewPager viewPager;
    private AudiosListView audiosListView;
    private BookDetailView bookDetailView;
    private BookRelativeView relativeView;

    /**
     * A null book only shows a toast and starts nothing, so BookActivity is only opened with a
     * non-null "book" extra.
     */
    public static void actionStart(Context context, Book book){

        if(book==null){
            ToastUtil.toast(context,"数据还没有准备好");
        } else{
            Intent intent = new Intent(context,BookActivity.class);
            intent.putExtra("book",book);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audiobook);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new pop window is built every time the screen becomes visible, and onStop dismisses
        // it, so it is never null when onStop runs.
        bookPopWindow = new BookPopWindow(BookActivity.this,book);
        //调用相应需要数据的控件的初始化方法，例如 audiosListView.init(); ...
        audiosListView.init(book);
        titlePart.initDataAndShow(book);
    }

    @Override
    protected void onStop() {
        super.onStop();
        bookPopWindow.dismissPop();
    }

    @Override//所有初始化数据的方法都放在这
    protected void initData() {
        // Reads the extra under the same "book" key that actionStart writes.
        book = ((Book) getIntent().getSerializableExtra("book"));
    }

    @Override//绑定所有控件和view，作为根view的直接子控件或子控件都应该在此初始化，记住关于viewPager导航控件的绑定和页面的绑定都应该在此
    protected void initView() {
        title = (TextView)findViewById(R.id.activity_book_title_text_view);
        menuBtn = (ImageView)findViewById(R.id.activity_book_menu_btn);
        titlePart = ((BookTitlePart) findViewById(R.id.activity_book_book_title_part));

        liebiao = ((ItemBookChange) findViewById(R.id.activity_book_liebiao));
        xiangqing = ((ItemBookChange) findViewById(R.id.activity_book_xiangqing));
        xiangguan = ((ItemBookChange) findViewById(R.id.activity_book_xiangguan));
        paixu = ((ItemBookChange) findViewById(R.id.activity_book_paixu));

        viewPager = (ViewPager) findViewById(R.id.activity_book_view_pager);

        shareBtn = ((BookActivityShare) findViewById(R.id.activity_book_book_activity_share));

        downloadimg = ((ImageView) findViewById(R.id.activity_audiobook_downloadimg));

        //对需要的三个view做初始化，并且添加到ViewPager所维护的list中以后备adapter使用
        audiosListView = new AudiosListView(this);

        bookDetailView = new BookDetailView(this,null);
        bookDetailView.showIntro(book);
        bookDetailView.showLabels(book.getLabels());

        relativeView = new BookRelativeView(this,null);

        views.add(audiosListView);
        views.add(bookDetailView);
        views.add(relativeView);

        //设置pageradapter对象
        viewPager.setAdapter(pagerAdapter);
        paixuPopWindow = new BookPaixuPopWindow(this);

    }

    //给各个控件设置数据的方法都放在这，不需要的时候可以不调用，在initData()之后
    private void setDataToView() {
        loadingDialog.show();
        // The list tab starts highlighted because ViewPager shows page 0 first.
        liebiao.initDataAndShow("列表");liebiao.active();
        xiangqing.initDataAndShow("详情");
        xiangguan.initDataAndShow("相关");
        paixu.initDataAndShow("排序",true);

        if(book!=null){
            shareBtn.init(book);
            title.setText(book.getName());

            // The three requests run independently and may finish in any order; each runOnUiThread
            // makes its view update run on the main thread, whichever thread DataNetHelper calls
            // back on.
            DataNetHelper.bookComments(book.getId(), new DataNetHelper.BookCommentListener() {
                @Override
                public void onSuccess(final ArrayList<BookComment> bookComments) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            comments = bookComments;
                            bookDetailView.showComments(comments,book);
                        }
                    });
                }
            });

            DataNetHelper.bookLikes(book.getId(), new DataNetHelper.BooksLisener() {
                @Override
                public void onSuccess(final ArrayList<Book> books) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            likeBooks = books;
                            relativeView.showLike(likeBooks);
                        }
                    });
                }
            });

            DataNetHelper.bookRelatives(book.getId(), new DataNetHelper.BooksLisener() {
                @Override
                public void onSuccess(final ArrayList<Book> books) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sameBooks = books;
                            relativeView.showSame(sameBooks);
                            // Only this callback dismisses the loading dialog, so it stays up
                            // until the related-books request succeeds, however the other two
                            // requests end.
                            loadingDialog.miss();
                        }
                    });
                }
            });


        }
    }


    //viewPager adapter对象
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view detaches it from the pager only; views still holds it, so
            // instantiateItem can add it back later.
            container.removeView(views.get(position));
        }
    };

    @Override//当该页面有各种有用的点击监听器时需要绑定到这个方法中
    protected void initListener() {

        downloadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the audio list loaded into the first page at the moment of the click, so
                // the list may still be empty if audiosListView has not finished loading.
                AudioManagerActivity.actionStart(BookActivity.this, book,audiosListView.getAudios());
            }
        });

        // Each page tab highlights itself, clears the other three including the sort tab, and
        // switches to its page: list 0, details 1, related 2.
        liebiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liebiao.active();
                xiangqing.inActive();
                xiangguan.inActive();
                paixu.inActive();
                viewPager.setCurrentItem(0);
            }
        });
        xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiangqing.active();
                liebiao.inActive();
                xiangguan.inActive();
                paixu.inActive();
                viewPager.setCurrentItem(1);
            }
        });
        xiangguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiangguan.active();
                liebiao.inActive();
                xiangqing.inActive();
                paixu.inActive();
                viewPager.setCurrentItem(2);
            }
        });
        // The sort tab only highlights itself and opens the sort pop window under it; the page
        // does not change until a SortEvent for this activity arrives.
        paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paixu.active();
                paixuPopWindow.showPopupWindow(paixu);
            }
        });

        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookPopWindow.showPopupWindow(menuBtn);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes, mirroring the tab click
                // handlers but leaving the sort tab's state unchanged.
                switch (position){
                    case 0:
                        liebiao.active();
                        xiangqing.inActive();
                        xiangguan.inActive();
                        break;
                    case 1:
                        xiangqing.active();
                        liebiao.inActive();
                        xiangguan.inActive();
                        break;
                    case 2:
                        xiangguan.active();
                        liebiao.inActive();
                        xiangqing.inActive();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //以下方法都是观察者模式处理后台时间的回调
    @Subscribe
    public void onBookCommentEvent(CommentEvent event){
        // A null event or an event without a comment is ignored; otherwise only the detail page's
        // comment list is refreshed.
        if(event!=null){
            BookComment c = event.getBookComment();
            if(c!=null)
                bookDetailView.commentRefresh(c);
        }
    }
    @Subscribe
    public void onSortEvent(SortEvent event){
        if(event!=null){
            // Sort events carry the activity they came from, so an event from another screen does
            // not move this pager; changing to page 0 then fires onPageSelected, which highlights
            // the list tab.
            if(event.getActivity()==this)
            viewPager.setCurrentItem(0);//切换到列表view
        }
    }

    @Override
    protected void onShare(ShareEvent event) {
        // A share from this screen is reported on the EventBus as the audiobook share behaviour
        // event.
        EventBus.getDefault().post(BehaviorEvent.AUDIOBOOK_SHARE);
    }



}
