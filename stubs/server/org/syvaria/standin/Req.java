// Stand-in of the app's HTTP server: one request (path parameters, query, form body, the caller's session).
package org.syvaria.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final HttpExchange ex;
    public final Store store;
    /** The raw body text (UTF-8). */
    public final String body;
    /** The body's bytes as sent (for file uploads). */
    public final byte[] raw;
    private final Map<String, String> path, query, form;

    Req(HttpExchange ex, Store store, Map<String, String> path) throws IOException {
        this.ex = ex;
        this.store = store;
        this.path = path;
        raw = ex.getRequestBody().readAllBytes();
        body = new String(raw, StandardCharsets.UTF_8);
        query = parse(ex.getRequestURI().getRawQuery(), true);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        form = type != null && type.contains("json") ? new HashMap<>() : parse(body, true);
    }

    /** Splits a=b&c=d and decodes it as UTF-8. */
    public static Map<String, String> parse(String raw, boolean plusIsSpace) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq), plusIsSpace), eq < 0 ? "" : decode(pair.substring(eq + 1), plusIsSpace));
        }
        return m;
    }

    static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s; // a stray '%' stays as sent
        }
    }

    public String path(String name) {
        return path.get(name);
    }

    /** A numeric path parameter, or a 400 reply. */
    public int pathInt(String name) {
        try {
            return Integer.parseInt(path.get(name).trim());
        } catch (Exception e) {
            throw new Router.Fail(400, name + " 不是数字");
        }
    }

    /** A form field, else a query parameter, else null. */
    public String param(String name) {
        String v = form.get(name);
        return v != null ? v : query.get(name);
    }

    /** A parameter that must be given and not empty, or a 400 reply. */
    public String need(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) throw new Router.Fail(400, "缺少参数 " + name);
        return v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The user the request's key belongs to, or null. */
    public JsonObject user() {
        return store.sessionUser(param("key"));
    }

    /** The signed-in user, or a 401 reply. */
    public JsonObject needUser() {
        JsonObject u = user();
        if (u == null) throw new Router.Fail(401, "请重新登录");
        return u;
    }

    /** The signed-in teacher's row (table teachers), or a 401/403 reply. */
    public JsonObject needTeacher() {
        JsonObject t = store.first("teachers", "userid", Store.i(needUser(), "id"));
        if (t == null) throw new Router.Fail(403, "不是教师账号");
        return t;
    }

    /** Lets the signed-in teacher see a teacher's things: his own, or those of a teacher of his school. */
    public JsonObject needSeeTeacher(int teacherId) {
        JsonObject me = needTeacher(), t = store.need("teachers", teacherId);
        String school = Store.s(me, "schoolid");
        if (Store.i(me, "id") != teacherId && (school == null || !school.equals(Store.s(t, "schoolid"))))
            throw new Router.Fail(403, "无权查看");
        return t;
    }
}
