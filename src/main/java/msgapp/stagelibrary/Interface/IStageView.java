package msgapp.stagelibrary.Interface;

/**
 * 舞台组件抽象
 */
public interface IStageView {

}
