/*
 * Turns a LoginEvent into either a server login or a local logout, chosen by event type. Type 0
 * sends a username and password, types 2 and 3 send a QQ or WeChat open id with profile fields,
 * type 5 sends only the device, and type 1 clears all stored data; any other type does nothing.
 * Every request carries the IMEI and SN held by DataFactory. A successful response goes through
 * setUserInfo, which stores the session via DataFactory.initData. The outcome is reported to the
 * event's UI handler, followed by unLoading.
 */
package org.syvaria.teacherapp.EventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import privanor.Bean.Schooluser;
import privanor.Bean.User;
import privanor.Event.LoginEvent;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;

public class LoginEventHandler {

    /**
     * Shared instance that supplies the device identifiers and receives the session after a login;
     * setContext must already have run so that these values are set.
     */
    private static DataFactory dataFactory = DataFactory.getInstance();

    public static void loginEventHandler(final LoginEvent loginEvent) {
        // type 0: account login
        if (loginEvent.getType() == 0) {
            User sourceUser = loginEvent.getUser();
            String imei = dataFactory.getIMEI();
            String sn = dataFactory.getSN();
            // Account login: the user carried by the event supplies the username and password sent
            // as parameters.
            OkHttpHandler.post()
                    .url("https://app.teacher-service.example/ApiService")
                    .tier("login")
                    .addParam("username", sourceUser.getUsername())
                    .addParam("password", sourceUser.getPassword())
                    .addParam("imei", imei)
                    .addParam("sn", sn)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            loginEvent.getIuIhandler().actionFailed("网络状况异常");
                            loginEvent.unLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A success status still needs a teacher account: setUserInfo returns
                            // false when the body holds no user or the usertype lacks
                            // "schooluser", and in that case nothing is stored.
                            if (response.isSuccessful()) {
                                // string() reads the whole body and closes it, so this branch
                                // needs no explicit close.
                                String responseS = response.body().string();
                                boolean isSuc = setUserInfo(responseS);
                                if (isSuc) {
                                    loginEvent.getIuIhandler().actionSuc("登录成功");
                                } else {
                                    loginEvent.getIuIhandler().actionFailed("您的账号可能不是一个教师账号");
                                }
                            } else {
                                // The body is not read on this path, so it is closed here to
                                // release the connection; any non-success status is reported as
                                // wrong credentials.
                                response.close();
                                loginEvent.getIuIhandler().actionFailed("您输入的账号或者密码错误");
                            }
                            // Runs after either outcome, so the loading state always ends once a
                            // response arrives.
                            loginEvent.unLoading();
                        }
                    });
        } else if (loginEvent.getType() == 2) {
            // type 2: QQ login
            String imei = dataFactory.getIMEI();
            String sn = dataFactory.getSN();
            // QQ login sends the event's open id, real name and photo with usertype schooluser;
            // the response is handled as in account login.
            OkHttpHandler.post()
                    .url("https://app.teacher-service.example/ApiService")
                    .tier("register")
                    .tier("qq")
                    .addParam("qqopenid", loginEvent.getOpenid())
                    .addParam("realname", loginEvent.getRealname())
                    .addParam("photo", loginEvent.getPhoto())
                    .addParam("imei", imei)
                    .addParam("sn", sn)
                    .addParam("usertype", "schooluser")
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            loginEvent.getIuIhandler().actionFailed("网络状况异常");
                            loginEvent.unLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                String responseS = response.body().string();
                                boolean isSuc = setUserInfo(responseS);
                                if (isSuc) {
                                    loginEvent.getIuIhandler().actionSuc("登录成功");
                                } else {
                                    loginEvent.getIuIhandler().actionFailed("您的账号可能不是一个教师账号");
                                }
                            } else {
                                response.close();
                                // Here a non-success status is reported as no bound QQ account
                                // rather than wrong credentials.
                                loginEvent.getIuIhandler().actionFailed("您没有绑定QQ账号");
                            }
                            loginEvent.unLoading();
                        }
                    });
        }
        else if (loginEvent.getType() == 3) {
            // type 3: WeChat login
            String imei = dataFactory.getIMEI();
            String sn = dataFactory.getSN();
            // WeChat login works like QQ but also sends the unionid, and a non-success status is
            // reported as no bound WeChat account.
            OkHttpHandler.post()
                    .url("https://app.teacher-service.example/ApiService")
                    .tier("register")
                    .tier("weixin")
                    .addParam("wxopenid", loginEvent.getOpenid())
                    .addParam("unionid", loginEvent.getUnionid())
                    .addParam("realname", loginEvent.getRealname())
                    .addParam("photo", loginEvent.getPhoto())
                    .addParam("imei", imei)
                    .addParam("sn", sn)
                    .addParam("usertype", "schooluser")
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            loginEvent.getIuIhandler().actionFailed("网络状况异常");
                            loginEvent.unLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                String responseS = response.body().string();
                                boolean isSuc = setUserInfo(responseS);
                                if (isSuc) {
                                    loginEvent.getIuIhandler().actionSuc("登录成功");
                                } else {
                                    loginEvent.getIuIhandler().actionFailed("您的账号可能不是一个教师账号");
                                }
                            } else {
                                response.close();
                                loginEvent.getIuIhandler().actionFailed("您没有绑定微信账号");
                            }
                            loginEvent.unLoading();
                        }
                    });
        }
        else if (loginEvent.getType() == 1) {
            // type 1: logout
            DataFactory dataFactory = DataFactory.getInstance();
            // Logout sends no request: the persisted cache is cleared first, then the memory
            // fields.
            dataFactory.clearAllCacheData();
            dataFactory.clearAllMemoryData();
            // Only this branch checks for a missing UI handler, so a logout event may be posted
            // without one; success is reported with a null message.
            if (loginEvent.getIuIhandler() != null) {
                loginEvent.getIuIhandler().actionSuc(null);
            }
        } else if (loginEvent.getType() == 5) {
            // type 5: visitor login
            String imei = dataFactory.getIMEI();
            String sn = dataFactory.getSN();
            // Visitor login sends only the device identifiers; its responses are handled like
            // account login.
            OkHttpHandler.post()
                    .url("https://app.teacher-service.example/ApiService")
                    .tier("login")
                    .tier("visitor")
                    .addParam("imei", imei)
                    .addParam("sn", sn)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            loginEvent.getIuIhandler().actionFailed("网络状况异常");
                            loginEvent.unLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                String responseS = response.body().string();
                                boolean isSuc = setUserInfo(responseS);
                                if (isSuc) {
                                    loginEvent.getIuIhandler().actionSuc("登录成功");
                                } else {
                                    loginEvent.getIuIhandler().actionFailed("您的账号可能不是一个教师账号");
                                }
                            } else {
                                response.close();
                                loginEvent.getIuIhandler().actionFailed("您输入的账号或者密码错误");
                            }
                            loginEvent.unLoading();
                        }
                    });
        }
    }

    private static boolean setUserInfo(String responseS) {
        // Returns true and stores the session only when the parsed user's usertype contains
        // "schooluser": "schooluser" passes, while "student" fails and nothing is stored. Because
        // contains is used, a value such as "schooluser,admin" also passes. The token and teacher
        // are parsed from the same response body.
        boolean isSuc = false;
        User user = JsonResponseUtil.user(responseS);
        if (user != null && user.getUsertype().contains("schooluser")) {
            Schooluser schooluser = JsonResponseUtil.teacher(responseS);
            String token = JsonResponseUtil.token(responseS);
            dataFactory.initData(token, user, schooluser);
            isSuc = true;
        }
        return isSuc;
    }
}
