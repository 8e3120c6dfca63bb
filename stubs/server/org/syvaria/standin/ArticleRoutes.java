// Stand-in of the app's HTTP server: the essay library (com.syvaria.articlelibrary) and a student's essay book.
package org.syvaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;
import static org.syvaria.standin.Store.s;

/**
 * Tables: labels (label and subject trees, linked by preident), columns, issues (subjects: subject
 * idents), articles (issueid, labelids: label idents), voteoptions, articlevotes, articlecomments,
 * articlecollects, shares. An article's "labels" go out as the names of its labels (a comma list,
 * or a JSON array string on the lists the app parses that way), "subjectlabels" as the names of its
 * issue's subjects. A label stands for itself and everything under it; resnum counts what it covers.
 */
final class ArticleRoutes {
    static final int PAGE = 5;

    private ArticleRoutes() {
    }

    static void add(Router r) {
        r.get("/article/columns", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : q.store.rows("columns")) {
                JsonObject o = Views.copy(c, "label", "subject");
                for (String f : new String[]{"label", "subject"})
                    if (c.has(f)) o.add(f, label(q.store, label(q.store, s(c, f)).getAsJsonObject()));
                out.add(o);
            }
            return Router.data(out);
        });
        r.get("/article/topics", q -> Router.data(labels(q.store, "label", "zhuti")));
        r.get("/article/alllabels", q -> Router.data(labels(q.store, "label", null)));
        r.get("/article/allsubjects", q -> Router.data(labels(q.store, "subject", null)));
        // The newest essays.
        r.get("/article/newarticles", q -> {
            List<JsonObject> all = new ArrayList<>(q.store.rows("articles"));
            all.sort(NEWEST);
            return Router.data(articles(q.store, all.subList(0, Math.min(10, all.size())), true));
        });
        // condition = Gson of the app's Condition: {type, identMap: {preident: [ident..]}, keyword, page}.
        r.get("/article/search/article", q -> {
            JsonObject c = condition(q);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject a : q.store.rows("articles"))
                if (matches(q.store, c, covered(q.store, a.getAsJsonArray("labelids")), s(a, "title"), s(a, "content"), s(a, "author"))) hits.add(a);
            hits.sort(NEWEST);
            return page(q.store, hits, i(c, "page"), "articles");
        });
        r.get("/article/search/issue", q -> {
            JsonObject c = condition(q);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject is : q.store.rows("issues"))
                if (matches(q.store, c, covered(q.store, is.getAsJsonArray("subjects")), s(is, "title"), s(is, "require"))) hits.add(is);
            return page(q.store, hits, i(c, "page"), "issues");
        });
        r.get("/article/issue/{id}/page/{n}/articles", q -> {
            if (q.store.first("issues", "ident", q.path("id")) == null) throw new Router.Fail(404, "没有这个题目");
            List<JsonObject> hits = new ArrayList<>(q.store.where("articles", "issueid", q.path("id")));
            hits.sort(NEWEST);
            return page(q.store, hits, q.pathInt("n"), "articles");
        });
        r.get("/article/{id}/sametitle", q -> {
            JsonObject a = article(q);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : q.store.where("articles", "title", s(a, "title"))) if (x != a) out.add(x);
            return Router.data(articles(q.store, out, true));
        });
        // Other essays sharing labels with this one, the most shared first.
        r.get("/article/{id}/relative", q -> {
            JsonObject a = article(q);
            Set<String> mine = names(q.store, a);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : q.store.rows("articles")) if (x != a && shared(q.store, mine, x) > 0) out.add(x);
            out.sort(Comparator.comparingInt((JsonObject x) -> -shared(q.store, mine, x)).thenComparing(NEWEST));
            return Router.data(articles(q.store, out, true));
        });
        r.post("/article/{id}/read", q -> {
            JsonObject a = article(q);
            a.addProperty("readnum", i(a, "readnum") + 1);
            return Router.data(i(a, "readnum"));
        });
        // ArrayList<ArticleComment>, newest first.
        r.get("/article/{id}/comments", q -> {
            List<JsonObject> rows = new ArrayList<>(q.store.where("articlecomments", "articleid", s(article(q), "ident")));
            rows.sort((x, y) -> Long.compare(l(y, "createtime"), l(x, "createtime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject o = new JsonObject();
                o.add("user", Views.user(q.store, i(c, "userid")));
                o.addProperty("content", s(c, "content"));
                o.addProperty("createtime", l(c, "createtime"));
                out.add(o);
            }
            return Router.data(out);
        });
        r.post("/article/{id}/user/{uid}/comment", q -> {
            JsonObject a = article(q);
            String content = q.need("content").trim();
            if (content.length() > 200) throw new Router.Fail(400, "评论内容不能大于200字");
            JsonObject c = new JsonObject();
            c.addProperty("articleid", s(a, "ident"));
            c.addProperty("userid", self(q));
            c.addProperty("content", content);
            c.addProperty("createtime", System.currentTimeMillis());
            return Router.data(q.store.add("articlecomments", c));
        });
        // ArrayList<Vote>: every option with its count and whether this user chose it.
        r.get("/article/{id}/user/{uid}/votes", q -> {
            String id = s(article(q), "ident");
            int uid = q.pathInt("uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : q.store.rows("voteoptions")) {
                JsonObject o = v.deepCopy();
                int num = 0;
                boolean mine = false;
                for (JsonObject x : votes(q.store, id, s(v, "ident"))) {
                    num++;
                    mine |= i(x, "userid") == uid;
                }
                o.addProperty("num", num);
                o.addProperty("select", mine);
                out.add(o);
            }
            return Router.data(out);
        });
        // Casts the user's vote, or takes it back when cast before (the app sends no key of its own here).
        r.get("/article/{id}/user/{uid}/vote/{vid}", q -> {
            String id = s(article(q), "ident");
            int uid = q.pathInt("uid");
            if (q.store.row("users", uid) == null) throw new Router.Fail(404, "没有这个用户");
            if (q.store.first("voteoptions", "ident", q.path("vid")) == null) throw new Router.Fail(404, "没有这个投票项");
            for (JsonObject x : votes(q.store, id, q.path("vid")))
                if (i(x, "userid") == uid) {
                    q.store.remove("articlevotes", i(x, "id"));
                    return Router.data(false);
                }
            JsonObject v = new JsonObject();
            v.addProperty("articleid", id);
            v.addProperty("userid", uid);
            v.addProperty("voteid", q.path("vid"));
            q.store.add("articlevotes", v);
            return Router.data(true);
        });
        // result.data only when the user has collected the essay.
        r.get("/article/{id}/user/{uid}/collect", q -> {
            JsonObject c = collect(q.store, s(article(q), "ident"), self(q));
            return c == null ? new JsonObject() : Router.data(c);
        });
        r.post("/article/{id}/user/{uid}/collect", q -> {
            JsonObject a = article(q);
            int uid = self(q);
            JsonObject c = collect(q.store, s(a, "ident"), uid);
            if (c != null) return Router.data(c);
            c = new JsonObject();
            c.addProperty("articleid", s(a, "ident"));
            c.addProperty("userid", uid);
            c.addProperty("collecttime", System.currentTimeMillis());
            a.addProperty("collectnum", i(a, "collectnum") + 1);
            return Router.data(q.store.add("articlecollects", c));
        });
        r.delete("/article/{id}/user/{uid}/collect", q -> {
            JsonObject a = article(q);
            JsonObject c = collect(q.store, s(a, "ident"), self(q));
            if (c == null) throw new Router.Fail(404, "没有收藏这篇作文");
            q.store.remove("articlecollects", i(c, "id"));
            a.addProperty("collectnum", Math.max(0, i(a, "collectnum") - 1));
            return null;
        });
        // The user's collected essays, each with its collecttime.
        r.get("/article/user/{uid}/collects", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : q.store.where("articlecollects", "userid", self(q))) {
                JsonObject a = articles(q.store, List.of(q.store.first("articles", "ident", s(c, "articleid"))), false).get(0);
                a.addProperty("collecttime", l(c, "collecttime"));
                out.add(a);
            }
            return Router.data(out);
        });
        // How many essays the user has shared; a POST counts one more share.
        r.get("/share/user/{uid}/type/{type}/count", q -> Router.data(shares(q)));
        r.post("/share/user/{uid}/type/{type}/count", q -> {
            JsonObject sh = new JsonObject();
            sh.addProperty("userid", self(q));
            sh.addProperty("type", q.path("type"));
            sh.addProperty("createtime", System.currentTimeMillis());
            q.store.add("shares", sh);
            return Router.data(shares(q));
        });
        // ArrayList<StudentWorkDay>: the student's days of one kind (essay, exercise, dub) in the
        // published works of his classes, newest work first; submitstate 0 where nothing was handed in.
        r.get("/student/{sid}/days", q -> StudentRoutes.days(q, needSeeStudent(q), 0));
        r.get("/student/{sid}/classes", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Views.classesOfStudent(q.store, needSeeStudent(q))) out.add(Views.classgrounp(q.store, c));
            return Router.data(out);
        });
    }

    private static final Comparator<JsonObject> NEWEST = (a, b) -> String.valueOf(s(b, "date")).compareTo(String.valueOf(s(a, "date")));

    private static JsonObject condition(Req q) {
        try {
            return JsonParser.parseString(q.need("condition")).getAsJsonObject();
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new Router.Fail(400, "condition 不是 JSON");
        }
    }

    /**
     * Every group of identMap must be met by one of its idents (among what the row covers), and
     * the keyword must appear in one of the texts.
     */
    private static boolean matches(Store st, JsonObject c, Set<String> covered, String... texts) {
        JsonElement map = c.get("identMap");
        if (map != null && map.isJsonObject()) for (Map.Entry<String, JsonElement> g : map.getAsJsonObject().entrySet()) {
            boolean met = false;
            for (JsonElement id : g.getValue().getAsJsonArray()) met |= covered.contains(id.getAsString());
            if (!met) return false;
        }
        String kw = s(c, "keyword");
        if (kw == null || kw.trim().isEmpty()) return true;
        for (String t : texts) if (t != null && t.contains(kw.trim())) return true;
        return false;
    }

    /** The idents given plus all their ancestors. */
    private static Set<String> covered(Store st, JsonArray idents) {
        Set<String> out = new HashSet<>();
        if (idents != null) for (JsonElement e : idents) {
            String id = e.getAsString();
            while (id != null && !id.isEmpty() && out.add(id)) id = s(st.first("labels", "ident", id), "preident");
        }
        return out;
    }

    private static Set<String> articleCovers(Store st, JsonObject a) {
        Set<String> out = covered(st, a.getAsJsonArray("labelids"));
        JsonObject is = st.first("issues", "ident", s(a, "issueid"));
        if (is != null) out.addAll(covered(st, is.getAsJsonArray("subjects")));
        return out;
    }

    private static JsonElement label(Store st, String ident) {
        JsonObject l = st.first("labels", "ident", ident);
        if (l == null) throw new Router.Fail(404, "没有标签 " + ident);
        return l;
    }

    /** Label with resnum: the essays (labels) or the issues (subjects) it covers. */
    private static JsonObject label(Store st, JsonObject l) {
        JsonObject o = l.deepCopy();
        int n = 0;
        boolean subject = "subject".equals(s(l, "kind"));
        for (JsonObject x : st.rows(subject ? "issues" : "articles"))
            if ((subject ? covered(st, x.getAsJsonArray("subjects")) : articleCovers(st, x)).contains(s(l, "ident"))) n++;
        o.addProperty("resnum", n);
        return o;
    }

    private static List<JsonObject> labels(Store st, String kind, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.where("labels", "kind", kind))
            if (parent == null || parent.equals(s(l, "preident"))) out.add(label(st, l));
        return out;
    }

    private static Set<String> names(Store st, JsonObject a) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : a.getAsJsonArray("labelids")) out.add(s(st.first("labels", "ident", e.getAsString()), "name"));
        return out;
    }

    private static int shared(Store st, Set<String> mine, JsonObject x) {
        int n = 0;
        for (String name : names(st, x)) if (mine.contains(name)) n++;
        return n;
    }

    /** Article beans: labels as names (JSON array text when asked), subjectlabels from the issue. */
    private static List<JsonObject> articles(Store st, List<JsonObject> rows, boolean jsonLabels) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject o = Views.copy(a, "labelids", "issueid");
            Set<String> names = names(st, a);
            o.addProperty("labels", jsonLabels ? Store.GSON.toJson(names) : String.join(",", names));
            JsonObject is = st.first("issues", "ident", s(a, "issueid"));
            List<String> subjects = new ArrayList<>();
            if (is != null) for (JsonElement e : is.getAsJsonArray("subjects")) subjects.add(s(st.first("labels", "ident", e.getAsString()), "name"));
            o.addProperty("subjectlabels", String.join(",", subjects));
            out.add(o);
        }
        return out;
    }

    /** ArticleSearchBean / IssueSearchBean: one page (from 1) of PAGE rows, nowpage and allpage. */
    private static JsonObject page(Store st, List<JsonObject> hits, int page, String field) {
        int all = (hits.size() + PAGE - 1) / PAGE;
        page = Math.max(1, page);
        List<JsonObject> rows = page > all ? List.of() : hits.subList((page - 1) * PAGE, Math.min(hits.size(), page * PAGE));
        JsonObject bean = new JsonObject();
        bean.add(field, Store.GSON.toJsonTree(field.equals("articles") ? articles(st, rows, false) : strip(rows)));
        bean.addProperty("nowpage", hits.isEmpty() ? 0 : page);
        bean.addProperty("allpage", all);
        return Router.data(bean);
    }

    private static List<JsonObject> strip(List<JsonObject> issues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject is : issues) out.add(Views.copy(is, "subjects"));
        return out;
    }

    private static JsonObject article(Req q) {
        JsonObject a = q.store.first("articles", "ident", q.path("id"));
        if (a == null) throw new Router.Fail(404, "没有这篇作文");
        return a;
    }

    private static List<JsonObject> votes(Store st, String articleId, String voteId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.where("articlevotes", "articleid", articleId)) if (voteId.equals(s(x, "voteid"))) out.add(x);
        return out;
    }

    private static JsonObject collect(Store st, String articleId, int uid) {
        for (JsonObject c : st.where("articlecollects", "userid", uid)) if (articleId.equals(s(c, "articleid"))) return c;
        return null;
    }

    private static int shares(Req q) {
        int n = 0;
        for (JsonObject x : q.store.where("shares", "userid", self(q))) if (q.path("type").equals(s(x, "type"))) n++;
        return n;
    }

    /** The {uid} of the path, which must be the signed-in user. */
    private static int self(Req q) {
        int uid = q.pathInt("uid");
        if (i(q.needUser(), "id") != uid) throw new Router.Fail(403, "不能替别人操作");
        return uid;
    }

    /** The student, seen by himself or by a teacher of one of his classes. */
    private static JsonObject needSeeStudent(Req q) {
        JsonObject st = q.store.need("students", q.pathInt("sid")), u = q.needUser();
        if (i(st, "userid") == i(u, "id")) return st;
        JsonObject t = q.store.first("teachers", "userid", i(u, "id"));
        for (JsonObject c : Views.classesOfStudent(q.store, st)) if (t != null && i(c, "teacherid") == i(t, "id")) return st;
        throw new Router.Fail(403, "不是您的学生");
    }
}
