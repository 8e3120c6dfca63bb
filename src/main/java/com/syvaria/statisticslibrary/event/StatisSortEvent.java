/*
 * Value object pairing a Context with one chosen sort option. The constructor sets both fields and
 * the setters can replace either one.
 */
package com.syvaria.statisticslibrary.event;

import android.content.Context;

import com.syvaria.statisticslibrary.bean.StatisticsSortBean;

public class StatisSortEvent {
    private Context context;
    private StatisticsSortBean sortBean;

    public StatisSortEvent(Context context, StatisticsSortBean sortBean) {
        this.context = context;
        this.sortBean = sortBean;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public StatisticsSortBean getSortBean() {
        return sortBean;
    }

    public void setSortBean(StatisticsSortBean sortBean) {
        this.sortBean = sortBean;
    }
}
