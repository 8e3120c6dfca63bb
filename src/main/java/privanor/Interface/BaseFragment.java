package privanor.Interface;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Event.ChangeDataEvent;
import privanor.customview.LoadingDialog;

/**
 * fragment的base类, 与BaseActivity相同: 注册EventBus, 数据改变时调用onDataChangeEvent
 */
public abstract class BaseFragment extends Fragment {

    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initData() {

    }

    protected void initView() {

    }

    protected void initListener() {

    }

    //所在fragment 的数据发生改变  view 进行初始化
    protected void onDataChangeEvent(ChangeDataEvent changeDataEvent) {

    }

    /**
     * Runs the action on the activity's UI thread; a reply that arrives after the fragment has
     * left its activity is dropped.
     */
    protected void runOnUiThreadIfAttached(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(ChangeDataEvent changeDataEvent) {
        onDataChangeEvent(changeDataEvent);
    }
}
