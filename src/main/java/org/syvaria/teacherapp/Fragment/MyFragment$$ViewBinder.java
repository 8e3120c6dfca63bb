/*
 * Copies views from an inflated layout into the view fields of a MyFragment, and later clears
 * them. bind looks up each of eighteen resource ids in source through the Finder, casts the match
 * to the field's declared type and stores it on target. unbind sets those same eighteen fields
 * back to null. ButterKnife.bind calls bind after inflation and ButterKnife.unbind calls unbind,
 * so the fields are usable only between those two calls.
 */
package org.syvaria.teacherapp.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.MyYuWenZhuShou;

import privanor.customview.IconText;

/**
 * The type parameter lets a subclass of MyFragment use this binder, since every access goes
 * through fields it inherits; those fields cannot be private or the assignments would not compile.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, which here is the root view passed to
   * ButterKnife.bind. The first missing or mistyped view throws and stops binding, which leaves
   * the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored into its field right after
    // it is found.
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field in that error. castView uses the same description if the found view is not
    // the declared type, for example a plain View where a TextView is expected.
    view = finder.findRequiredView(source, R.id.fragment_my_username, "field 'userName'");
    target.userName = finder.castView(view, R.id.fragment_my_username, "field 'userName'");
    view = finder.findRequiredView(source, R.id.fragment_my_schoolname, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.fragment_my_schoolname, "field 'schoolName'");
    view = finder.findRequiredView(source, R.id.my_show_personInfo, "field 'my_show_personInfo'");
    target.my_show_personInfo = finder.castView(view, R.id.my_show_personInfo, "field 'my_show_personInfo'");
    view = finder.findRequiredView(source, R.id.my_show_countinfo1, "field 'classNum'");
    target.classNum = finder.castView(view, R.id.my_show_countinfo1, "field 'classNum'");
    view = finder.findRequiredView(source, R.id.my_show_countinfo2, "field 'studentNum'");
    target.studentNum = finder.castView(view, R.id.my_show_countinfo2, "field 'studentNum'");
    view = finder.findRequiredView(source, R.id.my_show_countinfo3, "field 'workNum'");
    target.workNum = finder.castView(view, R.id.my_show_countinfo3, "field 'workNum'");
    view = finder.findRequiredView(source, R.id.my_photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.my_photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.my_fragment_invite_linear, "field 'inviteLinear'");
    target.inviteLinear = finder.castView(view, R.id.my_fragment_invite_linear, "field 'inviteLinear'");
    view = finder.findRequiredView(source, R.id.my_fragment_activity_linear, "field 'activityLinear'");
    target.activityLinear = finder.castView(view, R.id.my_fragment_activity_linear, "field 'activityLinear'");
    // The beike layout id is stored in the field named tongjiLinear; the description string
    // follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.my_fragment_beike_linear, "field 'tongjiLinear'");
    target.tongjiLinear = finder.castView(view, R.id.my_fragment_beike_linear, "field 'tongjiLinear'");
    view = finder.findRequiredView(source, R.id.my_fragment_recommend_linear, "field 'recommendLinear'");
    target.recommendLinear = finder.castView(view, R.id.my_fragment_recommend_linear, "field 'recommendLinear'");
    view = finder.findRequiredView(source, R.id.my_fragment_scan_linear, "field 'scanLinear'");
    target.scanLinear = finder.castView(view, R.id.my_fragment_scan_linear, "field 'scanLinear'");
    view = finder.findRequiredView(source, R.id.my_fragment_report_linear, "field 'reportLinear'");
    target.reportLinear = finder.castView(view, R.id.my_fragment_report_linear, "field 'reportLinear'");
    view = finder.findRequiredView(source, R.id.my_fragment_myschool, "field 'mySchoolLinear'");
    target.mySchoolLinear = finder.castView(view, R.id.my_fragment_myschool, "field 'mySchoolLinear'");
    view = finder.findRequiredView(source, R.id.exit_text, "field 'exitText'");
    target.exitText = finder.castView(view, R.id.exit_text, "field 'exitText'");
    view = finder.findRequiredView(source, R.id.my_fragment_zhushou, "field 'myYuWenZhuShou'");
    target.myYuWenZhuShou = finder.castView(view, R.id.my_fragment_zhushou, "field 'myYuWenZhuShou'");
    view = finder.findRequiredView(source, R.id.my_fragment_collect_folder_linear, "field 'collectFolderLinear'");
    target.collectFolderLinear = finder.castView(view, R.id.my_fragment_collect_folder_linear, "field 'collectFolderLinear'");
    view = finder.findRequiredView(source, R.id.ll_abount_kudou, "field 'llAbuotKudou'");
    target.llAbuotKudou = finder.castView(view, R.id.ll_abount_kudou, "field 'llAbuotKudou'");
  }

  /**
   * Clears the same eighteen fields that bind set and leaves the views themselves alone, so the
   * fragment stops referencing its old layout once that view is gone.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.schoolName = null;
    target.my_show_personInfo = null;
    target.classNum = null;
    target.studentNum = null;
    target.workNum = null;
    target.photoView = null;
    target.inviteLinear = null;
    target.activityLinear = null;
    target.tongjiLinear = null;
    target.recommendLinear = null;
    target.scanLinear = null;
    target.reportLinear = null;
    target.mySchoolLinear = null;
    target.exitText = null;
    target.myYuWenZhuShou = null;
    target.collectFolderLinear = null;
    target.llAbuotKudou = null;
  }
}
