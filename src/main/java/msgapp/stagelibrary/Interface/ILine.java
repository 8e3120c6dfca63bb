package msgapp.stagelibrary.Interface;

/**
 * 处理线抽象
 */
public interface ILine {

}
