/*
 * Connects a HomePageFragment's view fields to the widgets in an inflated layout, and later undoes
 * that link. The constructor looks up each required view by resource id in source, casts it to the
 * field's type and stores it on target. The filter row and the login_more button also get
 * debounced click listeners that forward to target.onViewClicked. Those two views are kept in
 * fields so that unbind can remove their listeners. unbind nulls every bound field, detaches both
 * listeners and clears target, so a second call throws.
 */
package com.valbevan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valbevan.ui.widget.ListViewForScrollView;
import com.valbevan.ui.widget.PullToRefreshView;
import com.zhongminxinguang.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Holds the ll_filter view so unbind can remove the click listener set on it.
   */
  private View view2131493140;

  /**
   * Holds the login_more view so unbind can remove the click listener set on it.
   */
  private View view2131493144;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, or the view is not of the given class, the lookup fails
    // with an error that names the field given in the quoted text.
    target.prospectingIntention = Utils.findRequiredViewAsType(source, R.id.prospecting_intention, "field 'prospectingIntention'", ImageView.class);
    target.llWithDraw = Utils.findRequiredViewAsType(source, R.id.ll_with_draw, "field 'llWithDraw'", LinearLayout.class);
    target.gateSurvey = Utils.findRequiredViewAsType(source, R.id.gate_survey, "field 'gateSurvey'", ImageView.class);
    target.llPaymentCalcender = Utils.findRequiredViewAsType(source, R.id.ll_payment_calcender, "field 'llPaymentCalcender'", LinearLayout.class);
    target.dataCollection = Utils.findRequiredViewAsType(source, R.id.data_collection, "field 'dataCollection'", ImageView.class);
    target.llRedCardCoupons = Utils.findRequiredViewAsType(source, R.id.ll_red_card_coupons, "field 'llRedCardCoupons'", LinearLayout.class);
    target.doorInstallation = Utils.findRequiredViewAsType(source, R.id.door_installation, "field 'doorInstallation'", ImageView.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    // Looked up once as a plain View so the same object can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view2131493140 = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHaveLogin = Utils.findRequiredViewAsType(source, R.id.ll_have_login, "field 'llHaveLogin'", LinearLayout.class);
    // Both listeners call the same onViewClicked, so that method must tell them apart by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.login_more, "field 'loginMore' and method 'onViewClicked'");
    target.loginMore = Utils.castView(view, R.id.login_more, "field 'loginMore'", Button.class);
    view2131493144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    target.ptrScollViewHome = Utils.findRequiredViewAsType(source, R.id.ptr_scoll_view_home, "field 'ptrScollViewHome'", ListViewForScrollView.class);
    target.ptrScollViewHomeRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_scoll_view_home_refresh, "field 'ptrScollViewHomeRefresh'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prospectingIntention = null;
    target.llWithDraw = null;
    target.gateSurvey = null;
    target.llPaymentCalcender = null;
    target.dataCollection = null;
    target.llRedCardCoupons = null;
    target.doorInstallation = null;
    target.llRecharge = null;
    target.detailPlayer = null;
    target.llFilter = null;
    target.llHaveLogin = null;
    target.loginMore = null;
    target.llNoLogin = null;
    target.ptrScollViewHome = null;
    target.ptrScollViewHomeRefresh = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the fragment
    // reachable after unbind.
    view2131493140.setOnClickListener(null);
    view2131493140 = null;
    view2131493144.setOnClickListener(null);
    view2131493144 = null;

    // Clearing target last makes any later unbind call hit the IllegalStateException above.
    this.target = null;
  }
}
