/*
 * A LevelPhotoSuperView for the score-rank user view: it inflates its own layout, then binds the
 * user and level image views that inherited show fills.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.zuicoollibrary.R;

public class LevelPhotoScoreRankUserView extends LevelPhotoSuperView {

    public LevelPhotoScoreRankUserView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.level_photo_view_score_rank_user, this);
        initView();
    }


    @Override
    protected void initView() {
        userPhoto = (SimpleDraweeView) findViewById(R.id.user_photo);
        levelPhoto = (SimpleDraweeView) findViewById(R.id.level_photo);
    }

}
