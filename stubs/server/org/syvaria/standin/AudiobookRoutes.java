// Stand-in of the app's HTTP server: the audio-book library (listenbooklibrary DataNetHelper).
package org.syvaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpHandler;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;
import static org.syvaria.standin.Store.s;

/**
 * Tables: audiobooks (books with their audios nested), audiochannels, audiobanners, audiocomments
 * (bookid, userid), and the users' audiocollects, audiozans, audioplaytimes (a row a listened
 * minute). Book ids are strings ("B1"); several ids in one path are joined by commas. Book shares
 * are counted by ArticleRoutes' /share/user/{uid}/type/{type}/count.
 */
final class AudiobookRoutes {
    private AudiobookRoutes() {
    }

    static void add(Router r) {
        r.get("/audiobook/banners", q -> {
            q.needUser();
            String category = q.need("category");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : q.store.where("audiobanners", "category", category)) {
                JsonObject o = Views.copy(b, "bookid");
                JsonObject book = b.has("bookid") ? book(q, s(b, "bookid")) : null;
                o.add("book", book == null ? null : book(book));
                out.add(o);
            }
            return Router.data(out);
        });
        r.get("/audiobook/channels", q -> {
            q.needUser();
            return Router.data(q.store.rows("audiochannels"));
        });
        // Map title -> books, in this order: most played, newest.
        r.get("/audiobook/popular", q -> {
            q.needUser();
            Map<String, List<JsonObject>> out = new LinkedHashMap<>();
            out.put("热门推荐", books(q, Comparator.comparingInt(b -> -i(b, "playnum"))));
            out.put("最新上架", books(q, Comparator.comparing((JsonObject b) -> s(b, "publishdate")).reversed()));
            return Router.data(out);
        });
        // condition = Gson(Condition): category, keyword (in name, author, dubbing or introduction),
        // map: book field -> accepted values ("全部" accepts all).
        r.get("/audiobook/search", q -> {
            q.needUser();
            JsonObject c = q.param("condition") == null ? new JsonObject() : JsonParser.parseString(q.param("condition")).getAsJsonObject();
            String category = s(c, "category"), keyword = s(c, "keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : q.store.rows("audiobooks")) {
                if (category != null && !category.equals(s(b, "category"))) continue;
                if (keyword != null && !(s(b, "name") + s(b, "authorname") + s(b, "dubname") + s(b, "introduction"))
                        .toLowerCase().contains(keyword.trim().toLowerCase())) continue;
                if (matches(b, c.getAsJsonObject("map"))) out.add(book(b));
            }
            return Router.data(out);
        });
        r.get("/audiobook/book/{id}/audios", q -> {
            q.needUser();
            JsonObject b = needBook(q);
            return Router.data(b.has("audios") ? b.getAsJsonArray("audios") : new JsonArray());
        });
        r.get("/audiobook/book/{id}/comments", q -> {
            q.needUser();
            List<JsonObject> rows = new ArrayList<>(q.store.where("audiocomments", "bookid", s(needBook(q), "id")));
            rows.sort(Comparator.comparingLong(c -> -l(c, "createtime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : rows) {
                JsonObject o = Views.copy(c, "id", "userid");
                o.add("user", Views.user(q.store, i(c, "userid")));
                out.add(o);
            }
            return Router.data(out);
        });
        // Same category, most played first.
        r.get("/audiobook/book/{id}/relates", q -> {
            q.needUser();
            JsonObject me = needBook(q);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : books(q, Comparator.comparingInt(b -> -i(b, "playnum"))))
                if (s(b, "category").equals(s(me, "category")) && !s(b, "id").equals(s(me, "id"))) out.add(b);
            return Router.data(out);
        });
        // Guess-you-like: books the user has not collected, most liked first.
        r.get("/audiobook/user/{uid}/book/{id}/like", q -> {
            int uid = me(q);
            String id = s(needBook(q), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : books(q, Comparator.comparingInt(b -> -i(b, "zannum"))))
                if (!s(b, "id").equals(id) && mark(q, "audiocollects", uid, s(b, "id")) == null) out.add(b);
            return Router.data(out);
        });
        for (String kind : new String[]{"collect", "zan"}) {
            String table = "audio" + kind + "s", count = kind + "num";
            r.get("/audiobook/book/{id}/user/{uid}/" + kind, q -> Router.data(mark(q, table, me(q), s(needBook(q), "id")) != null));
            r.post("/audiobook/book/{id}/user/{uid}/" + kind, q -> {
                int uid = me(q);
                for (JsonObject b : needBooks(q)) {
                    if (mark(q, table, uid, s(b, "id")) != null) continue;
                    JsonObject m = new JsonObject();
                    m.addProperty("userid", uid);
                    m.addProperty("bookid", s(b, "id"));
                    m.addProperty("createtime", System.currentTimeMillis());
                    q.store.add(table, m);
                    b.addProperty(count, i(b, count) + 1);
                }
                return Router.data(null);
            });
            // The app sends these with a placeholder key, so only the path says whose mark it is.
            r.delete("/audiobook/book/{id}/user/{uid}/" + kind, q -> {
                int uid = q.pathInt("uid");
                for (JsonObject b : needBooks(q)) {
                    JsonObject m = mark(q, table, uid, s(b, "id"));
                    if (m == null) continue;
                    q.store.rows(table).remove(m);
                    b.addProperty(count, Math.max(0, i(b, count) - 1));
                }
                return Router.data(null);
            });
        }
        // Collected books, newest collection first, with collecttime.
        r.get("/audiobook/user/{uid}/collects", q -> {
            List<JsonObject> marks = new ArrayList<>(q.store.where("audiocollects", "userid", me(q)));
            marks.sort(Comparator.comparingLong(m -> -l(m, "createtime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : marks) {
                JsonObject b = book(q, s(m, "bookid"));
                if (b == null) continue;
                JsonObject o = book(b);
                o.addProperty("collecttime", l(m, "createtime"));
                out.add(o);
            }
            return Router.data(out);
        });
        r.post("/audiobook/book/{id}/user/{uid}/comment", q -> {
            int uid = me(q), score = q.intParam("score", 0);
            String comment = q.need("comment");
            if (comment.trim().isEmpty()) throw new Router.Fail(400, "评论内容不能为空");
            if (score < 1 || score > 10) throw new Router.Fail(400, "评分应在1到10之间");
            JsonObject c = new JsonObject();
            c.addProperty("bookid", s(needBook(q), "id"));
            c.addProperty("userid", uid);
            c.addProperty("score", score);
            c.addProperty("comment", comment);
            c.addProperty("createtime", System.currentTimeMillis());
            q.store.add("audiocomments", c);
            return Router.data(null);
        });
        // One more play of an audio (and of its book).
        r.post("/audiobook/audio/{aid}/user/{uid}/playnum", q -> {
            me(q);
            JsonObject a = needAudio(q);
            a.addProperty("playnum", i(a, "playnum") + 1);
            JsonObject b = book(q, s(a, "bookid"));
            if (b != null) b.addProperty("playnum", i(b, "playnum") + 1);
            return Router.data(null);
        });
        // One more minute listened.
        r.post("/audiobook/audio/{aid}/user/{uid}/playtime", q -> {
            JsonObject t = new JsonObject();
            t.addProperty("userid", me(q));
            t.addProperty("audioid", s(needAudio(q), "id"));
            t.addProperty("createtime", System.currentTimeMillis());
            q.store.add("audioplaytimes", t);
            return Router.data(null);
        });
    }

    /**
     * The audio host's files (http://audio.sample-host.example/audio/..., reached through a proxy
     * setting): a small made-up sound for each audio path, whole or by Range.
     */
    static HttpHandler files(Store store) {
        return ex -> {
            String path = ex.getRequestURI().getPath().substring(1);
            boolean known = false;
            synchronized (store) {
                for (JsonObject b : store.rows("audiobooks"))
                    if (b.has("audios")) for (JsonElement a : b.getAsJsonArray("audios"))
                        known |= path.equals(s(a.getAsJsonObject(), "path"));
            }
            byte[] data = null;
            if (known) {
                data = new byte[32 * 1024];
                System.arraycopy("ID3".getBytes(StandardCharsets.US_ASCII), 0, data, 0, 3);
                for (int k = 3; k < data.length; k++) data[k] = (byte) (path.hashCode() + k);
            }
            Router.file(ex, data, "audio/mpeg", String.valueOf(path.hashCode()));
        };
    }

    /** The signed-in user, who must be the {uid} of the path. */
    private static int me(Req q) {
        int uid = i(q.needUser(), "id");
        if (uid != q.pathInt("uid")) throw new Router.Fail(403, "无权操作");
        return uid;
    }

    private static JsonObject mark(Req q, String table, int uid, String bookid) {
        for (JsonObject m : q.store.where(table, "userid", uid)) if (bookid.equals(s(m, "bookid"))) return m;
        return null;
    }

    private static boolean matches(JsonObject b, JsonObject map) {
        if (map != null) for (Map.Entry<String, JsonElement> e : map.entrySet()) {
            List<String> accepted = new ArrayList<>();
            for (JsonElement v : e.getValue().getAsJsonArray()) accepted.add(v.getAsString());
            if (!accepted.isEmpty() && !accepted.contains("全部") && !accepted.contains(s(b, e.getKey()))) return false;
        }
        return true;
    }

    private static JsonObject book(Req q, String id) {
        return q.store.first("audiobooks", "id", id);
    }

    /** A book as lists show it: without its audios (the app loads them on its own). */
    private static JsonObject book(JsonObject b) {
        return Views.copy(b, "audios");
    }

    private static List<JsonObject> books(Req q, Comparator<JsonObject> order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : q.store.rows("audiobooks")) out.add(book(b));
        out.sort(order);
        return out;
    }

    private static JsonObject needBook(Req q) {
        JsonObject b = book(q, q.path("id"));
        if (b == null) throw new Router.Fail(404, "书籍 " + q.path("id") + " 不存在");
        return b;
    }

    /** The books of "B1,B3," (the app ends the list with a comma). */
    private static List<JsonObject> needBooks(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : q.path("id").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject b = book(q, id.trim());
            if (b == null) throw new Router.Fail(404, "书籍 " + id + " 不存在");
            out.add(b);
        }
        return out;
    }

    private static JsonObject needAudio(Req q) {
        for (JsonObject b : q.store.rows("audiobooks"))
            if (b.has("audios")) for (JsonElement a : b.getAsJsonArray("audios"))
                if (q.path("aid").equals(s(a.getAsJsonObject(), "id"))) return a.getAsJsonObject();
        throw new Router.Fail(404, "音频 " + q.path("aid") + " 不存在");
    }
}
