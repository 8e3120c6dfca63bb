/*
 * A serializable holder of a category id and name, with no accessors in this class.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：剧本分类
 */
public class ScriptCategory implements Serializable {
    private Integer id;
    private String name;
}
