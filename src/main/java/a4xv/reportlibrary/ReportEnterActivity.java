/*
 * Entry screen for a student's reports. actionStart carries the student id, key and student into
 * the activity. initData reads them back, hands them to the StudentReportData singleton and takes
 * its subject and book lists. setDataToView then fills the subject drop-down list and shows the
 * first subject's report. Listeners open the book-selection screen, switch the shown subject, or
 * scan a QR code whose layer picks a book or course report. A subject data change event re-shows
 * the subject list.
 */
package a4xv.reportlibrary;

import a4xv.reportlibrary.util.StudentReportData;
import a4xv.reportlibrary.view.SubjectReportView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import privanor.Bean.Student;
import privanor.Bean.StudentSubject;
import privanor.Event.ChangeDataEvent;
import privanor.Interface.BaseActivity;
import privanor.QRcodeActivity;
import privanor.customview.PullDownListView;

/**
 * 报告入口界面
 */
public class ReportEnterActivity extends BaseActivity {
    TextView workreportTextview;
    TextView knowledgetupuTextview;
    SubjectReportView subjectReportView;
    PullDownListView subjectList;
    private ArrayList<StudentSubject> subjects;
    private ArrayList<StudentSubject> allBooks;//所有的教材
    ImageView qrImg;
    private Student student;
    /**
     * Read from the "studentid" extra; it is -1 when the extra is absent.
     */
    private int studentId;
    private String key;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_report);
        // Order matters here: views must be found before setDataToView and the listeners use them,
        // and initData must fill subjects before setDataToView reads it.
        initView();
        initData();
        setDataToView();
        initListener();
    }

    /**
     * 跳转到最近报告
     */
    public static void actionStart(Context context, int studnetId, String key, Student student) {
        // A null student shows a wait message and starts nothing. Otherwise the extras use the
        // keys that initData reads, so renaming a key on one side breaks the other.
        if (student == null) {
            Toast.makeText(context, "数据还没有准备好 请稍后", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, ReportEnterActivity.class);
            intent.putExtra("studentid", studnetId);
            intent.putExtra("key", key);
            intent.putExtra("student", student);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        workreportTextview = (TextView) findViewById(R.id.activity_recent_report_workreport_textview_library);
        knowledgetupuTextview = (TextView) findViewById(R.id.activity_recent_report_knowledgetupu_textview);
        subjectReportView = (SubjectReportView) findViewById(R.id.subject_report_view_library);
        subjectList = (PullDownListView) findViewById(R.id.report_enter_subjectlist);
        qrImg = (ImageView) findViewById(R.id.activity_recent_report_qr_img);
    }

    @Override
    protected void initData() {
        StudentReportData studentReportData =  StudentReportData.getInstance();
        // These references are taken before initData is called on the singleton below. This screen
        // keeps displaying these same list objects, so later loading shows here only if it updates
        // them in place.
        subjects = studentReportData.getAllSubject();
        allBooks= studentReportData.getAllBooks();
        student = (Student) getIntent().getSerializableExtra("student");
        studentReportData.setStudent(student);
        // Falls back to -1 when the extra is missing, for example if the activity is started
        // without actionStart.
        studentId = getIntent().getIntExtra("studentid",-1);
        key = getIntent().getStringExtra("key");
        studentReportData.initData(studentId,key);
    }

    /**
     * 设置数据到view
     */
    private void setDataToView() {
        subjectList.show(subjects);
        // With no subjects, only the empty list is shown and no report is requested; otherwise the
        // first subject's tree id selects the report.
        if (subjects.size() > 0) {
            subjectReportView.show(subjects.get(0).getTree().getId(), studentId, key);
        }
    }

    @Override
    protected void initListener() {
        workreportTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null book list and an empty one are treated alike: both show a toast instead
                // of opening the book-selection screen.
                if (allBooks == null || allBooks.size() == 0) {
                    Toast.makeText(ReportEnterActivity.this, "您还没开始学习教材哦", Toast.LENGTH_SHORT).show();
                } else {
                    //教材不为空 进入报告
                    ReportSelectSubjectActivity.actionStart(ReportEnterActivity.this, allBooks);
                }
            }
        });
        knowledgetupuTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry always shows a not-yet-available message.
                Toast.makeText(ReportEnterActivity.this, "功能暂未开启，敬请期待", Toast.LENGTH_SHORT).show();
            }
        });
        subjectList.initListListener(new PullDownListView.PullDownListItemListener() {
            @Override
            public void onItemClick(int position) {
                // The list is closed first; position then indexes into the same subjects list that
                // was passed to show.
                subjectList.dismiss();
                subjectReportView.show(subjects.get(position).getTree().getId(), studentId, key);
            }
        });

        qrImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRcodeActivity.startAction(ReportEnterActivity.this,new QRcodeActivity.QRCodeListener(){

                    @Override
                    public void onRead(Context context, String data) {
                        // Only the BOOK and COURSE layers act; any other layer value ignores the
                        // scan without feedback.
                        int layer = StudentReportData.getLayer(data);
                       if (layer ==StudentReportData.BOOK){
                           //行走路径为一个教材结点
                           String bookName = StudentReportData.getTransformString(data);
                           StudentSubject studentSubject = StudentReportData.getInstance().getBookSubjectByBookName(bookName);
                           StudentReportData.getInstance().bookActionStart(ReportEnterActivity.this,studentSubject);
                       }else if(layer == StudentReportData.COURSE){
                           //行走路径为课程结点
                           String courseName = StudentReportData.getTransformString(data);
                           StudentSubject studentSubject = StudentReportData.getInstance().getCourseSubjectByCourseName(courseName);
                           StudentReportData.getInstance().courseActionStart(ReportEnterActivity.this,studentSubject);
                       }
                    }
                });
            }
        });
    }

    private StudentSubject getResFromPath(String path){
       return null;
    }

    /**
     * 当data改变的时候
     */
    @Override
    protected void onDataChangeEvent(ChangeDataEvent event) {
        // Only SUBJECT_DATA events refresh the list, and they re-show the subjects reference taken
        // in initData.
        if (event.getType() == ChangeDataEvent.SUBJECT_DATA) {
            //调用刷新
            subjectList.show(subjects);
        }
    }
}
