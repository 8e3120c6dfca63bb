/*
 * A title-less dialog holding a ViewPager over a list of views; start() sets the pages, hands the
 * pager and views to ShotUtil.shot with the listener, then shows the dialog.
 */
package privanor.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

import privanor.Util.user.ShotUtil;

/**
 * describe: 生成一个截图长图的dialog
 */

public class ShotDialog extends Dialog {
	private Context context;
	private ViewPager pager;
	private ArrayList<View> views;
	/**
	 * Pages are the views themselves: instantiateItem adds the view and returns it, so
	 * isViewFromObject is an identity test and destroyItem removes that same view.
	 */
	private PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			container.addView(view);
			return view;
		}
	};

	public ShotDialog(Context context) {
		super(context);
		this.context = context;
		// Must come before setContentView, as window features cannot be requested once content is
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shot_dialog);
		pager = (ViewPager) findViewById(R.id.shot_pager);
		initConfig();
	}

	public void start(ArrayList<View> views, ShotUtil.OnShotListener onShotListener) {
		this.views = new ArrayList<>();
		this.views.addAll(views);
		pager.setAdapter(adapter);
		// Keeping as many offscreen pages as there are views keeps every page attached, not only
		// the neighbours of the current one.
		pager.setOffscreenPageLimit(views.size());
		ShotUtil.shot(context, onShotListener, pager, views);
		show();
	}

	private void initConfig() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);

		WindowManager wm = window.getWindowManager();
		Display d = wm.getDefaultDisplay();
		// For a display 1080 pixels wide this gives a window 1080 wide and 1188 tall.
		lp.height = (int) (d.getWidth() * 1.1); // 高度设置为屏幕宽度的1.1倍
		lp.width = d.getWidth(); // 宽度设置为屏幕宽度

		window.setAttributes(lp);
	}
}
