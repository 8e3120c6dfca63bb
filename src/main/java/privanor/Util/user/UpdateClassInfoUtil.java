/*
 * Sends one class-group edit to the server as a POST under classgrounp/<classid>/<segment>, with
 * key and the new value as parameters. For photo the local file upload is started and only its
 * file name is posted; classname and bookname use raw OkHttp callbacks that call back only on a
 * successful response. Any other type sends nothing.
 */
package privanor.Util.user;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import privanor.Util.ResourceUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;

public class UpdateClassInfoUtil {

    /**
     * @param type classname  内容是classname
     *             bookname   内容是bookname
     *             photo      内容是图片本地全路径
     * @param data 具体内容
     */
    public static void update(String type, String key, String data, final CallBack callBack, int classid) {
        // type must not be null; the three branches are matched exactly.
        if (type.equals("photo")) {
            ArrayList<String> path = new ArrayList<>();
            path.add(data);
            // The upload is only started here; the POST below goes out without waiting for it.
            ResourceUtil.startUploadByPaths(path, null);
            String[] temp = data.split("/");
            // For example /sdcard/DCIM/a.jpg is posted as a.jpg, and callBack receives that name
            // rather than the full path.
            final String finalData = data = temp[temp.length - 1];
            OkHttpHandler.post().url("http://app.share-host.example/ApiService").tier("classgrounp").tier("" + classid).tier(type).
                    addParam("key", key).addParam("photo", data).build().
                    execute(new SucCallBack() {

                        @Override
                        public void Do(String result) {
                            if (callBack != null) {
                                callBack.doing(finalData);
                            }
                        }
                    });
        } else if (type.equals("classname")) {
            OkHttpHandler.post().url("http://app.share-host.example/ApiService").tier("classgrounp").tier("" + classid).tier("classname").
                    addParam("key", key).addParam("classname", data).build().
                    execute(new Callback() {


                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // A response with an error status also skips callBack.
                                if (response.isSuccessful() && callBack != null) {
                                    callBack.doing(null);
                                }
                            } finally {
                                // The body is closed in finally so the connection is released even
                                // if callBack throws.
                                response.body().close();
                            }
                        }
                    });
        } else if (type.equals("bookname")) {
            // bookname is posted under the book segment.
            OkHttpHandler.post().url("http://app.share-host.example/ApiService").tier("classgrounp").tier("" + classid).tier("book").
                    addParam("key", key).addParam("bookname", data).build().
                    execute(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                if (response.isSuccessful() && callBack != null) {
                                    callBack.doing(null);
                                }
                            } finally {
                                response.body().close();
                            }
                        }
                    });
        }

    }


    /**
     * For photo the result is the uploaded file name; for the other types it is null.
     */
    public interface CallBack {
        void doing(Object result);
    }
}
