/*
 * A selectable answer option with a label, content, state byte, owning question id and a selection
 * flag; getResUrl derives a resource address from the content when it names a file under one fixed
 * folder prefix.
 */
package msgapp.exerciselibrary.Bean;

import java.io.Serializable;

import privanor.Util.data.SHA1Util;

/**
 * 答案选项
 */
public class Option implements Serializable {
    protected int id;
  protected String indicator;
    protected String content;
    protected Byte state;
    protected int question;
    protected boolean select;

    public Option(String indicator, String content, Byte state) {
        this.indicator = indicator;
        this.content = content;
        this.state = state;
    }

    public Option(){

    }

  public String getContent() {
    return content;
  }
  /**
   * Only content starting with the fixed prefix yields an address: the last slash-separated
   * segment is hashed with SHA-1, given the type as extension, and appended to the fixed resource
   * base; e.g. content "prefix/a/clip" with type "mp3" gives the base plus sha1("clip") + ".mp3".
   * Null content, or any other start, returns null.
   */
  public String getResUrl(String type){
        String s;
    if (content != null){
      if (content.startsWith("\u88e4\u515c\u4f5c\u6587/")) {
        String[] temp = content.split("/");
        String filename = SHA1Util.sha1ValueOf(temp[temp.length -1]) + "." + type;
        s = "http://v.resource.example/resource/" + filename;
      } else {
        s = null;
      }
    } else {
        s = null;
      }
      return s;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getIndicator() {
    return indicator;
  }

  public void setIndicator(String indicator) {
    this.indicator = indicator;
  }

  public int getQuestion() {
    return question;
  }

  public void setQuestion(int question) {
    this.question = question;
  }

  public Byte getState() {
    return state;
  }

  public void setState(Byte state) {
    this.state = state;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
