/*
 * An event for registration. It carries a User plus, depending on the constructor, an invite code,
 * a Student or a teacher record. The static type of the second argument picks the overload: a
 * String third argument gives the invite-code form, a Schooluser second argument the teacher form,
 * and a Student second argument the student form. Fields a constructor does not set stay null
 * until their setters are called.
 */
package privanor.Event;

import privanor.Bean.Schooluser;
import privanor.Bean.Student;
import privanor.Bean.User;
import privanor.Interface.IUIhandler;

public class RegisterEvent extends IEvent {


  private User user;          //用户

  private String inviteCode; //邀请码

  private Student student;   //学生实体

  private Schooluser teacher;//老师

  /**
   * Leaves every field null, the UI handler included, so all values must come from setters.
   */
  public RegisterEvent() {

  }

  public RegisterEvent(IUIhandler iuIhandler, User user) {
    this.iuIhandler = iuIhandler;
    this.user = user;
  }

  public RegisterEvent(IUIhandler registerUIHandler, User user, String inviteCode) {
    this.iuIhandler=registerUIHandler;
    this.user=user;
    this.inviteCode=inviteCode;
  }

  /**
   * Takes the teacher before the user, while the invite-code form takes the user first.
   */
  public RegisterEvent(IUIhandler registerUIHandler, Schooluser teacher, User user) {
    this.iuIhandler=registerUIHandler;
    this.teacher=teacher;
    this.user=user;
  }

  /**
   * Like the teacher form, but it stores a Student instead; teacher and inviteCode stay null.
   */
  public RegisterEvent(IUIhandler registerUIHandler, Student student, User user) {
    this.student=student;
    this.iuIhandler=registerUIHandler;
    this.user=user;
  }
  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public Student getStudent() {
    return student;
  }

  public void setStudent(Student student) {
    this.student = student;
  }

  public Schooluser getTeacher() {
    return teacher;
  }

  public void setTeacher(Schooluser teacher) {
    this.teacher = teacher;
  }

  public String getInviteCode() {
    return inviteCode;
  }

  public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
  }
}
