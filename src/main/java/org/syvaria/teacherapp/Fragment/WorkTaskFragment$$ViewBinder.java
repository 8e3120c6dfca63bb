/*
 * Connects WorkTaskFragment's tab group, pager and arrange button to its fields by resource id for
 * ButterKnife. bind requires all three views in the layout, and unbind nulls the same three
 * fields, so the two lists must stay in step.
 */
package org.syvaria.teacherapp.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class WorkTaskFragment$$ViewBinder<T extends org.syvaria.teacherapp.Fragment.WorkTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_group, "field 'tabGroupsView'");
    target.tabGroupsView = finder.castView(view, R.id.tab_group, "field 'tabGroupsView'");
    view = finder.findRequiredView(source, R.id.fragment_worktask_tab_pager, "field 'tabPager'");
    target.tabPager = finder.castView(view, R.id.fragment_worktask_tab_pager, "field 'tabPager'");
    view = finder.findRequiredView(source, R.id.tv_arrange, "field 'tvArrange'");
    target.tvArrange = finder.castView(view, R.id.tv_arrange, "field 'tvArrange'");
  }

  @Override
  public void unbind(T target) {
    target.tabGroupsView = null;
    target.tabPager = null;
    target.tvArrange = null;
  }
}
