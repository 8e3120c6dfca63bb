/*
 * Binds one task list item: initView looks up the child views of an inflated item layout, then
 * setDataToView fills them from a Party. Images, the left label's colour and its text are chosen
 * from the party type's ident through the lookup helpers, while the open state picks the corner
 * icon and the label background. The user type from TaskUserType decides whether the enrolment
 * count and the delete button appear, and confirming a delete posts a TaskEvent on the default
 * EventBus. The constructor loads the two label backgrounds, and initView must run before
 * setDataToView.
 */
package com.syvaria.tasklibrary.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.user.TaskUserType;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.party.Party;
import privanor.Event.TaskEvent;
import privanor.Util.data.DateFormat;

public class TaskHolder {

    public TextView tvLeft;             //左边秒重的tv
    public TextView tvTaskTitle;        //标题
    public TextView tvClassName;        //班级名称
    public TextView tvTopTime;          //上面的年月日E
    public TextView tvHourMin;          //右下边的时分
    public TextView tvLabels;

    public ImageView ivLeft;            //左边秒重的图片
    public ImageView ivTopIcon;         //两个图标的上面一个
    public ImageView ivTaskType;        //两个图标的下面一个
    public ImageView ivDelete;
    public ImageView ivBg;
    public ImageView ivOpenType;        //右上角图标
    public AutoLinearLayout llNum;

    public TextView tvLabel;
    public TextView tvLabelNum;

    /**
     * Supplies resources and the dialog, is passed to TaskUserType, and travels inside the delete
     * TaskEvent.
     */
    private Context context;

    /**
     * Loads the label drawables here so that each later bind only assigns them.
     */
    public TaskHolder(Context context){
        this.context = context;
        initRes();
    }

    /**
     * Used by showLabelBgRes: gray for isOpen 2, red for every other value; each holder loads them
     * once in initRes.
     */
    Drawable labelGrayBg;
    Drawable labelRedBg;

    private void initRes(){
        labelGrayBg = context.getResources().getDrawable(R.drawable.solid_gray_corner_s);
        labelRedBg = context.getResources().getDrawable(R.drawable.solid_red_corner_s);
    }

    /**
     * Caches each child view once so that binding avoids repeated findViewById calls; an id
     * missing from the layout leaves its field null, and setDataToView then throws when it uses
     * that field.
     */
    public void initView(View convertView) {
        tvTopTime = (TextView) convertView.findViewById(R.id.item_task_tv_top_time);

        ivBg = (ImageView) convertView.findViewById(R.id.item_task_iv_bg);
        ivLeft = (ImageView) convertView.findViewById(R.id.item_task_iv_left);
        tvLeft = (TextView) convertView.findViewById(R.id.item_task_tv_left);

        ivTopIcon = (ImageView) convertView.findViewById(R.id.item_task_iv_top_icon);
        tvTaskTitle = (TextView) convertView.findViewById(R.id.item_task_tv_task_title);
        llNum = (AutoLinearLayout) convertView.findViewById(R.id.item_task_ll_num);
        tvLabels = (TextView) convertView.findViewById(R.id.item_task_tv_labels);
        tvClassName = (TextView) convertView.findViewById(R.id.item_task_tv_class_name);
        ivDelete = (ImageView) convertView.findViewById(R.id.item_task_iv_delete);

        tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
        tvLabelNum = (TextView) convertView.findViewById(R.id.tv_label_num);

        ivTaskType = (ImageView) convertView.findViewById(R.id.iv_party_type);
        ivOpenType = (ImageView) convertView.findViewById(R.id.iv_open_type);

        tvHourMin = (TextView) convertView.findViewById(R.id.iv_hour_min);
    }

