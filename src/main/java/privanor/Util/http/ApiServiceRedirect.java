/*
 * OkHttp interceptor that sends /ApiService requests to the server named in the apiservice.url
 * system property, plus a helper that points Qiniu uploads at the same server. redirect hands back
 * the very same HttpUrl object when nothing applies, and intercept relies on that identity to
 * leave the request untouched.
 */
package privanor.Util.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器地址设置: 系统属性 apiservice.url (如 http://127.0.0.1:8089) 有值时,
 * 路径以 /ApiService 开头的请求改发到该地址的 scheme、host、port, 路径和参数不变。未设置时不改。
 */
public class ApiServiceRedirect implements Interceptor {

    private static HttpUrl redirect(HttpUrl url) {
        String setting = System.getProperty("apiservice.url");
        if (setting == null || setting.length() == 0 || url == null
                || !url.encodedPath().startsWith("/ApiService")) {
            return url;
        }
        // An unparseable setting leaves the URL as it is instead of failing the request.
        HttpUrl target = HttpUrl.parse(setting);
        if (target == null) {
            return url;
        }
        HttpUrl.Builder to = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port());
        // OkHttp leaves { } | \ ^ ` unencoded in a query (e.g. a JSON condition), which the local server refuses
        String query = url.encodedQuery();
        if (query != null) {
            StringBuilder q = new StringBuilder();
            // Each listed character becomes a percent sign and two uppercase hex digits, so {
            // becomes %7B; every other character, existing escapes included, passes through.
            for (char c : query.toCharArray()) q.append("{}|\\^`".indexOf(c) >= 0 ? String.format("%%%02X", (int) c) : String.valueOf(c));
            to.encodedQuery(q.toString());
        }
        return to.build();
    }

    /** 七牛上传: 设置了服务器地址时, 上传改发到该地址的 /ApiService/qiniu/upload (七牛 SDK 自己的上传地址设置)。 */
    public static void qiniuHost() {
        String setting = System.getProperty("apiservice.url");
        if (setting != null && setting.length() > 0) {
            // Trailing slashes are stripped first, so a setting ending in / does not give a double
            // slash before ApiService.
            String up = setting.replaceAll("/+$", "") + "/ApiService/qiniu/upload";
            com.qiniu.common.Config.zone = new com.qiniu.common.Zone(up, up);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = redirect(request.url());
        if (url != request.url()) {
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
