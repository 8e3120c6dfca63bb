/*
 * Builds task, student, statistics and daily reading-progress objects from literal values, taking
 * no input and keeping no state between calls. Every method is static. Larger builders call
 * smaller ones rather than sharing instances. The task-student builders call getStudent1, which
 * calls getUser and getCredit. The day-record builders call getTaskBook, getReadHistorys and the
 * text and URL list methods. The methods can be called in any order.
 */
package privanor.Util.task;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import privanor.Bean.Credit;
import privanor.Bean.Student;
import privanor.Bean.User;
import privanor.Bean.task.PostModule;
import privanor.Bean.task.ReadHistory;
import privanor.Bean.task.Task;
import privanor.Bean.task.TaskBook;
import privanor.Bean.task.TaskStudent;
import privanor.Bean.task.TaskStudentDay;

public class TaskStatisticsData {
    /**
     * Returns seven tasks in a fixed order. Only tasks 1, 5, 6 and 7 get a partytype, numbered 1
     * to 4 in that order. Only tasks 1 and 2 get a signtype. Fields not set here keep whatever
     * Task's constructor leaves in them.
     */
    public static ArrayList<Task> getTasks() {
        ArrayList<Task> taskArrayList = new ArrayList<Task>();
        Task task1 = new Task("活动", "活动", "天天读书", "跟我一起读书", "11:20", "(书签 秀一秀 读后感 打卡)", 6, 6, "最库一班", 20);
        task1.setPartytype(1);
        task1.setReadbooknumm(10);
        task1.setSigntype(1);
        Task task2 = new Task("读书", "读书", "读书", "跟我一起读书", "11:20", "(书签 秀一秀 读后感 做题认证 打卡)", 3, 6, "最库一班", 200);
        task2.setReadbooknumm(12);
        task2.setSigntype(1);
        Task task3 = new Task("配音", "配音", "配音", "跟我一起配音", "11:20", "", 3, 6, "最库一班", 20);
        task3.setReadbooknumm(13);
        Task task4 = new Task("作文赏析", "作文赏析", "作文赏析", "跟我一起作文赏析", "11:20", "", 3, 6, "最库一班", 300);
        task4.setReadbooknumm(13);
        Task task5 = new Task("活动", "活动", "分级阅读", "跟我一起", "11:20", "(书签 秀一秀 读后感 打卡)", 3, 6, "最库一班", 300);
        task5.setPartytype(2);
        task5.setReadbooknumm(13);
        Task task6 = new Task("活动", "活动", "天天朗读", "跟我一起", "11:20", "(书签 秀一秀 读后感 打卡)", 3, 6, "最库一班", 300);
        task6.setPartytype(3);
        task6.setReadbooknumm(13);
        Task task7 = new Task("活动", "活动", "一起配音", "跟我一起", "11:20", "(书签 秀一秀 读后感 打卡)", 3, 6, "最库一班", 300);
        task7.setPartytype(4);
        task7.setReadbooknumm(13);
        taskArrayList.add(task1);
        taskArrayList.add(task2);
        taskArrayList.add(task3);
        taskArrayList.add(task4);
        taskArrayList.add(task5);
        taskArrayList.add(task6);
        taskArrayList.add(task7);
        return taskArrayList;
    }

    /**
     * A LinkedHashMap is used so iteration follows insertion order, giving the eight day keys in
     * the order they are put. A HashMap would return them in hash order. One day's count is 0, so
     * consumers must accept zero values.
     */
    public static LinkedHashMap<String, Integer> getTakStatisticsData() {
        LinkedHashMap<String, Integer> taskStatisticsMap = new LinkedHashMap<String, Integer>();
        taskStatisticsMap.put("02-12", 50);
        taskStatisticsMap.put("02-13", 70);
        taskStatisticsMap.put("02-14", 80);
        taskStatisticsMap.put("02-15", 90);
        taskStatisticsMap.put("02-16", 100);
        taskStatisticsMap.put("02-17", 0);
        taskStatisticsMap.put("02-18", 50);
        taskStatisticsMap.put("02-19", 30);

        return taskStatisticsMap;
    }

