// Stand-in for the unserved UMeng share SDK: an image given by URL (the URL is not kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
