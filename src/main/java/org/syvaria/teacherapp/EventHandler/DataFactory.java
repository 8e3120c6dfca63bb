/*
 * Holds the logged-in teacher's session and school data in memory as one shared instance, and
 * mirrors part of it to a CacheUtil store. setContext must run first: it builds the cache, loads
 * saved values into the fields, resolves the device identifiers and registers with EventBus, so
 * that background and exit events write memory back through cacheAllData. Login code stores a new
 * session with initData. Other code reads and fills the lists through the getters and
 * initSubjectData. Logout calls clearAllCacheData and then clearAllMemoryData.
 */
package org.syvaria.teacherapp.EventHandler;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.Classgrounp;
import privanor.Bean.Res;
import privanor.Bean.Schooluser;
import privanor.Bean.User;
import privanor.Bean.Work;
import privanor.Bean.party.Party;
import privanor.Event.BackgroundEvent;
import privanor.Event.ExitEvent;
import privanor.Interface.IDataFactory;
import privanor.Util.CacheUtil;
import privanor.Util.data.GsonResolver;
import privanor.Util.data.SHA1Util;
import privanor.Util.device.IMEI;
import privanor.Util.device.SN;
import privanor.Util.view.LogUtil;

public class DataFactory implements IDataFactory {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same fields.
     */
    private static DataFactory dataFactory = new DataFactory();
    private static final String TOKEN_KEY = "token";
    private static final String TEACHER = "teacher";
    private static final String USER = "user";
    private static final String RES_KEY = "resbeans";
    private static final String USER_KEY = "user";
    private static final String CLASS_KEY = "classbeans";
    private static final String WAITWORK_KEY = "waitworks";
    private static final String SUBMITWORK_KEY = "submitworks";
    private static final String LOGINNUM_KEY = "loginnum";
    private static final String TEACHERID = "teacherid";
    private static final String USERID = "userid";
    private static final String WAIT_WORK = "waitwork";
    private static final String SUBMIT_WORK = "submitwork";
    private static final String CLASSGROUP = "classgroup";
    private ArrayList<Party> parties = new ArrayList<>();
    private ArrayList<Res> ress = new ArrayList<>();
    private ArrayList<Classgrounp> classgrounps;
    /**
     * Gson cannot recover generic element types from a raw ArrayList, so these TypeTokens keep
     * ArrayList<Work> and ArrayList<Classgrounp> and the cached JSON is rebuilt into typed
     * elements.
     */
    private static Type workListType = new TypeToken<ArrayList<Work>>(){}.getType();
    private static Type classListType = new TypeToken<ArrayList<Classgrounp>>(){}.getType();
    private ArrayList<Work> submitWorks;
    private ArrayList<Work> waitWorks;
    private ArrayList<Res> allModel = new ArrayList<>();
    private ArrayList<Res> allBooks = new ArrayList<>();
    private ArrayList<Res> allCourses = new ArrayList<>();
    private ArrayList<Res> allDays = new ArrayList<>();
    private Work nowWork;
    private User user;
    private Schooluser schooluser;
    private Integer loginNum;
    private Integer teacherId;
    private Integer userId;
    private CacheUtil cacheUtil;
    private Gson gson = new Gson();
    private String sn, imei, key, token;
    private Context context;

    private DataFactory() {}

    public static DataFactory getInstance() {
        return dataFactory;
    }

    @Override
    public void setContext(Context context) {
        // Must be called before any member that touches the cache or the device values, because
        // cacheUtil and the identifiers are only set here. EventBus rejects registering the same
        // subscriber twice, so a second call would fail at the last step.
        this.context = context;
        cacheUtil = new CacheUtil(context, "teacher");
        readAllCache();
        initSnAndImei();
        EventBus.getDefault().register(this);
    }

    private void readAllCache() {
        // Missing or unparseable list entries fall back to empty lists, so callers can iterate and
        // clear them without null checks. The numbers fall back to 0 through getCacheNum, and the
        // token stays null when none was saved.
        try {
            loginNum = getCacheNum(LOGINNUM_KEY, 0);
            teacherId = getCacheNum(TEACHERID, 0);
            userId = getCacheNum(USERID, 0);
            token = cacheUtil.get(TOKEN_KEY);
            user = GsonResolver.resolver(gson, cacheUtil.get(USER), User.class);
            schooluser = GsonResolver.resolver(gson, cacheUtil.get(TEACHER), Schooluser.class);
            submitWorks = GsonResolver.resolver(gson, cacheUtil.get(SUBMIT_WORK), workListType);
            if (submitWorks == null) submitWorks = new ArrayList<>();
            waitWorks = GsonResolver.resolver(gson, cacheUtil.get(WAIT_WORK), workListType);
            if (waitWorks == null) waitWorks = new ArrayList<>();
            classgrounps = GsonResolver.resolver(gson, cacheUtil.get(CLASSGROUP), classListType);
            if (classgrounps == null) classgrounps = new ArrayList<>();
        } catch (Exception e) {
            LogUtil.log("数据工厂读取缓存数据失败");
        }
    }

