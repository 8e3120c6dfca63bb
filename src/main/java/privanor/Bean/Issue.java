/*
 * Serializable wrong-question record that holds only an id and has no accessors.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：错题
 */
public class Issue implements Serializable {
    private Integer id;
}
