/*
 * Stem view that shows text, an optional image and a SeatFBGridView of seats to fill. showStem
 * sets the text and image, then gives the grid the options before initializing it with the stem's
 * panenum seat count. Answer display is forwarded to the grid. freze removes the grid's item click
 * listener, and setAllSeatClearState calls setAllFull(false) on the grid.
 */
package msgapp.exerciselibrary.View.Stem;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Interface.IStemView;
import msgapp.exerciselibrary.View.Other.SeatFBGridView;

public class FBTextImgStemView extends IStemView {
    private TextView textContent;
    private SimpleDraweeView imgContent;
    private SeatFBGridView seatFBGridView;

    public FBTextImgStemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stem_fb_textimg_layout, this);
        initView();
    }

    @Override
    public void initView() {
        textContent = (TextView)findViewById(R.id.stem_textimg_textcontent);
        imgContent = (SimpleDraweeView)findViewById(R.id.stem_img_content);
        seatFBGridView = (SeatFBGridView)findViewById(R.id.seat_gridview);
    }

    @Override
    protected void showStem() {
        textContent.setText(stem.getTextcontent());
        // A null respath hides the image. Otherwise the jpg URL is loaded only when getResUrl
        // returns one; if it returns null, the image view stays visible with no image set.
        if(stem.getRespath()==null){
            imgContent.setVisibility(View.GONE);
        }else{
            String resultpath = stem.getResUrl("jpg");
            if(resultpath!=null) {
                imgContent.setImageURI(Uri.parse(resultpath));
            }
        }
        // The options are given to the grid before initView builds the seats.
        seatFBGridView.setExeOptions(getOptions());
        seatFBGridView.initView(stem.getPanenum());
    }


    public void showAnswer(Answer answer){
        seatFBGridView.showAnswer(answer);
    }
    public void showAnswer(){
        seatFBGridView.showAnswer();
    }
    public SeatFBGridView getSeatFBGridView() {
        return seatFBGridView;
    }

    public void setSeatFBGridView(SeatFBGridView seatFBGridView) {
        this.seatFBGridView = seatFBGridView;
    }
    public void freze(){
        seatFBGridView.setOnItemClickListener(null);
    }

    /**
     * Passes false to the grid's setAllFull.
     */
    public void setAllSeatClearState(){
        seatFBGridView.setAllFull(false);
    }
}
