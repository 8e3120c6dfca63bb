/*
 * Lazily created singleton that holds one shared, mutable list of strings. getTimeList returns the
 * live list, so callers' changes are visible to every other caller.
 */
package msgapp.stagelibrary.Util;

import java.util.ArrayList;

public class TimeList {
    private ArrayList<String> timeList;
    private static TimeList instance;

    private TimeList() {
        timeList = new ArrayList<>();

    }
    public static TimeList getInstance() {
        if (instance == null) {
            instance = new TimeList();
        }
        return instance;
    }
    public ArrayList<String> getTimeList() {
        return timeList;
    }

}
