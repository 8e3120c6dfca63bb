/*
 * Lets a teacher tick students in a class list and remove them. initData posts an InitDataEvent
 * over EventBus and shows a loading dialog. The student list comes back through actionSuc as an
 * ArrayList, and an adapter is built over it. Row clicks toggle a checkbox and keep three things
 * in step: the adapter's position map, studentIds and checkNum. Confirming removal posts a
 * ClassEvent with the ids. When a ClassEvent comes back to actionSuc, those students are dropped
 * and the selection is reset.
 */
package org.syvaria.teacherapp.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Event.ClassEvent;
import privanor.Event.InitDataEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.customview.ClassStudentPhotoView;

public class ClassRemoveStudentsActivity extends BaseActivity implements IUIhandler {

    @Bind(R.id.students_listview)
    ListView studentsListview;
    @Bind(R.id.class_remove_stuNum)
    TextView stuNum;
    @Bind(R.id.class_remove_btn_relative)
    RelativeLayout removeRelative;

    private int classId;

    /**
     * Number of ticked rows shown in stuNum; raised and lowered by row clicks and zeroed after a
     * removal.
     */
    private int checkNum=0;

    private ArrayList<ClassStudent> classStudents;

    /**
     * Ids of the ticked students. Duplicates are kept out on insert, and the list is sent as text
     * with the removal event.
     */
    private ArrayList<Long> studentIds=new ArrayList<>();

    private StudentsAdapter adapter;

    /**
     * Looked up from the class id and attached to the removal event.
     */
    private Classgrounp classgrounp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_remove_students);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }


    /**
     * Starts this screen for the given class id, which initData reads back under "classId".
     */
    public static void actionStart(Context context,int classId){
        Intent intent=new Intent(context,ClassRemoveStudentsActivity.class);
        intent.putExtra("classId",classId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        classId=getIntent().getIntExtra("classId",-1);

        classgrounp= DataFactory.getInstance().getClassgroupById(classId);

        // This activity is passed as the handler, so the loaded data arrives later in actionSuc.
        // Until then classStudents and adapter stay null.
        EventBus.getDefault().post(new InitDataEvent(classId,ClassRemoveStudentsActivity.this,InitDataEvent.INIT_CLASS_STUDENT_DATA));

        loadingDialog.show();
    }

    @Override
    protected void initListener() {

        studentsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row view from getView carries a Holder tag, so the cast holds.
                Holder holder= (Holder) view.getTag();

                holder.checkBox.toggle();

                // Checked state is stored per position, because recycled row views would otherwise
                // show a stale checkbox; getView reads it back.
                adapter.getMap().put(position,holder.checkBox.isChecked());

                long studentId=classStudents.get(position).getStudent().getId();

                if(holder.checkBox.isChecked()){
                    checkNum++;

                    // Guards against adding the same id twice if the same row is ticked again.
                    if(!studentIds.contains(studentId))
                        studentIds.add(studentId);

                }else {
                    checkNum--;

                    // Removes by value: a long cannot narrow to the int index overload, so it is
                    // boxed and remove(Object) is chosen.
                    studentIds.remove(studentId);
                }

                stuNum.setText(checkNum+"");

            }
        });

        removeRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a ticked student, only a toast appears and no event is posted.
                if(checkNum==0){
                    Toast.makeText(ClassRemoveStudentsActivity.this,"您还没有选中任何学生",Toast.LENGTH_SHORT).show();
                }else {

                    new AlertDialog.Builder(ClassRemoveStudentsActivity.this)
                            .setTitle("移除")
                            .setMessage("确定移除吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    ClassEvent classEvent=new ClassEvent(ClassEvent.REMOVE_STU,ClassRemoveStudentsActivity.this,getStudentIds());

                                    classEvent.setClassgrounp(classgrounp);

                                    EventBus.getDefault().post(classEvent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }
            }
        });

    }

    /**
     * Uses ArrayList.toString, so ids 12 and 34 become "[12, 34]".
     */
    private String getStudentIds(){
        return studentIds.toString();
    }

    /**
     * The work runs on the UI thread, so views can be touched even when the callback arrives on
     * another thread. The type of info picks the branch: an ArrayList is the initial student list,
     * and a ClassEvent means a removal finished.
     */
    @Override
    public void actionSuc(final Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(info instanceof ArrayList){
                    classStudents= (ArrayList<ClassStudent>) info;

                    // The adapter is built only after classStudents is set, because its
                    // constructor sizes the map from that list.
                    adapter=new StudentsAdapter();

                    studentsListview.setAdapter(adapter);

                    adapter.notifyDataSetChanged();

                    loadingDialog.miss();

                }else if(info instanceof ClassEvent){

                    // Removal done: drop the selected students from the list
                    for(long stuId:studentIds){

                        // For each removed id, every matching entry is dropped through the
                        // iterator, which avoids a ConcurrentModificationException.
                        Iterator<ClassStudent> iterator=classStudents.iterator();

                        while (iterator.hasNext()){
                            ClassStudent classStudent=iterator.next();

                            if(classStudent.getStudent().getId()==stuId)
                                iterator.remove();
                        }
                    }

                    // Positions shift after removal, so the map is cleared and refilled with false
                    // for the remaining rows. With 5 students and 2 removed, keys 0 to 2 are left,
                    // all unchecked.
                    studentIds.clear();
                    checkNum=0;
                    stuNum.setText(checkNum+"");
                    adapter.getMap().clear();
                    adapter.initMap();

                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    private class Holder{

        ClassStudentPhotoView photo;
        TextView name;
        CheckBox checkBox;
    }

    @Override
    public void actionFailed(Object info) {

    }



    private class StudentsAdapter extends BaseAdapter{

        /**
         * Row position to checked state; initMap fills one false entry per student.
         */
        private HashMap<Integer,Boolean>map=new HashMap<>();

        public StudentsAdapter() {
            initMap();
        }

        private void initMap(){
            for(int i=0;i<classStudents.size();i++){
                map.put(i,false);
            }
        }

        @Override
        public int getCount() {

            return classStudents.size();
        }

        @Override
        public Object getItem(int position) {
            return classStudents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions; the click listener looks students up by position, not
            // by this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;

            if(convertView==null){
                holder=new Holder();
                // Inflates with no parent, so new rows are created detached and attached by the
                // ListView.
                convertView= LayoutInflater.from(ClassRemoveStudentsActivity.this).inflate(R.layout.item_remove_class_students,null);

                holder.checkBox= (CheckBox) convertView.findViewById(R.id.student_checkbox);
                holder.photo= (ClassStudentPhotoView) convertView.findViewById(R.id.student_photo);
                holder.name= (TextView) convertView.findViewById(R.id.student_name);

                convertView.setTag(holder);

            }else {
                holder= (Holder) convertView.getTag();
            }

            holder.name.setText(classStudents.get(position).getStudent().getRealname());

            // The checkbox is set from the map on every bind, so a recycled row shows the state of
            // its new position.
            holder.checkBox.setChecked(getMap().get(position));

            holder.photo.show(classStudents.get(position).getStudent());

            return convertView;
        }

        public HashMap<Integer, Boolean> getMap() {
            return map;
        }
    }
}
