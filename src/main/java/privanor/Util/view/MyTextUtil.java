/*
 * Makes text look indented by prefixing two characters and painting them transparent.
 */
package privanor.Util.view;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class MyTextUtil {

    /**
     * 获取缩进内容
     * @param sentence
     * @return
     */
    public static SpannableStringBuilder getIndentSpan(String sentence)
    {
        // 前两个字透明显示，用作缩进
        SpannableStringBuilder ssbIndent = new SpannableStringBuilder("缩进" + sentence);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.TRANSPARENT);
        // The span covers offsets 0 to 2, exactly the two prefix characters; INCLUSIVE_EXCLUSIVE
        // means text later inserted at offset 0 also becomes transparent.
        ssbIndent.setSpan(fcs, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssbIndent;
    }

}
