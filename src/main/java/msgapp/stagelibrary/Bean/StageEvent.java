/*
 * Groups the stage event types as nested classes. Most carry no data, so subscribers tell them
 * apart by class alone; only FinishRecord carries a flag.
 */
package msgapp.stagelibrary.Bean;

/**
 * 舞台剧事件：播放控制、对话、录音与退出舞台，通过EventBus发送
 */
public class StageEvent {

    /** 开始播放 */
    public static class Play {
    }

    /** 停止播放 */
    public static class Stop {
    }

    /** 暂停 */
    public static class Pause {
    }

    /** 重新播放 */
    public static class Replay {
    }

    /** 一句对话开始播放 */
    public static class DialogStart {
    }

    /** 一句对话播放结束 */
    public static class DialogEnd {
    }

    /** 开始录音 */
    public static class StartRecord {
    }

    /** 退出舞台，订阅者停止播放并注销 */
    public static class ExitStage {
    }

    /** 录音结束，complete为false表示录音失败 */
    public static class FinishRecord {
        /**
         * Public and mutable; the constructor sets it from its argument.
         */
        public boolean complete;

        public FinishRecord(boolean complete) {
            this.complete = complete;
        }
    }
}
