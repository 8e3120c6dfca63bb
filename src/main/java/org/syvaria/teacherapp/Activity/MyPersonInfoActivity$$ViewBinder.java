/*
 * Connects each view in a MyPersonInfoActivity's content to that activity's fields and click
 * methods, and later clears the fields again. bind looks up every id in the given source with
 * findRequiredView and casts it to the field's type with castView. For clickable rows it also
 * installs a DebouncingOnClickListener that forwards the click to the matching method on the
 * target. unbind nulls the same eighteen fields that bind assigns. bind needs the layout already
 * inflated, because every lookup is required; the activity calls it right after setContentView.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import org.syvaria.teacherapp.R;

import privanor.customview.IconText;

/**
 * The bound T lets this binder serve MyPersonInfoActivity or any subclass of it, since it only
 * touches fields and methods declared there.
 */
public class MyPersonInfoActivity$$ViewBinder<T extends MyPersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup only names the member involved, so a ButterKnife failure
   * report points at the field or method whose id was missing or had the wrong view type. A failed
   * lookup stops binding at that step, and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The photo view is the only one whose handler receives the clicked view, because
    // onSelectPhoto takes a View parameter; every other handler here takes no arguments.
    view = finder.findRequiredView(source, R.id.my_info_photo, "field 'photoView' and method 'onSelectPhoto'");
    target.photoView = finder.<SimpleDraweeView>castView(view, R.id.my_info_photo, "field 'photoView'");
    // DebouncingOnClickListener passes the first click on to doClick and drops clicks that arrive
    // before the main thread re-enables it. A fast double tap therefore runs the handler once, not
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectPhoto(p0);
      }
    });
    // Plain labels that the activity fills from user data; they get no click handler.
    view = finder.findRequiredView(source, R.id.my_info_name, "field 'realNameTextView'");
    target.realNameTextView = finder.<TextView>castView(view, R.id.my_info_name, "field 'realNameTextView'");
    view = finder.findRequiredView(source, R.id.my_person_info_sex, "field 'sexTextView'");
    target.sexTextView = finder.<TextView>castView(view, R.id.my_person_info_sex, "field 'sexTextView'");
    view = finder.findRequiredView(source, R.id.my_person_info_school, "field 'schoolTextView'");
    target.schoolTextView = finder.<TextView>castView(view, R.id.my_person_info_school, "field 'schoolTextView'");
    view = finder.findRequiredView(source, R.id.my_person_info_name_linear, "field 'nameLinear' and method 'onNameLinearClick'");
    target.nameLinear = finder.<LinearLayout>castView(view, R.id.my_person_info_name_linear, "field 'nameLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNameLinearClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_person_info_sex_linear, "field 'sexLinear' and method 'onSexLinearClick'");
    target.sexLinear = finder.<LinearLayout>castView(view, R.id.my_person_info_sex_linear, "field 'sexLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSexLinearClick();
      }
    });
    // The school row gets only a field here; its listener is set by the activity's initSchoolData,
    // not by this binder.
    view = finder.findRequiredView(source, R.id.my_person_info_school_linear, "field 'schoolLinear'");
    target.schoolLinear = finder.<LinearLayout>castView(view, R.id.my_person_info_school_linear, "field 'schoolLinear'");
    view = finder.findRequiredView(source, R.id.my_person_info_qq_auth, "field 'qqAuth' and method 'onQQAuthClick'");
    target.qqAuth = finder.<LinearLayout>castView(view, R.id.my_person_info_qq_auth, "field 'qqAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onQQAuthClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_person_info_change_password, "field 'changePassword' and method 'onChangePasswordClick'");
    target.changePassword = finder.<LinearLayout>castView(view, R.id.my_person_info_change_password, "field 'changePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_person_info_qq_textview, "field 'qqText'");
    target.qqText = finder.<IconText>castView(view, R.id.my_person_info_qq_textview, "field 'qqText'");
    view = finder.findRequiredView(source, R.id.my_person_info_qq_bind_textview, "field 'qqBindText'");
    target.qqBindText = finder.<TextView>castView(view, R.id.my_person_info_qq_bind_textview, "field 'qqBindText'");
    view = finder.findRequiredView(source, R.id.my_person_info_update_version_linear, "field 'updateLinear' and method 'onUpdateLinearClick'");
    target.updateLinear = finder.<LinearLayout>castView(view, R.id.my_person_info_update_version_linear, "field 'updateLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdateLinearClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_person_info_weixin_textview, "field 'weixinTextview'");
    target.weixinTextview = finder.<IconText>castView(view, R.id.my_person_info_weixin_textview, "field 'weixinTextview'");
    view = finder.findRequiredView(source, R.id.my_person_info_weixin_bind_textview, "field 'weixinBindTextview'");
    target.weixinBindTextview = finder.<TextView>castView(view, R.id.my_person_info_weixin_bind_textview, "field 'weixinBindTextview'");
    view = finder.findRequiredView(source, R.id.my_person_info_phone_textview, "field 'phoneTextview'");
    target.phoneTextview = finder.<IconText>castView(view, R.id.my_person_info_phone_textview, "field 'phoneTextview'");
    view = finder.findRequiredView(source, R.id.my_person_info_phone_bind_textview, "field 'phoneBindTextview'");
    target.phoneBindTextview = finder.<TextView>castView(view, R.id.my_person_info_phone_bind_textview, "field 'phoneBindTextview'");
    view = finder.findRequiredView(source, R.id.my_info_user_name, "field 'userNameTextView'");
    target.userNameTextView = finder.<TextView>castView(view, R.id.my_info_user_name, "field 'userNameTextView'");
    // vMasker is stored as a plain View with no cast, so any view type under this id is accepted.
    view = finder.findRequiredView(source, R.id.register_options_select_vMaster, "field 'vMasker'");
    target.vMasker = view;
    // The last four ids bind only a click method and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.my_person_info_weixin_auth, "method 'onWXAuthClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWXAuthClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_person_info_phone_auth, "method 'onPhoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_person_info_sina_auth, "method 'onSINAAuthClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSINAAuthClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_person_info_clear_cache_linear, "method 'onClearCacheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClearCacheClick();
      }
    });
  }

  /**
   * Nulls each view reference so the target no longer holds the views; the click listeners that
   * bind installed stay on their views.
   */
  @Override public void unbind(T target) {
    target.photoView = null;
    target.realNameTextView = null;
    target.sexTextView = null;
    target.schoolTextView = null;
    target.nameLinear = null;
    target.sexLinear = null;
    target.schoolLinear = null;
    target.qqAuth = null;
    target.changePassword = null;
    target.qqText = null;
    target.qqBindText = null;
    target.updateLinear = null;
    target.weixinTextview = null;
    target.weixinBindTextview = null;
    target.phoneTextview = null;
    target.phoneBindTextview = null;
    target.userNameTextView = null;
    target.vMasker = null;
  }
}
