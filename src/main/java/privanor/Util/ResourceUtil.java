/*
 * Downloads remote files into a directory set by setFilePath and uploads local files to a Qiniu
 * bucket, reporting progress through EventBus. setFilePath must come first, since getUrlFilePath
 * resolves every target against filePath. Batch downloads run as one FileDownloadQueueSet whose
 * listener counts each finished or failed task and posts a ResourceEvent carrying that count and
 * the total. Uploads run on a four-thread pool, each UploadThread posting an event under a class
 * lock after its attempt. Counters and collections are static, so starting a new batch resets the
 * counts of any batch still running.
 */
package privanor.Util;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.qiniu.http.Response;
import com.qiniu.storage.UploadManager;
import com.qiniu.util.Auth;
import com.qiniu.util.StringMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.ResourceEvent;
import privanor.Event.ProgressEvent;
import privanor.Interface.DownloadListener;
import privanor.Interface.MyFileDownloadListener;
import privanor.Util.view.LogUtil;

/**
 * 资源下载与上传
 */
public class ResourceUtil {

    /**
     * UploadThread objects are submitted as tasks, so the pool calls their run method on one of
     * these four workers, capping concurrent uploads at four.
     */
    private static int threadNumber = 4;//上传线程数
    private static ExecutorService pool = Executors.newFixedThreadPool(threadNumber);//上传线程池

    /**
     * Reset by each start method; downloadNum counts completed plus failed tasks, so downloadNum
     * equal to allNum marks the end of a batch.
     */
    private static int downloadNum = 0;//下载数量
    private static int allNum = 0;//总量
    private static int uploadNum = 0;


    /**文件的路径*/
    private static String filePath;

    private static final String bucketname = "syvaria-vedio";//更改文件空间在此配置
    private static final String ACCESS_KEY = "YOUR_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";


    /**
     * Built once from the two keys and used by getUpToken to sign every upload token.
     */
    private static Auth auth = Auth.create(ACCESS_KEY,SECRET_KEY);
    private static UploadManager uploadManager = new UploadManager();


    /**存放url和文件名的集合*/
    private static HashMap<String,String> urlFileMap;
    /**存放上传的路径*/
    private static ArrayList<String> uploadPaths;

    public static void startDownloadByUrls(ArrayList<String> urls){
        if(urls==null){
            return;
        }
        try {
            downloadNum = 0;
            // Files already fully downloaded are left out, so allNum counts only the files still
            // to fetch.
            urlFileMap = getUrlFileMap(urls);//得到url和文件名的集合
            allNum = urlFileMap.size();//总数
            // The start event with count 0 is posted before the empty check, so listeners get it
            // even when nothing needs downloading and no later event follows.
            EventBus.getDefault().post(new ResourceEvent(ResourceEvent.DOWNLOAD,0, allNum));

            if(urlFileMap==null || urlFileMap.size()==0){
                return;
            }
            List<BaseDownloadTask> tasks = new ArrayList<>();
            // One task per map key, so duplicate URLs in the input produce a single download.
            for(String url :urlFileMap.keySet()){
                tasks.add(FileDownloader.getImpl().create(url).setPath(urlFileMap.get(url)));
            }
            // The service is bound before starting because stopDownload unbinds it.
            FileDownloader.getImpl().bindService();
            downloadQueueSet.downloadTogether(tasks).start();
        }catch (Exception e){
            LogUtil.log("资源下载失败");
        }
    }

