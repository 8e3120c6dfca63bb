// Stand-in of the app's HTTP server: following a homework (answers, statistics, reminders, tips, activate,
// delete) and marking essays. Per-exercise answers are in table "answers"; reminders go to table "reminds".
package org.syvaria.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;
import static org.syvaria.standin.Store.s;

final class ReviewRoutes {
    private ReviewRoutes() {
    }

    static void add(Router r) {
        // WorkOverviewActivity: the bell's count starts again from now.
        r.get("/work/{id}/cleartip", q -> {
            JsonObject w = ownWork(q, q.pathInt("id"));
            w.addProperty("tipcleartime", System.currentTimeMillis());
            return Router.data(null);
        });
        // WaitSubmitActivity: publish a delayed work now.
        r.get("/work/{id}/active", q -> {
            JsonObject w = ownWork(q, q.pathInt("id"));
            w.addProperty("publishstate", 1);
            w.addProperty("publishtime", System.currentTimeMillis());
            return Router.data(Views.work(q.store, w));
        });
        // WorkEvent DEL_WORK: the work goes with its hand-ins, answers and reminders.
        r.delete("/work/{id}", q -> {
            int id = i(ownWork(q, q.pathInt("id")), "id");
            q.store.remove("works", id);
            for (String t : new String[]{"submissions", "answers", "reminds"}) q.store.rows(t).removeIf(x -> i(x, "workid") == id);
            return Router.data(null);
        });
        // WorkEvent WORK_REMIND: only a student of the class who has not handed the day in.
        r.get("/student/{sid}/work/{wid}/day/{did}/remind", q -> {
            JsonObject w = ownWork(q, q.pathInt("wid"));
            int sid = q.pathInt("sid"), did = day(w, q.pathInt("did"));
            StudentRoutes.needInClass(q.store, i(w, "classid"), sid);
            if (Views.submission(q.store, i(w, "id"), did, sid) != null) throw new Router.Fail(409, "该同学已提交");
            JsonObject m = new JsonObject();
            m.addProperty("workid", i(w, "id"));
            m.addProperty("dayid", did);
            m.addProperty("studentid", sid);
            m.addProperty("createtime", System.currentTimeMillis());
            return Router.data(q.store.add("reminds", m));
        });
        // WorkAnswerDetailFragment: ArrayList<WorkStudentIssue>, in the day's exercise order.
        r.get("/work/{w}/day/{d}/student/{s}/issues", q -> {
            JsonObject w = q.store.need("works", q.pathInt("w"));
            int did = day(w, q.pathInt("d")), sid = q.pathInt("s");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : q.store.where("exercises", "dayid", did))
                for (JsonObject a : answers(q.store, i(w, "id"), did, i(e, "id"))) {
                    if (i(a, "studentid") != sid) continue;
                    JsonObject o = Views.copy(a, "workid", "studentid", "exerciseid");
                    o.add("exercise", Views.copy(e, "dayid"));
                    out.add(o);
                }
            return Router.data(out);
        });
        // statisticslibrary (sends key=null): ArrayList<WorkStudent>, one per student of the class.
        r.get("/work/{wid}/students", q -> {
            JsonObject w = q.store.need("works", q.pathInt("wid"));
            int days = w.getAsJsonArray("days").size();
            List<JsonObject> out = new ArrayList<>(), subs = Views.submissions(q.store, i(w, "id"), 0);
            for (JsonObject st : Views.studentsOf(q.store, i(w, "classid"))) {
                List<JsonObject> done = new ArrayList<>();
                for (JsonObject x : subs) if (i(x, "studentid") == i(st, "id")) done.add(x);
                int right = 0, daka = 0, reward = 0, exeDays = 0, acc = 0;
                Long start = null;
                for (JsonObject x : done) {
                    boolean essay = !x.has("accuracy");
                    if (essay ? i(x, "submitstate") == 2 : i(x, "accuracy") == 100) right++;
                    if (!essay) { exeDays++; acc += i(x, "accuracy"); }
                    daka += i(x, "isdaka");
                    reward += i(x, "reward");
                    if (start == null || l(x, "submittime") < start) start = l(x, "submittime");
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", i(st, "id"));
                o.add("student", Views.student(q.store, st));
                o.addProperty("alldaynum", days);
                o.addProperty("completedaynum", done.size());
                o.addProperty("accuracy", exeDays == 0 ? 0 : acc / exeDays);
                o.addProperty("createtime", start);
                o.addProperty("correctnum", right);
                o.addProperty("wrongnum", days - right);
                o.addProperty("dakanum", daka);
                o.addProperty("reward", reward);
                out.add(o);
            }
            return Router.data(out);
        });
        // WorkDayExesView: the day's exercises with this work's and everyone's correct rate.
        r.get("/exercise/work/{wid}/day/{did}", q -> {
            JsonObject w = q.store.need("works", q.pathInt("wid"));
            int did = day(w, q.pathInt("did"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : q.store.where("exercises", "dayid", did)) {
                JsonObject o = Views.copy(e, "dayid");
                o.addProperty("workaccuracy", rightRate(answers(q.store, i(w, "id"), did, i(e, "id"))));
                o.addProperty("countryaccuracy", rightRate(q.store.where("answers", "exerciseid", i(e, "id"))));
                out.add(o);
            }
            return Router.data(out);
        });
        // WorkIssueStudentAtivity: ArrayList<WorkIssueStudent>, who answered one exercise and how.
        r.get("/work/{wid}/day/{did}/issue/{ident}/students", q -> {
            JsonObject w = q.store.need("works", q.pathInt("wid"));
            int did = day(w, q.pathInt("did"));
            JsonObject e = null;
            for (JsonObject x : q.store.where("exercises", "dayid", did)) if (q.path("ident").equals(s(x, "ident"))) e = x;
            if (e == null) throw new Router.Fail(404, "没有这道题");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : answers(q.store, i(w, "id"), did, i(e, "id"))) {
                JsonObject o = new JsonObject();
                o.add("student", Views.student(q.store, q.store.need("students", i(a, "studentid"))));
                o.addProperty("state", i(a, "state"));
                out.add(o);
            }
            return Router.data(out);
        });
        // WorkCheckEssayActivity: score ("sorce"), comment and the marked pictures, which must have been uploaded.
        r.post("/work/{wid}/eassy/{eid}/student/{sid}/remarkeassy", q -> {
            JsonObject w = ownWork(q, q.pathInt("wid"));
            int did = day(w, q.pathInt("eid"));
            JsonObject x = Views.submission(q.store, i(w, "id"), did, q.pathInt("sid"));
            if (x == null) throw new Router.Fail(404, "该同学还没有提交作文");
            int score;
            try {
                score = Integer.parseInt(q.need("sorce").trim());
            } catch (NumberFormatException e) {
                throw new Router.Fail(400, "分数不是数字");
            }
            String remark = q.need("remark"), postil = q.param("postilurl");
            if (postil != null) for (JsonElement u : JsonParser.parseString(postil).getAsJsonArray()) {
                String url = u.getAsString(), key = url.substring(url.lastIndexOf('/') + 1);
                if (q.store.first("files", "key", key) == null) throw new Router.Fail(400, "批注图片未上传: " + key);
            }
            x.addProperty("submitstate", 2);
            x.addProperty("score", score);
            x.addProperty("remark", remark);
            if (postil != null) x.addProperty("postilurl", postil);
            x.addProperty("remarktime", System.currentTimeMillis());
            return Router.data(Views.copy(x, "studentid", "dayid"));
        });
    }

    /** The signed-in teacher's own work, or 401/403/404. */
    private static JsonObject ownWork(Req q, int id) {
        JsonObject w = q.store.need("works", id);
        if (i(w, "teacherid") != i(q.needTeacher(), "id")) throw new Router.Fail(403, "不是您布置的作业");
        return w;
    }

    /** A day (Res id) of the work, or 404. */
    static int day(JsonObject w, int did) {
        for (JsonElement wd : w.getAsJsonArray("days")) if (i(wd.getAsJsonObject(), "dayid") == did) return did;
        throw new Router.Fail(404, "作业没有这一天");
    }

    private static List<JsonObject> answers(Store st, int wid, int did, int exerciseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.where("answers", "exerciseid", exerciseId)) if (i(a, "workid") == wid && i(a, "dayid") == did) out.add(a);
        return out;
    }

    /** Percent of answers right the first time (state 1). */
    private static int rightRate(List<JsonObject> answers) {
        int right = 0;
        for (JsonObject a : answers) if (i(a, "state") == 1) right++;
        return Views.pct(right, answers.size());
    }
}
