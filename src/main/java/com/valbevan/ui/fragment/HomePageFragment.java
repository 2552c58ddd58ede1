/*
 * Drives the home tab: a promotional video player at the top, four shortcut panels that open
 * WebViewActivity with a type code, and a paged list of records loaded from the
 * indexApi/tenantAccountInfo endpoint. Lifecycle events and pull gestures choose the page and
 * filter to request. onResume and a pull-down restart at page 0 with no filter, showDialog sets a
 * status filter, and a pull-up asks for the next page with the current filter. Each successful
 * response sets the four panels' enabled state and icons from server flags, then appends rows to
 * the list the adapter shows. The fields pages, status and list are shared by all these paths,
 * while isPlay and isPause decide whether rotation switches the video to full screen.
 */
package com.valbevan.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.valbevan.adapter.HomePageAdapter;
import com.valbevan.model.HomePageListModel;
import com.valbevan.model.HomePageModel;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseFragment;
import com.valbevan.ui.dialog.DialogCallback;
import com.valbevan.ui.dialog.LzyResponse;
import com.valbevan.ui.listener.SampleListener;
import com.valbevan.ui.webviewUtils.WebViewActivity;
import com.valbevan.ui.widget.ListViewForScrollView;
import com.valbevan.ui.widget.PullToRefreshView;
import com.valbevan.utils.android.AlertUtil;
import com.valbevan.utils.android.UrlTools;
import com.valbevan.utils.android.Util;
import com.valbevan.utils.java.StringUtil;
import com.zhongminxinguang.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Registers itself in init as both the header and the footer listener of the pull-to-refresh view,
 * so onHeaderRefresh and onFooterRefresh below are the list's reload and next-page triggers.
 */
