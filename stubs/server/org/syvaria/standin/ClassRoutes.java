// Stand-in of the app's HTTP server: a teacher keeps his classes (ClassEventHandler, UpdateClassInfoUtil).
package org.syvaria.standin;

import com.google.gson.JsonObject;

import java.util.List;

import static org.syvaria.standin.Store.i;

final class ClassRoutes {
    private ClassRoutes() {
    }

    static void add(Router r) {
        // ClassEvent 1: a new open class of the signed-in teacher, with a class code not yet given out.
        r.post("/classgrounp", q -> {
            JsonObject t = q.needTeacher();
            if (i(t, "id") != q.intParam("schooluserid", 0)) throw new Router.Fail(403, "只能为自己创建班群");
            int code = 100000;
            for (JsonObject c : q.store.rows("classes")) code = Math.max(code, i(c, "classcode") + 1);
            JsonObject c = new JsonObject();
            c.addProperty("teacherid", i(t, "id"));
            c.addProperty("schoolid", i(t, "schoolid"));
            c.addProperty("classname", q.need("classname"));
            c.addProperty("grade", q.need("grade"));
            c.addProperty("bookname", q.need("bookname"));
            c.addProperty("content", "");
            c.addProperty("classcode", code);
            c.addProperty("ifopen", 1);
            c.addProperty("ifexist", 1);
            c.addProperty("createtime", System.currentTimeMillis());
            return Router.data(Views.classgrounp(q.store, q.store.add("classes", c)));
        });
        // ClassEvent 7/8: students can join the class (by its code) only while it is open.
        r.post("/classgrounp/{id}/close", q -> open(q, 0));
        r.post("/classgrounp/{id}/open", q -> open(q, 1));
        // ClassEvent 9: studentids as "[3, 7]"; those students leave the class.
        r.post("/classgrounp/{id}/removestudents", q -> {
            int id = i(own(q), "id");
            List<Integer> ids = ArrangeRoutes.ids(q.need("studentids"));
            if (!q.store.rows("classstudents").removeIf(cs -> i(cs, "classid") == id && ids.contains(i(cs, "studentid"))))
                throw new Router.Fail(404, "这些学生不在该班群");
            return Router.data(null);
        });
        // ClassEvent 11: the class is dissolved (no longer listed) and its students leave it.
        r.delete("/classgrounp/{id}", q -> {
            JsonObject c = own(q);
            c.addProperty("ifexist", 0);
            q.store.rows("classstudents").removeIf(cs -> i(cs, "classid") == i(c, "id"));
            return Router.data(null);
        });
        // UpdateClassInfoUtil: the photo (the uploaded file's name), the name and the book version.
        r.post("/classgrounp/{id}/photo", q -> set(q, "photo", q.need("photo")));
        r.post("/classgrounp/{id}/classname", q -> set(q, "classname", q.need("classname")));
        r.post("/classgrounp/{id}/book", q -> set(q, "bookname", q.need("bookname")));
        // A student joins an open class by its code (the student app's call; a closed class refuses).
        r.post("/classgrounp/{code}/join", q -> {
            JsonObject st = q.store.first("students", "userid", i(q.needUser(), "id"));
            JsonObject c = q.store.first("classes", "classcode", q.pathInt("code"));
            if (st == null) throw new Router.Fail(403, "不是学生账号");
            if (c == null || i(c, "ifexist") == 0) throw new Router.Fail(404, "班群不存在");
            if (i(c, "ifopen") == 0) throw new Router.Fail(403, "该班群已关闭，不能加入");
            if (Views.studentsOf(q.store, i(c, "id")).stream().noneMatch(x -> i(x, "id") == i(st, "id"))) {
                JsonObject cs = new JsonObject();
                cs.addProperty("classid", i(c, "id"));
                cs.addProperty("studentid", i(st, "id"));
                cs.addProperty("createtime", System.currentTimeMillis());
                q.store.add("classstudents", cs);
            }
            return Router.data(Views.classgrounp(q.store, c));
        });
    }

    /** The signed-in teacher's own class {id} that still exists, or a 403/404 reply. */
    private static JsonObject own(Req q) {
        JsonObject c = q.store.need("classes", q.pathInt("id"));
        if (i(c, "ifexist") == 0) throw new Router.Fail(404, "班群已解散");
        if (i(c, "teacherid") != i(q.needTeacher(), "id")) throw new Router.Fail(403, "不是您的班群");
        return c;
    }

    private static JsonObject open(Req q, int ifopen) {
        own(q).addProperty("ifopen", ifopen);
        return Router.data(null);
    }

    private static JsonObject set(Req q, String field, String value) {
        JsonObject c = own(q);
        c.addProperty(field, value);
        return Router.data(Views.classgrounp(q.store, c));
    }
}
