/*
 * Serializable hotfix patch record taken from a push message: the version code it targets and the
 * patch file address.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：热修复补丁 (推送消息中的data)
 */
public class Patch implements Serializable {
    private int code;     //补丁对应的版本号
    private String url;   //补丁文件地址

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
