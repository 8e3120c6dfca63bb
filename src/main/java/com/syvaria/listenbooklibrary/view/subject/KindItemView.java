/*
 * Header tab for one filter in the subject bar that toggles a dropdown PopupWindow. The Kind
 * constructor builds its own popup, choosing a multi-select grid (CategoryContainer) or a
 * single-select list (CountryListView) depending on the kind. The name constructor takes a
 * ready-made popup such as the sort list. Clicking the tab shows or hides the popup and switches
 * the colors and chevron icon, and a dismiss listener restores the inactive look however the popup
 * closes.
 */
package com.syvaria.listenbooklibrary.view.subject;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Condition;
import com.syvaria.listenbooklibrary.bean.Kind;

/**
 * Detail：书籍分类的一些大项（如排序等）
 */

public class KindItemView extends FrameLayout {
    private LinearLayout kindLayout;
    private ImageView kindImage;
    private TextView kindName;
    private PopupWindow window;
    private Condition condition;
    private Kind kind;
    private String name;

    private Drawable chevronInactiveRes;
    private Drawable chevronActiveRes;
    private int white;
    private int themecolor;

    /**
     * The window is built before init because initListener registers a dismiss listener on it.
     */
    public KindItemView(Context context, Kind kind, Condition condition) {
        super(context);
        this.kind = kind;
        this.condition = condition;
        this.name = kind.getName();
        initKindWindow();
        init();
    }

    /**
     * The caller must pass a non-null window, since initListener uses it without checking.
     */
    public KindItemView(Context context, String name, PopupWindow window) {
        super(context);
        this.name = name;
        this.window = window;
        init();
    }

    /**
     * Resources are loaded first, because the state methods and the listeners depend on the colors
     * and drawables.
     */
    private void init() {
        initRes();
        initView();
        setDataToView();
        initListener();
    }

    private void initRes() {
        white = getResources().getColor(R.color.white);
        themecolor = getResources().getColor(R.color.themecolor);

        chevronInactiveRes = getResources().getDrawable(R.drawable.chevron_normal);
        chevronActiveRes = getResources().getDrawable(R.drawable.chevron_press);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.kind_item_view, this);
        kindLayout = (LinearLayout) findViewById(R.id.kind_item_layout);
        kindName = (TextView) findViewById(R.id.kind_item_name);
        kindImage = (ImageView) findViewById(R.id.kind_item_icon);
    }

    private void setDataToView() {
        kindName.setText(name);
    }

    /**
     * 分类频道的一个item对应一个KindItemWindow,设置KindItemWindow及其建立时数据
     */
    private void initKindWindow() {
        // With no kind the window stays null, so nothing here runs.
        if (kind != null) {
            //判断数据类型显示相应window
            if (kind.isMultiple()) {
                CategoryContainer container = new CategoryContainer(getContext(), condition);
                container.initDataAndShow(kind);
                // The content view gets a reference to the same window, so it can close it after a
                // pick or a confirm.
                window = new PopupWindow(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                container.setWindow(window);
            } else {
                CountryListView countryListView = new CountryListView(getContext(), condition);
                countryListView.initDataAndShow(kind);
                window = new PopupWindow(countryListView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                countryListView.setWindow(window);
            }

            if (window != null) {
                window.setTouchable(true);
                window.setFocusable(true);
                // Touchable, focusable, and a background drawable together let the popup take
                // input and close on outside touches.
                window.setBackgroundDrawable(new BitmapDrawable());
            }
        }
    }

    /**
     * The active look is a white background with theme-colored text and the pressed chevron; the
     * popup then opens directly below this tab.
     */
    private void actiteState() {
        kindLayout.setBackgroundColor(white);
        kindName.setTextColor(themecolor);
        kindImage.setImageDrawable(chevronActiveRes);
        window.showAsDropDown(this);
    }

    /**
     * Also called from the dismiss listener, so closes started by the child views restore the
     * tab's look too.
     */
    private void inactiveState() {
        kindLayout.setBackgroundColor(themecolor);
        kindName.setTextColor(white);
        kindImage.setImageDrawable(chevronInactiveRes);
        window.dismiss();
    }

    /**
     * Does nothing without a window. The else-if condition always holds when it is reached, so the
     * branch is a plain open/close toggle.
     */
    private void toogle() {
        if (window != null) {
            if (window.isShowing()) {
                inactiveState();
            } else if (!window.isShowing()) {
                actiteState();
            }
        }
    }

    public PopupWindow getPopupWindow() {
        return window;
    }

    private void initListener() {
        /*
         * 如果点击KindItemView，则共选PopupWindow与KindItemView状态同时变
         */
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toogle();
            }
        });

        /*
         * 如果KindItemWindow消失，则KindItemView状态对应变
         */
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Fires for every close: a tap on the tab, an outside touch, or a child view calling
            // dismiss.
            @Override
            public void onDismiss() {
                inactiveState();
            }
        });
    }
}
