/*
 * One tappable avatar card for a dub, built in code from a Dubing: it shows the user's name, the
 * praise count and the photo, and a tap opens CommentActivity for that dub. DubsView creates one
 * of these per listed dub.
 */
package msgapp.stagelibrary.View.component;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.stagelibrary.CommentActivity;
import msgapp.stagelibrary.R;

import privanor.Bean.Dubing;

public class DubItemView extends FrameLayout {

    private TextView nameText;
    private TextView pariseText;

    private SimpleDraweeView photo;

    private Dubing dubing;

    /**
     * The dub is stored before binding because setDataToView reads it and its user, so neither may
     * be null.
     */
    public DubItemView(Context context,Dubing dubing) {
        super(context);
        this.dubing = dubing;
        LayoutInflater.from(context).inflate(R.layout.peiyin_head_photo_item,this);
        initView();
        setDataToView();
        initListener();
    }

    private void initView(){
        nameText = (TextView) findViewById(R.id.dub_photo_name);
        pariseText = (TextView) findViewById(R.id.dub_photo_praiseNumber);
        photo = (SimpleDraweeView) findViewById(R.id.dub_photo_img);
    }

    private void setDataToView(){
        nameText.setText(dubing.getUser().getRealname());
        pariseText.setText(String.valueOf(dubing.getPraisenum()));

        String path = dubing.getUser().getPhotoUrl();
        // With no photo URL the layout's default image stays.
        if(path != null)
            photo.setImageURI(Uri.parse(path));
    }

    /**
     * 每个项点击后跳转至配音评论
     */
    private void initListener(){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.actionStart(getContext(), dubing);
            }
        });
    }

}
