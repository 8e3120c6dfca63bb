/*
 * A question stem: numbered title, content, heading, order number, full-text path, text content
 * and line options, with getResUrl turning respath into a resource address.
 */
package msgapp.exerciselibrary.Bean;

import java.io.Serializable;

import privanor.Util.data.SHA1Util;

/**
 * 题目题干
 */
public class Stem implements Serializable {
  //题干前加序号
  protected String title;
  //标题
  protected String content;
  protected String heading;
  //排列顺序
  protected int panenum;
  //全文地址
  protected String respath;

  protected String textcontent;

  protected String lineoptions;

  public String getContent() {
    return content;
  }

    public void setContent(String content) {
    this.content = content;
  }
  public String getTitle() {
    return title;
  }

    public void setTitle(String title) {
    this.title = title;
    }
  public String getHeading() {
    return heading;
  }

  public void setHeading(String heading) {
    this.heading = heading;
  }

  public int getPanenum() {
    return panenum;
  }

  public void setPanenum(int panenum) {
    this.panenum = panenum;
  }


  public String getRespath() {
    return respath;
  }

  public void setRespath(String respath) {
    this.respath = respath;
  }

  public String getTextcontent() {
    return textcontent;
  }

  public void setTextcontent(String textcontent) {
    this.textcontent = textcontent;
  }

  public String getLineoptions() {
    return lineoptions;
  }

    public void setLineoptions(String lineoptions) {
    this.lineoptions = lineoptions;
  }
    /**
     * Unlike Option.getResUrl there is no prefix check, so any non-null respath maps to an
     * address. The segment after the last slash is SHA-1 hashed, the type is added as extension,
     * and the result is joined to the fixed resource base; e.g. "a/b/text" with type "txt" gives
     * the base plus sha1("text") + ".txt". A null respath returns null.
     */
    public String getResUrl(String type){
        String s;
      if (respath != null){
        String[] temp = respath.split("/");
        String filename = SHA1Util.sha1ValueOf(temp[temp.length -1]) + "." + type;
        s = "http://v.resource.example/resource/" + filename;
      } else {
        s = null;
      }
      return s;
  }
}
