/*
 * Builds a three-place podium of ItemGoldUser views for either ranked school users or students.
 * Each init overload first calls initMedals, which makes and animates fresh gold, silver and
 * bronze views. It adds them as bronze, gold, silver, so gold sits in the middle. Then it fills as
 * many places as the list has entries.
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

import privanor.Bean.Schooluser;
import privanor.Bean.Student;
import privanor.Util.view.LayoutParamUtil;

public class TopThreeUser extends AutoLinearLayout {

    private ItemGoldUser gold;
    private ItemGoldUser silver;
    private ItemGoldUser bronze;
    private AutoLinearLayout threeLinear;

    public TopThreeUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_three_user, this);
        threeLinear = (AutoLinearLayout) findViewById(R.id.top_three_user_linear);
    }

    /**
     * Slots beyond the list size stay as created, with no data. A non-null empty list still adds
     * three blank medals.
     */
    public void init(ArrayList<Schooluser> datas,RankType rankType) {
        if (datas != null) {
            initMedals();
            if (datas.size() >= 3) {
                gold.init(datas.get(0),rankType);
                silver.init(datas.get(1),rankType);
                bronze.init(datas.get(2),rankType);
            } else if (datas.size() == 2) {
                gold.init(datas.get(0),rankType);
                silver.init(datas.get(1),rankType);
            } else if (datas.size() == 1) {
                gold.init(datas.get(0),rankType);
            }
        }
    }

    /**
     * Same filling as the Schooluser overload, but ItemGoldUser gets Student entries without a
     * rank type.
     */
    public  void init(ArrayList<Student> datas){
        if (datas!=null){
            initMedals();
            if (datas.size() >= 3) {
                gold.init(datas.get(0));
                silver.init(datas.get(1));
                bronze.init(datas.get(2));
            } else if (datas.size() == 2) {
                gold.init(datas.get(0));
                silver.init(datas.get(1));
            } else if (datas.size() == 1) {
                gold.init(datas.get(0));
            }
        }
    }

    /**
     * Each call makes three new views and appends them. Anything already in threeLinear stays.
     */
    private void initMedals(){
        initBronze();
        initGold();
        initSilver();
        threeLinear.addView(bronze);
        threeLinear.addView(gold);
        threeLinear.addView(silver);
    }

    private void initGold() {
        gold = new ItemGoldUser(getContext(), null);
        gold.setLayoutParams(LayoutParamUtil.goldUserParams(getContext()));
        // The animation is started before the view is added to threeLinear. Gold is given no image
        // here, so it keeps whatever image ItemGoldUser starts with.
        gold.startAnimation(AnimUtil.goldAnim());
    }

    private void initSilver() {
        silver = new ItemGoldUser(getContext(), null);
        // Silver shares the bronze size and animation and differs only by its image.
        silver.setLayoutParams(LayoutParamUtil.bronzeUserParams(getContext()));
        silver.startAnimation(AnimUtil.bronzeAnim());
        silver.setImgRes(R.drawable.silver_user);
    }

    private void initBronze() {
        bronze = new ItemGoldUser(getContext(), null);
        bronze.setLayoutParams(LayoutParamUtil.bronzeUserParams(getContext()));
        bronze.startAnimation(AnimUtil.bronzeAnim());
        bronze.setImgRes(R.drawable.bronze_user);
    }

}
