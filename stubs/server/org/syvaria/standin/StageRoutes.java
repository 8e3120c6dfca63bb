// Stand-in of the app's HTTP server: dubbing (msgapp.stagelibrary): scripts, their JSON and media, dubs, comments, likes.
package org.syvaria.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.imageio.ImageIO;

import static org.syvaria.standin.Store.i;
import static org.syvaria.standin.Store.l;
import static org.syvaria.standin.Store.s;

/**
 * Tables dubs (userid, scriptid, type 0 practice / 1 homework, ...), dubcomments and dubpraises (dubid, userid),
 * scriptcontents (scriptid, content: the stage script StageFactory parses); media() answers the stage media host.
 */
final class StageRoutes {
    private StageRoutes() {
    }

    static void add(Router r) {
        // StageFactory: the script's own JSON, as is (Script.url points here).
        r.get("/script/{id}/json", q -> {
            JsonObject c = q.store.first("scriptcontents", "scriptid", q.pathInt("id"));
            if (c == null) throw new Router.Fail(404, "剧本内容不存在");
            throw new Router.Raw(Store.GSON.toJson(c.get("content")).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        });
        // ScriptRelatedView: the other scripts, those of the same category first.
        r.get("/script/{id}/related", q -> {
            JsonObject sc = q.store.need("scripts", q.pathInt("id"));
            List<JsonObject> same = new ArrayList<>(), other = new ArrayList<>();
            for (JsonObject o : q.store.rows("scripts")) {
                if (i(o, "id") == i(sc, "id")) continue;
                (Objects.equals(s(o, "category"), s(sc, "category")) ? same : other).add(o);
            }
            same.addAll(other);
            return Router.data(same);
        });
        // DubsView: the dubs of a script (the app sorts them by likes).
        r.get("/dub/script/{id}", q -> {
            q.store.need("scripts", q.pathInt("id"));
            return Router.data(dubs(q.store, q.store.where("dubs", "scriptid", q.pathInt("id"))));
        });
        // SeeDubActivity: a user's dubs, homework (type 1) and practice (type 0).
        r.get("/dub/user/{uid}", q -> {
            q.needUser();
            return Router.data(dubs(q.store, q.store.where("dubs", "userid", q.pathInt("uid"))));
        });
        // DubSorceDialog: the dub just uploaded (its takes are "<randomcode><file name>" in the upload store).
        r.post("/dub", q -> {
            JsonObject u = q.needUser();
            if (i(u, "id") != q.intParam("userid", 0)) throw new Router.Fail(403, "只能提交自己的配音");
            q.store.need("scripts", q.intParam("scriptid", 0));
            String code = q.need("randomcode");
            boolean uploaded = false;
            for (JsonObject f : q.store.rows("files")) uploaded |= s(f, "key").startsWith(code);
            if (!uploaded) throw new Router.Fail(400, "配音录音还没有上传");
            JsonObject d = new JsonObject();
            d.addProperty("userid", i(u, "id"));
            d.addProperty("scriptid", q.intParam("scriptid", 0));
            for (String f : new String[]{"rolename", "randomcode"}) d.addProperty(f, q.param(f));
            for (String f : new String[]{"type", "sorce", "dialognum", "dubtime"}) d.addProperty(f, q.intParam(f, 0));
            d.addProperty("createtime", System.currentTimeMillis());
            return Router.data(dub(q.store, q.store.add("dubs", d)));
        });
        // UserCommentListView: newest first.
        r.get("/dub/{id}/comments", q -> {
            List<JsonObject> cs = new ArrayList<>(q.store.where("dubcomments", "dubid", i(q.store.need("dubs", q.pathInt("id")), "id")));
            cs.sort((a, b) -> Long.compare(l(b, "createtime"), l(a, "createtime")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cs) out.add(comment(q.store, c));
            return Router.data(out);
        });
        // CommentSpeakView: form key, userid, comment; answers the DubComment.
        r.post("/dub/{id}/comment", q -> {
            JsonObject d = q.store.need("dubs", q.pathInt("id")), u = q.needUser();
            if (i(u, "id") != q.intParam("userid", 0)) throw new Router.Fail(403, "只能以自己的名义评论");
            String text = q.need("comment");
            if (text.trim().isEmpty()) throw new Router.Fail(400, "请输入评论内容");
            JsonObject c = new JsonObject();
            c.addProperty("dubid", i(d, "id"));
            c.addProperty("userid", i(u, "id"));
            c.addProperty("content", text);
            c.addProperty("createtime", System.currentTimeMillis());
            return Router.data(comment(q.store, q.store.add("dubcomments", c)));
        });
        // CommentPraiseIcon: the user's like of a dub (data null when none), like, unlike.
        r.get("/dub/{id}/user/{uid}/praise", q -> Router.data(praise(q, false)));
        r.post("/dub/{id}/user/{uid}/praise", q -> {
            JsonObject p = praise(q, true);
            if (p != null) return Router.data(p);
            p = new JsonObject();
            p.addProperty("dubid", q.pathInt("id"));
            p.addProperty("userid", q.pathInt("uid"));
            p.addProperty("createtime", System.currentTimeMillis());
            return Router.data(q.store.add("dubpraises", p));
        });
        r.delete("/dub/{id}/user/{uid}/praise", q -> {
            JsonObject p = praise(q, true);
            if (p != null) q.store.remove("dubpraises", i(p, "id"));
            return Router.data(null);
        });
    }

    /** Media fields of a stage script and the suffix its resource file gets (msgapp Script.getResourceList). */
    private static final String[][] MEDIA = {{"RoleImagePath", ".png"}, {"ImagePath", ".png"}, {"BackgroundImage", ".jpg"},
            {"BackgroundAudio", ".mp3"}, {"DialogAudio", ".mp3"}, {"SoundPath", ".wav"}, {"AudioPath", ".wav"}};

    /**
     * The stage media host (http://media.example/resource/{path with - for /}{suffix}, reached through a proxy
     * setting): a small made-up file for each resource a served script names (a picture in a colour of its
     * name, an mp3-like sound, a silent WAV), whole or by Range; others 404.
     */
    static HttpHandler media(Store store) {
        return ex -> {
            String name = ex.getRequestURI().getPath().substring("/resource/".length());
            Set<String> known = new HashSet<>();
            synchronized (store) {
                for (JsonObject c : store.rows("scriptcontents")) names(c.get("content"), known);
            }
            Router.file(ex, known.contains(name) ? file(name) : null, null, String.valueOf(name.hashCode()));
        };
    }

    private static void names(JsonElement e, Set<String> out) {
        if (e.isJsonArray()) for (JsonElement k : e.getAsJsonArray()) names(k, out);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            for (String[] m : MEDIA)
                if (m[0].equals(f.getKey()) && f.getValue().isJsonPrimitive() && !f.getValue().getAsString().isEmpty())
                    out.add(f.getValue().getAsString().replace("/", "-") + m[1]);
            names(f.getValue(), out);
        }
    }

    private static byte[] file(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, name.hashCode() & 0xffffff);
            ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        if (name.endsWith(".mp3")) {
            byte[] data = new byte[40 * 1024];
            System.arraycopy("ID3".getBytes(StandardCharsets.US_ASCII), 0, data, 0, 3);
            return data;
        }
        int len = 16000 * 2; // one second of 16 kHz mono silence
        DataOutputStream w = new DataOutputStream(out);
        w.writeBytes("RIFF");
        w.writeInt(Integer.reverseBytes(36 + len));
        w.writeBytes("WAVEfmt ");
        for (int v : new int[]{16, 1 | 1 << 16, 16000, 32000, 2 | 16 << 16}) w.writeInt(Integer.reverseBytes(v));
        w.writeBytes("data");
        w.writeInt(Integer.reverseBytes(len));
        w.write(new byte[len]);
        return out.toByteArray();
    }

