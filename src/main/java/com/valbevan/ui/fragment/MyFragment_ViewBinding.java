/*
 * Binds MyFragment's views from its layout. Each required view is found by id, cast and stored in
 * the fragment's field. Seven of them (llFeedback, llPersonalInformation, llChangePassword,
 * llUseHelp, llAboutUs, llVersionInfo, logoff) also get a debouncing click listener that forwards
 * the clicked view to target.onViewClicked. The view2131493… fields keep those seven views so
 * unbind can remove their listeners. unbind nulls the eight fields and the target, and a second
 * call throws.
 */
package com.valbevan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhongminxinguang.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Holds the llFeedback view so unbind can clear its listener without looking it up again.
   */
  private View view2131493095;

  private View view2131493139;

  private View view2131493140;

  private View view2131493141;

  private View view2131493142;

  private View view2131493143;

  private View view2131493145;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    view2131493095 = view;
    // The debouncing listener drops repeat taps that arrive too quickly, so one fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views share onViewClicked, which has to tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_information, "field 'llPersonalInformation' and method 'onViewClicked'");
    target.llPersonalInformation = Utils.castView(view, R.id.ll_personal_information, "field 'llPersonalInformation'", LinearLayout.class);
    view2131493139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'onViewClicked'");
    target.llChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    view2131493140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_help, "field 'llUseHelp' and method 'onViewClicked'");
    target.llUseHelp = Utils.castView(view, R.id.ll_use_help, "field 'llUseHelp'", LinearLayout.class);
    view2131493141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    view2131493142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version_info, "field 'llVersionInfo' and method 'onViewClicked'");
    target.llVersionInfo = Utils.castView(view, R.id.ll_version_info, "field 'llVersionInfo'", LinearLayout.class);
    view2131493143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff, "field 'logoff' and method 'onViewClicked'");
    target.logoff = Utils.castView(view, R.id.logoff, "field 'logoff'", Button.class);
    view2131493145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // version is bound without a listener, so taps on it go nowhere through this binding.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently on the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping its old views alive after its view is
    // destroyed.
    target.llFeedback = null;
    target.llPersonalInformation = null;
    target.llChangePassword = null;
    target.llUseHelp = null;
    target.llAboutUs = null;
    target.llVersionInfo = null;
    target.logoff = null;
    target.version = null;

    // Each anonymous listener captures target, so removing the listeners breaks the
    // view-to-fragment reference.
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493139.setOnClickListener(null);
    view2131493139 = null;
    view2131493140.setOnClickListener(null);
    view2131493140 = null;
    view2131493141.setOnClickListener(null);
    view2131493141 = null;
    view2131493142.setOnClickListener(null);
    view2131493142 = null;
    view2131493143.setOnClickListener(null);
    view2131493143 = null;
    view2131493145.setOnClickListener(null);
    view2131493145 = null;

    // Cleared last, so the guard above sees null on any later call.
    this.target = null;
  }
}
