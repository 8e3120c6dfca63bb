// Stand-in for the unserved Tinker hot-fix library: a patch file handed over is not merged or loaded; its path is kept
// in RECEIVED for a run to read, as Tinker's patch service would receive it.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TinkerInstaller {
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        RECEIVED.add(patchLocation);
    }
}
