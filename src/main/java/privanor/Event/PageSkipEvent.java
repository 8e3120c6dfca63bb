/*
 * A base class with no members whose nested static subclasses each carry the arguments for one
 * page jump or action. Fields are public and not final, and each constructor only assigns them.
 * Several events hold a Context, so whoever keeps one of these events alive also keeps that
 * Context reachable. These events extend PageSkipEvent, not IEvent, so they carry no type code, UI
 * handler or loading state.
 */
package privanor.Event;

import android.content.Context;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.Work;

/**
 * 页面跳转事件
 */
public class PageSkipEvent {
  /**
   * 跳转作业答题界面
   */
  public static class WorkAnswerActivityEvent extends PageSkipEvent{
    public Context context;
    public StudentWorkDay studentWorkDay;//封装数据类 留传参用
    /**
     * Stored as given; its meaning is left to whoever handles the event.
     */
    public String key;
    public Student student;

    /**
     * Takes the record first and the Context second, unlike StudentWorkAnswerActivityEvent, which
     * starts with the Context.
     */
    public WorkAnswerActivityEvent(StudentWorkDay studentWorkDay, Context context, String key, Student student) {
      this.studentWorkDay = studentWorkDay;
      this.context = context;
      this.key = key;
      this.student = student;
    }

  }

  /**
   * 跳转提交作业学生的信息界面
   */
  public static class StudentWorkAnswerActivityEvent extends PageSkipEvent{
    public Context context;
    public StudentWorkDay studentWorkDay;//封装数据类 留传参用
    public Student student;
    /**
     * Takes (context, studentWorkDay, student). The argument types differ, so the compiler rejects
     * a wrong order.
     */
    public StudentWorkAnswerActivityEvent(Context context, StudentWorkDay studentWorkDay,Student student) {
      this.context = context;
      this.studentWorkDay = studentWorkDay;
      this.student = student;
    }
  }
  /**
   * 跳转学生答题界面
   */
  public static class WorkDoingWorkActivity extends PageSkipEvent{
    public Context context;
    public StudentWorkDay studentWorkDay;//封装数据类 留传参用

    public WorkDoingWorkActivity(Context context, StudentWorkDay studentWorkDay) {
      this.context = context;
      this.studentWorkDay = studentWorkDay;
    }
  }
  /**
   * 跳转作文批改界面
   */
  public static class WorkCheckEssayActivity extends PageSkipEvent{
    public Context context;
    /**
     * The three Strings share one type, and the constructor takes them as title, requirement,
     * image path. Passing them in the wrong order compiles without complaint.
     */
    public String essayTitle, requirement, imgUrl; //作文标题,要求,图片路径
    public int workId, essayId; //作业id,作文id
    public int studentId; //学生id
    /**
     * workId, essayId and studentId are all ints passed in a row, so mixing them up also compiles.
     * For example, (ctx, t, r, u, 7, 3, 12) yields workId 7, essayId 3 and studentId 12.
     */
    public WorkCheckEssayActivity(Context context, String essayTitle, String requirement, String imgUrl, int workId, int essayId, int studentId) {
      this.context = context;
      this.essayTitle = essayTitle;
      this.requirement = requirement;
      this.imgUrl = imgUrl;
      this.workId = workId;
      this.essayId = essayId;
      this.studentId = studentId;
    }
  }
  /**
   * 跳转作业提醒学生批改界面
   */
  public static class WorkRemindDialog extends PageSkipEvent{
    public Context context;
    public StudentWorkDay studentWorkDay;//封装数据类 留传参用
    public Student student;
    public int workid;
    /**
     * Carries a workid of its own as well as the studentWorkDay record, and both are stored
     * unchanged.
     */
    public WorkRemindDialog(StudentWorkDay studentWorkDay, Student student, Context context,int workid) {
      this.studentWorkDay = studentWorkDay;
      this.student = student;
      this.context=context;
      this.workid=workid;
    }
  }

  /**
   * 删除作业事件
   */
  public static class DelWorkEvent extends PageSkipEvent{
    public Context context;
    public Work work;//封装数据类 留传参用
    /**
     * Holds the Work object itself, not an id, so handlers read whatever state it has when they
     * run.
     */
    public DelWorkEvent(Context context, Work work) {
      this.context = context;
      this.work = work;
    }
  }

  /**
   * 班群学生学生信息界面
   */
  public static class ClassStudentInfoActivityEvent extends PageSkipEvent{
    public Context context;
    public Student student;//封装数据类 留传参用
    public Classgrounp classgrounp;//封装数据类 留传参用
    /**
     * Takes the group before the student, while the fields are declared in the other order.
     */
    public ClassStudentInfoActivityEvent(Context context, Classgrounp classgrounp, Student student) {
      this.classgrounp = classgrounp;
      this.context = context;
      this.student = student;
    }
  }
}
