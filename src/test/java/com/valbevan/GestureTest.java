/*
 * Drives the gesture screens end to end with synthetic touches: setting a pattern twice, rejecting
 * short or mismatched drawings, checking the pattern from the launcher, the forgot and
 * change-account links, and turning the gesture lock off or changing it from settings. The static
 * helpers start, draw and next are shared with FingerprintTest; next consumes the started intent,
 * so each call sees only what happened since the one before.
 */
package com.valbevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.init.GestureActivity;
import com.valbevan.ui.init.GestureCheckActivity;
import com.valbevan.ui.init.GestureSetActivity;
import com.valbevan.ui.init.LoginActivity;
import com.valbevan.ui.init.SplashActivity;
import com.zhongminxinguang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    /**
     * Z runs the top row, the centre and the bottom row (seven points); L runs down the left
     * column and along the bottom row (five points).
     */
    static final int[] Z = {0, 1, 2, 4, 6, 7, 8}, L = {0, 3, 6, 7, 8};

    @Before
    public void setUp() {
        TestServer.get();
        // Reset because LoginActivity keeps a static instance that would carry over from one test
        // into the next.
        LoginActivity.instance = null;
        PreferenceCache.putPhoneNum(TestServer.MOBILE);
        // Stored credentials: the welcome lines mask this number and typePassword checks against
        // TestServer.PASSWORD.
        PreferenceCache.putPhonePass(TestServer.PASSWORD);
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup runs the activity up to resumed, and idling lets posted work finish before the
        // test looks at it.
        T a = Robolectric.buildActivity(c, i == null ? new Intent() : i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Draws through the 3 x 3 points (0..8, row by row) as a finger would. */
    static void draw(Activity a, int id, int... pts) {
        View v = a.findViewById(id);
        int w = v.getWidth(), h = v.getHeight(), s = Math.min(w, h);
        // pts.length + 1 events: a down on the first point, a move to each later one, and an up
        // repeating the last, so {0, 1, 2, 5} gives down, move, move, move, up.
        for (int i = 0; i <= pts.length; i++) {
            int p = pts[Math.min(i, pts.length - 1)];
            // Same centres as GesturePointsView: in a 300 x 300 view point 4 is at (150, 150) and
            // point 5 at (250, 150).
            float x = (w - s) / 2f + s * (2 * (p % 3) + 1) / 6f, y = (h - s) / 2f + s * (2 * (p / 3) + 1) / 6f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pts.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, action, x, y, 0));
        }
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // null when nothing was started since the last call.
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Saves pts as the pattern through a fresh set screen, drawing it twice.
     */
    static void setGesture(int... pts) {
        GestureSetActivity set = start(GestureSetActivity.class, null);
        draw(set, R.id.gesture, pts);
        draw(set, R.id.gesture, pts);
    }

    @Test
    public void setGestureTwiceSavesAndOpensMain() {
        PreferenceCache.putGestureFlag(false);
        GestureSetActivity a = start(GestureSetActivity.class, new Intent().putExtra("gestureFlg", "1"));
        draw(a, R.id.gesture, Z);
        // The first drawing alone saves nothing.
        assertFalse(PreferenceCache.getGestureFlag());
        draw(a, R.id.gesture, Z);
        // The screen's toast has a "!", which the view's own message lacks.
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceCache.getGestureFlag());
        assertEquals(MainActivity.class.getName(), next(a));
    }

    @Test
    public void setGestureWithoutFlagCloses_andSkipOpensMain() {
        GestureSetActivity a = start(GestureSetActivity.class, null);
        draw(a, R.id.gesture, L);
        draw(a, R.id.gesture, L);
        // Without "gestureFlg" the screen finishes after saving and starts nothing.
        assertTrue(a.isFinishing());
        assertNull(next(a));
        GestureSetActivity b = start(GestureSetActivity.class, new Intent().putExtra("gestureFlg", "1"));
        b.findViewById(R.id.tv_jump).performClick();
        assertEquals(MainActivity.class.getName(), next(b));
    }

    @Test
    public void setGestureRejectsFourPointsAndMismatch() {
        PreferenceCache.putGestureFlag(false);
        GestureSetActivity a = start(GestureSetActivity.class, null);
        // The test expects these four-point drawings to save nothing.
        draw(a, R.id.gesture, 0, 1, 2, 5);
        draw(a, R.id.gesture, 0, 1, 2, 5);
        draw(a, R.id.gesture, Z);
        draw(a, R.id.gesture, L);
        draw(a, R.id.gesture, Z); // a mismatch starts over: this is a first drawing again
        assertFalse(PreferenceCache.getGestureFlag());
        assertFalse(a.isFinishing());
        // No toast at all: nothing was saved and the screen stays open.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkGestureFromLauncher() {
        setGesture(Z);
        PreferenceCache.putToken("t");
        // With a saved pattern and a token, the launcher goes to the gesture check.
        assertEquals(GestureCheckActivity.class.getName(), next(start(SplashActivity.class, null)));
        GestureCheckActivity a = start(GestureCheckActivity.class, null);
        assertEquals("欢迎您 , 138****5678", ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        // A wrong pattern keeps the check screen open and starts nothing.
        draw(a, R.id.gesture1, L);
        assertNull(next(a));
        assertFalse(a.isFinishing());
        draw(a, R.id.gesture1, Z);
        assertEquals(MainActivity.class.getName(), next(a));
    }

    @Test
    public void checkGestureForgotAndChangeAccountOpenLogin() {
        GestureCheckActivity a = start(GestureCheckActivity.class, null);
        a.findViewById(R.id.tv_forget_gesture_pwd).performClick();
        // The forgot link opens a screen with "falg" "1"; the change-account link passes "2".
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("falg"));
        shadowOf(Looper.getMainLooper()).idle(); // clicks are debounced until the looper runs
        a.findViewById(R.id.tv_change_account).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("falg"));
    }

    @Test
    public void gestureSettingsTurnOffWithLoginPassword() {
        PreferenceCache.putGestureFlag(false);
        GestureActivity a = start(GestureActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.gesture_button_close).getVisibility());
        a.findViewById(R.id.gesture_button_close).performClick();
        assertEquals(GestureSetActivity.class.getName(), next(a));
        PreferenceCache.putGestureFlag(true);
        a = start(GestureActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.gesture_button_open).getVisibility());
        // Wrong and empty passwords leave the flag on; only the login password turns it off.
        assertEquals("校验失败", typePassword(a, "wrong123"));
        assertEquals("请输入登录密码", typePassword(a, ""));
        assertTrue(PreferenceCache.getGestureFlag());
        assertEquals("手势密码已关闭", typePassword(a, TestServer.PASSWORD));
        assertFalse(PreferenceCache.getGestureFlag());
        assertEquals(View.VISIBLE, a.findViewById(R.id.gesture_button_close).getVisibility());
    }

    static String typePassword(Activity a, String pwd) {
        // The open button shows a popup asking for the login password; its text is set and
        // confirmed, and the latest toast is the answer.
        a.findViewById(R.id.gesture_button_open).performClick();
        View pop = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.login_check)).setText(pwd);
        pop.findViewById(R.id.sure).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changeGestureChecksOldThenSetsNew() {
        setGesture(Z);
        PreferenceCache.putGestureFlag(true);
        GestureActivity a = start(GestureActivity.class, null);
        a.findViewById(R.id.ll_change_gesture).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GestureCheckActivity.class.getName(), i.getComponent().getClassName());
        // The check screen is started with the settings screen's intent, so a right pattern leads
        // on to the set screen instead of the main screen.
        GestureCheckActivity check = start(GestureCheckActivity.class, i);
        draw(check, R.id.gesture1, Z);
        assertEquals(GestureSetActivity.class.getName(), next(check));
        GestureSetActivity set = start(GestureSetActivity.class, null);
        draw(set, R.id.gesture, L);
        draw(set, R.id.gesture, L);
        // The new pattern replaces the old: afterwards Z fails and L opens the main screen.
        assertTrue(set.isFinishing());
        GestureCheckActivity again = start(GestureCheckActivity.class, null);
        draw(again, R.id.gesture1, Z);
        assertNull(next(again));
        draw(again, R.id.gesture1, L);
        assertEquals(MainActivity.class.getName(), next(again));
    }
}
