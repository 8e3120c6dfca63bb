/*
 * Counts the student's current run of consecutive sign-in days and shows it in three digit boxes.
 * The constructor caches the digit views, then initLianxuDay sorts the signs, counts the run and
 * passes the number to initLianxuData. initLianxuData pads the number to three characters for
 * setLianxuDataToView. The sort works on the caller's own list, so the caller sees it newest first
 * afterwards.
 */
package com.syvaria.dakasharelibrary.view.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.dakasharelibrary.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import privanor.Bean.WorkSign;
import privanor.Util.data.DateFormat;

public class ShareLianxuSign extends LinearLayout {

    private TextView lianxuHundred,lianxuTen,lianxuOne;
    private ArrayList<WorkSign> workSigns = new ArrayList<WorkSign>();
    private int lianxuDayNum;

    public ShareLianxuSign(Context context, ArrayList<WorkSign> workSigns) {
        super(context);
        this.workSigns = workSigns;
        LayoutInflater.from(context).inflate(R.layout.share_lianxu_sign,this);
        initView();

        initLianxuDay();
    }



    private void initView(){
        lianxuHundred = (TextView) findViewById(R.id.share_lianxu_sign_lianxu_hundred_text);
        lianxuTen = (TextView) findViewById(R.id.share_lianxu_sign_lianxu_ten_text);
        lianxuOne = (TextView) findViewById(R.id.share_lianxu_sign_lianxu_one_text);
    }

    private void initLianxuDay(){
        //降序，从大到小
        Collections.sort(workSigns, new Comparator<WorkSign>(){
            @Override
            public int compare(WorkSign lhs, WorkSign rhs) {
                return Long.compare(rhs.getCreatetime(), lhs.getCreatetime());
            }
        });
        // Today adds one only when the newest sign is dated today; without it, the run is still
        // counted from yesterday backwards.
        if(workSigns.size()>0 && workSigns.get(0).getCreatedate().equals(DateFormat.yearMonthDay(System.currentTimeMillis()))){
            lianxuDayNum++;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        String beforeDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // With the list newest first, each match moves the target back one day, so signs on today,
        // yesterday, two days ago and four days ago give 3; a repeat sign on an already matched
        // day misses the moved target.
        for (int i=0;i<workSigns.size();i++){
            if(workSigns.get(i).getCreatedate().equals(beforeDay)){
                lianxuDayNum++;
                calendar.add(Calendar.DAY_OF_MONTH,-1);
                beforeDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            }
        }
        initLianxuData(lianxuDayNum);
    }

    private void initLianxuData(int lianxuNum){
        StringBuilder sb = new StringBuilder(String.valueOf(lianxuNum));
        StringBuilder temp = new StringBuilder();
        // Pads with leading zeros to three characters, so 7 becomes "007"; a run over 999 keeps
        // only its first three digits, so 1234 shows 1, 2, 3.
        if(sb.length() < 3) {
            for (int i = 0; i < 3 - sb.length(); i++) {
                temp.append("0");
            }
            sb = temp.append(sb);
        }

        char[] chars = sb.toString().toCharArray();
        setLianxuDataToView(chars[0], chars[1], chars[2]);
    }



    private void setLianxuDataToView(char hundred,char ten,char one){
        lianxuHundred.setText(String.valueOf(hundred));
        lianxuTen.setText(String.valueOf(ten));
        lianxuOne.setText(String.valueOf(one));
    }
}
