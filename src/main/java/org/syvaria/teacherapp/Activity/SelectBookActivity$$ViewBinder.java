/*
 * Fills the selection screen's bookPager and selectBtn fields from the views with matching ids in
 * source. findRequiredView fails with a message naming the field if a view is absent. unbind sets
 * both fields back to null.
 */
package org.syvaria.teacherapp.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class SelectBookActivity$$ViewBinder<T extends SelectBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_pager, "field 'bookPager'");
    target.bookPager = finder.castView(view, R.id.book_pager, "field 'bookPager'");
    view = finder.findRequiredView(source, R.id.book_select_btn, "field 'selectBtn'");
    target.selectBtn = finder.castView(view, R.id.book_select_btn, "field 'selectBtn'");
  }

  @Override public void unbind(T target) {
    target.bookPager = null;
    target.selectBtn = null;
  }
}
