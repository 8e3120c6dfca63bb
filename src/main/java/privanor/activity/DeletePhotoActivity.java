/*
 * Previews one photo, given either as a File or as a URL string, and lets the user confirm its
 * deletion. The activity deletes nothing itself. On confirmation it returns RESULT_OK with the
 * same file and photo extras it received, and the caller, which launched it for a result with
 * request code DELETE_PHOTO, does the removal. onCreate reads the extras in initData before
 * showPhoto uses them.
 */
package privanor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import msgapp.zuicoollibrary.R;

import privanor.Interface.BaseActivity;
import privanor.customview.IconText;

public class DeletePhotoActivity extends BaseActivity {

    private SimpleDraweeView photo;
    private IconText deleteBtn;
    private File file;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialized before setContentView because the layout holds a SimpleDraweeView,
        // which needs Fresco ready when it is inflated.
        Fresco.initialize(this);
        setContentView(R.layout.activity_delete_photo);
        initView();
        initData();
        showPhoto();
        initListener();
    }

    /**
     * The context is cast to Activity so it can start for a result, so passing a non-Activity
     * context throws ClassCastException.
     */
    public static void actionStart(Context context, File file) {
        Intent intent = new Intent(context, DeletePhotoActivity.class);
        intent.putExtra("file", file);
        ((Activity) context).startActivityForResult(intent, DELETE_PHOTO);
    }

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, DeletePhotoActivity.class);
        intent.putExtra("photo", url);
        ((Activity) context).startActivityForResult(intent, DELETE_PHOTO);
    }

    @Override
    protected void initView() {
        photo = (SimpleDraweeView) findViewById(R.id.sdv_photo);
        deleteBtn = (IconText) findViewById(R.id.it_delete_btn);
    }

    @Override
    protected void initData() {
        file = (File) getIntent().getSerializableExtra("file");
        url = getIntent().getStringExtra("photo");
    }

    /**
     * When both extras are present the file wins; when neither is, the view shows nothing.
     */
    private void showPhoto() {
        if (file != null) {
            photo.setImageURI(Uri.fromFile(file));
        } else if (url != null) {
            photo.setImageURI(Uri.parse(url));
        }
    }

    @Override
    protected void initListener() {
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(DeletePhotoActivity.this, AlertDialog.THEME_HOLO_DARK).setTitle("确认删除？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both extras are echoed back, and the one that actionStart did
                                // not set is null, so the caller can tell which kind of photo was
                                // confirmed.
                                Intent intent = new Intent();
                                intent.putExtra("file", file);
                                intent.putExtra("photo",url);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancelling only closes the dialog and leaves the result unset, so
                            // the caller sees RESULT_CANCELED if the user then backs out.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
            }
        });
    }
}
