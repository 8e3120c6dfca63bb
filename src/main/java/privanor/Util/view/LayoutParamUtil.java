/*
 * Builds layout params and a spacer view for list, row and frame containers, scaling pixel sizes
 * through ViewUtil so that values given for a 720x1280 design stretch to the real screen. Most
 * LinearLayout variants use width 0 with weight 1, so siblings share the row's width equally, and
 * they differ only in gravity and margins. Each call creates a fresh ViewUtil and fresh params, so
 * callers can change the result without affecting other views.
 */
package privanor.Util.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class LayoutParamUtil {

    /**
     * 黄金时刻首页的学校Params
     * @return
     */
    public static LinearLayout.LayoutParams goldSchoolParams(Context context)
    {
        // Width 0 with weight 1 lets LinearLayout hand out space by weight. The 15 design pixels
        // become 23 on a 1920-pixel-high screen: 15/1280*1920 = 22.5, plus 0.5, then truncated.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = new ViewUtil(context).getHeightAdaptation(15);
        return layoutParams;
    }

    /**
     * 青铜时刻首页的学校Params
     * @return
     */
    public static LinearLayout.LayoutParams bronzeSchoolParams(Context context)
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.gravity = Gravity.BOTTOM;
        // A design value of 0 scales to 0 on any screen, since 0 plus 0.5 truncates to 0.
        layoutParams.bottomMargin = new ViewUtil(context).getHeightAdaptation(0);
        return layoutParams;
    }

    /**
     * 黄金时刻个人中心的姓名与性别，学校，教师与学生
     * @return
     */
    public static LinearLayout.LayoutParams goldUserParams(Context context)
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = new ViewUtil(context).getHeightAdaptation(5);
        return layoutParams;
    }

    /**
     * 青铜时刻个人中心的姓名与性别，学校，教师与学生
     * @return
     */
    public static LinearLayout.LayoutParams bronzeUserParams(Context context)
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.gravity = Gravity.BOTTOM;
        // Unlike the gold variant, the gap sits above the item: a scaled 15-pixel top margin and a
        // zero bottom margin.
        layoutParams.topMargin = new ViewUtil(context).getHeightAdaptation(15);
        layoutParams.bottomMargin = new ViewUtil(context).getHeightAdaptation(0);
        return layoutParams;
    }

    /**
     * 底部线
     * @return
     */
    public static LinearLayout.LayoutParams underView(Context context)
    {
        // Width scales against 720 and height against 1280, so on a 1080x1920 screen this gives 45
        // by 23 pixels.
        int mypreferencex = new ViewUtil(context).getWidthAdaptation(30);
        int mypreferencey = new ViewUtil(context).getHeightAdaptation(15);
        return new LinearLayout.LayoutParams(mypreferencex, mypreferencey);
    }
    /**
     * 统计
     * @return
     */
    public static LinearLayout.LayoutParams statisticsParams(Context context)
    {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
    }

    /**
     * listview的LayoutParams
     * @return
     */
    public static AbsListView.LayoutParams listviewParams()
    {
        // AbsListView.LayoutParams is the params type used by ListView and GridView children; full
        // width, height from content.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * listview底部自动加入的view
     * @param bgColor 为0则不设置背景
     * @return
     */
    public static View bottomListView(Context context, int bgColor)
    {
        View view = new View(context);
        // 180 design pixels tall, for example 270 pixels on a 1920-pixel-high screen; the view
        // draws nothing but its optional background, so it only pads the end of the list.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, new ViewUtil(context).getHeightAdaptation(180)));
        // 0 is also the value of Color.TRANSPARENT, so passing it leaves the view's default
        // background instead of setting one.
        if(bgColor != 0) {
            view.setBackgroundColor(bgColor);
        }
        return view;
    }

    public static AutoFrameLayout.LayoutParams autoFrameMatchParent()
    {
        return new AutoFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static AutoLinearLayout.LayoutParams autoLinearMatchParent(){
        return new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 额外任务分值与测试分数
     * @param context
     * @return
     */
    public static LinearLayout.LayoutParams taskScoreParams(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // Bottom plus horizontal centre, so in a row of equal cells the content sits at the bottom
        // middle of its cell.
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }

    public static ViewGroup.LayoutParams viewParams(Context context) {
        ViewUtil viewUtil = new ViewUtil(context);
        // Full-width strip, 15 design pixels tall after height scaling.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewUtil.getHeightAdaptation(15));
    }

    public static ViewGroup.LayoutParams getXiuyixiuContainerParams(Context context, int mypreferenceX, LinearLayout linearLayout) {
        ViewUtil viewUtil = new ViewUtil(context);
        // The width comes from the caller in design pixels and the height is fixed at 250. Besides
        // building the params, the method sets CENTER gravity on the passed LinearLayout, centring
        // its children, and returns the LinearLayout.LayoutParams typed as the base
        // ViewGroup.LayoutParams.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewUtil.getWidthAdaptation(mypreferenceX), viewUtil.getHeightAdaptation(250));
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.topMargin = viewUtil.getHeightAdaptation(10);
        linearLayout.setGravity(Gravity.CENTER);
        return layoutParams;
    }
}
