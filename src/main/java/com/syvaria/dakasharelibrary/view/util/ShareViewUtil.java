/*
 * Static factories build the ordered card views for three share screens: daily work, a single
 * dubbing and sign-in history. Each card binds its data in its own constructor, so everything
 * passed in is read at build time. The order of the returned list is the order in which the cards
 * were added.
 */
package com.syvaria.dakasharelibrary.view.util;

import android.content.Context;
import android.view.View;

import com.syvaria.dakasharelibrary.view.daka.ShareCalendar;
import com.syvaria.dakasharelibrary.view.daka.ShareDay;
import com.syvaria.dakasharelibrary.view.daka.ShareRank;
import com.syvaria.dakasharelibrary.view.daka.ShareReport;
import com.syvaria.dakasharelibrary.view.dub.DubIntroduction;
import com.syvaria.dakasharelibrary.view.dub.DubRole;
import com.syvaria.dakasharelibrary.view.dub.DubScore;
import com.syvaria.dakasharelibrary.view.sign.ShareCalendarSign;
import com.syvaria.dakasharelibrary.view.sign.ShareLianxuSign;
import com.syvaria.dakasharelibrary.view.sign.ShareRuleSign;

import java.util.ArrayList;

import privanor.Bean.Dubing;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.WorkSign;

public class ShareViewUtil {

    /**
     * 显示分享卡片：日报，报告，排名，日历。
     */
    public static ArrayList<View> initShareViewsByArgs(Context ctx, StudentWorkDay day, String key,ArrayList<WorkSign> workSigns){
        ArrayList<View> views = new ArrayList<>();
        views.add(new ShareDay(ctx, day));
        views.add(new ShareReport(ctx, day));
        views.add(new ShareRank(ctx, day, key));
        views.add(new ShareCalendar(ctx, workSigns));
        return views;
    }


    /**
     * 显示单个配音作业
     */
    public static ArrayList<View> initDubViewsByArgs(Context ctx, Dubing dubing){
        // DubScore and DubRole tolerate a null dubing, but DubIntroduction calls getScript on it,
        // so a null here throws.
        ArrayList<View> views = new ArrayList<>();
        views.add(new DubScore(ctx, dubing));
        views.add(new DubRole(ctx, dubing));
        views.add(new DubIntroduction(ctx, dubing));
        return views;
    }


    /**
     * 学生所有签到信息
     */
    public static ArrayList<View> initSignViewsByArgs(Context ctx, ArrayList<WorkSign> workSigns){
        ArrayList<View> views = new ArrayList<>();
        // The calendar is built before ShareLianxuSign, which sorts the same list in place. The
        // calendar therefore reads the list in the caller's original order, while the caller gets
        // it back sorted newest first.
        views.add(new ShareCalendarSign(ctx, workSigns));
        views.add(new ShareRuleSign(ctx));
        views.add(new ShareLianxuSign(ctx, workSigns));
        return views;
    }

}
