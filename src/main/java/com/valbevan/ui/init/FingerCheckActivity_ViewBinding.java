/*
 * Binding helper that ButterKnife.bind pairs with FingerCheckActivity. The constructor looks up
 * the three TextViews by id in the source view and assigns them to the target's fields. unbind
 * clears those fields and the target reference.
 */
package com.valbevan.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhongminxinguang.R;

public class FingerCheckActivity_ViewBinding<T extends FingerCheckActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FingerCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fingerName = Utils.findRequiredViewAsType(source, R.id.finger_name, "field 'fingerName'", TextView.class);
    target.fingerOther = Utils.findRequiredViewAsType(source, R.id.finger_other, "field 'fingerOther'", TextView.class);
    target.fingerStatus = Utils.findRequiredViewAsType(source, R.id.finger_status, "field 'fingerStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fingerName = null;
    target.fingerOther = null;
    target.fingerStatus = null;

    this.target = null;
  }
}
