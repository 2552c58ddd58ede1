/*
 * Binds SettintActivity's title bar, settings rows and fingerprint toggle images into its fields.
 * Seven views get debouncing click listeners that all call onViewClicked(View), so the activity
 * must switch on the view's id: tvOk, llPassword, llGesture, llHelper, llFeedback, llAboutus and
 * llVersion. The rest are bound without listeners, including gestureStatus, setVersion, the two
 * fingerprint images and llFinger. unbind nulls the eighteen fields, removes the seven listeners
 * and clears the target, once only.
 */
package com.valbevan.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongminxinguang.R;

public class SettintActivity_ViewBinding<T extends SettintActivity> implements Unbinder {
  protected T target;

  /**
   * Holds tvOk, the first of the seven views whose listeners unbind must remove.
   */
  private View view2131493152;

  private View view2131493088;

  private View view2131493089;

  private View view2131493094;

  /**
   * Holds llFeedback so unbind can clear its listener.
   */
  private View view2131493095;

  private View view2131493096;

  private View view2131493097;

  @UiThread
  public SettintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // In this binding tvOk is clickable, while in PersonalInfomationActivity's binding it is only
    // stored.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131493152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here lands in the same handler with the tapped view, so adding one
        // means adding an id case there.
        target.onViewClicked(p0);
      }
    });
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    view2131493088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gestureStatus gets no listener; only llGesture reacts to taps.
    target.gestureStatus = Utils.findRequiredViewAsType(source, R.id.gesture_status, "field 'gestureStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gesture, "field 'llGesture' and method 'onViewClicked'");
    target.llGesture = Utils.castView(view, R.id.ll_gesture, "field 'llGesture'", LinearLayout.class);
    view2131493089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_helper, "field 'llHelper' and method 'onViewClicked'");
    target.llHelper = Utils.castView(view, R.id.ll_helper, "field 'llHelper'", LinearLayout.class);
    view2131493094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutus, "field 'llAboutus' and method 'onViewClicked'");
    target.llAboutus = Utils.castView(view, R.id.ll_aboutus, "field 'llAboutus'", LinearLayout.class);
    view2131493096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line is kept as a plain View with no cast, so any view type at that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    view2131493097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setVersion is display-only here and is found without a listener.
    target.setVersion = Utils.findRequiredViewAsType(source, R.id.set_version, "field 'setVersion'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    // fingerButtonOpen, fingerButtonClose and llFinger get no click listener in this binding,
    // unlike llGesture.
    target.fingerButtonOpen = Utils.findRequiredViewAsType(source, R.id.finger_button_open, "field 'fingerButtonOpen'", ImageView.class);
    target.fingerButtonClose = Utils.findRequiredViewAsType(source, R.id.finger_button_close, "field 'fingerButtonClose'", ImageView.class);
    target.llFinger = Utils.findRequiredViewAsType(source, R.id.ll_finger, "field 'llFinger'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOk = null;
    target.includeTitle = null;
    target.llPassword = null;
    target.gestureStatus = null;
    target.llGesture = null;
    target.llHelper = null;
    target.llFeedback = null;
    target.llAboutus = null;
    target.line = null;
    target.llVersion = null;
    target.setVersion = null;
    target.relativeLayout = null;
    target.fingerButtonOpen = null;
    target.fingerButtonClose = null;
    target.llFinger = null;

    // The seven listeners each capture target, so they are removed before the held views are
    // dropped.
    view2131493152.setOnClickListener(null);
    view2131493152 = null;
    view2131493088.setOnClickListener(null);
    view2131493088 = null;
    view2131493089.setOnClickListener(null);
    view2131493089 = null;
    view2131493094.setOnClickListener(null);
    view2131493094 = null;
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493096.setOnClickListener(null);
    view2131493096 = null;
    view2131493097.setOnClickListener(null);
    view2131493097 = null;

    // Clearing the target last makes any later unbind fail at the guard.
    this.target = null;
  }
}
