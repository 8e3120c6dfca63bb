package msgapp.stagelibrary.Interface;

import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.Image;
import msgapp.stagelibrary.Bean.Scenes;

/**
 * 剧本数据抽象
 */
public interface IScript {

    /*
    * 获取组
    * */
    ArrayList<Group> getGroups();

    /*
    * 获取step对应的场景信息
    * */
    Scenes getScene(Group.Step step);

    /*
    * 获取step对应的图片信息
    * */
    Image getImage(Group.Step step);

    /*
    * 获取配音step
    * */
    ArrayList<Group.Step> getDubSteps();

}