    private int getCacheNum(String key, int count) {
        // Returns the default when the entry is absent or not a number. A stored "7" gives 7; a
        // missing entry makes parseInt throw, and the passed 0 is returned.
        try {
            String cacheLoginNum = cacheUtil.get(key);
             count = Integer.parseInt(cacheLoginNum);
        } catch (Exception e) {
        }
        return count;
    }

    private void initSnAndImei() {
        // Falls back to the fixed strings "imei" and "sn" when a lookup returns null or throws, so
        // the login parameters and the key hash never get null.
        try {
            imei = IMEI.getIMEI(context);
            sn = SN.getSN(context);
            if (imei == null) imei = "imei";
            if (sn == null) sn = "sn";
        } catch (Exception e) {
            LogUtil.log("获取不到设备信息");
            imei = "imei";
            sn = "sn";
        }
    }

    @Override
    public void cacheAllData() {

        // The login count goes up by one and is written on every call, even with no session; for
        // example, a count of 4 becomes 5 in memory and in the cache. The rest is written only
        // when a token and both ids exist. After setContext the ids are never null (they default
        // to 0), so in practice the token decides.
        try {
            cacheUtil.put(LOGINNUM_KEY, String.valueOf(loginNum += 1));
            if (token != null && userId != null && teacherId != null) {
                cacheUtil.put(TOKEN_KEY, token);
                cacheUtil.put(USERID, String.valueOf(userId));
                cacheUtil.put(TEACHERID, String.valueOf(teacherId));
                cacheUtil.put(USER, gson.toJson(user));
                cacheUtil.put(TEACHER, gson.toJson(schooluser));
                cacheUtil.put(SUBMIT_WORK, gson.toJson(submitWorks));
                cacheUtil.put(WAIT_WORK, gson.toJson(waitWorks));
                cacheUtil.put(CLASSGROUP, gson.toJson(classgrounps));
            }
        }
        catch (Exception e) {
            LogUtil.log("数据缓存失败");
        }
    }


    @Override
    public void clearAllCacheData() {
        cacheUtil.clear();
    }

    @Override
    public void clearAllMemoryData() {
        // Empties the shared lists in place, so list references handed out earlier by getters see
        // them empty. Parties, nowWork, loginNum and the device identifiers are kept. The ids
        // become 0 rather than null, and a null key lets getKey derive a new one from the next
        // token.
        classgrounps.clear();
        waitWorks.clear();
        submitWorks.clear();
        ress.clear();
        allModel.clear();
        allBooks.clear();
        allCourses.clear();
        allDays.clear();
        user = null;
        schooluser = null;
        token = null;
        key = null;
        userId = 0;
        teacherId = 0;
    }

    @Override
    public ArrayList<Classgrounp> getClassgrounps() {
        return classgrounps;
    }

    public void clearChoosedClasses() {
        ArrayList<Classgrounp> temps = getClassgrounps();
        for (Classgrounp temp : temps) {
            if (temp.isSelectState()) temp.setSelectState(false);
        }
    }

    public Classgrounp getClassgroupById(int id) {
        // Returns the first group with a matching id, or null when none matches; a negative id
        // returns null without searching.
        if (classgrounps != null && id >= 0) {
            for (Classgrounp classgrounp : classgrounps) {
                if (classgrounp.getId() == id) return classgrounp;
            }
        }
        return null;
    }


    @Override
    public ArrayList<Work> getSubmitWorks() {
        return submitWorks;
    }

    public String getNewestArrangeBook() {
        String bookName;
        // Sorts submitWorks itself, newest publish time first, so the shared list keeps that order
        // afterwards, and returns the book name of the first entry, or null when the list is
        // empty.
        ArrayList<Work> works = getSubmitWorks();
        if (works != null && works.size() != 0) {
            // newest publish time first
            Collections.sort(works, new Comparator<Work>() {
                @Override
                public int compare(Work o1, Work o2) {
                    // The long difference is reduced to its sign rather than cast to int, which
                    // could overflow for large gaps. With o1 at 100 and o2 at 200, diff is 100,
                    // the result is 1, and 200 is placed first.
                    long diff = o2.getPublishtime() - o1.getPublishtime();
                    return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
                }
            });
            Work newestWork = works.get(0);
            bookName = newestWork.getBookname();

        } else {
            bookName = null;
        }
        return bookName;
    }

