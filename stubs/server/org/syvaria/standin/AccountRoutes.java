// Stand-in of the app's HTTP server: accounts (log-in, visitor, register, the signed-in user) and app versions.
package org.syvaria.standin;

import com.google.gson.JsonObject;

import java.util.Random;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;
import static org.syvaria.standin.Store.s;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void add(Router r) {
        // UpdateHandler: the newest version of the app type when newer than the caller's code, else no data.
        r.get("/appversion/{type}/{code}", q -> {
            int code = q.pathInt("code");
            JsonObject best = null;
            for (JsonObject v : q.store.where("appversions", "apptype", q.path("type")))
                if (i(v, "code") > code && (best == null || i(v, "code") > i(best, "code"))) best = v;
            return Router.data(best);
        });
        // LoginEventHandler type 0: account (or phone) and password.
        r.post("/login", q -> {
            String account = q.need("username"), password = q.need("password");
            JsonObject u = q.store.first("users", "username", account);
            if (u == null) u = q.store.first("users", "phone", account);
            if (u == null || !password.equals(s(u, "password"))) throw new Router.Fail(401, "账号或密码错误");
            return signIn(q, u);
        });
        // type 5: the visitor (trial) account.
        r.post("/login/visitor", q -> {
            JsonObject u = q.store.first("users", "usertype", "schooluser_visitor");
            if (u == null) throw new Router.Fail(404, "没有体验账号");
            return signIn(q, u);
        });
        // RegisterEventHandler: a new teacher account with the second screen's details (the school where one has that name).
        r.post("/register", q -> {
            String name = q.need("username"), password = q.need("password");
            // log-in takes a phone number as the account too, so a phone bound to an account is taken
            if (q.store.first("users", "username", name) != null || q.store.first("users", "phone", name) != null)
                throw new Router.Fail(409, "该账号已被注册");
            JsonObject u = newUser(q, q.param("realname"), q.param("photo"));
            u.addProperty("username", name);
            u.addProperty("password", password);
            JsonObject t = q.store.first("teachers", "userid", i(u, "id"));
            for (String field : new String[]{"sex", "grade", "subject"}) t.addProperty(field, q.param(field));
            JsonObject school = q.store.first("schools", "schoolname", q.param("school"));
            if (school != null) t.addProperty("schoolid", i(school, "id"));
            return signIn(q, u);
        });
        // types 2 and 3: QQ / WeChat sign-in, which registers the openid the first time.
        r.post("/register/qq", q -> social(q, "qq_openid", q.need("qqopenid")));
        r.post("/register/weixin", q -> social(q, "wx_openid", q.need("wxopenid")));
        // InitDataEvent 2: the signed-in user (result.user) and his teacher or student record (result.data).
        r.get("/user", q -> {
            JsonObject u = q.needUser(), res = Router.data(role(q.store, u));
            res.add("user", Views.user(q.store, i(u, "id")));
            return res;
        });
    }

    private static JsonObject social(Req q, String field, String openid) {
        JsonObject u = q.store.first("users", field, openid);
        if (u == null) {
            u = newUser(q, q.param("realname"), q.param("photo"));
            u.addProperty(field, openid);
            if (q.param("unionid") != null) u.addProperty("unionid", q.param("unionid"));
        }
        return signIn(q, u);
    }

    /** A new "schooluser" (teacher) account with its teacher record. */
    private static JsonObject newUser(Req q, String realname, String photo) {
        long now = System.currentTimeMillis();
        JsonObject u = new JsonObject();
        u.addProperty("realname", realname);
        u.addProperty("photo", photo);
        u.addProperty("usertype", "schooluser");
        u.addProperty("state", 1);
        u.addProperty("registertime", now);
        u.addProperty("createtime", now);
        StringBuilder code = new StringBuilder();
        Random rnd = new Random();
        for (int k = 0; k < 8; k++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(rnd.nextInt(32)));
        u.addProperty("usercode", code.toString());
        q.store.add("users", u);
        JsonObject t = new JsonObject();
        t.addProperty("userid", i(u, "id"));
        t.addProperty("state", 1);
        t.addProperty("starttime", now);
        t.addProperty("createtime", now);
        q.store.add("teachers", t);
        return u;
    }

    /** Records the log-in on the account and answers {user, data: teacher or student, token}. */
    private static JsonObject signIn(Req q, JsonObject u) {
        long now = System.currentTimeMillis();
        int loginnum = i(u, "loginnum") + 1;
        if (u.has("logintime")) u.addProperty("lastlogintime", l(u, "logintime"));
        u.addProperty("logintime", now);
        u.addProperty("loginnum", loginnum);
        u.addProperty("firstlogin", loginnum == 1);
        u.addProperty("lastloginip", q.ex.getRemoteAddress().getAddress().getHostAddress());
        String imei = q.param("imei"), sn = q.param("sn");
        String token = q.store.openSession(i(u, "id"), imei == null ? "" : imei, sn == null ? "" : sn);
        JsonObject res = Router.data(role(q.store, u));
        res.add("user", Views.user(q.store, i(u, "id")));
        res.addProperty("token", token);
        return res;
    }

    /** The account's teacher record (Schooluser) or student record (Student), or null. */
    static JsonObject role(Store st, JsonObject u) {
        JsonObject t = st.first("teachers", "userid", i(u, "id"));
        if (t != null) return Views.teacher(st, t);
        JsonObject s = st.first("students", "userid", i(u, "id"));
        return s == null ? null : Views.student(st, s);
    }
}
