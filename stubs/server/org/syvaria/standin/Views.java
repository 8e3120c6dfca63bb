// Stand-in of the app's HTTP server: turns stored rows into the JSON of the app's beans (privanor.Bean.*).
package org.syvaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;
import static org.syvaria.standin.Store.s;

/** Counts, rates and ranks are worked out from the state on each call. */
final class Views {
    private Views() {
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String f : drop) c.remove(f);
        return c;
    }

    /** 1 + how many values are above v. */
    static int rank(List<Integer> values, int v) {
        int r = 1;
        for (int x : values) if (x > v) r++;
        return r;
    }

    static int pct(int part, int whole) {
        return whole == 0 ? 0 : part * 100 / whole;
    }

    /** User: never the password. */
    static JsonObject user(Store st, int userId) {
        JsonObject u = st.row("users", userId);
        return u == null ? null : copy(u, "password");
    }

    static String realname(Store st, int userId) {
        return s(st.row("users", userId), "realname");
    }

    /** The classes a teacher keeps (dissolved ones left out), oldest first. */
    static List<JsonObject> classesOf(Store st, int teacherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("classes", "teacherid", teacherId)) if (!"0".equals(s(c, "ifexist"))) out.add(c);
        return out;
    }

    /** The classes a student is in that still exist (dissolved ones left out), in joining order. */
    static List<JsonObject> classesOfStudent(Store st, JsonObject student) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cs : st.where("classstudents", "studentid", i(student, "id"))) {
            JsonObject c = st.row("classes", i(cs, "classid"));
            if (c != null && !"0".equals(s(c, "ifexist"))) out.add(c);
        }
        return out;
    }

    /** The student rows of a class, in joining order. */
    static List<JsonObject> studentsOf(Store st, int classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cs : st.where("classstudents", "classid", classId)) {
            JsonObject s = st.row("students", i(cs, "studentid"));
            if (s != null) out.add(s);
        }
        return out;
    }

    static int studentnum(Store st, int teacherId) {
        int n = 0;
        for (JsonObject c : classesOf(st, teacherId)) n += studentsOf(st, i(c, "id")).size();
        return n;
    }

    /** Schooluser, with its user, school name, counts and ranks within the school. */
    static JsonObject teacher(Store st, JsonObject t) {
        JsonObject o = copy(t, "userid");
        int id = i(t, "id");
        o.add("user", user(st, i(t, "userid")));
        o.addProperty("schoolname", s(st.row("schools", i(t, "schoolid")), "schoolname"));
        o.addProperty("classnum", classesOf(st, id).size());
        int students = studentnum(st, id);
        o.addProperty("studentnum", students);
        o.addProperty("worknum", st.where("works", "teacherid", id).size());
        List<Integer> byStudents = new ArrayList<>(), byInvites = new ArrayList<>();
        for (JsonObject other : st.where("teachers", "schoolid", s(t, "schoolid"))) {
            byStudents.add(studentnum(st, i(other, "id")));
            byInvites.add(i(other, "invitenum"));
        }
        o.addProperty("studentnumrank", rank(byStudents, students));
        o.addProperty("invitenumrank", rank(byInvites, i(t, "invitenum")));
        return o;
    }

    /** Student, with its user, school, teachers' names and ranks (score in school and overall, invites). */
    static JsonObject student(Store st, JsonObject s) {
        JsonObject o = copy(s, "userid");
        JsonObject u = user(st, i(s, "userid"));
        o.add("user", u);
        o.addProperty("realname", s(u, "realname"));
        o.addProperty("schoolname", s(st.row("schools", i(s, "schoolid")), "schoolname"));
        JsonArray teachers = new JsonArray();
        for (JsonObject cs : st.where("classstudents", "studentid", i(s, "id"))) {
            JsonObject c = st.row("classes", i(cs, "classid"));
            JsonObject t = c == null ? null : st.row("teachers", i(c, "teacherid"));
            if (t != null) teachers.add(realname(st, i(t, "userid")));
        }
        o.add("teachers", teachers);
        List<Integer> school = new ArrayList<>(), all = new ArrayList<>(), invites = new ArrayList<>();
        for (JsonObject x : st.rows("students")) {
            all.add(i(x, "score"));
            if (i(x, "schoolid") == i(s, "schoolid")) {
                school.add(i(x, "score"));
                invites.add(i(x, "invitenum"));
            }
        }
        o.addProperty("schoolrank", rank(school, i(s, "score")));
        o.addProperty("countryrank", rank(all, i(s, "score")));
        o.addProperty("inviterank", rank(invites, i(s, "invitenum")));
        return o;
    }

    /** Classgrounp, with its student count, teacher's name and photo, school name. */
    static JsonObject classgrounp(Store st, JsonObject c) {
        JsonObject o = copy(c, "teacherid");
        JsonObject t = st.row("teachers", i(c, "teacherid"));
        o.addProperty("studentnum", studentsOf(st, i(c, "id")).size());
        o.addProperty("teachername", realname(st, i(t, "userid")));
        o.addProperty("teacherphoto", s(st.row("users", i(t, "userid")), "photo"));
        o.addProperty("schoolname", s(st.row("schools", i(c, "schoolid")), "schoolname"));
        return o;
    }

    /** Res without server links, with its exercise count. */
    static JsonObject res(Store st, JsonObject r) {
        JsonObject o = copy(r, "essayid", "scriptid");
        if (i(r, "layer") == 4) o.addProperty("exercisenum", st.where("exercises", "dayid", i(r, "id")).size());
        return o;
    }

    /** Whether a work is out: published, or its delayed publish time has come. */
    static boolean published(JsonObject w) {
        return i(w, "publishstate") == 1 || l(w, "publishtime") <= System.currentTimeMillis();
    }

    static List<JsonObject> submissions(Store st, int workId, int dayId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.where("submissions", "workid", workId))
            if ((dayId == 0 || i(x, "dayid") == dayId) && i(x, "submitstate") > 0) out.add(x);
        return out;
    }

    /** A student's hand-in of a work day, or null. */
    static JsonObject submission(Store st, int workId, int dayId, int studentId) {
        for (JsonObject x : submissions(st, workId, dayId)) if (i(x, "studentid") == studentId) return x;
        return null;
    }

    static int avg(List<JsonObject> rows, String field) {
        int sum = 0;
        for (JsonObject r : rows) sum += i(r, field);
        return rows.isEmpty() ? 0 : sum / rows.size();
    }

    /**
     * Work: a class's homework of several days (one a day from publishtime). Its class, book,
     * subject and title come from its days' tree; counts and rates from the submissions; tipnum
     * counts submissions since the teacher last cleared the bell (tipcleartime).
     */
    static JsonObject work(Store st, JsonObject w) {
        JsonObject o = copy(w, "days", "classid", "teacherid", "tipcleartime");
        int id = i(w, "id");
        JsonObject c = st.row("classes", i(w, "classid"));
        o.add("classgrounp", c == null ? null : classgrounp(st, c));
        JsonArray days = w.getAsJsonArray("days");
        int daynum = days.size(), students = studentsOf(st, i(w, "classid")).size(), exercises = 0;
        for (int k = 0; k < daynum; k++) exercises += st.where("exercises", "dayid", i(days.get(k).getAsJsonObject(), "dayid")).size();
        boolean out = published(w);
        o.addProperty("publishstate", out ? 1 : 0);
        long since = System.currentTimeMillis() - l(w, "publishtime");
        o.addProperty("daynum", daynum);
        o.addProperty("daydoingnum", out ? (int) Math.min(daynum, Math.max(0, since / Store.DAY + 1)) : 0);
        List<JsonObject> subs = submissions(st, id, 0);
        int daka = 0, tips = 0;
        for (JsonObject x : subs) {
            if (i(x, "isdaka") == 1) daka++;
            if (l(x, "submittime") > l(w, "tipcleartime")) tips++;
        }
        o.addProperty("studentnum", students);
        o.addProperty("submitnum", subs.size());
        o.addProperty("submitrate", pct(subs.size(), students * daynum));
        o.addProperty("dakarate", pct(daka, students * daynum));
        o.addProperty("rightrate", avg(subs, "accuracy"));
        o.addProperty("tipnum", tips);
        o.addProperty("exercisenum", exercises);
        JsonObject day = daynum == 0 ? null : st.row("res", i(days.get(0).getAsJsonObject(), "dayid"));
        JsonObject book = day == null ? null : st.row("res", i(st.row("res", i(day, "pid")), "pid"));
        o.addProperty("daytitle", s(day, "content"));
        o.addProperty("bookname", s(book, "content"));
        o.addProperty("subjectname", s(st.row("res", i(book, "pid")), "content"));
        o.addProperty("teachername", realname(st, i(st.row("teachers", i(w, "teacherid")), "userid")));
        return o;
    }

    /** The day's own part: its Res, type and essay or dubbing script. */
    private static void dayPart(Store st, JsonObject o, JsonObject day) {
        o.add("day", res(st, day));
        o.addProperty("type", i(day, "type"));
        if (day.has("essayid")) o.add("essay", st.row("essays", i(day, "essayid")));
        if (day.has("scriptid")) o.add("script", st.row("scripts", i(day, "scriptid")));
    }

    /** WorkDay: one day of a work with its submission figures. */
    static JsonObject workDay(Store st, JsonObject w, JsonObject wd) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(wd, "id"));
        o.addProperty("workid", i(w, "id"));
        dayPart(st, o, st.need("res", i(wd, "dayid")));
        List<JsonObject> subs = submissions(st, i(w, "id"), i(wd, "dayid"));
        int daka = 0;
        for (JsonObject x : subs) daka += i(x, "isdaka") == 1 ? 1 : 0;
        o.addProperty("accuracy", avg(subs, "accuracy"));
        o.addProperty("spendtime", avg(subs, "spendtime"));
        o.addProperty("dakanum", daka);
        o.addProperty("submitnum", subs.size());
        o.addProperty("allnum", studentsOf(st, i(w, "classid")).size());
        return o;
    }

    /** WorkDayStudent: a student's part of one work day (submitstate 0 when nothing was handed in). */
    static JsonObject workDayStudent(Store st, JsonObject w, JsonObject day, JsonObject student) {
        JsonObject sub = null;
        for (JsonObject x : st.where("submissions", "workid", i(w, "id")))
            if (i(x, "dayid") == i(day, "id") && i(x, "studentid") == i(student, "id")) sub = x;
        JsonObject o = sub == null ? new JsonObject() : copy(sub, "dayid", "studentid");
        if (sub == null) for (String f : new String[]{"submitstate", "correctnum", "wrongnum", "accuracy", "spendtime"}) o.addProperty(f, 0);
        o.addProperty("workid", i(w, "id"));
        dayPart(st, o, day);
        o.add("student", student(st, student));
        return o;
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }
}
