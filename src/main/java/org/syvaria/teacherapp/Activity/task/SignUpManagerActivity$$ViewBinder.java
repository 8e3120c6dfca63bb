/*
 * Attaches SignUpManagerActivity's title, list, empty-state hint and list button to its fields:
 * bind finds each ID in the source and casts it to the field type, and unbind sets all four fields
 * to null.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class SignUpManagerActivity$$ViewBinder<T extends SignUpManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTopTitle'");
        target.tvTopTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTopTitle'");
        // findRequiredView raises an error quoting the field-name string when an ID is not present
        // in the source.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList'");
        target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'");
    }

    @Override
    public void unbind(T target) {
        // After unbind any use of these fields by the activity would meet null.
        target.tvTopTitle = null;
        target.listView = null;
        target.tvHint = null;
        target.tvList = null;
    }
}
