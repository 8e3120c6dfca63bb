/*
 * Decodes server JSON with Gson and declares callback interfaces for passing the results on. The
 * resolverNetObject overloads expect an envelope whose result object holds a data value.
 * getNetData pulls that value out as a string, getGson builds a Gson with any per-class
 * deserializers registered, and a resolver overload decodes the string. Failures are logged and
 * come back as null. The other helpers turn an object into JSON and split a bracketed url list
 * string into pieces.
 */
package privanor.Util.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import privanor.Util.view.LogUtil;

public class GsonResolver {

    /**
     * 回调：服务器返回的数据是一个对象
     * @param <T>
     */
    public interface OnObjectListener<T> {
        public void success(T t);
    }

    /**
     * 回调：服务器返回的数据是一个String
     */
    public interface OnStringListener {
        public void success(String url);
    }

    /**
     * 回调：服务器返回的数据是一个没有内容的success
     */
    public interface OnSuccessListener {
        public void success();
    }

    /**
     * 回调：服务器返回的fail异常
     */
    public interface OnFailListener {
        public void fail();
    }

    /**
     * 回调：服务器返回的service异常
     */
    public interface OnServiceExceptionListener {
        public void fail();
    }

    /**
     * 回调：服务器返回的fail异常
     */
    public interface OnServiceFailListener {
        public void fail();
    }

    /**
     * 回调：服务器返回了一个列表
     */
    public interface OnArrayListListener<T> {
        public void success(ArrayList<T> list);
    }

    /**
     * 回调：服务器返回了一个HashMap
     */
    public interface OnLinkHashMapListener<K, V> {
        public void success(LinkedHashMap<K, V> hashMap);
    }

    /**
     * 用于注册自定义的Json反序列化器 或 返回正常的Gson()
     *
     * @param classJsonDeserializers
     * @return Gson
     */
    private static <T> Gson getGson(ClassJsonDeserializer<T>[] classJsonDeserializers) {
        Gson gson;
        // A null or empty array gives a plain Gson. Otherwise each entry registers its
        // deserializer for its own class.
        if (classJsonDeserializers == null || classJsonDeserializers.length == 0) {
            gson = new Gson();
        } else {
            GsonBuilder gsonBuilder = new GsonBuilder();
            for (ClassJsonDeserializer<T> classJsonDeserializer : classJsonDeserializers) {
                Class<T> aClass = classJsonDeserializer.aClass;
                JsonDeserializer<T> deserializer = classJsonDeserializer.deserializer;
                gsonBuilder.registerTypeAdapter(aClass, deserializer);
            }
            gson = gsonBuilder.create();
        }
        return gson;
    }

    /**
     * 和服务器上定义的 通用格式 相匹配的解析 json格式
     *
     * @param netJson
     * @return result.data string格式
     * @throws JSONException
     */
    private static String getNetData(String netJson) throws JSONException {
        // Expects text like {"result":{"data":"[1,2]"}}, which returns "[1,2]". Malformed text or
        // a missing key throws JSONException, and the resolverNetObject callers catch and log it.
        JSONObject jsonObject = new JSONObject(netJson);
        JSONObject result = jsonObject.getJSONObject("result");
        return result.getString("data");

    }

    /**
     * Gson 数据解析，
     *
     * @param gson
     * @param json
     * @param classOfT
     * @param <T>
     * @return
     */
    public static <T> T resolver(Gson gson, String json, Class<T> classOfT) {
        T t = null;
        try {
            // Any Gson exception is logged and swallowed here, so a null result can stand for a
            // decoding failure.
            t = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            LogUtil.log("json数据解析错误");
        }
        return t;
    }

    /**
     * ArrayList<T> = resolver(gson, netJson,
     * new TypeToken<T>(){}.getType()); 使用：
     *
     * @param <T>
     * @return
     */
    public static <T> T resolver(Gson gson, String json, Type type) {
        T t = null;
        try {
            // The result is assigned to T without a check. If the Type does not match what the
            // caller assigns, a ClassCastException appears at the caller, not here. stringList is
            // a ready-made Type for ArrayList<String>.
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.log("json数据解析错误");
        }
        return t;
    }

    /**
     * json对象数据的解析
     *
     * @param netJson
     * @param type                   :the type of value,eg. comment
     * @param classJsonDeserializers register this json fields deserializer
     * @param <T>
     * @return
     */
    public static <T> T resolverNetObject(String netJson, Type type, ClassJsonDeserializer... classJsonDeserializers) {
        T t = null;
        try {
            // Decoding errors are already swallowed inside resolver, so only envelope errors reach
            // this catch. Either way a failure returns null.
            Gson gson = getGson(classJsonDeserializers);
            String data = getNetData(netJson);
            t = GsonResolver.resolver(gson, data, type);
        } catch (JSONException e) {
            LogUtil.log("json数据解析错误");
        }
        return t;
    }

    /**
     * json对象数据的解析
     *
     * @param netJson
     * @param tClass                 : the type of value,eg. comment.class
     * @param classJsonDeserializers register this json fields deserializer
     * @param <T>
     * @return
     */
    public static <T> T resolverNetObject(String netJson, Class<T> tClass, ClassJsonDeserializer... classJsonDeserializers) {
        T t = null;
        try {
            // Same flow as the Type overload, with the envelope read before the Gson is built.
            // Both steps finish before any decoding.
            String data = getNetData(netJson);
            Gson gson = getGson(classJsonDeserializers);
            t = GsonResolver.resolver(gson, data, tClass);
        } catch (JSONException e) {
            LogUtil.log("json数据解析错误");
        }
        return t;
    }

    /**
     * 对象反解析为json字符串
     *
     * @param t
     * @param <T>
     * @return
     */
    public static <T> String resolverObj2Json(Object t) {
        // Uses a default Gson, so deserializers registered through getGson do not apply here.
        return new Gson().toJson(t);
    }

    /**
     * 对于url结果字符串
     *
     * @return [url1,url2,ul3,]
     */
    public static String[] resolverJson2Urls(String urlsMix) {
        // Removes every quote, backslash and bracket, then splits on commas. ["a.jpg","b.jpg"]
        // gives a.jpg and b.jpg, while "[]" gives a single empty string. A url that contains a
        // comma or bracket is split or altered.
        return urlsMix.replace("\"", "")
                .replace("\\", "").replace("]", "")
                .replace("[", "").split(",");
    }

    /**
     * gson 自定义解析器
     *
     * @param <T>
     */
    public static class ClassJsonDeserializer<T> {
        /**
         * Pairs a target class with the deserializer that getGson registers for it.
         */
        public Class<T> aClass;
        public JsonDeserializer<T> deserializer;

        public ClassJsonDeserializer(Class<T> aClass, JsonDeserializer<T> deserializer1) {
            this.aClass = aClass;
            this.deserializer = deserializer1;
        }
    }


    /**
     * A public static Type for decoding a JSON string array through the Type overloads of resolver
     * or resolverNetObject.
     */
    public static Type stringList = new TypeToken<ArrayList<String>>() {
    }.getType();


}
