/*
 * An event for class-group actions, keyed by one of the int codes above. It carries either a
 * Classgrounp entity or a String of student ids, plus the UI handler inherited from IEvent. Which
 * field is filled depends on the constructor used, so receivers must read the one that matches the
 * code.
 */
package privanor.Event;

import privanor.Bean.Classgrounp;
import privanor.Interface.IUIhandler;

public class ClassEvent extends IEvent {
  //增加班群
  public static final int ADD_CLASS = 1;
  //删除班群
  public static final int DEL_CLASS = 2;
  //修改班群
  public static final int UPDATE_CLASS = 3;
  //加入班群
  public static final int JOIN_CLASS = 4;
  //初始化班群学生评星信息
  public static final int INIT_CLASS_STUDENT_POINT_RANK = 5;
  //获取学生评星排名信息
  public static final int GET_STUDENT_POINT_RANK_INFO = 6;
  //关闭班群
  public static final int CLOSE_CLASS = 7;
  //打开班群
  public static final int OPEN_CLASS = 8;
  //踢出学生
  public static final int REMOVE_STU = 9;
  //查找班群
  public static final int FIND_CLASS = 10;
  //班群解散
  public static final int REMOVE_CLASS = 11;
 //班群实体类
  private Classgrounp classgrounp;

  /**
   * Set only by the second constructor. It is kept as one raw String and is not split or checked
   * here.
   */
  private String studentIds;

  /**
   * Accepts any of the codes above. studentIds stays null.
   */
  public ClassEvent(int type, Classgrounp classgrounp, IUIhandler iuIhandler) {
    this.type = type;
   this.classgrounp=classgrounp;
    this.iuIhandler = iuIhandler;
  }

  /**
   * Despite the parameter name, any int is stored as type. classgrounp stays null in this form.
   */
  public ClassEvent(int remove_STU, IUIhandler iuIhandler, String studentIds) {
    this.type = remove_STU;
    this.iuIhandler = iuIhandler;
    this.studentIds = studentIds;
  }

  public Classgrounp getClassgrounp() {
    return classgrounp;
  }

  public void setClassgrounp(Classgrounp classgrounp) {
    this.classgrounp = classgrounp;
  }


  public String getStudentIds() {
    return studentIds;
  }


}
