/*
 * Lets the user swipe through every book from DataFactory and return the chosen one to the caller.
 * initData loads the list and the currently chosen book. initView builds one BookView per book and
 * opens the pager on that book, and the pager listener keeps position in step with the visible
 * page. Pressing the select button returns books.get(position) under the key book with RESULT_OK
 * and closes the screen.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.BookView;

import privanor.Bean.Res;
import privanor.Interface.BaseActivity;

/**
 * 选择所有教材的Activity
 */
public class SelectBookActivity extends BaseActivity {

    @Bind(R.id.book_pager)
    ViewPager bookPager;
    @Bind(R.id.book_select_btn)
    TextView selectBtn;

    private ArrayList<Res> books;
    private ArrayList<BookView> bookViews;
    private Res nowBook;
    private int position;

    /**
     * Starts this screen for a result with request code 1; the pick comes back to the caller's
     * onActivityResult under the book extra.
     */
    public static void actionStart(Activity activity, Res book){
        Intent intent = new Intent(activity,SelectBookActivity.class);
        intent.putExtra("book",book);
        activity.startActivityForResult(intent,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_info);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    @Override
    protected void initData() {
        books = DataFactory.getInstance().getAllBooks();
        nowBook = (Res) getIntent().getSerializableExtra("book");
    }

    @Override
    protected void initView() {
        bookViews = new ArrayList<>();
        for(Res res : books){
            bookViews.add(new BookView(this, res));
        }
        // Keeps up to three pages on each side of the current one attached, with a 10-pixel gap
        // between pages.
        bookPager.setOffscreenPageLimit(3);
        bookPager.setPageMargin(10);
        bookPager.setAdapter(bookAdapter);

        scrollPagerToNowBook();
    }

    private void scrollPagerToNowBook(){
        try{
            // indexOf relies on Res.equals to find the passed-in book; if it is absent or anything
            // throws, position stays 0 and the pager shows the first book.
            int index = books.indexOf(nowBook);
            if(index!=-1){
                position = index;
                bookPager.setCurrentItem(index,false);
            }
        }catch(Exception e){

        }
    }

    @Override
    protected void initListener() {
        final Intent intent = new Intent();
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If the book at position cannot be read, the result still comes back as
                    // RESULT_OK, just without a book extra.
                    intent.putExtra("book", books.get(position));
                } catch (Exception e) {

                }
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        bookPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                SelectBookActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Each page object is the prebuilt BookView itself, so isViewFromObject is an identity check,
     * and destroyed pages stay in bookViews for reuse.
     */
    PagerAdapter bookAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return bookViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(bookViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(bookViews.get(position));
            return bookViews.get(position);
        }
    };
}
