/*
 * Drawing screen for marking up an essay image: it loads a bitmap held in a static field of
 * WorkCheckEssayActivity into a ZoomImageView. It wires buttons for clearing, undoing, redoing,
 * zooming and saving, and returns the saved file to the caller. RESULT_OK is set only on the save
 * path; leaving by back navigation gives the platform's default cancelled result.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.File;

import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;
import privanor.customview.IconText;
import privanor.customview.ZoomImageView;

public class WorkEssayPaintActivity extends BaseActivity {

    @Bind(R.id.work_essay_paint_clean)
    IconText essayPaintClean;
    @Bind(R.id.work_essay_paint_save)
    IconText essayPaintSave;
    @Bind(R.id.work_essay_paint_undo)
    IconText essayPaintUndo;
    @Bind(R.id.work_essay_paint_redo)
    IconText essayPaintRedo;
    @Bind(R.id.activity_work_essay_paint_zoomview)
    ZoomImageView zoomview;
    @Bind(R.id.work_essay_paint_add)
    IconText paintAdd;
    @Bind(R.id.work_essay_paint_substraction)
    IconText substraction;

    /**
     * The context must be an Activity or the cast throws. The result comes back to that Activity
     * with request code 1.
     */
    public static void actionStart(Context context) {
        Intent i = new Intent(context, WorkEssayPaintActivity.class);
        ((Activity) context).startActivityForResult(i, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_essay_paint);
        ButterKnife.bind(this);

        // Listeners are set before the bitmap is loaded. initData is not called, because the image
        // comes from shared static state rather than the intent.
        initListener();
        setDataToView();

    }

    private void setDataToView() {
        // Takes the bitmap reference straight from the other activity's static field, so that
        // field must be set before this screen opens. If it is null, the view keeps its default
        // content.
        Bitmap bitmap = WorkCheckEssayActivity.essayBitmap;
        if (bitmap != null){
            zoomview.setImageBitmap(bitmap);
        }

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        essayPaintSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The File from saveBitmap is put under "pngfile" as a Serializable extra, so the
                // caller reads it back with getSerializableExtra.
                File pngFile = zoomview.saveBitmap();
                Intent intent = new Intent();
                intent.putExtra("pngfile", pngFile);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        essayPaintClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomview.resumeCanvas();
            }
        });
        essayPaintUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomview.undo();
            }
        });
        essayPaintRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomview.redo();
            }
        });

        paintAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomview.zoom_out();
            }
        });

        substraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomview.zoom_in();
            }
        });
    }
}