    /**下载进度监听*/
    private static DownloadListener downloadListener = new DownloadListener() {

        @Override
        protected void completed(BaseDownloadTask task) {
            postDownloadEvent(task.getUrl());
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            postDownloadEvent(task.getUrl());//下载失败仍需发送消息
            // Counting on error lets the total reach allNum even when some files fail; a 404 only
            // adds an extra log line.
            if(e instanceof FileDownloadHttpException){
                if(((FileDownloadHttpException) e).getCode()==404){//找不到链接
                    LogUtil.log("文件链接不存在:"+task.getUrl());
                }
            }
            LogUtil.log("文件下载异常:"+task.getUrl());
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {//下载进度回调，包括每一个任务下载的大小获取与整体下载的进度更新

            // Per-file progress, keyed by URL, with total and received bytes.
            EventBus.getDefault().post(new ProgressEvent(task.getUrl(),totalBytes,soFarBytes));
        }
    };





    private static FileDownloadQueueSet downloadQueueSet;

    static {
        // Static initializers run in textual order, so downloadListener is already set here;
        // moving this block above that field would pass null to the queue set.
        FileDownloader.getImpl().setMaxNetworkThreadCount(4);//最大连接数
        downloadQueueSet = new FileDownloadQueueSet(downloadListener);
        downloadQueueSet.setAutoRetryTimes(3);//最大重连次数
    }










    /**
     * 通过单个url下载资源
     */

    public static void startDownloadByUrl(String url){

        try {
            downloadNum = 0;
            // A single download counts as a batch of one, so its completion posts 1 of 1.
            allNum = 1;//设置总大小为1
            String path = getUrlFilePath(url);
            FileDownloader fileDownloader = FileDownloader.getImpl();
            // This interval is global to FileDownloader, so it also applies to queued batch
            // downloads.
            FileDownloader.setGlobalPost2UIInterval(100);
            // Passing the resolved path through getUrlFilePath again gives the same file, because
            // only its last segment is kept and rejoined with filePath.
            fileDownloader.create(url).setPath(getUrlFilePath(path)).setListener(fileDownloadListener).start();
        }catch (Exception e){
            LogUtil.log("资源下载失败");
        }




    }

    private static MyFileDownloadListener fileDownloadListener = new MyFileDownloadListener() {
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {//下载进度回调，包括每一个任务下载的大小获取与整体下载的进度更新
            LogUtil.log("totle"+totalBytes+"sofarbytes"+soFarBytes);
            EventBus.getDefault().post(new ProgressEvent(task.getUrl(),totalBytes,soFarBytes));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            postDownloadEvent(task.getUrl());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }
    };





    /**
     * 停止下载进程
     */
    public static void stopDownload(){
        try {
            // Pauses every task before unbinding; startDownloadByUrls binds again before its next
            // start.
            FileDownloader.getImpl().pauseAll();
            FileDownloader.getImpl().unBindService();
        }catch (Exception e){
            LogUtil.log("关闭下载进程失败");
        }
    }




    /***
     * 过滤掉已经下载好的添加到urlFileMap,避免二次访问，得到一个url对应文件名的集合
     * @param urls urL集合
     * @return 返回值url和文件名的集合
     */
    private static HashMap<String,String> getUrlFileMap(ArrayList<String> urls){
        HashMap<String,String> files = new HashMap<>();
        // Null URLs are skipped and duplicates overwrite one key, so the map can be smaller than
        // the list.
        for(String url : urls){
            if(url!=null){
                String path = getUrlFilePath(url);//下载到的文件路径
                if(FileDownloader.getImpl().getStatus(url, path)!=-3){//-3表示已完成下载的url，当资源已下载过，则过滤掉
                    files.put(url,path);
                }
            }

        }
        return files;

    }

    /**
     * 得到url对应的文件地址
     * url 文件的网络地址
     */
    private static String getUrlFilePath(String url){
        String[] temp = url.split("/");
        String fileName = temp[temp.length-1];
        File resourceFile = new File(filePath,fileName);//获取文件地址
        return resourceFile.getAbsolutePath();
    }


    /***
     * 文件下载完成后发送下载事件
     */
    private static void postDownloadEvent(String url){
        // Runs for both completion and error; with allNum 3, the third callback posts 3 of 3.
        downloadNum++;
        ResourceEvent resource = new ResourceEvent(url,downloadNum, allNum, ResourceEvent.DOWNLOAD);
        EventBus.getDefault().post(resource);
    }


    /***
     * 开启上传多个文件
     * @param paths 文件全路径
     * @param randomCode 加在文件名前面作为key的前缀，可为null
     */
    public static void startUploadByPaths(ArrayList<String> paths,Long randomCode){
        // paths must not be null, since its size is read for the start event before any task is
        // queued.
        uploadNum = 0;
        uploadPaths = paths;
        EventBus.getDefault().post(new ResourceEvent(ResourceEvent.UPLOAD,0, uploadPaths.size()));
        for(String path : paths){
            pool.submit(new UploadThread(path,randomCode,ResourceEvent.UPLOAD));
        }
    }


    /***
     * 开启上传多个文件,自定义eventType
     * @param paths 文件全路径
     * @param randomCode 加在文件名前面作为key的前缀，可为null
     */
    public static void startUploadByPaths(ArrayList<String> paths,Long randomCode,int resourceEventType){
        uploadNum = 0;
        uploadPaths = paths;
        EventBus.getDefault().post(new ResourceEvent(resourceEventType,0, uploadPaths.size()));
        for(String path : paths){
            pool.submit(new UploadThread(path,randomCode,resourceEventType));
        }
    }


    static class UploadThread extends Thread {

        private String path;
        private Long randomCode;
        private int resourceEventType;

        public UploadThread(String path,Long randomCode,int resourceEventType){
            this.path = path;
            this.randomCode = randomCode;
            this.resourceEventType = resourceEventType;
        }

        @Override
        public void run() {
            try {
                String key = null;
                // A missing file or a null path skips the upload but still advances the count
                // below.
                if(path!=null&&(new File(path).exists())){
                    String[] splitData = path.split("/");
                    if(randomCode == null){//没有随机数
                        // Spaces are removed from the file name: "/sdcard/a b.jpg" gives key
                        // "ab.jpg", and with randomCode 123 it gives "123ab.jpg".
                        key =splitData[splitData.length - 1].replace(" ", "");//文件名
                    }else{
                        key = randomCode+splitData[splitData.length - 1].replace(" ", "");
                    }
                    LogUtil.log("上传文件:"+"key "+key+" path "+path);
                    privanor.Util.http.ApiServiceRedirect.qiniuHost();
                    // put blocks this pool thread until Qiniu answers; a failure throws, and the
                    // catch still posts the event.
                    Response res = uploadManager.put(path, key, getUpToken(key));
                    LogUtil.log(res.bodyString());

                }else{
                    LogUtil.log("上传文件:"+path+" 不存在");
                }
                postUploadEvent(resourceEventType);
            }catch (Exception e){
                LogUtil.log(e.getMessage());
                postUploadEvent(resourceEventType);//上传失败仍需发送消息
            }
        }

        private void postUploadEvent(int resourceEventType){
            //多个上传线程同时计数，需同步
            synchronized (ResourceUtil.class) {
                uploadNum++;
                // The total is read from uploadPaths at post time, so a batch started meanwhile
                // changes the total earlier workers report.
                ResourceEvent resource = new ResourceEvent(resourceEventType,uploadNum, uploadPaths.size());
                EventBus.getDefault().post(resource);
            }
        }
    }

    /**设置文件路径*/
    public static void setFilePath(String filePath){
        ResourceUtil.filePath = filePath;
        File path = new File(filePath);
        if(!path.exists()){
            // mkdir creates only the last level, so the directory is not created if its parent is
            // missing.
            path.mkdir();
        }
    }

    public static String getUpToken(String key){
        // The token lasts 3600 seconds for this bucket and key; insertOnly 1 makes an upload to an
        // existing key fail rather than overwrite it.
        return auth.uploadToken(bucketname, key, 3600, new StringMap().put("insertOnly", 1));
    }
}
