package msgapp.stagelibrary.Util.result.entity;

import java.util.ArrayList;

/**
 * "sentences": [
 {
 "index": 1,   // 句子分句序号，从 1 开始
 "beg_pos": 0, // 分句前端点时间（ms）
 "end_pos": 0, // 分句后端点时间（ms）
 "total_score": 0.0, // （分段）评估第 1 段的总分
 "time_len": 0,      // 当前分句时长
 "word_count": 0     // 词（语素）数
 }
 */
public class Sentence {
    public int index;        // 句子分句序号，从1开始
    public int beg_pos;	    // 分句前端点时间（ms）
    public int end_pos;	    // 分句后端点时间（ms）
    public float total_score;	    // （分段）评估第N段的总分
    public int time_len;	        // 当前分句时长
    public int word_count;	// 词（语素）数
    /**
     * Stays null until assigned, since the field has no initializer; check before iterating.
     */
    public ArrayList<Word> words;
    public String content;	// 评估内容（分段流程）
}
