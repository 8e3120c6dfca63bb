// Stand-in of the app's HTTP server: reading tasks ("parties"): types, posters, publishing, days, records, students, stats.
package org.syvaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;
import static org.syvaria.standin.Store.s;

/**
 * Rows: parties (teacherid, classids, type, the Party fields, students: [{studentid, enterTime, zannum,
 * invitenum}] who signed up), partyrecords (partyid, studentid, readbookid, the ReadpartyRecord fields),
 * readbooks, partytypes, posters (category + Poster), and partyreminds (written here).
 * A party is open (isOpen 1) between its start and end time; counts, averages and ranks come from the records.
 */
final class PartyRoutes {
    private PartyRoutes() {
    }

    static void add(Router r) {
        // PartyModuleActivity: ArrayList<PartyType>.
        r.get("/party/types", q -> {
            q.needUser();
            return Router.data(q.store.rows("partytypes"));
        });
        // PosterModuleActivity: LinkedHashMap<category, ArrayList<Poster>>, in file order.
        r.get("/party/posters", q -> {
            q.needUser();
            Map<String, List<JsonObject>> m = new LinkedHashMap<>();
            for (JsonObject p : q.store.rows("posters"))
                m.computeIfAbsent(s(p, "category"), k -> new ArrayList<>()).add(Views.copy(p, "id", "category"));
            return Router.data(m);
        });
        // TaskChooseClassActivity: publishes a party of an open type for some of the teacher's classes.
        r.post("/party/{type}/teacher/{tid}", q -> {
            JsonObject t = q.needTeacher();
            if (i(t, "id") != q.pathInt("tid")) throw new Router.Fail(403, "只能以自己的名义发布活动");
            JsonObject type = q.store.first("partytypes", "ident", q.path("type"));
            if (type == null) throw new Router.Fail(404, "没有这种活动");
            if (i(type, "isOpen") == 0) throw new Router.Fail(400, "该活动暂未开放");
            JsonArray ids;
            try {
                ids = JsonParser.parseString(q.need("classids")).getAsJsonArray();
            } catch (Router.Fail f) {
                throw f;
            } catch (Exception e) {
                throw new Router.Fail(400, "classids 不是班级id数组");
            }
            if (ids.size() == 0) throw new Router.Fail(400, "请至少选择一个班级");
            for (JsonElement id : ids) {
                JsonObject c = q.store.row("classes", id.getAsInt());
                if (c == null || i(c, "teacherid") != i(t, "id") || "0".equals(s(c, "ifexist")))
                    throw new Router.Fail(403, "不是您的班级 " + id);
            }
            String subject = q.need("subject");
            if (subject.length() > 40) throw new Router.Fail(400, "主题请在40个字以内");
            long start = num(q.need("starttime")), end = num(q.need("endtime"));
            if (end <= start) throw new Router.Fail(400, "结束时间须晚于开始时间");
            JsonObject p = new JsonObject();
            p.addProperty("teacherid", i(t, "id"));
            p.add("classids", ids);
            p.addProperty("type", q.path("type"));
            p.addProperty("subject", subject);
            p.addProperty("content", q.need("content"));
            p.addProperty("poster", q.need("cover"));
            p.addProperty("startTime", start);
            p.addProperty("endTime", end);
            p.addProperty("createtime", System.currentTimeMillis());
            p.addProperty("minDaka", (int) num(q.param("mindaka") == null ? "0" : q.param("mindaka")));
            p.addProperty("cost", q.intParam("cost", 0));
            p.addProperty("leading", q.param("leading"));
            p.addProperty("contact", q.param("contact"));
            p.addProperty("books", q.param("books"));
            p.addProperty("shareNum", 0);
            p.addProperty("browseNum", 0);
            p.add("students", new JsonArray());
            return Router.data(party(q.store, q.store.add("parties", p)));
        });
        // TaskFragment: ArrayList<Party> the teacher published, newest first.
        r.get("/party/teacher/+{tid}/partylist", q -> {
            int tid = i(q.needSeeTeacher(q.pathInt("tid")), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : q.store.where("parties", "teacherid", tid)) out.add(party(q.store, p));
            out.sort((a, b) -> Long.compare(l(b, "createtime"), l(a, "createtime")));
            return Router.data(out);
        });
        // TaskEvent (TaskFragment, ClassInfoActivity): the publisher deletes his party and its records.
        r.delete("/party/{pid}", q -> {
            JsonObject p = q.store.need("parties", q.pathInt("pid"));
            if (i(p, "teacherid") != i(q.needTeacher(), "id")) throw new Router.Fail(403, "不是您发布的活动");
            q.store.remove("parties", i(p, "id"));
            q.store.rows("partyrecords").removeIf(x -> i(x, "partyid") == i(p, "id"));
            return Router.data(null);
        });
        // Share dialogs: counts a share (the app sends no key).
        r.post("/party/{pid}/share", q -> {
            JsonObject p = q.store.need("parties", q.pathInt("pid"));
            p.addProperty("shareNum", i(p, "shareNum") + 1);
            return Router.data(null);
        });
        // PartyTrisActivity: ArrayList<PartyDay>, each day from the start to today (or the end), with its check-ins.
        r.get("/party/{pid}/days", q -> {
            JsonObject p = see(q);
            List<JsonObject> out = new ArrayList<>(), recs = records(q.store, i(p, "id"), 0);
            for (String d : days(p)) {
                Set<Integer> done = new HashSet<>();
                for (JsonObject x : recs) if (d.equals(s(x, "day")) && i(x, "recordProgress") >= 4) done.add(i(x, "studentid"));
                JsonObject o = new JsonObject();
                o.addProperty("id", out.size() + 1);
                o.addProperty("partyid", i(p, "id"));
                o.addProperty("day", d);
                o.addProperty("studentnum", done.size());
                out.add(o);
            }
            return Router.data(out);
        });
        // PartyCalendarFragment: ArrayList<ReadpartyRecord> of a day, one with progress 0 for each member without one.
        r.get("/party/{pid}/day/{day}/records", q -> {
            JsonObject p = see(q);
            String day = q.path("day");
            if (!days(p).contains(day)) throw new Router.Fail(400, "不在活动日期内 " + day);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement m : p.getAsJsonArray("students")) out.addAll(dayRecords(q.store, p, i(m.getAsJsonObject(), "studentid"), day));
            return Router.data(out);
        });
        // PartyStatisticsFragment, SignUpManagerActivity: ArrayList<ReadpartyStudent>, every student of the
        // party's classes (isJoin 1 signed up, 0 not, 2 not and the party is over).
        r.get("/party/{pid}/students", q -> {
            JsonObject p = see(q);
            List<JsonObject> out = new ArrayList<>();
            Set<Integer> seen = new HashSet<>();
            for (JsonElement c : p.getAsJsonArray("classids"))
                for (JsonObject st : Views.studentsOf(q.store, c.getAsInt()))
                    if (seen.add(i(st, "id"))) out.add(member(q.store, p, i(st, "id")));
            return Router.data(out);
        });
        // TermStatisticsFragment: ReadpartyStudent with ranks.
        r.get("/party/{pid}/student/{sid}", q -> Router.data(member(q.store, see(q), q.pathInt("sid"))));
        // PartyStudentInfoActivity: the student's records, oldest first.
        r.get("/party/{pid}/student/{sid}/records", q -> {
            JsonObject p = see(q);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : records(q.store, i(p, "id"), q.pathInt("sid"))) out.add(record(q.store, x));
            return Router.data(out);
        });
        // TermStatisticsFragment: one entry per day of the party (progress 0 where nothing was done).
        r.get("/party/{pid}/student/{sid}/allrecords", q -> {
            JsonObject p = see(q);
            List<JsonObject> out = new ArrayList<>();
            for (String d : days(p)) out.addAll(dayRecords(q.store, p, q.pathInt("sid"), d));
            return Router.data(out);
        });
        // PartyRemindDialog: reminds a student of the party's classes while the party is open.
        r.get("/party/{pid}/student/{sid}/remind", q -> {
            JsonObject p = see(q);
            int sid = q.pathInt("sid");
            if (!classStudents(q.store, p).contains(sid)) throw new Router.Fail(404, "该学生不在活动班级中");
            if (isOpen(p) != 1) throw new Router.Fail(400, "活动不在进行中");
            JsonObject o = new JsonObject();
            o.addProperty("partyid", i(p, "id"));
            o.addProperty("studentid", sid);
            o.addProperty("teacherid", i(q.needTeacher(), "id"));
            o.addProperty("time", System.currentTimeMillis());
            q.store.add("partyreminds", o);
            return Router.data(null);
        });
        // PartyStudentInfoActivity, SumStatisticsFragment: PartyTypeStudent, the student's sums over parties of a type.
        r.get("/party/type/{type}/student/{sid}/count", q -> {
            q.needUser();
            int sid = q.pathInt("sid");
            JsonObject st = q.store.need("students", sid);
            Map<Integer, JsonObject> all = typeSums(q.store, q.path("type"));
            JsonObject o = all.containsKey(sid) ? all.get(sid) : typeSum(q.store, q.path("type"), sid);
            List<Integer> scores = new ArrayList<>();
            for (JsonObject x : all.values()) scores.add(i(x, "score"));
            o.addProperty("id", sid);
            o.addProperty("type", q.path("type"));
            o.addProperty("allRank", Views.rank(scores, i(o, "score")));
            o.add("student", Views.student(q.store, st));
            return Router.data(o);
        });
        // SumStatisticsFragment: ArrayList<ReadpartyBook>, each book the student read in a party, with its reading track.
        r.get("/readbook/student/{sid}/books", q -> {
            q.needUser();
            int sid = q.pathInt("sid");
            Map<String, List<JsonObject>> byBook = new LinkedHashMap<>();
            for (JsonObject x : records(q.store, 0, sid))
                if (x.has("readbookid")) byBook.computeIfAbsent(i(x, "partyid") + "/" + i(x, "readbookid"), k -> new ArrayList<>()).add(x);
            List<JsonObject> out = new ArrayList<>();
            for (List<JsonObject> recs : byBook.values()) {
                JsonObject last = recs.get(recs.size() - 1), book = readBook(q.store, i(last, "readbookid"));
                JsonArray track = new JsonArray();
                int page = 0;
                for (JsonObject x : recs) {
                    JsonObject t = new JsonObject();
                    t.addProperty("start", Math.min(page + 1, i(x, "bookReadpageNum")));
                    t.addProperty("end", i(x, "bookReadpageNum"));
                    t.addProperty("day", s(x, "day"));
                    t.addProperty("createtime", l(x, "createTime"));
                    track.add(t);
                    page = i(x, "bookReadpageNum");
                }
                book.add("bookRecords", track);
                JsonObject o = new JsonObject();
                o.addProperty("readpartyId", i(last, "partyid"));
                o.addProperty("studentId", sid);
                o.add("readBook", book);
                o.addProperty("nowPageNum", page);
                o.addProperty("state", i(last, "bookReadState"));
                o.addProperty("updatetime", l(last, "createTime"));
                out.add(o);
            }
            return Router.data(out);
        });
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (Exception e) {
            throw new Router.Fail(400, v + " 不是数字");
        }
    }

    /** The party of path {pid}, if the signed-in teacher may see it. */
    private static JsonObject see(Req q) {
        JsonObject p = q.store.need("parties", q.pathInt("pid"));
        q.needSeeTeacher(i(p, "teacherid"));
        return p;
    }

    /** 0 not started, 1 going on, 2 over. */
    static int isOpen(JsonObject p) {
        long now = System.currentTimeMillis();
        return now < l(p, "startTime") ? 0 : now > l(p, "endTime") ? 2 : 1;
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The party's days so far, yyyy-MM-dd, from the start day to today or the end day. */
    static List<String> days(JsonObject p) {
        List<String> out = new ArrayList<>();
        LocalDate end = date(Math.min(l(p, "endTime"), System.currentTimeMillis()));
        if (l(p, "startTime") > System.currentTimeMillis()) return out;
        for (LocalDate d = date(l(p, "startTime")); !d.isAfter(end); d = d.plusDays(1)) out.add(d.toString());
        return out;
    }

    /** Records of a party (0: any) and a student (0: any), oldest first. */
    private static List<JsonObject> records(Store st, int partyId, int studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.rows("partyrecords"))
            if ((partyId == 0 || i(x, "partyid") == partyId) && (studentId == 0 || i(x, "studentid") == studentId)) out.add(x);
        out.sort((a, b) -> Long.compare(l(a, "createTime"), l(b, "createTime")));
        return out;
    }

    private static JsonObject readBook(Store st, int id) {
        JsonObject b = st.row("readbooks", id);
        return b == null ? null : b.deepCopy();
    }

    /** ReadpartyRecord: with its Student and ReadBook. */
    private static JsonObject record(Store st, JsonObject x) {
        JsonObject o = Views.copy(x, "studentid", "readbookid");
        o.add("student", Views.student(st, st.row("students", i(x, "studentid"))));
        if (x.has("readbookid")) o.add("readBook", readBook(st, i(x, "readbookid")));
        return o;
    }

    /** A student's records of a day, or one empty record (progress 0) dated at the day's start. */
    private static List<JsonObject> dayRecords(Store st, JsonObject p, int sid, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : records(st, i(p, "id"), sid)) if (day.equals(s(x, "day"))) out.add(record(st, x));
        if (out.isEmpty()) {
            JsonObject x = new JsonObject();
            x.addProperty("partyid", i(p, "id"));
            x.addProperty("studentid", sid);
            x.addProperty("day", day);
            x.addProperty("recordProgress", 0);
            x.addProperty("createTime", LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            out.add(record(st, x));
        }
        return out;
    }

    private static Set<Integer> classStudents(Store st, JsonObject p) {
        Set<Integer> out = new HashSet<>();
        for (JsonElement c : p.getAsJsonArray("classids")) for (JsonObject s : Views.studentsOf(st, c.getAsInt())) out.add(i(s, "id"));
        return out;
    }

    private static JsonObject signUp(JsonObject p, int sid) {
        for (JsonElement m : p.getAsJsonArray("students")) if (i(m.getAsJsonObject(), "studentid") == sid) return m.getAsJsonObject();
        return null;
    }

    /** dakanum (full check-ins), daynum (days with a record), booknum (books), completeBooknum, zannum, invitenum, score. */
    private static JsonObject sums(List<JsonObject> recs, int zan, int invite) {
        Set<String> days = new HashSet<>();
        Set<Integer> books = new HashSet<>(), complete = new HashSet<>();
        int daka = 0;
        for (JsonObject x : recs) {
            if (i(x, "recordProgress") >= 4) daka++;
            if (i(x, "recordProgress") >= 1) days.add(i(x, "partyid") + s(x, "day"));
            if (x.has("readbookid")) books.add(i(x, "readbookid"));
            if (i(x, "bookReadState") == 2) complete.add(i(x, "readbookid"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("dakanum", daka);
        o.addProperty("daynum", days.size());
        o.addProperty("booknum", books.size());
        o.addProperty("completeBooknum", complete.size());
        o.addProperty("zannum", zan);
        o.addProperty("invitenum", invite);
        o.addProperty("score", daka * 10 + books.size() * 20 + zan * 2 + invite * 5);
        return o;
    }

    private static JsonObject memberSums(Store st, JsonObject p, int sid, boolean week) {
        JsonObject m = signUp(p, sid);
        List<JsonObject> recs = new ArrayList<>();
        for (JsonObject x : records(st, i(p, "id"), sid))
            if (!week || l(x, "createTime") > System.currentTimeMillis() - 7 * Store.DAY) recs.add(x);
        return sums(m == null ? new ArrayList<>() : recs, i(m, "zannum"), i(m, "invitenum"));
    }

    /** ReadpartyStudent: the student's sign-up, counts and ranks in the party (this week and overall). */
    private static JsonObject member(Store st, JsonObject p, int sid) {
        JsonObject stu = st.row("students", sid);
        if (stu == null || !classStudents(st, p).contains(sid)) throw new Router.Fail(404, "该学生不在活动班级中");
        JsonObject m = signUp(p, sid), o = memberSums(st, p, sid, false), w = memberSums(st, p, sid, true);
        List<Integer> scores = new ArrayList<>(), weekScores = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("students")) {
            scores.add(i(memberSums(st, p, i(e.getAsJsonObject(), "studentid"), false), "score"));
            weekScores.add(i(memberSums(st, p, i(e.getAsJsonObject(), "studentid"), true), "score"));
        }
        o.addProperty("id", sid);
        o.add("student", Views.student(st, stu));
        JsonObject u = Views.user(st, i(stu, "userid"));
        o.addProperty("studentName", s(u, "realname"));
        o.addProperty("studentPhone", s(u, "phone"));
        o.addProperty("studentSex", s(u, "sex"));
        o.addProperty("isJoin", m != null ? 1 : isOpen(p) == 2 ? 2 : 0);
        o.addProperty("enterTime", l(m, "enterTime"));
        int min = i(p, "minDaka");
        o.addProperty("completeRate", m == null ? 0 : min == 0 ? (i(o, "dakanum") > 0 ? 100 : 0) : Math.min(100, i(o, "dakanum") * 100 / min));
        o.addProperty("weekScore", i(w, "score"));
        o.addProperty("weekDaynum", i(w, "daynum"));
        o.addProperty("weekDakanum", i(w, "dakanum"));
        o.addProperty("weekRank", m == null ? 0 : Views.rank(weekScores, i(w, "score")));
        o.addProperty("partyRank", m == null ? 0 : Views.rank(scores, i(o, "score")));
        return o;
    }

    /** A student's sums over the parties of a type he signed up for. */
    private static JsonObject typeSum(Store st, String type, int sid) {
        List<JsonObject> recs = new ArrayList<>();
        int zan = 0, invite = 0;
        for (JsonObject p : st.where("parties", "type", type)) {
            JsonObject m = signUp(p, sid);
            if (m == null) continue;
            zan += i(m, "zannum");
            invite += i(m, "invitenum");
            recs.addAll(records(st, i(p, "id"), sid));
        }
        return sums(recs, zan, invite);
    }

    private static Map<Integer, JsonObject> typeSums(Store st, String type) {
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject p : st.where("parties", "type", type))
            for (JsonElement m : p.getAsJsonArray("students")) out.computeIfAbsent(i(m.getAsJsonObject(), "studentid"), sid -> typeSum(st, type, sid));
        return out;
    }

    /** Readparty: the stored party with class names, type, state, sign-ups, publisher and the members' averages. */
    static JsonObject party(Store st, JsonObject p) {
        JsonObject o = Views.copy(p, "teacherid", "classids", "students", "books");
        List<String> names = new ArrayList<>();
        for (JsonElement c : p.getAsJsonArray("classids")) {
            JsonObject cl = st.row("classes", c.getAsInt());
            if (cl != null) names.add(s(cl, "classname"));
        }
        o.addProperty("classes", String.join(" ", names));
        o.add("partyType", st.first("partytypes", "ident", s(p, "type")));
        o.addProperty("isOpen", isOpen(p));
        JsonArray members = p.getAsJsonArray("students");
        o.addProperty("studentNum", members.size());
        JsonObject t = st.row("teachers", i(p, "teacherid"));
        o.add("schooluser", t == null ? null : Views.teacher(st, t));
        int books = 0, daka = 0, days = 0;
        for (JsonElement m : members) {
            JsonObject x = memberSums(st, p, i(m.getAsJsonObject(), "studentid"), false);
            books += i(x, "booknum");
            daka += i(x, "dakanum");
            days += i(x, "daynum");
        }
        int n = Math.max(1, members.size());
        o.addProperty("avgBookNum", books / n);
        o.addProperty("avgDakaNum", daka / n);
        o.addProperty("avgDayNum", days / n);
        return o;
    }
}
