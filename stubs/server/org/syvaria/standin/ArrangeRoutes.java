// Stand-in of the app's HTTP server: setting homework (WorkEvent ADD) and previewing a day of a book tree.
package org.syvaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static org.syvaria.standin.Store.i;

final class ArrangeRoutes {
    private ArrangeRoutes() {
    }

    static void add(Router r) {
        // WorkEvent ADD_WORK: one work per class in classids ("[1, 2]") with the days of dayids, published now or
        // at pubtime; answers the new ArrayList<Work>.
        r.post("/work", q -> {
            JsonObject t = q.needTeacher();
            if (i(t, "id") != q.intParam("schooluserid", 0)) throw new Router.Fail(403, "只能以自己的名义布置作业");
            List<Integer> dayids = ids(q.need("dayids")), classids = ids(q.need("classids"));
            if (dayids.isEmpty()) throw new Router.Fail(400, "没有布置任何题目");
            if (classids.isEmpty()) throw new Router.Fail(400, "没有选择班群");
            for (int d : dayids) if (i(q.store.need("res", d), "layer") != 4) throw new Router.Fail(400, "res " + d + " 不是一天的作业");
            for (int c : classids) {
                JsonObject cl = q.store.need("classes", c);
                if (i(cl, "teacherid") != i(t, "id") || i(cl, "ifexist") == 0) throw new Router.Fail(403, "不是您的班群");
            }
            long now = System.currentTimeMillis(), pub = q.param("pubtime") == null ? now : Long.parseLong(q.param("pubtime"));
            int dayRow = 0;
            for (JsonObject w : q.store.rows("works"))
                for (int k = 0; k < w.getAsJsonArray("days").size(); k++) dayRow = Math.max(dayRow, i(w.getAsJsonArray("days").get(k).getAsJsonObject(), "id"));
            List<JsonObject> out = new ArrayList<>();
            for (int c : classids) {
                JsonObject w = new JsonObject();
                w.addProperty("teacherid", i(t, "id"));
                w.addProperty("classid", c);
                w.addProperty("worktitle", q.param("worktitle"));
                w.addProperty("publishstate", pub > now ? 0 : 1);
                w.addProperty("publishtime", pub);
                w.addProperty("createtime", now);
                w.addProperty("tipcleartime", now);
                JsonArray days = new JsonArray();
                for (int d : dayids) {
                    JsonObject wd = new JsonObject();
                    wd.addProperty("id", ++dayRow);
                    wd.addProperty("dayid", d);
                    days.add(wd);
                }
                w.add("days", days);
                out.add(Views.work(q.store, q.store.add("works", w)));
            }
            return Router.data(out);
        });
        // WorkShowDayActivity: the day's exercises (ExerciseResolver's Exercise list), its essay, its dubbing script.
        // Exercises are not per-user: the digital book's ExeActivity asks for them with no session (key=nullkey).
        r.get("/exercise/{day}", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : q.store.where("exercises", "dayid", i(day(q), "id"))) out.add(Views.copy(e, "dayid"));
            return Router.data(out);
        });
        r.get("/essay/{day}", q -> Router.data(q.store.need("essays", i(part(q, "essayid"), "essayid"))));
        r.get("/script/tree/{day}", q -> Router.data(q.store.need("scripts", i(part(q, "scriptid"), "scriptid"))));
    }

    /** "[3, 7]" as numbers. */
    static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String s : list.replaceAll("[\\[\\]\\s]", "").split(","))
            if (!s.isEmpty()) out.add(Integer.parseInt(s));
        return out;
    }

    private static JsonObject day(Req q) {
        JsonObject d = q.store.need("res", q.pathInt("day"));
        if (i(d, "layer") != 4) throw new Router.Fail(404, "不是一天的作业");
        return d;
    }

    /** The signed-in user's day that has the given part, or a 404 reply. */
    private static JsonObject part(Req q, String field) {
        q.needUser();
        JsonObject d = day(q);
        if (!d.has(field)) throw new Router.Fail(404, "这一天没有" + (field.equals("essayid") ? "作文" : "配音"));
        return d;
    }
}
