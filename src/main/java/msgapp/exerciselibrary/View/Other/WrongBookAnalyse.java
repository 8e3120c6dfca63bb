/*
 * A collapsible analysis panel made of a toggle label, an analysis text and an arrow icon, all
 * inflated from wrong_book_analyse. stretch fills the text and switches the label, icon and
 * ifShowAnalyse flag to the open state; shrink empties the text and switches them back. The flag
 * is not read inside the class, so callers decide which of the two to call and can reach the label
 * through getAnalyseBtn.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;

import privanor.customview.IconText;

public class WrongBookAnalyse extends LinearLayout{

    private boolean ifShowAnalyse;
    private TextView analyseBtn;
    private TextView analyseText;
    private IconText iconText;

    public WrongBookAnalyse(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wrong_book_analyse, this);
        init();
    }

    private void init(){
        analyseBtn = (TextView)findViewById(R.id.wrong_book_lookanalyse_textview);
        analyseText = (TextView)findViewById(R.id.wrong_book_analysetext);
        iconText = (IconText)findViewById(R.id.icon_text);
    }


    //**************************************public method**********************************************
    //伸长解析框
    public void stretch(String analyse){
        // analyse must not be null, because length() is called on it; an empty string shows a
        // fixed placeholder text instead.
        if(analyse.length()==0){
            analyseText.setText(("暂无解析。"));
        }else{
            analyseText.setText(analyse);
        }
        analyseBtn.setText("收起解析");
        setIfShowAnalyse(true);
        // The arrow glyph comes from a string resource: it points up while the panel is open and
        // down while it is closed.
        iconText.setText(getResources().getString(R.string.fa_angle_up));
    }

    //收缩解析框
    public void shrink(){
        analyseText.setText("");
        analyseBtn.setText("查看解析");
        setIfShowAnalyse(false);
        iconText.setText(getResources().getString(R.string.fa_angle_down));
    }

    /**
     * Sets the text only; the label, icon and flag keep their current state.
     */
    public void setAnalyse(String analyse){
        analyseText.setText(analyse);
    }


    //**************************************get and set method******************************************
    public TextView getAnalyseBtn() {
        return analyseBtn;
    }
    public TextView getAnalyseText() {
        return analyseText;
    }
    public boolean isIfShowAnalyse() {
        return ifShowAnalyse;
    }
    public void setIfShowAnalyse(boolean ifShowAnalyse) {
        this.ifShowAnalyse = ifShowAnalyse;
    }
}
