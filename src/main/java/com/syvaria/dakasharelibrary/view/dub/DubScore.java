/*
 * Builds the score card for one dubbing: the script title, the numeric score, a star rating scaled
 * from the score and a medal image. The layout is inflated and its views cached before
 * setDataAndShow binds the data. A null dubing leaves the layout untouched, and a non-null one
 * must carry a non-null script for the title.
 */
package com.syvaria.dakasharelibrary.view.dub;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.syvaria.dakasharelibrary.R;

import privanor.Bean.Dubing;

public class DubScore extends LinearLayout {

    private Dubing dubing;
    private RatingBar ratingBar;
    private TextView peiyinSorce;
    private TextView scriptName;
    private ImageView maker;


    public DubScore(Context context, Dubing dubing) {
        super(context);
        LayoutInflater.from(context).inflate( R.layout.dub_score,this);
        initView();
        setDataAndShow(dubing);
    }


    private void initView(){
        ratingBar = (RatingBar) findViewById(R.id.dub_sorce_ratingbar);
        peiyinSorce = (TextView) findViewById( R.id.dub_sorce_peiyinsorce );
        maker = (ImageView) findViewById(R.id.dub_sorce_maker);
        scriptName = (TextView) findViewById( R.id.dub_score_script_name );
    }

    private void setDataToView(){
        if(dubing!=null){

            scriptName.setText(dubing.getScript().getTitle());
            peiyinSorce.setText("配音得分:"+dubing.getSorce());

            ratingBar.setStarHalfDrawable(getResources().getDrawable(R.mipmap.ic_star_half));
            // Dividing by 20 maps a 0–100 score onto five stars, so a score of 70 gives 3.5 stars
            // and the half-star drawable set just above draws the half.
            ratingBar.setStar(dubing.getSorce()/20f);

            // A score of 80 and up picks gold, 60–79 picks silver and 0–59 picks bronze; a
            // negative score leaves the image as the layout set it.
            if(dubing.getSorce()>=80){
                maker.setImageDrawable(getResources().getDrawable(R.drawable.dub_gold));
            }else if(dubing.getSorce()>=60&&dubing.getSorce()<80){
                maker.setImageDrawable(getResources().getDrawable(R.drawable.dub_silver));
            }else if(dubing.getSorce()>=0&&dubing.getSorce()<60){
                maker.setImageDrawable(getResources().getDrawable(R.drawable.dub_bronze));
            }
        }
    }

    private void setDataAndShow(Dubing dubing){
        this.dubing=dubing;
        setDataToView();
    }

}
