/*
 * Serializable label with a read-only type (1 positive, 2 negative) and name.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：标签 (type 1 好评 2 差评)
 */
public class Label implements Serializable {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
