package msgapp.stagelibrary.Util.result.entity;

import java.util.ArrayList;

/**
 *  "words": {
 "symbol": "da4",    // 评估词，在不同的评测类型中，返回的字段略有不同
 "content": "先生",  // 评估词，在不同的评测类型中，返回的字段略有不同
 "dp_message": 0,    // 是否为缺陷音（0：否，4：漏读，16：回读）
 "global_index": 1,	// 当前句子中的词（语素）序号，从 1 开始
 "index": 1,         // 当前句子中的词（语素）序号，从 1 开始
 "time_len": 5280,   // 词（语素）时长
 "total_score": 1.61,// 词（语素）总分
 "beg_pos": 0,       // 词（语素）起始时间
 "end_pos": 5280,	  // 词（语素）结束时间
 "sylls": []
 }
 }
 */
public class Word {
    public int global_index; //当前句子中的词（语素）的全局序号
    public int index;        // 当前句子中的词（语素）序号，从 1 开始
    /**
     * symbol and content are both kept because which one is filled depends on the evaluation type.
     */
    public String symbol;	//评估词，在不同的评测类型中，返回的字段略有不同
    public String content;   //评估词，在不同的评测类型中，返回的字段略有不同
    public int beg_pos;	   //词（语素）起始时间
    public int end_pos;	   //词（语素）结束时间
    public int time_len;	  //词（语素）时长
    public int dp_message;	 //只有是否为缺陷音（0：否，4：漏读，16：回读）
    public float total_score;   //词（语素）总分
    /**
     * Stays null until assigned, since the field has no initializer; check before iterating.
     */
    public ArrayList<Syll> sylls;
}
