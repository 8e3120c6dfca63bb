/*
 * Contract for a scene image view: initImg prepares the image for a step and reports success, show
 * displays it, and miss removes it.
 */
package msgapp.stagelibrary.Interface;

import msgapp.stagelibrary.Bean.Group;

public interface ISceneImageView {

    /**
     * 初始化图片
     */
    boolean initImg(Group.Step step);

    /*
     * 显示场景
     * */
    void show(Group.Step step);

    /*
     * 移除场景
     * */
    void miss();

}
