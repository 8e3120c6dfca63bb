/*
 * Serializable like record for a dubbing that holds only an id and has no accessors.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：配音点赞
 */
public class DubPraise implements Serializable {
    private Integer id;
}
