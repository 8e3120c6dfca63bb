/*
 * Shows one student's essay work days in a list with filter, sort and class-group controls.
 * onStart fetches the data through DataNetHelper and stores it twice: allData is the master copy,
 * and studentWorkDays is the list that workEssayAdapter and the item clicks read. The event
 * handlers rebuild studentWorkDays from allData, or reorder it in place, and then notify the
 * adapter. Arguments are read in onCreate. onCreateView must then run initData before the network
 * setup, because studentId and key come from there.
 */
package com.syvaria.articlelibrary;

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

import com.syvaria.articlelibrary.Filter.EssayBookFilterBar;
import com.syvaria.articlelibrary.Filter.ItemCollectBook;
import com.syvaria.articlelibrary.Filter.ItemCollectPigai;
import com.syvaria.articlelibrary.Filter.ItemEssayBookList;
import com.syvaria.articlelibrary.event.ClassSortEvent;
import com.syvaria.articlelibrary.event.CollectShaixuanEvent;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.DataNetHelper;
import com.syvaria.articlelibrary.util.SortCollection;
import com.syvaria.articlelibrary.util.UserData;

import java.util.ArrayList;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.Work;
import privanor.Interface.BaseFragment;
import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;

public class EssayBookFragment extends BaseFragment{

    private EssayBookFilterBar bookFilterBar;
    private ListView essayBookListview;
    private TextView nodataText;

    private Classgrounp classgrounp;
    private int studentId;
    private String key;
    /**
     * The list shown on screen. Filters and sorts change its contents in place, so the adapter
     * keeps working on the same list object.
     */
    public ArrayList<StudentWorkDay> studentWorkDays= new ArrayList<>();;

    /**
     * Holds the last full response. Filters always rebuild from here, so applying a filter never
     * narrows a list that is already filtered.
     */
    private ArrayList<StudentWorkDay> allData = new ArrayList<>();

    private View contentView;

    private Student student;

    private LoadingDialog loadingDialog;

    /**
     * Refilled on every response by submit state: 0 goes to unCompleteEssays, 1 to unCorrectEssays
     * and 2 to correctEssays. Entries with any other state go to none of them.
     */
    public ArrayList<StudentWorkDay> correctEssays = new ArrayList<>();
    public ArrayList<StudentWorkDay> unCorrectEssays = new ArrayList<>();
    public ArrayList<StudentWorkDay> unCompleteEssays = new ArrayList<>();

    /**
     * Comes from the "hide" argument. When true, setDataToView hides the whole filter bar.
     */
    private boolean hidebar;

