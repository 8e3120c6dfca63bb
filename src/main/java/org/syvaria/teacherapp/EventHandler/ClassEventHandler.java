/*
 * Sends class group requests to the server for a ClassEvent and reports the outcome to the event's
 * IUIhandler. The event type picks the request: create posts the group's fields; close and open
 * post to a path ending in "close" or "open"; removing students posts the id list; dissolving
 * sends an HTTP DELETE. Create adds the parsed group to DataFactory's cached list and posts a
 * ChangeDataEvent CLASS_DATA. Dissolve removes the group from the cache, and removing students
 * asks for the groups to be fetched again. Handlers are called from the request callbacks, and the
 * activities shown here move to the UI thread themselves.
 */
package org.syvaria.teacherapp.EventHandler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Classgrounp;
import privanor.Event.ChangeDataEvent;
import privanor.Event.ClassEvent;
import privanor.Event.InitDataEvent;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;

/**
 * 班群事件：1 创建，7 关闭，8 开启，9 移除学生，11 解散。
 * 成功时回调 actionSuc(classEvent)，失败时 actionFailed(classEvent)。
 */
public class ClassEventHandler {

    private static final String URL = "http://app.example/ApiService";

    public static void classHandler(final ClassEvent classEvent) {
        // Fetched once here; the callbacks below capture it.
        final DataFactory dataFactory = DataFactory.getInstance();
        final Classgrounp classgrounp = classEvent.getClassgrounp();
        int type = classEvent.getType();
        if (type == ClassEvent.ADD_CLASS) {
            OkHttpHandler.post().url(URL).tier("classgrounp")
                    .addParam("key", dataFactory.getKey())
                    .addParam("schooluserid", String.valueOf(dataFactory.getTeacherId()))
                    .addParam("classname", classgrounp.getClassname())
                    .addParam("grade", classgrounp.getGrade())
                    .addParam("bookname", classgrounp.getBookname())
                    .build().execute(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    classEvent.getIuIhandler().actionFailed(classEvent);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Classgrounp added = null;
                    if (response.isSuccessful()) {
                        // The body is read only on success, and a null result from
                        // JsonResponseUtil also counts as a failure below.
                        added = JsonResponseUtil.classgrounp(response.body().string());
                    } else {
                        // Error bodies are closed without being read, so the response is released.
                        response.body().close();
                    }
                    if (added != null) {
                        //新班群没有学生，放到列表尾部
                        dataFactory.getClassgrounps().add(added);
                        // The cache change is announced before the caller is told of success.
                        EventBus.getDefault().post(new ChangeDataEvent(ChangeDataEvent.CLASS_DATA));
                        classEvent.getIuIhandler().actionSuc(classEvent);
                    } else {
                        classEvent.getIuIhandler().actionFailed(classEvent);
                    }
                }
            });
        } else if (type == ClassEvent.CLOSE_CLASS || type == ClassEvent.OPEN_CLASS) {
            // The path becomes URL/classgrounp/<id>/open or /close; the student count does not
            // change, so resultCallback is told not to refetch.
            OkHttpHandler.post().url(URL).tier("classgrounp").tier(classgrounp.getId())
                    .tier(type == ClassEvent.OPEN_CLASS ? "open" : "close")
                    .addParam("key", dataFactory.getKey())
                    .build().execute(resultCallback(classEvent, false));
        } else if (type == ClassEvent.REMOVE_STU) {
            // studentids 形如 "[3, 7]"
            OkHttpHandler.post().url(URL).tier("classgrounp").tier(classgrounp.getId())
                    .tier("removestudents")
                    .addParam("key", dataFactory.getKey())
                    .addParam("studentids", classEvent.getStudentIds())
                    .build().execute(resultCallback(classEvent, true));
        } else if (type == ClassEvent.REMOVE_CLASS) {
            // The key goes in the query string, because this request is built without form
            // parameters.
            OkHttpUtils.delete().url(URL + "/classgrounp/" + classgrounp.getId() + "?key=" + dataFactory.getKey())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    classEvent.getIuIhandler().actionFailed(classEvent);
                }

                @Override
                public void onResponse(String response) {
                    // Removes the cached entry with the same id, whether or not it is the same
                    // object the event holds; if none is cached, only actionSuc runs.
                    Classgrounp local = dataFactory.getClassgroupById(classgrounp.getId());
                    if (local != null) dataFactory.getClassgrounps().remove(local);
                    classEvent.getIuIhandler().actionSuc(classEvent);
                }
            });
        }
    }

    /**
     * 只看是否成功的回调；refreshClasses 为 true 时成功后重新获取班群（学生数变了）。
     */
    private static Callback resultCallback(final ClassEvent classEvent, final boolean refreshClasses) {
        // The body is closed first, because only the status code is used.
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                classEvent.getIuIhandler().actionFailed(classEvent);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.body().close();
                if (response.isSuccessful()) {
                    classEvent.getIuIhandler().actionSuc(classEvent);
                    // The refetch of the groups is posted after the handler has been told of
                    // success.
                    if (refreshClasses) EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_CLASS_DATA));
                } else {
                    classEvent.getIuIhandler().actionFailed(classEvent);
                }
            }
        };
    }
}
