/*
 * Builds a card describing a dubbing role: the role name, the duration in minutes, the line count
 * and a level label derived from the score. The constructor inflates the layout and caches the
 * text views, then stores the dubing and binds it; a null dubing leaves the layout's defaults.
 */
package com.syvaria.dakasharelibrary.view.dub;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.dakasharelibrary.R;

import privanor.Bean.Dubing;

public class DubRole extends LinearLayout {

    private Dubing dubing;
    private TextView roleName,peiyinLevel,taiciNumber,playTime,kubi;


    public DubRole(Context context, Dubing dubing) {
        super(context);
        LayoutInflater.from(context).inflate( R.layout.dub_role,this);
        initView();
        setDataAndShow(dubing);
    }


    private void initView(){
        roleName = (TextView) findViewById( R.id.dub_role_rolename );
        peiyinLevel = (TextView) findViewById( R.id.dub_role_peiyinlevel );
        taiciNumber = (TextView) findViewById(R.id.dub_role_taici_number);
        playTime = (TextView) findViewById(R.id.dub_role_yanchu_time);
        kubi = (TextView) findViewById( R.id.dub_role_kubi );
    }

    private void setDataToView(){
        if(dubing!=null){

            // Spaces become line breaks and the final character is dropped, so a name of "Tom Amy
            // " becomes "Tom\nAmy"; an empty name makes substring throw.
            String role = dubing.getRolename().replace(" ","\n");
            role = role.substring(0,role.length()-1);
            roleName.setText(role);

            playTime.setText(dubing.getDubtime()+"分钟");
            taiciNumber.setText(dubing.getDialognum()+"句");

            // Scores of 80 and up read 高级, 60–79 read 中级, 20–59 read 低级, and anything lower, such
            // as 15, reads 无.
            if(dubing.getSorce()>=80){
                peiyinLevel.setText("高级");
            }else if(dubing.getSorce()>=60&&dubing.getSorce()<80){
                peiyinLevel.setText("中级");
            }else if(dubing.getSorce()>=20&&dubing.getSorce()<60){
                peiyinLevel.setText("低级");
            }else{
                peiyinLevel.setText("无");
            }

        }
    }

    private void setDataAndShow(Dubing dubing){
        this.dubing=dubing;
        setDataToView();
    }
}
