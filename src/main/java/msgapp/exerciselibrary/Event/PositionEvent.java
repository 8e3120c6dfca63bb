/*
 * Describes a page switch: either a current page with a page count, or a number string; which
 * fields hold values depends on the constructor used.
 */
package msgapp.exerciselibrary.Event;

/**
 * 用于切换当前ViewPage
 */
public class PositionEvent {
  private int currentPage;
  private int sizePage;
  private String number;

  public PositionEvent(int currentPage, int sizePage) {
    this.currentPage = currentPage;
    this.sizePage = sizePage;
  }public PositionEvent(String number) {
     this.number = number;
   }

  public PositionEvent() {
  }

  public int getCurrentPage() {
    return currentPage;
  }

  /**
   * Returns this so calls can chain, e.g. new PositionEvent().setCurrentPage(2).setSizePage(10).
   */
  public PositionEvent setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
    return this;
  }

  public int getSizePage() {
    return sizePage;
  }

  public PositionEvent setSizePage(int sizePage) {
    this.sizePage = sizePage;
    return this;
  }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
