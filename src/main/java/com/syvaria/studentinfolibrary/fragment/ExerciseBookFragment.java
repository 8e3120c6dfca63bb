/*
 * Lists one student's exercise work-day records, for either one class or all of the student's
 * classes, and lets the user sort, filter and open them. getInstance packs the arguments that
 * initData reads back. Each onStart sends a request whose response showExeData splits into
 * allData, the completed and uncompleted lists, and the displayed list studentWorkDays. The
 * adapter reads only studentWorkDays, so the EventBus sort and filter handlers rewrite that list,
 * mostly from allData, and then call notifyDataSetChanged. Tapping a row opens an answer page, the
 * work screen or a reminder, based on the record's submit state and the entry type in
 * StuInfoUserData.
 */
package com.syvaria.studentinfolibrary.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.Filter.ItemCollectBook;
import com.syvaria.articlelibrary.Filter.ItemWorkWancheng;
import com.syvaria.articlelibrary.event.ClassSortEvent;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.event.WorkShaixuanEvent;
import com.syvaria.articlelibrary.util.SortCollection;
import com.syvaria.studentinfolibrary.R;
import com.syvaria.studentinfolibrary.activity.WorkAnswerActivity;
import com.syvaria.studentinfolibrary.util.DataNetUtil;
import com.syvaria.studentinfolibrary.util.EntryType;
import com.syvaria.studentinfolibrary.util.StuInfoUserData;
import com.syvaria.studentinfolibrary.view.SeeWorkFilterBar;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.User;
import privanor.Bean.Work;
import privanor.Event.PageSkipEvent;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;

public class ExerciseBookFragment extends BaseFragment{
    View view;
    
    ListView listview;
    
    SeeWorkFilterBar filterBar;
    private LoadingDialog loadingDialog;
    
    //课程
    private Classgrounp classgrounp;
    /**
     * Must be non-null: showOneClass, showAllClass and initClassDataToFilter all call
     * student.getId() without a check.
     */
    private Student student;
    /**
     * When true, setDataToView hides the whole filter bar, whether or not a class was given.
     */
    private boolean hidefilterbar;
    /**
     * Only read by the row click listener, which ignores every tap while this is null.
     */
    private User user;
    //当前显示的数据
    public ArrayList<StudentWorkDay> studentWorkDays = new ArrayList<StudentWorkDay>();
    //全部数据
    private ArrayList<StudentWorkDay> allData = new ArrayList<StudentWorkDay>();
    //完成
    public ArrayList<StudentWorkDay> completeWorks = new ArrayList<StudentWorkDay>();
    //未完成
    public ArrayList<StudentWorkDay> unCompleteWorks = new ArrayList<StudentWorkDay>();
    
    /**
     * Every position indexes straight into studentWorkDays, so that list may only change on the UI
     * thread and must be followed by notifyDataSetChanged.
     */
    public BaseAdapter workBookAdapter = new BaseAdapter() {
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // These drawables are looked up on every bind, before the view is recycled or
            // inflated, and only those matching the row's submit state are applied.
            Drawable completedrawble = getResources().getDrawable(R.drawable.work_book_complete_start);
            Drawable uncompletedrawable = getResources().getDrawable(msgapp.privanor.R.drawable.work_book_uncomplete_star);
            
            Drawable redbackground = getResources().getDrawable(msgapp.privanor.R.drawable.textview_bg_red_middlecorner_smallspace);
            Drawable greenbackground = getResources().getDrawable(msgapp.privanor.R.drawable.textview_bg_green_middlecorner_smallspace);
            Drawable bluebackground = getResources().getDrawable(msgapp.privanor.R.drawable.textview_bg_blue_middlecorner_smallspace);
            
            Holder holder;
            // A new row inflates item_workbook and stores its child views in a Holder set as the
            // tag, so recycled rows skip findViewById.
            if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_workbook , null);
            holder.className = (TextView)convertView.findViewById(R.id.item_day_classname);
            holder.workcontent = (TextView)convertView.findViewById(R.id.item_work_workcontent);
            //关卡
                holder.daycontent = (TextView)convertView.findViewById(R.id.item_day_guanqia);
            holder.spentTime = (TextView)convertView.findViewById(R.id.item_work_spendtime);
            holder.accurancy = (TextView)convertView.findViewById(R.id.item_work_accurancy);
            holder.submitstate = (TextView)convertView.findViewById(R.id.item_work_submitstate);
            holder.submitday = (TextView)convertView.findViewById(R.id.item_work_submmitday);
            holder.submithour = (TextView)convertView.findViewById(R.id.item_work_submmithour);
            holder.point = convertView.findViewById(R.id.item_work_point);
            holder.bookname = (TextView)convertView.findViewById(R.id.item_workbook_bookname);
            
