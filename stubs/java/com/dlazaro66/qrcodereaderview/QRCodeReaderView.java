// Stand-in for QRCodeReaderView 1.x (2.0.x, served, lacks this API). There is no camera here: the "scene" in front of
// the camera is the static list SCENE. While the preview runs, each frame (one when the preview starts, one after each
// showToCamera) reads the next code from SCENE: onQRCodeRead(text, corners) if there is one, else
// QRCodeNotFoundOnCamImage(). Frames reach the listener on the main thread.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QRCodeReaderView extends View {
    public static final List<String> SCENE = Collections.synchronizedList(new ArrayList<String>());
    private static QRCodeReaderView previewing;
    private final CameraManager cameraManager = new CameraManager();
    private OnQRCodeReadListener listener;

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        void cameraNotFound();

        void QRCodeNotFoundOnCamImage();
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** Puts a code in front of the camera of the view now previewing. */
    public static void showToCamera(String text) {
        SCENE.add(text);
        QRCodeReaderView v = previewing;
        if (v != null) v.postFrame();
    }

    private void postFrame() {
        post(new Runnable() {
            @Override
            public void run() {
                if (previewing != QRCodeReaderView.this || listener == null) return;
                String code = SCENE.isEmpty() ? null : SCENE.remove(0);
                if (code == null) {
                    listener.QRCodeNotFoundOnCamImage();
                } else {
                    float w = getWidth(), h = getHeight();
                    listener.onQRCodeRead(code, new PointF[]{new PointF(w / 4, h * 3 / 4), new PointF(w / 4, h / 4), new PointF(w * 3 / 4, h / 4)});
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
    }

    public class CameraManager {
        public void startPreview() {
            previewing = QRCodeReaderView.this;
            postFrame();
        }

        public void stopPreview() {
            if (previewing == QRCodeReaderView.this) previewing = null;
        }
    }
}
