/*
 * An event that asks for data to be loaded. Its codes run 1–6 and 8–12, with 7 absent. Besides the
 * type, an event can carry an int id, an untyped parameter, a raw response String and an untyped
 * data result. Which values are filled depends on the constructor, and receivers cast parameter
 * and data to whatever their code implies.
 */
package privanor.Event;

import privanor.Interface.IUIhandler;

public class InitDataEvent extends IEvent {
  //加载初始化信息
  public static final int INIT_ALL_DATA=1;
  //加载初始化用户信息
  public static final int INIT_USER_DATA=2;
  //加载初始化班群信息
  public static final int INIT_CLASS_DATA=3;
  //加载初始化作业信息
  public static final int INIT_WORK_DATA=4;
  //加载初始化科目信息
  public static final int INIT_SUBJECT_DATA=5;
  //加载初始化班级学生信息
  public static final int INIT_CLASS_STUDENT_DATA=6;

  //初始化某条作业发布详细信息
  public static final int INIT_WORK_DAY_DATA=8;

  //初始化某条作业日期学生信息
  public static final int INIT_WORK_DAY_STUDENTS=9;

  //获取某个学生某天的作业
  public static final int INIT_STUDENT_WORK_DAY=10;

 //获取剧本数据
  public static final int INIT_SCRIPTS_DATA=11;

  //获取提交作业的学生信息
  public static final int INIT_SUBJECT_STUDENT=12;

  /**
   * Raw response text, filled only through setResponse and never parsed here.
   */
  private String response;
  private int id;
  private Object data;//封装数据类
  private Object parameter;//例如用户ID

  public Object getParameter() {
    return parameter;
  }

  public void setParameter(Object parameter) {
    this.parameter = parameter;
  }


  public String getResponse() {
    return response;
  }

  public void setResponse(String response) {
    this.response = response;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public InitDataEvent(int type) {
    this.type=type;
  }

  /**
   * Takes the type first and the id second.
   */
  public InitDataEvent(int type, int id) {
    this.type=type;
    this.id=id;
  }

  /**
   * Takes the id first and the type last. A call such as (5, handler, INIT_WORK_DAY_DATA) resolves
   * to this constructor and not the Object one, because Java prefers an exact int match to boxing.
   */
  public InitDataEvent(int id, IUIhandler iuIhandler, int type) {
    this.id=id;
    this.iuIhandler=iuIhandler;
    this.type=type;
  }

  /**
   * Reached when the first argument is a reference such as a String or an Integer. id then stays
   * 0.
   */
  public InitDataEvent(Object parameter, IUIhandler iuIhandler, int type) {
    this.parameter=parameter;
    this.iuIhandler=iuIhandler;
    this.type=type;
  }
}
