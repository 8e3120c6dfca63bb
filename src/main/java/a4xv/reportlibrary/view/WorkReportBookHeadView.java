/*
 * Shows one student subject as a header row: cover image, title, start date, completed and total
 * section counts, a completion percentage with a progress bar, and a star rating. The constructor
 * inflates the layout into this LinearLayout. It then binds the child views in initView and fills
 * them from the StudentSubject in setDataToView. That order matters, because setDataToView writes
 * to the fields that initView assigns. The subject is read only once, at construction, so showing
 * changed data needs a new view.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

import privanor.Bean.Res;
import privanor.Bean.StudentSubject;
import privanor.Util.data.DateFormat;

/**
 * 完成度条和打星进度
 */

public class WorkReportBookHeadView extends LinearLayout {
    SimpleDraweeView photo;
    /*bookname,参加作业的书名*/
    TextView bookname;
    TextView bookModelname;
    TextView seeReport;
    ProgressBar progressBar;
    TextView showtextview;
    TextView completeNumberInTextview;
    TextView allNumberInTextview;
    LinearLayout textAndNumberLinear;
    TextView completeNumberIndicator;
    TextView allNumberIndicator;
    RatingBar ratingbar;
    TextView completerate;
    /*查看报告*/
    LinearLayout seeReportLinear;
    /*开始时间*/
    TextView startTime;

    /*完成板块数*/
    private int completeNumber;
    /*总共多少板块*/
    private int allNumber;
    private StudentSubject book;

    /**
     * book must not be null, and it is stored before inflation so that setDataToView can read it.
     */
    public WorkReportBookHeadView(Context context, StudentSubject book) {
        super(context);
        this.book = book;
        // Inflating with this view as the root attaches the layout's widgets as its children,
        // which lets the findViewById calls in initView find them.
        LayoutInflater.from(context).inflate(R.layout.item_report_book, this);
        initView();
        setDataToView();
    }


    /**
     * Each lookup is cast to its widget type, so an id bound to another widget type fails here
     * with ClassCastException; an id missing from the layout leaves its field null until
     * setDataToView uses it.
     */
    private void initView() {
        photo = (SimpleDraweeView) findViewById(R.id.item_report_book_photo);
        bookname = (TextView) findViewById(R.id.item_report_book_bookname);
        bookModelname = (TextView) findViewById(R.id.item_report_book_modelname);
        progressBar = (ProgressBar) findViewById(R.id.item_report_book_progressbar);
        showtextview = (TextView) findViewById(R.id.item_book_category_showtextview);
        completeNumberInTextview = (TextView) findViewById(R.id.item_book_book_complete_number_in_textview);
        allNumberInTextview = (TextView) findViewById(R.id.item_book_book_all_number_in_textview);
        textAndNumberLinear = (LinearLayout) findViewById(R.id.item_book_category_text_and_number_linear);
        completeNumberIndicator = (TextView) findViewById(R.id.item_report_book_complete_number_indicator);
        allNumberIndicator = (TextView) findViewById(R.id.item_report_book_all_number_indicator);
        ratingbar = (RatingBar) findViewById(R.id.item_report_book_ratingbar);
        completerate = (TextView) findViewById(R.id.item_report_book_completerate);
        seeReport = (TextView) findViewById(R.id.item_report_book_see_report);
        seeReportLinear = (LinearLayout) findViewById(R.id.activity_book_progress_see_report_linear);
        startTime = (TextView) findViewById(R.id.item_report_book_start_time);
    }

    private void setDataToView() {
            Res res = book.getTree();
            // These two counts drive both pairs of count labels and the percentage below.
            completeNumber=book.getCompletenum();
            allNumber=book.getChildnum();
            /*photo*/
            photo.setImageURI(Uri.parse(res.getCoverUrl()));
            /*bookModelName*/
            bookModelname.setText("");
            /*startTime*/
            startTime.setText(DateFormat.yearMonthDay(book.getStarttime()));
            /*bookName*/
            bookname.setText(res.getContent());
            /*completeNumbet*/
            if (completeNumber>allNumber){
                // A completed count above the total is clamped, so both labels show the total and
                // the rate is fixed at 100; for example, 12 of 10 shows 10/10 and 100.
                completeNumberInTextview.setText(String.valueOf(allNumber));
                allNumberInTextview.setText(String.valueOf(allNumber));

                completeNumberIndicator.setText(String.valueOf(allNumber));
                allNumberIndicator.setText(String.valueOf(allNumber));

                completerate.setText(String.valueOf(100));
                progressBar.setMax(100);
                progressBar.setProgress(100);
            }else {
                completeNumberInTextview.setText(String.valueOf(completeNumber));
                allNumberInTextview.setText(String.valueOf(allNumber));

                completeNumberIndicator.setText(String.valueOf(completeNumber));
                allNumberIndicator.setText(String.valueOf(allNumber));

                // The float division is truncated to an int: 2 of 3 gives 66.67 and shows 66. With
                // 0 of 0, 0f/0 is NaN and the cast gives 0.
                int progresss= (int) ((float) completeNumber / allNumber * 100f);
                completerate.setText(String.valueOf(progresss));
                // The bar's maximum is set to 100 so that the integer percentage maps straight
                // onto it.
                progressBar.setMax(100);
                progressBar.setProgress(progresss);
            }
            // The star count is always 3, whatever the subject's data.
            ratingbar.setStar(3);
    }
}
