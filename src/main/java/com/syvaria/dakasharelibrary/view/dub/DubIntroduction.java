/*
 * Builds a card showing a dubbing script's introduction text, a star rating and a cover image,
 * inflating its layout and binding all data inside the constructor. The constructor runs initView
 * first because init writes into the view references that initView looks up. The dubing argument
 * must be non-null, while a null script simply leaves the inflated layout's defaults in place.
 */
package com.syvaria.dakasharelibrary.view.dub;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.syvaria.dakasharelibrary.R;

import privanor.Bean.Dubing;
import privanor.Bean.Script;
import privanor.customview.IconText;

public class DubIntroduction  extends LinearLayout {

    private Script script;
    private TextView dubIntroduction;
    private IconText chevronDown;
    private IconText chevronUp;
    private RatingBar ratingBar;
    private SimpleDraweeView coverImg;



    public DubIntroduction(Context context, Dubing dubing) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dub_introduction,this);
        initView();
        init(dubing.getScript());
    }

    private void initView(){
        dubIntroduction = (TextView) findViewById( R.id.introduction );
        chevronDown =  (IconText)findViewById( R.id.chevron_down );
        chevronUp = (IconText) findViewById( R.id.chevron_up );
        ratingBar = (RatingBar) findViewById(R.id.dub_introduc_rating_bar);
        coverImg = (SimpleDraweeView)findViewById(R.id.dub_intro_script_cover);

        // The up chevron starts visible and the down one hidden, and no code in this class
        // switches them afterwards.
        chevronUp.setVisibility(View.VISIBLE);
        chevronDown.setVisibility(View.GONE);
    }

    private void init(Script script){
        if(script!=null) {
            this.script = script;
            setDataToView();
        }
    }

    private void setDataToView(){
        dubIntroduction.setText(script.getIntroduction());
        // The rating is fixed at three stars, whatever the script holds.
        ratingBar.setStar(3f);
        coverImg.setImageURI(Uri.parse(script.getCoverThum()));
    }
}
