/*
 * Serializable credit level: level number, level name and icon address; the number and name can be
 * set, the icon can only be read.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：等级(积分等级)
 */
public class Credit implements Serializable {
    private int num;          //等级数
    private String content;   //等级名称
    private String photo;     //等级图标地址

    public Credit() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }
}
