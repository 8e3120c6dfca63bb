/*
 * A profile-change request sent with a UI callback, whose inherited type says which change is
 * wanted. The constructor sets only the type and the handler. Callers fill the fields that change
 * needs through setters, and the rest stay null.
 */
package privanor.Event;

import privanor.Interface.IUIhandler;

public class UserEvent extends IEvent {
  //1真实姓名 2性别 3学校 4绑定QQ 5修改密码 6绑定微信 7昵称 8手机号

  private String userName;   //要改成的真实姓名
  private String nickname;
  private String phone;
  private String sex;
  private String school;
  /**
   * Separate openid fields for the two social bindings; each stays null unless its own setter is
   * called.
   */
  private String qq_openid;
  private String wx_openid;
  private String oldpassword;
  private String newpassword;

  public UserEvent(int type, IUIhandler iuIhandler) {
    this.type = type;
    this.iuIhandler = iuIhandler;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * 修改真实姓名时填的就是userName
   */
  public String getRealname() {
    // Reads the same userName field as getUserName, so whatever setUserName stored is returned
    // here; there is no separate realname field.
    return userName;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getSex() {
    return sex;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public String getSchool() {
    return school;
  }

  public void setSchool(String school) {
    this.school = school;
  }

  public String getQq_openid() {
    return qq_openid;
  }

  public void setQq_openid(String qq_openid) {
    this.qq_openid = qq_openid;
  }

  public String getWx_openid() {
    return wx_openid;
  }

  public void setWx_openid(String wx_openid) {
    this.wx_openid = wx_openid;
  }

  public String getOldpassword() {
    return oldpassword;
  }

  public void setOldpassword(String oldpassword) {
    this.oldpassword = oldpassword;
  }

  public String getNewpassword() {
    return newpassword;
  }

  public void setNewpassword(String newpassword) {
    this.newpassword = newpassword;
  }
}
