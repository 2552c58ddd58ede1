/*
 * Covers MainActivity's tabs, its settings and profile screens, the back-to-exit path, the order
 * filter popup and the JSON parsers, all under Robolectric with TestServer. Navigation between
 * activities is done by hand: each step takes the started intent and either builds the target
 * activity from it or sends it to the existing controller with newIntent. shown and kinds inspect
 * MainActivity's fragment manager, checking that exactly one fragment is visible and that no
 * fragment class is added twice. opens empties the queue of started intents before tapping, so the
 * intent it checks is the one that tap produced.
 */
package com.valbevan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valbevan.biz.AllOrderBiz;
import com.valbevan.biz.HomeBiz;
import com.valbevan.biz.ReturnPlanBiz;
import com.valbevan.biz.ReturnRecordBiz;
import com.valbevan.biz.WithdrawBiz;
import com.valbevan.callback.SearchBack;
import com.valbevan.model.HomePageModel;
import com.valbevan.model.ReturnPlanModel;
import com.valbevan.popwindow.AllorderPopWindow;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.dialog.Convert;
import com.valbevan.ui.dialog.LzyResponse;
import com.valbevan.ui.fragment.HomePageFragment;
import com.valbevan.ui.fragment.MyFragment;
import com.valbevan.ui.fragment.NoticeFragment;
import com.valbevan.ui.fragment.PowerStationFragment;
import com.valbevan.ui.init.FindLoginPwdActivity;
import com.valbevan.ui.init.GestureActivity;
import com.valbevan.ui.init.LoginActivity;
import com.valbevan.ui.init.PersonalInfomationActivity;
import com.valbevan.ui.init.SettintActivity;
import com.valbevan.ui.init.SplashActivity;
import com.valbevan.ui.webviewUtils.WebViewActivity;
import com.valbevan.utils.android.UrlTools;
import com.zhongminxinguang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.valbevan.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My tab, settings rows, tab restore, back twice, order filter popup, parsers. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * Started intents are read from the application's shadow, so a screen started by a fragment or
     * by any activity is found.
     */
    private Application app;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        ValbeVanApp.globalIndex = 0;
    }

    /**
     * Runs every task queued on the main looper, such as posted click work and pending fragment
     * transactions, before the test looks at the result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row and checks the screen it starts (and one string extra when key is given). */
    private void opens(View root, int id, Class<?> screen, String key, String value) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The empty loop above has drained old intents, and idle lets the click's work finish, so
        // the intent read next comes from this tap alone.
        root.findViewById(id).performClick();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) assertEquals(value, intent.getStringExtra(key));
    }

    /** The one fragment MainActivity shows, after checking that its radio button is checked. */
    private static Fragment shown(MainActivity main, int radio) {
        // Pending fragment transactions are run first; then the fragments that are added and not
        // hidden are counted, and exactly one may remain.
        idle();
        assertEquals(radio, ((RadioGroup) main.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        List<Fragment> visible = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) visible.add(f);
        }
        assertEquals(1, visible.size());
        return visible.get(0);
    }

    /** Launcher, 立即登录, log in, 我的, then the page's link through the WebView's JavaScript interface. */
    private ActivityController<MainActivity> openMyTabFromPage() throws Exception {
        // Goes from the splash screen to MainActivity, taps 立即登录 on the home fragment, and builds
        // LoginActivity from the started intent to log in.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next(splash)).setup();
        c.get().getSupportFragmentManager().findFragmentByTag("fHome").getView().findViewById(R.id.login_more).performClick();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(c.get())).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(TestServer.MOBILE);
        ((EditText) login.findViewById(R.id.edt_password)).setText(TestServer.PASSWORD);
        login.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(login::isFinishing);
        // newIntent delivers the login's next intent to the existing MainActivity instead of
        // building a second one.
        c.newIntent(next(login));
        c.get().findViewById(R.id.radiobutton_my).performClick();
        Intent page = next(c.get());
        assertEquals("13", page.getStringExtra("type"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // The page that WebView loaded is fetched again over HTTP so its HTML can be searched for
        // the bridge link.
        String html = new OkHttpClient().newCall(new Request.Builder().url(shadowOf(view).getLastLoadedUrl()).build())
                .execute().body().string();
        // For a link of the form javascript:obj.fn(3), group 1 is the interface name, group 2 the
        // method name, and group 3 "3", which is parsed to 3 and passed as the method's one int
        // argument.
        Matcher link = Pattern.compile("javascript:(\\w+)\\.(\\w+)\\((\\d+)\\)").matcher(html);
        assertTrue(link.find());
        Object bridge = shadowOf(view).getJavascriptInterface(link.group(1));
        Method method = bridge.getClass().getMethod(link.group(2), int.class);
        // Made accessible so the reflective call works even if the bridge's class is not public.
        method.setAccessible(true);
        method.invoke(bridge, Integer.parseInt(link.group(3)));
        assertTrue(web.isFinishing());
        // The WebView screen is expected to close itself; the intent it started goes back to the
        // same MainActivity, which is expected to show the 我的 tab.
        c.newIntent(next(web));
        return c;
    }

    @Test
    public void myTabFromPageRowsOpenTheirScreensAndLogoffClearsToken() throws Exception {
        ActivityController<MainActivity> c = openMyTabFromPage();
        // The 我的 tab must be the only visible fragment; each of its rows is then checked for the
        // screen it opens and its extra.
        View my = shown(c.get(), R.id.radiobutton_my).getView();
        assertEquals("V1.0.0", text(my, R.id.version));
        opens(my, R.id.ll_feedback, WebViewActivity.class, "type", "12");
        opens(my, R.id.ll_use_help, WebViewActivity.class, "type", "7");
        opens(my, R.id.ll_about_us, WebViewActivity.class, "type", "6");
        opens(my, R.id.ll_personal_information, PersonalInfomationActivity.class, null, null);
        opens(my, R.id.ll_change_password, FindLoginPwdActivity.class, "flg", "1");
        opens(my, R.id.ll_version_info, SettintActivity.class, null, null);
        opens(my, R.id.logoff, LoginActivity.class, null, null);
        // The logoff row opens LoginActivity and is expected to have cleared the stored token.
        assertEquals("", PreferenceCache.getToken());
        Activity info = Robolectric.buildActivity(PersonalInfomationActivity.class).setup().get();
        assertEquals("个人信息", text(info.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void settingsShowStatusAndOpenRows() {
        // The flag is set before the screen is built so it shows 未开启; after the flag changes, a
        // pause and resume alone are expected to refresh the status text to 已开启.
        PreferenceCache.putGestureFlag(false);
        ActivityController<SettintActivity> c = Robolectric.buildActivity(SettintActivity.class).setup();
        View root = c.get().getWindow().getDecorView();
        assertEquals("我的设置", text(root, R.id.tv_title));
        assertEquals("V1.0.0", text(root, R.id.set_version));
        assertEquals("未开启", text(root, R.id.gesture_status));
        PreferenceCache.putGestureFlag(true);
        c.pause().resume();
        assertEquals("已开启", text(root, R.id.gesture_status));
        opens(root, R.id.ll_password, FindLoginPwdActivity.class, "flg", "1");
        opens(root, R.id.ll_gesture, GestureActivity.class, null, null);
        opens(root, R.id.ll_helper, WebViewActivity.class, "type", "7");
        opens(root, R.id.ll_feedback, WebViewActivity.class, "type", "12");
        opens(root, R.id.ll_aboutus, WebViewActivity.class, "type", "6");
    }

    /** Fragments added to main, checking that no kind is there twice. */
    private static int kinds(MainActivity main) {
        // Collects the classes of the added fragments; a HashSet of the same size means no class
        // appears twice.
        List<Class<?>> added = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded()) added.add(f.getClass());
        }
        assertEquals(added.size(), new HashSet<>(added).size());
        return added.size();
    }

    @Test
    public void newIntentThenRecreateShowsTabOfIndexWithOneFragmentEach() throws Exception {
        TestServer.login();
        Class<?>[] tabs = {HomePageFragment.class, PowerStationFragment.class, NoticeFragment.class, MyFragment.class};
        int[] radios = {R.id.radiobutton_home, R.id.radiobutton_power_station, R.id.radiobutton_notice, R.id.radiobutton_my};
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Tabs go from index 3 down to 0; after each newIntent and after recreate, the tab for
        // globalIndex must be shown and the index kept. Kinds add up: i = 3 gives 2 (home from
        // setup plus my), i = 2 gives 3, i = 1 gives 4, and i = 0 gives min(5, 4) = 4, since home
        // was already there.
        for (int i = 3; i >= 0; i--) {
            ValbeVanApp.globalIndex = i;
            c.newIntent(new Intent());
            assertTrue(tabs[i].isInstance(shown(c.get(), radios[i])));
            c.recreate();
            assertTrue(tabs[i].isInstance(shown(c.get(), radios[i])));
            assertEquals(i, ValbeVanApp.globalIndex);
            assertEquals(Math.min(5 - i, 4), kinds(c.get()));
        }
    }

    @Test
    public void backTwiceEndsAppWithoutLoginScreen() {
        // The static instance is cleared so no LoginActivity left by an earlier test is recorded.
        LoginActivity.instance = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper three seconds, running whatever was posted in that time, before
        // the first back press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first press only shows the toast and leaves the process alive; the second press
        // within the window kills the process and finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
    }

    /** Touches the grid item as a finger would; the item, not its CheckBox, takes the tap. */
    private static void tap(GridView grid, int position) {
        View item = grid.getChildAt(position);
        // The centre of the item comes from its bounds: an item with left 0 and width 200 is
        // touched at x 100. The touch goes to the grid, which maps it to the item.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One second of looper time lets the click and any posted pressed-state work run before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void orderFilterPopupSelectsClosesAndSearches() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        // searchGO records its key prefixed with "go " and selectText records the key as is, so
        // got lists every callback in call order.
        AllorderPopWindow pop = new AllorderPopWindow(host, 600, new SearchBack() {
            public void searchGO(String key) { got.add("go " + key); }
            public void selectText(String key) { got.add(key); }
        });
        View anchor = host.getWindow().getDecorView();
        pop.showPopupWindow(anchor);
        idle();
        View root = pop.getContentView();
        GridView grid = (GridView) root.findViewById(R.id.gridview);
        // The popup opens with item 0 (所有订单) checked.
        assertTrue(((CheckBox) grid.getChildAt(0).findViewById(R.id.name)).isChecked());
        assertEquals("所有订单", text(root, R.id.select_txt));
        // Item 3 is tapped twice and ends unchecked, leaving items 1 and 4: item 0 is cleared,
        // their labels are joined with a comma, and submit passes their codes "101,201" and closes
        // the popup.
        tap(grid, 1);
        tap(grid, 3);
        tap(grid, 4);
        tap(grid, 3);
        assertFalse(((CheckBox) grid.getChildAt(0).findViewById(R.id.name)).isChecked());
        assertEquals("档案审核中,合同审核中", text(root, R.id.select_txt));
        root.findViewById(R.id.submit).performClick();
        assertEquals("101,201", got.get(0));
        assertFalse(pop.isShowing());

        pop.showPopupWindow(anchor);
        idle();
        // The close button resets the tap on item 2 back to 所有订单, and submitting that choice
        // passes an empty key.
        tap(grid, 2);
        root.findViewById(R.id.close).performClick();
        assertEquals("所有订单", text(root, R.id.select_txt));
        root.findViewById(R.id.submit).performClick();
        assertEquals("", got.get(1));

        pop.showPopupWindow(anchor);
        // An empty search box only shows a toast; once it has text, searchGO receives it and the
        // popup closes.
        root.findViewById(R.id.search_go).performClick();
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.edt_order_search)).setText("李明");
        root.findViewById(R.id.search_go).performClick();
        assertEquals("go 李明", got.get(2));
        assertFalse(pop.isShowing());
    }

    private static JsonElement json(String s) {
        return JsonParser.parseString(s);
    }

    @Test
    public void bizParsersFillTheirModels() throws Exception {
        // JsonParser.parseString accepts single quotes and unquoted keys, so each parser can be
        // fed this short form; the second plan entry has no isOverdue and is read as false.
        assertEquals("金牌", new HomeBiz().getHomeModel(json("{level:'金牌',totalAmount:'100',userRepaymenttingCnt:'3'}")).getLevelName());
        List<ReturnPlanModel> plan = new ReturnPlanBiz().getReturnPlanList(json("[{repaymentNum:'1',isOverdue:true},{repaymentNum:'2'}]"));
        assertTrue(plan.get(0).isOverdue());
        assertFalse(plan.get(1).isOverdue());
        assertEquals("2", plan.get(1).getRepaymentNum());
        assertEquals("5", new ReturnPlanBiz().getReturnPlanModel(json("{surplusDate:'5'}")).getSurplusDate());
        assertEquals("网银", new ReturnRecordBiz().getReturnRecordList(json("[{repaymentMode:'网银'}]")).get(0).getRepaymentMode());
        assertEquals("ICBC", new WithdrawBiz().getWithDraw(json("{bankCode:'ICBC'}")).getBankCode());
        assertEquals("2017", new AllOrderBiz().getAllorderDetailModel(json("{orderUpadeTime:'2017',interestDate:'1'}")).getOrderUpadeTime());

        String token = TestServer.login();
        // The same list request the home page makes, but with maxCount 10 and an empty status, so
        // ten rows starting at F1001 are expected, along with the account's intention flag "1".
        Request request = new Request.Builder()
                .url(UrlTools.getInterfaceUrl("indexApi/tenantAccountInfo"))
                .post(new FormBody.Builder().add("token", token).add("firstIdx", "0").add("maxCount", "10").add("status", "").build())
                .build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        LzyResponse<HomePageModel> page = Convert.fromJson(body, new TypeToken<LzyResponse<HomePageModel>>() {}.getType());
        assertEquals(10, page.result.getRetModelList().size());
        assertEquals("F1001", page.result.getRetModelList().get(0).getAGENT_FARMER_ID());
        assertEquals("1", page.result.getPROSPECTING_INTENTION_FLG());
    }
}
