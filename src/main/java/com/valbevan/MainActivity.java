/*
 * Hosts the main screen: a bottom radio group plus a frame container holding up to four tab
 * fragments, each added once under a tag and switched by hiding all of them and showing one. The
 * selected tab index lives in the static ValbeVanApp.globalIndex, which is saved to and restored
 * from the instance state under "position" and read again when a new intent arrives. At startup a
 * version check is posted; once storage permission is held, or granted through request code 100,
 * the installed versionName is compared with the server's and a forced or optional update dialog
 * may appear. Choosing to update starts an APK download that drives an ongoing notification with
 * id 101. The downloaded package name and signatures are then checked against the installed app
 * before the system installer is launched. Tabs other than home open a login or web view screen
 * and then put the selection back on home.
 */
package com.valbevan;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.valbevan.model.VersionDescription;
import com.valbevan.model.VersionModel;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.base.BaseActivity;
import com.valbevan.ui.dialog.JsonCallback;
import com.valbevan.ui.dialog.LzyResponse;
import com.valbevan.ui.fragment.HomePageFragment;
import com.valbevan.ui.fragment.MyFragment;
import com.valbevan.ui.fragment.NoticeFragment;
import com.valbevan.ui.fragment.PowerStationFragment;
import com.valbevan.ui.init.GestureCheckActivity;
import com.valbevan.ui.init.LoginActivity;
import com.valbevan.ui.webviewUtils.WebViewActivity;
import com.valbevan.utils.android.AlertUtil;
import com.valbevan.utils.android.DeviceUtil;
import com.valbevan.utils.android.UrlTools;
import com.valbevan.utils.android.Util;
import com.valbevan.utils.java.StringUtil;
import com.zhongminxinguang.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fl_radio)
    FrameLayout flRadio;
    @BindView(R.id.radiobutton_home)
    RadioButton radiobuttonHome;
    @BindView(R.id.radiobutton_power_station)
    RadioButton radiobuttonPowerStation;
    @BindView(R.id.radiobutton_notice)
    RadioButton radiobuttonNotice;
    @BindView(R.id.radiobutton_my)
    RadioButton radiobuttonMy;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * The four indicator views sit one per tab; onViewClicked makes the pressed tab's indicator
     * visible and hides the other three, and initView starts with iv1 shown.
     */
    @BindView(R.id.iv1)
    View iv1;
    @BindView(R.id.iv2)
    View iv2;
    @BindView(R.id.iv3)
    View iv3;
    @BindView(R.id.iv4)
    View iv4;

    /**
     * Holds the ButterKnife binding made in initView so onDestroy can release it.
     */
    Unbinder unbinder;

    /**
     * Tab fragments stay null until their invoke method creates them or initData recovers them by
     * tag; showFragment skips null ones when hiding.
     */
    private HomePageFragment homePageFragment;
    private PowerStationFragment powerStationFragment;//电站
    private NoticeFragment noticeFragment;//通知
    private MyFragment myFragment; //我的
    /**
     * Time in milliseconds of the last back press that showed the exit toast; at zero the
     * difference to the current time is far above 2000, so the first press always shows the toast.
     */
    long lastBackKeyDownTime = 0; // 双击退出变量
    private String mUrl = "";
    private VersionDescription vd;
    private GestureCheckActivity activity;
    private NotificationManager notificationManager;
    /**
     * RemoteViews layout for the download notification, built by the first call to notification().
     */
    RemoteViews view = null; // notification的视图
    private Notification notification; // 通知栏消息
    private int progress;
    /**
     * Compared with rate/10 in downloadProgress so the notification is refreshed at most once per
     * tenth of the download.
     */
    int progressStep = 0; // 已通知的下载进度（每10%一档）
    private BroadcastReceiver receiver;
    @Override
    protected int bindView() {
        // Layout resource for this screen, handed to BaseActivity.
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Binds the @BindView fields and the @OnClick handler; the next line already uses iv1, so
        // the binding must come first.
        unbinder = ButterKnife.bind(this);
        // The home indicator starts visible to match the home fragment that initData shows.
        iv1.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

        // Starts the asynchronous version check; its result arrives later through the OkGo
        // callback, so the fragment setup below does not wait for it.
        detectUpgrade();
        // After a recreate the FragmentManager has restored the tab fragments already: they are
        // taken back by tag, so none is added twice. The home fragment is created if missing and
        // shown at startup, so later calls to showFragment(homePageFragment) have a non-null target.
        FragmentManager fm = getSupportFragmentManager();
        homePageFragment = (HomePageFragment) fm.findFragmentByTag("fHome");
        powerStationFragment = (PowerStationFragment) fm.findFragmentByTag("fFinance");
        noticeFragment = (NoticeFragment) fm.findFragmentByTag("fAccount");
        myFragment = (MyFragment) fm.findFragmentByTag("fMy");
        invokeHomeFragment();
        showFragment(homePageFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a stored token, the radio group and the visible fragment are forced back to home
        // on every resume.
        if(StringUtil.isEmpty(PreferenceCache.getToken())){
            radioGroup.check(radiobuttonHome.getId());
            showFragment(homePageFragment);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);   //保存当前的intent

        // The tab is chosen from ValbeVanApp.globalIndex, not from the intent. A value outside
        // 0..3 leaves the current tab as it is.
        if (ValbeVanApp.globalIndex == 0) {
            // Each branch creates and adds the fragment if needed before showing it, because
            // showFragment calls show on its argument and a null fragment cannot be shown.
            invokeHomeFragment();
            showFragment(homePageFragment);
            radioGroup.check(radiobuttonHome.getId());

        } else if (ValbeVanApp.globalIndex == 1) {
            invokepowerstationFragment();
            showFragment(powerStationFragment);
            radioGroup.check(radiobuttonPowerStation.getId());
        } else if (ValbeVanApp.globalIndex == 2) {
            invokenoticeFragment();
            showFragment(noticeFragment);
            radioGroup.check(radiobuttonNotice.getId());
        } else if (ValbeVanApp.globalIndex == 3) {
            invokemyFragment();
            showFragment(myFragment);
            radioGroup.check(radiobuttonMy.getId());
        }


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the index written by onSaveInstanceState; 0, 1 and 2 pick their tabs and any other
        // value, 3 included, selects the My tab. Bundle.getInt returns 0 for a missing key, so a
        // bundle without "position" restores home. Each branch also writes globalIndex back so the
        // static field matches the restored tab.
        if (savedInstanceState.getInt("position") == 0) {
            invokeHomeFragment();
            showFragment(homePageFragment);
            radioGroup.check(radiobuttonHome.getId());
            ValbeVanApp.globalIndex = 0;

        } else if (savedInstanceState.getInt("position") == 1) {
            invokepowerstationFragment();
            showFragment(powerStationFragment);
            radioGroup.check(radiobuttonPowerStation.getId());
            ValbeVanApp.globalIndex = 1;
        } else if (savedInstanceState.getInt("position") == 2) {
            invokenoticeFragment();
            showFragment(noticeFragment);
            radioGroup.check(radiobuttonNotice.getId());
            ValbeVanApp.globalIndex = 2;
        } else {
            invokemyFragment();
            showFragment(myFragment);
            radioGroup.check(radiobuttonMy.getId());
            ValbeVanApp.globalIndex = 3;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the current tab index so onRestoreInstanceState can reselect it after the
        // activity is recreated.
        outState.putInt("position", ValbeVanApp.globalIndex);
    }

    private void addFragment(Fragment fragment, String tag) {
        // Adds into the fl_radio container under a tag; the tags must stay the same as the ones
        // initData passes to findFragmentByTag.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_radio, fragment, tag).commit();
    }

    /**
     * 替换Framgent，其实质是走隐藏与显示功能
     */
    private void showFragment(Fragment fragment) {
        // Hides every non-null tab fragment and shows the given one in one transaction, so
        // fragments keep their state instead of being replaced; the argument must be non-null.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (homePageFragment != null) {
            ft.hide(homePageFragment);
        }
        if (powerStationFragment != null) {
            ft.hide(powerStationFragment);
        }
        if (noticeFragment != null) {
            ft.hide(noticeFragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }
        ft.show(fragment).commit();
    }


    /**
     * 首页
     */
    private void invokeHomeFragment() {

        // Creates and adds only when no instance exists, so repeated calls add the home fragment
        // at most once.
        if (homePageFragment == null) {
            homePageFragment = new HomePageFragment();
            addFragment(homePageFragment, "fHome");
        }

    }

    /**
     * 电站
     */
    private void invokepowerstationFragment() {

        // Same once-only rule as invokeHomeFragment, written with an early return; the tag
        // fFinance matches the lookup in initData.
        if (powerStationFragment == null) {
            powerStationFragment = new PowerStationFragment();
        } else {
            return;
        }
        addFragment(powerStationFragment, "fFinance");

    }


    /**
     * 通知
     */
    private void invokenoticeFragment() {

        // Once-only creation as above, under the tag fAccount.
        if (noticeFragment == null) {
            noticeFragment = new NoticeFragment();

        } else {
            return;
        }
        addFragment(noticeFragment, "fAccount");
    }

    /**
     * 我的
     */
    private void invokemyFragment() {

        // Once-only creation as above, under the tag fMy.
        if (myFragment == null) {
            myFragment = new MyFragment();

        } else {
            return;
        }
        addFragment(myFragment, "fMy");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings only when initView created an Unbinder.
        if (unbinder != null)
            unbinder.unbind();

    }

    @Override
    public void onBackPressed() {
        // A first press, or one more than 2000 ms after the last toast, shows the double-tap hint
        // and records the time; a second press within 2000 ms ends the process. Example: presses
        // at 10000 ms and 11500 ms differ by 1500, so the second one exits.
        if (System.currentTimeMillis() - lastBackKeyDownTime > 2000) {

            new AlertUtil.MyToast(this, getResources().getString(R.string.double_tap_to_exit), Toast.LENGTH_SHORT).show();
            lastBackKeyDownTime = System.currentTimeMillis();
            /*记录退出时间*/
            lastBackKeyDownTime = System.currentTimeMillis();
        } else {

            Process.killProcess(Process.myPid());

            if (LoginActivity.instance != null) LoginActivity.instance.finish();
            super.onBackPressed();
        }
    }


    /**
     * Last version-check response, kept so onRequestPermissionsResult can run the comparison after
     * the user answers the permission prompt; null until a request succeeds.
     */
    LzyResponse<VersionModel> versionResponse;

    /**
     * 软件版本更新
     */
    private void detectUpgrade() {
        try {
            // Posts to the version endpoint, tagged with this activity; JsonCallback parses the
            // body into LzyResponse<VersionModel>.
            OkGo.post(UrlTools.getInterfaceUrl(UrlTools.UPDATEVERSION)).tag(this).execute(new JsonCallback<LzyResponse<VersionModel>>() {
                @Override
                public void onSuccess(final LzyResponse<VersionModel> responseData, Call call, Response response) {
                    versionResponse = responseData;


                    // If storage permission is not yet held, only the request (code 100) is made
                    // on this response, which is kept in versionResponse. The version comparison
                    // runs when the permission is already granted, or once the user grants it.
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        showUpdateDialog(responseData);
                    }
                }


                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Failures go only to the base callback: no dialog is shown and
                    // versionResponse keeps its previous value.
                    super.onError(call, response, e);

                }
            });

        } catch (Exception e) {
            // Exceptions raised while building or sending the request are only printed, so startup
            // continues without an update check.
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 100 from detectUpgrade, a granted first result and a stored
        // response. A denial, or an empty result array from an interrupted request, leaves the
        // update unchecked until detectUpgrade runs again.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && versionResponse != null) {
            showUpdateDialog(versionResponse);
        }
    }

    /**
     * 有新版本时弹出更新提示(强制或不强制)
     */
    private void showUpdateDialog(final LzyResponse<VersionModel> responseData) {
        // The versions are compared as plain strings, so any difference counts as an update; for
        // example 1.2.0 against 1.2 differs and leads to a dialog.
        if (!getVersion().equals(responseData.result.getAndroid())) {
            Log.e("JJJ", DeviceUtil.getVersionName(MainActivity.this));
            Log.e("ff", responseData.result.getAndroid());
            // In a forced update the cancel button is relabelled to quit and exits the app. The
            // optional branch below also needs a non-empty download link, and its cancel button
            // only dismisses the dialog.
            if (responseData.result.isAndroid_force_update() && !getVersion().equals(responseData.result.getAndroid())) {//强制更新
                final Dialog dialog = new Dialog(MainActivity.this, R.style.MyDialogStyle);
                dialog.setContentView(R.layout.dialog_version_update);
                TextView dialog_version_titleTV = dialog.findViewById(R.id.dialog_version_titleTV);
                TextView dialog_version_contentTV = dialog.findViewById(R.id.dialog_version_contentTV);
                final TextView dialog_closeTV = dialog.findViewById(R.id.dialog_closeTV);
                RelativeLayout dialog_version_cancelRL = dialog.findViewById(R.id.dialog_version_cancelRL);
                RelativeLayout dialog_version_updateRL = dialog.findViewById(R.id.dialog_version_updateRL);
                dialog_version_titleTV.setText("【V" + responseData.result.getAndroid() + "更新提示" + "】");
                dialog_closeTV.setText("退出程序");

                dialog_version_contentTV.setText(responseData.result.getAndroid_update_message());
                dialog_version_cancelRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Declining a forced update ends the app instead of continuing with the
                        // old version.
                        System.exit(0);
                    }
                });
                dialog_version_updateRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // fileDownload only enqueues the request, and notification() sets
                        // notificationManager and notification right away, before any download
                        // callback runs and uses them.
                        fileDownload(responseData.result.getAndroid_download_link());
                        notification();
                        dialog.dismiss();
                        AlertUtil.t(MainActivity.this , "通知栏正在下载");
                    }
                });
                dialog.show();
                // Not cancelable, so back press or an outside touch cannot close it; only the two
                // buttons do.
                dialog.setCancelable(false);

            } else if (!getVersion().equals(responseData.result.getAndroid()) && !StringUtil.isEmpty(responseData.result.getAndroid_download_link())) {//不强制升级

                final Dialog dialog = new Dialog(MainActivity.this, R.style.MyDialogStyle);
                dialog.setContentView(R.layout.dialog_version_update);
                TextView dialog_version_titleTV = dialog.findViewById(R.id.dialog_version_titleTV);
                TextView dialog_version_contentTV = dialog.findViewById(R.id.dialog_version_contentTV);
                RelativeLayout dialog_version_cancelRL = dialog.findViewById(R.id.dialog_version_cancelRL);
                RelativeLayout dialog_version_updateRL = dialog.findViewById(R.id.dialog_version_updateRL);
                dialog_version_titleTV.setText("【V" + responseData.result.getAndroid() + "更新提示" + "】");
                dialog_version_contentTV.setText(responseData.result.getAndroid_update_message());
                dialog_version_cancelRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog_version_updateRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        fileDownload(responseData.result.getAndroid_download_link());
                        notification();
                        AlertUtil.t(MainActivity.this , "通知栏正在下载");
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Also not cancelable, so the user must pick update or cancel.
                dialog.setCancelable(false);

            }
        }
    }


    /**
     * 文件下载
     */
    public void fileDownload(String  downloadUrl) {
        // The response body is written to a file named ValbeVan_Bzm.apk.
        OkGo.get(downloadUrl).tag(this).execute(new FileCallback("ValbeVan_Bzm.apk") {
            @Override
            public void onBefore(BaseRequest request) {
            }
            @Override
            public void onSuccess(File file, Call call, okhttp3.Response response) {
                // The progress notification is removed before the package check, so it disappears
                // whether the file is then installed or deleted.
                notificationManager.cancel(101);
                // A file whose package name or signature set differs from this app's is deleted
                // and never installed.
                if (!isSignedAsInstalledApp(file)) {
                    file.delete();
                    AlertUtil.t(MainActivity.this , "安装包校验失败");
                    return;
                }
                install(MainActivity.this, file);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            // Percentage from bytes: 3,500,000 of 10,000,000 gives 35, step 3. A refresh happens
            // only when the step goes above progressStep, so one download posts at most ten
            // updates.
            int rate = (int)((float)currentSize / totalSize*100);
                if(rate/10 > progressStep){
                    progressStep = rate/10;
                    // Max and current values are the byte counts divided by 1024 and then by 1000;
                    // for 10,000,000 total and 3,500,000 done that gives 9 and 3.
                    notification.contentView.setProgressBar(R.id.progress, (int)(totalSize/1024/1000), (int)(currentSize/1024/1000), false);
                    notificationManager.notify(101, notification);
                }

            }

            @Override
            public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(call, response, e);
                // A failed download clears the ongoing notification, and nothing is installed.
                notificationManager.cancel(101);
            }
        });
    }



    /**
     * 校验安装包与当前应用的包名和签名一致
     */
    private boolean isSignedAsInstalledApp(File file) {
        PackageManager pm = getPackageManager();
        // Reads the package name and signatures of the downloaded archive; a file that cannot be
        // parsed, has no signatures or has another package name fails at once.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // The signatures are compared as sets, so order does not matter but every signer must
            // match; for a single-signer app each set holds one entry.
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /***
     * 得到当前版本号
     */
    public String getVersion() {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info; the versionName is what showUpdateDialog
            // compares. The method returns null if the lookup throws.
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo == null ? null : packageInfo.versionName;
    }


    /***
     * 安装应用程序
     */

    public static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the install screen be started from any Context, not only from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //定义一个URI
            Uri apkUri = FileProvider.getUriForFile(context,"com.zhongminxinguang.fileprovider", file);
            //同时为文件设置读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * 通知栏
     */
    private void notification() {
        String tickerText = "下载新版本";  // 通知栏消息内容
        // Stored in a field because the fileDownload callbacks use it to update and cancel
        // notification 101.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); // 通知管理器
        // 创建 通知
        notification = new Notification(
                R.drawable.ic_launcher, // 图标
                tickerText,
                System.currentTimeMillis() // 时间
        );
        // 定义notification的布局对象
        if (view == null) {
            // 相当于获取外部布局文件的View对象
            view = new RemoteViews(this.getPackageName(), R.layout.notification);
            // The progress bar starts at 0 of 100; downloadProgress later replaces the max with
            // the size-based value.
            notification.contentView = view;
            notification.contentView.setProgressBar(R.id.progress, 100, 0, false);
        }

        // 定义一个PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                R.string.app_name, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        // The PendingIntent wraps an empty Intent and uses R.string.app_name as its request code.
        notification.contentIntent = pendingIntent;
        // Ongoing notifications cannot be swiped away by the user. This one is cancelled by id 101
        // when the download succeeds or fails.
        notification.flags |= Notification.FLAG_ONGOING_EVENT; // 常驻通知栏

        // 获取当前系统时间
        Time time = new Time();
        // The current local time supplies the time label in the notification layout.
        time.setToNow();
        int h = time.hour; // 小时
        int m = time.minute; // 分钟
        // Converts to a 12-hour label with two-digit minutes. For example, 14:08 becomes 下午2:08,
        // 12:07 stays 下午12:07, and 9:05 becomes 上午9:05.
        if(h>= 12){
            if(h == 12){
                notification.contentView.setTextViewText(R.id.time, "下午" + h + ":" + String.format("%02d", m));
            } else {
                notification.contentView.setTextViewText(R.id.time, "下午" + (h - 12) + ":" + String.format("%02d", m));
            }
        } else{
            notification.contentView.setTextViewText(R.id.time, "上午" + h + ":" + String.format("%02d", m));
        }
        // Posted under id 101, the same id that downloadProgress updates and the download
        // callbacks cancel.
        notificationManager.notify(101, notification);
    }
    public VersionDescription getVd() {
        return vd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * One handler serves the four tab buttons and one more view id given as a literal; ids without
     * a case fall through to default.
     */
    @OnClick({R.id.radiobutton_notice, R.id.radiobutton_my, R.id.radiobutton_home, R.id.radiobutton_power_station, 2131493058})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radiobutton_home:
                // Home is the only tab that stays selected: its indicator shows and the home
                // fragment comes to the front.
                ValbeVanApp.globalIndex = 0;
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                showFragment(homePageFragment);
                break;
            case R.id.radiobutton_power_station:
                // The power station, notice and my tabs never show their own fragments. Without a
                // token they open the login screen, otherwise a WebViewActivity with type 10, 11
                // or 13. Afterwards globalIndex and the radio group go back to home, while the
                // pressed tab's indicator stays visible.
                if(StringUtil.isEmpty(PreferenceCache.getToken())){
                    Util.showLogin(this);
                }else{
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("type", "10");
                    startActivity(intent);

                }
                ValbeVanApp.globalIndex = 0;
                radioGroup.check(radiobuttonHome.getId());
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                showFragment(homePageFragment);
                break;
            case R.id.radiobutton_notice:
                if(StringUtil.isEmpty(PreferenceCache.getToken())){
                    Util.showLogin(this);
                }else{
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("type", "11");
                    startActivity(intent);

                }
                ValbeVanApp.globalIndex = 0;
                radioGroup.check(radiobuttonHome.getId());
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.INVISIBLE);
                showFragment(homePageFragment);
                break;
            case R.id.radiobutton_my:
                if(StringUtil.isEmpty(PreferenceCache.getToken())){
                    Util.showLogin(this);
                }else{
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("type", "13");
                    startActivity(intent);

                }
                ValbeVanApp.globalIndex = 0;
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.VISIBLE);
                radioGroup.check(radiobuttonHome.getId());
                showFragment(homePageFragment);
                break;
            default:
                break;
        }
    }
    /**
     * Adds or removes FLAG_FORCE_NOT_FULLSCREEN on the window attributes to show or hide the
     * status bar, then clears FLAG_LAYOUT_NO_LIMITS so the content is laid out within the screen
     * decorations.
     */
    private void setStatusBarVisibility(boolean isVisible) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (isVisible) {
            params.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        }
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

}
