/*
 * Three user kinds; NONE is StatisticsUserData's fallback when unset.
 */
package com.syvaria.statisticslibrary.util;

public enum  StatisticsUserType {
    TEACHER, STUDENT,NONE;
}