    /**
     * Each of the six entries comes from its own getStudent1 call, so they are distinct objects
     * with equal content. Changing one entry does not change the others.
     */
    public static ArrayList<privanor.Bean.Student> getTaskStatisticStudents() {
        ArrayList<privanor.Bean.Student> studentArrayList = new ArrayList<privanor.Bean.Student>();
        studentArrayList.add(getStudent1());
        studentArrayList.add(getStudent1());
        studentArrayList.add(getStudent1());
        studentArrayList.add(getStudent1());
        studentArrayList.add(getStudent1());
        studentArrayList.add(getStudent1());
        return studentArrayList;
    }

    /**
     * Joins a fresh User and a fresh Credit into the student, storing the Credit through setLevel.
     */
    public static Student getStudent1() {
        Student student1=new Student();
        student1.setUser(getUser());
        student1.setLevel(getCredit());
        return student1;
    }

    /**
     * Only the real name is set on the user.
     */
    public static User getUser() {
        User user=new User();
        user.setRealname("李白");
        return user;
    }

    /**
     * Only num is set, to 5, and it is read back through the student's level.
     */
    public static privanor.Bean.Credit getCredit() {
        Credit credit=new privanor.Bean.Credit();
        credit.setNum(5);
        return credit;
    }


    /**
     * Returns a list holding exactly one date string.
     */
    public static ArrayList<String> getDates() {
        ArrayList<String> dates = new ArrayList<String>();
        dates.add("2017-02-27");
        return dates;
    }


    /**
     * The four entries are built by separate methods. In list order, account falls 50, 40, 30, 20,
     * daynum falls 20, 18, 16, 14 and booknum falls 15, 14, 13, 12, while taskstate runs 0, 1, 2,
     * 2.
     */
    public static ArrayList<TaskStudent> getTaskStudents() {
        ArrayList<TaskStudent> taskStudentArrayList = new ArrayList<TaskStudent>();
        taskStudentArrayList.add(getTaskStudent1());
        taskStudentArrayList.add(getTaskStudent2());
        taskStudentArrayList.add(getTaskStudent3());
        taskStudentArrayList.add(getTaskStudent4());
        return taskStudentArrayList;
    }

    /**
     * Only this task student sets weekrank, termrank and sumrank. The other three leave those
     * ranks at TaskStudent's defaults.
     */
    public static TaskStudent getTaskStudent1() {
        TaskStudent taskStudent1 = new TaskStudent();
        taskStudent1.setStudent(getStudent1());
        taskStudent1.setBookname("海底两万里");
        taskStudent1.setAllnum(500);
        taskStudent1.setReadnum(200);
        taskStudent1.setTaskstate(0);
        taskStudent1.setAccount(50);
        taskStudent1.setDaynum(20);
        taskStudent1.setBooknum(15);
        taskStudent1.setBookurl("");
        taskStudent1.setIdenttype(0);
        taskStudent1.setWeekrank(2);
        taskStudent1.setTermrank(3);
        taskStudent1.setSumrank(5);
        return taskStudent1;
    }

    /**
     * This is the only task student whose readnum equals allnum, 500 of 500, and it pairs that
     * with taskstate 1.
     */
    public static TaskStudent getTaskStudent2() {
        TaskStudent taskStudent1 = new TaskStudent();
        taskStudent1.setStudent(getStudent1());
        taskStudent1.setBookname("海底两万里");
        taskStudent1.setAllnum(500);
        taskStudent1.setReadnum(500);
        taskStudent1.setTaskstate(1);
        taskStudent1.setAccount(40);
        taskStudent1.setDaynum(18);
        taskStudent1.setBooknum(14);
        taskStudent1.setBookurl("");
        taskStudent1.setIdenttype(1);
        return taskStudent1;
    }

    /**
     * Matches getTaskStudent2 except for taskstate 2, a readnum of 200 out of 500 and lower
     * account, daynum and booknum.
     */
    public static TaskStudent getTaskStudent3() {
        TaskStudent taskStudent1 = new TaskStudent();
        taskStudent1.setStudent(getStudent1());
        taskStudent1.setBookname("海底两万里");
        taskStudent1.setAllnum(500);
        taskStudent1.setReadnum(200);
        taskStudent1.setTaskstate(2);
        taskStudent1.setAccount(30);
        taskStudent1.setDaynum(16);
        taskStudent1.setBooknum(13);
        taskStudent1.setBookurl("");
        taskStudent1.setIdenttype(1);
        return taskStudent1;
    }

