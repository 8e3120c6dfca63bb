package com.syvaria.dakasharelibrary;

import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import privanor.activity.DeletePhotoActivity;

/**
 * 查看打卡照片，确认后删除；照片以 "uri" 传入（file:// 的 Uri）
 */
public class DakaCheckPhotoActivity extends DeletePhotoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DeletePhotoActivity reads the photo from the "file" extra, so the uri is handed over there.
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null && uri.getPath() != null) {
            getIntent().putExtra("file", new File(uri.getPath()));
        }
        super.onCreate(savedInstanceState);
    }
}
