// Stand-in of the app's HTTP server: a teacher's classes, students, works and the book trees to set work from.
package org.syvaria.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;

final class TeacherRoutes {
    private TeacherRoutes() {
    }

    static void add(Router r) {
        // InitDataEvent 3: ArrayList<Classgrounp>.
        r.get("/teacher/{tid}/classes", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Views.classesOf(q.store, i(q.needSeeTeacher(q.pathInt("tid")), "id"))) out.add(Views.classgrounp(q.store, c));
            return Router.data(out);
        });
        // InitDataEvent 4: ArrayList<Work>, newest publish time first.
        r.get("/teacher/{tid}/works", q -> {
            List<JsonObject> works = new ArrayList<>(q.store.where("works", "teacherid", i(q.needSeeTeacher(q.pathInt("tid")), "id")));
            works.sort((a, b) -> Long.compare(l(b, "publishtime"), l(a, "publishtime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : works) out.add(Views.work(q.store, w));
            return Router.data(out);
        });
        // InitDataEvent 6: ArrayList<ClassStudent>, with each student's hand-in and accuracy rates in this class.
        r.get("/classgrounp/{id}/students", q -> {
            JsonObject c = q.store.need("classes", q.pathInt("id"));
            q.needSeeTeacher(i(c, "teacherid"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cs : q.store.where("classstudents", "classid", i(c, "id"))) {
                JsonObject s = q.store.row("students", i(cs, "studentid"));
                if (s == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", i(cs, "id"));
                o.add("student", Views.student(q.store, s));
                if (cs.has("createtime")) o.addProperty("createtime", Views.iso(l(cs, "createtime")));
                int due = 0;
                List<JsonObject> done = new ArrayList<>();
                for (JsonObject w : q.store.where("works", "classid", i(c, "id"))) {
                    if (!Views.published(w)) continue;
                    due += w.getAsJsonArray("days").size();
                    for (JsonObject x : Views.submissions(q.store, i(w, "id"), 0)) if (i(x, "studentid") == i(s, "id")) done.add(x);
                }
                o.addProperty("submitrate", Views.pct(done.size(), due));
                o.addProperty("accuracyrate", Views.avg(done, "accuracy"));
                out.add(o);
            }
            return Router.data(out);
        });
        // InitDataEvent 8: ArrayList<WorkDay>.
        r.get("/work/{id}/days", q -> {
            JsonObject w = work(q, q.pathInt("id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement wd : w.getAsJsonArray("days")) out.add(Views.workDay(q.store, w, wd.getAsJsonObject()));
            return Router.data(out);
        });
        // InitDataEvent 9: ArrayList<WorkDayStudent>, one per student of the class ({did} is the day's Res id).
        r.get("/work/{wid}/day/{did}/students", q -> {
            JsonObject w = work(q, q.pathInt("wid"));
            JsonObject day = q.store.need("res", ReviewRoutes.day(w, q.pathInt("did")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : Views.studentsOf(q.store, i(w, "classid"))) out.add(Views.workDayStudent(q.store, w, day, s));
            return Router.data(out);
        });
        // InitDataEvent 5: the book trees as a flat ArrayList<Res> (layers 1 subject .. 4 day); a day set
        // before to the class (or, without a class, to any of the teacher's classes) has state 2.
        r.get("/exercise/indexdata", q -> index(q, Views.classesOf(q.store, i(q.needTeacher(), "id"))));
        r.get("/exercise/indexdata/{cid}", q -> {
            JsonObject c = q.store.need("classes", q.pathInt("cid"));
            if (i(c, "teacherid") != i(q.needTeacher(), "id")) throw new Router.Fail(403, "不是您的班级");
            return index(q, List.of(c));
        });
    }

    private static JsonObject work(Req q, int id) {
        JsonObject w = q.store.need("works", id);
        q.needSeeTeacher(i(w, "teacherid"));
        return w;
    }

    /** completenum of a book: its courses whose days have all been set. */
    private static JsonObject index(Req q, List<JsonObject> classes) {
        Set<Integer> set = new HashSet<>();
        for (JsonObject c : classes)
            for (JsonObject w : q.store.where("works", "classid", i(c, "id")))
                for (JsonElement wd : w.getAsJsonArray("days")) set.add(i(wd.getAsJsonObject(), "dayid"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : q.store.rows("res")) {
            JsonObject o = Views.res(q.store, r);
            int layer = i(r, "layer");
            if (layer == 4) o.addProperty("state", set.contains(i(r, "id")) ? 2 : 0);
            if (layer == 2) {
                int complete = 0;
                for (JsonObject course : q.store.where("res", "pid", i(r, "id"))) {
                    List<JsonObject> days = q.store.where("res", "pid", i(course, "id"));
                    boolean all = !days.isEmpty();
                    for (JsonObject d : days) all &= set.contains(i(d, "id"));
                    if (all) complete++;
                }
                o.addProperty("completenum", complete);
            }
            out.add(o);
        }
        return Router.data(out);
    }
}
