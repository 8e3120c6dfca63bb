/*
 * Wires the thirteen view fields of PartyStudentInfoActivity to views in the bound layout, and
 * clears them again. bind repeats one pattern for each field. It finds the view by id in source,
 * throwing with the quoted field description if the view is missing. It then casts it to the
 * field's declared type, such as CalendarPagerView, TaskCardsContainerView, SimpleDraweeView or
 * LevelYellowTextwhite, and assigns it to target. unbind sets the same fields back to null.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.view.taskcards.TaskCardsContainerView;

import org.syvaria.teacherapp.R;

import privanor.customview.CalendarPagerView;
import privanor.customview.LevelYellowTextwhite;

public class PartyStudentInfoActivity$$ViewBinder<T extends PartyStudentInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the activity's later null checks on these fields can only matter
   * before bind or after unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTopTitle'");
    // calendar_pager must be a CalendarPagerView. If the layout declares a different view class
    // under this id, the cast fails here, at bind time.
    view = finder.findRequiredView(source, R.id.calendar_pager, "field 'calendarPager'");
    target.calendarPager = finder.castView(view, R.id.calendar_pager, "field 'calendarPager'");
    view = finder.findRequiredView(source, R.id.tv_go_today, "field 'tvGoToday'");
    target.tvGoToday = finder.castView(view, R.id.tv_go_today, "field 'tvGoToday'");
    view = finder.findRequiredView(source, R.id.tc_container, "field 'tcContainer'");
    target.tcContainer = finder.castView(view, R.id.tc_container, "field 'tcContainer'");
    view = finder.findRequiredView(source, R.id.ll_read_book_statistics, "field 'llReadBookStatistics'");
    target.llReadBookStatistics = finder.castView(view, R.id.ll_read_book_statistics, "field 'llReadBookStatistics'");
    view = finder.findRequiredView(source, R.id.ll_rank, "field 'llRank'");
    target.llRank = finder.castView(view, R.id.ll_rank, "field 'llRank'");
    view = finder.findRequiredView(source, R.id.sdv_photo, "field 'sdvPhoto'");
    target.sdvPhoto = finder.castView(view, R.id.sdv_photo, "field 'sdvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The level badge is bound as LevelYellowTextwhite, so the activity can call its init method
    // with a level number.
    view = finder.findRequiredView(source, R.id.ly_student, "field 'lyStudent'");
    target.lyStudent = finder.castView(view, R.id.ly_student, "field 'lyStudent'");
    // These four text views receive the student's counters, which the activity fills from the
    // ReadpartyStudent extra.
    view = finder.findRequiredView(source, R.id.tv_daka_num, "field 'tvDakaNum'");
    target.tvDakaNum = finder.castView(view, R.id.tv_daka_num, "field 'tvDakaNum'");
    view = finder.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum'");
    target.tvZanNum = finder.castView(view, R.id.tv_zan_num, "field 'tvZanNum'");
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = finder.castView(view, R.id.tv_read_num, "field 'tvReadNum'");
    view = finder.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum'");
    target.tvInviteNum = finder.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'");
  }

  /**
   * Nulls all thirteen fields, in the same order as bind assigns them.
   */
  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.calendarPager = null;
    target.tvGoToday = null;
    target.tcContainer = null;
    target.llReadBookStatistics = null;
    target.llRank = null;
    target.sdvPhoto = null;
    target.tvName = null;
    target.lyStudent = null;
    target.tvDakaNum = null;
    target.tvZanNum = null;
    target.tvReadNum = null;
    target.tvInviteNum = null;
  }
}
