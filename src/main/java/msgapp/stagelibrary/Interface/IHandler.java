package msgapp.stagelibrary.Interface;

/**
 * 处理器
 */
public interface IHandler {

}
