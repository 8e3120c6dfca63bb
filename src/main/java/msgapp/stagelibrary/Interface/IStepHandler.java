/*
 * Lets a handler claim steps: ifMyEvent decides whether a step belongs to it, and onStep receives
 * that step during playback.
 */
package msgapp.stagelibrary.Interface;

import msgapp.stagelibrary.Bean.Group;

public interface IStepHandler {

    /**
     * 判断step是否为自己监听事件
     */
    boolean ifMyEvent(Group.Step step);

    /**
     * 监听播放事件
     */
    void onStep(Group.Step step);

}
