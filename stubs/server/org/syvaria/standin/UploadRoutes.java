// Stand-in of the app's HTTP server: the Qiniu form upload (privanor ResourceUtil), which the app's server address
// setting points here; the files are kept in table "files" (key, bucket, size, sha1, base64 content).
package org.syvaria.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class UploadRoutes {
    private UploadRoutes() {
    }

    static void add(Router r) {
        // Multipart fields token, key, file. The token is "accesskey:sign:base64(putPolicy)"; its scope must
        // name the key given (insertOnly: a key taken is refused).
        r.post("/qiniu/upload", q -> {
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> names = new HashMap<>();
            multipart(q, parts, names);
            if (parts.get("file") == null || parts.get("token") == null) throw new Router.Fail(400, "缺少文件或凭证");
            String key = parts.get("key") == null ? names.get("file") : new String(parts.get("key"), StandardCharsets.UTF_8);
            // Only the put policy is read, so the access key, the sign and the policy's deadline
            // go unchecked, unlike Qiniu, which refuses a bad or expired token.
            String[] token = new String(parts.get("token"), StandardCharsets.UTF_8).split(":");
            JsonObject policy;
            try {
                policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new Router.Fail(401, "bad token");
            }
            String scope = Store.s(policy, "scope"), bucket = scope.contains(":") ? scope.substring(0, scope.indexOf(':')) : scope;
            if (scope.contains(":") && !scope.equals(bucket + ":" + key)) throw new Router.Fail(401, "key 与凭证不符");
            // A taken key is refused with 409 for either scope form, unlike Qiniu, which lets a
            // bucket:key scope overwrite unless insertOnly is set and answers an existing file
            // with 614.
            for (JsonObject f : q.store.where("files", "key", key))
                if (bucket.equals(Store.s(f, "bucket"))) throw new Router.Fail(409, "file exists");
            byte[] data = parts.get("file");
            JsonObject f = new JsonObject();
            f.addProperty("bucket", bucket);
            f.addProperty("key", key);
            f.addProperty("size", data.length);
            // Plain SHA-1 hex, unlike Qiniu, whose hash is its etag.
            f.addProperty("hash", sha1(data));
            f.addProperty("content", Base64.getEncoder().encodeToString(data));
            f.addProperty("createtime", System.currentTimeMillis());
            q.store.add("files", f);
            q.ex.getResponseHeaders().set("X-Reqid", "standin" + Store.i(f, "id"));
            JsonObject res = new JsonObject();
            res.addProperty("key", key);
            res.addProperty("hash", Store.s(f, "hash"));
            return res;
        });
    }

    /** Splits a multipart/form-data body into its parts (name -> bytes) and file names. */
    private static void multipart(Req q, Map<String, byte[]> parts, Map<String, String> names) {
        String type = q.ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new Router.Fail(400, "不是 multipart");
        byte[] sep = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = q.raw;
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int next = indexOf(b, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            String name = field(head, "name"), file = field(head, "filename");
            if (name != null) {
                parts.put(name, Arrays.copyOfRange(b, headEnd + 4, next - 2));
                if (file != null) names.put(name, file);
            }
            pos = next;
        }
    }

    private static String field(String head, String f) {
        int at = head.indexOf(" " + f + "=\"");
        if (at < 0) at = head.indexOf(";" + f + "=\"");
        if (at < 0) return null;
        int s = at + f.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int k = 0; k < p.length; k++) if (b[i + k] != p[k]) continue outer;
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", x));
        return hex.toString();
    }
}
