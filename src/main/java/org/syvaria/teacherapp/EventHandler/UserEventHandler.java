/*
 * Sends one profile change for the signed-in user to the server, choosing the endpoint from the
 * event's numeric type: 1 real name, 2 sex, 3 school, 4 QQ binding, 5 password, 6 WeChat binding,
 * 7 nickname, 8 phone. Each request carries the session key from the shared DataFactory. Each
 * callback reports back through the event's handler: success on a 2xx reply, failure on a
 * transport error or any other status. After a success every branch posts an InitDataEvent to
 * reload user data, and for real name, sex and school the cached object in DataFactory is updated
 * first. A type outside 1 to 8 sends nothing.
 */
package org.syvaria.teacherapp.EventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.BehaviorEvent;
import privanor.Event.InitDataEvent;
import privanor.Event.UserEvent;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;

public class UserEventHandler {
    /**
     * The instance is fetched once, when the class is loaded, so every branch and callback works
     * on the DataFactory that getInstance returned at that moment.
     */
    private static DataFactory dataFactory = DataFactory.getInstance();
    public static void userEvnetHandler(final UserEvent userEvent){
        // The types are compared as plain numbers, and the chain tests them in the order 1, 7, 8,
        // 2, 3, 4, 6, 5. Only the first match runs.
        if(userEvent.getType() == 1){
            OkHttpHandler.post().url("http://app.example/ApiService").tier("user").tier("realname")
                    .addParam("key", dataFactory.getKey())
                    .addParam("realname", userEvent.getRealname())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            userEvent.getIuIhandler().actionFailed(userEvent);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Only the status code is needed, so the body is closed unread right
                            // away. isSuccessful checks the status code the Response already
                            // holds, so it still works after the close.
                            response.close();
                            if(response.isSuccessful()){
                                // The cached User gets the new real name before actionSuc, so the
                                // handler and any screen that reads DataFactory already see the
                                // new value.
                                dataFactory.getUser().setRealname(userEvent.getRealname());
                                userEvent.getIuIhandler().actionSuc(userEvent);
                                // The reload is posted only after the handler has been told of the
                                // success.
                                EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
                            }else{
                                userEvent.getIuIhandler().actionFailed(userEvent);
                            }
                        }
                    });
        }else if(userEvent.getType() == 7){
            // Unlike the real-name branch, this branch changes no cached field on success; the
            // only local follow-up is the InitDataEvent.
            OkHttpHandler.post().url("http://app.example/ApiService").tier("user").tier("nickname")
                    .addParam("key", dataFactory.getKey())
                    .addParam("nickname", userEvent.getNickname())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            userEvent.getIuIhandler().actionFailed(userEvent);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            response.close();
                            if(response.isSuccessful()){
                                userEvent.getIuIhandler().actionSuc(userEvent);
                                EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
                            }else{
                                userEvent.getIuIhandler().actionFailed(userEvent);
                            }
                        }
                    });
        }else if(userEvent.getType() == 8){
            // Phone changes follow the nickname pattern: no cached field is touched, and success
            // only triggers the handler and the reload event.
            OkHttpHandler.post().url("http://app.example/ApiService").tier("user").tier("phone")
                    .addParam("key", dataFactory.getKey())
                    .addParam("phone", userEvent.getPhone())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            userEvent.getIuIhandler().actionFailed(userEvent);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            response.close();
                            if(response.isSuccessful()){
                                userEvent.getIuIhandler().actionSuc(userEvent);
                                EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
                            }else{
                                userEvent.getIuIhandler().actionFailed(userEvent);
                            }
                        }
                    });
        }else if(userEvent.getType() == 2){
            OkHttpHandler.post().url("http://app.example/ApiService").tier("user").tier("sex")
                    .addParam("key", dataFactory.getKey())
                    .addParam("sex", userEvent.getSex())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            userEvent.getIuIhandler().actionFailed(userEvent);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            response.close();
                            if(response.isSuccessful()){
                                // Sex is kept on the cached Schooluser, not on the User, so this
                                // branch writes there.
                                dataFactory.getSchooluser().setSex(userEvent.getSex());
                                userEvent.getIuIhandler().actionSuc(userEvent);
                                EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
                            }else{
                                userEvent.getIuIhandler().actionFailed(userEvent);
                            }
                        }
                    });
        }else if(userEvent.getType() == 3){
            OkHttpHandler.post().url("http://app.example/ApiService").tier("user").tier("school")
                    .addParam("key", dataFactory.getKey())
                    .addParam("school", userEvent.getSchool())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            userEvent.getIuIhandler().actionFailed(userEvent);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            response.close();
                            if(response.isSuccessful()){
                                // The school name is also stored on the cached Schooluser, under
                                // its schoolname field.
                                dataFactory.getSchooluser().setSchoolname(userEvent.getSchool());
                                userEvent.getIuIhandler().actionSuc(userEvent);
                                EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
                            }else{
                                userEvent.getIuIhandler().actionFailed(userEvent);
                            }
                        }
                    });
        }else if(userEvent.getType() == 4){
            // QQ binding sends the openid from the event and updates no cached field.
            OkHttpHandler.post().url("http://app.example/ApiService").tier("user").tier("qq")
                    .addParam("qqopenid", userEvent.getQq_openid())
                    .addParam("key", dataFactory.getKey())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            userEvent.getIuIhandler().actionFailed(userEvent);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            response.close();
                            if(response.isSuccessful()){
                                userEvent.getIuIhandler().actionSuc(userEvent);
                                EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
                            }else{
                                userEvent.getIuIhandler().actionFailed(userEvent);
                            }
                        }
                    });
        }else if(userEvent.getType() == 6){
            OkHttpHandler.post().url("http://app.example/ApiService").tier("user").tier("weixin")
                    .addParam("wxopenid", userEvent.getWx_openid())
                    .addParam("key", dataFactory.getKey())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // WeChat binding is the only branch that calls unLoading, and it does
                            // so on both paths: here before actionFailed, and in onResponse after
                            // the handler has been called.
                            userEvent.unLoading();
                            LogUtil.log("绑定微信失败 onFailure");
                            userEvent.getIuIhandler().actionFailed(userEvent);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            response.close();
                            if(response.isSuccessful()){
                                userEvent.getIuIhandler().actionSuc(userEvent);
                                // BIND_WEIXIN is posted before the InitDataEvent, so subscribers
                                // to the binding behaviour are notified first.
                                EventBus.getDefault().post(BehaviorEvent.BIND_WEIXIN);
                                EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
                            }else{
                                LogUtil.log("绑定微信失败 onResponse");
                                userEvent.getIuIhandler().actionFailed(userEvent);
                            }
                            userEvent.unLoading();
                        }
                    });
        }else if(userEvent.getType() == 5){
            // Both the old and the new password are sent. The cached user's password is not
            // changed on success.
            OkHttpHandler.post().url("http://app.example/ApiService").tier("user").tier("password")
                    .addParam("key", dataFactory.getKey())
                    .addParam("oldpassword", userEvent.getOldpassword())
                    .addParam("password", userEvent.getNewpassword())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            userEvent.getIuIhandler().actionFailed(userEvent);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            response.close();
                            if(response.isSuccessful()){
                                userEvent.getIuIhandler().actionSuc(userEvent);
                                EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
                            }else{
                                userEvent.getIuIhandler().actionFailed(userEvent);
                            }
                        }
                    });
        }
    }
}
