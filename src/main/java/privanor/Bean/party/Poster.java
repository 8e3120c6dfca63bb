/*
 * A serializable pair of large and small image URLs for one poster template, read-only in this
 * class.
 */
package privanor.Bean.party;

import java.io.Serializable;

/**
 * 功能：活动海报模板
 */
public class Poster implements Serializable {
    private String bigUrl;
    private String smallUrl;

    public String getBigUrl() {
        return bigUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }
}
