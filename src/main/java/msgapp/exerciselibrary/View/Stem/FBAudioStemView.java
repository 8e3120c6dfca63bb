/*
 * Combines an AudioStemView with a SeatFBGridView for a fill-in question with an audio stem.
 * showStem passes the same stem to the inner audio view, then gives the grid the options and
 * initializes it with the stem's panenum seat count, in that order. Answer display is forwarded to
 * the grid, and freze removes the grid's item click listener so taps no longer change seats.
 */
package msgapp.exerciselibrary.View.Stem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Interface.IStemView;
import msgapp.exerciselibrary.View.Other.SeatFBGridView;

public class FBAudioStemView extends IStemView {

    private AudioStemView audioStemView;
    private SeatFBGridView seatFBGridView;

    public FBAudioStemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stem_fb_audio_layout, this);
        initView();
    }
    @Override
    public void initView() {
        audioStemView = (AudioStemView)findViewById(R.id.fb_audio_stem_view);
        seatFBGridView = (SeatFBGridView)findViewById(R.id.seat_gridview);
    }

    @Override
    protected void showStem() {
        // The inner view gets the same stem object and displays it through its own showStem.
        audioStemView.setStemAndShow(stem);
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
}
