/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package org.syvaria.teacherapp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="org.syvaria.teacherapp.permission.JPUSH_MESSAGE";
  }
}
