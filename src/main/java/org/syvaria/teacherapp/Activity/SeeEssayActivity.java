/*
 * Shows one student's submitted essays as a list that can be sorted and filtered. onCreate reads
 * the student, key and class group from the Intent, then sets the title and attaches
 * workEssayAdapter. Each onStart reloads from the server. allData holds the full loaded set;
 * studentWorkDays is what the adapter displays. Sort events reorder studentWorkDays in place, and
 * filter events rebuild it from allData. Tapping a row opens a check screen or a result screen,
 * depending on its submit state.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaria.articlelibrary.ArticleActivity;
import com.syvaria.articlelibrary.Filter.ItemCollectBook;
import com.syvaria.articlelibrary.Filter.ItemCollectPigai;
import com.syvaria.articlelibrary.Filter.ItemEssayBookList;
import com.syvaria.articlelibrary.event.CollectShaixuanEvent;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.SortCollection;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.SeeEssayFilterBar;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.customview.LoadingDialog;

public class SeeEssayActivity extends ArticleActivity {
    private Student student;
    private Classgrounp classgrounp;
    private String key;
    @Bind(R.id.activity_see_essay_filterbar)
    SeeEssayFilterBar filterbar;
    @Bind(R.id.top_title_text_title_text)
    TextView topTitle;
    @Bind(R.id.activity_see_essay_listview)
    ListView listview;
    /**
     * Backing list of workEssayAdapter. Change it only on the UI thread, and call
     * notifyDataSetChanged afterwards.
     */
    private ArrayList<StudentWorkDay> studentWorkDays = new ArrayList<>();

    /**
     * Full result of the last refresh, holding only entries whose submit state is nonzero. Every
     * filter starts from this list.
     */
    private ArrayList<StudentWorkDay> allData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_essay);
        ButterKnife.bind(this);
        initData();
        // initData must run first, because setDataToView reads student and refreshData in onStart
        // needs loadingDialog.
        setDataToView();
        initListener();
    }

    /**
     * onStart runs every time the screen becomes visible, so coming back from a detail screen
     * reloads the list and drops any sort or filter applied to studentWorkDays.
     */
    @Override
    protected void onStart() {
        super.onStart();
        refreshData();
    }

    /**
     * All four arguments must be non-null; otherwise a toast is shown and nothing starts. Student
     * and Classgrounp are passed as Serializable extras.
     */
    public static void actionStart(Context context, Student student, String key, Classgrounp classgrounp) {
        if (context != null && student != null && key != null && classgrounp != null) {
            Intent intent = new Intent(context, SeeEssayActivity.class);
            intent.putExtra("student", student);
            intent.putExtra("key", key);
            intent.putExtra("classgrounp", classgrounp);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "数据获取错误，请稍后", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {
        // loadingDialog is an inherited field; it must exist before onStart calls refreshData.
        loadingDialog = new LoadingDialog(SeeEssayActivity.this);
        student = (Student) getIntent().getSerializableExtra("student");
        key = getIntent().getStringExtra("key");
        classgrounp = (Classgrounp) getIntent().getSerializableExtra("classgrounp");
    }

    /**
     * Requests classgrounp/{class id}/student/{student id}/days with type=essay. The key parameter
     * comes from DataFactory, not from the key extra.
     */
    private void refreshData() {
        loadingDialog.show();
        OkHttpHandler.get().url("https://app.server.example/ApiService").
                tier("classgrounp").tier(String.valueOf(classgrounp.getId())).
                tier("student").tier(String.valueOf(student.getId())).tier("days").
                addParam("key", DataFactory.getInstance().getKey()).addParam("type", "essay").build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.miss();
                        Toast.makeText(SeeEssayActivity.this, "数据获取错误，请稍后", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse on a background thread, so parsing and filtering happen
                // here, away from the UI.
                ArrayList<StudentWorkDay> workDays = JsonResponseUtil.studentWorkDay(response.body().string());
                final ArrayList<StudentWorkDay> tempData = new ArrayList<>();
                for (StudentWorkDay workDay : workDays) {
                    // Entries with submit state 0 are dropped, so neither list ever holds them.
                    if (workDay.getSubmitstate() != 0) {
                        tempData.add(workDay);
                    }
                }
                // Both lists are swapped on the UI thread, because the ListView reads
                // studentWorkDays through the adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and refilling keeps the same list objects, so the adapter and
                        // getTempBook still point at the current data.
                        studentWorkDays.clear();
                        allData.clear();
                        studentWorkDays.addAll(tempData);
                        allData.addAll(tempData);
                        workEssayAdapter.notifyDataSetChanged();
                        loadingDialog.miss();
                    }
                });
            }
        });
    }

    private void setDataToView() {
        topTitle.setText(student.getRealname() + "的作文本");
        listview.setDividerHeight(-1);
        listview.setAdapter(workEssayAdapter);
    }

    /**
     * Sorts only studentWorkDays in place, so allData keeps its loaded order. SortEvent values not
     * listed here are ignored.
     */
    @Override
    @Subscribe
    protected void onSort(SortEvent sortEvent) {
        switch (sortEvent) {
            case STUDENT_ESSAY_RECENT:
                SortCollection.time_desc_student_article(studentWorkDays);
                workEssayAdapter.notifyDataSetChanged();
                break;
            case SCORE_DESC:
                SortCollection.score_desc(studentWorkDays);
                workEssayAdapter.notifyDataSetChanged();
                break;
            case SCORE_ASC:
                SortCollection.score_asc(studentWorkDays);
                workEssayAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Rebuilds studentWorkDays from the submit-state item (pigai) and the textbook item. With only
     * one item present, that item's filter alone is applied. With both, the four cases below pick
     * between all data, one filter, or their intersection. If both are null, nothing changes and
     * the adapter is not notified.
     */
    @Subscribe
    public void onColletShaixuanEvent(CollectShaixuanEvent collectShaixuanEvent) {
        ItemCollectPigai itemCollectPigai = collectShaixuanEvent.getPigai();
        ItemCollectBook itemCollectBook = collectShaixuanEvent.getBook();
        ArrayList<StudentWorkDay> tempPigai = new ArrayList<>();
        ArrayList<StudentWorkDay> tempBook = new ArrayList<>();
        if (itemCollectPigai != null || itemCollectBook != null) {
            if (itemCollectPigai == null && itemCollectBook != null) {
                tempBook = getTempBook(itemCollectBook);
                studentWorkDays.clear();
                studentWorkDays.addAll(tempBook);
            }
            if (itemCollectPigai != null && itemCollectBook == null) {
                tempPigai = getTempPigai(itemCollectPigai);
                studentWorkDays.clear();
                studentWorkDays.addAll(tempPigai);
            }
            if (itemCollectPigai != null && itemCollectBook != null) {
                //全部状态，全部教材
                if (itemCollectPigai.getState() == 3 && itemCollectBook.getText().equals("全部教材")) {
                    studentWorkDays.clear();
                    studentWorkDays.addAll(allData);
                }
                //全部状态，某部教材
                if (itemCollectPigai.getState() == 3 && !itemCollectBook.getText().equals("全部教材")) {
                    tempBook = getTempBook(itemCollectBook);
                    studentWorkDays.clear();
                    studentWorkDays.addAll(tempBook);
                }
                //某种状态，而且全部教材
                if (itemCollectPigai.getState() != 3 && itemCollectBook.getText().equals("全部教材")) {
                    tempPigai = getTempPigai(itemCollectPigai);
                    studentWorkDays.clear();
                    studentWorkDays.addAll(tempPigai);
                }
                //某种状态某种教材，取交集
                if (itemCollectPigai.getState() != 3 && !itemCollectBook.getText().equals("全部教材")) {
                    tempPigai = getTempPigai(itemCollectPigai);
                    tempBook = getTempBook(itemCollectBook);
                    // retainAll keeps those state matches that also appear in the book list,
                    // compared with StudentWorkDay.equals, and keeps tempPigai's order: [A,B,C]
                    // against [B,C,D] gives [B,C].
                    tempPigai.retainAll(tempBook);
                    studentWorkDays.clear();
                    studentWorkDays.addAll(tempPigai);
                }
            }
            workEssayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * States 0, 1 and 2 keep entries of allData whose submit state equals that value; state 3
     * copies all of allData. Any other state returns an empty list.
     */
    private ArrayList<StudentWorkDay> getTempPigai(ItemCollectPigai itemCollectPigai) {
        ArrayList<StudentWorkDay> tempPigai = new ArrayList<>();
        switch (itemCollectPigai.getState()) {
            case 0:
                for (StudentWorkDay studentWorkDay : allData) {
                    if (studentWorkDay.getSubmitstate() == 0) {
                        tempPigai.add(studentWorkDay);
                    }
                }
                break;
            case 1:
                for (StudentWorkDay studentWorkDay : allData) {
                    if (studentWorkDay.getSubmitstate() == 1) {
                        tempPigai.add(studentWorkDay);
                    }
                }
                break;
            case 2:
                for (StudentWorkDay studentWorkDay : allData) {
                    if (studentWorkDay.getSubmitstate() == 2) {
                        tempPigai.add(studentWorkDay);
                    }
                }
                break;
            case 3:
                tempPigai.addAll(allData);
                break;
        }
        return tempPigai;
    }

    /**
     * For the "全部教材" item this returns allData itself rather than a copy; callers only read from
     * it. Otherwise it keeps entries whose work has exactly that book name. Since the comparison
     * starts from itemname, a null book name simply does not match.
     */
    private ArrayList<StudentWorkDay> getTempBook(ItemCollectBook itemCollectBook) {
        ArrayList<StudentWorkDay> tempBook = new ArrayList<>();
        String itemname = itemCollectBook.getText();
        if (itemname.equals("全部教材")) {
            tempBook = allData;
        } else {
            for (StudentWorkDay studentWorkDay : allData) {
                if (itemname.equals(studentWorkDay.getWork().getBookname())) {
                    tempBook.add(studentWorkDay);
                }
            }
        }
        return tempBook;
    }

    @Override
    protected void initListener() {
        // position indexes studentWorkDays, the same list the adapter draws, so the row and the
        // data stay aligned after sorting or filtering.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudentWorkDay item = studentWorkDays.get(position);
                String title = item.getEssay().getTitle();
                String requirement = item.getEssay().getRequirement();
                String ImageUrl = item.getImgurl();
                int workId = item.getWork().getId();
                int dayid = item.getDay().getId();
                int userid = item.getStudentid();
                // State 1 opens the check screen with the work, day and student ids. State 2 opens
                // the result screen with score, remark and postil URL. Any other state ignores the
                // tap.
                if (item.getSubmitstate() == 1) {
                    WorkCheckEssayActivity.actionStart(SeeEssayActivity.this, title, requirement, ImageUrl, workId, dayid, userid);
                } else if (item.getSubmitstate() == 2) {
                    int score = item.getScore();
                    String remark = item.getRemark();
                    String postilurl = item.getPostilurl();
                    WorkEssayOverViewActivity.actionStart(SeeEssayActivity.this, title, requirement, ImageUrl, score, remark, postilurl);
                }
            }
        });
    }

    /**
     * Reads studentWorkDays directly, so every change to that list needs a notifyDataSetChanged
     * call. Item ids are just positions.
     */
    public BaseAdapter workEssayAdapter = new BaseAdapter() {
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public int getCount() {
            return studentWorkDays.size();
        }

        @Override
        public Object getItem(int position) {
            return studentWorkDays.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row view is an ItemEssayBookList stored as its own tag, so a recycled
            // convertView gives back the same object to refill. A null item skips the refill.
            ItemEssayBookList h;
            if (convertView == null) {
                h = new ItemEssayBookList(SeeEssayActivity.this, null);
                convertView = h;
                convertView.setTag(h);
            } else {
                h = (ItemEssayBookList) convertView.getTag();
            }
            StudentWorkDay item = studentWorkDays.get(position);
            if (item != null) {
                h.initDataAndShow(item);
            }
            return convertView;
        }
    };

}
