/*
 * Builds a popup body that shows one Issue: its title with every whitespace character removed, and
 * its requirement text in a view that scrolls. The constructor inflates the layout, looks up both
 * text views and then fills them; with a null Issue the text views keep whatever the layout gives
 * them.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Issue;

/**
 * 审题立意作文题目的PopLayout
 */

public class KuDouZuoWenKeCiRequirementPopLayout extends LinearLayout {
    private Issue issue;

    private TextView title;
    private TextView content;

    public KuDouZuoWenKeCiRequirementPopLayout(Context context,Issue issue) {
        super(context);
        this.issue=issue;
        LayoutInflater.from(context).inflate(R.layout.ku_dou_zuo_wen_ke_ci_reqirement_pop,this);

        title= (TextView) findViewById(R.id.ku_dou_zuo_wen_ke_ci_requirement_pop_title);
        content = (TextView) findViewById(R.id.ku_dou_zuo_wen_ke_ci_requirement_pop_requirement_text);
        // Lets the requirement text scroll inside the view's own bounds when it is longer than the
        // view.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());

        setDataToView();
    }

    private void setDataToView() {
        if(this.issue!=null){
            title.setText(issue.getTitle().replaceAll("\\s",""));
            content.setText(issue.getRequire());
        }
    }

}
