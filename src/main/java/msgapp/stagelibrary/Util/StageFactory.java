/*
 * Builds the stage for a script. It first makes sure the shared StageView and the "script" disk
 * cache exist, then stops any current playback. Next it looks for the parsed script in memory,
 * then on disk, and downloads it if neither has it. The result goes to StageView.initStage
 * together with the listener.
 */
package msgapp.stagelibrary.Util;

import android.widget.FrameLayout;

import msgapp.stagelibrary.View.Stage.StageView;

import privanor.Bean.Script;
import privanor.Util.CacheUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.Util.view.LogUtil;

/**
 * 创建舞台剧
 */
public class StageFactory {

    /**
     * The class-level lock covers only the synchronous part; a download finishes later, outside
     * the lock. A null script or layout returns without calling the listener.
     */
    public synchronized static void create(final Script scriptBean, final FrameLayout stageLayout, final StageView.OnResCompleteListener listener) {
        if (scriptBean != null && stageLayout != null) {
            try {
                if (DubData.getStageView() == null) {
                    DubData.initStage(stageLayout.getContext());
                }
                final StageView stageView = DubData.getStageView();
                if (DubData.getCacheUtil() == null) {
                    DubData.setCacheUtil(new CacheUtil(stageLayout.getContext(), "script"));
                }
                // If the player is null, the NullPointerException is caught by the outer catch and
                // logged, and nothing loads.
                DubData.getScriptPlayer().stop();
                msgapp.stagelibrary.Bean.Script scriptData = DubData.getCacheScript(scriptBean);
                if (scriptData == null) {
                    String jsonData = DubData.getDiskCache(scriptBean);
                    // A disk hit is parsed and promoted to the memory cache, so the next call with
                    // an equal Script bean skips parsing.
                    if (jsonData != null) {
                        scriptData = JsonAnalyzer.getScript(jsonData);
                        DubData.setScriptCache(scriptBean, scriptData);
                    }
                }
                if (scriptData != null) {
                    stageView.initStage(stageLayout, scriptBean, scriptData,listener);
                } else {
                    //无缓存时从网络下载剧本
                    OkHttpHandler.get().url(scriptBean.getUrl()).build().execute(new SucCallBack() {
                        @Override
                        public void Do(final String result) {
                            // Posting to stageLayout moves caching, parsing and initStage onto the
                            // view's UI thread, away from the HTTP callback thread.
                            stageLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The raw JSON is written to disk before parsing, so a
                                        // later call can load it without the network.
                                        DubData.setDiskCache(scriptBean, result);
                                        msgapp.stagelibrary.Bean.Script scriptData1 = JsonAnalyzer.getScript(result);
                                        DubData.setScriptCache(scriptBean, scriptData1);
                                        stageView.initStage(stageLayout, scriptBean, scriptData1,listener);
                                    } catch (Exception err) {
                                        LogUtil.log("舞台剧组件加载失败");
                                    }
                                }
                            });
                        }
                    });
                }
            } catch (Exception err) {
                LogUtil.log("stageview初始化失败");
            }
        }
    }

}
