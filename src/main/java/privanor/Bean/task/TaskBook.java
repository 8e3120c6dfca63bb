/*
 * A sample-data book description filled field by field through setters. pagenum is the one field
 * with a getter, so it is the only value another class can read back through these methods.
 */
package privanor.Bean.task;

/**
 * 功能：任务中的书(示例数据用)
 */
public class TaskBook {
    private String author;
    private String bookcoverurl;
    private String bookname;
    private String isbn;
    /**
     * The page count as an int; it defaults to 0 when never set.
     */
    private int pagenum;
    private String publisher;
    private String publishtime;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookcoverurl(String bookcoverurl) {
        this.bookcoverurl = bookcoverurl;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }
}
