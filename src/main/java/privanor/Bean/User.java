/*
 * Carries a user account: login credentials, third-party login ids, contact and profile data,
 * login statistics and audit fields. Fields marked transient (salt, delete flag, sort code,
 * creator and modifier data) are skipped by Java serialization, so a deserialized copy holds null
 * there. A few getters derive values: getRealname and getPhotoUrl substitute defaults, isVisitor
 * tests the user type against a fixed string, and getInviteCode takes a prefix of usercode.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {
    /**
     * Defaults to false until set.
     */
    private boolean firstlogin;//是否是用户第一次登陆
    private String usercode;//老师的云校码(学生无)

    //登陆相关
    private String username;         //登陆帐号
    private String password;         //登陆密码
    private String photo;            //用户头像地址(缺省状态)


    //第三方登陆
    private String qq_openid;        //qq的openid
    private String wx_openid;        //wx的openid


    //基本信息
    private int id;            //唯一标号
    private String email;            //邮箱
    private String phone;            //手机号
    private String realname;          //真实姓名

    //基础信息
    private Integer state;            //用户状态
    private Long registertime;    //注册时间
    private Long lastlogintime;   //最后一次登录时间
    private Long logintime;            //登入日期
    private String lastloginip;        //最后一次登录的IP地址
    private Integer loginnum;          //登录次数
    private String usertype;         //用户类型
    private String remark;            //备注
    private Long createtime;     //创建时间
    //邀请
    private int invitenum;//受邀请数


    //隐藏屏蔽的
    private transient Integer salt;            //加密盐值
    private transient Integer ifdelete;          //是否删除
    private transient Integer sortcode;          //排序号

    //数据库域屏蔽
    private transient String createuser;        //创建用户
    private transient Integer createuserid;       //创建用户ID
    private transient Long altertime;    //修改时间
    private transient String altertimeuser;       //修改用户名
    private transient Integer alteruserid;      //修改用户id


    /**
     * Leaves every object field null, id and invitenum 0, and firstlogin false.
     */
    public User() {

    }

    //构造函数
    public User(String username, String email, String phone, String password, Integer salt,
                String usertype, String realname, Integer state, Long registertime, Long lastlogintime,
                String lastloginip, Integer sortcode, Integer ifdelete, String remark,
                Long createtime, String createuser, Integer createuserid, Long altertime,
                String altertimeuser, Integer alteruserid, Integer loginnum,
                Long logintime) {
        // Assigns each parameter to its field. id, photo, both openids, usercode, firstlogin and
        // invitenum are not parameters and keep their defaults.
        super();
        this.username = username;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.salt = salt;
        this.usertype = usertype;
        this.realname = realname;
        this.state = state;
        this.registertime = registertime;
        this.lastlogintime = lastlogintime;
        this.lastloginip = lastloginip;
        this.sortcode = sortcode;
        this.ifdelete = ifdelete;
        this.remark = remark;
        this.createtime = createtime;
        this.createuser = createuser;
        this.createuserid = createuserid;
        this.altertime = altertime;
        this.altertimeuser = altertimeuser;
        this.alteruserid = alteruserid;
        this.loginnum = loginnum;
        this.logintime = logintime;
    }


    public Long getAltertime() {
        return altertime;
    }

    public void setAltertime(Long altertime) {
        this.altertime = altertime;
    }

    public String getAltertimeuser() {
        return altertimeuser;
    }

    public void setAltertimeuser(String altertimeuser) {
        this.altertimeuser = altertimeuser;
    }

    public Integer getAlteruserid() {
        return alteruserid;
    }

    public void setAlteruserid(Integer alteruserid) {
        this.alteruserid = alteruserid;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public Integer getCreateuserid() {
        return createuserid;
    }

    public void setCreateuserid(Integer createuserid) {
        this.createuserid = createuserid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    /**
     * The argument is unboxed into the int field, so it must be non-null.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIfdelete() {
        return ifdelete;
    }

    public void setIfdelete(Integer ifdelete) {
        this.ifdelete = ifdelete;
    }

    public String getLastloginip() {
        return lastloginip;
    }

    public void setLastloginip(String lastloginip) {
        this.lastloginip = lastloginip;
    }

    public Long getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(Long lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public Integer getLoginnum() {
        return loginnum;
    }

    public void setLoginnum(Integer loginnum) {
        this.loginnum = loginnum;
    }

    public Long getLogintime() {
        return logintime;
    }

    public void setLogintime(Long logintime) {
        this.logintime = logintime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealname() {
        // Falls back to a fixed placeholder name when realname is null; the field itself stays
        // null.
        return realname == null ? "用户名" : realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public Long getRegistertime() {
        return registertime;
    }

    public void setRegistertime(Long registertime) {
        this.registertime = registertime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSalt() {
        return salt;
    }

    public void setSalt(Integer salt) {
        this.salt = salt;
    }

    public Integer getSortcode() {
        return sortcode;
    }

    public void setSortcode(Integer sortcode) {
        this.sortcode = sortcode;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getPhotoUrl() {
        return photo == null ? "" : photo.startsWith("http://") || photo.startsWith("https://") ? photo : "http://v.example/" + photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public boolean isVisitor(){
        // True only when usertype matches the fixed string exactly, case included; usertype must
        // be set before calling.
        return usertype.equals("schooluser_visitor");
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public boolean isFirstlogin() {
        return firstlogin;
    }

    public void setFirstlogin(boolean firstlogin) {
        this.firstlogin = firstlogin;
    }

    public int getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }

    //取用户码前6位作为邀请码
    public String getInviteCode() {
        // For a usercode of "ABCDEF123" this gives "ABCDEF"; usercode must have at least six
        // characters, and a null usercode gives null.
        return usercode != null ? usercode.substring(0, 6) : null;
    }
}
