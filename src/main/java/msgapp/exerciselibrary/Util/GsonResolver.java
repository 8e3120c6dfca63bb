package msgapp.exerciselibrary.Util;

import com.google.gson.Gson;

import privanor.Util.view.LogUtil;

/**
 * json数据解析器
 */

public class GsonResolver {

    /**
     * json数据解析器
     * @param gson 解析器
     * @param clasz 目标类型
     * @param data json数据
     * @param <T> 类型
     * @return  根据目标类型数据
     */
    public static <T> T gsonResolver(Gson gson,Class<T> clasz, String data)
    {
        // Any exception, such as malformed JSON or a type mismatch, is only logged and yields
        // null. Null or empty data also gives null.
        T target=null;
        try
        {

            target=gson.fromJson(data,clasz);
        }
        catch (Exception e)
        {
            LogUtil.log("json数据解析错误");
        }
        return target;
    }

    /**
     * @param clasz 目标类型
     * @param data json数据
     * @param <T> 类型
     * @return  根据目标类型数据
     */
    public static <T> T gsonResolver(Class<T> clasz, String data)
    {
        // Creates a new Gson on each call. Pass a Gson to the other overload to reuse one or to
        // apply custom settings.
        T target=null;
        try
        {
            Gson gson = new Gson();
            target=gson.fromJson(data,clasz);
        }
        catch (Exception e)
        {
            LogUtil.log("json数据解析错误");
        }
        return target;
    }

}
