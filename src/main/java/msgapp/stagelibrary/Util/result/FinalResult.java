/*
 * Holds the engine return value and evaluation total score, printed together by toString.
 */
package msgapp.stagelibrary.Util.result;

/**
 * 最终结果
 */
public class FinalResult extends Result{
    public int ret;            // 引擎返回值
    public float total_score;    // 评估流程得分

    @Override
    public String toString() {
        return "返回值：" + ret + "，总分：" + total_score;
    }
}
