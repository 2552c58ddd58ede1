/*
 * Copies views from a layout into a MainActivity's fields and sends their clicks to it, then
 * undoes all of that on unbind. The constructor looks up each view under `source`, casts it,
 * stores it on the target and, for four radio buttons and the radio group, attaches a listener
 * that calls `target.onViewClicked`. Those five views are also kept in the `view…` fields so that
 * `unbind` can detach their listeners. `unbind` must run once, after the constructor, and clears
 * both the target's fields and this object's own.
 */
package com.valbevan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongminxinguang.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set to null by `unbind`; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View view2131559113;

  private View view2131559114;

  private View view2131559115;

  private View view2131559116;

  private View view2131559119;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws instead of returning null if the id is missing or the view has the
    // wrong type, so a layout change fails here rather than later.
    target.flRadio = Utils.findRequiredViewAsType(source, R.id.fl_radio, "field 'flRadio'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.radiobutton_home, "field 'radiobuttonHome' and method 'onViewClicked'");
    target.radiobuttonHome = Utils.castView(view, R.id.radiobutton_home, "field 'radiobuttonHome'", RadioButton.class);
    // Kept only so `unbind` can remove the listener set on the next line.
    view2131559113 = view;
    // All five listeners share one handler, so `onViewClicked` must tell the views apart by the
    // `View` it receives; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_power_station, "field 'radiobuttonPowerStation' and method 'onViewClicked'");
    target.radiobuttonPowerStation = Utils.castView(view, R.id.radiobutton_power_station, "field 'radiobuttonPowerStation'", RadioButton.class);
    view2131559114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_notice, "field 'radiobuttonNotice' and method 'onViewClicked'");
    target.radiobuttonNotice = Utils.castView(view, R.id.radiobutton_notice, "field 'radiobuttonNotice'", RadioButton.class);
    view2131559115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_my, "field 'radiobuttonMy' and method 'onViewClicked'");
    target.radiobuttonMy = Utils.castView(view, R.id.radiobutton_my, "field 'radiobuttonMy'", RadioButton.class);
    view2131559116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup' and method 'onViewClicked'");
    target.radioGroup = Utils.castView(view, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view2131559119 = view;
    // The group itself gets a click listener as well, which reaches the same `onViewClicked` as
    // its buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are bound as plain `View`s with no cast and no listener, so `unbind` only has to
    // null them.
    target.iv1 = Utils.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv2 = Utils.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv3 = Utils.findRequiredView(source, R.id.iv3, "field 'iv3'");
    target.iv4 = Utils.findRequiredView(source, R.id.iv4, "field 'iv4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds `target` already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flRadio = null;
    target.radiobuttonHome = null;
    target.radiobuttonPowerStation = null;
    target.radiobuttonNotice = null;
    target.radiobuttonMy = null;
    target.radioGroup = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;

    // Removing the listeners stops the views from holding anonymous classes that still point at
    // the target.
    view2131559113.setOnClickListener(null);
    view2131559113 = null;
    view2131559114.setOnClickListener(null);
    view2131559114 = null;
    view2131559115.setOnClickListener(null);
    view2131559115 = null;
    view2131559116.setOnClickListener(null);
    view2131559116 = null;
    view2131559119.setOnClickListener(null);
    view2131559119 = null;

    // Cleared last, after every other field, so the guard above only trips once all the cleanup
    // has run.
    this.target = null;
  }
}
