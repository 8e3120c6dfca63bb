/*
 * Builds the filter groups for a screen: getScreenData takes a screen kind and fills an
 * insertion-ordered map from each group's heading to its option list. getItemData creates each
 * option list fresh from a private group id. The same map instance is reused by every call on one
 * Screen object.
 */
package com.syvaria.articlelibrary.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import privanor.Bean.work.ItemWorkScreen;

public class Screen {

    /**
     * Private group ids for getItemData; they are a separate numbering from the public screen
     * kinds, though both start at 1.
     */
    private static final int STATE = 1;//状态
    private static final int WORK_TYPE = 2;//作业类型
    private static final int TIME_INTERVAL = 3;//时间间隔
    private static final int TASK_TYPE = 4;//任务类型
    private static final int TASK_STATE_STUDENT = 5;//任务状态(学生)
    private static final int TASK_STATE_TEACHER = 6;//任务状态(教师)
    private static final int PARTY_RECORD_IDENT = 7;//认证状态
    private static final int PARTY_RECORD_COMPLETE = 8;//阅读完成状态

    /**
     * Screen kinds accepted by getScreenData.
     */
    public static final int WORK = 1;
    public static final int TASK_STUDENT = 2;
    public static final int TASK_TEACHER = 3;
    public static final int PARTY_RECORD_STATISTICS = 4;

    public static int type;

    /**
     * LinkedHashMap keeps insertion order, so groups come out in the order each branch adds them;
     * for WORK that is state, work type, then time.
     */
    public LinkedHashMap<String, ArrayList<ItemWorkScreen>> map = new LinkedHashMap<>();

    /**
     * Each known kind clears the map first so no group from an earlier call remains. The field
     * itself is returned, so a later call changes the map a caller already holds. Any other kind
     * returns the map as the last call left it.
     */
    public LinkedHashMap<String, ArrayList<ItemWorkScreen>> getScreenData(int type) {

        if (type == WORK) {
            map.clear();
            map.put("状态", getItemData(STATE));
            map.put("作业类型", getItemData(WORK_TYPE));
            map.put("时间", getItemData(TIME_INTERVAL));
        } else if (type == TASK_STUDENT) {
            map.clear();
            map.put("状态", getItemData(TASK_STATE_STUDENT));
            map.put("任务类型", getItemData(TASK_TYPE));
            map.put("时间", getItemData(TIME_INTERVAL));
        } else if (type == TASK_TEACHER) {
            map.clear();
            map.put("状态", getItemData(TASK_STATE_TEACHER));
            map.put("任务类型", getItemData(TASK_TYPE));
            map.put("时间", getItemData(TIME_INTERVAL));
        } else if (type == PARTY_RECORD_STATISTICS) {
            map.clear();
            map.put("认证情况", getItemData(PARTY_RECORD_IDENT));
            map.put("阅读情况", getItemData(PARTY_RECORD_COMPLETE));
        }
        return map;
    }

    /**
     * Builds new ItemWorkScreen objects each time, so changing the active flag in one returned
     * list does not affect another. In every group the first option is active and carries 0, and
     * the rest are inactive and numbered upward from 1; TIME_INTERVAL, for example, yields four
     * options numbered 0 to 3.
     */
    private static ArrayList<ItemWorkScreen> getItemData(int type) {
        ArrayList<ItemWorkScreen> itemData;
        itemData = new ArrayList<>();
        if (type == STATE) {//状态
            itemData.add(new ItemWorkScreen("全部", true, 0));
            itemData.add(new ItemWorkScreen("已完成", false, 1));
            itemData.add(new ItemWorkScreen("未完成", false, 2));
        } else if (type == WORK_TYPE) {//作业类型
            itemData.add(new ItemWorkScreen("全部", true, 0));
            itemData.add(new ItemWorkScreen("裤兜作文", false, 1));
            itemData.add(new ItemWorkScreen("裤兜阅读", false, 2));
            itemData.add(new ItemWorkScreen("公立校课程", false, 3));
        } else if (type == TIME_INTERVAL) {//时间间隔
            itemData.add(new ItemWorkScreen("全部", true, 0));
            itemData.add(new ItemWorkScreen("最近十天", false, 1));
            itemData.add(new ItemWorkScreen("最近一个月", false, 2));
            itemData.add(new ItemWorkScreen("最近三个月", false, 3));
        } else if (type == TASK_TYPE) {//任务类型
            itemData.add(new ItemWorkScreen("全部", true, 0));
            itemData.add(new ItemWorkScreen("读书活动", false, 1));
            itemData.add(new ItemWorkScreen("配音活动", false, 2));
            itemData.add(new ItemWorkScreen("朗读活动", false, 3));
            itemData.add(new ItemWorkScreen("听书活动", false, 4));
        } else if (type == TASK_STATE_STUDENT) {//任务状态(学生)
            itemData.add(new ItemWorkScreen("全部", true, 0));
            itemData.add(new ItemWorkScreen("已报名", false, 1));
            itemData.add(new ItemWorkScreen("未报名", false, 2));
        } else if (type == TASK_STATE_TEACHER) {//任务状态(教师)
            itemData.add(new ItemWorkScreen("全部", true, 0));
            itemData.add(new ItemWorkScreen("已过期", false, 1));
            itemData.add(new ItemWorkScreen("未过期", false, 2));
        } else if (type == PARTY_RECORD_IDENT) {//认证状态
            itemData.add(new ItemWorkScreen("全部", true, 0));
            itemData.add(new ItemWorkScreen("已认证", false, 1));
            itemData.add(new ItemWorkScreen("未认证", false, 2));
        } else if (type == PARTY_RECORD_COMPLETE) {//阅读完成状态
            itemData.add(new ItemWorkScreen("全部", true, 0));
            itemData.add(new ItemWorkScreen("已读完", false, 1));
            itemData.add(new ItemWorkScreen("未读完", false, 2));
        } else {

            // Unknown group ids give null, not an empty list.
            itemData = null;

        }

        return itemData;
    }

}
