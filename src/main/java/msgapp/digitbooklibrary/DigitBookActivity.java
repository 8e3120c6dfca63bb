/*
 * Activity that only sets the activity_digit_book layout when created; its initData hook is empty.
 */
package msgapp.digitbooklibrary;

import android.os.Bundle;

import privanor.Interface.BaseActivity;

/**
 * 数字课本：扫码后打开，列出课本配套的练习、视频与配音，
 * 点击各项分别进入ExeActivity、VideoPlayActivity和配音简介页。
 */
public class DigitBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digit_book);
    }

    /**
     * Left empty, and onCreate here does not call it.
     */
    @Override
    protected void initData() {
    }
}
