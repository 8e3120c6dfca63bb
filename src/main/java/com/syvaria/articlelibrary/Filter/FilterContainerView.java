/*
 * Builds a vertical filter panel from a list of label idents. init stores the idents and resolves
 * each through LabelData into a group label and its children. Then, for each group in ident order,
 * it adds a FilterContainerTitle and a FilterContainerGrid, and it always ends with a
 * FilterContainerBottom. Each call adds another full set of child views after any existing ones.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.bean.Label;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import privanor.Util.view.DpToPxUtil;

public class FilterContainerView extends AutoLinearLayout {

    private String idents[];
    private LinkedHashMap<Label,ArrayList<Label>> labelMap;

    public FilterContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(10,0,10,10);
    }

    public void init(String[] idents){
        this.idents=idents;
        initLabelMap();
        initView();
    }

    private void initLabelMap(){
        // LinkedHashMap keeps the rows in ident order; an ident whose label or child list comes
        // back null is left out.
        labelMap=new LinkedHashMap<Label, ArrayList<Label>>();
        for (String ident:idents){
            Label label= LabelData.getLabel(ident);
            ArrayList<Label> labels = LabelData.getChilds(label);
            if(label!=null && labels!=null){
                labelMap.put(label,labels);
            }
        }
    }

    private void initView(){
        if(labelMap.size()>0){
            for (Map.Entry<Label,ArrayList<Label>> entry:labelMap.entrySet()){
                Label title = entry.getKey();
                ArrayList<Label> labels = entry.getValue();
                FilterContainerTitle containerTitle=new FilterContainerTitle(getContext(),null);
                containerTitle.init(title.getName());
                FilterContainerGrid containerGrid=new FilterContainerGrid(getContext(),null);
                containerGrid.init(title,labels);
                ViewGroup.LayoutParams lp;
                addView(containerTitle);
                // labels is the same list the grid just received, so it now also holds the leading
                // group label. For example, 15 children give size 16 and a fixed height from 150,
                // while 14 children give 15 and wrap content.
                if(labels.size()<16){
                    lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }else{
                    lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpToPxUtil.dip2px(getContext(),150));
                }
                addView(containerGrid,lp);
            }
        }
        // This is added even when no group resolved, in which case the panel holds only this view.
        FilterContainerBottom containerBottom = new FilterContainerBottom(getContext(), null);
        addView(containerBottom);
    }
}
