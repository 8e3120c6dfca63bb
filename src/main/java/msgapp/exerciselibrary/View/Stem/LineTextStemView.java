/*
 * Stem view for a line question. It shows the stem text, an optional image and a SeatLineGridView
 * built from the stem's line options. Answer display is forwarded to the grid, and freze removes
 * the grid's item click listener.
 */
package msgapp.exerciselibrary.View.Stem;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Interface.IStemView;
import msgapp.exerciselibrary.View.Other.SeatLineGridView;

public class LineTextStemView extends IStemView{

    private TextView content;
    private SimpleDraweeView imgView;
    private SeatLineGridView seatGridView;

    public LineTextStemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stem_line_text_layout, this);
        initView();
    }
    @Override
    public void initView() {
        content = (TextView)findViewById(R.id.stem_text_content);
        imgView = (SimpleDraweeView)findViewById(R.id.line_text_text_img);
        seatGridView = (SeatLineGridView)findViewById(R.id.seat_gridview);
    }
    @Override
    protected void showStem() {
        //展示文本
        content.setText(stem.getTextcontent());

        // The image view is made visible only when respath is non-null; otherwise it keeps the
        // visibility set in its layout.
        if(stem.getRespath()!=null){
            imgView.setVisibility(VISIBLE);
            String resultpath = stem.getResUrl("jpg");
            if(resultpath!=null) {
                imgView.setImageURI(Uri.parse(resultpath));
            }
        }
        //设置具体选项
        seatGridView.initView(stem.getLineoptions());
    }

    public void showAnswer(Answer answer){
        seatGridView.showAnswer(answer);
    }

    public void showAnswer(){
        seatGridView.showAnswer();
    }

    public SeatLineGridView getSeatGridView() {

        return seatGridView;
    }
    /**
     * After this call, taps on grid seats reach no listener.
     */
    public void freze(){
        seatGridView.setOnItemClickListener(null);
    }
}
