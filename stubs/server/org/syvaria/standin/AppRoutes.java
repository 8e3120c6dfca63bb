// Stand-in of the app's HTTP server: the app's own files, as the update hint's DownloadDialog fetches them.
package org.syvaria.standin;

import com.google.gson.JsonObject;

import java.util.Base64;

final class AppRoutes {
    private AppRoutes() {
    }

    static void add(Router r) {
        // AppVersion.url: the package file of a version (table apkfiles: name, apptype, base64 content).
        r.get("/download/{name}", q -> {
            JsonObject f = q.store.first("apkfiles", "name", q.path("name"));
            if (f == null) throw new Router.Fail(404, "没有这个文件");
            throw new Router.Raw(Base64.getDecoder().decode(Store.s(f, "content")), "application/vnd.android.package-archive");
        });
    }
}
