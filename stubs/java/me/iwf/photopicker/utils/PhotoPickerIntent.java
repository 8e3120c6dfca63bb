// Stand-in for the unserved PhotoPicker library (me.iwf.photopicker): the Intent that opens its picker screen
// (me.iwf.photopicker.PhotoPickerActivity, not part of the stand-in) with the picker options as extras; the picker
// answers with the chosen paths under "SELECTED_PHOTOS".
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

public class PhotoPickerIntent extends Intent {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public PhotoPickerIntent(Context packageContext) {
        setClassName(packageContext, "me.iwf.photopicker.PhotoPickerActivity");
    }

    public void setPhotoCount(int photoCount) {
        putExtra(EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(EXTRA_SHOW_GIF, showGif);
    }
}
