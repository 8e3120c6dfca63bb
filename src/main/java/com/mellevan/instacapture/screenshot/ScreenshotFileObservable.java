/*
 * Turns each bitmap emitted by a source observable into a JPEG file on disk and emits that file.
 * The work is moved to the io scheduler. Each bitmap is written through a buffered stream to
 * either the caller's file or one supplied by Utility. Write failures come out as error
 * notifications instead of thrown exceptions.
 */
package com.mellevan.instacapture.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.mellevan.instacapture.utility.Logger;
import com.mellevan.instacapture.utility.Utility;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

final class ScreenshotFileObservable {

    /**
     * Quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int JPEG_COMPRESSION_QUALITY = 75;

    private ScreenshotFileObservable() {
        // hide ctor
    }

    /**
     * When file is null, each bitmap gets the path returned by Utility.getScreenshotFile;
     * otherwise every bitmap is written to the same file.
     */
    static Observable<File> get(@NonNull Observable<Bitmap> screenshotBitmapObservable,
                                @NonNull final Context appContext, final File file) {
        return screenshotBitmapObservable.observeOn(Schedulers.io())
                .switchMap(new Func1<Bitmap, Observable<File>>() {
                    @Override
                    public Observable<File> call(Bitmap bitmap) {
                        OutputStream output = null;
                        try {
                            File screenshot;
                            if (file != null) {
                                screenshot = file;
                            } else {
                                screenshot = Utility.getScreenshotFile(appContext);
                            }
                            // FileOutputStream truncates an existing file, so an earlier
                            // screenshot at the same path is replaced.
                            output = new BufferedOutputStream(new FileOutputStream(screenshot));
                            bitmap.compress(
                                    Bitmap.CompressFormat.JPEG, JPEG_COMPRESSION_QUALITY,
                                    output);
                            output.flush();
                            Logger.d("Screenshot saved to " + screenshot.getAbsolutePath());
                            return Observable.just(screenshot);
                        } catch (IOException e) {
                            // An IOException from opening, compressing or flushing becomes an
                            // onError on the returned stream; the stream is still closed in
                            // finally.
                            return Observable.error(e);
                        } finally {
                            if (output != null) {
                                try {
                                    // A close failure is only logged and does not change the
                                    // result already returned.
                                    output.close();
                                } catch (IOException ignored) {
                                    Logger.e("Failed to close OutputStream.");
                                }
                            }
                        }
                    }
                });
    }


}
