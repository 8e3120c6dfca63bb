/*
 * A process-wide holder of one student's progress entries. initData clears the lists and requests
 * the progress list over HTTP. On a successful response it stores every entry in ress, sorts them
 * by type into subject, book, course and day lists, and posts a ChangeDataEvent so listeners
 * re-read the lists through the getters. Lookup helpers search these lists by tree path or parent
 * id, static helpers turn a tree path into a display name, and the two actionStart methods choose
 * a toast or a report screen from an entry's completion counts. The getters return the live lists,
 * which the response callback fills later.
 */
package a4xv.reportlibrary.util;

import a4xv.reportlibrary.BookCompleteActivity;
import a4xv.reportlibrary.BookUncomActivity;
import a4xv.reportlibrary.CourseCompleteActivity;
import a4xv.reportlibrary.CourseUncomActivity;
import a4xv.reportlibrary.view.ReportActivity;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Student;
import privanor.Bean.StudentSubject;
import privanor.Event.ChangeDataEvent;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.Toastu;

public class StudentReportData {

    /**
     * Eager singleton created at class load; getInstance returns this one instance every time.
     */
    private static StudentReportData reportData = new StudentReportData();
    /**
     * Stays null until setStudent is called; the actionStart methods pass it to the report
     * screens.
     */
    private Student student;
    private ArrayList<StudentSubject> allSubject = new ArrayList<>();
    /**
     * Every entry of the last response, in response order. Types 1 to 4 are also added to one
     * typed list each, and getChildSubject searches this list.
     */
    private ArrayList<StudentSubject> ress = new ArrayList<>();
    private ArrayList<StudentSubject> allBooks = new ArrayList<>();
    private ArrayList<StudentSubject> allCourses = new ArrayList<>();
    private ArrayList<StudentSubject> allDays = new ArrayList<>();

    private StudentReportData(){

    }

    public static StudentReportData getInstance(){
        return reportData;
    }



