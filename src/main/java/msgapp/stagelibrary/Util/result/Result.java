package msgapp.stagelibrary.Util.result;

import java.util.ArrayList;

import msgapp.stagelibrary.Util.result.entity.Sentence;

/**
 * 评测结果
 */
public class Result {
    public String language;     // 语言（lan属性，如cn）
    public String category;     // 评测题型，如read_sentence
    public String content;      // 评测内容
    public float total_score;   // 总分（0-5）
    public boolean is_rejected; // 是否判为乱读
    public int except_info;     // 异常信息
    public ArrayList<Sentence> sentences = new ArrayList<>();
}