    public void updateWorkData(ArrayList<Work> newestWorks) {
        // Rebuilds both work lists from one server list: publishstate 1 goes to submitted works
        // and every other value goes to waiting works. Clearing first means a work missing from
        // newestWorks disappears from both lists, while the list objects themselves are reused.
        submitWorks.clear();
        waitWorks.clear();
        for (Work work : newestWorks) {
            if (work.getPublishstate() == 1) {
                submitWorks.add(work);
            } else {
                waitWorks.add(work);
            }
        }
    }

    public ArrayList<Res> getAllBooks() {
        return allBooks;
    }

    public ArrayList<Res> getAllCourses() {
        return allCourses;
    }

    public ArrayList<Res> getAllDays() {
        return allDays;
    }

    public Work getNowWork() {
        return nowWork;
    }

    public void setNowWork(Work nowWork) {
        this.nowWork = nowWork;
    }

    public ArrayList<Work> getWaitWorks() {
        return waitWorks;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public String getToken() {
        return token;
    }

    public Schooluser getSchooluser() {
        return schooluser;
    }

    public void setSchooluser(Schooluser schooluser) {
        this.schooluser = schooluser;
    }

    public ArrayList<Res> getRess() {
        return ress;
    }

    public void setRess(ArrayList<Res> ress) {
        this.ress = ress;
    }

    public static Res getResById(ArrayList<Res> ress, int resid) {
        for (Res res : ress) {
            if (res.getId() == resid) return res;
        }
        return null;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSN() {
        return sn;
    }

    public String getIMEI() {
        return imei;
    }

    public String getKey() {
        // Computed lazily the first time a token exists, from SHA1Util.sha1 over token, IMEI and
        // SN joined in that order, then passed through keyHandle. The result is reused until
        // clearAllMemoryData resets it; without a token this returns null.
        if (key == null && token != null)
            key = keyHandle(SHA1Util.sha1(token + imei + sn));
        return key;
    }

    public ArrayList<Party> getParties() {
        return parties;
    }

    public void setParties(ArrayList<Party> parties) {
        this.parties = parties;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ArrayList<Res> getAllModel() {
        return allModel;
    }

    private String keyHandle(String key) {
        // Deletes every %, =, +, space and / character; for example, "ab+c/d==" becomes "abcd".
        return key.replace("%", "")
                .replace("=", "")
                .replace("+", "")
                .replace(" ", "")
                .replace("/", "");
    }

    public void setAliasAndTags() {
        // Registers a JPush alias and tags for this user; the callbacks ignore the results, and
        // any exception here is swallowed, so it never reaches initData.
        try {

            // Id and username are joined without a separator: id 12 and username "li" give "12li".
            String alias = user.getId() + user.getUsername();
            HashSet<String> tags = new HashSet<>();
            tags.add(schooluser.getSchoolname());
            tags.add("v3.2.0");
            tags.add("sdk" + Build.VERSION.SDK_INT);
            JPushInterface.setAlias(context.getApplicationContext(), alias, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
            JPushInterface.setTags(context.getApplicationContext(), tags, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
        } catch (Exception e) {
        }
    }

    public synchronized void initSubjectData(ArrayList<Res> ress,
                                                ArrayList<Res> allModel,
                                                ArrayList<Res> allBooks,
                                                ArrayList<Res> allCourses,
                                                ArrayList<Res> allDays) {
        // Refills the five existing lists instead of replacing them, so references obtained
        // earlier through the getters stay valid; synchronized keeps concurrent calls from
        // interleaving their clear and addAll steps.
        this.ress.clear();
        this.ress.addAll(ress);
        this.allModel.clear();
        this.allModel.addAll(allModel);
        this.allBooks.clear();
        this.allBooks.addAll(allBooks);
        this.allCourses.clear();
        this.allCourses.addAll(allCourses);
        this.allDays.clear();
        this.allDays.addAll(allDays);
    }

    public void initData(String token, User user, Schooluser schooluser) {
        // The fields are set first because setAliasAndTags reads user and schooluser, and
        // cacheAllData writes the session only once a token and ids are present. User and
        // schooluser must be non-null, since their ids are read directly.
        setUser(user);
        setSchooluser(schooluser);
        setToken(token);
        setUserId(user.getId());
        setTeacherId(schooluser.getId());
        setAliasAndTags();
        cacheAllData();
    }

    /**
     * Delivered by EventBus once setContext has registered this instance; it saves memory to the
     * cache when the app moves to the background, and onExit does the same on exit.
     */
    @Subscribe
    public void onBackgrounp(BackgroundEvent backgroundEvent) {
        try {
            LogUtil.log("应用被切入后台 缓存内存数据");
            cacheAllData();
        } catch (Exception e) {
            LogUtil.log("缓存内存数据失败");
        }
    }

    @Subscribe
    public void onExit(ExitEvent exitEvent) {
        try {
            LogUtil.log("应用被切入后台 缓存内存数据");
            cacheAllData();
        } catch (Exception e) {
            LogUtil.log("缓存内存数据失败");
        }
    }

}