    /**
     * Puts the inputs into the fragment arguments under "student", "classgrounp" and "hide".
     * onCreate reads them back with the same keys, and the values outlive recreation of the
     * fragment.
     */
    public static EssayBookFragment getInstance(Student student,Classgrounp classgrounp,boolean hide){
        EssayBookFragment fragment = new EssayBookFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("student",student);
        bundle.putSerializable("classgrounp",classgrounp);
        bundle.putBoolean("hide",hide);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            student = (Student) getArguments().get("student");
            classgrounp = (Classgrounp) getArguments().get("classgrounp");
            hidebar = (boolean) getArguments().get("hide");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_essay_book_articlelibrary,container,false);
        // initData must come first: setDataToView sends studentId and key with the class-group
        // request. initView must come before initListener, which attaches to the list view.
        initData();
        initView();
        initListener();
        setDataToView();
        initListener();


        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the fragment starts, so the list is fresh after coming back from a
        // detail activity. It relies on the loadingDialog created in initView.
        initAndRefreshList();
    }

    @Override
    protected void initView() {
        essayBookListview = (ListView) contentView.findViewById(R.id.fragment_essay_book_listview);
        bookFilterBar = (EssayBookFilterBar) contentView.findViewById(R.id.fragment_essay_book_filter_bar);
        nodataText = (TextView)contentView.findViewById(R.id.fragment_essay_book_articlelib_no_data_text);
        nodataText.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    protected void initData() {
        String localKey = UserData.getKey();
        // studentId and key are set only when both a student and a stored key exist. Otherwise key
        // stays null and initAndRefreshList shows an error toast instead of sending a request.
        if(student!=null&&localKey !=null){
            studentId = student.getId();
            key = localKey;
        }
    }

    /**
     * Shows the dialog and requests the work days for studentId. On the UI thread it then replaces
     * allData and studentWorkDays, refills the three buckets and switches between the list and the
     * empty text. A null response only dismisses the dialog and leaves the previous list on
     * screen.
     */
    private void initAndRefreshList() {
        loadingDialog.show();
        if(student==null||key ==null){
            loadingDialog.miss();
            Toast.makeText(getContext(),"获取数据错误",Toast.LENGTH_SHORT).show();
            LogUtil.log("获取数据错误");
        }else{
            DataNetHelper.getStudentWorkDayEssays(new DataNetHelper.OnStudentWorkDayEssaysListener() {
                @Override
                public void onResponse(final ArrayList<StudentWorkDay> data) {
                    runOnUiThreadIfAttached(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.miss();
                            if(data!=null){
                                if(allData!=null&&allData.size()>0)
                                    allData.clear();
                                if(allData!=null)
                                    allData.addAll(data);

                                if(studentWorkDays!=null&&studentWorkDays.size()>0)
                                    studentWorkDays.clear();
                                if(studentWorkDays!=null){
                                    studentWorkDays.addAll(data);
                                    // The adapter is attached on the first response only. Later
                                    // responses just notify it, since it reads studentWorkDays
                                    // directly.
                                    if(essayBookListview.getAdapter()==null){
                                        essayBookListview.setAdapter(workEssayAdapter);
                                    }else{
                                        workEssayAdapter.notifyDataSetChanged();
                                    }
                                }
                                // The buckets are cleared before refilling so repeated starts do
                                // not pile up entries. With three state-1 items, unCorrectEssays
                                // holds 3 after every refresh, not 6.
                                unCompleteEssays.clear();
                                unCorrectEssays.clear();
                                correctEssays.clear();

                                for(StudentWorkDay sw :data){
                                    if(sw.getSubmitstate() == 0){
                                        unCompleteEssays.add(sw);
                                    }else if (sw.getSubmitstate() == 1){
                                        unCorrectEssays.add(sw);
                                    }else if(sw.getSubmitstate() == 2){
                                        correctEssays.add(sw);
                                    }
                                }

                                // Emptiness is judged on the full response, not on the current
                                // filter, so a filter that matches nothing still shows an empty
                                // list rather than the text.
                                if(data.size()==0){
                                    essayBookListview.setVisibility(View.GONE);
                                    nodataText.setVisibility(View.VISIBLE);
                                }else{
                                    essayBookListview.setVisibility(View.VISIBLE);
                                    nodataText.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                }
            }, studentId);
        }
    }

    /**
     * Rows come from studentWorkDays. The view-type methods defer to BaseAdapter, which gives a
     * single row type.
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
            ItemEssayBookList itemWorkList;
            // A new row is an ItemEssayBookList stored as its own tag. A recycled row gets that
            // item back from the tag and is refilled through initDataAndShow.
            if(convertView == null){
                itemWorkList = new ItemEssayBookList(getContext(),null);
                convertView = itemWorkList;
                convertView.setTag(itemWorkList);
            }else{
                itemWorkList = (ItemEssayBookList) convertView.getTag();
            }
            StudentWorkDay studentWorkDay= studentWorkDays.get(position);

            // A null entry leaves a recycled row showing what it held before.
            if(studentWorkDay!=null){
                itemWorkList.initDataAndShow(studentWorkDay);
            }
            return convertView;
        }
    };

    private void setDataToView() {
        // Fills the filter bar asynchronously with the class groups fetched for studentId and key.
        DataNetHelper.getClassGroups(new DataNetHelper.OnClassGroupsListener() {
            @Override
            public void onResponse(final ArrayList<Classgrounp> data) {
                runOnUiThreadIfAttached(new Runnable() {
                    @Override
                    public void run() {
                        bookFilterBar.init(data);
                    }
                });
            }
        },studentId,key);
        // The class button is shown only when no class group was passed in as an argument.
        if(classgrounp==null){
            bookFilterBar.showClassBtn();
        }else{
            bookFilterBar.hideClassBtn();
        }

        if(hidebar){
            bookFilterBar.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        // Only states 1 and 2 open a detail screen, for submitted and corrected essays
        // respectively. Taps on any other state are ignored. position indexes studentWorkDays, the
        // same list the adapter shows.
        essayBookListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudentWorkDay studentWorkDay = studentWorkDays.get(position);
                if(studentWorkDay.getSubmitstate() == 1){
                    WorkEssayCommittedActivity.actionStart(getContext(),studentWorkDay,student,key);
                }else if (studentWorkDay.getSubmitstate() == 2){
                    WorkEssayCorrectedActivity.actionStart(getContext(),studentWorkDay,student,key);
                }
            }
        });
    }


    /**
     * "All" restores allData. Otherwise it keeps the entries whose work's class group has the
     * event group's classname, skipping entries that have no work or no group. A null event group
     * leaves the list unchanged.
     */
    public void onClassSortEvent(ClassSortEvent event){
        if(event.isAll()){
            studentWorkDays.clear();
            studentWorkDays.addAll(allData);
            workEssayAdapter.notifyDataSetChanged();
        }else{
            ArrayList<StudentWorkDay> tempData = new ArrayList<>();
            Classgrounp eventGroup = event.getClassgrounp();
            if(eventGroup!=null){
                for(StudentWorkDay day: allData){
                    Work work = day.getWork();
                    if(work!=null){
                        Classgrounp group = work.getClassgrounp();
                        if(group!=null){
                            if(group.getClassname().equals(eventGroup.getClassname()))
                                tempData.add(day);
                        }
                    }
                }
                studentWorkDays.clear();
                studentWorkDays.addAll(tempData);
                workEssayAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sorts studentWorkDays in place, so the current filter result is reordered while allData
     * keeps the response order. The next filter rebuilds in response order. Other sort values do
     * nothing.
     */
    public void onSort(SortEvent sort){
        switch (sort){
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
            default:
                break;
        }
    }

    /**
     * Applies a state filter (pigai) and a book filter, each optional. If both are null, nothing
     * changes and the adapter is not notified.
     */
    public void onColletShaixuanEvent(CollectShaixuanEvent event){
        ItemCollectPigai pigai = event.getPigai();
        ItemCollectBook book = event.getBook();

        ArrayList<StudentWorkDay> tempPigai = new ArrayList<>();
        ArrayList<StudentWorkDay> tempBook = new ArrayList<>();

        if(!(pigai==null&&book==null)){
            if(pigai==null&&book!=null){
                //按教材筛选
                tempBook = getTempBook(book);
                studentWorkDays.clear();
                studentWorkDays.addAll(tempBook);
            }
            if(pigai!=null&&book==null){
                //按批改状态选择
                tempPigai = getTempPigai(pigai);
                studentWorkDays.clear();
                studentWorkDays.addAll(tempPigai);
            }
            // With both filters set, state 3 means any state and the book text "全部教材" means any
            // book, and exactly one of the four branches runs. Example: state 1 with book "X"
            // keeps the submitstate-1 entries whose work bookname is "X".
            if(pigai!=null&&book!=null) {
                //全部状态+全部教材
                if (pigai.getState() == 3 && book.getText().equals("全部教材")) {
                    studentWorkDays.clear();
                    studentWorkDays.addAll(allData);
                }
                //全部状态+指定教材
                if (pigai.getState() == 3 && !book.getText().equals("全部教材")) {
                    tempBook = getTempBook(book);
                    studentWorkDays.clear();
                    studentWorkDays.addAll(tempBook);
                }
                //指定状态+全部教材
                if (pigai.getState() != 3 && book.getText().equals("全部教材")) {
                    tempPigai = getTempPigai(pigai);
                    studentWorkDays.clear();
                    studentWorkDays.addAll(tempPigai);
                }
                //指定状态+指定教材
                if (pigai.getState() != 3 && !book.getText().equals("全部教材")) {
                    tempPigai = getTempPigai(pigai);
                    tempBook = getTempBook(book);
                    // Keeps the entries of tempPigai that equal some entry of tempBook under
                    // StudentWorkDay.equals. Both lists hold references taken from allData.
                    tempPigai.retainAll(tempBook);
                    studentWorkDays.clear();
                    studentWorkDays.addAll(tempPigai);
                }
            }
            workEssayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * States 0 to 2 select the entries with a matching submitstate, and state 3 copies all of
     * allData. Any other state returns an empty list, which leaves the display empty.
     */
    private ArrayList<StudentWorkDay> getTempPigai(ItemCollectPigai pigai) {
        ArrayList<StudentWorkDay> tempPigai = new ArrayList<>();
        switch (pigai.getState()){
            case 0:
                for(StudentWorkDay studentWorkDay: allData){
                    if(studentWorkDay.getSubmitstate() == 0){
                        tempPigai.add(studentWorkDay);
                    }
                }
                break;
            case 1:
                for(StudentWorkDay studentWorkDay: allData){
                    if(studentWorkDay.getSubmitstate() == 1){
                        tempPigai.add(studentWorkDay);
                    }
                }
                break;
            case 2:
                for(StudentWorkDay studentWorkDay: allData){
                    if(studentWorkDay.getSubmitstate() == 2){
                        tempPigai.add(studentWorkDay);
                    }
                }
                break;
            case 3:
                tempPigai.addAll(allData);
                break;
            default:
                break;
        }
        return tempPigai;
    }

    /**
     * For "全部教材" this returns allData itself, not a copy, so callers must only read the result.
     * Otherwise it keeps the entries whose work's bookname equals the text; entries without a work
     * are left out.
     */
    private ArrayList<StudentWorkDay> getTempBook(ItemCollectBook book) {
        ArrayList<StudentWorkDay> tempBook = new ArrayList<>();
        String bookname = book.getText();
        if(bookname.equals("全部教材")){
            tempBook = allData;
        }else{
            for(StudentWorkDay studentWorkDay: allData){
                if(studentWorkDay.getWork()!=null&&bookname.equals(studentWorkDay.getWork().getBookname()))
                    tempBook.add(studentWorkDay);
            }
        }
        return tempBook;
    }

    /**
     * Returns the live view. Callers can read its state directly.
     */
    public ListView getEssayBookListview() {
        return essayBookListview;
    }

    /**
     * Returns the live list the adapter reads. Changes made through it are not shown until
     * workEssayAdapter is notified.
     */
    public ArrayList<StudentWorkDay> getStudentWorkDays() {
        return studentWorkDays;
    }
}
