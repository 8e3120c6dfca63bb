/*
 * Drop-down popup that lists sort options. The constructor builds an empty vertical column as the
 * content, and initDataAndShow appends one ItemSort row for each Sortbean. Each row reports its
 * own tap through EventBus, and show toggles the popup under an anchor view.
 */
package com.syvaria.myschoollibrary.view.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvaria.myschoollibrary.R;

import java.util.ArrayList;

import privanor.Bean.sort.Sortbean;

public class SortPop extends PopupWindow {
    private Context context;
    private LinearLayout contentView;
    private ArrayList<Sortbean> sortbeen=new ArrayList<>();
    public SortPop(Context context) {
        super(context);
        this.context=context;
        contentView=new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);

        setContentView(contentView);

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sort_pop_bg));
    }

    /**
     * Rows are appended, not replaced, and the popup is not shown here. A null list adds nothing.
     */
    public void initDataAndShow(ArrayList<Sortbean> sortbeen){
        if(sortbeen!=null){
            for (Sortbean s:sortbeen){
                ItemSort itemSort=new ItemSort(context,s,false);
                contentView.addView(itemSort);
            }
        }
    }

    /**
     * Works as a toggle: a call while the popup is open dismisses it instead of reopening it.
     */
    public void show(View parent){
        if(isShowing()){
            dismiss();
        }else{
            showAsDropDown(parent);
        }
    }




}
