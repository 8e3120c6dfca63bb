/*
 * A bottom choice panel. initDataToView turns each given label into a centered, clickable text row
 * in the group container, with a thin divider between rows, and a tap on a row reports that label
 * to the registered OnItemClickListener. The constructor loads colors and padding before inflating
 * the layout, and attaches listeners only after the views are found. Tapping the cancel text or
 * the click_view area hides the whole panel with GONE, and show makes it visible again.
 */
package privanor.customview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import msgapp.zuicoollibrary.R;

import privanor.Util.view.ViewUtil;

public class CameraInvokeView extends AutoLinearLayout {
    public static final String MODULE_LIB = "海报模板库";
    public static final String TAKE_PHOTO = "拍照";
    public static final String ALBUMS = "手机相册";
    private TextView tvCancel;
    private AutoLinearLayout llGroup;
    private String[] modules;
    private int textColor;
    private int padding;
    private int underLineColor;
    private OnItemClickListener onItemClickListener;
    private View clickView;

    //回调接口
    public interface OnItemClickListener {
        void onItemClick(String item);
    }
    //注入监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Colors and padding must be read first because getGroupText uses them, and initListener must
     * follow initView, which finds the cancel and click_view views it attaches to.
     */
    public CameraInvokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor();
        initDimen();
        initView();
        initListener();
    }

    private void initColor(){
        textColor= getResources().getColor(R.color.themecolor);
        underLineColor=getResources().getColor(R.color.grace_gray);
    }
    private void initDimen(){
        padding=new ViewUtil(getContext()).getHeightAdaptation(20);
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.camera_invoke, this);
        llGroup= (AutoLinearLayout) findViewById(R.id.ll_group);
        tvCancel= (TextView) findViewById(R.id.tv_cancel);
        clickView=findViewById(R.id.click_view);
    }
    /**
     * Each call appends rows after any already added, and a null argument adds nothing. The array
     * is stored before the loop because ifAddLine reads its length.
     */
    public void initDataToView(String... modules){
        if(modules!=null){
            this.modules = modules;
            for(int i=0;i<modules.length;i++){
                llGroup.addView(getGroupText(modules[i]));
                if(ifAddLine(i)){
                    llGroup.addView(getUnderLine());
                }
            }
        }
    }
    private TextView getGroupText(final String s){
        final TextView itemText=new TextView(getContext());
        itemText.setText(s);
        itemText.setTextSize(16.0F);
        itemText.setTextColor(textColor);
        itemText.setPadding(0,padding,0,padding);
        itemText.setGravity(Gravity.CENTER);
        itemText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the label captured when the row was built; with no listener set, the tap
                // does nothing.
                if(onItemClickListener!=null)onItemClickListener.onItemClick(s);
            }
        });
        return itemText;
    }

    private View getUnderLine(){
        View underLine =new View(getContext());
        int height = new ViewUtil(getContext()).getHeightAdaptation(1);
        AutoLinearLayout.LayoutParams lp = new AutoLinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,height);
        underLine.setLayoutParams(lp);
        underLine.setBackgroundColor(underLineColor);
        return underLine;
    }
    /**
     * True for every position except the last, so dividers go only between rows: with three
     * labels, positions 0 and 1 get a line (2<=3, 3<=3) and position 2 does not (4<=3 is false).
     */
    private boolean ifAddLine(int position ){
        return ((position + 2) <= modules.length);
    }

    public void show(){
        setVisibility(VISIBLE);
    }
    public void miss(){
        setVisibility(GONE);
    }

    private void initListener(){
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                miss();
            }
        });
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                miss();
            }
        });
    }
}
