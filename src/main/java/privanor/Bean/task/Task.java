/*
 * A sample-data description of a task card. The constructor fills the display fields in one call,
 * while partytype, readbooknumm and signtype stay 0 until their setters run.
 */
package privanor.Bean.task;

/**
 * 功能：任务(示例数据用)
 */
public class Task {
    private String type;          //类型 如"活动"
    private String typename;      //类型名
    private String title;         //任务名
    private String slogan;        //口号
    private String time;          //打卡时间 如"11:20"
    private String signcontent;   //打卡内容 如"(书签 秀一秀 读后感 打卡)"
    private int signnum;          //已打卡天数
    private int daynum;           //任务天数
    private String classname;     //班级
    private int studentnum;       //参与人数
    /**
     * These three fields have no field comment and no getter in this class; their values come from
     * the setters below.
     */
    private int partytype;
    private int readbooknumm;
    private int signtype;

    /**
     * Parameters are assigned in declaration order; time and signcontent are stored as display
     * text and are not parsed.
     */
    public Task(String type, String typename, String title, String slogan, String time, String signcontent,
                int signnum, int daynum, String classname, int studentnum) {
        this.type = type;
        this.typename = typename;
        this.title = title;
        this.slogan = slogan;
        this.time = time;
        this.signcontent = signcontent;
        this.signnum = signnum;
        this.daynum = daynum;
        this.classname = classname;
        this.studentnum = studentnum;
    }

    public void setPartytype(int partytype) {
        this.partytype = partytype;
    }

    public void setReadbooknumm(int readbooknumm) {
        this.readbooknumm = readbooknumm;
    }

    public void setSigntype(int signtype) {
        this.signtype = signtype;
    }
}
