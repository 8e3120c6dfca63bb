/*
 * An enum of sort options grouped by the screen they serve; each constant carries the label text
 * shown in a list.
 */
package privanor.Bean.sort;

/**
 * 功能：排序方式, name为列表中显示的文字
 */
public enum SortType {
    //学校
    STUDENT_NUM("学生人数"),
    STUDENT_NUM_DOWN("学生人数从多到少"),
    STUDENT_NUM_UP("学生人数从少到多"),
    CLASS_NUM("班级数量"),
    CLASS_MY_TOP("我的班级置顶"),
    TEACHER_NAME("老师姓名"),
    GRADE_UP("年级从低到高"),
    GRADE_DOWN("年级从高到低"),
    STUDENT_ACCOUNT("积分"),
    CHUANGGUAN_DOWN("闯关数"),
    //作业统计
    EXE_RANK_POSITION("题目顺序"),
    CORRECT_RATE_DOWN("正确率从高到低"),
    CORRECT_RATE_UP("正确率从低到高"),
    //活动
    TASK_DAY_NUM("坚持天数"),
    TASK_READ_NUM("读书本数"),
    TASK_ACCOUNT("活动积分"),
    PARTY_IS_JOIN("打卡状态"),
    PARTY_INVITE_NUM("邀请人数"),
    PARTY_ZAN_NUM("获赞数"),
    PARTY_DAKA_NUM("打卡次数"),
    PARTY_ZONGHE("综合"),
    PARTY_TIME("时间"),
    PARTY_TIME_DOWN("时间从近到远"),
    PARTY_READ_COMPLETE("读完"),
    PARTY_IDENT("认证"),
    RECORD_CREATE_TIME("打卡时间"),
    RECORD_PROGRESS("完成进度"),
    READ_PARTY_BOOK_TIME_DOWN("读书时间");

    private String name;

    SortType(String name) {
        this.name = name;
    }

    /**
     * Returns the display label, not the constant identifier. Enum.name(), which cannot be
     * overridden, still returns "STUDENT_NUM" for that constant, while getName returns its label.
     */
    public String getName() {
        return name;
    }
}
