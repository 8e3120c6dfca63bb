/*
 * Inflates a category header layout into this frame and fills its name label with the content text
 * of the given subject's tree; the subject is fixed at construction and there is no later update
 * method.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import privanor.Bean.StudentSubject;

public class BookCategoryView extends FrameLayout  {

    private LinearLayout scrollView;
    private TextView categoryName;
    private StudentSubject book;

    public BookCategoryView(Context context,StudentSubject book) {
        super(context);
        this.book=book;
        // Inflation must come before initView, because findViewById only finds these children once
        // the layout is attached to this frame.
        LayoutInflater.from(context).inflate(R.layout.student_book_category,this);
        initView();
        setDataToView();
    }

    private void initView() {
        categoryName=(TextView)findViewById(R.id.book_category_name);
        scrollView = (LinearLayout) findViewById(R.id.book_category_scrollview);
    }
    private void setDataToView(){
        categoryName.setText(book.getTree().getContent());
    }


}
