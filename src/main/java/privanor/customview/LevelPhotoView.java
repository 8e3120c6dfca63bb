/*
 * A LevelPhotoSuperView that inflates the general level-photo layout and binds the user and level
 * image views filled by the inherited show.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.zuicoollibrary.R;

public class LevelPhotoView extends LevelPhotoSuperView {

    public LevelPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.level_photo_view, this);
        initView();
    }


    @Override
    protected void initView() {
        userPhoto = (SimpleDraweeView) findViewById(R.id.user_photo);
        levelPhoto = (SimpleDraweeView) findViewById(R.id.level_photo);
    }

}
