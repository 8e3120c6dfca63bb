/*
 * Collects the fixed Chinese messages shown to users, such as empty-list, download-state, ranking
 * and network-error texts, plus one helper that builds an error label from a method name.
 */
package privanor.Bean;

public class Speech {
    public static final String NO_AUDIOS = "播放列表空空如也 快去添加一本吧";
    public static final String NO_PLAY_AUDIO = "暂时还没有播放的音频哦";
    public static final String NO_DATA = "数据还没有准备好哦 请稍后";
    public static final String NOT_OPEN = "功能暂未开放 敬请期待";

    public static final String REFRESH_COMPLETE = "刷新完成啦...";

    public static final String DOWNLOADED = "已下载";
    public static final String DOWNLOADING = "下载中";
    public static final String PAUSE = "暂停中";
    public static final String UPLOAD_IMG_SUCCESS = "图片上传成功";
    public static final String RESPONSE_SUCCESS = "请求成功";
    public static final String HINT_DOWNLOADING = "音频正在下载，请先点击暂停";


    public static final String WRONG_DATA = "获取数据异常";
    public static final String WRONG_DATA_INIT = "数据初始化异常";
    public static final String NO_MORE = "没有更多的数据啦";
    /**
     * Both rank labels keep a leading and trailing space, which become part of the text wherever
     * it is placed.
     */
    public static final String ALL_RANK = " 总排行 ";
    public static final String WEEK_RANK = " 周排行 ";

    public static final String READ_DAY_NUM = "打卡天数";
    public static final String PARTY_RANK = "本期排行";


    public static final String SERVICE_RESPONSE_EXCEPTION = "服务器响应错误，请稍候重试...";
    public static final String PLEASE_CHECK_YOUR_NETWORK = "请检查您的网络...";


    /**
     * Appends 异常 to the given name, e.g. "load" gives "load异常"; a null name yields "null异常"
     * through Java string concatenation.
     */
    public static String methodCatchException(String methodName){
        return methodName + "异常";
    }
}
