package com.syvaria.tasklibrary.util;

import java.net.URLEncoder;

import privanor.Bean.User;
import privanor.Bean.party.Party;

/**
 * Most methods here return paths that start with "/". getHistoryBookListUrl,
 * getReadPartyStudentAllBooks and the two share-link builders return absolute URLs that include
 * the host.
 */
public class TaskUrl {
    /**
     * 获取老师可以查看的阅读活动(包括教研组)
     * @param teacherid 老师id
     * @return 查询老师可以查看的活动URL:"/party/teacher/+[id]/partylist"
     */
    public static String getTeacherPartyListUrl(int teacherid) {
        // The path keeps a literal "+" before the id, matching the documented form. For example,
        // teacherid 12 gives "/party/teacher/+12/partylist".
        return "/party/teacher/" + "+" + teacherid + "/partylist";
    }

    /**
     * 发布阅读活动
     * 1、阅读活动(包括班级的活动和教研组的活动):  "/party/read/teacher/[id]"
     *
     * @param type 活动包括班级的活动和教研组的活动(参考partyType)
     * @param teacherid 老师id
     * @return /party/[type]/teacher/[id]
     */
    public static String getPublishTaskUrl(String type,int teacherid) {
        // type goes into the path unchanged. For example, "read" and 5 give
        // "/party/read/teacher/5".
        return "/party/" + type + "/teacher/" + teacherid;
    }
    /**
     *学生ID的班级的阅读任务
     * @param studentid 学生ID
     * @return
     */
    public static String getStudentPartyListUrl(int studentid){
        return "/party/student/"+studentid+"/partylist";
    }

    /**
     * 阅读活动详情界面
     * "/party/[partyid]"
     * @param partyid
     * @return
     */
    public static String getPartyDetail(int partyid) {
        return "/party/" + partyid;
    }
    /**
     * 学生阅读活动历史数据
     * "/party/"+partyid+"/student/"+studentid+"/day/"+day+"/record"
     * @param partyid
     * @param day yyyyMMdd
     * @return 单个日期的情况
     */
    public static String getPartyDateRecordDetail(int partyid, int studentid, String day) {
        // day is inserted as given and should already be yyyyMMdd. For example, partyid 3 and
        // studentid 7 give "/party/3/student/7/day/<day>/record".
        return "/party/" + partyid + "/student/" + studentid + "/day/" + day + "/record";
    }

    /**
     * 班级的活动排名
     *"/party/"+partyid+"/rank"
     *
     * @param partyid
     * @return
     */
    public static String getPartyRank(int partyid) {
        return "/party/" + partyid + "/rank";
    }

    /**
     * 班级的成员列表
     * @param partyid
     * @return "/party/"+partyid+"/students"
     */
    public static String getPartyStudentListUrl(int partyid){
        return "/party/"+partyid+"/students";
    }

    /**
     * 查询学生在阅读活动中的获得的勋章和打卡天数
     * "/party/"+partyid+"/student/"+studentid
     *
     * @param partyid
     * @param studentid
     * @return
     */
    public static String getPartyStudentUrl(int partyid, int studentid) {
        return "/party/" + partyid + "/student/" + studentid;
    }

    /**
     * 查询学生参与的某种类活动的总数
     * "/party/type/"+"tpye:pk/story/read2party"+"/student/"+studentid+"/count"
     * @return
     */
    public static String getPartyTypeStudentUrl(String type, int studentid) {
        // type is a category segment such as pk, story or read2party. It is not a party id.
        return "/party/type/" + type + "/student/" + studentid + "/count";
    }

    /**
     * 阅读活动的已经打卡的时间
     * "/party/"+partyid+"/days"
     *
     * @param partyid
     * @return
     */
    public static String getPartyDayListUrl(int partyid) {
        return "/party/" + partyid + "/days";
    }

    /**
     * 获取班级活动的每日记录的排名
     * "/party/"+partyid+"/day/"+day+"/records"
     *
     * @param partyid
     * @param day yyyyMMdd
     * @return
     */
    public static String getPartyDayRecordListUrl(int partyid, String day) {
        return "/party/" + partyid + "/day/" + day + "/records";
    }
    /**
     *学生加入任务
     * @param partyid
     * @param studentid
     * @return
     */
    public static String getStudentJoinPartyUrl(int partyid, int studentid) {
        return "/party/" + partyid + "/student/" + studentid + "/join";
    }
    /**
     * 打卡
     * "/party/"+partyid+"/student/"+studentid+"/record"
     *
     * @return
     */
    public static String getImprovePartyRecordUrl(int partyid, int studentid) {
        // The singular "/record" is the check-in endpoint. The plural "/records" at
        // getPartyStudentRecordListUrl lists past check-ins.
        return "/party/" + partyid + "/student/" + studentid + "/record";
    }

    /**
     * 打卡、签到记录
     * "/party/"+partyid+"/student/"+studentid+"/records"
     *
     * @param partyid
     * @param studentid
     * @return
     */
    public static String getPartyStudentRecordListUrl(int partyid, int studentid) {
        return "/party/" + partyid + "/student/" + studentid + "/records";
    }

