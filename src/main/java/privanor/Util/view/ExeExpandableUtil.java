/*
 * Makes an ExpandableListView behave as an accordion: one group click listener remembers the
 * expanded group, collapses it when another group opens, and scrolls the newly opened group to the
 * top.
 */
package privanor.Util.view;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 点击分组时同一时间只保持一个分组展开
 */
public class ExeExpandableUtil {

    public static void exeClick(final ExpandableListView expandableListView){
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            /**
             * Each listener set up by exeClick keeps its own value. -1 means no group is expanded.
             */
            private int sign = -1; //记录上一次点击

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Three cases: nothing is open, so expand; the open group is clicked again, so
                // collapse it; another group is open, so close it first. For example, with sign 2,
                // a click on group 5 collapses 2, expands 5 and stores 5.
                if (sign == -1) {
                    // 展开被选的group
                    expandableListView.expandGroup(groupPosition);
                    // 设置被选中的group置于顶端
                    expandableListView.setSelectedGroup(groupPosition);
                    sign = groupPosition;
                } else if (sign == groupPosition) {
                    expandableListView.collapseGroup(sign);
                    sign = -1;
                } else {
                    expandableListView.collapseGroup(sign);
                    // 展开被选的group
                    expandableListView.expandGroup(groupPosition);
                    // 设置被选中的group置于顶端
                    expandableListView.setSelectedGroup(groupPosition);
                    sign = groupPosition;
                }
                // Returning true consumes the click, so the list's own expand toggle does not run
                // on top of this one.
                return true;
            }
        });
    }

}
