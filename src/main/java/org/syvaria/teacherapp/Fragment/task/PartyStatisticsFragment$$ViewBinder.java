/*
 * Generated binder that fills the fragment's view fields from its inflated layout and clears them
 * again when the view goes away. bind looks up each id with findRequiredView and casts the view to
 * the field's type. A missing id or a view of another type fails at bind time, and the message
 * names the field. unbind sets the same fifteen fields back to null.
 */
package org.syvaria.teacherapp.Fragment.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import org.syvaria.teacherapp.R;

// Generated code from Butter Knife. Do not modify!
public class PartyStatisticsFragment$$ViewBinder<T extends org.syvaria.teacherapp.Fragment.task.PartyStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this, view) in onCreateView, with the inflated layout as source.
   * Each pair of calls finds one id and casts it to the field's declared type, so the views exist
   * before initView and setDataToView use them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_student, "field 'lvStudent'");
    target.lvStudent = finder.castView(view, R.id.lv_student, "field 'lvStudent'");
    view = finder.findRequiredView(source, R.id.iv_chevron, "field 'ivChevron'");
    target.ivChevron = finder.castView(view, R.id.iv_chevron, "field 'ivChevron'");
    view = finder.findRequiredView(source, R.id.ll_student, "field 'llStudent'");
    target.llStudent = finder.castView(view, R.id.ll_student, "field 'llStudent'");
    view = finder.findRequiredView(source, R.id.tv_party_title, "field 'tvPartyTitle'");
    target.tvPartyTitle = finder.castView(view, R.id.tv_party_title, "field 'tvPartyTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_daka_num, "field 'tvDakaNum'");
    target.tvDakaNum = finder.castView(view, R.id.tv_daka_num, "field 'tvDakaNum'");
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = finder.castView(view, R.id.tv_read_num, "field 'tvReadNum'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.ll_num_container, "field 'llNumContainer'");
    target.llNumContainer = finder.castView(view, R.id.ll_num_container, "field 'llNumContainer'");
    view = finder.findRequiredView(source, R.id.tv_join_num, "field 'tvJoinNum'");
    target.tvJoinNum = finder.castView(view, R.id.tv_join_num, "field 'tvJoinNum'");
    view = finder.findRequiredView(source, R.id.tv_sum_day_num, "field 'tvSumDayNum'");
    target.tvSumDayNum = finder.castView(view, R.id.tv_sum_day_num, "field 'tvSumDayNum'");
    view = finder.findRequiredView(source, R.id.linechart, "field 'linechart'");
    target.linechart = finder.castView(view, R.id.linechart, "field 'linechart'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    // The layout id is scrolllablelayout while the field is scrollableLayout; the message string
    // names the field.
    view = finder.findRequiredView(source, R.id.scrolllablelayout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrolllablelayout, "field 'scrollableLayout'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView and nulls every field so the views can be
   * released. The fragment's asynchronous list callback checks lvStudent for null because of this.
   */
  @Override public void unbind(T target) {
    target.lvStudent = null;
    target.ivChevron = null;
    target.llStudent = null;
    target.tvPartyTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDakaNum = null;
    target.tvReadNum = null;
    target.flContainer = null;
    target.llNumContainer = null;
    target.tvJoinNum = null;
    target.tvSumDayNum = null;
    target.linechart = null;
    target.tvShare = null;
    target.scrollableLayout = null;
  }
}
