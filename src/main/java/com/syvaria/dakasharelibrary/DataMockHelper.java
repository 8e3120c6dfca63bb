/*
 * Returns a new one-element WorkSign list stamped with the current time in milliseconds.
 */
package com.syvaria.dakasharelibrary;

import java.util.ArrayList;

import privanor.Bean.WorkSign;

public class DataMockHelper {

    public static ArrayList<WorkSign> getWorkSigns(){
        ArrayList<WorkSign> workSigns = new ArrayList<>();
        WorkSign workSign = new WorkSign(1,1,1,System.currentTimeMillis());
        workSigns.add(workSign);
        return workSigns;
    }
}
