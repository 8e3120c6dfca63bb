/*
 * Shows a student's dubs in two swipeable lists, homework and practice. initData fetches the dubs
 * for the student's linked user id, sorts them newest first and splits them by type. It then
 * attaches a MyDubAdapter to each ListView on the main thread and hands both lists to the tab
 * pager. Tapping a row stores user, student and key in DubData and opens WorkDubActivity with that
 * dub. Hodler caches each row's views so recycled rows skip repeated lookups.
 */
package msgapp.stagelibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import msgapp.stagelibrary.Util.DubData;

import privanor.Bean.Dubing;
import privanor.Bean.Student;
import privanor.Bean.User;
import privanor.Interface.BaseActivity;
import privanor.Util.data.DateFormat;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.customview.LeftAndRightTabPager;

public class SeeDubActivity extends BaseActivity{

    private User user;
    private Student student;
    private String key;
    private TextView topTitle;
    private LeftAndRightTabPager tabPager;
    private ListView myDubListView, workDubListView;
    /**
     * myDubings holds type 0 (practice) dubs and workDubings holds type 1 (homework) dubs; both
     * stay null until the response arrives, and the click listeners index into them by list
     * position.
     */
    private ArrayList<Dubing> myDubings, workDubings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_dub);
        // initView must run before initData, because initData writes the title into topTitle;
        // initListener can run before any data exists because adapters are only attached once the
        // lists are filled.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        tabPager = (LeftAndRightTabPager) findViewById(R.id.see_dub_tabpager);
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        // The two ListViews are built in code, not found in the layout; they become the pages
        // handed to the tab pager after the data loads.
        myDubListView = new ListView(this);
        workDubListView = new ListView(this);
        myDubListView.setDividerHeight(0);
        workDubListView.setDividerHeight(0);
    }

    /**
     * Starts the screen only when context, user, student and key are all non-null; otherwise it
     * shows a short toast asking to retry later. The values travel as extras under "user",
     * "student" and "key".
     */
    public static void actionStart(Context context, User user, Student student, String key){
        if(context != null && user != null && student != null && key != null){
            Intent intent = new Intent(context , SeeDubActivity.class);
            intent.putExtra("user" , user);
            intent.putExtra("student", student);
            intent.putExtra("key", key);
            context.startActivity(intent);
        }else {
            Toast.makeText(context, "数据获取错误，请稍候", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {
        // user and student come back as Serializable extras, matching how actionStart stored them.
        user  = (User) getIntent().getSerializableExtra("user");
        student = (Student) getIntent().getSerializableExtra("student");
        key = getIntent().getStringExtra("key");
        topTitle.setText(student.getRealname() + "的配音");
        // If the student has no linked user, no request is sent, so the lists get no adapters and
        // the tab pager is never set up.
        if (student.getUser() != null){
            // Fetches the dubs for the student's user id, passing key as a parameter; the view
            // updates in the callback are posted with runOnUiThread so they happen on the main
            // thread.
            OkHttpHandler.get()
                    .url("http://app.example/ApiService")
                    .tier("dub")
                    .tier("user")
                    .tier(student.getUser().getId())
                    .addParam("key", key)
                    .build()
                    .execute(new SucCallBack() {
                        @Override
                        public void Do(String data) {
                            ArrayList<Dubing> dubs = JsonResponseUtil.dubs(data);
                            Collections.sort(dubs, new Comparator<Dubing>() {
                                @Override
                                public int compare(Dubing lhs, Dubing rhs) {
                                    long ltime = lhs.getCreatetime();
                                    long rtime = rhs.getCreatetime();
                                    // Sorts newest first: for createtimes 100 and 200, compare(dub
                                    // at 100, dub at 200) returns 1, so the dub at 200 comes
                                    // first. Comparing instead of subtracting avoids overflowing
                                    // an int with far-apart long times.
                                    return rtime > ltime ? 1: (rtime < ltime? -1 : 0);
                                }
                            });
                            myDubings = new ArrayList<>();
                            workDubings = new ArrayList<>();
                            // Type 0 goes to practice and type 1 to homework; a dub of any other
                            // type ends up in neither list.
                            for (Dubing dub : dubs){
                                if (dub.getType() == 0){
                                    myDubings.add(dub);
                                }else if (dub.getType() == 1){
                                    workDubings.add(dub);
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    myDubListView.setAdapter(new MyDubAdapter(myDubings));
                                    workDubListView.setAdapter(new MyDubAdapter(workDubings));
                                    // The homework list becomes the left page and the practice
                                    // list the right page, each with its matching label.
                                    tabPager.initLeftAndRightPager("作业配音" , workDubListView, "配音练习", myDubListView);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    protected void initListener() {
        myDubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the shared DubData state to this screen's user, student and key before
                // WorkDubActivity opens with the tapped dub.
                DubData.initData(user, student, key);
                WorkDubActivity.actionStart(SeeDubActivity.this, myDubings.get(position));
            }
        });
        workDubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DubData.initData(user, student, key);
                WorkDubActivity.actionStart(SeeDubActivity.this, workDubings.get(position));
            }
        });
    }

    /**
     * Renders one row per Dubing from the list passed to the constructor, holding that same list,
     * not a copy; row ids are simply positions.
     */
    class MyDubAdapter extends BaseAdapter{

        private ArrayList<Dubing> dubings;

        public MyDubAdapter(ArrayList<Dubing> dubs){
            dubings = dubs;
        }

        @Override
        public int getCount() {
            return dubings.size();
        }

        @Override
        public Object getItem(int position) {
            return dubings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Hodler hodler;
            // New rows are inflated and their view lookups cached in a Hodler stored as the tag;
            // recycled rows reuse that tag.
            if (convertView == null){
                convertView = LayoutInflater.from(SeeDubActivity.this).inflate(R.layout.item_see_dub, null);
                hodler = new Hodler();
                hodler.img = (SimpleDraweeView) convertView.findViewById(R.id.see_dub_coverimg);
                hodler.commentNum = (TextView) convertView.findViewById(R.id.see_dub_commentnum);
                hodler.pariseNum = (TextView) convertView.findViewById(R.id.see_dub_parisenum);
                hodler.intro = (TextView) convertView.findViewById(R.id.item_see_dub_intro);
                hodler.time = (TextView) convertView.findViewById(R.id.see_dub_time);
                hodler.title = (TextView) convertView.findViewById(R.id.see_dub_title);
                hodler.daytime = (TextView) convertView.findViewById(R.id.item_see_dub_daytime);
                hodler.hourtime = (TextView) convertView.findViewById(R.id.item_see_dub_hourtime);
                hodler.ratingBar = (RatingBar) convertView.findViewById(R.id.item_see_dub_ratingbar);
                convertView.setTag(hodler);
            }else {
                hodler = (Hodler) convertView.getTag();
            }
            Dubing dub = dubings.get(position);
            hodler.img.setImageURI(Uri.parse(dub.getScript().getCover()));
            hodler.pariseNum.setText(String.valueOf(dub.getPraisenum()));
            hodler.title.setText(dub.getScript().getTitle());
            hodler.intro.setText(dub.getScript().getIntroduction());
            hodler.commentNum.setText(String.valueOf(dub.getCommentnum()));
            // The same createtime feeds three displays: time relative to now, month and day, and
            // hour and minute.
            hodler.time.setText(DateFormat.getTimeFromNow(dub.getCreatetime()));
            hodler.daytime.setText(DateFormat.monthDay(dub.getCreatetime()));
            hodler.hourtime.setText(DateFormat.hourMinute(dub.getCreatetime()));
            // Every row shows three stars, whatever the dub.
            hodler.ratingBar.setStar(3.0f);
            return convertView;
        }
    }

    /**
     * Holds one row's view references so getView can fill a recycled row without calling
     * findViewById again.
     */
    class Hodler{
        SimpleDraweeView img;
        TextView title, commentNum, pariseNum, time, daytime, hourtime, intro;
        RatingBar ratingBar;
    }
}
