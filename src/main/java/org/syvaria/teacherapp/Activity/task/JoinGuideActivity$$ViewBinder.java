/*
 * Binds four required views of a JoinGuideActivity: each is looked up in the given source by
 * resource id and cast to its field's declared type. unbind sets the same four fields back to
 * null, so bind must run before the activity reads them.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class JoinGuideActivity$$ViewBinder<T extends JoinGuideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from the layout, findRequiredView fails and the quoted field name
   * identifies which view was absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.party_contact_complete_btn, "field 'completeBtn'");
    target.completeBtn = finder.castView(view, R.id.party_contact_complete_btn, "field 'completeBtn'");
    view = finder.findRequiredView(source, R.id.party_contact_edit, "field 'contactEdit'");
    target.contactEdit = finder.castView(view, R.id.party_contact_edit, "field 'contactEdit'");
    view = finder.findRequiredView(source, R.id.party_leading_edit, "field 'leadingEdit'");
    target.leadingEdit = finder.castView(view, R.id.party_leading_edit, "field 'leadingEdit'");
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTopTitle'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds these view references.
   */
  @Override public void unbind(T target) {
    target.completeBtn = null;
    target.contactEdit = null;
    target.leadingEdit = null;
    target.tvTopTitle = null;
  }
}
