/*
 * Carries a progress report for a resource transfer: how many items are done, how many there are
 * in all, and a type code saying which screen or kind of transfer it belongs to. The int constants
 * are those type codes, from DOWNLOAD at 1 to UPLOAD_BOOK_COVER at 12. The type is fixed once
 * built, as it has a getter but no setter, while the counts and URL can be changed later.
 */
package privanor.Bean;

public class ResourceEvent {

    public static final int DOWNLOAD = 1;
    public static final int UPLOAD = 2;
    public static final int UPLOAD_ESSAY = 3;
    public static final int UPLOAD_ESSAY_CORRECT = 4;
    public static final int UPLOAD_SHARE = 5;
    public static final int UPLOAD_WORK_SIGN = 6;
    public static final int UPLOAD_DAKA = 7;
    public static final int UPLOAD_DUB = 8;
    public static final int UPLOAD_PARTY = 9;
    public static final int UPLOAD_XIU = 10;
    public static final int UPLOAD_FEEL = 11;
    public static final int UPLOAD_BOOK_COVER = 12;
    private int resDownloadCompleteNumber;//完成的下载资源数量
    private int resourceSizeNumber;//下载资源总数
    private int type;//返回的是哪个界面的通知
    private String downloadUrl;


    /**
     * Leaves downloadUrl null. Type comes first here but last in the other constructor, so
     * arguments must follow the chosen overload. Progress follows from the two counts, e.g. 3 done
     * of 12 gives 25 percent; a total of 0 has to be guarded before dividing.
     */
    public ResourceEvent(int type, int resDownloadCompleteNumber, int resourceSizeNumber) {
        this.type = type;
        this.resDownloadCompleteNumber = resDownloadCompleteNumber;
        this.resourceSizeNumber = resourceSizeNumber;
    }

    public ResourceEvent(String downloadUrl, int resDownloadCompleteNumber, int resourceSizeNumber, int type) {
        this.downloadUrl = downloadUrl;
        this.resDownloadCompleteNumber = resDownloadCompleteNumber;
        this.resourceSizeNumber = resourceSizeNumber;
        this.type = type;
    }

    public int getResDownloadCompleteNumber() {
        return resDownloadCompleteNumber;
    }

    public void setResDownloadCompleteNumber(int resDownloadCompleteNumber) {
        this.resDownloadCompleteNumber = resDownloadCompleteNumber;
    }

    public int getResourceSizeNumber() {
        return resourceSizeNumber;
    }

    public void setResourceSizeNumber(int resourceSizeNumber) {
        this.resourceSizeNumber = resourceSizeNumber;
    }

    public int getType() {
        return type;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
