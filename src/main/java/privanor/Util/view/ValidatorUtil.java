/*
 * Validates registration and invite input. The Is...Validate methods test raw strings and return a
 * ValidateStatus, and the Get...Message methods read EditText fields, run those checks and turn a
 * non-success status into a user message through GetValidateMessage. An empty message means the
 * input passed, while a null field yields a fixed setup-failure message. User checks run in a
 * fixed order and stop at the first failure, so only one problem is reported at a time; the phone
 * and password rules come from RegexValidator.
 */
package privanor.Util.view;

import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidatorUtil {

    /**
     * Outcome of a check: SUCCESS maps to an empty message, and each other constant maps to one
     * user-facing text.
     */
    public enum ValidateStatus
    {
        /**
         * Validate Success
         */
        SUCCESS,
        /**
         * Phone Number is Empty
         */
        PHONE_NUMBER_EMPTY,
        /**
         * Phone Number is Incorrect Format
         */
        PHONE_NUMBER_FORMAT_ERROR,
        /**
         * Password is low security
         */
        PASSWORD_SECURITY_ERROR,
        /**
         * 两次输入密码不一致
         */
        PASSWORD_NOT_EQUAL,
        /**
         * 邀请码格式不正确
         */
        INVITE_CODE_ERROR,
        /**
         * 班群号格式不正确
         */
        CLASS_CODE_ERROR
    }

    public static String GetCheckUserValidateMessage(EditText edtPhoneNumber, EditText edtPassword, EditText edtConfirmPassword)
    {
        String validateMessage;
        // A null field short-circuits to the setup message before any text is read; the text is
        // passed to IsUserInfoValidate as typed, without trimming.
        if(edtPhoneNumber != null && edtPassword != null && edtConfirmPassword != null)
        {
            String phoneNumber =  edtPhoneNumber.getText().toString();
            String password = edtPassword.getText().toString();
            String confirmPassword = edtConfirmPassword.getText().toString();
            ValidateStatus status = ValidatorUtil.IsUserInfoValidate(phoneNumber, password, confirmPassword);
            // SUCCESS becomes an empty string, so callers test the result for emptiness to learn
            // whether the input passed.
            validateMessage = status == ValidateStatus.SUCCESS? "" : GetValidateMessage(status);
        }
        else {
            validateMessage = "UI组件初始化失败";
        }
        return validateMessage;
    }

    public static String GetCheckUserValidateMessage(EditText edtPhoneNumber, EditText edtPassword, EditText edtConfirmPassword, EditText inviteCode)
    {
        String validateMessage;
        // Same as the three-field form, but the invite field must also be non-null, and its text
        // joins the checks.
        if(edtPhoneNumber != null && edtPassword != null && edtConfirmPassword != null && inviteCode != null)
        {
            String phoneNumber =  edtPhoneNumber.getText().toString();
            String password = edtPassword.getText().toString();
            String confirmPassword = edtConfirmPassword.getText().toString();
            String invite = inviteCode.getText().toString();
            ValidateStatus status = ValidatorUtil.IsUserInfoValidate(phoneNumber, password, confirmPassword, invite);
            validateMessage = status == ValidateStatus.SUCCESS? "" : GetValidateMessage(status);
        }
        else {
            validateMessage = "UI组件初始化失败";
        }
        return validateMessage;
    }

    /**
     * Unlike the four-field form, an empty invite code fails here, because IsInviteCodeValidate
     * requires exactly six characters.
     */
    public static String GetCheckUserValidateMessage(EditText inviteCodeEdit)
    {
        String validateMessage;
        if(inviteCodeEdit == null)
        {
            validateMessage = "UI组件初始化失败";
        }
        else {
            String inviteCode = inviteCodeEdit.getText().toString();
            ValidateStatus status = ValidatorUtil.IsInviteCodeValidate(inviteCode);
            validateMessage = status == ValidateStatus.SUCCESS? "" : GetValidateMessage(status);
        }
        return validateMessage;
    }

    /**
     * The class code must be exactly eight ASCII digits: 12345678 passes, while 1234567 or
     * 1234567a gets the class-code message.
     */
    public static String GetCheckClassCodeValidateMessage(EditText inviteClassEdit)
    {
        String validateMessage;
        if(inviteClassEdit == null)
        {
            validateMessage = "UI组件初始化失败";
        }
        else {
            String classCode = inviteClassEdit.getText().toString();
            ValidateStatus status = ValidatorUtil.IsInviteClassValidate(classCode);
            validateMessage = status == ValidateStatus.SUCCESS? "" : GetValidateMessage(status);
        }
        return validateMessage;
    }

    public static String GetValidateMessage(ValidateStatus status)
    {
        String validateMessage;
        // SUCCESS, and any status without its own case, falls to default and yields an empty
        // string.
        switch (status)
        {
            case PHONE_NUMBER_EMPTY:
                validateMessage = "手机号码不能为空";
                break;
            case PHONE_NUMBER_FORMAT_ERROR:
                validateMessage = "手机号码不是有效号码";
                break;
            case PASSWORD_SECURITY_ERROR:
                validateMessage = "密码不符合安全要求";
                break;
            case PASSWORD_NOT_EQUAL:
                validateMessage = "两次输入密码不一致";
                break;
            case INVITE_CODE_ERROR:
                validateMessage = "邀请码格式不正确";
                break;
            case CLASS_CODE_ERROR:
                validateMessage = "班群号格式不正确";
                break;
            default:
                validateMessage = "";
                break;
        }
        return validateMessage;
    }

    /**
     * Checks run in order: phone empty, phone format, password strength, then match. For example,
     * a valid phone and strong password with a different confirmation yields PASSWORD_NOT_EQUAL,
     * while an empty phone returns PHONE_NUMBER_EMPTY whatever the passwords are.
     */
    public static ValidateStatus IsUserInfoValidate(String phoneNumber, String password, String confirmedPassword)
    {
        ValidateStatus status;
        if(phoneNumber == null || phoneNumber.length() == 0)
        {
            status = ValidateStatus.PHONE_NUMBER_EMPTY;
        }
        else if(!RegexValidator.IsChinaMobilePhoneNumber(phoneNumber))
        {
            status = ValidateStatus.PHONE_NUMBER_FORMAT_ERROR;
        }
        else if(!RegexValidator.IsValidatePassword(password))
        {
            status = ValidateStatus.PASSWORD_SECURITY_ERROR;
        }
        else if(!password.equals(confirmedPassword))
        {
            status = ValidateStatus.PASSWORD_NOT_EQUAL;
        }
        else
        {
            status = ValidateStatus.SUCCESS;
        }
        return status;
    }

    public static ValidateStatus IsUserInfoValidate(String phoneNumber, String password, String confirmedPassword, String inviteCode)
    {
        ValidateStatus status;
        // The invite code is checked only after the base checks pass, so an earlier error is
        // returned unchanged.
        status = ValidatorUtil.IsUserInfoValidate(phoneNumber, password, confirmedPassword);
        if(status == ValidateStatus.SUCCESS)
        {
            // The invite code is optional here: null or empty passes; otherwise it must be exactly
            // six ASCII letters or digits, so "ab12CD" passes and "ab12C" or "ab12C!" gives
            // INVITE_CODE_ERROR.
            if(inviteCode == null || inviteCode.equals(""))
            {
                status = ValidateStatus.SUCCESS;
            }
            else
            {
                Pattern patternInvite = Pattern.compile("^[0-9A-Za-z]{6}$");
                Matcher matcherInvite = patternInvite.matcher(inviteCode);
                if(matcherInvite.matches())
                {
                    status = ValidateStatus.SUCCESS;
                }
                else
                {
                    status = ValidateStatus.INVITE_CODE_ERROR;
                }
            }

        }
        return status;
    }

    public static ValidateStatus IsInviteCodeValidate(String inviteCode)
    {
        // matches() needs the whole string to fit the anchored six-character pattern, so empty or
        // longer input fails; the code must be non-null text.
        Pattern patternInvite = Pattern.compile("^[0-9A-Za-z]{6}$");
        Matcher matcherInvite = patternInvite.matcher(inviteCode);
        if (matcherInvite.matches())
        {
            return ValidateStatus.SUCCESS;
        }
        else
        {
            return ValidateStatus.INVITE_CODE_ERROR;
        }
    }

    public static ValidateStatus IsInviteClassValidate(String classCode)
    {
        // Exactly eight ASCII digits, with no sign or spaces; leading zeros are allowed, as in
        // 00000001.
        Pattern patternClass = Pattern.compile("^[0-9]{8}$");
        Matcher matcherClass = patternClass.matcher(classCode);
        if (matcherClass.matches())
        {
            return ValidateStatus.SUCCESS;
        }
        else
        {
            return ValidateStatus.CLASS_CODE_ERROR;
        }
    }

}
