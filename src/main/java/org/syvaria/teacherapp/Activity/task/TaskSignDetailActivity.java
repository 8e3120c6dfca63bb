/*
 * Shows one student's reading-party check-in record. The screen has a header with the student and
 * the book, reading progress, a xiuyixiu section of text and images, and a read feel section.
 * actionStart puts the record and the party into the Intent. onCreate binds the views, then runs
 * initData, initView, setDataToView and initListener in that order, because each step uses fields
 * set by the steps before it. The image URL arrays filled while showing data are what the two
 * click listeners pass to the shared WeChatImgDialog. The share button builds a link from the
 * student id, the party id and the record's day.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

import org.syvaria.teacherapp.R;

import privanor.Bean.Student;
import privanor.Bean.party.Party;
import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Interface.BaseActivity;
import privanor.Util.data.GsonResolver;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.Util.view.MyTextUtil;
import privanor.customview.BackBtn;
import privanor.customview.LevelYellowTextwhite;
import privanor.customview.ShareBtn;
import privanor.customview.common.SimpleDrawPhoto;
import privanor.customview.dialog.WeChatImgDialog;

/*
    阅读档案结果详情页
 */
public class TaskSignDetailActivity extends BaseActivity {

    @Bind(R.id.top_title_text)
    TextView tvTitle; //标题

    @Bind(R.id.top_right_btn)
    ShareBtn shareBtn; //分享

    @Bind(R.id.item_book_progress_progressbar)
    ProgressBar pogressbar; //进度条

    @Bind(R.id.ll_xiuyixiu)
    AutoLinearLayout llXiuyixiu; //show img of xiuyixiu

    @Bind(R.id.ll_duhougan)
    AutoLinearLayout llReadFeel; //show img of read feel

    @Bind(R.id.tv_xiuyixiu) //xiuyixiu words
    TextView tvXiuyixiu;

    @Bind(R.id.tv_read_feel_content) //read feel words
    TextView tvReadFeelContent;

    @Bind(R.id.top_title_img_backbtn)
    BackBtn topTitleImgBackbtn; //back btn

    //user info
    @Bind(R.id.sdv_user_photo)
    SimpleDraweeView sdvUserPhoto;

    @Bind(R.id.tv_username)
    TextView tvUsername;

    @Bind(R.id.sdv_book_photo)
    SimpleDraweeView sdvBookPhoto;

    @Bind(R.id.tv_first_book_name)
    TextView tvFirstBookName;

    @Bind(R.id.tv_read_num)
    TextView tvReadNum;

    @Bind(R.id.tv_all_num)
    TextView tvAllNum;

    @Bind(R.id.tv_read_feel_title)
    TextView tvReadFeelTitle;

    @Bind(R.id.ly_student)
    LevelYellowTextwhite lyStudent;

    @Bind(R.id.xiuyixiu_click)
    View xiuyixiuClickView;

    @Bind(R.id.read_feel_click_view)
    View readFeelClickView;

    /**
     * Set once in initData. student and readBook are taken from it, and every later step reads all
     * three.
     */
    private ReadpartyRecord readpartyRecord;
    private Student student;
    private ReadBook readBook;
    private Party party;
    private WeChatImgDialog weChatImgDialog; //we chat show big pic

    /**
     * Stays null unless showXiuyixiu finds both images and text. The click listener checks for
     * null before opening the dialog.
     */
    private String[] xiuyixiuDatas; //xiuyixiu img datas
    private String sXiuyixiu;
    /**
     * Stays null when recordProgress is below 3 or the image JSON counts as empty. The click
     * listener then does nothing.
     */
    private String[] readFeelImgs; //read feel img datas
    private String sReadFeelContent;

