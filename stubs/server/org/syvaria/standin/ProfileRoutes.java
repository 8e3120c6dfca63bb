// Stand-in of the app's HTTP server: the signed-in user's own fields (UserEventHandler, UpdateUserInfoUtil).
package org.syvaria.standin;

import com.google.gson.JsonObject;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.s;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void add(Router r) {
        // UserEvent 1..8 and the photo upload: POST /user/{field} with key and the field's value.
        r.post("/user/{field}", q -> {
            JsonObject u = q.needUser();
            switch (q.path("field")) {
                case "realname":
                    u.addProperty("realname", q.need("realname"));
                    break;
                case "nickname":
                    u.addProperty("nickname", q.need("nickname"));
                    break;
                case "phone":
                    // log-in takes the phone as the account, so it belongs to one account only
                    unique(q, u, "phone", q.need("phone"), "该手机号已被绑定");
                    break;
                case "qq":
                    unique(q, u, "qq_openid", q.need("qqopenid"), "该QQ已绑定其他账号");
                    break;
                case "weixin":
                    unique(q, u, "wx_openid", q.need("wxopenid"), "该微信已绑定其他账号");
                    break;
                case "photo":
                    // the file name of the picture uploaded before (Qiniu)
                    u.addProperty("photo", q.need("photo"));
                    break;
                case "password":
                    if (!q.need("oldpassword").equals(s(u, "password"))) throw new Router.Fail(403, "旧密码错误");
                    u.addProperty("password", q.need("password"));
                    break;
                case "sex": {
                    String sex = q.need("sex");
                    if (!sex.equals("男") && !sex.equals("女")) throw new Router.Fail(400, "性别只能是男或女");
                    q.needTeacher().addProperty("sex", sex);
                    break;
                }
                case "school": {
                    // the school of that name, a new one if none has it
                    String name = q.need("school");
                    JsonObject school = q.store.first("schools", "schoolname", name);
                    if (school == null) {
                        school = new JsonObject();
                        school.addProperty("schoolname", name);
                        q.store.add("schools", school);
                    }
                    q.needTeacher().addProperty("schoolid", i(school, "id"));
                    break;
                }
                default:
                    throw new Router.Fail(404, "不能修改 " + q.path("field"));
            }
            return Router.data(Views.user(q.store, i(u, "id")));
        });
    }

    private static void unique(Req q, JsonObject u, String field, String value, String taken) {
        JsonObject other = q.store.first("users", field, value);
        if (other == null && field.equals("phone")) other = q.store.first("users", "username", value);
        if (other != null && i(other, "id") != i(u, "id")) throw new Router.Fail(409, taken);
        u.addProperty(field, value);
    }
}