    /** The like of dub {id} by user {uid} (CommentUserView names the dub's own user); changing it needs a session. */
    private static JsonObject praise(Req q, boolean change) {
        q.store.need("dubs", q.pathInt("id"));
        q.store.need("users", q.pathInt("uid"));
        if (change) q.needUser();
        for (JsonObject p : q.store.where("dubpraises", "dubid", q.pathInt("id")))
            if (i(p, "userid") == q.pathInt("uid")) return p;
        return null;
    }

    private static List<JsonObject> dubs(Store st, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : rows) out.add(dub(st, d));
        return out;
    }

    /** Dubing, with its user, script and counts of comments and likes. */
    static JsonObject dub(Store st, JsonObject d) {
        JsonObject o = Views.copy(d, "userid", "scriptid");
        o.add("user", Views.user(st, i(d, "userid")));
        o.add("script", st.row("scripts", i(d, "scriptid")));
        o.addProperty("praisenum", st.where("dubpraises", "dubid", i(d, "id")).size());
        o.addProperty("commentnum", st.where("dubcomments", "dubid", i(d, "id")).size());
        o.addProperty("ifdelete", 0);
        return o;
    }

    private static JsonObject comment(Store st, JsonObject c) {
        JsonObject o = Views.copy(c, "dubid", "userid");
        o.add("user", Views.user(st, i(c, "userid")));
        return o;
    }
}
