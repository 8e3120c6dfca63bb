/*
 * Last step of arranging homework. It lists the chosen chapter items handed over by startAction,
 * shows which selected class groups will receive them, and lets the teacher pick a future publish
 * time. On confirm it posts an ADD_WORK WorkEvent. The outcome returns through the IUIhandler
 * callbacks actionSuc and actionFailed, which move their work onto the UI thread. startAction has
 * to fill the static days list before this activity is created, because the adapter, item clicks
 * and confirmWork all read it.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;
import privanor.Bean.Res;
import privanor.Event.WorkEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.customview.IconText;

public class WorkConfirmActivity extends BaseActivity implements IUIhandler{
    @Bind(R.id.work_confirm_daylist)ListView dayList;
    @Bind(R.id.work_show_classname)TextView className;
    @Bind(R.id.work_show_chooseClassBtn) RelativeLayout work_show_chooseClassBtn;
    @Bind(R.id.work_confirm_selecttime) RelativeLayout selectTimeBtn;
    @Bind(R.id.work_confirm_submittime) TextView submitTime;
    @Bind(R.id.work_confirm_issuetip) TextView issueTipView;
    /**
     * Static, so the list passed to startAction is held by reference and shared by every instance
     * rather than carried in the Intent.
     */
    private static ArrayList<Res> days=new ArrayList<>();//最终布置的关于教材章节信息
    /**
     * Holds only the groups whose select state is on when initData runs.
     */
    private ArrayList<Classgrounp> classgrounps=new ArrayList<>();
    TimePickerView pvTime;
    /**
     * A value of 0 means no time was picked, and confirmWork then leaves the event's publish time
     * unset.
     */
    private long pubTime;
    private String issueNumTip;//布置作业时限制布置的数量的提示

    /**
     * Only the tip string travels as the "tip" extra, while days is stored in the static field
     * before the activity starts.
     */
    public static void startAction(Context context, ArrayList<Res> days,String issueNumTip){
        Intent intent=new Intent(context,WorkConfirmActivity.class);
        WorkConfirmActivity.days=days;
        intent.putExtra("tip",issueNumTip);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_confirm);
        ButterKnife.bind(this);
        // initData runs before initView here because initView reads classgrounps and issueNumTip.
        initData();
        initView();
        initListener();
    }

    @Override
    protected void initData() {
        issueNumTip=getIntent().getStringExtra("tip");
        for(Classgrounp classgrounp:DataFactory.getInstance().getClassgrounps()){
            if(classgrounp.isSelectState()){
                classgrounps.add(classgrounp);
            }
        }
    }

    @Override
    protected void initView() {
        dayList.setAdapter(adapter);
        // One group is shown by name, and any other count is shown as a number, including 0 when
        // no group was selected.
        if(classgrounps.size()==1){
            className.setText("布置给 "+classgrounps.get(0).getClassname());
        }else{
            className.setText("布置给"+classgrounps.size()+"个班群");
        }
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.MONTH_DAY_HOUR_MIN);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Both range bounds are the current year, so the picker cannot reach another year.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        selectTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen time must lie strictly after now. Otherwise a toast is shown, the
                // picker reopens, and pubTime keeps its previous value.
                if(date.getTime()-System.currentTimeMillis() >0){
                    submitTime.setText(getTime(date)+"发布");
                    pubTime=date.getTime();
                }else{
                    Toast.makeText(WorkConfirmActivity.this,"发布时间不能早于现在的时间哦",Toast.LENGTH_SHORT).show();
                    pvTime.show();
                }
            }
        });
        issueTipView.setText(issueNumTip);
    }

    @Override
    protected void initListener() {
        dayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //布置的某一天
                WorkShowDayActivity.actionStart(WorkConfirmActivity.this,days.get(position));
            }
        });
    }

    /**
     * Formats month, day, hour and minute, for example "03月05日 14:30", using the device's default
     * time zone.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

    /**
     * Does nothing when days is null. The event carries this activity as its handler so the result
     * comes back to actionSuc or actionFailed, and loading is started before the post.
     */
    @OnClick(R.id.work_show_chooseClassBtn)void confirmWork(){
        if(days!=null){
            WorkEvent workEvent=new WorkEvent(WorkEvent.ADD_WORK,days,this);
            if(pubTime!=0){
                workEvent.setPubTime(pubTime);//设置发布时间
            }
            workEvent.loading(this);
            EventBus.getDefault().post(workEvent);//提交布置信息
        }
    }


    @Override
    public void actionFailed(final Object info) {
        // runOnUiThread lets this callback be invoked from any thread and still show the toast on
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WorkConfirmActivity.this,"布置作业失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void actionSuc(final Object info) {
        // On success it returns to MainActivity and finishes this screen, so back navigation does
        // not lead here again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WorkConfirmActivity.this,"布置作业成功",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(WorkConfirmActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Backed by the static days list, so the rows show whatever startAction last stored.
     */
    private BaseAdapter adapter=new BaseAdapter() {
        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if(convertView==null){
                holder=new Holder();
                convertView= LayoutInflater.from(WorkConfirmActivity.this).inflate(R.layout.item_arrange_work_day,null);
                holder.iconText=(IconText)convertView.findViewById(R.id.item_arrange_work_day_icon);
                holder.textView=(TextView)convertView.findViewById(R.id.item_arrange_work_day_textview);
                holder.ptextView=(TextView)convertView.findViewById(R.id.item_arrange_work_day_ptextview);
                // The icon's layout text is saved when the row is first inflated so a recycled row
                // can be restored to it.
                holder.iconDefault=holder.iconText.getText();
                convertView.setTag(holder);
            }else{
                holder=(Holder)convertView.getTag();
            }
            // Visibility and icon text are reset before the type check because a recycled row may
            // have been hidden or shown the microphone. Type 1 hides the icon, type 3 switches it
            // to the microphone glyph, and any other type keeps the default icon.
            Res res=days.get(position);
            holder.iconText.setVisibility(View.VISIBLE);
            holder.iconText.setText(holder.iconDefault);
            if(res.getType()==1){
                holder.iconText.setVisibility(View.INVISIBLE);
            }else if(res.getType()==2){
                holder.iconText.setVisibility(View.VISIBLE);
            }else if(res.getType()==3){
                holder.iconText.setText(getResources().getText(R.string.fa_microphone));
            }
            // The upper line shows the content of the item's parent from getPres, so each item is
            // expected to carry a parent.
            holder.ptextView.setText(res.getPres().getContent());
            holder.textView.setText(res.getContent());
            return convertView;
        }
    };

    class Holder{
        IconText iconText;
        /**
         * Restores the icon after a row used for a type 3 item has shown the microphone glyph.
         */
        CharSequence iconDefault;
        TextView textView;
        //教材章节
        TextView ptextView;
    }

}