    //单独在这里公用的控件处理
    public void setDataToView(final Party party){
        // Requires party.getPartyType() to be non-null, because its ident drives several of the
        // lookups below; the same creation time feeds both this date line and the hour-minute
        // line.
        tvTopTime.setText(DateFormat.yearMonDayE(party.getCreatetime()));

        ivBg.setImageResource(getIVByType(IV_BG, party));
        ivLeft.setImageResource(getIVByType(IV_LEFT, party));
        tvLeft.setTextColor(getColorByType(party.getPartyType().getIdent()));
        tvLeft.setText(getTvLeftByType(party.getPartyType().getIdent()));
        ivTopIcon.setImageResource(getIVByType(IV_TOP, party));
        ivTaskType.setImageResource(getIVByType(IV_TASK_TYPE, party));
        ivOpenType.setImageResource(getOpenTypeRes(party));
        tvTaskTitle.setText(party.getSubject());
        tvClassName.setText(party.getClasses());
        tvHourMin.setText(DateFormat.hourMinute_(party.getCreatetime()));

        setDataToLabel(party);
        showLabelBgRes(party);

        toggleShowDelete();

        // The listener is replaced on every bind so that it captures the party bound now, not one
        // from an earlier call on the same holder.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setTitle("确定删除吗")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancel does nothing extra, because AlertDialog dismisses itself
                            // after any button click.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The holder deletes nothing itself; it only posts this event with
                                // code 1, the party and the context, and EventBus subscribers do
                                // the work.
                                TaskEvent taskEvent = new TaskEvent(1,party,context);
                                EventBus.getDefault().post(taskEvent);
                            }
                        })
                        .create().show();
            }
        });
    }

    /**
     * Category keys for getIVByType, matched with equals, so callers must pass one of these exact
     * strings.
     */
    String IV_BG = "iv_bg";
    String IV_LEFT = "iv_left";
    String IV_TOP = "iv_top";
    String IV_TASK_TYPE = "iv_task_type";
    String IV_OPEN_TYPE = "iv_open_type";

    /**
     * Maps a category key and the party's ident to a drawable id. read, fenji, langdu and dub
     * share the pink activity art for the background and the left icon but each has its own top
     * icon, while dushu, peiyin and zuowenshangxi have their own art. An unknown key or ident
     * falls through to task_activity_read, as does IV_TASK_TYPE for dushu, peiyin or
     * zuowenshangxi, which have no case in that branch. A null ident throws in the String switch.
     */
    int getIVByType(String type, Party party){
        String ident = party.getPartyType().getIdent();
        if (type.equals(IV_LEFT)){
            switch (ident){
                case "read":
                    return R.drawable.task_activity_pink;
                case "fenji":
                    return R.drawable.task_activity_pink;
                case "langdu":
                    return R.drawable.task_activity_pink;
                case "dub":
                    return R.drawable.task_activity_pink;
                case "dushu":
                    return R.drawable.task_book_green;
                case "peiyin":
                    return R.drawable.task_dub_blue;
                case "zuowenshangxi":
                    return R.drawable.task_article_purpose;
            }
        }else if (type.equals(IV_BG)){

            switch (ident){
                case "read":
                    return R.drawable.task_activity_bg;
                case "fenji":
                    return R.drawable.task_activity_bg;
                case "langdu":
                    return R.drawable.task_activity_bg;
                case "dub":
                    return R.drawable.task_activity_bg;
                case "dushu":
                    return R.drawable.task_readbook_bg;
                case "peiyin":
                    return R.drawable.task_dub_bg;
                case "zuowenshangxi":
                    return R.drawable.task_article_bg;
            }
        }else if (type.equals(IV_TOP)){

            switch (ident){
                case "read":
                    return R.drawable.task_activity_read;
                case "fenji":
                    return R.drawable.step_read;
                case "langdu":
                    return R.drawable.day_recite;
                case "dub":
                    return R.drawable.party_dub;
                case "dushu":
                    return R.drawable.task_book_white;
                case "peiyin":
                    return R.drawable.task_dub_white;
                case "zuowenshangxi":
                    return R.drawable.task_article_white;
            }

        } else if (type.equals(IV_TASK_TYPE)){

            switch (ident){
                case "read":
                    return R.drawable.type_label_day_read;
                case "fenji":
                    return R.drawable.type_label_step_red;
                case "langdu":
                    return R.drawable.type_label_day_recite;
                case "dub":
                    return R.drawable.type_label_dub;
            }


        }

        // Example: IV_TASK_TYPE with ident peiyin matches no case and ends here.
        return R.drawable.task_activity_read;
    }

    /**
     * isOpen 0 gives not-open, 1 gives opened and 2 gives out-of-date; any other value keeps the
     * opened icon set as the initial res.
     */
    int getOpenTypeRes(Party party){
        int res = R.drawable.type_opened;
        switch (party.getIsOpen()){
            case 0:
                res = R.drawable.type_not_open;
                break;

            case 1:
                res = R.drawable.type_opened;
                break;

            case 2:
                res = R.drawable.type_out_date;
                break;
        }

        return res;
    }

    /**
     * Chooses the left label's text colour from the ident: pink_red for the four activity idents
     * and for anything unknown, and green, dark_blue or icon_purple for the other three. A null
     * ident throws on equals.
     */
    int getColorByType(String type){
        if (type.equals("read")){
            return context.getResources().getColor(R.color.pink_red);

        }else if (type.equals("fenji")){
            return context.getResources().getColor(R.color.pink_red);

        }else if (type.equals("langdu")){
            return context.getResources().getColor(R.color.pink_red);

        }else if (type.equals("dub")){
            return context.getResources().getColor(R.color.pink_red);

        }else if (type.equals("dushu")){
            return context.getResources().getColor(R.color.green);

        }else if (type.equals("peiyin")){
            return context.getResources().getColor(R.color.dark_blue);

        }else if (type.equals("zuowenshangxi")){
            return context.getResources().getColor(R.color.icon_purple);
        }

        return context.getResources().getColor(R.color.pink_red);
    }

    /**
     * Left-label text paired with getColorByType: the four activity idents share one word, the
     * other three each have their own, and an unknown ident yields an empty string.
     */
    String getTvLeftByType(String type){
        if (type.equals("read")){
            return "活动";

        }else if (type.equals("fenji")){
            return "活动";

        }else if (type.equals("langdu")){
            return "活动";

        }else if (type.equals("dub")){
            return "活动";

        }else if (type.equals("dushu")){
            return "读书";

        }else if (type.equals("peiyin")){
            return "配音";

        }else if (type.equals("zuowenshangxi")){
            return "作文赏析";
        }

        return "";
    }

    /**
     * Only teachers get the label text and the party's student count; for students the two views
     * are left as they are.
     */
    void setDataToLabel(Party party){
        if (TaskUserType.getUserType(context)== TaskUserType.TEACHER){
            tvLabel.setText("报名人数");
            tvLabelNum.setText(String.valueOf(party.getStudentNum()));
        }
    }


    /**
     * isOpen 2 takes the gray background, matching the out-of-date icon from getOpenTypeRes; 0, 1
     * and any other value take red.
     */
    void showLabelBgRes(Party party){
        if (party.getIsOpen()==2){
            tvLabel.setBackground(labelGrayBg);
        }else {
            tvLabel.setBackground(labelRedBg);
        }
    }


    /**
     * Checked on every bind through TaskUserType, which reads the package name, so every item in
     * one app gets the same result; INVISIBLE rather than GONE keeps the icon's space for
     * students.
     */
    void toggleShowDelete(){

        if (TaskUserType.getUserType(context)== TaskUserType.TEACHER){
            ivDelete.setVisibility(View.VISIBLE);
        }else{
            ivDelete.setVisibility(View.INVISIBLE);
        }
    }
}
