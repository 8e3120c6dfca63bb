/*
 * Groups public static final int and String constants: response status codes, alignment positions,
 * dialog and achievement modes, rank keys, counter labels, size limits and request codes, with no
 * behavior of its own.
 */
package privanor.Util;

public class FinalData {


    /**
     * 关于常量
     */
    //响应成功
    public static final int RESPONSE_SUCCESS = 1;
    //请求出现异常
    public static final int RESPONSE_EXCEPTION = 2;
    //请求失败
    public static final int RESPONSE_FAIL = 3;

    /**
     * Groups reuse the same small numbers: RESPONSE_SUCCESS, CENTER, TODAY_DAKA_DIALOG_UNCOMP,
     * TODAY_ACHIEVE, COUNTRY and ADD_NEW are all 1, so a value alone does not show which group it
     * came from.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int TODAY_DAKA_DIALOG_UNCOMP = 1;
    public static final int TODAY_DAKA_DIALOG_COMP = 2;

    public static final int TODAY_ACHIEVE = 1;
    public static final int ALL_ACHIEVE = 2;

    public static final int COUNTRY = 1;
    public static final int SCHOOL = 2;
    public static final int XIU = 20;
    /**
     * The rank keys are Strings, so compare them with equals rather than ==.
     */
    public static final String PARTY_RANK_WEEK = "week";
    public static final String PARTY_RANK_ALL = "all";
    public static final String PARTY_RANK_PARTY = "party";
    public static final long REFRESH_TIME = 1000;//1s循环


    /**
     * Literal label text; editing one changes the wording at every use of the constant.
     */
    public static final String POETRY_NUM = "读诗数";
    public static final String DUB_NUM = "配音数";
    public static final String PASS_DAY_NUM = "闯关数";
    public static final String LISTENER_NUM = "听书数";
    public static final String ESSAY_NUM = "作文数";
    public static final int HISTORY = 2;
    public static final int HISTORY_CHANGE = 4;
    public static final int SUBJECT_MAX = 40;
    public static final String CACHE_BEHAVIOR = "cache_behavior";
    public static final int PARTY_TIME=1028;
    public static final int PARTY_CONTACT=1029;
    public static final int ADD_NEW=1;
    public static final int READ_FEEL=400;
    public static final int SCANNER=3;
    public static final int CONTENT_MAX=200;
}
