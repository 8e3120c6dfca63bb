/*
 * Shared base for the normal and full-screen stage activities. onCreate runs the subclass hooks
 * that parse the script, set the layout and find the stage container. onResume refreshes
 * ImagePosition's location data before onPostResume asks StageFactory to build the stage into
 * stageLayout. When loading completes, onStageReady runs only if the inherited nowActivity is
 * still a StageActivity. onStop pauses the script player shared through DubData unless nowActivity
 * is a StageActivity, so switching between stage activities keeps playback going.
 */
package msgapp.stagelibrary.Interface;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import msgapp.stagelibrary.Enum.ImagePosition;
import msgapp.stagelibrary.StageFullActivity;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.Util.StageFactory;
import msgapp.stagelibrary.View.Stage.StageView;

import privanor.Bean.Script;
import privanor.Interface.BaseActivity;

/*
*舞台剧普通和全屏演示Activity公有模板
* */
public abstract class StageActivity extends BaseActivity {

    /**
     * 剧本数据
     */
    protected Script script;
    /**
     * 舞台剧布局容器
     */
    protected FrameLayout stageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏时隐藏标题栏（必须在setContentView之前）
        if (this instanceof StageFullActivity) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // The hooks run in this order. onPostResume reads stageLayout without a null check, so one
        // of them must assign it; a null script makes StageFactory.create do nothing, and
        // onStageReady then never fires.
        initScriptData();
        initContentView();
        initStageLayout();
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化位置和尺寸数据
        ImagePosition.initLocationData(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        //舞台剧组件初始化
        if (stageLayout.getChildCount() == 0) {
            StageFactory.create(script, stageLayout, new StageView.OnResCompleteListener() {
                @Override
                public void onComplete() {
                    if (nowActivity == null || !(nowActivity instanceof StageActivity)) {
                        return;
                    }
                    onStageReady();
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Exceptions, including the one thrown when DubData.getScriptPlayer returns null, are
            // swallowed so onStop never fails.
            if (nowActivity == null || !(nowActivity instanceof StageActivity)) {
                DubData.getScriptPlayer().pause();
            }
        } catch (Exception err) {
        }
    }


    /**
     * 解析剧本数据
     */
    protected abstract void initScriptData();

    /**
     * 初始化布局View
     */
    protected abstract void initContentView();

    /**
     * 初始化舞台剧容器
     */
    protected abstract void initStageLayout();

    /**
     * 需等待舞台剧组件加载完成后才能执行的操作
     */
    protected abstract void onStageReady();
}
