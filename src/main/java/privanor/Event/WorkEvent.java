/*
 * An event for homework actions, selected by an int type code. It can carry work, day and student
 * ids, time spent, an accuracy score, a Work object, selected days, an untyped data payload and an
 * optional publish time. Constructors differ in arity and argument order, and each fills only some
 * of these fields, so a receiver must read the fields that match the code. Calling setPubTime also
 * marks the event as delayed.
 */
package privanor.Event;

import java.util.ArrayList;

import privanor.Bean.Res;
import privanor.Bean.Work;
import privanor.Interface.IUIhandler;

public class WorkEvent extends IEvent {
  //增加作业
  public static int ADD_WORK = 1;
  //删除作业
  public static int DEL_WORK = 2;
  //初始化某节作业排名
  public static int INIT_WORK_ANSWER_RANK_DATA = 3;

  /**
   * These codes are static but not final, so any code can change them. They are not compile-time
   * constants either, so they cannot serve as switch case labels. Codes 4–6 are not defined.
   */
  public static int SUBMIT_WORK = 7;       // 作业提交
  //布置作业作业详情
  public static int ISSUE_DETAIL = 8;     //布置作业作业详情
  public static int WORK_REMIND = 9;     //催作业
  public static int ACTIVE_WORK=10;//主动布置作业
  public static int CORRECT_WORK=11;//作文批改

  private int dayId;
  /**
   * Set only through setPubTime, which also sets delay; it reads 0 until then.
   */
  private long pubTime; //布置作业发布时间
  /**
   * Starts false and becomes true on any setPubTime call, even with 0. Nothing here resets it to
   * false.
   */
  private boolean delay; //延迟发布作业标识
  private int studentId;
  private int workId;
  /**
   * A long with no unit check; it is stored exactly as passed.
   */
  private long workSpentTime;
  private int accuracy;
  private Work work;
  private Object data;
  /**
   * The constructor stores the caller's list reference, so later changes the caller makes to that
   * list show up here.
   */
  private ArrayList<Res> selectDays;

  public WorkEvent(int type, ArrayList<Res> sList, IUIhandler workUIhandler) {
    this.type = type;
    this.iuIhandler = workUIhandler;
    this.selectDays=sList;
  }

  public WorkEvent(int type, IUIhandler workUIhandler) {
    this.type = type;
    this.iuIhandler = workUIhandler;
  }

  /**
   * Puts the type first, followed by workId, dayId and studentId. For example, (DEL_WORK, 12, 3,
   * 45) gives type 2, workId 12, dayId 3 and studentId 45.
   */
  public WorkEvent(int del_WORK, int workid, int dayid, int stuid) {
    this.type = del_WORK;
    this.workId = workid;
    this.dayId = dayid;
    this.studentId = stuid;
  }

  public WorkEvent(int type, IUIhandler workUIhandler, int workid) {
    this.type = type;
    this.iuIhandler = workUIhandler;
    this.workId = workid;
  }

  /**
   * Keeps time spent and accuracy as given; no range check is made.
   */
  public WorkEvent(int type, IUIhandler workUIhandler, int workid, int dayid, long workSpentTime, int accuracy) {
    this.iuIhandler = workUIhandler;
    this.type = type;
    this.workId = workid;
    this.workSpentTime = workSpentTime;
    this.dayId = dayid;//DAY ID
    this.accuracy = accuracy;
  }

  public WorkEvent(int type, IUIhandler workUIhandler, int workid, int dayid) {//作业发送详情
    this.iuIhandler = workUIhandler;
    this.type = type;
    this.workId = workid;
    this.dayId = dayid;
  }

  /**
   * Takes the same ints as the four-int form but with the type fourth and the handler last. The
   * extra handler argument is what tells the two apart, so the order of the ints must match the
   * form being called.
   */
  public WorkEvent(int workid, int daid, int studentid, int remindWork, IUIhandler workUIhandler) {
    this.workId = workid;
    this.dayId = daid;//DAY ID
    this.studentId = studentid;
    this.type = remindWork;
    this.iuIhandler = workUIhandler;
  }
  /**
   * Stores the Work that getWork later returns; no constructor sets it.
   */
  public void setDelInfo(Work work) {
    this.work = work;
  }


  public boolean isDelay() {
    return delay;
  }

  public Work getWork() {
    return work;
  }

  public int getWorkId() {
    return workId;
  }

  public long getWorkSpentTime() {
    return workSpentTime;
  }

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public int getDayId() {
    return dayId;
  }

  public void setDayId(int dayId) {
    this.dayId = dayId;
  }

  public int getStudentId() {
    return studentId;
  }

  public void setStudentId(int studentId) {
    this.studentId = studentId;
  }

  public long getPubTime() {
    return pubTime;
  }

  /**
   * Flips delay to true as a side effect, so set a publish time only for delayed work.
   */
  public void setPubTime(long pubTime) {
    this.pubTime = pubTime;
    this.delay = true;
  }

  public int getAccuracy() {
    return accuracy;
  }

  public void setAccuracy(int accuracy) {
    this.accuracy = accuracy;
  }

  public ArrayList<Res> getSelectDays() {
    return selectDays;
  }

  public void setSelectDays(ArrayList<Res> selectDays) {
    this.selectDays = selectDays;
  }
}
