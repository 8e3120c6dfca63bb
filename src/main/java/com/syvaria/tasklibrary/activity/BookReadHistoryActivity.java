/*
 * Shows one reading task's progress: cover, title, pages done against total pages, a progress bar,
 * a completion badge and a reading-trail chart. Callers start it through actionStart, which puts
 * the task into the intent as a serializable extra. onCreate reads that extra back, binds the
 * views, then fills them. setDataToView relies on both of the earlier steps having run.
 */
package com.syvaria.tasklibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.view.ReadHistoryView;

import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyBook;
import privanor.Interface.BaseActivity;

/**
 *
 * 可以查看做读书的历史
 */
public class BookReadHistoryActivity extends BaseActivity {

    /**
     *
     *
     *
     * 顶部标题
     * */
    TextView tvTopTitle;


    /**
     *
     *
     * 书本封面
     *
     * */
    SimpleDraweeView sdvPhoto;


    /**
     *
     *
     * 书本名字
     * */
    TextView tvBookName;

    /**
     *
     *
     * 已作页码
     * */
    TextView tvReadNum;

    /**
     *
     *
     * 总页码
     * */
    TextView tvAllNum;

    /**
     *
     *
     * 进度条组件
     * */
    ProgressBar progressbar;

    /**
     *
     *
     * 完成标签 根据任务是否完成显示
     * */
    ImageView ivComplete;

    /**
     *
     *
     * 阅读轨迹图
     * */
    ReadHistoryView readHistoryView;


    /**
     *
     *
     * 传递下来的读书的任务 上面可以做出显示
     * */
    private ReadpartyBook readpartyBook;



    /**
     * The extra key must match the one initData reads back with getSerializableExtra.
     */
    public static void actionStart(Context context, ReadpartyBook readpartyBook){
        Intent intent = new Intent(context, BookReadHistoryActivity.class);
        intent.putExtra("read_party_book",readpartyBook);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read_history);
        // Order matters: data comes before views, and both come before setDataToView, which
        // dereferences the task and every view field.
        initData();
        initView();
        setDataToView();
        initListener();
    }

    @Override
    protected void initData() {
        // Precondition: the extra must be present, because setDataToView dereferences the task at
        // once.
        readpartyBook = (ReadpartyBook) getIntent().getSerializableExtra("read_party_book");
    }

    @Override
    protected void initView() {
        // The title bar and the book-name label both show the book title later, in setDataToView.
        tvTopTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        sdvPhoto = (SimpleDraweeView) findViewById(R.id.sdv_photo);
        tvBookName = (TextView) findViewById(R.id.tv_book_name);
        tvReadNum = (TextView) findViewById(R.id.tv_read_num);
        tvAllNum = (TextView) findViewById(R.id.tv_all_num);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        ivComplete = (ImageView) findViewById(R.id.iv_complete);
        readHistoryView = (ReadHistoryView) findViewById(R.id.read_history_view);
    }

    @Override
    protected void initListener() {

    }

    private void setDataToView(){

        // The book supplies the title, cover, total pages and per-page records. The task wrapper
        // supplies the current page, progress and state.
        ReadBook readBook = readpartyBook.getReadBook();

        /*===================================标题===================================*/
        tvTopTitle.setText(readBook.getTitle());

        /*===================================封面===================================*/
        sdvPhoto.setImageURI(Uri.parse(readBook.getCover()));

        /*===================================书名===================================*/
        tvBookName.setText(readBook.getTitle());


        /*===================================作答页码===================================*/
        tvReadNum.setText(String.valueOf(readpartyBook.getNowPageNum()));


        /*===================================总页码===================================*/
        tvAllNum.setText(String.valueOf(readBook.getPageNum()));




        /*===================================进度条===================================*/
        progressbar.setProgress(readpartyBook.getProgress());


        /*===================================完成标签===================================*/
        showIvComplete();


        /*===================================阅读轨迹图===================================*/
        showReadHistoryView(readBook);


    }






    //设置作答状态标志
    private void showIvComplete(){
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so nearby views do not
        // shift when the task is unfinished.
        if (readpartyBook.getState()==ReadpartyBook.COMPLETED){
            ivComplete.setVisibility(View.VISIBLE);
        }else{
            ivComplete.setVisibility(View.INVISIBLE);

        }
    }

    private void showReadHistoryView(ReadBook readBook){
        // The trail chart gets completion as a flag, derived from the same COMPLETED check as the
        // badge. It also gets the total page count and the book's reading records.
        boolean isComplete =false;

        if (readpartyBook.getState()==ReadpartyBook.COMPLETED){
            isComplete=true;
        }


        readHistoryView.setDataToView(isComplete,readBook.getPageNum(),readBook.getBookRecords());
    }


}
