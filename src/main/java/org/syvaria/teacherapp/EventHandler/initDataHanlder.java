/*
 * Turns InitDataEvent requests into OkHttp GET calls against the API service. Each request is
 * built from path tiers plus the session key held in the shared DataFactory. The dispatcher picks
 * one loader by event type. The user, class, work and subject loaders parse the JSON, write the
 * result into DataFactory and post a ChangeDataEvent so that views reload from it. The
 * class-student and work-day loaders instead pass their parsed lists straight to the event's UI
 * handler. Results arrive later through okhttp3 Callback methods, so a caller cannot rely on
 * DataFactory being filled when a loader returns.
 */
package org.syvaria.teacherapp.EventHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.Res;
import privanor.Bean.Schooluser;
import privanor.Bean.User;
import privanor.Bean.Work;
import privanor.Bean.WorkDay;
import privanor.Bean.WorkDayStudent;
import privanor.Event.ChangeDataEvent;
import privanor.Event.InitDataEvent;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.RequestBuilder;

/**
 * 初始化数据的事件处理者类。
 */

public class initDataHanlder {

    private static final String LOGINNUM_KEY = "loginnum";
    private static final String TOKEN_KEY = "token";
    private static final String USER_KEY = "user";
    private static final String CLASS_KEY = "classbeans";
    private static final String WAITWORK_KEY = "waitworks";
    private static final String SUBMITWORK_KEY = "submitworks";
    private static final String RES_KEY = "resbeans";


    /**
     * Shared singleton store: every loader reads the session key from it, and the user, class,
     * work and subject loaders write their parsed results back into it.
     */
    private static DataFactory dataFactory = DataFactory.getInstance();

