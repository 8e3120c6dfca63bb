/*
 * Fills the intro block of a book page with the author, the dub name and the introduction text,
 * and hands that text to an expandable chevron view. The constructor only inflates the layout and
 * looks up the views; init(Book) must be called afterwards to show data.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;

public class BookDetailIntro extends LinearLayout{
    private TextView authorName,duberName;
    private TextView authorText,dubText;
    private TextView introTextView;
    private BookIntroTextChevron chevronUpDown;

    public BookDetailIntro(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_detail_intro_view,this);
        authorName= (TextView) findViewById(R.id.book_detail_intro_view_author_name);
        duberName= (TextView) findViewById(R.id.book_detail_intro_view_duber_name);
        introTextView= (TextView) findViewById(R.id.book_detail_intro_view_intro_text_view);
        chevronUpDown= (BookIntroTextChevron) findViewById(R.id.book_detail_intro_view_chevron_view);
        authorText= (TextView) findViewById(R.id.book_detail_intro_view_author_text);
        dubText= (TextView) findViewById(R.id.book_detail_intro_view_dub_text);
    }

    /**
     * A null book leaves every view as it was inflated.
     */
    public void init(Book book) {
        if (book!=null){
            showAuthor(book);
            showDub(book);

            introTextView.setText(book.getIntroduction());

            chevronUpDown.initData(book.getIntroduction());
        }
    }

    private void showAuthor(Book book) {
        String author=book.getAuthorname();
        // A null or blank author, or this one fixed name, hides both the label and the name.
        // Otherwise both are made visible again, so a reused view does not keep an earlier hidden
        // state.
        if (author==null || author.trim().length()<=0 || author.equals("示例机构作者组")){
            authorText.setVisibility(GONE);
            authorName.setVisibility(GONE);
        }else {
            authorText.setVisibility(VISIBLE);
            authorName.setVisibility(VISIBLE);
            authorName.setText(author);
        }
    }

    private void showDub(Book book) {
        String duber=book.getDubname();
        // Same rule as the author row, checked against its own fixed name.
        if (duber==null || duber.trim().length()<=0 || duber.equals("示例机构播音组")){
            dubText.setVisibility(GONE);
            duberName.setVisibility(GONE);
        }else {
            dubText.setVisibility(VISIBLE);
            duberName.setVisibility(VISIBLE);
            duberName.setText(duber);
        }
    }
}
