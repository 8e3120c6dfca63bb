/*
 * Bare activity: onCreate only calls super and sets no layout, so nothing is shown.
 */
package com.syvaria.articlelibrary;

import android.app.Activity;
import android.os.Bundle;

public class WorkShowEssayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
