/*
 * Shows a sorting question stem: a prompt text plus a SeatSortGridView sized from the stem
 * content, and passes answer display and freezing on to that grid.
 */
package msgapp.exerciselibrary.View.Stem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Interface.IStemView;
import msgapp.exerciselibrary.View.Other.SeatSortGridView;

public class SortTextStemView extends IStemView{

    private TextView content;
    private SeatSortGridView seatGridView;

    public SortTextStemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stem_sort_text_layout,this);
        initView();
    }

    @Override
    public void initView() {
        content = (TextView) findViewById(R.id.stem_text_content);
        seatGridView = (SeatSortGridView) findViewById(R.id.seat_gridview);
    }

    /**
     * 显示题目的静态样式
     */
    @Override
    protected void showStem() {
        // Content must hold the prompt, an ampersand, then an integer; for example "Put the words
        // in order&5" shows "Put the words in order" and builds the grid with 5. Without an
        // ampersand, data[1] does not exist and the call throws.
        String[] data = stem.getContent().split("&");
        content.setText(data[0]);
        seatGridView.initView(Integer.parseInt(data[1]));
    }

    public void showAnswer(Answer answer){
        seatGridView.showAnswer(answer);
    }

    public void showAnswer(){
        seatGridView.showAnswer();
    }

    public SeatSortGridView getSeatGridView() {
        return seatGridView;
    }

    public void setSeatGridView(SeatSortGridView seatGridView) {
        this.seatGridView = seatGridView;
    }

    /**
     * Clearing the grid's item click listener means taps on seats are no longer handled.
     */
    public void freze(){
        seatGridView.setOnItemClickListener(null);
    }
}
