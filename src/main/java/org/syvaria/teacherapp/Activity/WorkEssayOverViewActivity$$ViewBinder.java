/*
 * Fills WorkEssayOverViewActivity's five view fields from the layout, casting each one to the type
 * its field expects: a drawee photo, two text views, an image pager and a chevron toggle. Every
 * lookup is required, so a layout missing any of these ids fails at bind time.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import org.syvaria.teacherapp.R;

import privanor.customview.ChevronUpDown;
import privanor.customview.ImgPager;

public class WorkEssayOverViewActivity$$ViewBinder<T extends WorkEssayOverViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id and then casts it. The quoted field name describes the
   * view in failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_essay_overview_photo, "field 'overviewPhoto'");
    target.overviewPhoto = (SimpleDraweeView) finder.castView(view, R.id.work_essay_overview_photo, "field 'overviewPhoto'");
    view = finder.findRequiredView(source, R.id.work_essay_overview_score, "field 'overviewScore'");
    target.overviewScore = (TextView) finder.castView(view, R.id.work_essay_overview_score, "field 'overviewScore'");
    view = finder.findRequiredView(source, R.id.work_essay_overview_comment, "field 'overviewComment'");
    target.overviewComment = (TextView) finder.castView(view, R.id.work_essay_overview_comment, "field 'overviewComment'");
    view = finder.findRequiredView(source, R.id.work_essay_overview_pager, "field 'essayPager'");
    target.essayPager = (ImgPager) finder.castView(view, R.id.work_essay_overview_pager, "field 'essayPager'");
    view = finder.findRequiredView(source, R.id.chevron_up_down, "field 'chevronUpDown'");
    target.chevronUpDown = (ChevronUpDown) finder.castView(view, R.id.chevron_up_down, "field 'chevronUpDown'");
  }

  /**
   * Clears every bound field so the activity no longer references its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.overviewPhoto = null;
    target.overviewScore = null;
    target.overviewComment = null;
    target.essayPager = null;
    target.chevronUpDown = null;
  }
}
