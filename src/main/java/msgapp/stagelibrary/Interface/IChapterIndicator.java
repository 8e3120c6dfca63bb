/*
 * Contract for a view that shows or hides a chapter indicator and sets the chapter name it
 * displays.
 */
package msgapp.stagelibrary.Interface;

public interface IChapterIndicator {

    void show();

    void miss();

    void setChapterName(String name);

}