    /**
     * Differs from getTaskStudent3 only in account, daynum, booknum and an identtype of 0.
     */
    public static TaskStudent getTaskStudent4() {
        TaskStudent taskStudent1 = new TaskStudent();
        taskStudent1.setStudent(getStudent1());
        taskStudent1.setBookname("海底两万里");
        taskStudent1.setAllnum(500);
        taskStudent1.setReadnum(200);
        taskStudent1.setTaskstate(2);
        taskStudent1.setAccount(20);
        taskStudent1.setDaynum(14);
        taskStudent1.setBooknum(12);
        taskStudent1.setBookurl("");
        taskStudent1.setIdenttype(0);
        return taskStudent1;
    }


    /**
     * The three entries come from separate getPostModule calls, so each has its own URL list.
     */
    public static ArrayList<PostModule> getPostModules() {
        ArrayList<PostModule> postModuleArrayList = new ArrayList<PostModule>();
        postModuleArrayList.add(getPostModule());
        postModuleArrayList.add(getPostModule());
        postModuleArrayList.add(getPostModule());
        return postModuleArrayList;
    }

    public static PostModule getPostModule() {
        PostModule postModule1 = new PostModule();
        postModule1.setTitle("天天读书");
        postModule1.setUrls(getPostUrls());
        return postModule1;
    }

    /**
     * Returns six entries; getXiuyixiuUrls returns four and getDuhouganUrls returns one, so list
     * sizes differ per kind.
     */
    public static ArrayList<String> getPostUrls() {
        ArrayList<String> postUrls = new ArrayList<>();
        postUrls.add("");
        postUrls.add("");
        postUrls.add("");
        postUrls.add("");
        postUrls.add("");
        postUrls.add("");
        return postUrls;
    }

    public static ArrayList<String> getXiuyixiuUrls() {
        ArrayList<String> xiuyixiuUrls = new ArrayList<>();
        xiuyixiuUrls.add("");
        xiuyixiuUrls.add("");
        xiuyixiuUrls.add("");
        xiuyixiuUrls.add("");
        return xiuyixiuUrls;
    }

    public static ArrayList<String> getDuhouganUrls() {
        ArrayList<String> duhouganUrls = new ArrayList<>();
        duhouganUrls.add("");
        return duhouganUrls;
    }

    /**
     * Returns one phrase repeated as a single string.
     */
    public static String getSxiuyixiu() {
        return "这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀这是秀一秀";
    }

    /**
     * Returns one phrase repeated as a single long string, matching the style of getSxiuyixiu.
     */
    public static String getSduhougan() {
        return "这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感这是读后感";
    }


    /**
     * Sets the book to null and all four states to 0. It gives an empty history list rather than
     * null, so callers can iterate it without a null check.
     */
    public static TaskStudentDay getTaskStudentDay() {
        TaskStudentDay taskStudentDay1 = new TaskStudentDay();
        taskStudentDay1.setTaskBook(null);
        taskStudentDay1.setBooksignstate(0);
        taskStudentDay1.setXiuyixiustate(0);
        taskStudentDay1.setDuhouganstate(0);
        taskStudentDay1.setDakastate(0);
        taskStudentDay1.setReadHistories(new ArrayList<ReadHistory>());
        return taskStudentDay1;
    }

//TaskStudentDay签到状态为０，秀一秀，读后感，打卡均为１
    public static TaskStudentDay getTaskStudentDay2() {
        // Sets bookreadpages to 50 against the 100-page book from getTaskBook, so half the book
        // counts as read. The two read histories and the start and end times are also filled in.
        TaskStudentDay taskStudentDay1 = new TaskStudentDay();
        taskStudentDay1.setTaskBook(getTaskBook());
        taskStudentDay1.setBooksignstate(0);
        taskStudentDay1.setBookreadpages(50);
        taskStudentDay1.setReadHistories(getReadHistorys());
        taskStudentDay1.setStarttime("2016-12-12");
        taskStudentDay1.setEndtime("2016-12-14");
        taskStudentDay1.setXiuyixiustate(1);
        taskStudentDay1.setsXiuyixiu(getSxiuyixiu());
        taskStudentDay1.setXiuyixiuurls(getXiuyixiuUrls());
        taskStudentDay1.setDuhouganstate(1);
        taskStudentDay1.setsDuhougan(getSduhougan());
        taskStudentDay1.setDuhouganurls(getDuhouganUrls());
        taskStudentDay1.setDakastate(1);
        return taskStudentDay1;
    }

