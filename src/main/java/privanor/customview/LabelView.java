/*
 * A row that shows a Label as an icon-font glyph with the label's name, filled once from the label
 * passed to the constructor.
 */
package privanor.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import msgapp.zuicoollibrary.R;

import privanor.Bean.Label;

public class LabelView extends LinearLayout{
    private Label label;

    private IconText labelIcon;
    private TextView labelText;

    public LabelView(Context context,Label label) {
        super(context);
        this.label=label;
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_label,this);
            labelIcon=(IconText)findViewById(R.id.label_icon);
            labelText=(TextView)findViewById(R.id.label_textview);
        setIcon();
        setLabelText();
    }

    private void setIcon(){
        // Type 1 gets a blue check-circle glyph and type 2 a theme-colored frown; any other type
        // leaves the icon as the layout defines it.
        if(label.getType()==1){
            labelIcon.setText(getResources().getString(R.string.fa_check_circle));
            labelIcon.setTextColor(getResources().getColor(R.color.default_blue));
        }else if(label.getType()==2){
            labelIcon.setText(getResources().getString(R.string.fa_frown_o));
            labelIcon.setTextColor(getResources().getColor(R.color.themecolor));
        }
    }

    private void setLabelText(){
        labelText.setText(label.getName());
    }
}
