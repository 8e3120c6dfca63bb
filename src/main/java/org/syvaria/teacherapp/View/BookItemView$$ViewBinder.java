/*
 * Looks up each widget of a book item layout by resource id and stores it in the matching field of
 * a BookItemView, then clears those fields again on unbind. bind repeats one two-step pattern per
 * field: findRequiredView throws when the id is missing from source, and castView converts the
 * found view to the field's declared type, with the quoted field name used in the error text.
 * unbind is meant to follow bind; it nulls the same ten fields so the target stops holding
 * references into its view hierarchy.
 */
package org.syvaria.teacherapp.View;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

/**
 * T is bounded to BookItemView so the binder can assign that class's package-visible fields
 * directly.
 */
public class BookItemView$$ViewBinder<T extends org.syvaria.teacherapp.View.BookItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids; when BookItemView calls ButterKnife.bind(this), the
   * target view itself is both target and source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is only needed until it has been cast
    // and stored.
    View view;
    view = finder.findRequiredView(source, R.id.item_bookcategory_image, "field 'bookImage'");
    target.bookImage = finder.castView(view, R.id.item_bookcategory_image, "field 'bookImage'");
    view = finder.findRequiredView(source, R.id.item_bookcategory_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.item_bookcategory_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.item_book_progress_progressbar, "field 'bookProgressbar'");
    target.bookProgressbar = finder.castView(view, R.id.item_book_progress_progressbar, "field 'bookProgressbar'");
    view = finder.findRequiredView(source, R.id.item_book_category_showtextview, "field 'bookShowtextview'");
    target.bookShowtextview = finder.castView(view, R.id.item_book_category_showtextview, "field 'bookShowtextview'");
    view = finder.findRequiredView(source, R.id.item_book_category_completenumber, "field 'completeNum'");
    target.completeNum = finder.castView(view, R.id.item_book_category_completenumber, "field 'completeNum'");
    view = finder.findRequiredView(source, R.id.item_book_category_allnumber, "field 'allNum'");
    target.allNum = finder.castView(view, R.id.item_book_category_allnumber, "field 'allNum'");
    view = finder.findRequiredView(source, R.id.item_book_category_text_and_number_linear, "field 'numLinear'");
    target.numLinear = finder.castView(view, R.id.item_book_category_text_and_number_linear, "field 'numLinear'");
    view = finder.findRequiredView(source, R.id.item_book_category_completenumber_indicator, "field 'completeNumIndicator'");
    target.completeNumIndicator = finder.castView(view, R.id.item_book_category_completenumber_indicator, "field 'completeNumIndicator'");
    view = finder.findRequiredView(source, R.id.item_book_category_allnumber_indicator, "field 'allNumIndicator'");
    target.allNumIndicator = finder.castView(view, R.id.item_book_category_allnumber_indicator, "field 'allNumIndicator'");
    view = finder.findRequiredView(source, R.id.item_book_category_stars, "field 'bookStars'");
    target.bookStars = finder.castView(view, R.id.item_book_category_stars, "field 'bookStars'");
  }

  /**
   * Resets exactly the fields set in bind; nothing else on the target is touched.
   */
  @Override public void unbind(T target) {
    target.bookImage = null;
    target.bookName = null;
    target.bookProgressbar = null;
    target.bookShowtextview = null;
    target.completeNum = null;
    target.allNum = null;
    target.numLinear = null;
    target.completeNumIndicator = null;
    target.allNumIndicator = null;
    target.bookStars = null;
  }
}
