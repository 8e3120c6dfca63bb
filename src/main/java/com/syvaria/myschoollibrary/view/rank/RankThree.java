/*
 * Podium of the top three schools. init builds three RankGold cards with gold, silver and bronze
 * backgrounds, adds them to an inner row and starts an entry animation on each. The gold card uses
 * the gold size and animation from LayoutParamUtil and AnimUtil, and the other two share the
 * bronze size and animation.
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

public class RankThree extends AutoLinearLayout {
    private RankGold silever,gold,bronze;
    private AutoLinearLayout threeLinear;
    private RankType rankType;
    public RankThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.school_student_three,this);
        threeLinear= (AutoLinearLayout) findViewById(R.id.school_student_three_linear);
    }

    /**
     * rankType is stored first because the init helpers read it. The cards are added bronze, gold,
     * silver, which puts gold in the middle by child index. A place without a school still gets an
     * empty card: with 2 schools, bronze is blank, gold shows schools[0] and silver shows
     * schools[1]. An empty list yields three blank cards and a null list yields none. Each call
     * adds new cards without removing earlier ones.
     */
    public void init(ArrayList<School> schools,RankType rankType ){
        if(schools!=null){
            this.rankType=rankType;
            if(schools.size()>=3){
                initBronze(schools.get(2));
                initGold(schools.get(0));
                initSilver(schools.get(1));
            }else if(schools.size()==2){
                initBronze(null);
                initGold(schools.get(0));
                initSilver(schools.get(1));
            }else if(schools.size()==1){
                initBronze(null);
                initGold(schools.get(0));
                initSilver(null);
            }else {
                initBronze(null);
                initGold(null);
                initSilver(null);
            }

        }

    }

    /**
     * The school is optional here. With null, the card keeps its inflated text but still gets its
     * image, size and animation.
     */
    private void initGold(School school){
        gold=new RankGold(getContext(),null);
        gold.setImageView(R.drawable.gold_bg);
        gold.setLayoutParams(LayoutParamUtil.goldSchoolParams(getContext()));
        threeLinear.addView(gold);
        if(school!=null){
            gold.init(school,rankType);
        }
        gold.startAnimation(AnimUtil.goldAnim());
    }
    private void initSilver(School school){
        silever=new RankGold(getContext(),null);
        silever.setImageView(R.drawable.silver_bg);
        silever.setLayoutParams(LayoutParamUtil.bronzeSchoolParams(getContext()));
        threeLinear.addView(silever);
        if(school!=null){
            silever.init(school,rankType);
        }
        silever.startAnimation(AnimUtil.bronzeAnim());
    }
    private void initBronze(School school){
        bronze=new RankGold(getContext(),null);
        bronze.setImageView(R.drawable.bronze_bg);
        bronze.setLayoutParams(LayoutParamUtil.bronzeSchoolParams(getContext()));
        threeLinear.addView(bronze);
        if(school!=null){
            bronze.init(school,rankType);
        }
        bronze.startAnimation(AnimUtil.bronzeAnim());
    }


}
