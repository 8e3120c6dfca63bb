/*
 * String key-value cache backed by one private SharedPreferences file per name; writes use commit,
 * so they are saved before put or clear returns.
 */
package privanor.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值缓存, 每个name一个存储区(SharedPreferences "cache_"+name)
 */
public class CacheUtil {
    private SharedPreferences preferences;

    public CacheUtil(Context context, String name) {
        // Two instances built with the same name share one file.
        preferences = context.getSharedPreferences("cache_" + name, Context.MODE_PRIVATE);
    }

    /**
     * 没有缓存时返回null
     */
    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void clear() {
        preferences.edit().clear().commit();
    }
}
