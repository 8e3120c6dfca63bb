// Stand-in of the app's HTTP server: check-ins of handed-in homework days (table worksigns: workid, dayid,
// studentid, createtime, feel) and daily sign-ins (table daysigns: studentid, createtime), per student and day;
// a day is the server's local date of the time.
package org.syvaria.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;

final class SignRoutes {
    private SignRoutes() {
    }

    static void add(Router r) {
        // StudentInfoActivity, ClassStudentInfoActivity: ArrayList<WorkSign>, oldest first; otherData is
        // "days handed in:exercises of the days handed in today".
        r.get("/signin/work/student/{sid}", q -> {
            JsonObject stu = StudentRoutes.see(q);
            int days = 0, today = 0;
            for (JsonObject[] wd : StudentRoutes.arranged(q.store, stu, 0)) {
                JsonObject x = StudentRoutes.handedIn(q.store, wd[0], wd[1], stu);
                if (x == null) continue;
                days++;
                if (date(l(x, "submittime")).equals(LocalDate.now().toString())) today += q.store.where("exercises", "dayid", i(wd[1], "id")).size();
            }
            JsonObject res = Router.data(signs(q.store, "worksigns", i(stu, "id")));
            res.addProperty("otherData", days + ":" + today);
            return res;
        });
        // SeeDakaActivity, DakaActivity: ArrayList<StudentWorkDay>, the days handed in on that date, with the check-in's feel.
        r.get("/student/{sid}/date/{date}/days", q -> {
            JsonObject stu = StudentRoutes.see(q);
            String day = q.path("date");
            try {
                LocalDate.parse(day);
            } catch (Exception e) {
                throw new Router.Fail(400, "日期应为 yyyy-MM-dd");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject[] wd : StudentRoutes.arranged(q.store, stu, 0)) {
                JsonObject x = StudentRoutes.handedIn(q.store, wd[0], wd[1], stu);
                if (x == null || !date(l(x, "submittime")).equals(day)) continue;
                JsonObject o = StudentRoutes.studentDay(q.store, wd[0], wd[1], stu), sign = workSign(q.store, wd[0], wd[1], stu);
                o.addProperty("isdaka", sign == null ? 0 : 1);
                if (sign != null && sign.has("feel")) o.add("feel", sign.get("feel"));
                out.add(o);
            }
            return Router.data(out);
        });
        // DakaBtn: checks in a day the student handed in, once.
        r.post("/signin/work/student/{sid}/work/{wid}/day/{did}", q -> {
            JsonObject[] wd = handedIn(q);
            if (workSign(q.store, wd[0], wd[1], wd[2]) != null) throw new Router.Fail(409, "已打卡");
            return Router.data(view(checkIn(q.store, wd)));
        });
        // DakaTodayCard: the student's feel about a day he handed in; the day is checked in then if it was not yet.
        r.post("/signin/work/student/{sid}/work/{wid}/day/{did}/feel", q -> {
            JsonObject[] wd = handedIn(q);
            String feel = q.need("feel");
            JsonObject sign = workSign(q.store, wd[0], wd[1], wd[2]);
            if (sign == null) sign = checkIn(q.store, wd);
            sign.addProperty("feel", feel);
            return Router.data(view(sign));
        });
        // SignActivity: ArrayList<WorkSign> of the days signed in; a POST signs in today, once a day.
        r.get("/signin/day/student/{sid}", q -> Router.data(signs(q.store, "daysigns", i(StudentRoutes.see(q), "id"))));
        r.post("/signin/day/student/{sid}", q -> {
            JsonObject stu = self(q);
            String today = LocalDate.now().toString();
            for (JsonObject x : q.store.where("daysigns", "studentid", i(stu, "id")))
                if (date(l(x, "createtime")).equals(today)) throw new Router.Fail(409, "今天已签到");
            JsonObject sign = new JsonObject();
            sign.addProperty("studentid", i(stu, "id"));
            sign.addProperty("createtime", System.currentTimeMillis());
            return Router.data(view(q.store.add("daysigns", sign)));
        });
    }

    /** The student {sid} when the one signed in is he or a teacher of his class, or a 401/403/404 reply. */
    private static JsonObject self(Req q) {
        JsonObject stu = q.store.need("students", q.pathInt("sid")), u = q.needUser();
        if (i(stu, "userid") == i(u, "id")) return stu;
        JsonObject t = q.store.first("teachers", "userid", i(u, "id"));
        for (JsonObject cs : q.store.where("classstudents", "studentid", i(stu, "id")))
            if (t != null && i(q.store.row("classes", i(cs, "classid")), "teacherid") == i(t, "id")) return stu;
        throw new Router.Fail(403, "不是您的学生");
    }

    /** {work, day, student} of {wid}/{did} that the student handed in, or a 404 reply. */
    private static JsonObject[] handedIn(Req q) {
        JsonObject stu = self(q), w = q.store.need("works", q.pathInt("wid")), day = null;
        for (JsonElement wd : w.getAsJsonArray("days")) if (i(wd.getAsJsonObject(), "dayid") == q.pathInt("did")) day = q.store.row("res", q.pathInt("did"));
        if (day == null) throw new Router.Fail(404, "作业没有这一天");
        if (StudentRoutes.handedIn(q.store, w, day, stu) == null) throw new Router.Fail(404, "还没有提交这一天的作业");
        return new JsonObject[]{w, day, stu};
    }

    /** A check-in of the day now; the hand-in counts as checked in. */
    private static JsonObject checkIn(Store st, JsonObject[] wd) {
        JsonObject sign = new JsonObject();
        sign.addProperty("workid", i(wd[0], "id"));
        sign.addProperty("dayid", i(wd[1], "id"));
        sign.addProperty("studentid", i(wd[2], "id"));
        sign.addProperty("createtime", System.currentTimeMillis());
        StudentRoutes.handedIn(st, wd[0], wd[1], wd[2]).addProperty("isdaka", 1);
        return st.add("worksigns", sign);
    }

    static String date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** WorkSign: the row with its date. */
    private static JsonObject view(JsonObject sign) {
        JsonObject o = Views.copy(sign, "feel");
        o.addProperty("createdate", date(l(sign, "createtime")));
        return o;
    }

    private static List<JsonObject> signs(Store st, String table, int sid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.where(table, "studentid", sid)) out.add(view(x));
        out.sort((a, b) -> Long.compare(l(a, "createtime"), l(b, "createtime")));
        return out;
    }

    private static JsonObject workSign(Store st, JsonObject w, JsonObject day, JsonObject stu) {
        for (JsonObject x : st.where("worksigns", "studentid", i(stu, "id")))
            if (i(x, "workid") == i(w, "id") && i(x, "dayid") == i(day, "id")) return x;
        return null;
    }
}
