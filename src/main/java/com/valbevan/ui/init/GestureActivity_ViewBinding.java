/*
 * Binds GestureActivity's title bar, layout containers and gesture toggle images into its fields.
 * Only llChangeGesture gets a debouncing click listener, and that listener calls the no-argument
 * onViewClicked. unbind nulls the ten fields, removes that one listener and the target, and can
 * run only once.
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

public class GestureActivity_ViewBinding<T extends GestureActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps llChangeGesture so unbind can remove its listener.
   */
  private View view2131493066;

  @UiThread
  public GestureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // line is stored as a plain View, so no cast is done and any view type at that id works.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_change_gesture, "field 'llChangeGesture' and method 'onViewClicked'");
    target.llChangeGesture = Utils.castView(view, R.id.ll_change_gesture, "field 'llChangeGesture'", LinearLayout.class);
    view2131493066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so this handler can serve only llChangeGesture.
        target.onViewClicked();
      }
    });
    // gestureButtonClose and gestureButtonOpen get no click listener in this binding.
    target.gestureButtonClose = Utils.findRequiredViewAsType(source, R.id.gesture_button_close, "field 'gestureButtonClose'", ImageView.class);
    target.gestureButtonOpen = Utils.findRequiredViewAsType(source, R.id.gesture_button_open, "field 'gestureButtonOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.tvRight = null;
    target.line = null;
    target.includeTitle = null;
    target.relativeLayout = null;
    target.llChangeGesture = null;
    target.gestureButtonClose = null;
    target.gestureButtonOpen = null;

    // Removing the listener drops the captured reference to the activity.
    view2131493066.setOnClickListener(null);
    view2131493066 = null;

    this.target = null;
  }
}
