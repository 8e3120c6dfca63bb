/*
 * Serializable essay topic with a read-only title and writing requirement; id has no getter.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：作文题目
 */
public class Essay implements Serializable {
    private Integer id;
    private String title;
    private String requirement;  //写作要求

    public String getTitle() {
        return title;
    }

    public String getRequirement() {
        return requirement;
    }
}
