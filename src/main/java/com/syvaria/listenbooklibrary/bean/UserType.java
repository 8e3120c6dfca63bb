/*
 * Two kinds of user: student or teacher.
 */
package com.syvaria.listenbooklibrary.bean;

public enum UserType {
    STUDENT, TEACHER
}
