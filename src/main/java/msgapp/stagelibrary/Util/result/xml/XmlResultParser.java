/*
 * Walks the XML with a pull parser, one start tag at a time, and returns whichever result object
 * was built last. A FinalResult tag starts a simple result, and later ret and total_score tags
 * fill it from their value attributes. A tag whose name starts with read_ and that has a
 * total_score attribute replaces the current result with a plain Result. Empty input or any
 * exception during parsing gives null.
 */
package msgapp.stagelibrary.Util.result.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import msgapp.stagelibrary.Util.result.FinalResult;
import msgapp.stagelibrary.Util.result.Result;

import privanor.Util.view.LogUtil;

/**
 * 解析语音评测返回的xml结果。
 * 题型节点（read_syllable/read_word/read_sentence/read_chapter）中最后一个带total_score的给出总分；
 * FinalResult节点为只有ret与total_score的简单结果。
 * 解析失败返回null。
 */
public class XmlResultParser {

    public Result parse(String xml) {
        // Null, empty or whitespace-only text returns null before any parser is created.
        if (xml == null || xml.trim().equals("")) {
            return null;
        }
        // Stays null if no matching tag appears, and then null is returned.
        Result result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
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
                        // Sets the score through both the FinalResult and the Result type, so
                        // readers of either type see it.
                        result.total_score = score;
                    } else if (tag.startsWith("read_") && parser.getAttributeValue(null, "total_score") != null) {
                        // A later read_ tag with a score discards any FinalResult built so far;
                        // with several such tags the last one wins.
                        result = new Result();
                        result.total_score = getFloat(parser, "total_score");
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

    /**
     * A missing or non-numeric attribute gives 0 instead of an exception, so one bad value never
     * aborts the parse; " 7 " gives 7 after trimming.
     */
    private int getInt(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same fallback for floats: a missing or unparsable value gives 0, and " 3.5 " gives 3.5.
     */
    private float getFloat(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        try {
            return value == null ? 0 : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
