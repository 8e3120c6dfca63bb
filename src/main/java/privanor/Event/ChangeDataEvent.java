/*
 * An event that announces that data of one kind has changed. It pairs an int code from the
 * constants above with an optional Object payload. Receivers must know which payload type goes
 * with which code, since info is untyped.
 */
package privanor.Event;

/**
 * 数据更改事件
 */
public class ChangeDataEvent extends IEvent {
   /**
    * 更改数据类型指令
    */
   //修改用户信息
   public static final int USER_DATA =1;
   //修改班群信息
   public static final int CLASS_DATA=2;
   //修改作业信息
   public static final int WORK_DATA=3;
   //修改科目信息
   public static final int SUBJECT_DATA=4;
   //修改作业科目和班群科目
   public static final int ALL_DATA=5;
   //班级学生
   public static final int CLASS_STUDENT_DATA=6;
   //学生作业信息
   public static final int WORK_STUDENT_ISSUE=7;
   //剧本数据
   public static final int SCRIPTS_DATA=8;
   //控制播放进度
   public static final int SEEKBAR_PROGRESS=9;

  /**
   * Untyped payload, so a receiver has to cast it to the type its code implies.
   */
  private Object info ; //封装信息以传值

  /**
   * Leaves info null; receivers of this form must not expect a payload.
   */
  public ChangeDataEvent(int type) {
    this.type=type;
  }

  public Object getInfo() {
    return info;
  }

  public void setInfo(Object info) {
    this.info = info;
  }

  /**
   * Same as the one-argument form but carries a payload; null is accepted and stored as is.
   */
  public ChangeDataEvent(int type, Object info) {
    this.type=type;
    this.info=info;
  }
}
