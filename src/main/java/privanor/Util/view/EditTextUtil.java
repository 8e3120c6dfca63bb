/*
 * Static helpers that read, test and restyle EditText fields. Text is read trimmed through
 * getString, which isEmpty builds on, while other helpers parse numbers, count length, switch
 * focus and cursor, and warn with a toast when the caret line passes a limit. toastOverMaxLine
 * relies on getCurrentCursorLine, so the field needs a layout before that warning can work.
 */
package privanor.Util.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.widget.EditText;

import privanor.Bean.Speech;

public class EditTextUtil {


    /**
     * 获取当前光标所在的行数
     * @param editText
     * @return
     */
    public static int getCurrentCursorLine(EditText editText)
    {
        int selectionStart = Selection.getSelectionStart(editText.getText());
        Layout layout = editText.getLayout();

        // Selection.getSelectionStart gives -1 when there is no selection; otherwise the layout
        // maps the character offset to a zero-based line, and the +1 makes it one-based, so a
        // caret on the first line gives 1.
        if(selectionStart != -1)
            return layout.getLineForOffset(selectionStart)+1;

        return -1;
    }

    // 判断输入的字符串是否为数字, 是则true,否则false
    public static boolean isNumeric(EditText editText){
        // A null field gives false; empty text skips the loop and gives true, and any non-digit,
        // such as the minus sign in "-5", returns false at once.
        boolean flag = false;
        if(editText != null) {
            String str = getString(editText);
            for (int i = 0; i < str.length(); i++) {
                System.out.println(str.charAt(i));
                if (!Character.isDigit(str.charAt(i))) {
                    return flag;
                }
            }
            flag = true;
        }
        return flag;
    }

    /**
     * Same digit test on a raw string: empty input passes, and Character.isDigit also accepts
     * non-ASCII digit characters.
     */
    public static boolean isNumeric(String str){
        boolean flag =true ;
        for (int i = 0; i < str.length(); i++){
            System.out.println(str.charAt(i));
            if(!Character.isDigit(str.charAt(i))){
                flag=false;
                return flag;
            }
        }
        return flag;
    }

    public static String getString(EditText editText){
        return editText == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Parses the raw, untrimmed text; any failure, such as empty text, "12a", a value beyond the
     * int range or a null field, leaves the result at 0.
     */
    public static int getIntNum(EditText editText){
        int amount = 0;
        try {
            amount = Integer.parseInt(editText.getText().toString());
        }catch (Exception e){}
        return amount;
    }

    public static boolean isEmpty(EditText editText){
        return getString(editText) == "" || getString(editText).length() == 0;
    }

    /**
     * 隐藏光标
     * @param e
     */
    public static void setCursorGone(EditText e){
        if(e != null)
            e.setCursorVisible(false);    //取消光标
    }

    /**
     * 设置光标可见 且启用
     * @param e
     */
    public static void setCursorVisible(EditText e){
        if(e != null) {
            e.setFocusable(true);
            e.setCursorVisible(true);
        }
    }

    /**
     * 不可用
     * @param editTexts
     */
    public static void nonEditable(EditText ...editTexts){
        for (EditText e : editTexts){
            e.setFocusable(false);
        }
    }

    /**
     * 提示超过字数
     * @param wordMax
     * @return
     */
    public static String wordOverLenHint(int wordMax){
        return "字数不能超过"+ wordMax + "哦";
    }

    /**
     * Counts untrimmed characters; a null field throws inside the try and yields 0.
     */
    public static int getLength(EditText editText){
        int len = 0;
        try {
            len = editText.getText().toString().length();
        }catch (Exception e){}
        return len;
    }

    /**
     * 内容超过最大行数后提示
     * @param context
     * @param editText
     * @param maxLine
     */
    public static void toastOverMaxLine(Context context, EditText editText, int maxLine){
        // The line comes from the caret position, not from the total line count, so lines below
        // the caret are not counted; an exception from the lookup, such as a field with no layout
        // yet, is logged rather than thrown.
        try {
            int lineNums = EditTextUtil.getCurrentCursorLine(editText);
            if (lineNums > maxLine) {
                ToastUtil.toast(context, "文本内容请不要超过" + maxLine + "行，超过的部分可能无法显示哦");
            }
        }catch (Exception e){
            LogUtil.log(Speech.methodCatchException("toastOverMaxLine"));
        }
    }
}
