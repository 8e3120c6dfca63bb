/*
 * Each call builds a new list of sort options for one kind of statistics list, holding the shared
 * enum constants. The first entry of each list is the one the enum marks as selected by default.
 * The two mission lists each hold two of the five mission options.
 */
package com.syvaria.statisticslibrary.util;

import com.syvaria.statisticslibrary.bean.StatisticsSortBean;

import java.util.ArrayList;

public class SortMockHelper {
    public static ArrayList<StatisticsSortBean> studentSortBean() {
        ArrayList<StatisticsSortBean> been = new ArrayList<>();
        been.add(StatisticsSortBean.STUDENT_ACCOUNT);
        been.add(StatisticsSortBean.STUDENT_WORK_CORRECT);
        been.add(StatisticsSortBean.STUDENT_WORK_COMMIT);
        return been;
    }
    public static ArrayList<StatisticsSortBean> workSortBean() {
        ArrayList<StatisticsSortBean> been = new ArrayList<>();
        been.add(StatisticsSortBean.WORK_ARRANGE_TIME);
        been.add(StatisticsSortBean.WORK_CORRECT_RATE);
        been.add(StatisticsSortBean.WORK_COMMIT_RATE);
        return been;
    }

    public static ArrayList<StatisticsSortBean> missonSortBean() {
        ArrayList<StatisticsSortBean> been = new ArrayList<>();
        been.add(StatisticsSortBean.MISSON_ARRANGE_TIME);
        been.add(StatisticsSortBean.MISSON_JOIN_NUM);
        return been;
    }

    public static ArrayList<StatisticsSortBean> missonStudentSortBean() {
        ArrayList<StatisticsSortBean> been = new ArrayList<>();
        been.add(StatisticsSortBean.MISSON_JOIN_TIME);
        been.add(StatisticsSortBean.MISSON_DAY_NUM);
        return been;
    }
}
