package com.syvaria.myschoollibrary.view.share;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvaria.myschoollibrary.util.UserData;

import privanor.Bean.School;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;

/**
 * An image button that shares school-wide class or student counts. Its constructor reads the
 * current school once from UserData into fields. The click listener then checks that data, builds
 * text for the chosen ShareType and passes it to ShareUtil.
 */
public class SchoolShareBtn extends ImageView{

    /**
     * Set through setShareType before a tap. A null or unlisted value matches neither branch, so
     * title and msg keep their earlier values.
     */
    private ShareType shareType;

    private String schoolname;
    /**
     * -1 marks counts that are not loaded yet. The click handler checks for it and shows a toast
     * instead of sharing.
     */
    private int classnum=-1;
    private int studentnum=-1;

    private String title;
    private String msg;
    private String img;

    private School school;

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public SchoolShareBtn(Context context,AttributeSet attrs){
        super(context, attrs);
        initData();
        initListener();
    }

    /**
     * Runs only in the constructor, so later changes in UserData are not seen. Any exception, such
     * as a null school, is logged and leaves the remaining fields at their defaults.
     */
    private void initData(){
        try {
            school = UserData.getSchool();
            schoolname = school.getSchoolname();
            classnum = school.getClassnum();
            studentnum = school.getStudentnum();
        }catch (Exception e){
            LogUtil.log("获取分享数据错误");
        }
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures inside the handler, including the cast of the context to Activity, are
                // caught and logged, so a tap never throws.
                try{
                    if (classnum==-1||studentnum==-1){
                        Toastu.show(getContext(), "数据还没有准备好哦 请稍后");
                        return;
                    }
                    // A null schoolname skips sharing with no message, even when both counts are
                    // loaded.
                    if (schoolname!=null){
                        if (shareType==ShareType.SCHOOL_CLASS){
                            title = "裤兜语文，最棒的语文学习平台！"+schoolname+"已有"+classnum+"个裤兜语文班级！你也一起来吧！";
                            msg = schoolname+"学校的#裤兜语文#学习班群达到了"+classnum+"个，学习效果超级赞！你们一起来加入吧！";
                            img = "http://cdn.example/resource/school_school_class.jpg";
                        }else if (shareType==ShareType.SCHOOL_STUDENT){
                            title = "裤兜语文，最棒的语文学习平台！"+schoolname+"已有"+studentnum+"名学生在学习裤兜语文！你也一起来吧！";
                            msg = "在"+schoolname+"学习#裤兜语文#的学生达到了"+studentnum+"人，效果超级赞！你们一起来加入吧！";
                            img = "http://cdn.example/resource/school_school_student_compress.jpg";
                        }
                        ShareUtil shareUtil = new ShareUtil();
                        shareUtil.shareActivity((Activity)getContext(),title,msg,img);
                    }
                }catch (Exception e){
                    LogUtil.log("分享失败");
                }
            }
        });
    }
}
