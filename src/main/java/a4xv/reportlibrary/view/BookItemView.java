/*
 * Builds one tappable book entry. The constructor inflates an item layout, binds the cover image
 * and name, and fills them from the subject's tree when a subject is given. Clicks reach a
 * BookItemListener only after initListener has been called.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import privanor.Bean.StudentSubject;

public class BookItemView extends FrameLayout {
    private SimpleDraweeView bookImage;
    private TextView bookName;
    private StudentSubject book;

    /**
     * Setters overwrite what setDataToView wrote, so they also work for items built with a null
     * subject.
     */
    public void setBookImage(Drawable drawable) {
        bookImage.setImageDrawable(drawable);
    }

    public void setBookName(String bookname) {
        bookName.setText(bookname);
    }

    public BookItemView(Context context, StudentSubject book) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_student_book_category, this);
        this.book = book;
        initView();
        setDataToView();

    }

    private void initView() {
        bookImage = (SimpleDraweeView) findViewById(R.id.item_bookcategory_image);
        bookName = (TextView) findViewById(R.id.item_bookcategory_name);
    }

    private void setDataToView() {
        // A null subject leaves the inflated defaults in place instead of failing.
        if (book != null) {
            bookImage.setImageURI(Uri.parse(book.getTree().getCoverUrl()));
            bookName.setText(book.getTree().getContent());
        }
    }

    public void light() {
    }

    public void unLight() {

    }

    /**
     * Replaces any earlier click listener; the callback receives the subject stored at
     * construction, possibly null, together with this view.
     */
    public void initListener(final BookItemListener onClickListener) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onBookClick(book, BookItemView.this);
            }
        });
    }

    public interface BookItemListener {
        void onBookClick(StudentSubject book, BookItemView bookItemView);
    }
}
