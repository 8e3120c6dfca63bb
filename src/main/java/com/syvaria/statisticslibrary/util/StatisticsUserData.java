/*
 * Process-wide static store for the request key and user type. Getters substitute defaults when
 * nothing is set: the text "null" for the key and NONE for the type. init and setKey both assign
 * the key.
 */
package com.syvaria.statisticslibrary.util;

public class StatisticsUserData {
    private static String key;
    private static StatisticsUserType userType;
    public static void init(String k){
        key = k;
    }

    public static String getKey() {
        return key == null?"null":key;
    }

    public static void setKey(String key) {
        StatisticsUserData.key = key;
    }

    public static StatisticsUserType getUserType() {
        return userType == null?StatisticsUserType.NONE:userType;
    }

    public static void setUserType(StatisticsUserType userType) {
        StatisticsUserData.userType = userType;
    }
}
