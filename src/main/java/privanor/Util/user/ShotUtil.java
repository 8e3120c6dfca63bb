/*
 * Draws views into JPEG files in the screenshot directory and reports through OnShotListener. Both
 * shot methods call shotView with scale 1 and a fresh path; the Activity form draws the window's
 * decor view at once, while the pager form waits LAYOUT_WAIT ms, then shoots each view in order.
 * shotView lays out an unmeasured view itself and returns null on any exception, which callers
 * turn into onFiled.
 */
package privanor.Util.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import privanor.Util.PathUtil;
import privanor.Util.view.LogUtil;

/**
 * 截图: 把view画成jpg文件, 存在截图目录(PathUtil.getShootsPath)
 */
public class ShotUtil {
    /**
     * 等待截图的view布局完成
     */
    private static final int LAYOUT_WAIT = 300;

    /**
     * Each shot call ends in exactly one callback: onFiled or one of the two onComplete forms.
     */
    public interface OnShotListener {
        void onFiled();

        void onComplete(File file);

        void onComplete(ArrayList<File> files);
    }

    /**
     * 截取activity当前界面
     */
    public static void shot(Activity activity, OnShotListener listener) {
        View view = activity.getWindow().getDecorView();
        File file = shotView(view, 1.0f, newShotPath());
        if (file != null) {
            listener.onComplete(file);
        } else {
            listener.onFiled();
        }
    }

    /**
     * 截取pager中的每一页, pager布局完成后截, 按views的顺序返回文件
     */
    public static void shot(Context context, final OnShotListener listener, ViewPager pager, final ArrayList<View> views) {
        // The delayed task runs on the UI thread, so the listener is called there too.
        pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> files = new ArrayList<>();
                for (View view : views) {
                    File file = shotView(view, 1.0f, newShotPath());
                    // Views that fail are skipped, so the list can be shorter than views; onFiled
                    // is called only when every view fails.
                    if (file != null) {
                        files.add(file);
                    }
                }
                if (files.size() > 0) {
                    listener.onComplete(files);
                } else {
                    listener.onFiled();
                }
            }
        }, LAYOUT_WAIT);
    }

    /**
     * 把view按scale缩放画成jpg存到path, 失败返回null
     */
    public static File shotView(View view, float scale, String path) {
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width <= 0 || height <= 0) {//还没有布局
                // Measures with no size limit so the view takes its wanted size; one that still
                // measures 0 gets a 1x1 bitmap below.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                width = view.getWidth();
                height = view.getHeight();
            }
            // Size is width * scale truncated, so 1080 px at scale 0.5 gives 540; Math.max keeps
            // both sides at least 1, which createBitmap requires.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);//jpg没有透明
            canvas.scale(scale, scale);
            view.draw(canvas);
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            bitmap.recycle();
            return file;
        } catch (Exception e) {
            LogUtil.log("截图失败");
            return null;
        }
    }

    private static String newShotPath() {
        // Millisecond time plus a random 0-999 suffix keeps names apart when shots fall in the
        // same millisecond; the path is joined with no separator added.
        return PathUtil.getShootsPath() + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";
    }
}
