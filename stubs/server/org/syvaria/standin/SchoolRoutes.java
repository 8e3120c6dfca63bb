// Stand-in of the app's HTTP server: my school (myschoollibrary), the rankings and the invites (invitelibrary).
// Counts and ranks come from the schools, teachers, classes, students and invites tables on each call.
package org.syvaria.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;

/**
 * invites.json: one row per user who registered through another's invite (userid = who invited,
 * inviteeid = the new user). A school's invites are those of its teachers and students.
 */
final class SchoolRoutes {
    private static final int PAGE = 20;

    private SchoolRoutes() {
    }

    static void add(Router r) {
        // SchoolMainActivity: School with its counts and nationwide ranks. It asks before it keeps the key
        // (UserData is filled from this reply), so the key is not checked here.
        r.get("/school/{id}", q -> Router.data(school(q.store, q.store.need("schools", q.pathInt("id")))));
        // SchoolTeacherActivity: ArrayList<Schooluser>, ranks within the school.
        r.get("/school/{id}/teachers", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : q.store.where("teachers", "schoolid", i(mySchool(q), "id"))) out.add(teacher(q.store, t, false));
            return Router.data(out);
        });
        // SchoolClassActivity: ArrayList<Classgrounp> of every teacher of the school.
        r.get("/school/{id}/classgroups", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : q.store.where("teachers", "schoolid", i(mySchool(q), "id")))
                for (JsonObject c : Views.classesOf(q.store, i(t, "id"))) out.add(Views.classgrounp(q.store, c));
            return Router.data(out);
        });
        // SchoolStudentActivity: a page of ArrayList<Student> from ?start=, highest score first.
        r.get("/school/{id}/students", q -> {
            List<JsonObject> all = q.store.where("students", "schoolid", i(mySchool(q), "id"));
            all.sort(Comparator.comparingInt((JsonObject s) -> -i(s, "score")).thenComparingInt(s -> i(s, "id")));
            int start = Math.max(0, q.intParam("start", 0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : all.subList(Math.min(start, all.size()), Math.min(start + PAGE, all.size()))) out.add(student(q.store, s, false));
            return Router.data(out);
        });
        // RankSchoolStudentActivity: RankData<School> {rank: all schools, most first; self: school {id}}.
        for (String by : new String[]{"studentnum", "invitenum"}) {
            r.get("/rank/school/{id}/" + by, q -> {
                q.needUser();
                JsonObject self = school(q.store, q.store.need("schools", q.pathInt("id")));
                List<JsonObject> rank = new ArrayList<>();
                for (JsonObject s : q.store.rows("schools")) rank.add(school(q.store, s));
                return rankData(sorted(rank, by), self);
            });
            // RankTeacherStudentActivity: RankData<Schooluser> over the country or the teacher's school.
            r.get("/rank/teacher/{tid}/" + by, q -> {
                q.needUser();
                boolean country = !"school".equals(q.param("type"));
                JsonObject t = q.store.need("teachers", q.pathInt("tid"));
                List<JsonObject> rank = new ArrayList<>();
                for (JsonObject x : scope(q.store, t, country)) rank.add(teacher(q.store, x, country));
                return rankData(sorted(rank, by), teacher(q.store, t, country));
            });
        }
        // RankStudentStudentActivity: ArrayList<Student> by invites, nationwide or of ?schoolid=.
        r.get("/rank/student/invitenum", q -> {
            q.needUser();
            String school = q.param("schoolid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : q.store.rows("students"))
                if (school == null || school.equals(Store.s(s, "schoolid"))) out.add(student(q.store, s, school == null));
            return Router.data(sorted(out, "invitenum"));
        });
        // TeacherRegisterActivity: how many the user invited; InvitePeopleDialog: ArrayList<User> invited, newest first.
        r.get("/user/{uid}/invitenum", q -> Router.data(invites(q.store, i(me(q), "id")).size()));
        r.get("/user/{uid}/inviteusers", q -> {
            List<JsonObject> rows = invites(q.store, i(me(q), "id"));
            rows.sort((a, b) -> Long.compare(l(b, "createtime"), l(a, "createtime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : rows) out.add(Views.user(q.store, i(x, "inviteeid")));
            return Router.data(out);
        });
    }

    /** The user {uid} when he is the one signed in, or a 401/403 reply. */
    private static JsonObject me(Req q) {
        JsonObject u = q.needUser();
        if (i(u, "id") != q.pathInt("uid")) throw new Router.Fail(403, "只能查看自己的邀请");
        return u;
    }

    /** School {id} when the signed-in teacher belongs to it, or a 401/403/404 reply. */
    private static JsonObject mySchool(Req q) {
        JsonObject s = q.store.need("schools", q.pathInt("id"));
        if (i(q.needTeacher(), "schoolid") != i(s, "id")) throw new Router.Fail(403, "不是本校老师");
        return s;
    }

    static List<JsonObject> invites(Store st, int userId) {
        return st.where("invites", "userid", userId);
    }

    private static int studentnum(Store st, JsonObject school) {
        return st.where("students", "schoolid", i(school, "id")).size();
    }

    private static int invitenum(Store st, JsonObject school) {
        int n = 0;
        for (String table : new String[]{"teachers", "students"})
            for (JsonObject x : st.where(table, "schoolid", i(school, "id"))) n += invites(st, i(x, "userid")).size();
        return n;
    }

    /** School: counts, and ranks among all schools. */
    static JsonObject school(Store st, JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(s, "id"));
        o.addProperty("schoolname", Store.s(s, "schoolname"));
        List<JsonObject> teachers = st.where("teachers", "schoolid", i(s, "id"));
        int classes = 0;
        for (JsonObject t : teachers) classes += Views.classesOf(st, i(t, "id")).size();
        o.addProperty("teachernum", teachers.size());
        o.addProperty("classnum", classes);
        o.addProperty("studentnum", studentnum(st, s));
        o.addProperty("invitenum", invitenum(st, s));
        o.addProperty("studentnumrank", rankOf(st.rows("schools"), x -> studentnum(st, x), s));
        o.addProperty("invitenumrank", rankOf(st.rows("schools"), x -> invitenum(st, x), s));
        return o;
    }

    /** The teachers ranked with t: every (non-visitor) teacher, or those of t's school. */
    private static List<JsonObject> scope(Store st, JsonObject t, boolean country) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.rows("teachers")) {
            boolean visitor = "schooluser_visitor".equals(Store.s(st.row("users", i(x, "userid")), "usertype"));
            if (country ? !visitor : i(t, "schoolid") != 0 && i(x, "schoolid") == i(t, "schoolid")) out.add(x);
        }
        return out;
    }

    /** Schooluser with invites counted and ranks within its school or the country. */
    private static JsonObject teacher(Store st, JsonObject t, boolean country) {
        JsonObject o = Views.teacher(st, t);
        List<JsonObject> scope = scope(st, t, country);
        o.addProperty("invitenum", invites(st, i(t, "userid")).size());
        o.addProperty("invitenumrank", rankOf(scope, x -> invites(st, i(x, "userid")).size(), t));
        o.addProperty("studentnumrank", rankOf(scope, x -> Views.studentnum(st, i(x, "id")), t));
        return o;
    }

    /** Student with invites counted and the invite rank within its school or the country. */
    private static JsonObject student(Store st, JsonObject s, boolean country) {
        JsonObject o = Views.student(st, s);
        List<JsonObject> scope = country ? st.rows("students") : st.where("students", "schoolid", i(s, "schoolid"));
        o.addProperty("invitenum", invites(st, i(s, "userid")).size());
        o.addProperty("inviterank", rankOf(scope, x -> invites(st, i(x, "userid")).size(), s));
        return o;
    }

    private static int rankOf(List<JsonObject> scope, Function<JsonObject, Integer> value, JsonObject one) {
        List<Integer> values = new ArrayList<>();
        for (JsonObject x : scope) values.add(value.apply(x));
        return Views.rank(values, value.apply(one));
    }

    /** Most first by a count field of the built beans. */
    private static List<JsonObject> sorted(List<JsonObject> beans, String by) {
        beans.sort((a, b) -> i(b, by) - i(a, by));
        return beans;
    }

    private static JsonObject rankData(List<JsonObject> rank, JsonObject self) {
        JsonObject d = new JsonObject();
        d.add("rank", Store.GSON.toJsonTree(rank));
        d.add("self", self);
        return Router.data(d);
    }
}
