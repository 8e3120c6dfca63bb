/*
 * Pairs a ranked list with a separate self entry; the constructor and setters keep the given
 * references as they are, without copying.
 */
package privanor.Bean;

import java.util.ArrayList;

public class RankData<E> {

    private ArrayList<E> rank;
    private E self;

    public RankData(ArrayList<E> rank, E self) {
        this.rank = rank;
        this.self = self;
    }

    public ArrayList<E> getRank() {
        return rank;
    }

    public void setRank(ArrayList<E> rank) {
        this.rank = rank;
    }

    public E getSelf() {
        return self;
    }

    public void setSelf(E self) {
        this.self = self;
    }


}
