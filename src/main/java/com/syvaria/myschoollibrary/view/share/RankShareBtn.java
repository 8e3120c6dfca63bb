/*
 * An image button that shares a ranking message through ShareUtil when tapped. A caller must first
 * call one of the initDataAndShow overloads. They store the rank type, count, rank and optional
 * scope flag, then attach the click listener. On click, share picks a title, message and image for
 * the RankType and hands them to doShare.
 */
package com.syvaria.myschoollibrary.view.share;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvaria.myschoollibrary.bean.RankType;

import privanor.Util.user.ShareUtil;

public class RankShareBtn extends ImageView{

    /**
     * Values for typeflag, compared with equals in the teacher cases. COUNTRY picks country-wide
     * ranking text and SCHOOL picks school-wide text.
     */
    public static final String SCHOOL = "school";
    public static final String COUNTRY = "country";
    private RankType rankType;
    private int num;
    private int rank;
    private String title;
    private String msg;
    private String img;
    private String typeflag;

    public RankShareBtn(Context context,AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Leaves typeflag as it was, so teacher rank types share nothing unless an earlier call set
     * the flag.
     */
    public void initDataAndShow(RankType rankType, int num, int rank){
        this.rankType = rankType;
        this.num=num;
        this.rank=rank;
        initListener();
    }

    public void initDataAndShow(RankType rankType, int num, int rank,String typeflag){
        this.rankType = rankType;
        this.num=num;
        this.rank=rank;
        this.typeflag = typeflag;
        initListener();
    }

    /**
     * num and rank keep earlier values, or 0 if never set. This suits STUDENT_INVITE_STUDENT_NUM,
     * whose text does not use them.
     */
    public void initDataAndShow(RankType rankType){
        this.rankType = rankType;
        initListener();
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * num and rank are concatenated straight into the text. For SCHOOL_STUDENT_NUM with num 120
     * and rank 5, both strings report 120 students and place 5. Rank types with no case here share
     * nothing.
     */
    private void share(){
        switch (rankType){
            case SCHOOL_STUDENT_NUM:
                title = "裤兜语文，朋友圈传疯了！我校已有"+num+"名裤兜语文学生，全国排名第"+rank+"！一起加入吧！";
                msg = "我校已有"+num+"名裤兜语文学生，全国排名第"+rank+"！一起来加入吧！效果超级赞！";
                img = "http://cdn.example/resource/school_school_student_compress.jpg";
                doShare(title,msg,img);
                break;
            case SCHOOL_INVITE_STUDENT_NUM:
                title = "裤兜语文，朋友圈传疯了！我校已邀请学生"+num+"人，全国排名第"+rank+"！一起加入吧！";
                msg = "我校已邀请"+num+"名学生学习裤兜语文，全国排名第"+rank+"！一起来加入吧！效果超级赞！";
                img = "http://cdn.example/resource/school_school_student_compress.jpg";
                doShare(title,msg,img);
                break;
            case TEACHER_STUDENT_NUM:
                // The teacher cases need a flag to pick the ranking scope. With a null flag the
                // tap does nothing.
                if (typeflag!=null){
                    if (typeflag.equals(COUNTRY)){
                        title = "裤兜语文，朋友圈传疯了！我的学生有"+num+"人，全国排名第"+rank+"！赶快加入吧！";
                        msg = "我的裤兜语文学生有"+num+"人，全国排名第"+rank+"！一起来加入吧！学习效果超级赞！";
                    }else if (typeflag.equals(SCHOOL)){
                        title = "裤兜语文，朋友圈传疯了！我的学生有"+num+"人，全校排名第"+rank+"！赶快加入吧！";
                        msg = "我的裤兜语文学生有"+num+"人，全校排名第"+rank+"！一起来加入吧！学习效果超级赞！";
                    }
                    img = "http://cdn.example/resource/school_teacher_student.jpg";
                    doShare(title,msg,img);
                }
                break;
            case TEACHER_INVITE_STUDENT_NUM:
                if (typeflag!=null){
                    if (typeflag.equals(COUNTRY)){
                        title = "裤兜语文，朋友圈传疯了！我已邀请学生"+num+"人，全国排名第"+rank+"！赶快加入吧！";
                        msg = "我已邀请"+num+"名学生学习裤兜语文，全国排名第"+rank+"！一起来加入吧！学习效果超级赞！";
                    }else if (typeflag.equals(SCHOOL)){
                        title = "裤兜语文，朋友圈传疯了！我已邀请学生"+num+"人，全校排名第"+rank+"！赶快加入吧！";
                        msg = "我已邀请"+num+"名学生学习裤兜语文，全校排名第"+rank+"！一起来加入吧！学习效果超级赞！";
                    }
                    img = "http://cdn.example/resource/school_teacher_student.jpg";
                    doShare(title,msg,img);
                }
                break;
            case STUDENT_INVITE_STUDENT_NUM:
                title = "裤兜语文，朋友圈传疯了！快来围观邀请排名！赶快加入吧！";
                msg = "裤兜语文，朋友圈火热邀请中，快来围观邀请排名！一起来加入吧！学习效果超级赞！";
                img = "http://cdn.example/resource/school_student_student.jpg";
                doShare(title,msg,img);
                break;
        }
    }

    /**
     * The cast needs the view's context to be an Activity.
     */
    private void doShare(String title,String msg,String img){
        ShareUtil shareUtil = new ShareUtil();
        shareUtil.shareActivity((Activity)getContext(),title,msg,img);
    }

}
