/*
 * Holds a context, an int type code (SHOW and DISMISS are defined here) and image data. Each
 * constructor fills only one of the two image fields.
 */
package privanor.Event.img;

import android.content.Context;

import java.util.ArrayList;

public class WeChatImgCheckEvent {
    public static final int SHOW = 1;
    public static final int DISMISS = 2;
    Context context;
    /**
     * Left null by the list constructor. The array constructor leaves urls as an empty list
     * instead.
     */
    String[] imgs = null;
    ArrayList<String> urls = new ArrayList<>();
    int type;

    public WeChatImgCheckEvent(Context context, ArrayList<String> urls, int type) {
        this.context = context;
        this.urls = urls;
        this.type = type;
    }

    public WeChatImgCheckEvent(Context context, String[] imgs, int type) {
        this.context = context;
        this.imgs = imgs;
        this.type = type;
    }

    public String[] getImgs() {
        return imgs;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public Context getContext() {
        return context;
    }
}