    /**
     * 获取初始化数据请求
     *
     * @param initDataEvent
     */
    public static void initDataEventHandler(final InitDataEvent initDataEvent) {
        // An Exception raised while a loader builds or starts its request stops here and is only
        // printed. Exceptions thrown later inside a Callback are outside this try.
        try {
            // Types are compared one by one; a type not listed below starts no request and gives
            // the caller no feedback.
            if (initDataEvent.getType() == InitDataEvent.INIT_ALL_DATA) {
                initData(initDataEvent);
            } else if (initDataEvent.getType() == InitDataEvent.INIT_CLASS_DATA) {
                initClassData(initDataEvent);
            }else if(initDataEvent.getType() == InitDataEvent.INIT_SUBJECT_DATA){
                initSubjectData(initDataEvent);
            }else if (initDataEvent.getType() == InitDataEvent.INIT_USER_DATA) {
                initUserData(initDataEvent);
            } else if (initDataEvent.getType() == InitDataEvent.INIT_WORK_DATA) {
                initWorkData(initDataEvent);
            } else if (initDataEvent.getType() == InitDataEvent.INIT_CLASS_STUDENT_DATA) {
                initClassStudentData(initDataEvent);
            }else if(initDataEvent.getType() == InitDataEvent.INIT_WORK_DAY_DATA){
                initWorkDayData(initDataEvent);
            }else if(initDataEvent.getType() == InitDataEvent.INIT_WORK_DAY_STUDENTS){
                initWorkDayStudentsData(initDataEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 该方法会获取所有的初始化数据,并做出对应的notifyData事件
     *
     * @throws Exception
     */
    public static void initData(InitDataEvent initDataEvent) throws Exception {
        // Starts the user, work, class and subject loaders in this order. The class-student and
        // work-day loaders are left out because they read an id or a parameter from the event.
        initUserData(initDataEvent);
        initWorkData(initDataEvent);
        initClassData(initDataEvent);
        initSubjectData(initDataEvent);
    }

    //===========================================================
    //======获取用户数据
    //===========================================================
    public static void initUserData(final InitDataEvent initDataEvent) {
        // Path is user; on transport failure only the stack trace is printed, and neither the
        // loading state nor any handler is touched.
        OkHttpHandler.get().url("https://app.service.example/ApiService")
                .tier("user")
                .addParam("key", dataFactory.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed on error responses
                // too; an OkHttp body string can be read only once per response.
                String json = response.body().string();
                if (response.isSuccessful()) {
                    //请求成功，对请求数据进行解析
                    User user = JsonResponseUtil.user(json);
                    // The same JSON yields both User and Schooluser, and ClassFragment's invite
                    // header needs both to be set before it updates.
                    Schooluser schooluser = JsonResponseUtil.teacher(json);
                    dataFactory.setUser(user);
                    dataFactory.setSchooluser(schooluser);
                    //发布数据改变事件
                    EventBus.getDefault().post(new ChangeDataEvent(ChangeDataEvent.USER_DATA));
                }
            }
        });
    }


    //===========================================================
    //======获取班级数据
    //===========================================================
    public static void initClassData(final InitDataEvent initDataEvent) {
        // Path is teacher/<teacherId>/classes, with the teacher id taken from DataFactory at call
        // time.
        OkHttpHandler.get().url("https://app.service.example/ApiService")
                .tier("teacher")
                .tier(String.valueOf(dataFactory.getTeacherId()))
                .tier("classes")
                .addParam("key", dataFactory.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure only clears the loading overlay; DataFactory keeps its previous classes
                // and no handler is called.
                initDataEvent.unLoading();//取消loading状态
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (response.isSuccessful()) {
                    ArrayList<Classgrounp> classgrounps = JsonResponseUtil.classes(json);
                    //把班级的排序做个简单的处理，把空班级放到尾部
                    ArrayList<Classgrounp> emptyClass = new ArrayList<>();
                    // Stable partition that moves classes with studentnum 0 to the end in their
                    // original order. For example, [A(3), B(0), C(5), D(0)] becomes [A, C, B, D].
                    // Removal goes through the iterator, since removing inside a for-each would
                    // throw ConcurrentModificationException.
                    Iterator<Classgrounp> it = classgrounps.iterator();
                    while (it.hasNext()) {
                        Classgrounp classgrounp = it.next();
                        if (classgrounp.getStudentnum() == 0) {
                            it.remove();
                            emptyClass.add(classgrounp);
                        }
                    }
                    classgrounps.addAll(emptyClass);

                    // The list returned by getClassgrounps is emptied and refilled in place rather
                    // than replaced. initSubjectData later reads selection flags from these
                    // objects.
                    dataFactory.getClassgrounps().clear();
                    dataFactory.getClassgrounps().addAll(classgrounps);

                    // The event carries the sorted list, and the optional handler receives the
                    // event itself, not the list.
                    initDataEvent.setData(classgrounps);
                    //如果该请求有一个回调，那么对它作出对应的回调。
                    if (initDataEvent.getIuIhandler() != null) {
                        initDataEvent.getIuIhandler().actionSuc(initDataEvent);
                    }
                    //发布数据改变事件
                    EventBus.getDefault().post(new ChangeDataEvent(ChangeDataEvent.CLASS_DATA));
                }
                // Reached both on success and on a non-2xx status, so the overlay clears whenever
                // a response arrives.
                initDataEvent.unLoading();//取消loading状态
            }
        });
    }


