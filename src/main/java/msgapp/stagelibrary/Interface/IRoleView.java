/*
 * Contract for a role view that loads its image with initImg, appears at an ImagePosition, hides,
 * and animates between two States.
 */
package msgapp.stagelibrary.Interface;

import msgapp.stagelibrary.Bean.State;
import msgapp.stagelibrary.Enum.ImagePosition;

public interface IRoleView {

    /*
    * 显示角色
    * */
    void show(ImagePosition imagePosition);

    /*
     * 隐藏角色
     * */
    void miss();

    /*
     * 移动角色
     * */
    void move(State from, State to);

    /**
     * 初始化
     */
    void initImg();

}
