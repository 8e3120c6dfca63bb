/*
 * Full-screen QR scanner. startAction stores a caller's listener in a static field and launches
 * the screen, and initView loops a scan-line animation. onResume starts the camera preview and
 * attaches a fresh read listener. The first decoded text goes to the stored listener, then
 * scanning is detached and the activity finishes. onPause stops the preview.
 */
package privanor;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import msgapp.zuicoollibrary.R;

import privanor.Interface.BaseActivity;

public class QRcodeActivity extends BaseActivity {
    private QRCodeReaderView qrcodeview;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        // initView must run before onResume, which dereferences qrcodeview.
        initView();
        initData();
    }

    @Override
    public void initView() {
        qrcodeview = (QRCodeReaderView) findViewById(R.id.qrcodeview);
        view = findViewById(R.id.view);
        // Scan line moves from top to bottom of the parent, repeating forever
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f);
        // One top-to-bottom sweep takes 3 seconds, then it jumps back to the top.
        translateAnimation.setDuration(3000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        view.startAnimation(translateAnimation);
    }

    public interface QRCodeListener {
        void onRead(Context context, String code);
    }

    /**
     * Static, so it outlives the activity and is shared by all instances. Each startAction call
     * replaces it, and nothing here clears it after a read.
     */
    private static QRCodeListener codeListener;

    public static void startAction(Context context, QRCodeListener listener) {
        // The listener is stored before the activity starts, so it is already in place when a code
        // is read.
        codeListener = listener;
        Intent intent = new Intent(context, QRcodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    class MyOnQRCodeReadListener implements QRCodeReaderView.OnQRCodeReadListener {

        @Override
        public void onQRCodeRead(String text, PointF[] points) {
            if (codeListener != null) {
                codeListener.onRead(QRcodeActivity.this, text);
            }
            // Detaches the listener so that frames decoded before finish() takes effect do not
            // report the code again.
            qrcodeview.setOnQRCodeReadListener(null);
            QRcodeActivity.this.finish();
        }

        @Override
        public void cameraNotFound() {

        }

        @Override
        public void QRCodeNotFoundOnCamImage() {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        qrcodeview.getCameraManager().startPreview();
        // A new listener is attached on every resume, so scanning resumes after the screen returns
        // to the foreground.
        qrcodeview.setOnQRCodeReadListener(new MyOnQRCodeReadListener());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview while the screen is not in the foreground, and onResume restarts it.
        qrcodeview.getCameraManager().stopPreview();
    }


}
