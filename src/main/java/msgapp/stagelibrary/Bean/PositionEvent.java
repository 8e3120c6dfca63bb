/*
 * Carries a position together with one of the type codes PAGER, SEEK or PLAY. Both are set once in
 * the constructor and read through public fields.
 */
package msgapp.stagelibrary.Bean;

public class PositionEvent {
    public int position;
    public int type;
    public static final int PAGER = 1;
    public static final int SEEK = 2;
    public static final int PLAY = 3;
    public PositionEvent(int position,int type) {
        this.position = position;
        this.type = type;
    }
}
