// Stand-in for the unserved iFlytek MSC SDK: the SDK set-up; the parameters it is given ("appid=...") are not kept.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
