package msgapp.stagelibrary.Util.result.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

import msgapp.stagelibrary.Util.result.FinalResult;
import msgapp.stagelibrary.Util.result.Result;
import msgapp.stagelibrary.Util.result.entity.Sentence;
import msgapp.stagelibrary.Util.result.entity.Syll;
import msgapp.stagelibrary.Util.result.entity.Word;

import privanor.Util.view.LogUtil;

/**
 * 解析语音评测返回的xml结果。
 * 题型节点（read_syllable/read_word/read_sentence/read_chapter）中带total_score的那个是总结果，
 * 其下依次为sentence、word、syll；FinalResult节点为只有ret与total_score的简单结果。
 * 解析失败返回null。
 */
public class XmlResultParser {

    public Result parse(String xml) {
        if (xml == null || xml.trim().equals("")) {
            return null;
        }
        Result result = null;
        Sentence sentence = null;
        Word word = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            String language = null, category = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if (tag.equals("FinalResult")) {
                        result = new FinalResult();
                    } else if (result instanceof FinalResult && tag.equals("ret")) {
                        ((FinalResult) result).ret = getInt(parser, "value");
                    } else if (result instanceof FinalResult && tag.equals("total_score")) {
                        float score = getFloat(parser, "value");
                        ((FinalResult) result).total_score = score;
                        result.total_score = score;
                    } else if (tag.startsWith("read_")) {
                        if (parser.getAttributeValue(null, "lan") != null) {
                            language = parser.getAttributeValue(null, "lan");
                        }
                        if (category == null) {
                            category = tag;
                        }
                        if (parser.getAttributeValue(null, "total_score") != null) {
                            result = new Result();
                            result.language = language;
                            result.category = category;
                            result.content = parser.getAttributeValue(null, "content");
                            result.total_score = getFloat(parser, "total_score");
                            result.is_rejected = "true".equals(parser.getAttributeValue(null, "is_rejected"));
                            result.except_info = getInt(parser, "except_info");
                        }
                    } else if (result != null && tag.equals("sentence")) {
                        sentence = new Sentence();
                        sentence.index = getInt(parser, "index");
                        sentence.content = parser.getAttributeValue(null, "content");
                        sentence.beg_pos = getInt(parser, "beg_pos");
                        sentence.end_pos = getInt(parser, "end_pos");
                        sentence.time_len = getInt(parser, "time_len");
                        sentence.word_count = getInt(parser, "word_count");
                        sentence.total_score = getFloat(parser, "total_score");
                        sentence.words = new ArrayList<>();
                        result.sentences.add(sentence);
                    } else if (sentence != null && tag.equals("word")) {
                        word = new Word();
                        word.content = parser.getAttributeValue(null, "content");
                        word.symbol = parser.getAttributeValue(null, "symbol");
                        word.index = getInt(parser, "index");
                        word.global_index = getInt(parser, "global_index");
                        word.beg_pos = getInt(parser, "beg_pos");
                        word.end_pos = getInt(parser, "end_pos");
                        word.time_len = getInt(parser, "time_len");
                        word.dp_message = getInt(parser, "dp_message");
                        word.total_score = getFloat(parser, "total_score");
                        word.sylls = new ArrayList<>();
                        sentence.words.add(word);
                    } else if (word != null && tag.equals("syll")) {
                        Syll syll = new Syll();
                        syll.content = parser.getAttributeValue(null, "content");
                        syll.symbol = parser.getAttributeValue(null, "symbol");
                        syll.beg_pos = getInt(parser, "beg_pos");
                        syll.end_pos = getInt(parser, "end_pos");
                        syll.time_len = getInt(parser, "time_len");
                        syll.dp_message = getInt(parser, "dp_message");
                        word.sylls.add(syll);
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            LogUtil.log("评测结果解析失败");
            return null;
        }
        return result;
    }

    private int getInt(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private float getFloat(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        try {
            return value == null ? 0 : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
