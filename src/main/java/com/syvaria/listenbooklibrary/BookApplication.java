/*
 * Calls Fresco.initialize once when the application process starts, before any activity is
 * created.
 */
package com.syvaria.listenbooklibrary;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class BookApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
