package msgapp.stagelibrary.Util.result.entity;

/**
 * 音节，属于一个Word
 */
public class Syll {
    public String content;  // 音节内容（汉字）
    public String symbol;   // 拼音，带声调数字，如da4
    public int beg_pos;     // 起始时间
    public int end_pos;     // 结束时间
    public int time_len;    // 时长
    public int dp_message;  // 是否为缺陷音（0：否，4：漏读，16：回读）
}
