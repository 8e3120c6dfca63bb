/*
 * Posts one user field change to user/<type> and, once the result arrives, calls callBack and
 * posts InitDataEvent.INIT_USER_DATA so subscribers can reload the user data. For photo the local
 * file upload is started and only its file name is posted.
 */
package privanor.Util.user;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.InitDataEvent;
import privanor.Util.ResourceUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;

public class UpdateUserInfoUtil {

    /**
     *
     * @param type  修改的字段，为photo时data是图片本地全路径，上传后只提交文件名
     */
    public static void update(String type, String key, String data, final CallBack callBack) {
        if (type.equals("photo")) {
            ArrayList<String> path = new ArrayList<>();
            path.add(data);
            ResourceUtil.startUploadByPaths(path, null);
            String[] temp = data.split("/");
            data = temp[temp.length - 1];
        }
        // The value goes under the photo parameter for every type.
        OkHttpHandler.post().url("http://app.share-host.example/ApiService").tier("user").tier(type).
                addParam("key", key).addParam("photo", data).build().
                execute(new SucCallBack() {

                    @Override
                    public void Do(String data) {
                        if (callBack != null) {
                            callBack.doing();
                        }
                        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_USER_DATA));
                    }
                });
    }


    public interface CallBack {
        void doing();
    }
}
