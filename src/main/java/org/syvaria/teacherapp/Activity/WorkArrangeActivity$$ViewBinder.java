/*
 * Looks up five views of a WorkArrangeActivity by resource id, casts them into the activity's
 * matching fields, and wires the back button to the activity's onBackBtnClick through a debouncing
 * click listener. bind must run before the activity touches those fields, and unbind clears them
 * again.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.syvaria.teacherapp.R;

public class WorkArrangeActivity$$ViewBinder<T extends org.syvaria.teacherapp.Activity.WorkArrangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the description string so that a missing view can be reported by
    // field name; castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.work_show_chooseGradeBtn, "field 'chooseGradeBtn'");
    target.chooseGradeBtn = finder.castView(view, R.id.work_show_chooseGradeBtn, "field 'chooseGradeBtn'");
    view = finder.findRequiredView(source, R.id.work_show_expandableList, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.work_show_expandableList, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.work_add_issueNum, "field 'issueNumText'");
    target.issueNumText = finder.castView(view, R.id.work_add_issueNum, "field 'issueNumText'");
    view = finder.findRequiredView(source, R.id.work_show_BrowseWorkBtn, "field 'overViewWorkBtn'");
    target.overViewWorkBtn = finder.castView(view, R.id.work_show_BrowseWorkBtn, "field 'overViewWorkBtn'");
    view = finder.findRequiredView(source, R.id.work_add_bookName, "field 'bookname'");
    target.bookname = finder.castView(view, R.id.work_add_bookName, "field 'bookname'");
    view = finder.findRequiredView(source, R.id.work_add_backBtn, "method 'onBackBtnClick'");
    // DebouncingOnClickListener drops taps that follow each other too quickly, so fast repeated
    // taps do not each call onBackBtnClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackBtnClick();
        }
      });
  }

  /**
   * Nulls the five bound fields only; the click listener set on the back button stays attached to
   * its view.
   */
  @Override public void unbind(T target) {
    target.chooseGradeBtn = null;
    target.expandableListView = null;
    target.issueNumText = null;
    target.overViewWorkBtn = null;
    target.bookname = null;
  }
}
