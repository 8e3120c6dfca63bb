/*
 * Builds a three-slot podium of ItemGoldSchool views from a ranked school list. init stores the
 * rank type and then creates the slots in bronze, gold, silver order. That order makes gold the
 * middle child of threeLinear. Each slot gets its background, layout params, data when present,
 * and a start animation. Each init call appends three new children.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.util.AnimUtil;

import java.util.ArrayList;

import privanor.Bean.School;
import privanor.Util.view.LayoutParamUtil;

public class TopThreeSchool extends AutoLinearLayout{

    private ItemGoldSchool gold;
    private ItemGoldSchool silever;
    private ItemGoldSchool bronze;
    private AutoLinearLayout threeLinear;
    /**
     * Held in a field because the initX helpers read it when they fill a slot, so init assigns it
     * before calling them.
     */
    private RankType rankType;

    public TopThreeSchool(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.top_three_school, this);
        threeLinear = (AutoLinearLayout) findViewById(R.id.top_three_school_linear);
    }

    /**
     * A null list adds nothing. For other lists, every size still creates all three slots, and
     * missing places get null. For example, with two schools, bronze is added empty, gold gets
     * index 0 and silver gets index 1.
     */
    public void init(ArrayList<School> schools,RankType rankType){
        if (schools!=null){
            this.rankType = rankType;
            if (schools.size()>=3){
                initBronze(schools.get(2));
                initGold(schools.get(0));
                initSilver(schools.get(1));
            }else if (schools.size()==2){
                initBronze(null);
                initGold(schools.get(0));
                initSilver(schools.get(1));
            }else if (schools.size()==1){
                initBronze(null);
                initGold(schools.get(0));
                initSilver(null);
            }else{
                initBronze(null);
                initGold(null);
                initSilver(null);
            }
        }
    }

    private void initGold(School data){
        gold = new ItemGoldSchool(getContext(), null);
        gold.setImageView(R.drawable.gold_bg);
        gold.setLayoutParams(LayoutParamUtil.goldSchoolParams(getContext()));
        threeLinear.addView(gold);
        // A null data slot keeps its medal background and animation but shows no school.
        if (data!=null){
            gold.init(data,rankType);
        }
        gold.startAnimation(AnimUtil.goldAnim());
    }

    private void initSilver(School data){
        silever = new ItemGoldSchool(getContext(), null);
        silever.setImageView(R.drawable.silver_bg);
        // Silver reuses the bronze size and, further down, the bronze animation; only its
        // background differs.
        silever.setLayoutParams(LayoutParamUtil.bronzeSchoolParams(getContext()));
        threeLinear.addView(silever);
        if (data!=null){
            silever.init(data,rankType);
        }
        silever.startAnimation(AnimUtil.bronzeAnim());
    }

    private void initBronze(School data){
        bronze = new ItemGoldSchool(getContext(), null);
        bronze.setImageView(R.drawable.bronze_bg);
        bronze.setLayoutParams(LayoutParamUtil.bronzeSchoolParams(getContext()));
        threeLinear.addView(bronze);
        if (data!=null){
            bronze.init(data,rankType);
        }
        bronze.startAnimation(AnimUtil.bronzeAnim());
    }

}
