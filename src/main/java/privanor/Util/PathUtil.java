/*
 * Builds directory paths under the app cache directory or a fixed folder on external storage,
 * creating missing directories before returning each path with a trailing slash. The named getters
 * pass one fixed subfolder name to these two builders. The clearing methods hand those paths, or a
 * .temp variant of a given path, to DeleteFileUtil.deletefile and log instead of throwing when
 * deletion fails.
 */
package privanor.Util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import privanor.Util.user.DeleteFileUtil;
import privanor.Util.view.LogUtil;

public class PathUtil {

    private static final String SHOOTS = "shoots";
    private static final String ESSAYIMGS = "essayimgs";
    private static final String USERIMGS = "userimgs";
    private static final String RESOURCE = "resource";




    /**
     * 在应用缓存目录下创建目录
     * @param context
     * @param args 根据需求填入目录，只需要文件名即可，由内到外，如login/user
     * @return 目录路径，以/结尾
     */
    public static String getCachePath(Context context,String... args) {
        // Each argument becomes one nested level: getCachePath(ctx, "login", "user") yields
        // <cacheDir>/login/user/, and no arguments yield the cache directory plus a slash.
        StringBuffer path = new StringBuffer();
        path.append(context.getCacheDir().getAbsolutePath() + "/");
        for (String data : args) {
            path.append(data).append("/");
        }
        File file=new File(path.toString());
        if(!file.exists()){
            // mkdirs also creates missing parents; its boolean result is ignored, so the path is
            // returned even if creation failed.
            file.mkdirs();
        }
        return path.toString();
    }


    /**
     * 在外部存储的zuicool目录下创建目录
     * @param args 根据需求填入目录，只需要文件名即可，由内到外，如login/user
     * @return 目录路径，以/结尾
     */
    public static String getExternalAchePath(String... args) {
        StringBuffer path = new StringBuffer();
        // Same scheme as getCachePath but rooted at shared external storage, so no Context is
        // needed.
        path.append(Environment.getExternalStorageDirectory() + "/syvaria/");

        for (String data : args) {
            path.append(data).append("/");

        }
        File file=new File(path.toString());
        if(!file.exists()){
            file.mkdirs();
        }
        return path.toString();
    }

    public static String getResPath(Context context){
        return getCachePath(context,RESOURCE);
    }

    public static String getShootsPath(){
        return getExternalAchePath(SHOOTS);
    }

    public static String getEssayimgsPath(){
        return getExternalAchePath(ESSAYIMGS);
    }

    public static String getUserimgsPath(){
        return getExternalAchePath(USERIMGS);
    }

    /**清理程序产生的临时文件*/
    public static void clearTempFiles(){

        // All three deletions share one try, so an exception on the first folder skips the other
        // two.
        try{
            // Getting the path first recreates the folder through mkdirs before it is handed for
            // deletion.
            DeleteFileUtil.deletefile(new File(getShootsPath()));
            DeleteFileUtil.deletefile(new File(getEssayimgsPath()));
            DeleteFileUtil.deletefile(new File(getUserimgsPath()));
        }catch (Exception e){
            LogUtil.log("清理临时文件失败");
        }

    }


    /**清理.temp后缀的文件*/
    public static void clearSuffixTempFile(String path){
        try {
            // A path containing .temp anywhere is deleted as given; otherwise .temp is appended,
            // so both "a.mp3" and "a.mp3.temp" target a.mp3.temp. A null path throws here and is
            // only logged.
            if(path.contains(".temp")){
                DeleteFileUtil.deletefile(new File(path));
            }else {
                DeleteFileUtil.deletefile(new File(path+".temp"));
            }
        }catch (Exception e){
            LogUtil.log("清理后缀.temp文件异常");
        }
    }

    /**清理旧版本资源文件*/
    public static void clearOldRes(){

        try{
            DeleteFileUtil.deletefile(new File(Environment.getExternalStorageDirectory()+"/resource/"));
            // This is the root used by getExternalAchePath, so it also takes the shoots, essayimgs
            // and userimgs folders.
            DeleteFileUtil.deletefile(new File(Environment.getExternalStorageDirectory()+"/syvaria/"));
        }catch (Exception e){
            LogUtil.log("清理临时文件失败");
        }

    }
}
