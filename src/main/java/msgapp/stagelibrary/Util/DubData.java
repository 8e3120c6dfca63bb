/*
 * Static holder shared by every stage screen. It keeps one StageView, the current user, student,
 * key, dubbing entity, score dialog and work day. It also keeps a two-level script cache: an
 * in-memory map from the Script bean to its parsed script, and a disk cache in CacheUtil keyed by
 * the script id. StageFactory fills both caches and sets cacheUtil. The getters that delegate to
 * stageView need initStage or setStageView to have run first.
 */
package msgapp.stagelibrary.Util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.Roles;
import msgapp.stagelibrary.Handler.AudioHandler;
import msgapp.stagelibrary.View.Stage.StageView;
import msgapp.stagelibrary.View.widget.DubSorceDialog;

import privanor.Bean.Dubing;
import privanor.Bean.Script;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.User;
import privanor.Util.CacheUtil;
import privanor.Util.view.LogUtil;

/**
 * 配音数据
 */
public class DubData {

    /**
     * 舞台剧组件
     */
    private static StageView stageView;
    /**
     * 用户
     */
    private static User user;
    private static Student student;
    /**
     * key
     */
    private static String key;
    /**
     * 配音实体
     */
    private static Dubing dubing;
    private static DubSorceDialog dubSorceDialog;
    private static StudentWorkDay studentWorkDay;

    /**
     * Parsed scripts keyed by the Script bean, so lookups depend on that class's equals and
     * hashCode. Nothing in this class removes entries.
     */
    private static HashMap<Script, msgapp.stagelibrary.Bean.Script> cacheMap = new HashMap<>();

    private static CacheUtil cacheUtil;

    /**
     * Builds the single StageView with null attributes and initialises the AudioHandler singleton
     * with the same context. A failure is only logged and leaves stageView null.
     */
    public static void initStage(Context context) {
        try {
            stageView = new StageView(context, null);
            AudioHandler.getInstance(context);
        } catch (Exception err) {
            LogUtil.log("舞台剧组件初始化失败");
        }
    }

    public static void initData(User usr, Student stu, String k) {
        user = usr;
        key = k;
        student = stu;
    }

    public static void initData(User usr, Student stu, String k, StudentWorkDay studentWorkDay) {
        initData(usr, stu, k);
        DubData.studentWorkDay = studentWorkDay;
    }

    public static String getKey() {
        return key;
    }

    public static User getUser() {
        return user;
    }

    /**
     * Returns null instead of throwing when stageView is null or its player cannot be fetched, so
     * callers must check the result.
     */
    public static StageView.ScriptPlayer getScriptPlayer() {
        StageView.ScriptPlayer scriptPlayer = null;
        try {
            scriptPlayer = stageView.getScriptPlayer();
        } catch (Exception err) {
        }
        return scriptPlayer;
    }

    public static void setKey(String k) {
        key = k;
    }

    public static void setUser(User usr) {
        user = usr;
    }
    public static StageView getStageView() {
        return stageView;
    }

    public static void setStageView(StageView stageView) {
        DubData.stageView = stageView;
    }

    public static Dubing getDubing() {
        return dubing;
    }

    public static void setDubing(Dubing dubing) {
        DubData.dubing = dubing;
    }

    /**
     * Delegates to stageView and throws a NullPointerException if no stage has been created yet,
     * as do getScriptInfo, getRoles and getScriptBean.
     */
    public static ArrayList<Group.Step> getDubSteps() {
        return stageView.getDubSteps();
    }

    public static msgapp.stagelibrary.Bean.Script getScriptInfo() {
        return stageView.getScriptData();
    }

    public static ArrayList<Roles> getRoles() {
        return stageView.getRoles();
    }

    public static DubSorceDialog getDubSorceDialog() {
        return dubSorceDialog;
    }

    public static void setDubSorceDialog(DubSorceDialog dubSorceDialog) {
        DubData.dubSorceDialog = dubSorceDialog;
    }

    public static StudentWorkDay getStudentWorkDay() {
        return studentWorkDay;
    }

    public static void setStudentWorkDay(StudentWorkDay studentWorkDay) {
        DubData.studentWorkDay = studentWorkDay;
    }

    public static msgapp.stagelibrary.Bean.Script getCacheScript(Script script) {
        return cacheMap.get(script);
    }

    public static Script getScriptBean() {
        return DubData.stageView.getScriptBean();
    }

    public static void setScriptCache(Script script, msgapp.stagelibrary.Bean.Script scriptObj) {
        cacheMap.put(script, scriptObj);
    }

    /**
     * Reads the disk cache using the script id as a decimal string, for example id 42 gives key
     * "42". Returns null on a miss or when cacheUtil is unset, because the exception is caught.
     */
    public static String getDiskCache(Script script) {
        String cache = null;
        try {
            cache = cacheUtil.get(script.getId() + "");
        } catch (Exception err) {
        }
        return cache;
    }

    /**
     * Write failures, including an unset cacheUtil, are silently dropped, so the next load falls
     * back to the network.
     */
    public static void setDiskCache(Script script, String jsonData) {
        try {
            cacheUtil.put(script.getId() + "", jsonData);
        } catch (Exception err) {
        }
    }

    public static Student getStudent() {
        return student;
    }

    public static void setStudent(Student student) {
        DubData.student = student;
    }

    public static CacheUtil getCacheUtil() {
        return cacheUtil;
    }

    public static void setCacheUtil(CacheUtil cacheUtil) {
        DubData.cacheUtil = cacheUtil;
    }

    /**
     * Increments the student's dub count in memory, for example 4 becomes 5. It does nothing when
     * no student is set, because the exception is swallowed.
     */
    public static void addDubNum() {
        try {
            student.setDubnum(student.getDubnum() + 1);
        } catch (Exception err) {
        }
    }

}
