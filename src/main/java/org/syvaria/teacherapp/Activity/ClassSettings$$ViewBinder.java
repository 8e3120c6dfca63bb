/*
 * Binds the views of the class settings screen into an activity's fields and later releases them.
 * bind looks up each of eleven layout ids in the given source, casts the found view to the field's
 * widget type and assigns it. unbind sets the same eleven fields back to null. bind has to run
 * after the layout is in place, because every lookup is required. The quoted field text is what
 * ButterKnife puts in its error when a view is missing or has the wrong type.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import org.syvaria.teacherapp.R;

public class ClassSettings$$ViewBinder<T extends ClassSettings> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair first finds the view by id, which fails
        // if the view is absent. It then casts the view, which fails if its class does not match
        // the field's type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.class_show_className, "field 'className'");
        target.className = (TextView) finder.castView(view, R.id.class_show_className, "field 'className'");

        view = (View) finder.findRequiredView(source, R.id.class_show_classCode, "field 'class_show_classCode'");
        target.class_show_classCode = (TextView) finder.castView(view, R.id.class_show_classCode, "field 'class_show_classCode'");

        view = (View) finder.findRequiredView(source, R.id.class_show_bookEdition, "field 'class_show_bookEdition'");
        target.class_show_bookEdition = (TextView) finder.castView(view, R.id.class_show_bookEdition, "field 'class_show_bookEdition'");

        view = (View) finder.findRequiredView(source, R.id.class_show_createTime, "field 'class_show_createTime'");
        target.class_show_createTime = (TextView) finder.castView(view, R.id.class_show_createTime, "field 'class_show_createTime'");

        view = (View) finder.findRequiredView(source, R.id.class_setting_open_switch, "field 'openSwitch'");
        target.openSwitch = (Switch) finder.castView(view, R.id.class_setting_open_switch, "field 'openSwitch'");

        view = (View) finder.findRequiredView(source, R.id.class_show_studnum, "field 'studentNumber'");
        target.studentNumber = (TextView) finder.castView(view, R.id.class_show_studnum, "field 'studentNumber'");

        view = (View) finder.findRequiredView(source, R.id.class_setting_remove_student_relative, "field 'removeStudentRelative'");
        target.removeStudentRelative = (RelativeLayout) finder.castView(view, R.id.class_setting_remove_student_relative, "field 'removeStudentRelative'");

        view = (View) finder.findRequiredView(source, R.id.class_setting_photo, "field 'classPhoto'");
        target.classPhoto = (SimpleDraweeView) finder.castView(view, R.id.class_setting_photo, "field 'classPhoto'");

        view = (View) finder.findRequiredView(source, R.id.class_settting_classname_relative, "field 'classNameRelative'");
        target.classNameRelative = (RelativeLayout) finder.castView(view, R.id.class_settting_classname_relative, "field 'classNameRelative'");

        view = (View) finder.findRequiredView(source, R.id.class_setting_bookname_relative, "field 'bookNameRelative'");
        target.bookNameRelative = (RelativeLayout) finder.castView(view, R.id.class_setting_bookname_relative, "field 'bookNameRelative'");


        // This id has a different prefix from the others, but it still has to exist in the same
        // layout. Otherwise the required lookup fails and no later field is assigned.
        view = (View) finder.findRequiredView(source, R.id.activity_class_classsettings_remove_class, "field 'removeClass'");
        target.removeClass = (TextView) finder.castView(view, R.id.activity_class_classsettings_remove_class, "field 'removeClass'");


    }

    @Override
    public void unbind(T target) {
        // Clearing every reference lets the views be collected once the target lets go of them.
        // After this call each field is null, and any listener or callback that still touches one
        // would throw.
        target.className = null;
        target.class_show_classCode = null;
        target.class_show_bookEdition = null;
        target.class_show_createTime = null;
        target.openSwitch = null;
        target.studentNumber = null;
        target.removeStudentRelative = null;
        target.classPhoto = null;
        target.classNameRelative = null;
        target.bookNameRelative = null;
        target.removeClass = null;
    }

}
