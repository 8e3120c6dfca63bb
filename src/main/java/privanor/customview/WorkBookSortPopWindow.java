/*
 * Lets the user reorder a list of student work entries from a drop-down popup of sort options, for
 * homework or for essays. The constructor first snapshots the caller's list into allWorks and
 * groups the entries by submitstate. It then inflates the matching layout, binds the option views
 * and installs listeners, in that order. Each option clears the caller's list, refills it from the
 * allWorks snapshot, sorts it in place, notifies the caller's adapter and dismisses the popup.
 * Because every sort restores from the snapshot taken at construction, it undoes any filtering
 * done to the shared list since then. Entries whose nullable sort key is null go last in both
 * directions.
 */
package privanor.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import msgapp.zuicoollibrary.R;

import privanor.Bean.StudentWorkDay;

/**
 * The only state shared with the caller is studentWorkDays and workBookAdapter. The category lists
 * here are built locally by initData or initEssayData, not passed in.
 */
public class WorkBookSortPopWindow extends PopupWindow {
    private View contentView;
    private ArrayList<StudentWorkDay> studentWorkDays=new ArrayList<StudentWorkDay>();
    private ArrayList<StudentWorkDay> completeWorks=new ArrayList<StudentWorkDay>();
    private ArrayList<StudentWorkDay> unCompleteWorks=new ArrayList<StudentWorkDay>();
    /**
     * Snapshot of the caller's entries taken at construction. It has to be a separate list because
     * every listener clears studentWorkDays before refilling from it.
     */
    private ArrayList<StudentWorkDay> allWorks=new ArrayList<StudentWorkDay>();
    private BaseAdapter workBookAdapter;
    private TextView publishtimedown;
    private TextView publisthtimeup;
    private TextView correctdown;
    private TextView correctup;
    private TextView spendtimedown;
    private TextView spendtimeup;
    //Essay
    private ArrayList<StudentWorkDay> correctEssays=new ArrayList<StudentWorkDay>();
    private ArrayList<StudentWorkDay> unCorrectEssays=new ArrayList<StudentWorkDay>();
    private ArrayList<StudentWorkDay> unCompleteEssays=new ArrayList<StudentWorkDay>();
    /**
     * Score sort options, bound only by the essay variant; in a homework instance they stay null.
     */
    private TextView scoredown,scoreup;
    /**
     * Homework variant. initData must run first, while studentWorkDays still holds the full set,
     * because it builds allWorks from it.
     */
    public WorkBookSortPopWindow(Context context,ArrayList<StudentWorkDay> studentWorkDays,BaseAdapter workBookAdapter) {
        super(context);
        this.studentWorkDays=studentWorkDays;
        this.workBookAdapter=workBookAdapter;
        contentView = LayoutInflater.from(context).inflate(R.layout.work_book_sort_popwindow, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.themecolor));
        initData();
        initView();
        initListener();
    }
    /**
     * Essay variant that uses the essay sort layout; the int argument only selects this overload.
     */
    public WorkBookSortPopWindow(Context context,ArrayList<StudentWorkDay> studentWorkDays,BaseAdapter workBookAdapter,int type){//最后一个参数无意义
        super(context);
        this.studentWorkDays=studentWorkDays;
        this.workBookAdapter=workBookAdapter;
        contentView=LayoutInflater.from(context).inflate(R.layout.work_book_essay_sort_popwindow,null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.themecolor));
        initEssayData();
        initEssayView();
        initEssayListener();
    }
    /*
    初始化数据  for 作业
     */
    private void initData(){
        // Clearing first keeps repeated calls from duplicating entries. Entries with submitstate 1
        // go to completeWorks and every other value goes to unCompleteWorks. Every entry reaches
        // allWorks in its original order, so allWorks ends up the same size as the input.
        completeWorks.clear();
        unCompleteWorks.clear();
        allWorks.clear();
        for (StudentWorkDay studentWorkDay:studentWorkDays){
            if (studentWorkDay.getSubmitstate()==1){
                completeWorks.add(studentWorkDay);
                allWorks.add(studentWorkDay);
            }else {
                unCompleteWorks.add(studentWorkDay);
                allWorks.add(studentWorkDay);
            }
        }
    }
    /*
    初始化界面 for 作业
     */
    private void initView(){
        // These ids must exist in the homework sort layout; initListener attaches exactly one
        // listener to each view found here.
        publishtimedown=(TextView)contentView.findViewById(R.id.work_book_sort_publishtime_down);
        publisthtimeup=(TextView)contentView.findViewById(R.id.work_book_sort_publishtime_up);
        correctdown=(TextView)contentView.findViewById(R.id.work_book_sort_correct_down);
        correctup=(TextView)contentView.findViewById(R.id.work_book_sort_correct_up);
        spendtimedown=(TextView)contentView.findViewById(R.id.work_book_sort_spendtime_down);
        spendtimeup=(TextView)contentView.findViewById(R.id.work_book_sort_spendtime_up);
    }
    /*
    初始化事件监听器   for 作业
     */
    private void initListener(){
        // Sorts newest first, because Long.compare with rhs before lhs reverses the natural order;
        // for example, publish times 100 and 200 come out as 200, then 100. Long.compare returns
        // only a sign, so large timestamps cannot overflow it.
        publishtimedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refilling from allWorks restores every entry before sorting, so the result is
                // always the full set in the chosen order.
                studentWorkDays.clear();
                studentWorkDays.addAll(allWorks);
                Collections.sort(studentWorkDays,new Comparator<StudentWorkDay>() {
                    @Override
                    public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                        return Long.compare(rhs.getWork().getPublishtime(), lhs.getWork().getPublishtime());
                    }
                });
                // The adapter is notified after the sort so it redraws the list in its new order.
                workBookAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        // Sorts oldest first, the mirror of the descending publish-time order above.
        publisthtimeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(allWorks);
                Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>() {
                    @Override
                    public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                        return Long.compare(lhs.getWork().getPublishtime(), rhs.getWork().getPublishtime());
                    }
                });
                workBookAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        correctdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(allWorks);
                Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>() {
                    @Override
                    public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                        // Entries without an accuracy sort after all entries that have one, and
                        // since Collections.sort is stable they keep their relative order. When
                        // both values are present, rhs minus lhs puts the highest first; for
                        // example, accuracies 80, null, 95 become 95, 80, null.
                        int i = 0;
                        if (lhs.getAccuracy() == null && rhs.getAccuracy() != null) {
                            i = 1;
                        } else if (lhs.getAccuracy() != null && rhs.getAccuracy() == null) {
                            i = -1;
                        } else if (lhs.getAccuracy() == null && rhs.getAccuracy() == null) {
                            i = 0;
                        } else if (lhs.getAccuracy() != null && rhs.getAccuracy() != null) {
                            i = rhs.getAccuracy()-lhs.getAccuracy();
                        }
                        return i;
                    }
                });
                workBookAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        correctup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(allWorks);
                Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>() {
                    @Override
                    public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                        // Uses the same null rule as the descending comparator, so null accuracies
                        // stay at the end here too. lhs minus rhs puts the lowest first; for
                        // example, 80, null, 95 become 80, 95, null.
                        int i = 0;
                        if (lhs.getAccuracy() == null && rhs.getAccuracy() != null) {
                            i = 1;
                        } else if (lhs.getAccuracy() != null && rhs.getAccuracy() == null) {
                            i = -1;
                        } else if (lhs.getAccuracy() == null && rhs.getAccuracy() == null) {
                            i = 0;
                        } else if (lhs.getAccuracy() != null && rhs.getAccuracy() != null) {
                            i = lhs.getAccuracy()-rhs.getAccuracy();
                        }
                        return i;
                    }
                });
                workBookAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        spendtimedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(allWorks);
                Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>() {
                    @Override
                    public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                        // Spend time follows the accuracy pattern: entries without a value sort
                        // last, and otherwise rhs minus lhs puts the longest time first.
                        int i = 0;
                        if (lhs.getSpendtime() == null && rhs.getSpendtime() != null) {
                            i = 1;
                        } else if (lhs.getSpendtime() != null && rhs.getSpendtime() == null) {
                            i = -1;
                        } else if (lhs.getSpendtime() == null && rhs.getSpendtime() == null) {
                            i = 0;
                        } else if (lhs.getSpendtime() != null && rhs.getSpendtime() != null) {
                            i = rhs.getSpendtime()-lhs.getSpendtime();
                        }
                        return i;
                    }
                });
                workBookAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        spendtimeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(allWorks);
                Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>() {
                    @Override
                    public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                        // lhs minus rhs puts the shortest spend time first, with entries that have
                        // no spend time still last.
                        int i = 0;
                        if (lhs.getSpendtime() == null && rhs.getSpendtime() != null) {
                            i = 1;
                        } else if (lhs.getSpendtime() != null && rhs.getSpendtime() == null) {
                            i = -1;
                        } else if (lhs.getSpendtime() == null && rhs.getSpendtime() == null) {
                            i = 0;
                        } else if (lhs.getSpendtime() != null && rhs.getSpendtime() != null) {
                            i = lhs.getSpendtime()-rhs.getSpendtime();
                        }
                        return i;
                    }
                });
                workBookAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }
    /*
    初始化数据  for 作文
     */
    private void initEssayData(){
        // Only entries with submitstate 0, 1 or 2 reach allWorks; any other value is left out of
        // the essay groups and of every sort result. For example, five entries with states 0, 1,
        // 2, 2, 3 give an allWorks of four.
        completeWorks.clear();
        unCompleteWorks.clear();
        allWorks.clear();
        for (StudentWorkDay studentWorkDay:studentWorkDays){
            if (studentWorkDay.getSubmitstate()==0){
                unCompleteEssays.add(studentWorkDay);
                allWorks.add(studentWorkDay);
            }else {
                if(studentWorkDay.getSubmitstate()==1){
                    unCorrectEssays.add(studentWorkDay);
                    allWorks.add(studentWorkDay);
                }else if(studentWorkDay.getSubmitstate()==2){
                    correctEssays.add(studentWorkDay);
                    allWorks.add(studentWorkDay);
                }
            }
        }
    }
    /*
    初始化界面  for 作文
     */
    private void initEssayView(){
        // The publish-time option is looked up by the same id as in the homework layout; the essay
        // variant binds only descending publish time and the two score orders.
        publishtimedown=(TextView)contentView.findViewById(R.id.work_book_sort_publishtime_down);
        scoredown=(TextView)contentView.findViewById(R.id.work_book_essay_sort_score_down);
        scoreup=(TextView)contentView.findViewById(R.id.work_book_essay_sort_score_up);
    }
    /*
    初始化事件监听器  for 作文
     */
    private void initEssayListener (){
        publishtimedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(allWorks);
                Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>() {
                    @Override
                    public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                        // Newest essay first, the same ordering as the homework publish-time
                        // option.
                        return Long.compare(rhs.getWork().getPublishtime(), lhs.getWork().getPublishtime());
                    }
                });
                workBookAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        scoredown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(allWorks);
                Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>() {
                    @Override
                    public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                        int i = 0;
                        // Score uses the same null handling, so unscored essays sort last. rhs
                        // minus lhs puts the highest score first; for example, scores 60, null, 90
                        // become 90, 60, null.
                        if (lhs.getScore() == null && rhs.getScore() != null) {
                            i = 1;
                        } else if (lhs.getScore() != null && rhs.getScore() == null) {
                            i = -1;
                        } else if (lhs.getScore() == null && rhs.getScore() == null) {
                            i = 0;
                        } else if (lhs.getScore() != null && rhs.getScore() != null) {
                            i = rhs.getScore()-lhs.getScore();
                        }
                        return i;
                    }
                });
                workBookAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        scoreup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(allWorks);
                Collections.sort(studentWorkDays, new Comparator<StudentWorkDay>() {
                    @Override
                    public int compare(StudentWorkDay lhs, StudentWorkDay rhs) {
                        int i = 0;
                        // Lowest score first, so 60, null, 90 become 60, 90, null; unscored essays
                        // stay at the end.
                        if (lhs.getScore() == null && rhs.getScore() != null) {
                            i = 1;
                        } else if (lhs.getScore() != null && rhs.getScore() == null) {
                            i = -1;
                        } else if (lhs.getScore() == null && rhs.getScore() == null) {
                            i = 0;
                        } else if (lhs.getScore() != null && rhs.getScore() != null) {
                            i = lhs.getScore()-rhs.getScore();
                        }
                        return i;
                    }
                });
                workBookAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    /**
     * A call while the popup is showing closes it rather than showing it a second time.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }
}
