/*
 * Keeps a "select all" CheckBox in step with a list of CheckT items, and can set every item's
 * checked flag at once.
 */
package com.syvaria.listenbooklibrary.util;

import android.widget.CheckBox;

import java.util.ArrayList;

import privanor.Util.checkbox.CheckT;

public class CheckTUtil {

    /**
     * Call this after one item changes, passing its new value as isCheck. Unchecking any item
     * clears the box; checking one ticks the box only if every item is now checked. Example: with
     * three items and two already ticked, ticking the third sets the box. With an empty list and
     * isCheck true, the box is also set.
     */
    public static void toggleShow(boolean isCheck, ArrayList<CheckT> data, CheckBox checkBox){
        if(!isCheck){
            if(checkBox.isChecked()){
                checkBox.setChecked(false);
            }
        }else{
            if(isCheck){
                boolean isAllSelect = true;
                for(CheckT checkT : data){
                    if(!checkT.isCheck()){
                        isAllSelect = false;
                        break;
                    }
                }
                if(isAllSelect){
                    checkBox.setChecked(true);
                }
            }
        }
    }

    /**
     * Sets each item's flag to true and ignores a null list. The CheckBox is not touched, so
     * callers must update it separately.
     */
    public static void selectAll(ArrayList<CheckT> data){
        if(data!=null){
            for(CheckT checkT : data){
                checkT.setCheck(true);
            }
        }
    }

    /**
     * Works like selectAll but clears each item's flag.
     */
    public static void selectNone(ArrayList<CheckT> data){
        if(data!=null){
            for(CheckT checkT : data){
                checkT.setCheck(false);
            }
        }
    }
}
