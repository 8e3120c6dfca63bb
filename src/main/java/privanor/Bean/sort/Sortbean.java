/*
 * Wraps one SortType so that a list item can carry the chosen sort option.
 */
package privanor.Bean.sort;

/**
 * 功能：排序项
 */
public class Sortbean {
    private SortType sortType;

    public Sortbean(SortType sortType) {
        this.sortType = sortType;
    }

    public SortType getSortType() {
        return sortType;
    }
}
