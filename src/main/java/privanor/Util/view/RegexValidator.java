/*
 * Checks strings against fixed patterns for mobile numbers, landline numbers and passwords; each
 * test must match the whole string.
 */
package privanor.Util.view;

import java.util.regex.Pattern;

/**
 * 格式校验, null 均为不合格
 */
public class RegexValidator {
    //手机号: 1开头的11位数字, 第二位3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    //固定电话: 可带区号(0开头3-4位, 可用-连接), 号码7-8位
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
    //密码: 6-16位字母、数字或下划线
    private static final Pattern PASSWORD = Pattern.compile("^\\w{6,16}$");

    public static boolean IsChinaMobilePhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean IsTelephone(String phone) {
        return phone != null && TELEPHONE.matcher(phone).matches();
    }

    public static boolean IsValidatePassword(String password) {
        // Without UNICODE_CHARACTER_CLASS, \w covers only ASCII letters, digits and underscore, so
        // "abc_123" passes while "abc 12" or any Chinese character fails.
        return password != null && PASSWORD.matcher(password).matches();
    }
}
