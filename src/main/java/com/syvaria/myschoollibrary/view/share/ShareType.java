package com.syvaria.myschoollibrary.view.share;

/**
 * Picks which school figure SchoolShareBtn shares: the class count or the student count.
 */
public enum ShareType {
    SCHOOL_CLASS,
    SCHOOL_STUDENT
}
