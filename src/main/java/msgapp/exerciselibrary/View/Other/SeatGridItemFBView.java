/*
 * Displays one slot of the fill-in ordering grid. It inflates item_seat_grid, hides the key label,
 * and shows the option's content in its SeatFrame. It also holds the selected and full flags that
 * SeatFBGridView reads and sets.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Option;

public class SeatGridItemFBView extends LinearLayout {

    private String key;
    private Option option;
    private SeatFrame seatFrame;
    private TextView seatText;
    private boolean ifSelect;
    private boolean ifFull;

    /**
     * textOption may be null, which gives an empty slot with no content written.
     */
    public SeatGridItemFBView(Context context, String key, Option textOption) {
        super(context);
        this.key = key;
        this.option = textOption;
        LayoutInflater.from(context).inflate(R.layout.item_seat_grid, this);
        initView();
        setDataToView();
    }

    /**
     * Only inflates the layout; seatText and seatFrame stay unset on this path.
     */
    public SeatGridItemFBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_seat_grid, this);
    }

    private void initView() {
        seatText = (TextView) findViewById(R.id.seat_text);
        seatFrame = (SeatFrame) findViewById(R.id.seat_frame);
        setGravity(Gravity.CENTER);
    }

    private void setDataToView() {
        seatText.setText(key);
        // The key label is hidden, so a slot shows only the option content.
        seatText.setVisibility(GONE);
        seatFrame.setContentToView(option);
    }


    public void showAnswer(String option) {
        seatFrame.showAnswer(option);
    }

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }

    /**
     * Sets the flag and the highlight together, whereas setIfSelect changes only the flag.
     */
    public void doSelect() {
        this.ifSelect = true;
        seatFrame.doSelect();
    }

    public void delSelect() {
        this.ifSelect = false;
        seatFrame.delSelect();
    }

    public boolean isIfFull() {
        return ifFull;
    }

    /**
     * A flag only; changing it alters nothing on screen.
     */
    public void setIfFull(boolean ifFull) {
        this.ifFull = ifFull;
    }

    public void wrongFrame() {
        seatFrame.wrongFrame();
    }

    public void rightFrame() {
        seatFrame.rightFrame();
    }
}
