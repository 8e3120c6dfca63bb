/*
 * Attaches six views from the homework-confirm layout to fields of WorkConfirmActivity and wires
 * the class button's click to confirmWork. unbind clears the six fields again.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.syvaria.teacherapp.R;

public class WorkConfirmActivity$$ViewBinder<T extends WorkConfirmActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found for the work_show_chooseClassBtn field also receives the click listener.
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a double tap does not call confirmWork twice.
    view = finder.findRequiredView(source, R.id.work_show_chooseClassBtn, "field 'work_show_chooseClassBtn' and method 'confirmWork'");
    target.work_show_chooseClassBtn = finder.castView(view, R.id.work_show_chooseClassBtn, "field 'work_show_chooseClassBtn'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.confirmWork();
          }
        });
    // Each remaining lookup fails at bind time, naming the field, if the layout lacks its id.
    view = finder.findRequiredView(source, R.id.work_confirm_daylist, "field 'dayList'");
    target.dayList = finder.castView(view, R.id.work_confirm_daylist, "field 'dayList'");
    view = finder.findRequiredView(source, R.id.work_show_classname, "field 'className'");
    target.className = finder.castView(view, R.id.work_show_classname, "field 'className'");
    view = finder.findRequiredView(source, R.id.work_confirm_selecttime, "field 'selectTimeBtn'");
    target.selectTimeBtn = finder.castView(view, R.id.work_confirm_selecttime, "field 'selectTimeBtn'");
    view = finder.findRequiredView(source, R.id.work_confirm_submittime, "field 'submitTime'");
    target.submitTime = finder.castView(view, R.id.work_confirm_submittime, "field 'submitTime'");
    view = finder.findRequiredView(source, R.id.work_confirm_issuetip, "field 'issueTipView'");
    target.issueTipView = finder.castView(view, R.id.work_confirm_issuetip, "field 'issueTipView'");
  }

  /**
   * Nulls the six bound fields so the activity no longer references its views.
   */
  @Override public void unbind(T target) {
    target.work_show_chooseClassBtn = null;
    target.dayList = null;
    target.className = null;
    target.selectTimeBtn = null;
    target.submitTime = null;
    target.issueTipView = null;
  }
}
