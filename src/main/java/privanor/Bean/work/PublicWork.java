/*
 * Declares three private String fields with no constructor or accessors, so each stays null.
 */
package privanor.Bean.work;

public class PublicWork {
   private String bookname;
  private String bookversion;
  private String url;

}
