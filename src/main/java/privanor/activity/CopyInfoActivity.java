package privanor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import msgapp.zuicoollibrary.R;

import privanor.Interface.BaseActivity;

public class CopyInfoActivity extends BaseActivity {
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_info);
        initView();
    }

    @Override
    protected void initData() {

    }

    public static void actionStart(Context context){
        Intent intent=new Intent(context,CopyInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The title view id belongs to the title bar in the layout, so initView must run after
        // setContentView or the lookup returns null.
        tvTitle= (TextView) findViewById(R.id.top_title_text_title_text);
        tvTitle.setText("版权信息");
    }

}
