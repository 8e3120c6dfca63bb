/*
 * Looks up the seven views of WorkEssayPaintActivity by id and stores them in its fields. Six of
 * them are IconText buttons for clear, save, undo, redo and two zoom steps, and the seventh is the
 * ZoomImageView they act on. Every lookup is required, so the layout must contain each id, and
 * bind must follow setContentView.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.customview.IconText;
import privanor.customview.ZoomImageView;

public class WorkEssayPaintActivity$$ViewBinder<T extends WorkEssayPaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_essay_paint_clean, "field 'essayPaintClean'");
    target.essayPaintClean = (IconText) finder.castView(view, R.id.work_essay_paint_clean, "field 'essayPaintClean'");
    view = finder.findRequiredView(source, R.id.work_essay_paint_save, "field 'essayPaintSave'");
    target.essayPaintSave = (IconText) finder.castView(view, R.id.work_essay_paint_save, "field 'essayPaintSave'");
    view = finder.findRequiredView(source, R.id.work_essay_paint_undo, "field 'essayPaintUndo'");
    target.essayPaintUndo = (IconText) finder.castView(view, R.id.work_essay_paint_undo, "field 'essayPaintUndo'");
    view = finder.findRequiredView(source, R.id.work_essay_paint_redo, "field 'essayPaintRedo'");
    target.essayPaintRedo = (IconText) finder.castView(view, R.id.work_essay_paint_redo, "field 'essayPaintRedo'");
    view = finder.findRequiredView(source, R.id.activity_work_essay_paint_zoomview, "field 'zoomview'");
    target.zoomview = (ZoomImageView) finder.castView(view, R.id.activity_work_essay_paint_zoomview, "field 'zoomview'");
    view = finder.findRequiredView(source, R.id.work_essay_paint_add, "field 'paintAdd'");
    target.paintAdd = (IconText) finder.castView(view, R.id.work_essay_paint_add, "field 'paintAdd'");
    // The id and the field both use the spelling "substraction", and the activity's field must
    // match it exactly.
    view = finder.findRequiredView(source, R.id.work_essay_paint_substraction, "field 'substraction'");
    target.substraction = (IconText) finder.castView(view, R.id.work_essay_paint_substraction, "field 'substraction'");
  }

  /**
   * Nulls all seven fields so that no view stays referenced by the activity after unbinding.
   */
  @Override public void unbind(T target) {
    target.essayPaintClean = null;
    target.essayPaintSave = null;
    target.essayPaintUndo = null;
    target.essayPaintRedo = null;
    target.zoomview = null;
    target.paintAdd = null;
    target.substraction = null;
  }
}
