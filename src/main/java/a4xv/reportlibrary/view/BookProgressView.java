/*
 * Lists a book's courses under a header for the book itself and routes taps to the matching report
 * screen. show(book) is the entry point: it loads the child subjects from the StudentReportData
 * singleton, installs the item click listener, then rebuilds the header and reattaches the
 * adapter. The anonymous adapter reads the courses field on every call, so replacing that list in
 * initData is enough for the next layout to see the new rows. Header position 0 maps to the book,
 * and any later position p maps to courses.get(p - 1).
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.BookCompleteActivity;
import a4xv.reportlibrary.BookUncomActivity;
import a4xv.reportlibrary.CourseCompleteActivity;
import a4xv.reportlibrary.CourseUncomActivity;
import a4xv.reportlibrary.R;
import a4xv.reportlibrary.util.StudentReportData;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;

import privanor.Bean.StudentSubject;
import privanor.Util.data.DateFormat;

public class BookProgressView extends FrameLayout {
    private WorkReportBookHeadView headView;
    private StudentSubject book;
    /**
     * Starts empty so the adapter reports zero rows before show() supplies data.
     */
    private ArrayList<StudentSubject> courses = new ArrayList<>();
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return courses.size();
        }

        @Override
        public Object getItem(int position) {
            return courses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder caches the row's child views in the view tag, so a recycled convertView skips
            // the findViewById lookups.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_book_progress, null);
                holder.modelName = (TextView) convertView.findViewById(R.id.item_report_book_modelname);
                holder.startTime = (TextView) convertView.findViewById(R.id.item_book_progress_start_time);
                holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.item_book_progress_photo);
                holder.coursename = (TextView) convertView.findViewById(R.id.item_book_progress_coursename);
                holder.completerate = (TextView) convertView.findViewById(R.id.item_book_progress_completerate);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.item_book_progress_progressbar);
                holder.completeInTextView = (TextView) convertView.findViewById(R.id.item_book_progress_complete_number_in_textview);
                holder.allInTextView = (TextView) convertView.findViewById(R.id.item_book_progress_all_number_in_textview);
                holder.completeNumberIndicator = (TextView) convertView.findViewById(R.id.item_book_progress_complete_number_indicator);
                holder.allNumberIndicator = (TextView) convertView.findViewById(R.id.item_book_progress_all_number_indicator);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.item_book_progress_ratingbar);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            StudentSubject course = courses.get(position);
            int completeNumber = course.getCompletenum();
            int allNumber = course.getChildnum();
            // the third segment of the tree path is the model name; malformed paths are skipped
            try {
                holder.modelName.setText(course.getTree().getTreepath().split("_")[2]);
            } catch (Exception e) {
                // Clearing the label matters for recycled rows, which would otherwise keep a
                // previous course's model name.
                holder.modelName.setText("");
            }

            holder.startTime.setText(DateFormat.yearMonthDay(course.getStarttime().longValue()));
            holder.coursename.setText(course.getTree().getContent());
            // Integer percentage, truncated: 3 of 4 gives 75, and 2 of 3 gives 66. It is shown
            // only in the else branch; when allNumber is 0 and completeNumber is not negative, the
            // first branch shows 100 instead.
            int completeRate = (int) (((float) completeNumber / (float) (allNumber)) * 100);
            // The star count is fixed at 3 whatever the course's progress.
            holder.ratingBar.setStar(3.0F);
            holder.cover.setImageURI(Uri.parse(course.getTree().getCoverUrl()));
            // Counts above the total are clamped: 5 done of 4 shows 4/4, a full bar and 100, so
            // the display never exceeds the total.
            if (completeNumber >= allNumber) {
                holder.completeInTextView.setText(String.valueOf(allNumber));
                holder.allInTextView.setText(String.valueOf(allNumber));
                holder.completeNumberIndicator.setText(String.valueOf(allNumber));
                holder.allNumberIndicator.setText(String.valueOf(allNumber));
                holder.progressBar.setMax(allNumber);
                holder.progressBar.setProgress(allNumber);
                holder.completerate.setText(String.valueOf(100));
            } else {
                holder.completeInTextView.setText(String.valueOf(completeNumber));
                holder.allInTextView.setText(String.valueOf(allNumber));
                holder.completeNumberIndicator.setText(String.valueOf(completeNumber));
                holder.allNumberIndicator.setText(String.valueOf(allNumber));
                holder.progressBar.setMax(allNumber);
                holder.progressBar.setProgress(completeNumber);
                holder.completerate.setText(String.valueOf(completeRate));
            }
            return convertView;
        }
    };

    ListView progressListview;

    /**
     * Only the list is bound here; nothing appears until show() is called.
     */
    public BookProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.activity_book_progress, this);
        progressListview = (ListView) findViewById(R.id.activity_book_progress_listview);
    }

    /**
     * Order matters: initData must load the book's courses before setDataToView reattaches the
     * adapter, and the listener reads the book field at tap time.
     */
    public void show(StudentSubject book) {
        this.book = book;
        initData();
        initListener();
        setDataToView();
    }

    private void initData() {
        StudentReportData reportData = StudentReportData.getInstance();
        courses = reportData.getChildSubject(book);
    }

    private void setDataToView() {
        // A new header is built on every call from the current book; the old reference is kept so
        // that it can be removed.
        WorkReportBookHeadView oldHead = headView;
        headView = new WorkReportBookHeadView(getContext(), book);
        // On a repeated show(), the previous head view is removed before the new head
        // view is added.
        if (progressListview.getHeaderViewsCount() > 0) {
            progressListview.removeHeaderView(oldHead);
            progressListview.addHeaderView(headView);
            progressListview.setAdapter(adapter);
        } else if (progressListview.getHeaderViewsCount() == 0) {
            // In both branches the header is added before setAdapter, since older Android versions
            // let ListView accept headers only before an adapter is set.
            progressListview.addHeaderView(headView);
            progressListview.setAdapter(adapter);
        }


    }

    /**
     * Row view cache stored as the tag of each inflated item view.
     */
    class Holder {
        TextView modelName;
        TextView startTime;
        SimpleDraweeView cover;
        TextView coursename;
        TextView completerate;
        ProgressBar progressBar;
        TextView completeInTextView;
        TextView allInTextView;
        TextView completeNumberIndicator;
        TextView allNumberIndicator;
        RatingBar ratingBar;
    }

    /**
     * Replaces any previous item listener, so repeated show() calls leave a single handler.
     */
    protected void initListener() {
        progressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the book header, the rest are its courses
                if (position == 0) {
                    // A book with no completed levels only shows a short toast. Otherwise a fully
                    // done book (completenum at least childnum) opens BookCompleteActivity, and
                    // any other book opens BookUncomActivity, both for the student held by
                    // StudentReportData.
                    if (book.getCompletenum() == 0) {
                        Toast.makeText(getContext(), "您当前的教材没有完成任何关卡", Toast.LENGTH_SHORT).show();
                    } else {
                        if (book.getCompletenum() >= book.getChildnum()) {
                            ReportActivity.actionStart(getContext(), BookCompleteActivity.class, StudentReportData.getInstance().getStudent(), book);
                        } else {
                            ReportActivity.actionStart(getContext(), BookUncomActivity.class, StudentReportData.getInstance().getStudent(), book);
                        }
                    }
                } else if (position > 0) {
                    // With a header present, the list's adapter is a header-wrapping adapter whose
                    // getItem already subtracts the header, so res is the same course as
                    // courses.get(position - 1) below. For example, the first course row is
                    // position 1 and maps to index 0.
                    StudentSubject res = ((StudentSubject) parent.getAdapter().getItem(position));
                    if (res.getCompletenum() == 0) {
                        Toast.makeText(getContext(), "您还没有完成任何关卡哦", Toast.LENGTH_SHORT).show();
                    } else {
                        // Same rule as the header: completenum >= childnum picks the
                        // complete-course screen, so 4 of 4 or 5 of 4 opens CourseCompleteActivity
                        // and 3 of 4 opens CourseUncomActivity.
                        if (res.getCompletenum() >= res.getChildnum()) {
                            ReportActivity.actionStart(getContext(), CourseCompleteActivity.class, StudentReportData.getInstance().getStudent(), courses.get(position - 1));
                        } else {
                            ReportActivity.actionStart(getContext(), CourseUncomActivity.class, StudentReportData.getInstance().getStudent(), courses.get(position - 1));
                        }
                    }
                }
            }
        });
    }
}