    //===========================================================
    //======初始化作业信息
    //===========================================================
    public static void initWorkData(final InitDataEvent initDataEvent) {
        // Path is teacher/<teacherId>/works; the parsed list goes to updateWorkData before
        // WORK_DATA is posted.
        OkHttpHandler.get().url("https://app.service.example/ApiService")
                .tier("teacher")
                .tier(String.valueOf(dataFactory.getTeacherId()))
                .tier("works")
                .addParam("key", dataFactory.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Loading is cleared after a transport failure as well as after any response.
                initDataEvent.unLoading();//取消loading状态
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (response.isSuccessful()) {
                    ArrayList<Work> works = JsonResponseUtil.works(json);
                    //更新作业数据
                    dataFactory.updateWorkData(works);
                    //发布数据改变通知
                    EventBus.getDefault().post(new ChangeDataEvent(ChangeDataEvent.WORK_DATA));
                }
                initDataEvent.unLoading();//取消loading状态
            }
        });
    }

    //===========================================================
    //======初始化班级同学信息
    //===========================================================
    public static void initClassStudentData(final InitDataEvent initDataEvent) {

        // Path is classgrounp/<event id>/students. The result is not stored in DataFactory but
        // handed to the event's UI handler, which every branch here dereferences, so the event
        // must carry one.
        OkHttpHandler.get().url("https://app.service.example/ApiService")
                .tier("classgrounp")
                .tier(String.valueOf(initDataEvent.getId()))
                .tier("students")
                .addParam("key", dataFactory.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failure and a non-2xx status both report actionFailed(null), so the
                // handler receives no error detail.
                initDataEvent.getIuIhandler().actionFailed(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (response.isSuccessful()) {
                    ArrayList<ClassStudent> classStudents = JsonResponseUtil.classStudents(json);
                    // Unlike the class and work-day loaders, success passes the list itself rather
                    // than the event.
                    initDataEvent.getIuIhandler().actionSuc(classStudents);
                } else {
                    initDataEvent.getIuIhandler().actionFailed(null);
                }
                initDataEvent.unLoading();
            }
        });

    }

    //===========================================================
    //======初始化科目信息数据
    //===========================================================
    public synchronized static void initSubjectData(final InitDataEvent initDataEvent) {
        //加载资源数据
        ArrayList<Classgrounp> classgrounps = new ArrayList<>();
        // Collects the classes whose select flag is set, out of the list that initClassData keeps
        // in DataFactory. The method is synchronized on the class while the request is built and
        // started.
        for (Classgrounp classgrounp : dataFactory.getClassgrounps()) {
            if (classgrounp.isSelectState()) {
                classgrounps.add(classgrounp);
            }
        }

        RequestBuilder requestBuilder;
        // Exactly one selected class narrows the request: for a class with id 12 the path ends at
        // indexdata/12. With none selected, or with two or more, it ends at indexdata.
        if (classgrounps.size() == 1) {
            requestBuilder = OkHttpHandler.get().url("https://app.service.example/ApiService")
                    .tier("exercise")
                    .tier("indexdata")
                    .tier(String.valueOf(classgrounps.get(0).getId()))
                    .addParam("key", dataFactory.getKey());
        } else {
            requestBuilder = OkHttpHandler.get().url("https://app.service.example/ApiService")
                    .tier("exercise")
                    .tier("indexdata")
                    .addParam("key", dataFactory.getKey());
        }

        requestBuilder.build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //数据请求出错

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (response.isSuccessful()) {
                    //创建一个临时列表存储资源
                    ArrayList<Res> ress = new ArrayList<>();
                    //资源的分类存储列表
                    ArrayList<Res> allModel = new ArrayList<>();
                    ArrayList<Res> allBooks = new ArrayList<>();
                    ArrayList<Res> allCourses = new ArrayList<>();
                    ArrayList<Res> allDays = new ArrayList<>();

                    // The full parsed list stays in ress and is passed to DataFactory as is,
                    // including resources that never get a parent.
                    ress.addAll(JsonResponseUtil.res(json));
                    //按层级对资源分类
                    for (Res r : ress) {
                        // Each resource's nowState starts as a copy of its server state.
                        r.setNowState(r.getState());
                        // Layers 1 to 4 go to allModel, allBooks, allCourses and allDays. Any
                        // other layer lands in no bucket but still stays in ress.
                        switch (r.getLayer()) {
                            case 1: {
                                allModel.add(r);
                                break;
                            }
                            case 2: {
                                allBooks.add(r);
                                break;
                            }
                            case 3: {
                                allCourses.add(r);
                                break;
                            }
                            case 4: {
                                allDays.add(r);
                                break;
                            }
                        }
                    }

                    //把所有资源挂到一棵树结构上。
                    for (Res c : ress) {
                        if (c.getLayer() == 2) {
                            Res p = getResById(allModel, c.getPid());
                            // A child whose parent is missing stays unlinked, with a null parent,
                            // yet remains in ress and in its layer list.
                            if (p == null) continue;
                            p.getcRes().add(c);
                            c.setPres(p);
                        } else if (c.getLayer() == 3) {
                            Res p = getResById(allBooks, c.getPid());
                            if (p == null) continue;
                            p.getcRes().add(c);
                            c.setPres(p);
                        } else if (c.getLayer() == 4) {
                            Res r = getResById(allCourses, c.getPid());
                            if (r == null) continue;
                            // Within a course, type-2 days are inserted at index 0, so they come
                            // first in reverse JSON order. For example, d1(type 2), d2(type 1),
                            // d3(type 2) end up as [d3, d1, d2].
                            if(c.getType() == 2){
                                r.getcRes().add(0,c);//type为2的放到数组首位
                            }else{
                                r.getcRes().add(c);
                            }
                            c.setPres(r);
                        }
                    }

                    //初始化书本节点
                    for (Res book : allBooks) {
                        // childnum is the number of linked courses. arrangenum counts courses that
                        // have at least one day with server state 2; the break makes each course
                        // count at most once. For example, courses A(days 1,2,2), B(1) and C(2)
                        // give childnum 3 and arrangenum 2.
                        book.setChildnum(book.getcRes().size());
                        int arrangeNum = 0;
                        for (Res course : book.getcRes()) {
                            for (Res day : course.getcRes()) {
                                if (day.getState() == 2) {
                                    arrangeNum++;
                                    break;
                                }
                            }
                        }
                        book.setArrangenum(arrangeNum);
                    }

                    //更新到数据仓库
                    dataFactory.initSubjectData(ress, allModel, allBooks, allCourses, allDays);
                    //作业资源初始化成功通知改变
                    EventBus.getDefault().post(new ChangeDataEvent(ChangeDataEvent.SUBJECT_DATA));
                }
            }
        });

    }

    /**
     * Linear search returning the first Res with the given id, or null when none matches. Building
     * the tree therefore costs children times candidates comparisons per layer.
     */
    public static Res getResById(ArrayList<Res> res, int id) {
        for (Res r : res) {
            if (r.getId() == id) {
                return r;
            }
        }
        return null;
    }



    // ====================================
    //  作业详情页面的数据请求
    // ====================================

    /**
     * 根据作业id获取作业布置时间信息
     * @param initDataEvent 初始化数据事件，包含作业id
     */
    public static void initWorkDayData(final InitDataEvent initDataEvent){

        // Path is work/<event id>/days; as with the class-student loader, the event must carry a
        // UI handler.
        OkHttpHandler.get().url("https://app.service.example/ApiService")
                .tier("work")
                .tier(String.valueOf(initDataEvent.getId()))
                .tier("days")
                .addParam("key",dataFactory.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                initDataEvent.getIuIhandler().actionFailed(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if(response.isSuccessful()){
                    ArrayList<WorkDay> workDays = JsonResponseUtil.workdays(json);
                    // The event carries the parsed list, and the handler receives the event; no
                    // loading state is changed on either path.
                    initDataEvent.setData(workDays);
                    initDataEvent.getIuIhandler().actionSuc(initDataEvent);
                }else{
                    initDataEvent.getIuIhandler().actionFailed(null);
                }
            }
        });

    }

    /**
     * 根据作业某一天获取学生数据列表
     * @param initDataEvent 初始化数据事件，参数为workDay对象。
     */
    public static void initWorkDayStudentsData(final InitDataEvent initDataEvent){
        // The event parameter must be a WorkDay. Any other type, or null, throws before the
        // request starts, and initDataEventHandler catches and prints that exception.
        WorkDay workDay = (WorkDay) initDataEvent.getParameter();
        RequestBuilder builder = OkHttpHandler.get().url("https://app.service.example/ApiService")
                .tier("work")
                .tier(String.valueOf(workDay.getWorkid()));
        //这个请求定位到某一天
        builder.tier("day").tier(String.valueOf(workDay.getDay().getId()));

        builder.tier("students")
                .addParam("key",dataFactory.getKey())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                initDataEvent.getIuIhandler().actionFailed(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if(response.isSuccessful()){
                    ArrayList<WorkDayStudent> workDayStudents = JsonResponseUtil.workDayStudents(json);
                    initDataEvent.setData(workDayStudents);
                    initDataEvent.getIuIhandler().actionSuc(initDataEvent);
                }else{
                    initDataEvent.getIuIhandler().actionFailed(null);
                }
            }
        });
    }

}
