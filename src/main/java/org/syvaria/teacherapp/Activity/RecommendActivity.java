/*
 * Feedback screen. A click on the confirm control reads the text box. If the text is empty, it
 * shows a prompt and stays open; otherwise it shows a thank-you toast and closes.
 */
package org.syvaria.teacherapp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;
import privanor.customview.IconText;

/*
   名称:意见反馈界面
*/
public class RecommendActivity extends BaseActivity {
	@Bind(R.id.recommend_confirm)
	IconText recommendConfirm;
	@Bind(R.id.editText)
	EditText editText;
	private String textString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		ButterKnife.bind(this);
		// Binding must come first, because the listener dereferences recommendConfirm.
		initListener();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		recommendConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textString =editText.getText().toString();
				// Only length zero is rejected, so text made only of spaces still counts as
				// feedback.
				if (textString.length()==0){
					Toast.makeText(RecommendActivity.this, "请输入意见信息", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(RecommendActivity.this, "您的意见成功提交，非常感谢！", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});
	}
}
