// Stand-in of the app's HTTP server: the in-memory state, loaded from the JSON files of a data folder.
package org.syvaria.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables of JSON rows, one per data file (file name = table name, the file holds an array). Rows are
 * the server's records: their fields are the app's JSON keys plus links such as classid, userid.
 * books.json holds the book trees (children nested); they are flattened into table "res" (pid and
 * layer, treepath filled in) and each day's "exercises" into table "exercises" (with dayid). A string
 * "now", "now-3d", "now+2h", "now-30m" in any file becomes epoch millis at load, "today", "today-2d"
 * a yyyy-MM-dd date.
 * All access runs under this object's lock (the router takes it around each handler).
 */
public class Store {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    public static final long DAY = 86400000L;
    private static final Pattern NOW = Pattern.compile("(now|today)(?:([+-]\\d+)([dhm]))?");
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();

    public Store(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new FileNotFoundException(dir.getAbsolutePath() + " (stand-in server data)");
        for (File f : files) {
            replace(f.getName().replace(".json", ""), new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        for (JsonObject tree : rows("books")) flatten(tree, null, 1);
        tables.remove("books");
    }

    private void flatten(JsonObject node, JsonObject parent, int layer) {
        JsonElement kids = node.remove("children"), exes = node.remove("exercises");
        node.addProperty("pid", i(parent, "id"));
        node.addProperty("layer", layer);
        node.addProperty("treepath", (parent == null ? "" : s(parent, "treepath") + "_") + s(node, "content"));
        for (String f : new String[]{"type", "state"}) if (!node.has(f)) node.addProperty(f, 0);
        rows("res").add(node);
        if (exes != null) for (JsonElement e : exes.getAsJsonArray()) {
            e.getAsJsonObject().addProperty("dayid", i(node, "id"));
            rows("exercises").add(e.getAsJsonObject());
        }
        if (kids != null) for (JsonElement k : kids.getAsJsonArray()) flatten(k.getAsJsonObject(), node, layer + 1);
    }

    /** Replaces a whole table with the rows of a JSON array (e.g. a test changing "appversions"). */
    public synchronized void replace(String table, String jsonArray) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(jsonArray).getAsJsonArray()) rows.add(times(e).getAsJsonObject());
        tables.put(table, rows);
    }

    private static JsonElement times(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(times(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, times(a.get(k)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = NOW.matcher(e.getAsString());
            if (m.matches()) {
                long n = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                if (m.group(1).equals("today")) return new JsonPrimitive(LocalDate.now().plusDays(n).toString());
                long unit = "d".equals(m.group(3)) ? DAY : "h".equals(m.group(3)) ? 3600000L : 60000L;
                return new JsonPrimitive(System.currentTimeMillis() + n * unit);
            }
        }
        return e;
    }

    /** The live rows of a table (an empty table if none was loaded). */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    public synchronized JsonObject row(String table, int id) {
        for (JsonObject o : rows(table)) if (o.has("id") && i(o, "id") == id) return o;
        return null;
    }

    /** The row, or a 404 reply. */
    public JsonObject need(String table, int id) {
        JsonObject o = row(table, id);
        if (o == null) throw new Router.Fail(404, table + " " + id + " 不存在");
        return o;
    }

    /** Rows whose field equals the value (compared as text). */
    public synchronized List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table)) if (value != null && value.toString().equals(s(o, field))) out.add(o);
        return out;
    }

    public JsonObject first(String table, String field, Object value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a row, giving it the next free id when it has none. */
    public synchronized JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject o : rows(table)) max = Math.max(max, i(o, "id"));
            row.addProperty("id", max + 1);
        }
        rows(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, int id) {
        return rows(table).removeIf(o -> i(o, "id") == id);
    }

    /**
     * Opens a session for a user and returns its token. The app signs each request with
     * key = SHA1(token + imei + sn) (then drops % = + space /); hex or Base64 digests are both taken.
     */
    public synchronized String openSession(int userId, String imei, String sn) {
        String token = UUID.randomUUID().toString().replace("-", "");
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest((token + imei + sn).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            JsonObject s = new JsonObject();
            s.addProperty("userid", userId);
            s.addProperty("token", token);
            sessions.put(hex.toString(), s);
            sessions.put(hex.toString().toUpperCase(), s);
            sessions.put(Base64.getEncoder().encodeToString(d).replaceAll("[%=+ /]", ""), s);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return token;
    }

    /** The user row a request key belongs to, or null. */
    public synchronized JsonObject sessionUser(String key) {
        JsonObject s = key == null ? null : sessions.get(key);
        return s == null ? null : row("users", i(s, "userid"));
    }

    public static int i(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static long l(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    public static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
