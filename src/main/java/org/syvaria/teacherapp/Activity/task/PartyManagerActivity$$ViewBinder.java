/*
 * Wires eight views of a PartyManagerActivity. Each is found as a required view by resource id in
 * the given source and cast to its field's declared type: a TextView for the title, the right-hand
 * text and the three counters, and an AutoLinearLayout for the three clickable rows. unbind sets
 * all eight fields back to null. The activity reads these fields only after ButterKnife.bind has
 * run in onCreate.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import org.syvaria.teacherapp.R;

public class PartyManagerActivity$$ViewBinder<T extends PartyManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The two top_title_text ids are the same ones the other screens' binders use; the remaining six
   * ids are specific to this screen's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.top_title_text_top_right_text, "field 'tvSeeParty'");
    target.tvSeeParty = finder.castView(view, R.id.top_title_text_top_right_text, "field 'tvSeeParty'");
    view = finder.findRequiredView(source, R.id.tv_join_num, "field 'tvJoinNum'");
    target.tvJoinNum = finder.castView(view, R.id.tv_join_num, "field 'tvJoinNum'");
    view = finder.findRequiredView(source, R.id.ll_sign_up_manager, "field 'llSignUpManager'");
    target.llSignUpManager = finder.castView(view, R.id.ll_sign_up_manager, "field 'llSignUpManager'");
    view = finder.findRequiredView(source, R.id.ll_share_party, "field 'llShareParty'");
    target.llShareParty = finder.castView(view, R.id.ll_share_party, "field 'llShareParty'");
    view = finder.findRequiredView(source, R.id.ll_invitation, "field 'llInvitation'");
    target.llInvitation = finder.castView(view, R.id.ll_invitation, "field 'llInvitation'");
    view = finder.findRequiredView(source, R.id.tv_browser_num, "field 'tvBrowserNum'");
    target.tvBrowserNum = finder.castView(view, R.id.tv_browser_num, "field 'tvBrowserNum'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'");
    target.tvShareNum = finder.castView(view, R.id.tv_share_num, "field 'tvShareNum'");
  }

  /**
   * Clears the fields in the order bind assigned them; any of them read after unbind is null.
   */
  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.tvSeeParty = null;
    target.tvJoinNum = null;
    target.llSignUpManager = null;
    target.llShareParty = null;
    target.llInvitation = null;
    target.tvBrowserNum = null;
    target.tvShareNum = null;
  }
}
