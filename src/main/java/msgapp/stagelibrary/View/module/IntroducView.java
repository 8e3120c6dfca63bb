/*
 * Shows a script's introduction text, a rating bar, a dubs list and related scripts, plus a start
 * button that opens role selection. The constructor inflates the layout and wires the buttons;
 * init(script) then fills the views. Clicking the "show more" area switches the introduction
 * between the default two-line limit and unlimited lines, swapping which chevron is shown. Role
 * selection opens only once DubData holds both a script player and script info; until then a toast
 * asks the user to wait.
 */
package msgapp.stagelibrary.View.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hedgehog.ratingbar.RatingBar;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.SelectRoleActivity;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.component.DubsView;
import msgapp.stagelibrary.View.component.ScriptRelatedView;

import privanor.Bean.Script;
import privanor.customview.IconText;

public class IntroducView extends FrameLayout {
    private TextView dubIntroduction;
    private TextView startBtn;
    private RelativeLayout showMore;
    private IconText chevronDown;
    private IconText chevronUp;
    /**
     * Each instance keeps its own expand state, starting collapsed like the layout. The toggle
     * reads this flag and never checks the TextView's actual line count.
     */
    private int mState = CHEVRON_DOWN; // 简介的展开状态
    /**
     * Collapsed state: the down chevron is visible and a click expands the text.
     */
    private static final int CHEVRON_DOWN = 1; // 显示全部
    /**
     * Expanded state: the up chevron is visible and a click collapses the text.
     */
    private static final int CHEVRON_UP = 2; // 收缩

    /**
     * Line limit restored on collapse.
     */
    private static final int SHOW_DEFAULT_LINE = 2; // 默认显示行数
    private RatingBar ratingBar;
    private DubsView dubsView;
    private ScriptRelatedView relatedView;
    private Script script;

    //-----------------------------------------------
    //  public
    //-----------------------------------------------

    public IntroducView(Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dub_introduc, this);
        initView();
        initListener();
    }

    public void init(Script script){
        // A null script is ignored, leaving any earlier script and view contents in place.
        if(script != null) {
            this.script = script;
            setDataToView();
        }
    }

    //-----------------------------------------------
    //  init
    //-----------------------------------------------

    private void initView(){
        startBtn = (TextView)findViewById(R.id.dub_start_btn);
        showMore = (RelativeLayout) findViewById(R.id.show_more);
        dubIntroduction = (TextView) findViewById(R.id.introduction);
        chevronDown = (IconText) findViewById(R.id.chevron_down);
        chevronUp = (IconText) findViewById(R.id.chevron_up);
        ratingBar = (RatingBar) findViewById(R.id.dub_introduc_rating_bar);
        dubsView = (DubsView) findViewById(R.id.dubs_user_view);
        relatedView = (ScriptRelatedView) findViewById(R.id.script_relate_view);
    }

    private void initListener(){
        startBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRole(); // 选择角色
            }
        });

        showMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch sets the line limit, swaps the chevrons and flips mState, so the
                // next click undoes it.
                if(mState == CHEVRON_DOWN){ // 收起状态，展开全部
                    dubIntroduction.setMaxLines(Integer.MAX_VALUE);
                    dubIntroduction.requestLayout();
                    chevronDown.setVisibility(GONE);
                    chevronUp.setVisibility(VISIBLE);
                    mState = CHEVRON_UP;
                }else if(mState == CHEVRON_UP){
                    dubIntroduction.setMaxLines(SHOW_DEFAULT_LINE);
                    dubIntroduction.requestLayout();
                    chevronUp.setVisibility(GONE);
                    chevronDown.setVisibility(VISIBLE);
                    mState = CHEVRON_DOWN;
                }
            }
        });
    }

    //-----------------------------------------------
    //  data
    //-----------------------------------------------

    private void setDataToView() {
        dubIntroduction.setText(script.getIntroduction());
        // The rating is fixed at three stars and does not come from the script.
        ratingBar.setStar(3.0F);
        // The dubs list and related view get the same script object.
        dubsView.init(script);
        relatedView.init(script);
    }

    private void selectRole(){
        // Both values must be present; either one missing shows the waiting toast.
        if(DubData.getScriptPlayer()==null ||
                DubData.getScriptInfo()==null){ // 数据还没准备好
            Toast.makeText(getContext(), "数据还没有准备好 请稍等哦", Toast.LENGTH_SHORT).show();
        }else {
            // Passes the script info's role list to the role-selection screen.
            SelectRoleActivity.actionStart(getContext(),
                    DubData.getScriptInfo().getRoles());
        }
    }
}