    /**
     * 查询学生在所有阅读活动中的打开记录
     * "/party/"+partyid+"/student/"+studentid+"/allrecords"
     *
     * @param studentid 学生ID
     * @return
     */

    public static String getPartyStudentAllRecordListUrl(int partyid,int studentid) {
        return "/party/" + partyid+"/student/" + studentid + "/allrecords";
    }
    /**
     * 查询学生在阅读活动中正在读的书
     * "/readbook//student/"+studentid+"/party/"+partyid+"/nowbook"
     *
     * @param partyid
     * @param studentid
     * @return
     */
    public static String getPartyStudentBookUrl(int partyid, int studentid) {
        // The two strings join into an empty segment. For example, partyid 3 and studentid 7 give
        // "/readbook//student/7/party/3/nowbook", as in the documented form.
        return "/readbook/" + "/student/" + studentid + "/party/" + partyid + "/nowbook";
    }

    /**
     * postReadBook
     * "/readbook/"
     *
     * @param isbn
     * @return
     */
    public static String getPostReadBookUrl(String isbn) {
        // isbn is appended as-is, with no encoding.
        return "/readbook/" + isbn;
    }

    /**
     * 检查学生在阅读活动 中的打书记录
     * "/readbook/[bookid]/student/[studentid]/party/[partyid]/records"
     *
     * @param bookid
     * @param studentid
     * @param partyid
     * @return
     */
    public static String getPartyStudentBookRecordListUrl(int bookid, int studentid, int partyid) {
        return "/readbook/" + bookid + "/student/" + studentid + "/party/" + partyid + "/records";
    }

    /**
     * 查询某样里活动的学生排名(获取阅读活动的周排名和亲子打卡的月排名)
     *
     * @param partyid
     * @param rankType week 上周 month 上个月
     * @return
     */
    public static String getWeekAndPartyRankUrl(int partyid,String rankType) {
        // rankType is the last path segment: "week" for last week or "month" for last month.
        return "/rank/party/"+partyid+"/"+rankType;
    }

    /**
     * 获取老师创建活动的排名
     * @param partyid
     * @return
     */
    public static String getTeacherPartyRankUrl(int partyid){
        return "/rank/teacher/party/"+partyid;
    }

    /**
     * 查询学生在所有阅读活动阅读记录
     *
     * @param studentId 学生id
     * @return
     */
    public static String getReadPartyStudentRecordListUrl(int studentId) {
        // The "read" party type is fixed in the path, so only reading parties are queried.
        return "/party/type/read/student/" + studentId + "/records";
    }

    /**
     * 提醒活动待办通知(老师提醒学生)
     * /party/partyid/student/studentid/remind
     *
     * @param partyId
     * @param studentId
     * @return
     */
    public static String getRemidnTaskUrl(int partyId, int studentId) {
        return "/party/" + partyId + "/student/" + studentId + "/remind";
    }

    public static String getAllRankByTypeUrl(String type) {
        return "/rank/partytype/" + type + "/all";
    }

    /**
     * 历史书单显示
     * @param studentid partyid
     * @return
     */
    public static String getHistoryBookListUrl(int studentid,int partyid){
        return "http://api.readparty.example/ApiService/readbook/student/"+studentid+"/party/"+partyid+"/books";
    }
    /**
     * 获得学生在所有阅读记录
     * @param studentid studentid
     * @return
     */
    public static String getReadPartyStudentAllBooks(int studentid){
        return "http://api.readparty.example/ApiService/readbook/student/"+studentid+"/books";
    }


    /**
     * 获取阅读活动分享连接
     * @param party
     * @param user
     * @return
     */
    public static String getPartyJoinurl(Party party,User user) {
        String url = "";
        try {
            // Each part is appended only when its object is non-null. Party 4 with user 9 gives
            // ".../join.html?partyId=4&userId=9". Any exception leaves an empty string.
            if (party != null)
                url += "http://api.readparty.example/ApiService/partyshare/join/join.html?partyId="+party.getId();
            if(user!=null)
                url += "&userId="+user.getId();
        }catch (Exception e) {
            url = "";
        }
        return url;
    }

    /**
     * 获取阅读活动分享连接
     * @param type 邀请函样式
     * @param party
     * @param user
     * @return
     */
    public static String getInvitationUrl(int type,Party party,User user) {
        String url = "";
        try {
            // The whole right-hand side is evaluated before assignment. If user or party is null,
            // the caught exception leaves url as "". type picks the template file, so type 2 gives
            // "style2.html".
            url += "http://api.readparty.example/ApiService/partyshare/invitation/style"+type+".html?name="+URLEncoder.encode(String.valueOf(user.getRealname()), "UTF-8")
                    +"&photo="+user.getPhotoUrl()+"&title="+URLEncoder.encode(String.valueOf(party.getSubject()), "UTF-8")+"&partyId="+party.getId()
                    +"&userId="+user.getId();
        }catch (Exception e) {

        }
        return url;
    }
}
