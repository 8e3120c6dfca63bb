/*
 * Attaches the three views of PartyTrisActivity's layout to its fields and releases them again:
 * bind looks up each ID in the source and casts the view to the field's type, and unbind sets all
 * three fields to null so the activity no longer holds the views.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.customview.LeftRightHideTopTabPager;
import privanor.customview.TabGroupsView;

public class PartyTrisActivity$$ViewBinder<T extends PartyTrisActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error quoting this field-name string when the ID is absent
        // from the source; castView does the same when the view is of the wrong type.
        view = finder.findRequiredView(source, R.id.activity_party_trim_tab_pager, "field 'tabPager'");
        target.tabPager = finder.castView(view, R.id.activity_party_trim_tab_pager, "field 'tabPager'");
        view = finder.findRequiredView(source, R.id.party_tabsview, "field 'tabGroupsView'");
        target.tabGroupsView = finder.castView(view, R.id.party_tabsview, "field 'tabGroupsView'");
        view = finder.findRequiredView(source, R.id.iv_statistics, "field 'ivStatistics'");
        target.ivStatistics = finder.castView(view, R.id.iv_statistics, "field 'ivStatistics'");
    }

    @Override
    public void unbind(T target) {
        target.tabPager = null;
        target.tabGroupsView = null;
        target.ivStatistics = null;
    }
}
