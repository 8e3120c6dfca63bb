/*
 * Connects ExerciseBookFragment's six view fields to the views under a given source through
 * ButterKnife, and clears them again. bind looks up each required view by its layout id and casts
 * it to the field's declared type. The quoted field name is used in the error if a view is
 * missing. unbind nulls the same six fields, so it has to cover every field that bind assigns.
 */
package org.syvaria.teacherapp.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class ExerciseBookFragment$$ViewBinder<T extends ExerciseBookFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_exercise_book_listview, "field 'bookListview'");
        target.bookListview = finder.castView(view, R.id.fragment_exercise_book_listview, "field 'bookListview'");
        view = finder.findRequiredView(source, R.id.fragment_exercise_book_topbar, "field 'topbar'");
        target.topbar = finder.castView(view, R.id.fragment_exercise_book_topbar, "field 'topbar'");
        view = finder.findRequiredView(source, R.id.fragment_exercise_book_sort_textview, "field 'sortTextview'");
        target.sortTextview = finder.castView(view, R.id.fragment_exercise_book_sort_textview, "field 'sortTextview'");
        view = finder.findRequiredView(source, R.id.fragment_exercise_book_sort_linear, "field 'sortLinear'");
        target.sortLinear = finder.castView(view, R.id.fragment_exercise_book_sort_linear, "field 'sortLinear'");
        view = finder.findRequiredView(source, R.id.fragment_exercise_book_screen_textview, "field 'screenTextview'");
        target.screenTextview = finder.castView(view, R.id.fragment_exercise_book_screen_textview, "field 'screenTextview'");
        view = finder.findRequiredView(source, R.id.fragment_exercise_book_screen_linear, "field 'screenLinear'");
        target.screenLinear = finder.castView(view, R.id.fragment_exercise_book_screen_linear, "field 'screenLinear'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the fragment give up its old view tree after the view is
        // destroyed.
        target.bookListview = null;
        target.topbar = null;
        target.sortTextview = null;
        target.sortLinear = null;
        target.screenTextview = null;
        target.screenLinear = null;
    }
}
