package com.syvaria.studentinfolibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.studentinfolibrary.activity.SeeEssayCommitActivtiy;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.syvaria.teacherapp.Activity.ClassInfoActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;

import java.util.ArrayList;
import java.util.List;

import privanor.Bean.ClassStudent;
import privanor.Bean.Student;
import privanor.Bean.StudentSubject;
import privanor.Bean.StudentWorkDay;

import static org.robolectric.Shadows.shadowOf;

public class HstuScratchTest extends StudentBase {
    static void p(String s) { System.out.println("SCRATCH " + s); }

    Activity open(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().visible().get();
            for (int k = 0; k < 15; k++) { Thread.sleep(100); idle(); }
            p("OPEN " + c.getName() + " " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
            return a;
        } catch (Throwable t) {
            p("FAIL " + c.getName() + " " + t);
            t.printStackTrace(System.out);
            return null;
        }
    }

    @Test
    public void opens() throws Exception {
        ClassInfoActivity ci = openClass(2);
        Student zhao = ((ClassStudent) students(ci).getAdapter().getItem(1)).getStudent();
        com.syvaria.studentinfolibrary.util.StuInfoUserData.init(ci, DataFactory.getInstance().getKey(), DataFactory.getInstance().getUser());
        ArrayList<StudentWorkDay>[] days = new ArrayList[1];
        privanor.Util.http.OkHttpHandler.get().url("http://app.example/ApiService").tier("student").tier(4).tier("days")
                .addParam("key", DataFactory.getInstance().getKey()).build().execute(new privanor.Util.http.SucCallBack() {
            public void Do(String data) { days[0] = privanor.Util.http.JsonResponseUtil.studentWorkDay(data); }
        });
        waitFor("days", () -> days[0] != null);
        StudentWorkDay essay = days[0].get(0);
        SeeEssayCommitActivtiy.actionStart(ci, essay, zhao, DataFactory.getInstance().getKey());
        open(SeeEssayCommitActivtiy.class, shadowOf(ci).getNextStartedActivity());
        // DakaActivity not today
        com.syvaria.dakasharelibrary.DakaActivity.actionStart(ci, essay, DataFactory.getInstance().getKey(), new ArrayList<>(), 1, 0, "赵磊", false, false);
        open(com.syvaria.dakasharelibrary.DakaActivity.class, shadowOf(ci).getNextStartedActivity());
        // Moduel
        a4xv.reportlibrary.util.StudentReportData.getInstance().initData(4, DataFactory.getInstance().getKey());
        waitFor("progress", () -> a4xv.reportlibrary.util.StudentReportData.getInstance().getRess().size() > 0);
        for (StudentSubject ss : a4xv.reportlibrary.util.StudentReportData.getInstance().getRess()) p("ss " + ss.getTree().getContent() + " " + ss.getType() + " " + ss.getCompletenum() + "/" + ss.getChildnum());
        StudentSubject day = null, course = null;
        for (StudentSubject ss : a4xv.reportlibrary.util.StudentReportData.getInstance().getRess()) { if (ss.getType() == 4) day = ss; if (ss.getType() == 3) course = ss; }
        for (Class c : new Class[]{a4xv.reportlibrary.ModuelCompleteActivity.class, a4xv.reportlibrary.ModuelUnComActivity.class}) {
            a4xv.reportlibrary.view.ReportActivity.actionStart(ci, c, zhao, day);
            open(c, shadowOf(ci).getNextStartedActivity());
        }
        for (Class c : new Class[]{a4xv.reportlibrary.CourseCompleteActivity.class, a4xv.reportlibrary.BookUncomActivity.class}) {
            a4xv.reportlibrary.view.ReportActivity.actionStart(ci, c, zhao, c == a4xv.reportlibrary.BookUncomActivity.class ? a4xv.reportlibrary.util.StudentReportData.getInstance().getAllBooks().get(0) : course);
            Activity a = open(c, shadowOf(ci).getNextStartedActivity());
        }
        org.syvaria.teacherapp.Activity.SeeWorkActivity.actionStart(ci, DataFactory.getInstance().getClassgroupById(2), zhao);
        open(org.syvaria.teacherapp.Activity.SeeWorkActivity.class, shadowOf(ci).getNextStartedActivity());
        org.syvaria.teacherapp.Activity.WorkBookActivity.actionStart(ci, DataFactory.getInstance().getClassgroupById(2), zhao);
        Activity wb = open(org.syvaria.teacherapp.Activity.WorkBookActivity.class, shadowOf(ci).getNextStartedActivity());
        privanor.customview.LeftAndRightTabPager tp = wb.findViewById(org.syvaria.teacherapp.R.id.work_book_tab_pager);
        ((android.support.v4.view.ViewPager) find(tp, android.support.v4.view.ViewPager.class)).setCurrentItem(1);
        for (int k = 0; k < 10; k++) { Thread.sleep(100); idle(); }
        p("WB " + texts(wb.getWindow().getDecorView(), new ArrayList<>()));
        wb.findViewById(org.syvaria.teacherapp.R.id.work_sort_linear).performClick();
        p("sortpop " + texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), new ArrayList<>()));
        wb.findViewById(org.syvaria.teacherapp.R.id.work_screen_linear).performClick();
        p("screenpop " + texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), new ArrayList<>()));
    }

    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
