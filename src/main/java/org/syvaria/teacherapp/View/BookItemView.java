/*
 * Builds one clickable card for a book resource: it inflates the book category layout into itself,
 * binds the widgets, and fills them from a Res with a cover image, title, a rating and arrangement
 * progress. The constructor order matters, because ButterKnife.bind needs the inflated children
 * and setDataToView needs the bound fields. Which status text appears depends on arrangenum
 * compared with childnum. A tap opens WorkArrangeActivity for the same Res.
 */
package org.syvaria.teacherapp.View;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

import org.syvaria.teacherapp.Activity.WorkArrangeActivity;
import org.syvaria.teacherapp.R;

import privanor.Bean.Res;

public class BookItemView extends FrameLayout {

    @Bind(R.id.item_bookcategory_name)
    TextView bookName;

    @Bind(R.id.item_bookcategory_image)
    SimpleDraweeView bookImage;

    @Bind(R.id.item_book_progress_progressbar)
    ProgressBar bookProgressbar;

    @Bind(R.id.item_book_category_showtextview)
    TextView bookShowtextview;

    @Bind(R.id.item_book_category_text_and_number_linear)
    LinearLayout numLinear;

    @Bind(R.id.item_book_category_completenumber)
    TextView completeNum;

    @Bind(R.id.item_book_category_allnumber)
    TextView allNum;

    @Bind(R.id.item_book_category_completenumber_indicator)
    TextView completeNumIndicator;

    @Bind(R.id.item_book_category_allnumber_indicator)
    TextView allNumIndicator;

    @Bind(R.id.item_book_category_stars)
    RatingBar bookStars;

    /**
     * May be null; then no widget is filled, but the click listener still passes it on.
     */
    private Res book;

    public BookItemView(Context context, Res book) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_book_category, this);
        this.book = book;
        ButterKnife.bind(this);
        // Must run after bind; before it every widget field is still null.
        setDataToView();
        initListener();
    }


    /**
     * 设置数据
     */
    private void setDataToView() {
        if (book != null) {
            bookImage.setImageURI(Uri.parse(book.getCoverUrl()));
            bookName.setText(book.getContent());
            // The rating is the constant 3.0 for every book; nothing in Res feeds it.
            bookStars.setStar(3.0f);//设置书本的星级
            // Max is childnum and progress is arrangenum, so with 10 children and 4 arranged the
            // bar is 40% full and the in-progress branch runs.
            bookProgressbar.setMax(book.getChildnum());
            bookProgressbar.setProgress(book.getArrangenum());
            // If arrangenum is greater than childnum, none of the three branches runs and the
            // status widgets keep their layout defaults.
            if (book.getArrangenum() == 0) { // 没有布置题目
                showNoOneComplete();
            } else if (book.getArrangenum() < book.getChildnum()) { //还有知识点没有布局完成
                showIsCompleting();
            } else if (book.getArrangenum() ==book.getChildnum()) { //全部都布置完成了
                showAllComplete();
            }
        }
    }

    private void showNoOneComplete() {
        bookShowtextview.setText("您当前还没有布置任何题目哦！");
        bookShowtextview.setVisibility(View.VISIBLE);
        // showIsCompleting never sets numLinear, so in that state it keeps whatever visibility the
        // layout gives it.
        numLinear.setVisibility(View.GONE);
        showIndicatorNumber();
    }

    private void showAllComplete() {
        bookShowtextview.setText("已完成");
        bookShowtextview.setVisibility(View.VISIBLE);
        numLinear.setVisibility(View.GONE);
        showIndicatorNumber();
    }

    private void showIsCompleting() {
        bookShowtextview.setVisibility(View.GONE);
        completeNum.setText(String.valueOf(book.getArrangenum()));
        allNum.setText(String.valueOf(book.getChildnum()));
        showIndicatorNumber();
    }

    /**
     * Called from all three states, so the completed-over-total indicator (completenum / childnum)
     * is shown whatever the arrangement status.
     */
    private void showIndicatorNumber() {
        completeNumIndicator.setText(String.valueOf(book.getCompletenum()));
        allNumIndicator.setText(String.valueOf(book.getChildnum()));
    }

    /**
     * 书籍点击监听
     */
    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole Res to the next screen, including when book is null.
                WorkArrangeActivity.actionStart(BookItemView.this.getContext(), BookItemView.this.book);
            }
        });
    }
}
