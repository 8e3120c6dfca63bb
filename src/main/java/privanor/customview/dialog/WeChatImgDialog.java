/*
 * Full-screen dialog around a WeChatImgUtil image pager: showDialog fills the pager and then shows
 * the dialog. It registers itself on the default EventBus when built. It reacts only to events
 * whose Context is the same object as its own, dismissing on a DISMISS check event and
 * unregistering on an activity destroy event.
 */
package privanor.customview.dialog;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Event.ActivityDestroyEvent;
import privanor.Event.img.WeChatImgCheckEvent;
import privanor.customview.img.WeChatImgUtil;

public class WeChatImgDialog extends Dialog{
    private WeChatImgUtil weChatImgUtil;
    private Context context;
    public WeChatImgDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        EventBus.getDefault().register(this);
        this.context=context;
        initView();
    }

    private void initView(){
        setContentView(R.layout.dialog_we_chat_img);
        weChatImgUtil= (WeChatImgUtil) findViewById(R.id.dialog_we_chat_img_url);
        // Lets the pager tag its DISMISS events with this Context when its own view Context is not
        // an Activity, so the identity check in onWeChatEvent can match.
        weChatImgUtil.setContext(context);
    }
    public void showDialog(ArrayList<String> imgs){
        weChatImgUtil.show(imgs);
        show();
    }
    public void showDialog(String[] imgs){
        weChatImgUtil.show(imgs);
        show();
    }

    @Subscribe
    public void onWeChatEvent(WeChatImgCheckEvent event){
        if(event.getContext()==context){
            if(event.getType()==WeChatImgCheckEvent.DISMISS)dismiss();
        }
    }
    @Subscribe
    public void onDestroyEvent(ActivityDestroyEvent event){
        if(event.getContext()==context){
            EventBus.getDefault().unregister(this);
        }
    }
}
