/*
 * Receives the response body text; OkHttpExecuter may call it once from the cache and once from
 * the network.
 */
package privanor.Util.http;

public interface SucCallBack {
    public void Do(String text);
}
