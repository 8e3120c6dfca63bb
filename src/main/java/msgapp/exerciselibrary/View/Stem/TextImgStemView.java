/*
 * Shows a stem made of scrollable text and an optional image, loaded by URI into a Fresco
 * SimpleDraweeView.
 */
package msgapp.exerciselibrary.View.Stem;

import android.content.Context;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.exerciselibrary.Interface.IStemView;

public class TextImgStemView extends IStemView {

    private TextView textContent;
    private SimpleDraweeView imgContent;

    public TextImgStemView(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.stem_text_img_layout,this);
        initView();
    }

    @Override
    public void initView() {
        textContent = (TextView) findViewById(R.id.stem_textimg_textcontent);
        imgContent = (SimpleDraweeView) findViewById(R.id.stem_textimg_imgcontent);
        // Lets text longer than the view scroll inside the TextView.
        textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void showStem() {
        try{
            textContent.setText(stem.getTextcontent());
            // The image is set only when the stem returns a URL for the "jpg" key; otherwise the
            // image view keeps what it had. Any exception from these calls is caught and ignored,
            // so text already set stays shown.
            String url = stem.getResUrl("jpg");
            if(url != null){
                imgContent.setImageURI(Uri.parse(url));
            }
        }catch (Exception e){

        }
    }


}
