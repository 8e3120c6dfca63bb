/*
 * Shows one student's homework days for one class as a list, marking each as done or not done, and
 * lets the teacher sort, filter and open them. initData fetches the records over HTTP. Its
 * callback keeps the full result in allData and, on the UI thread, copies it into studentWorkDays,
 * the list the adapter draws. Sort events pass studentWorkDays to SortCollection routines, while
 * filter events rebuild it from allData. Tapping a finished row opens its answers; any other row
 * opens a reminder dialog.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.syvaria.articlelibrary.Filter.ItemWorkWancheng;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.event.WorkShaixuanEvent;
import com.syvaria.articlelibrary.util.SortCollection;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.WorkRemindDialog;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.Work;
import privanor.Util.data.DateFormat;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;

/**
 * 查看学生已完成和未完成的作业情况
 */
public class SeeWorkActivity extends ArticleActivity {

    @Bind(R.id.top_title_text_title_text)
    TextView topTitle;
    @Bind(R.id.activity_see_work_listview)
    ListView listview;
    /**
     * Both come from the launching Intent and must be non-null: initData and setDataToView read
     * their ids and name without checks, and actionStart refuses to launch when either is missing.
     */
    private Student student;
    private Classgrounp classgrounp;
    /**
     * The rows currently shown; the adapter, the click handler, the sort handler and the filters
     * all index or rewrite this list.
     */
    private ArrayList<StudentWorkDay> studentWorkDays = new ArrayList<>();
    /**
     * Every record returned by the server, in the order the server sent them; filters copy from
     * it, so a narrower filter can later be widened again.
     */
    private ArrayList<StudentWorkDay> allData = new ArrayList<StudentWorkDay>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_work);
        ButterKnife.bind(this);
        // Order matters: views are bound before setDataToView uses them, and initData must run
        // before setDataToView because the title reads student. The request callback posts its
        // rows to the UI thread, so they arrive after onCreate has attached the adapter.
        initData();
        setDataToView();
        initListener();
    }

    /**
     * Launches the screen only when context, class and student are all non-null, passing them as
     * serializable extras under the keys initData reads; otherwise it shows a wait-and-retry toast
     * and starts nothing.
     */
    public static void actionStart(Context context, Classgrounp classgrounp, Student student){
        if(context!=null && classgrounp!=null && student!=null) {
            Intent intent = new Intent(context, SeeWorkActivity.class);
            intent.putExtra("classgrounp", classgrounp);
            intent.putExtra("student",student);
            context.startActivity(intent);
        }else{
            Toast.makeText(context,"数据还没有准备好，请稍后",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {
        classgrounp = (Classgrounp) getIntent().getSerializableExtra("classgrounp");
        student = (Student) getIntent().getSerializableExtra("student");
        loadingDialog.show();
        // Asks the service for this student's day records in this class, passing the stored key
        // and type exercise; the loading dialog shown above stays up until one of the callbacks
        // dismisses it.
        OkHttpHandler.get().url("https://app.service.example/ApiService").tier("classgrounp").tier(String.valueOf(classgrounp.getId())).tier("student").tier(String.valueOf(student.getId())).tier("days").addParam("key", DataFactory.getInstance().getKey()).addParam("type", "exercise").build().execute(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks run off the UI thread, so the dialog and toast work is posted back to
                // it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.miss();
                        Toast.makeText(SeeWorkActivity.this,"网络请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is parsed here on the callback thread; a null parse result leaves
                // tempData empty, so the shown list is cleared rather than left stale.
                ArrayList<StudentWorkDay> workDays = JsonResponseUtil.studentWorkDay(response.body().string());
                // tempData is a separate copy for the posted runnable, so this request rewrites
                // the adapter's list only inside runOnUiThread, where the adapter reads it.
                final ArrayList<StudentWorkDay> tempData = new ArrayList<StudentWorkDay>();
                if(workDays!=null) {
                    tempData.addAll(workDays);
                    // allData is appended to, not replaced, and is the source every filter reads.
                    allData.addAll(workDays);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        studentWorkDays.clear();
                        studentWorkDays.addAll(tempData);
                        workBookAdapter.notifyDataSetChanged();
                    }
                });
                loadingDialog.miss();
            }
        });
    }

    private void setDataToView(){
        topTitle.setText(student.getRealname()+"的作业本");
        listview.setDividerHeight(-1);
        listview.setAdapter(workBookAdapter);
    }

    @Override
    protected void initListener(){
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped position and indexes studentWorkDays directly, so the list must
                // match what the adapter showed. A submit state of 1 opens the answer screen with
                // the work and day ids, the student and the key. States 0, 2 or any other value
                // open a reminder dialog for that work, day and student instead.
                final StudentWorkDay studentWorkDay = studentWorkDays.get(i);
                //表示已完成
                if(studentWorkDay.getSubmitstate().byteValue()==1){
                    WorkAnswerActivity.startAction(SeeWorkActivity.this,studentWorkDay.convert(), studentWorkDay.getWork().getId(), studentWorkDay.getDay().getId(),student, DataFactory.getInstance().getKey());
                }else{
                    int workid = studentWorkDay.getWork().getId();
                    int dayid = studentWorkDay.getDay().getId();
                    int studentid = student.getId();
                    new WorkRemindDialog(SeeWorkActivity.this,workid,dayid,studentid).show();
                }
                }
        });
    }

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    class Holder{
        TextView className;
        TextView workcontent;
        TextView daycontent;
        TextView spentTime;
        TextView accurancy;
        TextView submitstate;
        TextView submitday;
        TextView submithour;
        View point;
        TextView bookname;
        TextView essayWorkName;
        TextView essayTitle;
        TextView essayScore;
        TextView essayState;
        TextView essaySubmitDay;
        TextView essaySubmitHour;
    }

    public BaseAdapter workBookAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return studentWorkDays.size();
        }

        @Override
        public Object getItem(int i) {
            return studentWorkDays.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the record's own id rather than its position.
            return studentWorkDays.get(i).getId();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Drawables are fetched on every call and shared by whichever rows use them.
            Drawable completedrawble = getResources().getDrawable(R.drawable.work_book_complete_start);
            Drawable uncompletedrawable = getResources().getDrawable(R.drawable.work_book_uncomplete_star);
            Drawable redbackground = getResources().getDrawable(R.drawable.textview_bg_red_middlecorner_smallspace);
            Drawable greenbackground = getResources().getDrawable(R.drawable.textview_bg_green_middlecorner_smallspace);
            getResources().getDrawable(R.drawable.textview_bg_blue_middlecorner_smallspace);
            Holder holder;
            // A null view means a fresh row to inflate and tag with a new Holder; otherwise the
            // view is a recycled row and its Holder is reused.
            if(view==null){
                holder = new Holder();
                view = LayoutInflater.from(SeeWorkActivity.this).inflate(R.layout.item_workbook,null);
                holder.className = (TextView) view.findViewById(R.id.item_day_classname);
                holder.workcontent = (TextView) view.findViewById(R.id.item_work_workcontent);
                holder.daycontent = (TextView) view.findViewById(R.id.item_day_guanqia);
                holder.spentTime = (TextView) view.findViewById(R.id.item_work_spendtime);
                holder.accurancy = (TextView) view.findViewById(R.id.item_work_accurancy);
                holder.submitstate = (TextView) view.findViewById(R.id.item_work_submitstate);
                holder.submitday = (TextView) view.findViewById(R.id.item_work_submmitday);
                holder.submithour = (TextView) view.findViewById(R.id.item_work_submmithour);
                holder.point = view.findViewById(R.id.item_work_point);
                holder.bookname = (TextView) view.findViewById(R.id.item_workbook_bookname);
                view.setTag(holder);
            }else{
                holder = (Holder) view.getTag();
            }
            StudentWorkDay studentWorkDay = studentWorkDays.get(i);
            Work work = studentWorkDay.getWork();
            holder.className.setText(work.getClassgrounp().getClassname());
            holder.workcontent.setText(work.getWorktitle());
            holder.daycontent.setText(studentWorkDay.getDay().getContent());
            // Both the date and the time labels come from the work's publish time, formatted by
            // DateFormat.
            holder.submitday.setText(DateFormat.monthDay(work.getPublishtime()));
            holder.submithour.setText(DateFormat.hourMinute(work.getPublishtime()));
            holder.bookname.setText(studentWorkDay.getWork().getBookname());
            // Because rows are recycled, each branch sets the state text, its background, the
            // point, the time and the accuracy, so nothing from the row's previous record is left
            // showing.
            if(studentWorkDay.getSubmitstate().byteValue()==1){
                holder.submitstate.setText("已完成");
                holder.submitstate.setBackground(greenbackground);
                // Spend time is divided by 1000 before the 秒 suffix, e.g. 65000 shows as 65秒;
                // accuracy is shown as stored with a percent sign, e.g. 85 gives 85%.
                holder.spentTime.setText(studentWorkDay.getSpendtime()/1000+"秒");
                holder.accurancy.setText(studentWorkDay.getAccuracy()+"%");
                holder.point.setBackground(completedrawble);
            }else{
                holder.submitstate.setText("未完成");
                holder.point.setBackground(uncompletedrawable);
                holder.submitstate.setBackground(redbackground);
                holder.spentTime.setText("无");
                holder.accurancy.setText("无");
            }
            return view;
        }
    };

    @Override
    @Subscribe
    protected void onSort(SortEvent event) {
        // Each listed SortEvent hands the displayed list to a SortCollection routine and then
        // redraws; unlisted values are ignored with no refresh. Sorting touches only
        // studentWorkDays, so a later filter, which rebuilds from allData, shows the rows in
        // allData's order again.
        switch (event){
            case STUDENT_WORK_RECENT:
                SortCollection.time_desc_student_article(studentWorkDays);
                workBookAdapter.notifyDataSetChanged();
                break;
            case CORRECT_DESC:
                SortCollection.correct_desc(studentWorkDays);
                workBookAdapter.notifyDataSetChanged();
                break;
            case CORRECT_ASC:
                SortCollection.correct_asc(studentWorkDays);
                workBookAdapter.notifyDataSetChanged();
                break;
            case TIME_DESC:
                SortCollection.waste_time_desc_work(studentWorkDays);
                workBookAdapter.notifyDataSetChanged();
                break;
            case TIME_ASC:
                SortCollection.waste_time_asc_work(studentWorkDays);
                workBookAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe
    public void onWorkShaixuanEvent(WorkShaixuanEvent event){
        ItemWorkWancheng wanchng = event.getWancheng();
        ItemCollectBook book = event.getBook();

        ArrayList<StudentWorkDay> tempBook = new ArrayList<>();
        ArrayList<StudentWorkDay> tempWancheng;

        // With neither filter chosen, the list and the view are left as they are.
        if(wanchng == null && book ==null){
            return;
        }
        //只筛选了教材
        if(wanchng == null && book !=null){
            tempBook = getTempBook(book);
            studentWorkDays.clear();
            studentWorkDays.addAll(tempBook);
        }
        //只筛选了完成情况
        if(wanchng != null && book==null){
            tempWancheng = getTempWancheng(wanchng);
            studentWorkDays.clear();
            studentWorkDays.addAll(tempWancheng);
        }

        //都筛选了
        if(wanchng !=null &&book!=null){
            //不筛选情况
            if(wanchng.getState() == 3 && book.getText().equals("全部教材")){
                studentWorkDays.clear();
                studentWorkDays.addAll(allData);
            }
            //筛选教材
            if(wanchng.getState() == 3 && !book.getText().equals("全部教材")){
                tempBook = getTempBook(book);
                studentWorkDays.clear();
                studentWorkDays.addAll(tempBook);
            }
            //筛选完成情况
            if(wanchng.getState() != 3 && book.getText().equals("全部教材")){
                tempWancheng = getTempWancheng(wanchng);
                studentWorkDays.clear();
                studentWorkDays.addAll(tempWancheng);
            }

            //两个都筛选了
            if(wanchng.getState() != 3 && !book.getText().equals("全部教材")){
                tempWancheng = getTempWancheng(wanchng);
                tempBook = getTempBook(book);
                // Intersection: both lists are filled from allData, so a record kept in both is
                // the same object and survives retainAll; the result stays in allData's order.
                tempWancheng.retainAll(tempBook);
                studentWorkDays.clear();
                studentWorkDays.addAll(tempWancheng);
            }
        }

        //刷新视图
        workBookAdapter.notifyDataSetChanged();
    }

    private ArrayList<StudentWorkDay> getTempWancheng(ItemWorkWancheng wancheng) {
        //返回的集合
        ArrayList<StudentWorkDay> tempWancheng = new ArrayList<>();
        // States 0, 1 and 2 keep records whose submit state equals the state, and 3 copies all of
        // allData. Any other value matches no case and returns an empty list, which empties the
        // display.
        switch(wancheng.getState()){
            case 0:
                for(StudentWorkDay studentWorkDay : allData){
                    if(studentWorkDay.getSubmitstate().byteValue()==0){
                        tempWancheng.add(studentWorkDay);
                    }
                }
                break;
            case 1:
                for(StudentWorkDay studentWorkDay : allData){
                    if(studentWorkDay.getSubmitstate().byteValue()==1){
                        tempWancheng.add(studentWorkDay);
                    }
                }
                break;
            case 2:
                for(StudentWorkDay studentWorkDay : allData){
                    if(studentWorkDay.getSubmitstate().byteValue()==2){
                        tempWancheng.add(studentWorkDay);
                    }
                }
                break;
            case 3:
                tempWancheng.addAll(allData);
                break;
        }
        return tempWancheng;
    }

    /**
     * Compares the selected text with each record's work book name; a record whose book name is
     * null never matches.
     */
    private ArrayList<StudentWorkDay> getTempBook(ItemCollectBook book) {
        ArrayList<StudentWorkDay> tempBook = new ArrayList<>();
        String bookname = book.getText();
        if(bookname.equals("全部教材")){
            // This returns allData itself, not a copy, so callers must only read it.
            // onWorkShaixuanEvent copies it with addAll, and the retainAll path runs only when
            // this branch was not taken.
            tempBook = allData;
        }else {
            for (StudentWorkDay studentWorkDay : allData) {
                if (bookname.equals(studentWorkDay.getWork().getBookname())) {
                    tempBook.add(studentWorkDay);
                }
            }
        }
        return tempBook;
    }

}
