/*
 * Shows the students signed up for one party, one row each, reusing rows through a Holder stored
 * in the tag. The constructor reads the party's class names once and derives a single class code
 * from the groups held by DataFactory. Every row therefore shows the same class name and code,
 * alongside the student's own photo, name, level, sign-up date and phone. showPhone prefers the
 * phone given at sign-up, falls back to the user's account phone and otherwise shows a placeholder
 * in gray.
 */
package org.syvaria.teacherapp.adapter.party;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Util.data.DateFormat;
import privanor.customview.LevelYellowTextwhite;

public class PartySignUpManagerAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<ReadpartyStudent> partyStudents=new ArrayList<ReadpartyStudent>();
    private Party party;
    private String className;
    private String classCode;
    /**
     * Color ints resolved once by initRes; orange marks a real phone number and gray the
     * placeholder.
     */
    private int gray,orange;

    /**
     * Leaves context, party and both colors unset; only the three-argument constructor prepares
     * the fields that getView reads.
     */
    public PartySignUpManagerAdapter(){

    }

    public PartySignUpManagerAdapter(Context context, ArrayList<ReadpartyStudent> partyStudents, Party party){
        this.context=context;
        this.partyStudents=partyStudents;
        this.party=party;
        // The class code is derived from className, so it must be looked up after className is set
        // and before any row is drawn.
        className=party.getClasses();
        classCode=getClassCode(className);
        initRes();
    }


    private void initRes(){
        gray=context.getResources().getColor(R.color.sign_up_manager_gray);
        orange=context.getResources().getColor(R.color.sign_up_manager_orange);
    }

    @Override
    public int getCount() {
        return partyStudents.size();
    }

    @Override
    public Object getItem(int i) {
        return partyStudents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if(convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_sign_up_manager,null);
            holder.ivBg=(ImageView)convertView.findViewById(R.id.iv_bg);
            holder.sdvPhoto=(SimpleDraweeView) convertView.findViewById(R.id.sdv_photo);
            holder.tvName=(TextView)convertView.findViewById(R.id.tv_name);
            holder.lyStudent=(LevelYellowTextwhite)convertView.findViewById(R.id.ly_student);
            holder.tvClassCode=(TextView)convertView.findViewById(R.id.tv_class_code);
            holder.tvSignUpDate=(TextView)convertView.findViewById(R.id.tv_join_date);
            holder.ivDivider=(ImageView)convertView.findViewById(R.id.iv_divider);
            holder.tvClassName=(TextView)convertView.findViewById(R.id.tv_class_name);
            holder.tvPhone=(TextView)convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }
        ReadpartyStudent readpartyStudent=partyStudents.get(i);
        Student student=readpartyStudent.getStudent();
        User user=student.getUser();
        // Both values come from the constructor, so they are the same for every student in the
        // list.
        String classCode=this.classCode;
        String className=this.className;
        holder.sdvPhoto.setImageURI(Uri.parse(user.getPhotoUrl()));
        holder.tvName.setText(user.getRealname());
        holder.lyStudent.init(student.getLevelNum());
        holder.tvClassCode.setText(String.valueOf(classCode));
        holder.tvSignUpDate.setText(DateFormat.yearMonthDay(readpartyStudent.getEnterTime()));
        holder.tvClassName.setText(className);
        showPhone(readpartyStudent,holder);
        return convertView;
    }

    /**
     * Takes the first group, in DataFactory's order, whose name occurs anywhere inside className.
     * With className "Class A, Class B" and groups ordered Class B then Class A, the Class B code
     * is returned. If no group's name matches, the fixed "暂无班群号" text is returned instead.
     */
    private String getClassCode(String className){
        ArrayList<Classgrounp> classes= DataFactory.getInstance().getClassgrounps();
        for(Classgrounp classgrounp:classes){
            if(className.contains(classgrounp.getClassname())){
                return classgrounp.getClasscode()+"";
            }
        }
        return "暂无班群号";
    }

    /**
     * An empty string counts the same as null at both steps. A sign-up phone of "" falls through
     * to the account phone, and only when both are missing or empty does the row show "暂无".
     */
    private void showPhone(ReadpartyStudent readpartyStudent,Holder holder){
        User user=readpartyStudent.getStudent().getUser();
        String phone=readpartyStudent.getStudentPhone();
        String originPhone=user.getPhone();
        if(phone!=null&&phone.length()>0){
            holder.tvPhone.setText(phone);
            holder.tvPhone.setTextColor(orange);
        }else if(originPhone!=null&&originPhone.length()>0){
            holder.tvPhone.setText(originPhone);
            holder.tvPhone.setTextColor(orange);
        }else{
            holder.tvPhone.setText("暂无");
            holder.tvPhone.setTextColor(gray);
        }
    }

    class Holder{
        ImageView ivBg;
        ImageView ivDivider;
        SimpleDraweeView sdvPhoto;
        TextView tvName;
        LevelYellowTextwhite lyStudent;
        TextView tvClassCode;
        TextView tvSignUpDate;
        TextView tvClassName;
        TextView tvPhone;
    }
}
