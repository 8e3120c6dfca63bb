/*
 * A login or logout request sent with a UI callback, its kind held in the inherited type field.
 * The short constructor leaves openid, unionid, realname, photo and socialType null. The long
 * constructor fills them, and user is attached separately through setUser.
 */
package privanor.Event;

import privanor.Bean.User;
import privanor.Interface.IUIhandler;

public class LoginEvent extends IEvent {
  //0帐号登录 1退出登录 2QQ登录 3微信登录 5游客登录

  private User user;          //帐号登录的用户名和密码
  private String openid;      //第三方登录
  private String unionid;
  private String realname;
  private String photo;
  private String socialType;  //SocialLoginLayout的类型

  public LoginEvent(int type, IUIhandler iuIhandler) {
    this.type = type;
    this.iuIhandler = iuIhandler;
  }

  /**
   * type and iuIhandler are inherited fields, assigned here as in the short constructor.
   */
  public LoginEvent(int type, String openid, String unionid, String realname, String photo,
                    String socialType, IUIhandler iuIhandler) {
    this.type = type;
    this.openid = openid;
    this.unionid = unionid;
    this.realname = realname;
    this.photo = photo;
    this.socialType = socialType;
    this.iuIhandler = iuIhandler;
  }

  public User getUser() {
    return user;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public String getOpenid() {
    return openid;
  }

  public String getUnionid() {
    return unionid;
  }

  public String getRealname() {
    return realname;
  }

  public String getPhoto() {
    return photo;
  }
}
