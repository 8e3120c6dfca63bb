/*
 * Shows one teacher's profile figures and the class groups that teacher runs, opened with the
 * teacher's Schooluser passed as a serializable extra. In onCreate, initData reads that extra and
 * starts the class fetch, then setDataToView fills the header from the Schooluser's own counts and
 * binds the adapter to the class list. Fetched classes are sorted by student count, copied into
 * that list on the UI thread, and the adapter is refreshed. Tapping a row opens
 * ClassStudentActivity for that class.
 */
package com.syvaria.myschoollibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.adapter.TeacherClassAdapter;
import com.syvaria.myschoollibrary.util.DataNetHelper;
import com.syvaria.myschoollibrary.util.SortUtil;
import com.syvaria.myschoollibrary.view.photo.TeacherPhoto;

import java.util.ArrayList;

import privanor.Bean.Classgrounp;
import privanor.Bean.Schooluser;
import privanor.Bean.User;

public class TeacherClassActivity extends SchoolBaseActivity{

    private TextView topTitle;
    private SimpleDraweeView photo;
    private TextView invitenumText;

    private TextView classnumText;
    private TextView teachername;
    private TextView studentnumText;
    private ListView listView;
   /**
    * Created in setDataToView only when the Schooluser and its user are present; refresh checks it
    * for null.
    */
   private TeacherClassAdapter adapter;
    /**
     * The adapter's list, refilled in place by the fetch callback so the adapter's reference stays
     * valid.
     */
    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();
    private Schooluser schooluser;
    private TeacherPhoto teacherPhoto;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_teacher_class);
        initView();
        initData();
        initListener();
        setDataToView();
    }

    /**
     * The extra key "schooluser" must match the one initData reads back.
     */
    public static void actionStart(Context context, Schooluser schooluser){
        Intent intent = new Intent(context,TeacherClassActivity.class);
        intent.putExtra("schooluser",schooluser);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        photo = (SimpleDraweeView) findViewById(R.id.activity_class_student_photo);
        teachername = (TextView) findViewById(R.id.activity_class_student_teachername);
        invitenumText = (TextView) findViewById(R.id.activity_class_student_invitenum_text);
        classnumText = (TextView) findViewById(R.id.activity_class_student_classnum_text);
        studentnumText = (TextView) findViewById(R.id.activity_class_student_classstudentnum_text);
        listView = (ListView) findViewById(R.id.activity_class_student_listview);
        teacherPhoto = (TeacherPhoto) findViewById(R.id.activity_teacher_class_teacherphoto);
        topTitle.setText("老师班群");
    }

    @Override
    protected void initData() {
        // This screen expects to be started through actionStart: the getId call below needs the
        // extra to be present.
        schooluser = (Schooluser) getIntent().getSerializableExtra("schooluser");
        DataNetHelper.teacherClasses(schooluser.getId(), new DataNetHelper.OnDataListener<ArrayList<Classgrounp>>() {
            @Override
            public void onData(final ArrayList<Classgrounp> classgrounps) {
                // The incoming list is sorted before it is copied, so the displayed list only ever
                // changes through clear plus addAll on the instance the adapter holds, on the UI
                // thread.
                SortUtil.classStudentNum(classgrounps,"down");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TeacherClassActivity.this.classgrounps.clear();
                        TeacherClassActivity.this.classgrounps.addAll(classgrounps);
                        // The list was already sorted by student count in the callback, so this
                        // only redraws.
                        refresh();
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position maps straight to an index in classgrounps, as no header views
                // are added.
                ClassStudentActivity.actionStart(TeacherClassActivity.this,classgrounps.get(position));
            }
        });
    }

    /**
     * Posts again with runOnUiThread; called from the UI-thread runnable above, it runs
     * immediately, and the null check covers a callback arriving before the adapter exists.
     */
    private void refresh() {
         runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 if (adapter != null) {
                     adapter.notifyDataSetChanged();
                 }
             }
         });
    }

    @Override
    protected void setDataToView() {
        // The header and adapter are bound only when the Schooluser and its user are present;
        // otherwise rows never appear, even after the fetch completes.
        if (schooluser != null && schooluser.getUser() != null && classgrounps != null) {

            User user = schooluser.getUser();
            // Both the SimpleDraweeView and TeacherPhoto show the teacher's picture, the former
            // from the user's photo URL parsed into a Uri.
            photo.setImageURI(Uri.parse(user.getPhotoUrl()));
            teacherPhoto.show(schooluser);
            teachername.setText(user.getRealname());
            // The header counts come from the Schooluser's own fields, not from the fetched class
            // list, so they can differ from the rows shown.
            invitenumText.setText(String.valueOf(schooluser.getInvitenum()));
            classnumText.setText(String.valueOf(schooluser.getClassnum()));
            studentnumText.setText(String.valueOf(schooluser.getStudentnum()));
            adapter = new TeacherClassAdapter(this,classgrounps);
            listView.setAdapter(adapter);
        }
    }
}
