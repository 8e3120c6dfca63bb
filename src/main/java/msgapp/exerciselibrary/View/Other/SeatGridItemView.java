/*
 * Displays one row of the matching grid. Its key is shown either as an image loaded from a URL or
 * as a text label, and its SeatFrame shows the placed option's indicator rather than its content.
 * It also carries the selected flag that SeatLineGridView toggles.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.exerciselibrary.Bean.Option;

public class SeatGridItemView extends LinearLayout {

    private String key;
    private Option option;
    private SimpleDraweeView imgView;
    private TextView seatText;
    private SeatFrame seatFrame;
    private boolean ifSelect;

    public SeatGridItemView(Context context, String key, Option textOption) {
        super(context);
        this.key = key;
        this.option = textOption;
        LayoutInflater.from(context).inflate(R.layout.item_seat_grid, this);
        initView();
        setDataToView();
    }

    /**
     * Only inflates the layout; the child views are not looked up and no data is shown on this
     * path.
     */
    public SeatGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_seat_grid, this);
    }

    private void initView() {
        seatText = (TextView) findViewById(R.id.seat_text);
        imgView = (SimpleDraweeView) findViewById(R.id.seat_img);
        seatFrame = (SeatFrame) findViewById(R.id.seat_frame);
        setGravity(Gravity.CENTER);
    }

    private void setDataToView() {
        if (key.startsWith("http://") || key.startsWith("https://")) {
            imgView.setVisibility(VISIBLE);
            seatText.setVisibility(GONE);
            imgView.setImageURI(Uri.parse(key));
        } else {
            seatText.setText(key);
        }
        // Shows the indicator, not the content; a null option leaves the frame untouched.
        seatFrame.setIndicatorToView(option);

    }

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }

    public void doSelect() {
        this.ifSelect = true;
        seatFrame.doSelect();
    }

    public void delSelect() {
        this.ifSelect = false;
        seatFrame.delSelect();
    }

    public void showAnswer(String option) {
        seatFrame.showAnswer(option);
    }


    public void wrongFrame() {
        seatFrame.wrongFrame();
    }

    public void rightFrame() {
        seatFrame.rightFrame();
    }

}
