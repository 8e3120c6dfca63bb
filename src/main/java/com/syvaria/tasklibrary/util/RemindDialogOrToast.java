/*
 * Either opens PartyRemindDialog's hint dialog for a record's party and student, or shows a toast,
 * depending on the party's open state and the record's day.
 */
package com.syvaria.tasklibrary.util;

import android.content.Context;

import com.syvaria.tasklibrary.view.remind.PartyRemindDialog;

import privanor.Bean.party.Party;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Util.data.DateFormat;
import privanor.Util.view.Toastu;

public class RemindDialogOrToast {

    public static void show(Context context, Party party, ReadpartyRecord readpartyRecord, String key){

        // The dialog needs an open party (isOpen 1) and a record whose day equals today's
        // DateFormat.yearMonthDay value; any other state or day gives the toast. A null day throws
        // NullPointerException here.
        if (party.getIsOpen()==1 && readpartyRecord.getDay().equals(DateFormat.yearMonthDay(System.currentTimeMillis()))){
            showHintDialog(context, readpartyRecord, key);
        }else {
            showOverToast(context);
        }
    }


    private static void showOverToast(Context context) {
        Toastu.show(context,"该学生未打卡");
    }

    private static void showHintDialog(Context context, ReadpartyRecord readpartyRecord, String key) {
        PartyRemindDialog.showHintDialog(context,key,readpartyRecord.getPartyid(),readpartyRecord.getStudent().getId());
    }
}
