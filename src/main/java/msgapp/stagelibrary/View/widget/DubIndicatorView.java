/*
 * Shows dubbing progress for a DubView and handles its finish button. setNum updates the bar, the
 * done/total text and the button background. initData must receive the DubView before a finish
 * click does anything; the click then checks that view's counts and either jumps to unfinished
 * work or opens the score dialog.
 */
package msgapp.stagelibrary.View.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.View.module.DubView;

/**
 * 配音进度：已完成/需配音的台词数。点击“完成”：还有未配的台词时跳到第一张未完成的卡片，
 * 全部完成时弹出配音得分对话框。
 */
public class DubIndicatorView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView numText;
    private TextView finishBtn;
    private DubView dubView;

    public DubIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dub_indicator_view, this);
        progressBar = (ProgressBar) findViewById(R.id.dub_indicator_progress);
        numText = (TextView) findViewById(R.id.dub_indicator_num);
        finishBtn = (TextView) findViewById(R.id.dub_indicator_finish);
        finishBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
    }

    public void initData(DubView dubView) {
        this.dubView = dubView;
    }

    public void setNum(int total, int done) {
        progressBar.setMax(total);
        progressBar.setProgress(done);
        numText.setText(done + "/" + total);
        // Green only when there is at least one line and all are done: total 5 and done 5 give
        // green, while total 0 and done 0 stay gray.
        finishBtn.setBackgroundResource(total > 0 && done == total
                ? R.drawable.green_largecorner_largespace : R.drawable.gray_largecorner_largespace);
    }

    private void onFinish() {
        if (dubView == null) {
            return;
        }
        if (dubView.getDubNum() == 0) {
            Toast.makeText(getContext(), "没有需要配音的台词", Toast.LENGTH_SHORT).show();
        } else if (!dubView.ifComplete()) {
            ArrayList<PeiYinCard> cards = dubView.getPeiYinCards();
            // Moves the pager to the first card that is selected but not complete; unselected
            // cards are skipped, and the loop stops at the first match.
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).isSelect() && !cards.get(i).isComplete()) {
                    dubView.movePager(i);
                    break;
                }
            }
            // Shown whether or not a card was found; the count is dubNum minus completeNum, e.g. 6
            // and 4 give 2.
            Toast.makeText(getContext(), "还有" + (dubView.getDubNum() - dubView.getCompleteNum()) + "句台词没有配音", Toast.LENGTH_SHORT).show();
        } else {
            // Each tap here builds a new dialog, whose constructor takes over from any earlier
            // one.
            new DubSorceDialog(getContext(), dubView).show();
        }
    }
}
