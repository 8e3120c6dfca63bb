/*
 * Stem view that only shows an image, loading the stem's content string as a URI when the
 * IStemView base calls showStem.
 */
package msgapp.exerciselibrary.View.Stem;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.example.msi.exerciselibrary.R;
import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.exerciselibrary.Interface.IStemView;

/**
 * 题干组件View
 */
public class ImgStemView extends IStemView{

    /**
     * Looked up in initView from stem_img_layout; the stem content is passed to Uri.parse, so it
     * should be an image URI.
     */
    private SimpleDraweeView content;

    public ImgStemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stem_img_layout, this);
        initView();
    }

    @Override
    public void initView() {
        content = (SimpleDraweeView)findViewById(R.id.stem_img_content);
    }

    @Override
    protected void showStem() {
        //展示图片
        content.setImageURI(Uri.parse(stem.getContent()));
    }

}
