/*
 * Treats a null TextView, or one whose text is empty or only whitespace, as empty.
 */
package privanor.Util.view;

import android.widget.TextView;

public class TextViewUtil {

    public static boolean isEmpty(TextView textView){
        return textView == null || textView.getText().toString().trim().length() == 0;
    }
}
