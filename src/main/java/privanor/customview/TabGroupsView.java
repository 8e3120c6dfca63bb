/*
 * Draws a segmented tab strip that stays in sync with a ViewPager in both directions.
 * setDataAndShow builds one TextView per name only when the adapter's count equals the number of
 * names. It then highlights tab 0 and listens for page selections, while tab clicks move the
 * pager. Each repaint resets every tab to its inactive background and text colour, then marks one
 * tab active. The first tab uses the left background pair, the last the right pair, and the others
 * the middle pair. The background ids and colours come from styled attributes with default
 * drawables, and setters can replace some of them later.
 */
package privanor.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import msgapp.zuicoollibrary.R;

import privanor.Util.view.LogUtil;
import privanor.Util.view.ViewUtil;

public class TabGroupsView extends AutoLinearLayout{

    private ViewPager viewPager;
    private String[] names;

    private ArrayList<TextView> tabs = new ArrayList<>();

    private static final String LEFT="left";
    private static final String RIGHT="right";
    private static final String MIDDLE="middle";
    /**
     * The tab that setDataAndShow highlights first, and the index that getType always treats as
     * the left-edge tab.
     */
    private static final int FIRST = 0;

    private ViewUtil viewUtil;


    private int leftActive;    //活动背景
    private int leftInActive;    //非活动背景
    private int rightActive;
    private int rightInActive;
    private int middleActive;
    private int middleInActive;

    private int normalTextColor;
    private int activeTextColor;

    //边界值
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;


    public TabGroupsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        viewUtil = new ViewUtil(context);

        // Each background falls back to a built-in drawable when its attribute is absent. Both
        // text colours default to themecolor, so without the colour attributes active and inactive
        // tabs share one text colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TabGroupsView);

        leftInActive = typedArray.getResourceId(R.styleable.TabGroupsView_leftInActiveBg,R.drawable.solid_gray_left_corner_s);
        leftActive = typedArray.getResourceId(R.styleable.TabGroupsView_leftActiveBg,R.drawable.solid_white_left_corner_s);
        middleInActive = typedArray.getResourceId(R.styleable.TabGroupsView_middleInActiveBg,R.drawable.solid_gray);
        middleActive = typedArray.getResourceId(R.styleable.TabGroupsView_middleActiveBg,R.drawable.solid_white);
        rightInActive = typedArray.getResourceId(R.styleable.TabGroupsView_rightInActiveBg,R.drawable.solid_gray_right_corner_s);
        rightActive = typedArray.getResourceId(R.styleable.TabGroupsView_rightActiveBg,R.drawable.solid_white_right_corner_s);

        normalTextColor = typedArray.getColor(R.styleable.TabGroupsView_normalTextColor,getResources().getColor(R.color.themecolor));
        activeTextColor = typedArray.getColor(R.styleable.TabGroupsView_activeTextColor,getResources().getColor(R.color.themecolor));

