/*
 * Plain holder for the score parsed from an evaluation result.
 */
package msgapp.stagelibrary.Util.result;

/**
 * 评测结果
 */
public class Result {
    public float total_score;   // 总分（0-5）
}
