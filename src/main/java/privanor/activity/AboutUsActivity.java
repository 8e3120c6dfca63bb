package privanor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import msgapp.zuicoollibrary.R;

import privanor.Interface.BaseActivity;
import privanor.Util.user.UserType;

public class AboutUsActivity extends BaseActivity {
    private TextView tvTitle;
    private ImageView ivImg;
    private TextView tvAppVersion;
    private TextView tvAppName;
    private AutoLinearLayout llCopyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        setDataToView();
        initListener();
    }

    @Override
    protected void initData() {

    }

    /**
     * Starts the screen from the given context and passes no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        tvAppVersion = (TextView) findViewById(R.id.tv_app_version);
        tvAppName= (TextView) findViewById(R.id.tv_app_name);
        llCopyInfo= (AutoLinearLayout) findViewById(R.id.ll_copy_info);
    }

    /**
     * Teacher and student each get their own icon and name. Any other type returned by
     * UserType.getType keeps the layout's defaults, while the title and version are always set.
     */
    private void setDataToView(){
        tvTitle.setText(getResources().getString(R.string.about_us));
        //判断软件身份
        if (UserType.getType(this) == UserType.TEACHER) {
            ivImg.setImageResource(R.drawable.yuboshi_icon);
            tvAppName.setText("裤兜语文教师");
        } else if (UserType.getType(this) == UserType.STUDENT) {
            ivImg.setImageResource(R.drawable.kudou_icon);
            tvAppName.setText("裤兜语文学生");
        }
        // The version label is a literal, so it changes only when edited here.
        tvAppVersion.setText("v3.2.0");
    }

    @Override
    protected void initListener() {
        llCopyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyInfoActivity.actionStart(AboutUsActivity.this);
            }
        });
    }


}
