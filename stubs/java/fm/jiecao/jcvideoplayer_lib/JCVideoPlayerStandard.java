// Stand-in for JCVideoPlayer's JCVideoPlayerStandard with the old setUp(String, Object...) (served 4.6.5-5.7 lack it):
// a VideoView with the title above it and a start button; tapping start plays the URL, release() stops and resets.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * The player has only a VideoView, a title and a start button, with no seek bar, fullscreen button
 * or thumbnail as in JCVideoPlayerStandard, and playback starts only from the start button.
 */
public class JCVideoPlayerStandard extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleView;
    private final TextView startButton;
    private String url;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new TextView(context);
        startButton.setText("▶");
        startButton.setTextSize(36);
        startButton.setTextColor(Color.WHITE);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
    }

    /** objects[0], when given, is the title. */
    public boolean setUp(String url, Object... objects) {
        this.url = url;
        titleView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        return true;
    }

    public void start() {
        if (url == null) return;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        startButton.setVisibility(GONE);
    }

    public void release() {
        videoView.stopPlayback();
        startButton.setVisibility(VISIBLE);
    }
}