    public void initData(int studentId,String key){
        // Clearing first means readers see empty lists until the response arrives, and a request
        // that fails leaves them empty.
        clearSubjectData();
        OkHttpHandler
                .get()
                .url("http://api.example/ApiService")
                .tier("student")
                .tier(studentId)
                .tier("progress")
                .addParam("key",key)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read before the status check, so it is consumed on every
                        // response, but only a successful status goes on to parse it.
                        String json = response.body().string();
                        if (response.isSuccessful()) {
                            // addAll appends, so this relies on clearSubjectData having emptied
                            // ress at the start of initData.
                            ress.addAll(JsonResponseUtil.subjectStudents(json));
                            // 按类型分组: 1 科目, 2 教材, 3 课程, 4 天
                            for (StudentSubject ss : ress) {
                                // Entries of any other type stay only in ress.
                                switch (ss.getType()) {
                                    case 1:
                                        allSubject.add(ss);
                                        break;
                                    case 2:
                                        allBooks.add(ss);
                                        break;
                                    case 3:
                                        allCourses.add(ss);
                                        break;
                                    case 4:
                                        allDays.add(ss);
                                        break;
                                }
                            }

                            // 通知更新数据
                            EventBus.getDefault().post(new ChangeDataEvent(ChangeDataEvent.SUBJECT_DATA));
                        }
                    }
                });
    }

    public ArrayList<StudentSubject> getAllBooks() {
        return allBooks;
    }

    public ArrayList<StudentSubject> getAllCourses() {
        return allCourses;
    }

    public ArrayList<StudentSubject> getAllDays() {
        return allDays;
    }

    public ArrayList<StudentSubject> getAllSubject() {
        return allSubject;
    }

    public ArrayList<StudentSubject> getRess() {
        return ress;
    }
    public void clearSubjectData(){
        ress.clear();
        allSubject.clear();
        allBooks.clear();
        allCourses.clear();
        allDays.clear();
    }

    /**
     * Returns a new list of the ress entries whose tree pid equals the given entry's tree id, in
     * ress order, or an empty list if none match. Example: an entry with tree id 7 collects every
     * entry whose pid is 7.
     */
    public ArrayList<StudentSubject> getChildSubject(StudentSubject studentSubject){
        ArrayList<StudentSubject> studentSubjects = new ArrayList<>();
        for(StudentSubject ss : ress){
            if(ss.getTree().getPid() == studentSubject.getTree().getId()){
                studentSubjects.add(ss);
            }
        }
        return studentSubjects;
    }


    public final static int BOOK = 2;
    public final static int COURSE = 3;

    /**
     * Counts the "-"-separated parts: one part gives 2 (BOOK) and more than one gives 3 (COURSE).
     * Example: "A上" gives 2 and "A上-3" gives 3. A path made only of "-" splits into zero parts and
     * gives 0.
     */
    public static int getLayer(String treepath){
        String[] splits = treepath.split("-");
        return splits.length == 1? 2 : splits.length > 1? 3: 0;
    }
    /**
     * Layer 0 falls through to the empty string.
     */
    public static String getTransformString(String treepath){
        int layer = getLayer(treepath);
        if(layer == BOOK){
            return getTransformBookName(treepath);
        }else if(layer == COURSE){
            return getTransformCourseName(treepath);
        }
        return "";
    }

    /**
     * Takes the first character as the series prefix, then checks the first segment for 上 before
     * 下. Example: "A上-3" gives "A系列上册", and a first segment with neither gives "". An empty path
     * throws at substring.
     */
    private static String getTransformBookName(String treepath){
        String start = treepath.substring(0,1);
        String[] splits = treepath.split("-");
        if(splits[0].contains("上")){
            return start+"系列上册";
        }else if(splits[0].contains("下")){
            return start+"系列下册";
        }
        return "";
    }

    /**
     * Joins the book name and the second segment with "_". Example: "A上-3" gives "A系列上册_3". A path
     * without "-" would throw at splits[1], which getTransformString avoids by calling this only
     * for layer 3.
     */
    private static String getTransformCourseName(String treepath){
        String[] splits = treepath.split("-");
        String num = splits[1];
        String bookName = getTransformBookName(treepath);
        return bookName+"_"+num;
    }

    /**
     * Returns the first book, in response order, whose tree path contains bookName as a substring,
     * or null if none does.
     */
    public StudentSubject getBookSubjectByBookName(String bookName){
        for(StudentSubject studentSubject:allBooks){
            if(studentSubject.getTree().getTreepath().contains(bookName)){
                return studentSubject;
            }
        }
        return null;
    }


    /**
     * A tree path equal to the name, or ending with "_" plus the name, wins. Otherwise it uses the
     * same substring rule against courses, so the first match in list order wins. It returns null
     * when none matches.
     */
    public StudentSubject getCourseSubjectByCourseName(String courseTreePath){
        StudentSubject found = null;
        for(StudentSubject studentSubject:allCourses){
            String path = studentSubject.getTree().getTreepath();
            if(path.equals(courseTreePath) || path.endsWith("_" + courseTreePath)){
                return studentSubject;
            }
            // The found == null test keeps the earliest substring match, so a later exact or
            // suffix match still replaces it but a later substring match does not.
            if(found == null && path.contains(courseTreePath)){
                found = studentSubject;
            }
        }
        return found;
    }

    /**
     * The checks run in order: null, zero completed, completed at or beyond childnum, otherwise
     * partly done. Example: completenum 5 of childnum 5 opens BookCompleteActivity, and 3 of 5
     * opens BookUncomActivity. A childnum of 0 with a nonzero completenum counts as complete.
     */
    public void bookActionStart(Context context, StudentSubject studentSubject){
        if(studentSubject == null){
            Toastu.show(context,"您还没有开始学这本书哦");
        }else if(studentSubject.getCompletenum() == 0){
            Toastu.show(context,"您当前的教材没有完成任何关卡");
        }else if(studentSubject.getCompletenum() >= studentSubject.getChildnum()){
            // 已经完成
            ReportActivity.actionStart(context, BookCompleteActivity.class,getInstance().getStudent(),studentSubject);
        }else {
            // 本册未完成
            ReportActivity.actionStart(context, BookUncomActivity.class,getInstance().getStudent(),studentSubject);
        }
    }

    /**
     * Same order of checks as bookActionStart, opening the course screens instead.
     */
    public void courseActionStart(Context context,StudentSubject studentSubject){
        if(studentSubject == null){
            Toastu.show(context,"您还没有开始学习该关卡哦");
        }else{
            if(studentSubject.getCompletenum() == 0){
                Toastu.show(context,"您还没有完成任何关卡哦");
            }else if(studentSubject.getCompletenum() >= studentSubject.getChildnum()){
                // 已完成
                ReportActivity.actionStart(context, CourseCompleteActivity.class,getInstance().getStudent(),studentSubject);
            }else {
                // 未完成该课
                ReportActivity.actionStart(context, CourseUncomActivity.class,getInstance().getStudent(),studentSubject);
            }
        }
    }

    public Student getStudent() {
        return student;
    }

    /**
     * If this is not called before either actionStart method, the report screen receives a null
     * student.
     */
    public void setStudent(Student student) {
        this.student = student;
    }
}
