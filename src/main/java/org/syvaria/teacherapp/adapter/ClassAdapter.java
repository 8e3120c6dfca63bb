/*
 * Supplies a list view with one row per class group from the list handed to the constructor. It
 * inflates item_class_choose only when no recycled row is offered, and otherwise reuses the row
 * and the ViewHolder stored in its tag. getView finds the group by position and hands it to the
 * holder. The holder looks up the row's widgets once, then on every bind writes the group's photo,
 * name, grade, student count, code and selection state into them. Rows of groups with no students
 * get a gray background and no checkbox.
 */
package org.syvaria.teacherapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;
import privanor.Interface.ViewHolerInterface;

public class ClassAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<Classgrounp> classes=new ArrayList<Classgrounp>();

    /**
     * Keeps the caller's list itself rather than a copy, so the field's initial empty list is
     * discarded. Later changes the caller makes to the list appear once the list view redraws.
     */
    public ClassAdapter(Context context,ArrayList<Classgrounp> classgrounps){
        this.context=context;
        classes=classgrounps;
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means the list has no row to recycle; otherwise the row was built
        // here earlier and its tag holds a ViewHolder.
        if (convertView==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_class_choose,null);
            holder=new ViewHolder();
            holder.initHolderView(view);
            view.setTag(holder);
        }else{
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }
        Classgrounp classBean=classes.get(position);
        holder.setDataToView(classBean);

        return view;
    }
    /**
     * Declared as an inner class so setDataToView can reach the adapter's context for the color
     * resources.
     */
    class ViewHolder implements ViewHolerInterface {

        private SimpleDraweeView classphoto;
        private TextView classNameText,classNumText,studentNumText,classCodeText;
        private CheckBox classCheck;
        private AutoLinearLayout classLayout;
        @Override
        public void initHolderView(View view) {
            classphoto= (SimpleDraweeView) view.findViewById(R.id.item_class_choose_classphoto);
            classNameText= (TextView) view.findViewById(R.id.class_choose_classname);

            classNumText= (TextView) view.findViewById(R.id.class_choose_class);
            studentNumText= (TextView) view.findViewById(R.id.class_choose_studentnum);
            classCodeText= (TextView) view.findViewById(R.id.class_choose_classcode);
            classCheck= (CheckBox) view.findViewById(R.id.work_class_checkBox);
            classLayout= (AutoLinearLayout) view.findViewById(R.id.item_class_choose_layout);
        }

        @Override
        public void setDataToView(Object Bean) {
            Classgrounp classBean= (Classgrounp) Bean;
            if (classBean.getPhotoUrl()!=null)
            classphoto.setImageURI(Uri.parse(classBean.getPhotoUrl()));
            classNameText.setText(classBean.getClassname());
            studentNumText.setText(String.valueOf(classBean.getStudentnum()));
            classNumText.setText(classBean.getGrade());
            classCodeText.setText(String.valueOf(classBean.getClasscode()));
            // Both states are written because a recycled row still shows the check mark of
            // whatever group it held before.
            if (classBean.isSelectState()){
                classCheck.setChecked(true);
            }else{
                classCheck.setChecked(false);
            }
            // A count of zero gives a gray row with the checkbox hidden; any other count restores
            // white and a visible checkbox, again undoing a recycled row's earlier look.
            if (classBean.getStudentnum()==0){
                classLayout.setBackgroundColor(context.getResources().getColor(R.color.grace_gray));
                classCheck.setVisibility(View.GONE);
            }else{
                classLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                classCheck.setVisibility(View.VISIBLE);
            }
        }
    }
}
