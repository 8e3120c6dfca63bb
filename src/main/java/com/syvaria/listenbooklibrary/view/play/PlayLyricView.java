/*
 * Shows an audio's lyrics as a vertical stack of line views, or a placeholder when there are none.
 * The layout is inflated with the lyric area hidden. initDataAndShow then picks the placeholder
 * state or the lyric state, and each state sets the visibility of both areas so that switching
 * between them leaves no stale content visible.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.R;

public class PlayLyricView extends LinearLayout{
    private TextView audioNameText;
    private AutoLinearLayout textLinear;
    private TextView zanwugeciText;
    private LinearLayout geciLinear;

    public PlayLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_lyric_view, this);

        audioNameText = (TextView) findViewById(R.id.play_lyric_view_audio_name);
        textLinear = (AutoLinearLayout)findViewById(R.id.play_lyric_view_text_linear);
        zanwugeciText = (TextView) findViewById(R.id.play_lyric_view_zanwugeci_text_view);
        geciLinear = (LinearLayout) findViewById(R.id.play_lyric_view_geci_linear);

        geciLinear.setVisibility(View.GONE);
    }

    public void initDataAndShow (String audioName, String audioGeci) {
        if (audioGeci != null) {
            // Null lyrics and the exact placeholder text both lead to the placeholder state; any
            // other string, even an empty one, is shown as lyrics.
            if (audioGeci.equals("暂无歌词")) {
                showZanwugeci();
            } else {
                showGeci(audioName, audioGeci);
            }
        } else {
            showZanwugeci();
        }
    }

    private void showZanwugeci() {
        audioNameText.setText("暂无播放");
        // Old lyric lines are dropped so they cannot reappear under the placeholder.
        if (textLinear.getChildCount() > 0)
            textLinear.removeAllViews();
        geciLinear.setVisibility(View.GONE);
        zanwugeciText.setVisibility(View.VISIBLE);
    }

    private void showGeci(String audioName, String audioGeci){
        zanwugeciText.setVisibility(GONE);
        geciLinear.setVisibility(VISIBLE);
        // A null name keeps whatever name was shown before.
        if (audioName != null)
            audioNameText.setText(audioName);

        // Lines are separated by single spaces and each piece becomes one ItemLyricView. For
        // example, "a b  c" gives "a", "b", an empty piece and "c"; split drops trailing empty
        // pieces.
        String [] lines = audioGeci.split(" ");

        // Clearing first makes repeated calls replace the lines rather than append to them.
        textLinear.removeAllViews();

        for (String s : lines) {
            ItemLyricView itemLyricView = new ItemLyricView(getContext(), s);
            textLinear.addView(itemLyricView);
        }
    }
}
