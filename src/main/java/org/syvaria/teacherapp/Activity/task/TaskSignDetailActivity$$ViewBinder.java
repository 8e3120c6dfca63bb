/*
 * Binds each view the sign detail screen needs into the activity's fields, and clears those fields
 * again. For each field, bind finds the view by its layout id in source and then casts it to the
 * field's declared type. A missing id or a mismatched type therefore fails during binding, and the
 * message names the field. The last two fields are plain View, so they skip the cast. unbind sets
 * every field that bind assigned back to null.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class TaskSignDetailActivity$$ViewBinder<T extends org.syvaria.teacherapp.Activity.task.TaskSignDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order. All of them are required, so the first absent id stops
   * binding and leaves the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the error if the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.top_title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.top_title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.top_right_btn, "field 'shareBtn'");
    target.shareBtn = finder.castView(view, R.id.top_right_btn, "field 'shareBtn'");
    view = finder.findRequiredView(source, R.id.item_book_progress_progressbar, "field 'pogressbar'");
    target.pogressbar = finder.castView(view, R.id.item_book_progress_progressbar, "field 'pogressbar'");
    view = finder.findRequiredView(source, R.id.ll_xiuyixiu, "field 'llXiuyixiu'");
    target.llXiuyixiu = finder.castView(view, R.id.ll_xiuyixiu, "field 'llXiuyixiu'");
    view = finder.findRequiredView(source, R.id.ll_duhougan, "field 'llReadFeel'");
    target.llReadFeel = finder.castView(view, R.id.ll_duhougan, "field 'llReadFeel'");
    view = finder.findRequiredView(source, R.id.tv_xiuyixiu, "field 'tvXiuyixiu'");
    target.tvXiuyixiu = finder.castView(view, R.id.tv_xiuyixiu, "field 'tvXiuyixiu'");
    view = finder.findRequiredView(source, R.id.tv_read_feel_content, "field 'tvReadFeelContent'");
    target.tvReadFeelContent = finder.castView(view, R.id.tv_read_feel_content, "field 'tvReadFeelContent'");
    view = finder.findRequiredView(source, R.id.top_title_img_backbtn, "field 'topTitleImgBackbtn'");
    target.topTitleImgBackbtn = finder.castView(view, R.id.top_title_img_backbtn, "field 'topTitleImgBackbtn'");
    view = finder.findRequiredView(source, R.id.sdv_user_photo, "field 'sdvUserPhoto'");
    target.sdvUserPhoto = finder.castView(view, R.id.sdv_user_photo, "field 'sdvUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.sdv_book_photo, "field 'sdvBookPhoto'");
    target.sdvBookPhoto = finder.castView(view, R.id.sdv_book_photo, "field 'sdvBookPhoto'");
    view = finder.findRequiredView(source, R.id.tv_first_book_name, "field 'tvFirstBookName'");
    target.tvFirstBookName = finder.castView(view, R.id.tv_first_book_name, "field 'tvFirstBookName'");
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = finder.castView(view, R.id.tv_read_num, "field 'tvReadNum'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tvAllNum'");
    target.tvAllNum = finder.castView(view, R.id.tv_all_num, "field 'tvAllNum'");
    view = finder.findRequiredView(source, R.id.tv_read_feel_title, "field 'tvReadFeelTitle'");
    target.tvReadFeelTitle = finder.castView(view, R.id.tv_read_feel_title, "field 'tvReadFeelTitle'");
    view = finder.findRequiredView(source, R.id.ly_student, "field 'lyStudent'");
    target.lyStudent = finder.castView(view, R.id.ly_student, "field 'lyStudent'");
    // These two targets are stored as plain View because the activity only attaches click
    // listeners to them.
    view = finder.findRequiredView(source, R.id.xiuyixiu_click, "field 'xiuyixiuClickView'");
    // No castView here, since the field's type is already View.
    target.xiuyixiuClickView = view;
    view = finder.findRequiredView(source, R.id.read_feel_click_view, "field 'readFeelClickView'");
    target.readFeelClickView = view;
  }

  /**
   * Nulls the same eighteen fields that bind assigned, so the target no longer holds references to
   * the layout's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.shareBtn = null;
    target.pogressbar = null;
    target.llXiuyixiu = null;
    target.llReadFeel = null;
    target.tvXiuyixiu = null;
    target.tvReadFeelContent = null;
    target.topTitleImgBackbtn = null;
    target.sdvUserPhoto = null;
    target.tvUsername = null;
    target.sdvBookPhoto = null;
    target.tvFirstBookName = null;
    target.tvReadNum = null;
    target.tvAllNum = null;
    target.tvReadFeelTitle = null;
    target.lyStudent = null;
    target.xiuyixiuClickView = null;
    target.readFeelClickView = null;
  }
}
