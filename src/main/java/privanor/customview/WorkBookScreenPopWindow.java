/*
 * Lets the user filter a list of student work entries by status from a drop-down popup. The popup
 * rewrites the caller's list in place and refreshes the caller's adapter. One constructor serves
 * homework (all, complete, uncomplete) and the other serves essays (all, corrected, uncorrected,
 * uncomplete); each inflates its own layout, binds its own views and installs its own click
 * listeners. Every option clears the shared list and refills it from one or more of the category
 * lists the caller passed in. It then notifies the adapter, dismisses the popup and writes the
 * option's label into the caller's screenTextview.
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

import msgapp.zuicoollibrary.R;

import privanor.Bean.StudentWorkDay;

/**
 * Each instance fills only one of the two field groups: the homework constructor sets
 * completeWorks and unCompleteWorks, and the essay constructor sets the three essay lists. The
 * other group stays as the empty lists created at declaration.
 */
public class WorkBookScreenPopWindow extends PopupWindow {
    private View contentView;
    private TextView work_book_all;
    private TextView work_book_complete;
    private TextView work_book_uncomplete;
    private TextView work_book_correct;
    private TextView work_book_uncorrect;
    private TextView screenTextview;
    /**
     * Both constructors replace this with the caller's list, so the clear and addAll calls in the
     * listeners change the very list the caller's adapter displays.
     */
    private ArrayList<StudentWorkDay> studentWorkDays=new ArrayList<StudentWorkDay>();
    private ArrayList<StudentWorkDay> completeWorks=new ArrayList<StudentWorkDay>();
    private ArrayList<StudentWorkDay> unCompleteWorks=new ArrayList<StudentWorkDay>();
    private BaseAdapter workBookAdapter;
    //Essay
    private ArrayList<StudentWorkDay> correctEssays=new ArrayList<StudentWorkDay>();
    private ArrayList<StudentWorkDay> unCorrectEssays=new ArrayList<StudentWorkDay>();
    private ArrayList<StudentWorkDay> unCompleteEssays=new ArrayList<StudentWorkDay>();
    /**
     * The category lists are kept by reference, not copied, so they must be separate list objects
     * from studentWorkDays. If one were the same object, clear() would empty it before the addAll
     * that refills from it.
     */
    public WorkBookScreenPopWindow(Context context, ArrayList<StudentWorkDay> studentWorkDays,ArrayList<StudentWorkDay> completeWorks,
                                   ArrayList<StudentWorkDay> unCompleteWorks, BaseAdapter workBookAdapter,TextView screenTextview) {
        super(context);
        this.studentWorkDays=studentWorkDays;
        this.completeWorks=completeWorks;
        this.unCompleteWorks=unCompleteWorks;
        this.workBookAdapter=workBookAdapter;
        this.screenTextview=screenTextview;
        // Inflated without a parent view, since the PopupWindow holds it directly; the
        // WRAP_CONTENT sizes below then size the popup to this layout.
        contentView = LayoutInflater.from(context).inflate(R.layout.work_book_popwindow, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable, together with the background drawable set next, lets the popup take focus so
        // a tap outside or a back press closes it.
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.themecolor));
        initView();
        initListener();
    }

    /**
     * Essay variant: it uses the same shared list and label view, but a layout with four options;
     * workEssayAdapter is stored in the same workBookAdapter field the listeners notify.
     */
    public WorkBookScreenPopWindow(Context context, ArrayList<StudentWorkDay> studentWorkDays,ArrayList<StudentWorkDay> correctEssays,ArrayList<StudentWorkDay> unCorrectEssays,
                                   ArrayList<StudentWorkDay> unCompleteEssays,BaseAdapter workEssayAdapter,TextView screenTextview){
        super(context);
        this.studentWorkDays=studentWorkDays;
        this.correctEssays=correctEssays;
        this.unCorrectEssays=unCorrectEssays;
        this.unCompleteEssays=unCompleteEssays;
        this.workBookAdapter=workEssayAdapter;
        this.screenTextview=screenTextview;
        contentView = LayoutInflater.from(context).inflate(R.layout.work_book_essay_popwindow, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.themecolor));
        initEssayView();
        initEssayListener();
    }

    /**
     * Looks up the three homework options; this must run before initListener, which attaches
     * listeners to these fields.
     */
    private void initView(){
        work_book_all=(TextView)contentView.findViewById(R.id.work_book_all);
        work_book_complete=(TextView)contentView.findViewById(R.id.work_book_complete);
        work_book_uncomplete=(TextView)contentView.findViewById(R.id.work_book_uncomplete);
    }
    private void initListener(){
        work_book_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared and refilled before notifyDataSetChanged so the adapter
                // redraws from the new contents; "all" puts the complete entries first, then the
                // uncomplete ones.
                studentWorkDays.clear();
                studentWorkDays.addAll(completeWorks);
                studentWorkDays.addAll(unCompleteWorks);
                workBookAdapter.notifyDataSetChanged();
                dismiss();
                screenTextview.setText("全部");
            }
        });
        work_book_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(completeWorks);
                workBookAdapter.notifyDataSetChanged();
                dismiss();
                screenTextview.setText("已完成");
            }
        });
        work_book_uncomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(unCompleteWorks);
                workBookAdapter.notifyDataSetChanged();
                dismiss();
                screenTextview.setText("未完成");
            }
        });
    }
    /**
     * Reuses the work_book_all and work_book_uncomplete fields for the essay layout's own ids and
     * adds the corrected and uncorrected views; this must run before initEssayListener.
     */
    private void initEssayView(){
        work_book_all=(TextView)contentView.findViewById(R.id.work_book_essay_all);
        work_book_correct=(TextView)contentView.findViewById(R.id.work_book_essay_correct);
        work_book_uncorrect=(TextView)contentView.findViewById(R.id.work_book_essay_uncorrect);
        work_book_uncomplete=(TextView)contentView.findViewById(R.id.work_book_essay_uncomplete);
    }
    private void initEssayListener(){
        work_book_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the full essay list in a fixed group order (corrected, then
                // uncorrected, then uncomplete), whatever order the list had before.
                studentWorkDays.clear();
                studentWorkDays.addAll(correctEssays);
                studentWorkDays.addAll(unCorrectEssays);
                studentWorkDays.addAll(unCompleteEssays);
                workBookAdapter.notifyDataSetChanged();
                WorkBookScreenPopWindow.this.dismiss();
                screenTextview.setText("全部");
            }
        });
        work_book_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(correctEssays);
                workBookAdapter.notifyDataSetChanged();
                dismiss();
                screenTextview.setText("已批改");
            }
        });
        work_book_uncorrect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(unCorrectEssays);
                workBookAdapter.notifyDataSetChanged();
                dismiss();
                screenTextview.setText("未批改");
            }
        });
        work_book_uncomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentWorkDays.clear();
                studentWorkDays.addAll(unCompleteEssays);
                workBookAdapter.notifyDataSetChanged();
                dismiss();
                screenTextview.setText("未完成");
            }
        });
    }
    /**
     * Shows the popup anchored below parent when it is hidden and closes it when it is visible, so
     * a second tap on the same trigger closes it.
     */
    public void showPopupWindow(View parent){
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }
}
