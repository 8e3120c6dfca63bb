/*
 * Enumerates user behavior kinds, each with a Chinese display label plus state and show values.
 * Which constructor a constant calls decides those values. The name-only constructor sets state to
 * 1. The (name, boolean) constructor copies the flag into show and leaves state at 0. The (name,
 * int) constructor stores the int as state.
 */
package privanor.Event;

/**
 * 用户行为事件
 */

public enum BehaviorEvent {
  /**
   * 行为动作
   */
  LOGIN("登录"),
  REGISTER("注册"),
  ANSWER_RIGHT("答题"),
  /**
   * Shares its label with ANSWER_RIGHT, so only state tells them apart: 0 here and 1 there.
   */
  ANSWER_WRONG("答题", 0),
  SCORE("积分"),
  SUBMIT_DUB("配音"),
  SUBMIT_WORK("提交作业"),
  JOIN_CLASS("加入班群"),
  SHARE_REGISTER("邀请注册"),
  BIND_QQ("绑定QQ"),
  BIND_WEIXIN("绑定微信"),
  UPLOAD_PHOTO("上传头像"),
  COMMENT_DUB("评论配音"),
  /**
   * This and every other constant given true gets show = true but keeps state 0, because that
   * constructor does not assign state.
   */
  WORKSIGN("作业打卡",true),
  DAYSIGN("每日签到",true),
  DUB_DAKA("配音打卡",true),
  WORK_REPORT_SHARE("作业报告分享",true),
  ARTICLE_SHARE("作文分享",true),
  RANK_SHARE("排名分享",true),
  SIGNIN_SHARE("签到分享",true),
  DUB_SHARE("配音分享",true),
  WORK_DAKA_SHARE("作业打卡分享",true),
  SUBMIT_ESSAY("提交作文"),
  AUDIOBOOK_SHARE("音频书籍分享",true),
  AUDIOCHANNEL_SHARE("音频频道分享",true),
  READ_MARK("阅读活动_书签",true),
  READ_XIU("阅读活动_秀一秀",true),
  READ_FEEL("阅读活动_读后感",true),
  READ_DAKA("阅读活动_打卡",true),
  LISTENER_ONE_MIN("听书一分钟"),
  BIND_PHONE("绑定手机"),
  LISTENEBOOK_15("听书分钟"),
  DUBDIALOG("配音台词");

  /**
   * Public and mutable, and no constructor assigns it, so it reads 0 until some caller writes it.
   */
  public int num;
  private String name;
  private int state;
  private int score;
  private boolean isRecord;
  private boolean show=false; //是否显示

  public String getName() {
    return name;
  }

  /**
   * Each enum constant is a single shared instance, so a rename here changes the label for every
   * user of that constant in the process.
   */
  public void setName(String name) {
    this.name = name;
  }

  BehaviorEvent(String name) {
    this.name=name;
    this.state=1;
  }

  /**
   * The flag is stored in show, not in the isRecord field, which stays false.
   */
  BehaviorEvent(String name, boolean isRecord) {
    this.name = name;
    this.show=isRecord;
  }

  BehaviorEvent(String name, int stat){
    this.name=name;
    this.state=stat;
  }

  BehaviorEvent(String name, int score, int stat){
    this.name=name;
    this.score=score;
    this.state=stat;
  }

  public int getState() {
    return state;
  }

  /**
   * Like setName, this changes the shared constant for the whole process.
   */
  public void setState(int state) {
    this.state = state;
  }

  public boolean isShow() {
    return show;
  }
}
