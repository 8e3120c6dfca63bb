/*
 * Image button that opens a drop-down list of sort options and reports the chosen SortType. init
 * must run first: it builds a SortPop from the given list and relays the popup's item clicks to
 * the listener set here. After that, each click on the button toggles the popup anchored below it.
 * Until init runs, clicks do nothing because sortPop is still null.
 */
package privanor.customview.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

import privanor.Bean.sort.SortType;

public class SortBtn extends ImageView {
    private SortPop sortPop;//排序弹窗

    public void setOnSortBtnItemClickListener(OnSortBtnItemClickListener onSortBtnItemClickListener) {
        this.onSortBtnItemClickListener = onSortBtnItemClickListener;
    }

    private OnSortBtnItemClickListener onSortBtnItemClickListener;

    public SortBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.sort_img);

        //初始化监听器
        initListener();
    }

    //初始化，拿到排序类型集合
    public void init(ArrayList<SortType> sortTypes) {
        // Each call replaces the popup with a new one. A listener set on the button before or
        // after init still receives clicks, because the relay reads onSortBtnItemClickListener at
        // click time.
        sortPop = new SortPop(getContext());
        sortPop.setDataAndShow(sortTypes);
        sortPop.setOnSortItemClickListener(new SortPop.OnSortItemClickListener() {
            @Override
            public void onSortItemClick(SortType sortType) {
                if (onSortBtnItemClickListener != null) {
                    onSortBtnItemClickListener.onSortItemClick(sortType);
                }
            }
        });
    }

    private void initListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortPop != null) {
                    sortPop.toggleShow(SortBtn.this);
                }
            }
        });
    }

    public void dismissPop() {
        sortPop.dismiss();
    }

    public interface OnSortBtnItemClickListener {
        public void onSortItemClick(SortType sortType);
    }
}
