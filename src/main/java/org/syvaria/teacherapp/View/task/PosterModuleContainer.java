/*
 * Inflates a titled block with a three-column, two-row grid of posters. setDataAndShow sets the
 * title and adds one SimpleDrawPhoto per poster. Each photo shows the small image with a default
 * drawable and stores the big image URL. Tapping a photo starts AddPosterActivity with the URL
 * that the photo passes to its click listener.
 */
package org.syvaria.teacherapp.View.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import org.syvaria.teacherapp.Activity.task.AddPosterActivity;
import org.syvaria.teacherapp.R;

import privanor.Bean.party.Poster;
import privanor.customview.common.SimpleDrawPhoto;

public class PosterModuleContainer extends AutoLinearLayout {
    private TextView tvTitle;
    private GridLayout gridLayout;

    private static final int COLUMN = 3;
    private static final int ROW = 2;

    public PosterModuleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.poster_module_container, this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        gridLayout = (GridLayout) findViewById(R.id.gl_poster);
        gridLayout.setColumnCount(COLUMN);
        gridLayout.setRowCount(ROW);
    }

    /**
     * Photos are appended without removing any already in the grid, so calling this twice shows
     * the posters twice. The list must not be null, because the for-each loop would throw on it.
     */
    public void setDataAndShow(String sTitle, ArrayList<Poster> arrPoster) {
        tvTitle.setText(sTitle);
        for (Poster poster : arrPoster) {
            SimpleDrawPhoto posterPhoto = new SimpleDrawPhoto(getContext(), null);
            posterPhoto.setDataAndShow(poster.getSmallUrl(),
                    R.drawable.party_intro_default,
                    220, 127, 7, 10, 7, 10, 7.0f, 1);
            posterPhoto.setBigUrl(poster.getBigUrl());
            gridLayout.addView(posterPhoto);
            posterPhoto.setOnPhotoClickListener(new SimpleDrawPhoto.OnPhotoClickListener() {
                @Override
                public void onClick(String url) {
                    // getContext is the container's own context, so AddPosterActivity is started
                    // from the screen hosting this view.
                    AddPosterActivity.actionStart(getContext(), url);
                }
            });
        }
    }
}
