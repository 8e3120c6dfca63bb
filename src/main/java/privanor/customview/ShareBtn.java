/*
 * An image button that shares through ShareUtil.shareActivity, using the activity, title, message
 * and image stored by init().
 */
package privanor.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import msgapp.zuicoollibrary.R;

import privanor.Util.user.ShareUtil;

/**
 * @describe: 分享按钮(使用方法，在需要分享的地方添加这个view，在oncreate()里添加ShareBtn.init())
 */
public class ShareBtn extends ImageView {
    private Activity activity;
    private String img, head, msg;

    public ShareBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.share_btn);
        initListener();
    }

    /**
     * Must run before taps do anything; img may be left null, as only activity, head and msg are
     * checked.
     */
    public void init(Activity activity, String head, String msg, String img) {
        this.activity = activity;
        this.head = head;
        this.msg = msg;
        this.img = img;
    }

    private void initListener() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before init(), or with a null head or msg, are ignored.
                if (activity == null || head == null || msg == null)
                    return;
                ShareUtil shareUtil = new ShareUtil();
                shareUtil.shareActivity(activity, head, msg, img);
            }
        });

    }
}
