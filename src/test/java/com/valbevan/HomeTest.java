/*
 * Drives MainActivity's home fragment under Robolectric against TestServer. Each test either
 * starts logged out or logs in through startLoggedIn, which builds the activity and waits until
 * the list shows its first five rows. The helpers reach the fragment's views through its "fHome"
 * tag and read rows from the list adapter. They fake pull gestures with raw touch events, confirm
 * filters in the latest dialog, and rotate through the kept controller. Started screens are read
 * through TestServer.next, and setUp puts the static ValbeVanApp.globalIndex back to 0 so a value
 * left by another test cannot carry over.
 */
package com.valbevan;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.valbevan.adapter.HomePageAdapter;
import com.valbevan.model.HomePageListModel;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.init.LoginActivity;
import com.valbevan.ui.webviewUtils.WebViewActivity;
import com.zhongminxinguang.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set only by startLoggedIn, so the rotation and pause/resume steps work only in tests that
     * start that way; the logged-out test builds its activity without keeping a controller.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        ValbeVanApp.globalIndex = 0;
    }

    /**
     * Finds the fragment by its tag and searches its view, so it may only be called after the
     * activity has been set up and the fragment's view exists; otherwise the lookup fails with a
     * null dereference.
     */
    private View home(int id) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("fHome");
        return f.getView().findViewById(id);
    }

    /**
     * Returns the row list held by the HomePageAdapter behind the list view; tests poll its size
     * to learn when a page load has landed.
     */
    private List<HomePageListModel> rows() {
        return ((HomePageAdapter) ((ListView) home(R.id.ptr_scoll_view_home)).getAdapter()).getList();
    }

    /**
     * The login has to come first, so the token already exists when MainActivity is created; the
     * method then blocks until the first page of five rows is listed.
     */
    private void startLoggedIn() throws Exception {
        TestServer.login();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestServer.waitFor(() -> rows().size() == 5);
    }

    /** The next screen started, past the storage permission request of the update check. */
    private Intent next() {
        return TestServer.next(main);
    }

    /** A finger drag on the pull view, from y0 to y1. */
    private void drag(float y0, float y1) {
        // Sends a down, one move covering the whole distance, and an up, all at x 100 and 50 and
        // 60 ms apart; drag(300, 100) moves the finger 200 px upward (asks for more), and
        // drag(100, 300) pulls 200 px down (reload).
        View v = home(R.id.ptr_scoll_view_home_refresh);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /** Picks one filter in the dialog and confirms; returns the dialog. */
    private Dialog filter(int button) {
        // ShadowDialog.getLatestDialog is read right after the tap, so it returns the filter
        // dialog the tap opened; checking the radio button alone does nothing until filter_sure is
        // clicked.
        home(R.id.ll_filter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(button)).setChecked(true);
        dialog.findViewById(R.id.filter_sure).performClick();
        return dialog;
    }

    /** Turns the device, as MainActivity declares it handles itself. */
    private void rotate(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        controller.configurationChange();
    }

    private void assertIcon(int imageId, int drawable) {
        // Compares the resource id the ImageView's drawable was created from, which tells the
        // checked and unchecked icon of a tile apart.
        assertEquals(drawable, shadowOf(((ImageView) home(imageId)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loggedOutShowsPromptAndLoginMoreOpensLogin() throws Exception {
        // Without TestServer.login there is no token, so the fragment shows the login prompt,
        // hides the filter and disables the four tiles.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, home(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, home(R.id.ll_have_login).getVisibility());
        assertEquals(View.GONE, home(R.id.ll_filter).getVisibility());
        for (int id : new int[]{R.id.ll_with_draw, R.id.ll_payment_calcender, R.id.ll_red_card_coupons, R.id.ll_recharge}) {
            assertFalse(home(id).isEnabled());
        }
        home(R.id.login_more).performClick();
        TestServer.waitFor(() -> true);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loggedInListsPageTilesByFlagsRowAndTileOpenPages() throws Exception {
        startLoggedIn();
        assertEquals("F1001", rows().get(0).getAGENT_FARMER_ID());
        assertEquals(View.VISIBLE, home(R.id.ll_filter).getVisibility());
        // the user's flags: intention 1, gate survey 0, data collection 1, door installation 0
        assertTrue(home(R.id.ll_with_draw).isEnabled());
        assertFalse(home(R.id.ll_payment_calcender).isEnabled());
        assertTrue(home(R.id.ll_red_card_coupons).isEnabled());
        assertFalse(home(R.id.ll_recharge).isEnabled());
        assertIcon(R.id.prospecting_intention, R.drawable.prospecting_intention_check_true);
        assertIcon(R.id.gate_survey, R.drawable.gate_survey_check_false);
        assertIcon(R.id.data_collection, R.drawable.data_collection_check_true);
        assertIcon(R.id.door_installation, R.drawable.door_installation_check_false);

        ListView list = (ListView) home(R.id.ptr_scoll_view_home);
        // Child 2 is the third row: its name is read from the row view, and the click at position
        // 2 is expected to open type "9" with that row's id, F1003, one past F1001 and F1002 above
        // it.
        TextView name = list.getChildAt(2).findViewById(R.id.tv_name);
        assertEquals("赵强", name.getText().toString());
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent row = next();
        assertEquals("9", row.getStringExtra("type"));
        assertEquals("F1003", row.getStringExtra("AGENT_FARMER_ID"));

        // A tile opens its page with its own type extra, here "2".
        home(R.id.ll_red_card_coupons).performClick();
        assertEquals("2", next().getStringExtra("type"));
    }

    @Test
    public void dragUpAppendsNextPageDragDownReloadsFirst() throws Exception {
        startLoggedIn();
        // The refresh view's first child is the ScrollView; scrollTo 100000 is clamped by
        // ScrollView to the bottom, so the upward drag counts as being at the end of the content.
        ScrollView scroll = (ScrollView) ((ViewGroup) home(R.id.ptr_scoll_view_home_refresh)).getChildAt(0);
        scroll.scrollTo(0, 100000);
        drag(300, 100);
        // The second page is appended, not swapped in: ten rows, with the sixth (index 5) being
        // F1006, right after F1001 to F1005.
        TestServer.waitFor(() -> rows().size() == 10);
        assertEquals("F1006", rows().get(5).getAGENT_FARMER_ID());
        scroll.scrollTo(0, 0);
        drag(100, 300);
        TestServer.waitFor(() -> rows().size() == 5);
        // the reload reset the page counter: the next drag up asks for page 1 again
        scroll.scrollTo(0, 100000);
        drag(300, 100);
        TestServer.waitFor(() -> rows().size() == 10);
        assertEquals("F1010", rows().get(9).getAGENT_FARMER_ID());
        // not at the top: a drag down scrolls instead of reloading
        scroll.scrollTo(0, 100000);
        drag(100, 300);
        assertEquals(10, rows().size());
    }

    @Test
    public void filterDialogReloadsWithChosenStatus() throws Exception {
        startLoggedIn();
        // The three arrays match by index: i = 1 picks rb_pending_reconnaissance, expects status
        // "1" and three rows all with STATUS "1"; the last case, rb_all with "", skips the status
        // check and expects all five rows. Each confirm must also close the dialog.
        int[] buttons = {R.id.rb_intentional, R.id.rb_pending_reconnaissance, R.id.rb_reconnaissance,
                R.id.rb_update, R.id.rb_install, R.id.rb_all};
        String[] status = {"0", "1", "2", "3", "4", ""};
        int[] counts = {3, 3, 2, 2, 2, 5};
        for (int i = 0; i < buttons.length; i++) {
            assertFalse(filter(buttons[i]).isShowing());
            final int n = counts[i];
            TestServer.waitFor(() -> rows().size() == n);
            for (HomePageListModel row : rows()) {
                assertTrue(status[i].isEmpty() || status[i].equals(row.getSTATUS()));
            }
        }
    }

    @Test
    public void dragDownAfterFilterClearsItSoDragUpAddsAllRows() throws Exception {
        startLoggedIn();
        // A pending-survey filter narrows the list to three rows; the pull-down then brings back
        // the unfiltered first page (five rows from F1001), and the next page appends F1006, so
        // paging no longer carries the filter.
        filter(R.id.rb_pending_reconnaissance);
        TestServer.waitFor(() -> rows().size() == 3);
        drag(100, 300);
        TestServer.waitFor(() -> rows().size() == 5);
        assertEquals("F1001", rows().get(0).getAGENT_FARMER_ID());
        ((ViewGroup) home(R.id.ptr_scoll_view_home_refresh)).getChildAt(0).scrollTo(0, 100000);
        drag(300, 100);
        TestServer.waitFor(() -> rows().size() == 10);
        assertEquals("F1006", rows().get(5).getAGENT_FARMER_ID());
    }

    @Test
    public void fullscreenButtonHidesStatusBarAndBackButtonLeaves() throws Exception {
        startLoggedIn();
        GSYVideoPlayer player = (GSYVideoPlayer) home(R.id.detail_player);
        // Fullscreen is expected to request landscape and set the FLAG_FULLSCREEN bit; the bit is
        // tested with a mask because other window flags may be set alongside it.
        player.getFullscreenButton().performClick();
        assertTrue(player.isIfCurrentIsFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        player.getBackButton().performClick();
        assertFalse(player.isIfCurrentIsFullscreen());
        assertEquals(View.GONE, player.getBackButton().getVisibility());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // onQuitFullscreen turned the screen back
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
    }

    @Test
    public void rotationAfterTapOnVideoEntersAndLeavesFullscreen() throws Exception {
        startLoggedIn();
        GSYVideoPlayer player = (GSYVideoPlayer) home(R.id.detail_player);
        // Rotating before the player has been tapped leaves it inline; after a tap, landscape
        // enters fullscreen and portrait leaves it. assertSame confirms the controller still holds
        // the same activity, so the rotations were handled in place rather than by recreation.
        rotate("+land");
        assertFalse(player.isIfCurrentIsFullscreen());
        rotate("+port");
        player.performClick();
        rotate("+land");
        assertTrue(player.isIfCurrentIsFullscreen());
        rotate("+port");
        assertFalse(player.isIfCurrentIsFullscreen());
        assertSame(main, controller.get());
    }

    @Test
    public void openingATilePausesTheVideoAndComingBackPlaysItOn() throws Exception {
        startLoggedIn();
        GSYVideoPlayer player = (GSYVideoPlayer) home(R.id.detail_player);
        // Tapping the player starts playback; opening a tile and then pause/stop is expected to
        // pause it, and restart/resume to resume playing. The list is then again expected to reach
        // five rows.
        player.performClick();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        home(R.id.ll_red_card_coupons).performClick();
        assertEquals("2", next().getStringExtra("type"));
        controller.pause().stop();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        controller.restart().resume();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        TestServer.waitFor(() -> rows().size() == 5);
    }

    @Test
    public void bottomTabsOpenPagesOrLoginAndBackShowsHint() throws Exception {
        startLoggedIn();
        // Tabs and types pair by index: power station opens type "10", notice "11", my "13", each
        // in WebViewActivity while a token is stored.
        int[] tabs = {R.id.radiobutton_power_station, R.id.radiobutton_notice, R.id.radiobutton_my};
        String[] types = {"10", "11", "13"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            TestServer.waitFor(() -> true);
            Intent intent = next();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
        // With the token emptied, the same three tabs each open LoginActivity instead of a page.
        PreferenceCache.putToken("");
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            TestServer.waitFor(() -> true);
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
        // The home tab needs no token: its fragment becomes visible, with iv1 shown and iv4 left
        // invisible.
        main.findViewById(R.id.radiobutton_home).performClick();
        TestServer.waitFor(() -> true);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fHome").isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv1).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv4).getVisibility());

        // A single back press on the home tab is expected only to show the double-tap hint toast.
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_tap_to_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webViewLoadsEachTypesPageWithTokenAndTitle() throws Exception {
        // The returned token is part of each expected URL, so the login has to happen before the
        // WebViews are built.
        String token = TestServer.login();
        String[][] cases = {{"0", "intention.html", "勘查意向"}, {"1", "survey.html", "门选勘察"},
                {"2", "collection.html", "资料收集"}, {"3", "installation.html", "上门安装"},
                {"6", "about.html", "关于我们"}, {"7", "help.html", "使用帮助"}, {"9", "farmer.html", "农户详情"},
                {"10", "station.html", "电站"}, {"11", "notice.html", "通知"}, {"12", "feedback.html", "意见反馈"},
                {"13", "my.html", "我的"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("type", c[0]).putExtra("AGENT_FARMER_ID", "F1004");
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(c[2], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            // For type "0", the expected URL is the server base URL +
            // "/iloanMobile/intention.html?token=" + token; only type "9" also appends the farmer
            // id from the intent, "&AGENT_FARMER_ID=F1004".
            String expected = TestServer.get().baseUrl() + "/iloanMobile/" + c[1] + "?token=" + token;
            assertEquals(c[0].equals("9") ? expected + "&AGENT_FARMER_ID=F1004" : expected, url);
        }
    }
}
