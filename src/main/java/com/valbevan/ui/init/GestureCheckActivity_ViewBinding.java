/*
 * Binds GestureCheckActivity's gesture pad (gesture1, a GestureLoginView), its user name and date
 * labels, and two text links. tvForgetGesturePwd and tvChangeAccount both route to
 * onViewClicked(View) through debouncing listeners, so the activity tells them apart by view id.
 * unbind nulls the five fields and both listeners, and throws if called again.
 */
package com.valbevan.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valbevan.ui.widget.GestureLoginView;
import com.zhongminxinguang.R;

public class GestureCheckActivity_ViewBinding<T extends GestureCheckActivity> implements Unbinder {
  protected T target;

  private View view2131493070;

  private View view2131493071;

  @UiThread
  public GestureCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view at this id is not a GestureLoginView, so the layout
    // must declare that exact type.
    target.gesture1 = Utils.findRequiredViewAsType(source, R.id.gesture1, "field 'gesture1'", GestureLoginView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // tvDate is bound without a listener, so it is display-only through this binding.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_gesture_pwd, "field 'tvForgetGesturePwd' and method 'onViewClicked'");
    target.tvForgetGesturePwd = Utils.castView(view, R.id.tv_forget_gesture_pwd, "field 'tvForgetGesturePwd'", TextView.class);
    view2131493070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both links land here with the tapped view, so a new link needs its own id case in
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_account, "field 'tvChangeAccount' and method 'onViewClicked'");
    target.tvChangeAccount = Utils.castView(view, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    view2131493071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gesture1 = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.tvForgetGesturePwd = null;
    target.tvChangeAccount = null;

    // Each listener holds the final target, so clearing them releases the activity.
    view2131493070.setOnClickListener(null);
    view2131493070 = null;
    view2131493071.setOnClickListener(null);
    view2131493071 = null;

    this.target = null;
  }
}