public class HomePageFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.ll_red_card_coupons)
    LinearLayout llRedCardCoupons;
    @BindView(R.id.ll_with_draw)
    LinearLayout llWithDraw;
    @BindView(R.id.ll_payment_calcender)
    LinearLayout llPaymentCalcender;
    @BindView(R.id.login_more)
    Button loginMore;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.prospecting_intention)
    ImageView prospectingIntention;
    @BindView(R.id.door_installation)
    ImageView doorInstallation;
    @BindView(R.id.gate_survey)
    ImageView gateSurvey;
    @BindView(R.id.data_collection)
    ImageView dataCollection;
    @BindView(R.id.ll_have_login)
    LinearLayout llHaveLogin;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ptr_scoll_view_home)
    ListViewForScrollView ptrScollViewHome;   //ListView 展示的数据
    @BindView(R.id.ptr_scoll_view_home_refresh)
    PullToRefreshView ptrScollViewHomeRefresh;  //下拉刷新控件展示列表所有的view

    //记录是否播放
    private boolean isPlay;
    //记录是否停止播放
    private boolean isPause;
    /**
     * Sent as firstIdx. It is reset to 0 by onResume, a pull-down and a filter confirm, and goes
     * up by one per pull-up, so three pull-ups after a reset request 1, 2 and 3.
     */
    private int pages = 0; //页数
    private boolean end = false;    //加载是否完毕
    /**
     * Only status gets the empty-string initializer; the four flags stay null until the first
     * successful response fills them. status holds the filter code last confirmed in showDialog,
     * "" meaning all, and onFooterRefresh reuses it so later pages keep the same filter.
     */
    private String PROSPECTING_INTENTION_FLG, GATE_SURVEY_FLG, DATA_COLLECTION_FLG, DOOR_INSTALLATION_FLG, status = "";  //首页4个入口标识         方式标识
    private Context context;
    /**
     * The same list instance is handed to HomePageAdapter in init, so addAll in onSuccess and
     * clear in onHeaderRefresh change what the adapter shows once it is notified.
     */
    private List<HomePageListModel> list;
    private HomePageAdapter adapter;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    //处理全屏
    private OrientationUtils orientationUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Binding must come before init and click, because both dereference the injected views.
        unbinder = ButterKnife.bind(this, view);
        init();
        click();
        return view;
    }

    /**
     * Each of the four panels opens WebViewActivity with its own type code: recharge "3", red card
     * coupons "2", withdraw "0", payment calendar "1". Whether a tap gets through depends on the
     * enabled and clickable state that init, onResume and each data response set.
     */
    private void click() {
        llRecharge.setOnClickListener(new View.OnClickListener() {         //充值
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        llRedCardCoupons.setOnClickListener(new View.OnClickListener() {        //红卡券
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        llWithDraw.setOnClickListener(new View.OnClickListener() {          //提现
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
        llPaymentCalcender.setOnClickListener(new View.OnClickListener() {      //打卡日记
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

    }


    /**
     * 获取首页数据接口
     */
    private void data(final int firstIdx, String status) {
        // Sends one POST for a page of at most 5 records with the token, the caller's page counter
        // as firstIdx and the status filter. The request is tagged with this fragment so onDestroy
        // can cancel it. OkGo delivers the result later on the callback, so onSuccess notifies the
        // adapter again after appending.
        try {
            String url = UrlTools.getInterfaceUrl("indexApi/tenantAccountInfo"); // 拼接获取首页数据的接口
            OkGo.post(url)
                    .tag(this)
                    .params("firstIdx", firstIdx)
                    .params("maxCount", "5")
                    .params("token", PreferenceCache.getToken())
                    .params("status", status)
                    .execute(new DialogCallback<LzyResponse<HomePageModel>>(getActivity()) {
                        @Override
                        public void onSuccess(LzyResponse<HomePageModel> responseData, Call call, okhttp3.Response response) {
                            // Every response refreshes all four flags, and each flag drives one
                            // panel and one icon. "0" disables the panel and shows the _false
                            // icon; any other value enables it and shows the _true icon.
                            // Prospecting intention drives withdraw, door installation drives
                            // recharge, gate survey drives payment calendar, and data collection
                            // drives red card coupons.
                            PROSPECTING_INTENTION_FLG = responseData.result.getPROSPECTING_INTENTION_FLG();             //勘查意向标识
                            GATE_SURVEY_FLG = responseData.result.getGATE_SURVEY_FLG();                                 //门选标识
                            DATA_COLLECTION_FLG = responseData.result.getDATA_COLLECTION_FLG();                         //资料收集
                            DOOR_INSTALLATION_FLG = responseData.result.getDOOR_INSTALLATION_FLG();                     //门安标识
                            if (PROSPECTING_INTENTION_FLG.equals("0")) {
                                llWithDraw.setEnabled(false);
                                llWithDraw.setClickable(false);
                                prospectingIntention.setImageResource(R.drawable.prospecting_intention_check_false);
                            } else {
                                llWithDraw.setEnabled(true);
                                llWithDraw.setClickable(true);
                                prospectingIntention.setImageResource(R.drawable.prospecting_intention_check_true);
                            }
                            if (DOOR_INSTALLATION_FLG.equals("0")) {
                                llRecharge.setEnabled(false);
                                llRecharge.setClickable(false);
                                doorInstallation.setImageResource(R.drawable.door_installation_check_false);
                            } else {
                                llRecharge.setEnabled(true);
                                llRecharge.setClickable(true);
                                doorInstallation.setImageResource(R.drawable.door_installation_check_true);
                            }
                            if (GATE_SURVEY_FLG.equals("0")) {
                                llPaymentCalcender.setEnabled(false);
                                llPaymentCalcender.setClickable(false);
                                gateSurvey.setImageResource(R.drawable.gate_survey_check_false);
                            } else {
                                llPaymentCalcender.setEnabled(true);
                                llPaymentCalcender.setClickable(true);
                                gateSurvey.setImageResource(R.drawable.gate_survey_check_true);
                            }
                            if (DATA_COLLECTION_FLG.equals("0")) {
                                llRedCardCoupons.setEnabled(false);
                                llRedCardCoupons.setClickable(false);
                                dataCollection.setImageResource(R.drawable.data_collection_check_false);
                            } else {
                                llRedCardCoupons.setEnabled(true);
                                llRedCardCoupons.setClickable(true);
                                dataCollection.setImageResource(R.drawable.data_collection_check_true);
                            }

                            // Rows are appended, not replaced, which is what lets pull-up paging
                            // grow the list; the paths that start over empty the list or adapter
                            // before asking for page 0.
                            list.addAll(responseData.result.getRetModelList());     //返回处理数据
                            adapter.notifyDataSetChanged();

                            // Set again on every response; AdapterView keeps only the last
                            // listener. A tap opens WebViewActivity with type "9" and the
                            // AGENT_FARMER_ID of the adapter's row at the tapped position.
                            ptrScollViewHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("type", "9");
                                    intent.putExtra("AGENT_FARMER_ID", adapter.getList().get(position).getAGENT_FARMER_ID());
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            // The superclass handling runs first, then the exception message is
                            // shown through AlertUtil.t.
                            super.onError(call, response, e);
                            AlertUtil.t(getActivity(), e.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed; the list
            // and panels keep their previous state.
            e.printStackTrace();
        }


    }

    /**
     * Runs once per view creation, before any load. It sets up the login-dependent layout, the
     * adapter over list, both pull listeners, and the video player with its cover, title,
     * orientation helper and callbacks.
     */
    private void init() {
        doorInstallation.setEnabled(false);//暂时屏蔽该入口
        doorInstallation.setFocusable(false);
        doorInstallation.setClickable(false);
        doorInstallation.setFocusableInTouchMode(false);
        list = new ArrayList<>();
        // With a token the logged-in layout shows. Without one all four panels are disabled and
        // the login prompt shows instead. onResume repeats this check on every resume, so a later
        // login takes effect there.
        if (!StringUtil.isEmpty(PreferenceCache.getToken())) {
            llHaveLogin.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);
        } else {
            llPaymentCalcender.setEnabled(false);
            llPaymentCalcender.setClickable(false);
            llRedCardCoupons.setEnabled(false);
            llRedCardCoupons.setClickable(false);
            llRecharge.setEnabled(false);
            llRecharge.setClickable(false);
            llWithDraw.setEnabled(false);
            llWithDraw.setClickable(false);
            llHaveLogin.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
        }
        // The adapter wraps list itself, so later changes to list need only notifyDataSetChanged.
        adapter = new HomePageAdapter(getActivity(), list);
        ptrScollViewHome.setAdapter(adapter);
        ptrScollViewHomeRefresh.setOnHeaderRefreshListener(this);
        ptrScollViewHomeRefresh.setOnFooterRefreshListener(this);
        // The source is the UrlTools.MEIYU base plus a fixed path. resolveNormalVideoUI then
        // writes the title view's text directly, with leading spaces.
        String source = UrlTools.MEIYU + "iloanMobile/images/video.mp4";
        detailPlayer.setUp(source, true, "广告：示例公司宣传片");

        //增加封面
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.videobackground);
        detailPlayer.setThumbImageView(imageView);
        //增加title
        resolveNormalVideoUI();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(getActivity(), detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        detailPlayer.setIsTouchWiget(true);
        detailPlayer.setRotateViewAuto(true);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        // The full-screen lock button works with the LockClickListener set below, which turns the
        // orientation helper off while locked and back on when unlocked.
        detailPlayer.setNeedLockFull(true);

        detailPlayer.setSeekRatio(1);

        // The rotation is requested through the helper before the player enters window full
        // screen.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第二个参数是否需要隐藏actionbar，第三个参数是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(getActivity(), false, true);
            }
        });

        // These callbacks feed the state that onConfigurationChanged reads: onPrepared sets isPlay
        // and enables the helper, and onQuitFullscreen returns the screen to portrait.
        detailPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                // Nothing in this class sets isPlay back to false, so after the first prepared
                // playback, rotation is handled for the rest of the fragment's life whenever it is
                // not paused.
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Leaving full screen through the player restores portrait orientation through
                    // the helper.
                    orientationUtils.backToProtVideo();
                }
            }
        });

        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
    }

    /**
     * Sets the title view's text with leading spaces and hides the player's back button in the
     * inline view.
     */
    private void resolveNormalVideoUI() {
        //增加title
        detailPlayer.getTitleTextView().setText("   广告：示例公司宣传片");
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the injected views must not be
        // used after this.
        unbinder.unbind();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Reacts only while a video has been prepared and the fragment is not paused.
            // Landscape enters window full screen unless it is already active. Any other
            // orientation leaves full screen and disables the helper, so automatic rotation waits
            // for another onPrepared or an unlock.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!detailPlayer.isIfCurrentIsFullscreen()) {
                    detailPlayer.startWindowFullscreen(getActivity(), false, true);
                }
            } else {
                if (detailPlayer.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(getActivity());
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onConfigurationChanged reads isPause, so rotations while the fragment is paused do not
        // toggle full screen.
        isPause = true;
        // The video stops while the tab is not seen; onResume() plays it on.
        detailPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        detailPlayer.onVideoResume();
        // Every resume starts over: page 0, no filter, adapter emptied, then page 0 reloaded if a
        // token exists. A filter chosen earlier is therefore dropped when the user comes back to
        // this tab.
        pages = 0;
        status = "";
        // Repeats init's login check. When logged out it also resets all four icons to their
        // _false versions and hides the filter bar. With a token the icons are left for the
        // response to set.
        if (!StringUtil.isEmpty(PreferenceCache.getToken())) {
            llHaveLogin.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);
            llFilter.setVisibility(View.VISIBLE);

        } else {
            prospectingIntention.setImageResource(R.drawable.prospecting_intention_check_false);
            gateSurvey.setImageResource(R.drawable.gate_survey_check_false);
            dataCollection.setImageResource(R.drawable.data_collection_check_false);
            doorInstallation.setImageResource(R.drawable.door_installation_check_false);
            llPaymentCalcender.setEnabled(false);
            llPaymentCalcender.setClickable(false);
            llRedCardCoupons.setEnabled(false);
            llRedCardCoupons.setClickable(false);
            llRecharge.setEnabled(false);
            llRecharge.setClickable(false);
            llWithDraw.setEnabled(false);
            llWithDraw.setClickable(false);
            llHaveLogin.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
            llFilter.setVisibility(View.GONE);
        }
        // The adapter is emptied before any reload, whether or not a token exists.
        adapter.removeAll();
        if (!StringUtil.isEmpty(PreferenceCache.getToken())) {
            data(pages, "");
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player of the video library, not only detailPlayer, before dropping the
        // orientation helper's listener.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        //取消标识为tag的所有请求
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 筛选
     */
    private void showDialog() {
        // Builds the filter dialog from fileter_layout. Confirming empties the adapter, resets
        // pages to 0 and reloads with a status code taken from the checked radio button:
        // intentional "0", pending reconnaissance "1", reconnaissance "2", update "3", install
        // "4". Any other checked id, rb_all or none, gives "". Closing the dialog changes nothing.
        final Dialog dialog = new Dialog(getActivity(), R.style.My_Dialog);
        dialog.setContentView(R.layout.fileter_layout);
        final RadioGroup radioGroup = dialog.findViewById(R.id.rp);
        final RadioButton rb_all = dialog.findViewById(R.id.rb_all);
        final RadioButton rb_intentional = dialog.findViewById(R.id.rb_intentional);
        final RadioButton rb_pending_reconnaissance = dialog.findViewById(R.id.rb_pending_reconnaissance);
        final RadioButton rb_reconnaissance = dialog.findViewById(R.id.rb_reconnaissance);
        final RadioButton rb_update = dialog.findViewById(R.id.rb_update);
        final RadioButton rb_install = dialog.findViewById(R.id.rb_install);
        dialog.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.filter_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: confirming the reconnaissance option stores "2" and requests data(0,
                // "2"); two pull-ups afterwards request data(1, "2") and data(2, "2"), because
                // status keeps the code.
                adapter.removeAll();
                pages = 0;
                if (radioGroup.getCheckedRadioButtonId() == rb_intentional.getId()) {    //意向户
                    status = "0";
                    data(pages, "0");
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else if (radioGroup.getCheckedRadioButtonId() == rb_pending_reconnaissance.getId()) {  //待勘户
                    status = "1";
                    data(pages, "1");
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else if (radioGroup.getCheckedRadioButtonId() == rb_reconnaissance.getId()) {   //勘查户
                    status = "2";
                    data(pages, "2");
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else if (radioGroup.getCheckedRadioButtonId() == rb_update.getId()) {   //更新户
                    status = "3";
                    data(pages, "3");
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else if (radioGroup.getCheckedRadioButtonId() == rb_install.getId()) {   //安装户
                    status = "4";
                    data(pages, "4");
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {                                                                    //全部户
                    status = "";
                    data(pages, "");
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });


        dialog.show();
    }

    /**
     * ButterKnife routes the filter bar to showDialog and the login button to Util.showLogin. The
     * filter bar is visible only while a token exists, as set in onResume.
     */
    @OnClick({R.id.ll_filter, R.id.login_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_filter:
                showDialog();
                break;
            case R.id.login_more:
                Util.showLogin(getActivity());
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The counter goes up before the posted task runs, even without a token; in that case the
        // footer is only closed, and the next onResume or pull-down resets the counter to 0.
        pages++;
        // Posting runs the load after the current touch handling finishes. The footer is marked
        // complete right after the request is sent, not when its response arrives.
        ptrScollViewHomeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (StringUtil.isEmpty(PreferenceCache.getToken())) {
                    ptrScollViewHomeRefresh.onFooterRefreshComplete();
                } else {
                    data(pages, status);
                    adapter.notifyDataSetChanged();
                    ptrScollViewHomeRefresh.onFooterRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down empties list directly and, as onResume() does, clears the filter and reloads
        // page 0 unfiltered.
        pages = 0;
        status = "";
        // Clearing list directly is enough because the adapter shares this instance; the view
        // catches up on the next notifyDataSetChanged.
        list.clear();
        ptrScollViewHomeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (StringUtil.isEmpty(PreferenceCache.getToken())) {
                    ptrScollViewHomeRefresh.onHeaderRefreshComplete();
                } else {
                    System.out.println("下拉更新");
                    // Passes "" rather than status, matching the reset above.
                    data(pages, "");
                    adapter.notifyDataSetChanged();
                    ptrScollViewHomeRefresh.onHeaderRefreshComplete();
                }
            }
        });
    }
}
