/*
 * Lets the user browse books split across two tabs, in progress and completed. actionStart passes
 * the book list as a serializable extra. onCreate reads it before initView hands it to the two
 * BookProgressFragment instances from the layout, each with its own mode string. The tab bars
 * toggle which container is visible and recolor the indicators, and initData asks for subject data
 * through an EventBus InitDataEvent.
 */
package a4xv.reportlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Res;
import privanor.Bean.StudentSubject;
import privanor.Event.ChangeDataEvent;
import privanor.Event.InitDataEvent;
import privanor.Interface.BaseActivity;

public class ReportSelectSubjectActivity extends BaseActivity {
    FrameLayout selectBookContainer;       //未完成一级的容器
    FrameLayout completeselectBookContainer;       //完成一级的容器
    View tabLeftIndicator;
    TextView tabLeftText;
    View tabView;
    View tabRightIndicator;
    TextView tabRightText;
    RelativeLayout tabRightPager;
    RelativeLayout tabLeftPager;
    /**
     * Colors are resolved in initView and read by the tab listeners, so initListener has to run
     * after initView.
     */
    int white;
    int red;
    int gray;

    BookProgressFragment completeFragment;
    BookProgressFragment uncompleteFragment;

    private ArrayList<StudentSubject> allBooks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_select_book);
        // Must run before initView, which passes allBooks to both fragments.
        initActionStartData();
        initView();
        initData();
        initListener();
    }

    public static void actionStart(Context context,ArrayList<StudentSubject> allBooks){
        Intent intent = new Intent(context,ReportSelectSubjectActivity.class);
        // Stored under "book", the key that initActionStartData reads. ArrayList is Serializable,
        // so the list travels as a serializable extra as long as its elements are serializable
        // too.
        intent.putExtra("book",allBooks);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    private void initActionStartData(){
        // Unchecked cast of the serializable extra; the result is null if the activity was started
        // without the "book" extra.
        allBooks = (ArrayList<StudentSubject>) getIntent().getSerializableExtra("book");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        tabLeftText = (TextView) findViewById(R.id.tab_left_text);
        tabLeftIndicator = findViewById(R.id.tab_left_indicator);
        tabLeftPager = (RelativeLayout) findViewById(R.id.tab_left_pager);
        tabView = findViewById(R.id.tab_view);
        tabRightText = (TextView) findViewById(R.id.tab_right_text);
        tabRightIndicator = findViewById(R.id.tab_right_indicator);
        tabRightPager = (RelativeLayout) findViewById(R.id.tab_right_pager);
        selectBookContainer = (FrameLayout) findViewById(R.id.select_book_container);
        completeselectBookContainer = (FrameLayout) findViewById(R.id.complete_container);

        white = getResources().getColor(R.color.white);
        red = getResources().getColor(R.color.maincolor);
        gray = getResources().getColor(R.color.text_gray);
        tabLeftText.setText("学习中");
        tabRightText.setText("已完成");
        // Both fragments are declared in the layout and looked up by id, so they exist once
        // setContentView has run. Each gets the same book list with a different mode string.
        uncompleteFragment = (BookProgressFragment) getSupportFragmentManager().findFragmentById(R.id.report_select_book_fragment_uncomplete);
        completeFragment = (BookProgressFragment) getSupportFragmentManager().findFragmentById(R.id.report_select_book_fragment_complete);
        uncompleteFragment.initView("uncomplete",allBooks);
        completeFragment.initView("complete",allBooks);
    }

    @Override
    protected void initData() {
        // Posts a subject-data initialization request to EventBus subscribers; this screen reacts
        // to SUBJECT_DATA change events in onDataChangeEvent.
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_SUBJECT_DATA));
    }

    @Override
    protected void initListener() {
        tabLeftPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left tab shows the in-progress container, hides the completed one and marks
                // the left tab red, while the right indicator turns white and its text gray.
                // Initial visibility comes from the layout, since nothing is set before the first
                // click.
                completeselectBookContainer.setVisibility(View.GONE);
                selectBookContainer.setVisibility(View.VISIBLE);
                tabLeftIndicator.setBackgroundColor(red);
                tabLeftText.setTextColor(red);
                tabRightIndicator.setBackgroundColor(white);
                tabRightText.setTextColor(gray);
            }
        });
        tabRightPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the left tab handler: the completed container is shown and the colors
                // swap sides.
                completeselectBookContainer.setVisibility(View.VISIBLE);
                selectBookContainer.setVisibility(View.GONE);
                tabLeftIndicator.setBackgroundColor(white);
                tabLeftText.setTextColor(gray);
                tabRightIndicator.setBackgroundColor(red);
                tabRightText.setTextColor(red);
            }
        });
    }

    private void refresh() {
    }

    private Res getResFromPath(String path){
        return null;
    }

    /**
     * 当data改变的时候
     * */
    @Override
    protected void onDataChangeEvent(ChangeDataEvent event) {
        if(event.getType() == ChangeDataEvent.SUBJECT_DATA){
            //调用刷新
            refresh();
            }
    }
}
