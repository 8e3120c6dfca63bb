/*
 * Empties a file tree: a plain file is deleted, while a directory has each child passed back
 * through the same method, so nested files go but every directory, the given one included, stays.
 */
package privanor.Util.user;

import java.io.File;
import java.io.FileNotFoundException;

import privanor.Util.view.LogUtil;

/**
 * 删除文件共用类
 */
public class DeleteFileUtil {

    /**
     * 删除文件夹里面的文件
     *
     * @param rootFile 要删除的文件或目录
     */
    public static boolean deletefile(File rootFile) throws Exception {


        try {
            if (!rootFile.isDirectory()) {
                //不是文件夹，直接删除
                rootFile.delete();
            } else if (rootFile.isDirectory()) {
                //如果是文件夹就获取他的子文件，并删除
                File files[] = rootFile.listFiles();
                // listFiles returns null when the directory can't be read, and the directory is
                // then left as it is.
                if (files != null) {
                    for (File f : files) {
                        deletefile(f);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            LogUtil.log("清理缓存异常 FileNotFoundException");
        }


        return true;
    }
}
