/*
 * Binds the six views that EssayBookFragment declares to their layout ids inside a given source,
 * and clears them again. Each id is looked up as required and then cast to the field's type, so a
 * view missing from the layout fails at bind time with the quoted field name in the message.
 */
package org.syvaria.teacherapp.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class EssayBookFragment$$ViewBinder<T extends EssayBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_essay_book_listview, "field 'essayBookListview'");
    target.essayBookListview = finder.castView(view, R.id.fragment_essay_book_listview, "field 'essayBookListview'");
    view = finder.findRequiredView(source, R.id.fragment_essay_book_topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.fragment_essay_book_topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.fragment_essay_book_sort_textview, "field 'sortTextview'");
    target.sortTextview = finder.castView(view, R.id.fragment_essay_book_sort_textview, "field 'sortTextview'");
    view = finder.findRequiredView(source, R.id.fragment_essay_book_sort_linear, "field 'sortLinear'");
    target.sortLinear = finder.castView(view, R.id.fragment_essay_book_sort_linear, "field 'sortLinear'");
    view = finder.findRequiredView(source, R.id.fragment_essay_book_screen_textview, "field 'screenTextview'");
    target.screenTextview = finder.castView(view, R.id.fragment_essay_book_screen_textview, "field 'screenTextview'");
    view = finder.findRequiredView(source, R.id.fragment_essay_book_screen_linear, "field 'screenLinear'");
    target.screenLinear = finder.castView(view, R.id.fragment_essay_book_screen_linear, "field 'screenLinear'");
  }

  @Override
  public void unbind(T target) {
    target.essayBookListview = null;
    target.topbar = null;
    target.sortTextview = null;
    target.sortLinear = null;
    target.screenTextview = null;
    target.screenLinear = null;
  }
}