    //TaskStudentDay秀一秀为１，签到，读后感，打卡为０
    public static TaskStudentDay getTaskStudentDay3() {
        // Same as getTaskStudentDay2 except that duhouganstate and dakastate are 0. The read-after
        // text and its URLs are still set even though that state is 0.
        TaskStudentDay taskStudentDay1 = new TaskStudentDay();
        taskStudentDay1.setTaskBook(getTaskBook());
        taskStudentDay1.setBooksignstate(0);
        taskStudentDay1.setBookreadpages(50);
        taskStudentDay1.setReadHistories(getReadHistorys());
        taskStudentDay1.setStarttime("2016-12-12");
        taskStudentDay1.setEndtime("2016-12-14");
        taskStudentDay1.setXiuyixiustate(1);
        taskStudentDay1.setsXiuyixiu(getSxiuyixiu());
        taskStudentDay1.setXiuyixiuurls(getXiuyixiuUrls());
        taskStudentDay1.setDuhouganstate(0);
        taskStudentDay1.setsDuhougan(getSduhougan());
        taskStudentDay1.setDuhouganurls(getDuhouganUrls());
        taskStudentDay1.setDakastate(0);
        return taskStudentDay1;
    }
    //TaskStudentDay扫描样表
    public static TaskStudentDay getTaskStudentDayScan() {
        // Only the book, zero read pages and an empty history list are set. The state fields, text
        // and time fields are left at TaskStudentDay's defaults.
        TaskStudentDay taskStudentDay1 = new TaskStudentDay();
        taskStudentDay1.setTaskBook(getTaskBook());
        taskStudentDay1.setBookreadpages(0);
        taskStudentDay1.setReadHistories(new ArrayList<ReadHistory>());
        return taskStudentDay1;
    }
    /**
     * Its pagenum of 100 is the page count that getTaskStudentDayComplete copies into
     * bookreadpages.
     */
    public static TaskBook getTaskBook(){
        TaskBook taskBook=new TaskBook();
        taskBook.setAuthor("张三");
        taskBook.setBookcoverurl("");
        taskBook.setBookname("张三的书");
        taskBook.setIsbn("123546-5698-56623");
        taskBook.setPagenum(100);
        taskBook.setPublisher("人民出版社");
        taskBook.setPublishtime("2016-12-12");
        return taskBook;
    }
/**
 * Calls getTaskBook twice, so the stored book and the one read for the page count are separate
 * objects with equal values. Read pages therefore equal the full 100. No state fields are set.
 */
public static TaskStudentDay getTaskStudentDayComplete(){
    TaskStudentDay taskStudentDay1 = new TaskStudentDay();
    taskStudentDay1.setTaskBook(getTaskBook());
    taskStudentDay1.setBookreadpages(getTaskBook().getPagenum());
    taskStudentDay1.setReadHistories(getReadHistorys());
    taskStudentDay1.setStarttime("2016-12-12");
    taskStudentDay1.setEndtime("2016-12-22");
    return taskStudentDay1;
}
    /**
     * Returns two histories in page order, with the first covering the earlier pages.
     */
    public static ArrayList<ReadHistory> getReadHistorys(){
        ArrayList<ReadHistory> readHistories=new ArrayList<ReadHistory>();
        readHistories.add(getReadHistory());
        readHistories.add(getReadHistory2());
        return readHistories;
    }
    /**
     * Covers pages 1 to 20. Its time text states 20 pages, matching end 20 minus start 1 plus 1.
     */
    public static ReadHistory getReadHistory(){
        ReadHistory readHistory=new ReadHistory();
        readHistory.setStart(1);
        readHistory.setEnd(20);
        readHistory.setTime("2天前阅读了20页");
        return readHistory;
    }
    /**
     * Starts at page 20, where getReadHistory ends, and runs to 100, the book's page count. Its
     * time text states 80 pages, which is end 100 minus start 20.
     */
    public static ReadHistory getReadHistory2(){
        ReadHistory readHistory=new ReadHistory();
        readHistory.setStart(20);
        readHistory.setEnd(100);
        readHistory.setTime("1天前阅读了80页");
        return readHistory;
    }
}
