/*
 * Registers a new school-user account. It posts the user and teacher fields, together with the
 * device IMEI and SN taken from DataFactory, to the "register" endpoint. On a successful HTTP
 * reply it parses the user, teacher and token from the JSON, stores them in the DataFactory
 * singleton, caches everything and reports success through the event's handler. A transport
 * failure or a non-2xx reply is reported through actionFailed instead.
 */
package org.syvaria.teacherapp.EventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import privanor.Bean.Schooluser;
import privanor.Bean.User;
import privanor.Event.RegisterEvent;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;

public class RegisterEventHandler {

    public static void registerEventHandler(final RegisterEvent registerEvent){
        final DataFactory dataFactory = DataFactory.getInstance();
        User user = registerEvent.getUser();
        Schooluser schooluser = registerEvent.getTeacher();

        String address = "http://app.example/ApiService";

        // usertype is fixed to "schooluser", so this request creates only teacher accounts,
        // whatever the event's User holds.
        OkHttpHandler.post().url(address).tier("register")
                .addParam("username", user.getUsername())
                .addParam("password", user.getPassword())
                .addParam("usertype", "schooluser")
                .addParam("realname", user.getRealname())
                .addParam("school", schooluser.getSchoolname())
                .addParam("sex", schooluser.getSex())
                .addParam("grade", schooluser.getGrade())
                .addParam("subject", schooluser.getSubject())
                .addParam("imei", dataFactory.getIMEI())
                .addParam("sn", dataFactory.getSN())
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure passes the IOException, while an HTTP error below passes
                // null, so the handler can tell the two cases apart by the argument.
                registerEvent.getIuIhandler().actionFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // string() reads the whole body and closes it. The same JSON text is then
                    // parsed three times, once each for the user, the teacher and the token.
                    String json = response.body().string();
                    User user= JsonResponseUtil.user(json);
                    Schooluser teacher = JsonResponseUtil.teacher(json);
                    String token = JsonResponseUtil.token(json);

                    DataFactory dataFactory = DataFactory.getInstance();
                    dataFactory.setUser(user);
                    dataFactory.setSchooluser(teacher);
                    dataFactory.setToken(token);
                    dataFactory.setUserId(user.getId());
                    dataFactory.setTeacherId(teacher.getId());

                    // cacheAllData runs after all five setters, so the cache is written with the
                    // new user, teacher, token and both ids together.
                    dataFactory.cacheAllData();//缓存数据

                    registerEvent.getIuIhandler().actionSuc(null);
                }else{
                    // The body is not read on this branch, so it is closed here to release the
                    // connection before failure is reported.
                    response.body().close();
                    registerEvent.getIuIhandler().actionFailed(null);
                }
            }
        });
    }
}
