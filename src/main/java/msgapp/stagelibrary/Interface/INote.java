package msgapp.stagelibrary.Interface;

/**
 * 处理事件抽象
 */
public interface INote {

}
