package privanor;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import msgapp.zuicoollibrary.R;

public class LoadingActivity extends Activity {
    public static Activity loadingActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loading);
        // Touches outside the window do not dismiss this screen.
        setFinishOnTouchOutside(false);
        loadingActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on every resume so the static handle points at the latest shown instance.
        // It is cleared on destroy while it still points at this instance.
        loadingActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (loadingActivity == this) {
            loadingActivity = null;
        }
        super.onDestroy();
    }
}
