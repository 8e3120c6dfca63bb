/*
 * Serializable read-only record of an app release: version code, compatibility flag, version name,
 * change notes, package size in bytes, creation time, app type and package address. The class has
 * no setters or constructor arguments, so these methods never change its values.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：应用版本
 */
public class AppVersion implements Serializable {
    private int code;             //版本号 如3200
    /**
     * 0 means the new version must be installed before the app can be used.
     */
    private int compatible;       //1兼容旧版 0不兼容(须更新)
    private String versionname;   //如v3.2.0
    private String content;       //更新内容
    private long size;            //安装包大小(字节)
    private String createtime;    //如"2017-03-01 12:00:00"
    private String apptype;       //teacher 或 student
    private String url;           //安装包地址

    public int getCode() {
        return code;
    }

    public int getCompatible() {
        return compatible;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getContent() {
        return content;
    }

    public long getSize() {
        return size;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getApptype() {
        return apptype;
    }

    public String getUrl() {
        return url;
    }
}
