/*
 * Title bar inflated from top_title_img. setTitle writes the title text. The right-side image is
 * kept in a private field with no accessor.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import msgapp.zuicoollibrary.R;

public class TopTitleImg extends LinearLayout{

    private TextView title;
    private ImageView shareBtn;

    public TopTitleImg(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated into this view before the findViewById lookups below can
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.top_title_img,this);

        title = (TextView) findViewById(R.id.top_title_text);
        shareBtn = (ImageView) findViewById(R.id.top_right_btn);


    }

    public void setTitle(String title){

        this.title.setText(title);
    }


}
