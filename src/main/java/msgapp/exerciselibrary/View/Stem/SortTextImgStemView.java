/*
 * Stem view for a sort question with text and an image. It splits the stem content on '&', shows
 * the first part as text and uses the third part as the seat count for the SeatSortGridView. The
 * grid needs the option list view, set through setSortTextOptionListView, before any tap on a
 * filled seat or any answer display, because it returns options to that list and reads options
 * from it.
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
import msgapp.exerciselibrary.View.Option.SortTextOptionListView;
import msgapp.exerciselibrary.View.Other.SeatSortGridView;

public class SortTextImgStemView extends IStemView{

    private TextView content;
    private SimpleDraweeView imgContent;
    private SeatSortGridView seatSortGridView;

    public SortTextImgStemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stem_sort_textimg_layout, this);
        initView();
    }

    @Override
    public void initView() {
        content = (TextView)findViewById(R.id.stem_textimg_textcontent);
        imgContent = (SimpleDraweeView)findViewById(R.id.stem_textimg_imgcontent);
        seatSortGridView = (SeatSortGridView)findViewById(R.id.seat_gridview);
    }

    @Override
    protected void showStem() {
        //展示文本
        String [] s = stem.getContent().split("&");
        // The content must have at least three '&'-separated parts with an integer third part:
        // "a&b&4" gives the text "a" and four seats, and the second part is not used here.
        content.setText(s[0]);
        //设置具体选项
        seatSortGridView.initView(Integer.parseInt(s[2]));
        //展示图片
        String resultpath = stem.getResUrl("jpg");
        // The image is loaded only when a jpg URL exists.
        if(resultpath!=null) {
            imgContent.setImageURI(Uri.parse(resultpath));
        }
    }
    public void showAnswer(Answer answer){
        seatSortGridView.showAnswer(answer);
    }

    public void showAnswer(){
        seatSortGridView.showAnswer();
    }
    /**
     * Removes the listener, so taps no longer select or empty seats; setSortOption on the grid
     * still works.
     */
    public void freeze(){
        seatSortGridView.setOnItemClickListener(null);
    }

    public SeatSortGridView getSeatSortGridView() {
        return seatSortGridView;
    }
    public void setSortTextOptionListView(SortTextOptionListView sortTextOptionListView){
         seatSortGridView.setSortTextOptionListView(sortTextOptionListView);
    }


}
