/*
 * Attaches PosterModuleActivity's title text and poster container to its fields: bind finds each
 * ID in the source and casts it to the field type, and unbind sets both fields to null.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import org.syvaria.teacherapp.R;

public class PosterModuleActivity$$ViewBinder<T extends PosterModuleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTitle'");
        // The same title ID is also bound by SignUpManagerActivity's binder, each resolving it
        // within its own source.
        target.tvTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll_post_container, "field 'llPostContainer'");
        target.llPostContainer = finder.castView(view, R.id.ll_post_container, "field 'llPostContainer'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.llPostContainer = null;
    }
}
