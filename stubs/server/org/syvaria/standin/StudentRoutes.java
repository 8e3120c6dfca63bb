// Stand-in of the app's HTTP server: one student's record as his teachers see it (studentinfolibrary, reportlibrary):
// his days of one class, his progress on each node of the book trees and the reports, all worked out from the
// days arranged to him (published works of his classes) and what he handed in.
package org.syvaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;
import static org.syvaria.standin.Store.s;

final class StudentRoutes {
    private StudentRoutes() {
    }

    static void add(Router r) {
        // ExerciseBookFragment with a class: ArrayList<StudentWorkDay> of one kind in that class's works.
        r.get("/classgrounp/{cid}/student/{sid}/days", q -> {
            JsonObject stu = see(q);
            int cid = q.pathInt("cid");
            needInClass(q.store, cid, i(stu, "id"));
            return days(q, stu, cid);
        });
        // StudentReportData: ArrayList<StudentSubject>, each tree node above an arranged day (type = layer),
        // counted in days: childnum under it, arrangenum arranged, completenum handed in.
        r.get("/student/{sid}/progress", q -> {
            JsonObject stu = see(q);
            List<JsonObject[]> days = arranged(q.store, stu, 0);
            Map<Integer, JsonObject> nodes = new LinkedHashMap<>();
            for (int layer = 1; layer <= 4; layer++)
                for (JsonObject[] wd : days)
                    for (JsonObject n = wd[1]; n != null; n = q.store.row("res", i(n, "pid"))) if (i(n, "layer") == layer) nodes.put(i(n, "id"), n);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : nodes.values()) {
                Set<Integer> all = leaves(q.store, n), arr = new HashSet<>(), done = new HashSet<>(), works = new HashSet<>();
                long start = Long.MAX_VALUE, end = 0;
                for (JsonObject[] wd : days) {
                    if (!all.contains(i(wd[1], "id"))) continue;
                    arr.add(i(wd[1], "id"));
                    works.add(i(wd[0], "id"));
                    start = Math.min(start, l(wd[0], "publishtime"));
                    JsonObject x = handedIn(q.store, wd[0], wd[1], stu);
                    if (x != null) {
                        done.add(i(wd[1], "id"));
                        end = Math.max(end, l(x, "submittime"));
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", i(n, "id"));
                o.add("tree", Views.res(q.store, n));
                o.addProperty("pid", i(n, "pid"));
                o.addProperty("type", i(n, "layer"));
                o.addProperty("worknum", works.size());
                o.addProperty("childnum", all.size());
                o.addProperty("arrangenum", arr.size());
                o.addProperty("completenum", done.size());
                o.addProperty("state", done.isEmpty() ? 0 : done.size() >= all.size() ? 2 : 1);
                o.addProperty("starttime", start);
                if (done.size() >= all.size()) o.addProperty("completetime", end);
                out.add(o);
            }
            return Router.data(out);
        });
        // SubjectReportView (with key) and ReportActivity (without one): the report of a subject, book or course.
        r.get("/report/student/{sid}/subject/{tid}", q -> {
            JsonObject stu = q.store.need("students", q.pathInt("sid"));
            JsonObject node = q.store.need("res", q.pathInt("tid"));
            return Router.data(report(q.store, stu, node));
        });
    }

    /** The student {sid}, seen by himself or by a teacher of his school, or a 401/403/404 reply. */
    static JsonObject see(Req q) {
        JsonObject stu = q.store.need("students", q.pathInt("sid")), u = q.needUser();
        if (i(stu, "userid") == i(u, "id")) return stu;
        JsonObject t = q.store.first("teachers", "userid", i(u, "id"));
        if (t != null && i(t, "schoolid") != 0 && i(t, "schoolid") == i(stu, "schoolid")) return stu;
        throw new Router.Fail(403, "无权查看该学生");
    }

    /** 404 unless the student is in the class. */
    static void needInClass(Store st, int classId, int studentId) {
        if (st.where("classstudents", "classid", classId).stream().noneMatch(cs -> i(cs, "studentid") == studentId))
            throw new Router.Fail(404, "学生不在该班级");
    }

    /** ArrayList<StudentWorkDay>: his arranged days (of one class, or all) of one type (essay, exercise, dub; any without one). */
    static JsonObject days(Req q, JsonObject stu, int classId) {
        String type = q.param("type");
        int kind = "essay".equals(type) ? 2 : "dub".equals(type) ? 3 : "exercise".equals(type) ? 1 : 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] wd : arranged(q.store, stu, classId))
            if (kind == 0 || i(wd[1], "type") == kind) out.add(studentDay(q.store, wd[0], wd[1], stu));
        return Router.data(out);
    }

    /** {work, day} for each day of the published works of the student's classes (or of one class), newest work first. */
    static List<JsonObject[]> arranged(Store st, JsonObject stu, int classId) {
        List<JsonObject> works = new ArrayList<>();
        for (JsonObject c : Views.classesOfStudent(st, stu)) {
            if (classId != 0 && i(c, "id") != classId) continue;
            for (JsonObject w : st.where("works", "classid", i(c, "id"))) if (Views.published(w)) works.add(w);
        }
        works.sort((a, b) -> Long.compare(l(b, "publishtime"), l(a, "publishtime")));
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject w : works)
            for (JsonElement wd : w.getAsJsonArray("days")) {
                JsonObject day = st.row("res", i(wd.getAsJsonObject(), "dayid"));
                if (day != null) out.add(new JsonObject[]{w, day});
            }
        return out;
    }

    /** StudentWorkDay: the student's part of a work day, with the work. */
    static JsonObject studentDay(Store st, JsonObject w, JsonObject day, JsonObject stu) {
        JsonObject o = Views.workDayStudent(st, w, day, stu);
        o.remove("student");
        o.addProperty("studentid", i(stu, "id"));
        o.add("work", Views.work(st, w));
        return o;
    }

    /** The student's hand-in of a work day, or null. */
    static JsonObject handedIn(Store st, JsonObject w, JsonObject day, JsonObject stu) {
        return Views.submission(st, i(w, "id"), i(day, "id"), i(stu, "id"));
    }

    /** Ids of the days (layer 4) under a node, the node itself if it is a day. */
    private static Set<Integer> leaves(Store st, JsonObject node) {
        Set<Integer> out = new HashSet<>();
        for (JsonObject d : st.where("res", "layer", 4))
            for (JsonObject n = d; n != null; n = st.row("res", i(n, "pid"))) if (i(n, "id") == i(node, "id")) out.add(i(d, "id"));
        return out;
    }

    private static JsonObject treeBean(JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("content", s(n, "content"));
        return o;
    }

    private static JsonObject ancestor(Store st, JsonObject n, int layer) {
        while (n != null && i(n, "layer") > layer) n = st.row("res", i(n, "pid"));
        return n != null && i(n, "layer") == layer ? n : null;
    }

    /**
     * StudentBookReportHandler / StudentCourseReportHandler (one object with the fields of both) for the
     * days under a node: counts of days (modules), exercises (right ones from his answers), essays, dubs,
     * courses, the class and teacher of the newest work, and the ranks by score.
     */
    private static JsonObject report(Store st, JsonObject stu, JsonObject node) {
        Set<Integer> all = leaves(st, node);
        JsonObject o = new JsonObject(), first = null;
        int arranged = 0, exercises = 0, doneExercises = 0, right = 0, dubs = 0, scores = 0, scored = 0, spend = 0;
        Set<Integer> done = new HashSet<>(), kinds = new HashSet<>(), doneKinds = new HashSet<>();
        JsonArray models = new JsonArray(), doneModels = new JsonArray(), essays = new JsonArray(), doneEssays = new JsonArray();
        for (JsonObject[] wd : arranged(st, stu, 0)) {
            int did = i(wd[1], "id");
            if (!all.contains(did)) continue;
            if (first == null) first = wd[0];
            arranged++;
            List<JsonObject> exes = st.where("exercises", "dayid", did);
            exercises += exes.size();
            for (JsonObject e : exes) kinds.add(i(e, "kind"));
            JsonObject x = handedIn(st, wd[0], wd[1], stu);
            if (x == null || !done.add(did)) continue;
            doneExercises += exes.size();
            spend += i(x, "spendtime");
            for (JsonObject e : exes) doneKinds.add(i(e, "kind"));
            for (JsonObject a : st.where("answers", "studentid", i(stu, "id")))
                if (i(a, "workid") == i(wd[0], "id") && i(a, "dayid") == did && i(a, "state") == 1) right++;
            if (i(wd[1], "type") == 3) dubs++;
            if (i(wd[1], "type") == 2 && x.has("score")) {
                scores += i(x, "score");
                scored++;
            }
        }
        JsonArray courses = new JsonArray(), doneCourses = new JsonArray();
        for (JsonObject n : st.where("res", "layer", 4)) {
            if (!all.contains(i(n, "id"))) continue;
            models.add(s(n, "content"));
            if (done.contains(i(n, "id"))) doneModels.add(s(n, "content"));
            if (i(n, "type") == 2) {
                essays.add(treeBean(n));
                if (done.contains(i(n, "id"))) doneEssays.add(treeBean(n));
            }
        }
        for (JsonObject n : st.where("res", "layer", 3)) {
            Set<Integer> days = leaves(st, n);
            if (days.isEmpty() || !all.containsAll(days)) continue;
            courses.add(treeBean(n));
            if (done.containsAll(days)) doneCourses.add(treeBean(n));
        }
        int id = i(node, "id");
        o.addProperty("studentId", i(stu, "id"));
        o.addProperty("bookId", id);
        o.addProperty("courseId", id);
        o.addProperty("subjectId", id);
        JsonObject c = first == null ? null : st.row("classes", i(first, "classid"));
        o.addProperty("className", c == null ? "" : s(c, "classname"));
        o.addProperty("teacherName", c == null ? "" : Views.realname(st, i(st.row("teachers", i(c, "teacherid")), "userid")));
        JsonObject book = ancestor(st, node, 2), subject = ancestor(st, node, 1);
        if (book == null && first != null) book = ancestor(st, st.row("res", i(first.getAsJsonArray("days").get(0).getAsJsonObject(), "dayid")), 2);
        o.addProperty("subjectName", s(subject, "content"));
        o.addProperty("bookName", book == null ? "暂无" : s(book, "content"));
        o.addProperty("courseName", s(node, "content"));
        if (book != null) o.add("book", treeBean(book));
        o.add("course", treeBean(node));
        o.addProperty("allDayNum", all.size());
        o.addProperty("arrangeDayNum", arranged);
        o.addProperty("completeDayNum", done.size());
        o.addProperty("allModelNum", all.size());
        o.addProperty("completeModelNum", done.size());
        o.add("allModels", models);
        o.add("completeModels", doneModels);
        o.addProperty("allExerciseNum", exercises);
        o.addProperty("completeExerciseNum", doneExercises);
        o.addProperty("rightExerciseNum", right);
        o.addProperty("rightRate", Views.pct(right, doneExercises));
        o.addProperty("exerciseSpeed", spend == 0 ? 0 : doneExercises * 60000f / spend);
        o.addProperty("allTypeNum", kinds.size());
        o.addProperty("completeTypeNum", doneKinds.size());
        o.addProperty("allEssayNum", essays.size());
        o.addProperty("arrangeEssayNum", essays.size());
        o.add("allEssays", essays);
        o.add("completeEssays", doneEssays);
        o.addProperty("essayName", essays.size() == 0 ? null : s(essays.get(0).getAsJsonObject(), "content"));
        o.addProperty("essayScore", scored == 0 ? 0 : scores / (float) scored);
        o.addProperty("dubnum", dubs);
        o.add("allCourses", courses);
        o.add("completeCourses", doneCourses);
        o.add("student", Views.student(st, stu));
        JsonArray country = new JsonArray(), school = new JsonArray();
        List<JsonObject> byScore = new ArrayList<>(st.rows("students"));
        byScore.sort((a, b) -> i(b, "score") - i(a, "score"));
        for (JsonObject x : byScore) {
            JsonObject v = Views.student(st, x);
            country.add(v);
            if (i(x, "schoolid") == i(stu, "schoolid")) school.add(v);
        }
        o.add("countryRank", country);
        o.add("schoolRank", school);
        return o;
    }
}
