/*
 * Base for views that show a student's photo with a level badge. Subclasses inflate a layout and
 * assign userPhoto and levelPhoto in initView. show then loads both images from a Student.
 */
package privanor.customview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoFrameLayout;

import privanor.Bean.Student;
import privanor.Util.view.LogUtil;

public abstract class LevelPhotoSuperView extends AutoFrameLayout {

    protected SimpleDraweeView userPhoto;
    protected SimpleDraweeView levelPhoto;


    public LevelPhotoSuperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 界面初始化
     */
    protected void initView() {

    }


    public void show(Student student) {
        if (student != null) {
            // A null user or photo url is skipped; any other failure is only logged, so no
            // exception leaves show.
            try {

                if (student.getUser() != null && student.getUser().getPhotoUrl() != null) {
                    userPhoto.setImageURI(Uri.parse(student.getUser().getPhotoUrl()));
                }

                String levelUrl = student.getLevelPhotoUrl();
                levelPhoto.setImageURI(Uri.parse(levelUrl));

            } catch (Exception e) {
                LogUtil.log("学生用户头像初始化失败");
            }
        }
    }
}
