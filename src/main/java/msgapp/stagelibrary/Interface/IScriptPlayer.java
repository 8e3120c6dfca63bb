/*
 * Playback controls for a script: play, replay, pause, stop, and action, which jumps to a step by
 * index and type and reports success.
 */
package msgapp.stagelibrary.Interface;

/**
 * 剧本播放器抽象
 */
public interface IScriptPlayer {
    void play();

    void replay();

    void pause();

    void stop();

    /**
     * 跳转到指定step
     */
    boolean action(int index, int type);

}
