/*
 * Sort options for the statistics lists, each with a display label and a selected flag that start
 * as set here. Enum constants exist once per process, so setText or setSelect on one changes it
 * for every list that holds it.
 */
package com.syvaria.statisticslibrary.bean;

public enum  StatisticsSortBean {
    STUDENT_ACCOUNT("按照积分", true),
    STUDENT_WORK_CORRECT("近十次作业正确率", false),
    STUDENT_WORK_COMMIT("近十次作业提交率", false),

    WORK_ARRANGE_TIME("按布置时间", true),
    WORK_CORRECT_RATE("按正确率", false),
    WORK_COMMIT_RATE("按提交率", false),

    MISSON_ARRANGE_TIME("按布置时间", true),
    MISSON_JOIN_TIME("按报名时间", true),
    MISSON_COMMIT_RATE("按提交率", false),
    MISSON_JOIN_NUM("按报名人数", false),
    MISSON_DAY_NUM("按打卡天数", false),
    ;

    StatisticsSortBean(String text, boolean isSelect) {
        this.text = text;
        this.isSelect = isSelect;
    }

    private String text;
    private boolean isSelect;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Nothing here clears the other options, so keeping a single selection is up to the caller.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