            convertView.setTag(holder);
            }else{
                holder = (Holder)convertView.getTag();
            }
            // Every view below is rewritten on each bind, in both branches of the state check, so
            // a recycled row never shows values left from its previous position.
            StudentWorkDay studentWorkDay = studentWorkDays.get(position);
            Work work = studentWorkDay.getWork();
            
            holder.className.setText(work.getClassgrounp().getClassname());
            holder.workcontent.setText(work.getWorktitle());
                holder.daycontent.setText(studentWorkDay.getDay().getContent());
            // Both the day and the hour come from the work's publish time, not from when the
            // student submitted.
            holder.submitday.setText(DateFormat.monthDay(work.getPublishtime()));
            holder.submithour.setText(DateFormat.hourMinute(work.getPublishtime()));
            holder.bookname.setText(studentWorkDay.getWork().getBookname());
            //完成
            if(studentWorkDay.getSubmitstate() == 1){
                holder.submitstate.setText("已完成");
                holder.submitstate.setBackground(greenbackground);
                // Spend time is divided by 1000 before the seconds suffix, so it is held in
                // milliseconds; for example 45000 shows as 45秒.
                holder.spentTime.setText(studentWorkDay.getSpendtime() / 1000 + "秒");
                holder.accurancy.setText(studentWorkDay.getAccuracy() + "%");
                
                holder.point.setBackground(completedrawble);
            }else{
                holder.submitstate.setText("未完成");
                holder.point.setBackground(uncompletedrawable);
                holder.submitstate.setBackground(redbackground);
                holder.spentTime.setText("无");
                holder.accurancy.setText("无");
            }
            
            return convertView;
        }
        
        @Override
        public long getItemId(int position) {
            // The row id is the record's own id, so the id passed to item click listeners
            // identifies the StudentWorkDay.
            return studentWorkDays.get(position).getId();
        }
        
        @Override
        public Object getItem(int position) {
            return studentWorkDays.get(position);
        }
        
        @Override
        public int getCount() {
            return studentWorkDays.size();
        }
    };
    /**
     * Caches a row's child views so getView can reuse them through the view tag.
     */
    class Holder{
        //ic 钻石提交情况 提交时间
        //班级名字 任务 天数=关卡 上期时间 正确率 
        /*
            提交天数 
            提交小时
        */
        TextView className;
        TextView workcontent;
        TextView daycontent;
        TextView spentTime;
        TextView accurancy;
        TextView submitstate;
        TextView submitday;
        TextView submithour;
        TextView bookname;
        View point;
        
        TextView essayTitle;
        TextView essayState;
        TextView essayScore;
        TextView essaySubmitDay;
        TextView essaySubmitHour;
        TextView essayWorkName;
        
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_exe_book_lib, container, false);
        
        // initData must run before initClassDataToFilter, which reads student, and initView must
        // run before anything touches filterBar or listview; the list data itself is loaded later,
        // in onStart.
        initView();
        initData();
        initClassDataToFilter();
        initListener();
        
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this fragment sends the request again and, when
        // the response arrives, drops any sort or filter the user had applied.
        setDataToView();
    }
    
    /**
     * Arguments go into the Bundle so the fragment can be recreated from them; initData reads them
     * back by these same keys, and it unboxes hidefilterbar, so that key must always be present.
     */
    public static ExerciseBookFragment getInstance(Classgrounp classgrounp,Student student, boolean hidefilerbar, User user){
        ExerciseBookFragment fragment = new ExerciseBookFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classgrounp", classgrounp);
        bundle.putSerializable("student", student);
        bundle.putBoolean("hidefilterbar", hidefilerbar);
        bundle.putSerializable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected void initView() {
        filterBar = (SeeWorkFilterBar)view.findViewById(R.id.activity_see_work_lib_filterbar);
        listview = (ListView)view.findViewById(R.id.activity_see_work_listview);
        
        // One dialog serves both loaders: shown before each request, dismissed in showExeData on
        // success or in onLoadFailed.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    protected void initData() {
        classgrounp = (Classgrounp)getArguments().get("classgrounp");
        student = (Student)getArguments().get("student");
        // Unboxing cast from the Bundle; getInstance always puts this key, so it is never missing
        // when the fragment is built that way.
        hidefilterbar = (boolean)getArguments().get("hidefilterbar");
        user = (User)getArguments().get("user");
    }
    private void setDataToView() {
        // With a class given, only that class's records are requested and the class picker is
        // hidden; without one, records for all classes load and the picker stays available.
        if(classgrounp != null){
            showOneClass();
            filterBar.hideClassBtn();
        }else{
            showAllClass();
            filterBar.showClassBtn();
        }
        
        if(hidefilterbar == true){
            filterBar.setVisibility(View.GONE);
        }
        
        listview.setDividerHeight(-1);
        // The same adapter field is set again on each start; its contents are filled in later by
        // showExeData.
        listview.setAdapter(workBookAdapter);
    }
    //一个班级的
    private void showOneClass(){
        loadingDialog.show();
        // Needs both classgrounp and student non-null; the request carries the user key from
        // StuInfoUserData and asks only for exercise type records.
        OkHttpHandler.get().url("https://api.school.example/ApiService").tier("classgrounp").tier(String.valueOf(classgrounp.getId()))
        .tier("student").tier(String.valueOf(student.getId()))
        .tier("days")
        .addParam("key", StuInfoUserData.getKey())
        .addParam("type", "exercise")
        .build().execute(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Neither callback touches views directly; both hand UI work to the main thread,
                // through onLoadFailed here and showExeData on success.
                onLoadFailed();
                
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                showExeData(response);
            }
        });
    }
    //多个班级的 
    private void showAllClass(){
        loadingDialog.show();
        // Asks for the student's exercise records across all classes, which onClassSortEvent can
        // later narrow by class on the client.
        OkHttpHandler.get().url("https://api.school.example/ApiService")
        .tier("student")
        .tier(student.getId())
        .tier("days")
        .addParam("key", StuInfoUserData.getKey())
        .addParam("type", "exercise")
        .build().execute(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取数据失败");
                onLoadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                showExeData(response);
            }
        });
    }
    private void onLoadFailed(){
        final Activity activity = getActivity();
        // A detached fragment has no activity, so the failure is dropped without dismissing the
        // dialog or showing a toast.
        if(activity == null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.miss();
                Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //添加班级数据到班级筛选框
    private void initClassDataToFilter(){
        // Fills the class picker with the student's classes; only success is handled, and
        // filterBar.init is posted to the host activity's UI thread.
        DataNetUtil.classes(new DataNetUtil.onClasses() {
            
            @Override
            public void onSucces(final ArrayList<Classgrounp> classgrounps) {
                ((Activity)getContext()).runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        filterBar.init(classgrounps);      
                    }
                });
            }
        }, student.getId());
    }
    private void showExeData(Response response) throws IOException{
        // The body is read once on the callback thread; a null parse result leaves tempData empty,
        // so the UI step always works on a list.
        final ArrayList<StudentWorkDay> workDays = JsonResponseUtil.studentWorkDay(response.body().string());
        final ArrayList<StudentWorkDay> tempData = new ArrayList<StudentWorkDay>();
        if(workDays != null){
            tempData.addAll(workDays);
        }
        
        runOnUiThreadIfAttached(new Runnable() {
            @Override
            public void run() {
                // All three lists are cleared before refilling, so repeated loads on each onStart
                // do not duplicate rows.
                allData.clear();
                unCompleteWorks.clear();
                completeWorks.clear();
                allData.addAll(tempData);
                //完成和未完成的添加
                for(StudentWorkDay studentWorkDay : tempData){
                    // Records with submit state 2, or any value other than 0 and 1, go into
                    // allData and the displayed list but into neither split list.
                    if(studentWorkDay.getSubmitstate() == 0){
                        unCompleteWorks.add(studentWorkDay);
                    }else if(studentWorkDay.getSubmitstate() == 1){
                        completeWorks.add(studentWorkDay);
                    }
                }
                studentWorkDays.clear();
                // The displayed list is replaced with the full response, so any earlier sort or
                // filter no longer applies.
                studentWorkDays.addAll(tempData);
                workBookAdapter.notifyDataSetChanged();
                loadingDialog.miss();
            }
        });
    }
    
    @Override
    protected void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no user, taps do nothing at all.
                if(user != null){
                StudentWorkDay studentWorkDay = studentWorkDays.get(position);
                //如果该学生未完成作业，答案就是看不了得
                if(studentWorkDay.getSubmitstate() == 1){
                	// A completed record opens the student's own answer page through an event when
                	// a student is logged in, or when a student-see entry is viewing this same
                	// student; every other entry type opens WorkAnswerActivity directly.
                	if(StuInfoUserData.getEntryType() == EntryType.STUDENT || (StuInfoUserData.getEntryType() == EntryType.STUDENT_SEE && StuInfoUserData.isStudentSelf(student) )){
                		//跳转到作业回答页面
                		seeSelfWorkAnswer(studentWorkDay);
                	}else{
                		//跳转到作业回答页面（老师 家长）
                		seeOtherWorkAnswer(studentWorkDay);
                	}
                    
                }else{
                    //老师 直接弹出输入框，输入要提醒的话
                    if(StuInfoUserData.getEntryType() == EntryType.TEACHER){
                        showRemindDialog(studentWorkDay);
                    }else if(StuInfoUserData.getEntryType() == EntryType.STUDENT){
                    	doingWork(studentWorkDay);
                    }else if(StuInfoUserData.getEntryType() == EntryType.STUDENT_SEE && StuInfoUserData.isStudentSelf(student)){
                    	doingWork(studentWorkDay);
                    }else{
                        // Any entry type other than teacher, student or a student-see entry
                        // viewing itself only gets this toast; this includes records with submit
                        // state 2.
                        Toast.makeText(getContext(), "该学生未提交作业", Toast.LENGTH_SHORT).show();
                    }    
                }
                }
            }
        });
        
    }
    //继续做作业
    private void doingWork(StudentWorkDay studentWorkDay){
    	// Navigation is posted to EventBus instead of started here, so some subscriber to this
    	// PageSkipEvent must be registered for anything to open.
    	EventBus.getDefault().post(new PageSkipEvent.WorkDoingWorkActivity(getContext(), studentWorkDay));
    }
    //看自己完成的答案
    private void seeSelfWorkAnswer(StudentWorkDay studentWorkDay){
    	EventBus.getDefault().post(new PageSkipEvent.StudentWorkAnswerActivityEvent(getContext(), studentWorkDay, student));
    }
    //看别人的作业答案
    private void seeOtherWorkAnswer(StudentWorkDay studentWorkDay){
    	// Unlike the other navigation helpers, this starts the activity directly, passing the
    	// converted record, work id, day id, student and user key.
    	WorkAnswerActivity.startAction(getContext(), studentWorkDay.convert(), studentWorkDay.getWork().getId(), studentWorkDay.getDay().getId(), student, StuInfoUserData.getKey());
    }
    private void showRemindDialog(StudentWorkDay studentWorkDay){
        EventBus.getDefault().post(new PageSkipEvent.WorkRemindDialog(studentWorkDay, student, getContext(), studentWorkDay.getWork().getId()));
    }
    
    //对作业排序
    @Subscribe
    public void onSort(SortEvent event){
    	// Each case reorders studentWorkDays in place through SortCollection and refreshes the
    	// list; allData keeps server order, so a later class or completion filter rebuilds the
    	// list unsorted. Unlisted SortEvent values leave it untouched.
    	switch(event){
    	//按时间倒排序
    	case STUDENT_WORK_RECENT: 
    		//重新排序学生作业
    		SortCollection.time_desc_student_article(studentWorkDays);
    		workBookAdapter.notifyDataSetChanged();
    		break;
    	case CORRECT_DESC:
    		
    		//正确率降排序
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
    	//按花时间升排序
    	case TIME_ASC: 
    		SortCollection.waste_time_asc_work(studentWorkDays);
    		workBookAdapter.notifyDataSetChanged();
    		break;
		default:break;
    	}
    }
    @Subscribe
    public void onClassSortEvent(ClassSortEvent event){
    	// All restores every record. A specific class keeps records whose work's class name equals
    	// the chosen class's name, matching by name rather than id, and drops records that have no
    	// work or no class. A non-all event with a null class changes nothing.
    	if(event.isAll()){
    		studentWorkDays.clear();
    		studentWorkDays.addAll(allData);
    		workBookAdapter.notifyDataSetChanged();
    	}else{
    		ArrayList<StudentWorkDay> tempData = new ArrayList<>();
    		Classgrounp classgrounp = event.getClassgrounp();
    		if(classgrounp != null){
    			for(StudentWorkDay studentworkday : allData){
    				Work work = studentworkday.getWork();
    				if(work != null){
    					Classgrounp cg = work.getClassgrounp();
    					if(cg != null){
    						if(cg.getClassname().equals(classgrounp.getClassname())){
    							tempData.add(studentworkday);
    						}
    					}
    				}
    			}
    			studentWorkDays.clear();
    			studentWorkDays.addAll(tempData);
    			workBookAdapter.notifyDataSetChanged();
    		}
    	}
    }
    
    @Subscribe
    public void onWorkShaixuanEvent(WorkShaixuanEvent event){
    	// With both selections null nothing changes and no refresh happens. Completion state 3
    	// means any state and the book text 全部教材 means any book, so the four branches below cover
    	// each combination of those two choices.
    	ItemWorkWancheng wanchng = event.getWancheng();
    	ItemCollectBook book = event.getBook();
    	ArrayList<StudentWorkDay> tempWancheng = new ArrayList<>();
    	ArrayList<StudentWorkDay> tempBook = new ArrayList<>();
    	if(wanchng == null && book == null){
    		
    	}else{
    		if(wanchng == null && book != null){
    			tempBook = getTempBook(book);
    			studentWorkDays.clear();
    			studentWorkDays.addAll(tempBook);
    		}
    		if(wanchng != null && book == null){
    			tempWancheng = getTempWancheng(wanchng);
    			studentWorkDays.clear();
    			studentWorkDays.addAll(tempWancheng);
    		}
    		if(wanchng != null && book != null){
    			if( wanchng.getState() == 3 && book.getText().equals("全部教材")){
    				//先还原，全部都加进去
    				studentWorkDays.clear();
    				studentWorkDays.addAll(allData);
    			}
    			if(wanchng.getState() == 3  && !book.getText().equals("全部教材")){
    				tempBook = getTempBook(book);
    				studentWorkDays.clear();
        			studentWorkDays.addAll(tempBook);
    			}
    			if(wanchng.getState() != 3 && book.getText().equals("全部教材")){
    				tempWancheng = getTempWancheng(wanchng);
    				studentWorkDays.clear();
        			studentWorkDays.addAll(tempWancheng);
    			}
    			if(wanchng.getState() != 3 && !book.getText().equals("全部教材")){
    				tempWancheng = getTempWancheng(wanchng);
    				tempBook = getTempBook(book);
    				// Intersection of both filters: with 10 records, 4 submitted and 3 from book
    				// X, of which 2 are both, choosing state 1 and book X leaves 2 rows. retainAll
    				// compares with equals, and both lists hold the same objects taken from
    				// allData.
    				tempWancheng.retainAll(tempBook);
    				studentWorkDays.clear();
        			studentWorkDays.addAll(tempWancheng);
    			}
    		}
    		// Every branch starts from allData, so this replaces a class filter set by
    		// onClassSortEvent instead of narrowing it.
    		workBookAdapter.notifyDataSetChanged();
    	}
    }
    private ArrayList<StudentWorkDay> getTempWancheng(ItemWorkWancheng wanchenginfo){
    	ArrayList<StudentWorkDay> tempWancheng = new ArrayList<>();
    	// States 0, 1 and 2 keep records with that exact submit state, 3 keeps all records, and
    	// any other value returns an empty list.
    	int state = wanchenginfo.getState();
    	switch(state){
    	case 0:
    		for(StudentWorkDay studentworkday : allData){
        		if(studentworkday.getSubmitstate() == 0){
        			tempWancheng.add(studentworkday);
        		}
        	} 
    		break;
    	case 1:
    		for(StudentWorkDay studentworkday : allData){
        		if(studentworkday.getSubmitstate() == 1){
        			tempWancheng.add(studentworkday);
        		}
        	} 
    		break;
    	case 2:
    		for(StudentWorkDay studentworkday : allData){
        		if(studentworkday.getSubmitstate() == 2){
        			tempWancheng.add(studentworkday);
        		}
        	} 
    		break;
    	case 3:
    		tempWancheng.addAll(allData);
    		break;
    	default:
    	}
    	return tempWancheng;
    }
    private ArrayList<StudentWorkDay> getTempBook(ItemCollectBook bookinfo){
    	ArrayList<StudentWorkDay> tempBook = new ArrayList<>();
    	String bookname = bookinfo.getText();
    	if(bookname.equals("全部教材")){
    		// Returns allData itself rather than a copy; the callers here only read it or copy
    		// from it into other lists.
    		tempBook = allData;
    	}else{
    		for(StudentWorkDay studentworkday : allData){
        		// equals is called on the selected name, so a record whose work has no book name
        		// simply does not match.
        		if(bookname.equals(studentworkday.getWork().getBookname())){
        			tempBook.add(studentworkday);
        		}
        	}  
    	}
    	
    	return tempBook;
    }

	/**
	 * Gives the host access to the list view built in initView; it is null before onCreateView.
	 */
	public ListView getListview() {
		return listview;
	}
}