    /**
     * These six values are passed to SimpleDrawPhoto.setDataAndShow for every image, in the order
     * WIDTH, HEIGHT, LEFT, TOP, RIGHT, BOTTOM.
     */
    private static final int TOP = 0;
    private static final int BOTTOM = 0;
    private static final int LEFT = 10;
    private static final int RIGHT = 10;
    private static final int WIDTH = 305; //ui width
    private static final int HEIGHT = 362; //ui height

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_sign_detail);
        // Binding must come before the init steps, because initView, setDataToView and
        // initListener all touch the bound views.
        ButterKnife.bind(this);

        // Must run first: every later step dereferences readpartyRecord, student, readBook and
        // party.
        initData();
        initView();
        setDataToView();
        initListener();
    }

    /**
     * The two extra keys must match the keys initData reads back with getSerializableExtra.
     */
    public static void actionStart(Context context,ReadpartyRecord readpartyRecord,Party party) {
        Intent intent = new Intent(context, TaskSignDetailActivity.class);
        intent.putExtra("readpartyrecord", readpartyRecord);
        intent.putExtra("party",party);
        context.startActivity(intent);
    }

    /*
        for base class
     */
    @Override
    protected void initData() {
        // Assumes the activity was launched through actionStart. The record's student and book are
        // read immediately from it.
        readpartyRecord = (ReadpartyRecord) getIntent().getSerializableExtra("readpartyrecord");
        student = readpartyRecord.getStudent();
        readBook = readpartyRecord.getReadBook();

        party = (Party) getIntent().getSerializableExtra("party");
    }

    @Override
    protected void initView() {
        weChatImgDialog = new WeChatImgDialog(this);
        // Lets the read feel text scroll inside its own bounds. The touch listener in initListener
        // keeps the parent from taking those gestures.
        tvReadFeelContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        // title and msg are built once here and captured by the share listener, so they use the
        // names known at setup time.
        final String title = "我的学生" + student.getRealname() + "参加了“" + party.getSubject() + "”，正在读《" + readBook.getTitle() + "》，快来围观读书成果吧！";
        final String msg = "小伙伴们，我的学生" + student.getRealname() + "在#裤兜语文#的读书效果超级棒！你们一起来加入吧！";

        //distribute
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the link or sharing is only logged, and the screen
                // stays as it is.
                try {
                    ShareUtil shareUtil = new ShareUtil();
                    // For example, student id 12, party id 5 and day 3 give a query of
                    // studentid=12&partyid=5&day=3.
                    String path = "http://app.example/ApiService/partyshare/details/index.html?studentid=" + student.getId() + "&partyid=" + party.getId() + "&day="+readpartyRecord.getDay();
                    shareUtil.shareAllPlatform(TaskSignDetailActivity.this, path, title, msg, "http://static.example/resource/readparty.jpg");
                } catch (Exception e) {
                    LogUtil.log( "阅读记录详情分享失败");
                }
            }
        });

        //show big pic of xiuyixiu
        xiuyixiuClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog only when showXiuyixiu parsed at least one URL.
                if(xiuyixiuDatas!=null && xiuyixiuDatas.length!=0) {
                    weChatImgDialog.showDialog(xiuyixiuDatas);
                }
            }
        });

        //show big pic of read feel
        readFeelClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(readFeelImgs!=null && readFeelImgs.length!=0) {
                    weChatImgDialog.showDialog(readFeelImgs);
                }
            }
        });

        //keep the parent from intercepting touches while the text scrolls
        tvReadFeelContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On DOWN and SCROLL the parent is asked not to intercept, so the text view keeps
                // the gesture. UP hands interception back. Other actions change nothing.
                int action = event.getAction();
                switch(action){
                    case MotionEvent.ACTION_DOWN:
                        //通知的parent不要拦截
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_SCROLL:
                        //通知的parent不要拦截
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        //通知的parent可以拦截
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event to the TextView's own handling, so the
                // scrolling movement method still receives it.
                return false;
            }
        });
    }

    /*
        insert data to view
     */
    private void setDataToView() {
        tvTitle.setText("打卡详情");
        showBookInfo();
        showXiuyixiu();
        showReadFeel();
    }

    /* ------------------- show ui ------------------ */

    private void showBookInfo() {
        // The avatar and book cover load from URLs parsed from the student's user and the book.
        sdvUserPhoto.setImageURI(Uri.parse(student.getUser().getPhotoUrl()));
        tvUsername.setText(student.getRealname());
        lyStudent.init(student.getLevelNum()); //student level

        sdvBookPhoto.setImageURI(Uri.parse(readBook.getCover()));
        tvFirstBookName.setText(readBook.getTitle());
        tvReadFeelTitle.setText(readpartyRecord.getFeelTitle());

        // Pages read and total pages are shown as separate numbers, for example "45" and "200".
        tvReadNum.setText(String.valueOf(readpartyRecord.getBookReadpageNum()));
        tvAllNum.setText(String.valueOf(readBook.getPageNum()));

        // ProgressBar clamps this value to its range, so out-of-range progress draws as empty or
        // full.
        pogressbar.setProgress(readpartyRecord.getBookProgress());
    }

    private void showXiuyixiu() {
        // A recordProgress below 2 means this section shows only the placeholder text. For
        // example, 1 shows "暂无秀一秀" and leaves xiuyixiuDatas null.
        if(readpartyRecord.getRecordProgress()<2) {
            tvXiuyixiu.setText("暂无秀一秀");
            return;
        }
        // Both the image JSON and the text must be present. Otherwise the placeholder is shown and
        // no images are added.
        if(readpartyRecord.getXiuImgs()==null || readpartyRecord.getXiu()==null) {
            tvXiuyixiu.setText("暂无秀一秀");
        } else{
            //img
            xiuyixiuDatas = GsonResolver.resolverJson2Urls(readpartyRecord.getXiuImgs());
            sXiuyixiu = readpartyRecord.getXiu();
            tvXiuyixiu.setText(sXiuyixiu); //show xiuyi xiu words

            for(String url:xiuyixiuDatas) {
                SimpleDrawPhoto simpleDrawPhoto = getSimplePhoto(url);
                llXiuyixiu.addView(simpleDrawPhoto);
            }
        }
    }

    private void showReadFeel() {
        // Read feel needs recordProgress of at least 3. A record at 2 shows xiuyixiu but only
        // "暂无读后感" here.
        if(readpartyRecord.getRecordProgress()<3) {
            tvReadFeelContent.setText("暂无读后感");
            return;
        }
        String jsonImgDatas = readpartyRecord.getFeelImgs();
        sReadFeelContent = readpartyRecord.getFeel();

        // The JSON counts as no images when it is null, equals "[]", or has 5 characters or fewer.
        // For example, [""] has 4 characters and takes this path, which shows the indented text
        // plus two newlines and hides the image row.
        if(jsonImgDatas==null || jsonImgDatas.equals("[]") || jsonImgDatas.length()<=5) {
            tvReadFeelContent.setText(MyTextUtil.getIndentSpan(sReadFeelContent+"\n\n"));
            llReadFeel.setVisibility(View.GONE);
        } else {
            // With images present, the images replace the text: the text view is hidden after the
            // photos are added.
            readFeelImgs = GsonResolver.resolverJson2Urls(jsonImgDatas);

            for(String url:readFeelImgs) {
                SimpleDrawPhoto simpleDrawPhoto = getSimplePhoto(url);
                llReadFeel.addView(simpleDrawPhoto);
            }

            tvReadFeelContent.setVisibility(View.GONE);
        }
    }

    /* -----------------------init some ele --------------------- */

    private SimpleDrawPhoto getSimplePhoto(String url) {
        // Builds a fresh view for each URL with the shared size and margin constants, showing the
        // placeholder drawable while the image loads.
        SimpleDrawPhoto simpleDrawPhoto = new SimpleDrawPhoto(this,null);
        simpleDrawPhoto.setDataAndShow(url,R.drawable.placeholder,WIDTH,HEIGHT,LEFT,TOP,RIGHT,BOTTOM,0.0F,2);
        return simpleDrawPhoto;
    };
}