        // The TypedArray is recycled only after every value has been read into the fields above.
        typedArray.recycle();

    }
    /**
     * Only the stored ids change. Backgrounds are resolved from these ids on each repaint, so the
     * new drawables appear at the next activeTab call.
     */
    public void setRes(int leftActive,int leftUnActive,int rightActive,int rightUnActive){

        this.leftActive = leftActive;
        this.leftInActive = leftUnActive;
        this.rightActive = rightActive;
        this.rightInActive = rightUnActive;

    }

    public void setLeftActive(int leftActive){

        this.leftActive = leftActive;

    }

    public void setRightActive(int rightActive){

        this.rightActive = rightActive;
    }

    /**
     * 设置viewPager和名字
     * @param pager
     * @param names
     */
    public void setDataAndShow(ViewPager pager, String... names){

        this.viewPager = pager;
        this.names = names;

        // Example: an adapter with 3 pages and names of length 3 builds three tabs. Names of
        // length 2 build nothing and register no listener, so the call has no visible effect.
        if(checkPageNum()){

            initTabsView(names);

            // Only the tab is highlighted here; the pager's current item is not changed.
            activeTab(FIRST);

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    activeTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    /**
     * 设置viewPager和名字，边界值，并显示
     * @param pager
     * @param leftPadding
     * @param topPadding
     * @param rightPadding
     * @param bottomPadding
     * @param names
     */
    public void setDataAndShow(ViewPager pager,int leftPadding,int topPadding,int rightPadding,int bottomPadding
            ,String... names){

        setDataAndShow(pager,names);

        // The raw values are scaled through ViewUtil and replace the default padding that
        // initTabsView set, because this loop runs after tab creation.
        int leftPaddingSelf = (int)getAdaptationWidth(leftPadding);
        int topPaddingSelf = (int)getAdaptationHeight(topPadding);
        int rightPaddingSelf = (int)getAdaptationWidth(rightPadding);
        int bottomPaddingSelf = (int)getAdaptationHeight(bottomPadding);


        for(TextView tab:tabs){

            tab.setPadding(leftPaddingSelf,topPaddingSelf,rightPaddingSelf,bottomPaddingSelf);
        }

    }

    /**
     * 设置viewPager和名字，边界值，字体大小，并显示
     * @param pager
     * @param leftPadding
     * @param topPadding
     * @param rightPadding
     * @param bottomPadding
     * @param textSixe
     * @param names
     */
    public void setDataAndShow(ViewPager pager,int leftPadding,int topPadding,int rightPadding,int bottomPadding,int textSixe
            ,String... names){

        setDataAndShow(pager, leftPadding, topPadding, rightPadding, bottomPadding, names);

        for(TextView tab:tabs){

            // TextView.setTextSize with a single number uses sp units, matching the default 15 set
            // in initTabsView.
            tab.setTextSize(textSixe);
        }
    }

    /**
     * Only positions 0, 1 and 2 are handled; any other value is ignored. An exception, such as a
     * missing tab index when fewer tabs exist, is caught and logged. setCurrentItem may also fire
     * onPageSelected, which repaints the same tab again.
     */
    public void showPosition(int position){

        if(viewPager!=null){
            try {

                if (position == 0) {

                    viewPager.setCurrentItem(0);
                    activeTab(0);
                } else if (position == 1) {
                    viewPager.setCurrentItem(1);
                    activeTab(1);
                } else if (position == 2) {
                    viewPager.setCurrentItem(2);
                    activeTab(2);
                }

            }catch (Exception e){

                LogUtil.log("showPosition异常");
            }

        }
    }

    private void initTabsView(String... names){

        for(int pos = 0; pos <names.length; pos++){

            final int position = pos;

            TextView tab = new TextView(getContext());
            tab.setText(names[pos]);
            tab.setTextSize(15);

            ViewUtil viewUtil = new ViewUtil(getContext());

            // Default padding is 3 height units and 16 width units, each scaled through ViewUtil
            // for the screen.
            int height = viewUtil.getHeightAdaptation(3);
            int width = viewUtil.getWidthAdaptation(16);

            tab.setPadding(width,height,width,height);

            tabs.add(tab);
            addView(tab);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Scrolls smoothly to the page and repaints at once, without waiting for
                    // onPageSelected.
                    viewPager.setCurrentItem(position,true);

                    activeTab(position);
                }
            });
        }

    }

    private float getAdaptationWidth(int dimen){

        return viewUtil.getWidthAdaptation(dimen);
    }

    private float getAdaptationHeight(int dimen){

        return viewUtil.getHeightAdaptation(dimen);
    }

    /**
     * pos must be a valid index into tabs, or tabs.get throws IndexOutOfBoundsException.
     */
    public void activeTab(int pos){

        showGroupNormalState();

        String type = getType(pos);

        if(type.equals(LEFT)){

            showActiveBg(tabs.get(pos),LEFT);

        }else if(type.equals(RIGHT)){

            showActiveBg(tabs.get(pos),RIGHT);

        }else if(type.equals(MIDDLE)){

            showActiveBg(tabs.get(pos),MIDDLE);

        }
        showActiveTextColor(tabs.get(pos));
    }

    private void showGroupNormalState(){

        for(int i = 0; i < tabs.size();i++){

            TextView tab = tabs.get(i);

            // Index 0 is tested before the last index, so a single tab gets the left style here
            // and in getType. With four tabs the styles are left, middle, middle, right; with two
            // they are left and right.
            if(i==0){

                showNormalBg(tab,LEFT);
            }else if(i==tabs.size()-1){

                showNormalBg(tab,RIGHT);
            }else{

                showNormalBg(tab,MIDDLE);
            }

            showTextNormalColor(tabs.get(i));
        }
    }

    private String getType(int pos){

        String style;

        if(pos==FIRST){
            style = LEFT;
        }else if(pos==tabs.size()-1){
            style = RIGHT;
        }else{
            style = MIDDLE;
        }
        return style;
    }

    private void showNormalBg(TextView tab,String type){

        if(type.equals(LEFT)){

            tab.setBackground(getResources().getDrawable(leftInActive));

        }else if(type.equals(MIDDLE)){

            tab.setBackground(getResources().getDrawable(middleInActive));

        }else if(type.equals(RIGHT)){

            tab.setBackground(getResources().getDrawable(rightInActive));

        }
    }

    private void showActiveBg(TextView tab,String type){

        if(type.equals(LEFT)){

            tab.setBackground(getResources().getDrawable(leftActive));
        }else if(type.equals(MIDDLE)){

            tab.setBackground(getResources().getDrawable(middleActive));
        }else if(type.equals(RIGHT)){

            tab.setBackground(getResources().getDrawable(rightActive));
        }
    }

    private void showTextNormalColor(TextView tab){

        tab.setTextColor(normalTextColor);
    }

    private void showActiveTextColor(TextView tab){

        tab.setTextColor(activeTextColor);
    }

    private boolean checkPageNum(){

        // The && chain short-circuits, so getAdapter is called only on a non-null pager, and
        // getCount only on a non-null adapter.
        return (viewPager !=null&&names!=null&&viewPager.getAdapter()!=null&& viewPager.getAdapter().getCount()==names.length);
    }

}
