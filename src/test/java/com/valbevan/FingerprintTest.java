/*
 * Drives the fingerprint screens through Robolectric's fingerprint shadow: the check screen that
 * opens the main screen on a match, its other-way link to the gesture check or login, and the
 * settings switch that turns the stored finger flag on and off through a scan dialog. setUp gives
 * every test a detected sensor with one enrolled finger and a stored phone number; tests change
 * these before starting a screen.
 */
package com.valbevan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.init.FingerCheckActivity;
import com.valbevan.ui.init.GestureCheckActivity;
import com.valbevan.ui.init.LoginActivity;
import com.valbevan.ui.init.SettintActivity;
import com.zhongminxinguang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.valbevan.GestureTest.next;
import static com.valbevan.GestureTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {
    private ShadowFingerprintManager sensor;

    @Before
    public void setUp() {
        // TestServer.get() runs before any screen starts, as in the other test classes.
        TestServer.get();
        PreferenceCache.putPhoneNum(TestServer.MOBILE);
        // The shadow of the app's fingerprint service lets the test decide each scan's outcome.
        sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    /**
     * Idling 500 ms lets the screen's delayed scan start, so the sensor calls that follow have a
     * scan to reach.
     */
    private FingerCheckActivity fingerCheck() {
        FingerCheckActivity a = start(FingerCheckActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    @Test
    public void fingerCheckMatchOpensMain() {
        FingerCheckActivity a = fingerCheck();
        // The welcome line shows the stored number with its middle four digits masked.
        assertEquals("欢迎您 , 138****5678", ((TextView) a.findViewById(R.id.finger_name)).getText().toString());
        sensor.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), next(a));
    }

    @Test
    public void fingerCheckFailedTryShowsRedRetry() {
        FingerCheckActivity a = fingerCheck();
        sensor.authenticationFails();
        TextView status = a.findViewById(R.id.finger_status);
        assertEquals("指纹校验失败，请重试", status.getText().toString());
        assertEquals(a.getResources().getColor(R.color.font_red), status.getCurrentTextColor());
        // next(a) is null because the failure starts no screen.
        assertEquals(null, next(a));
    }

    @Test
    public void fingerCheckWithoutEnrolledFingerOpensSettingsAndTurnsFlagOff() {
        PreferenceCache.putFingerFlag(true);
        // With no enrolled finger, the check screen sends the user to security settings and clears
        // a finger flag set beforehand.
        sensor.setDefaultFingerprints(0);
        FingerCheckActivity a = fingerCheck();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(PreferenceCache.getFingerFlag());
    }

    @Test
    public void fingerCheckOtherWayByGestureFlag() {
        PreferenceCache.putGestureFlag(true);
        FingerCheckActivity a = fingerCheck();
        a.findViewById(R.id.finger_other).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GestureCheckActivity.class.getName(), i.getComponent().getClassName());
        // With the gesture flag off, the same link opens login with "falg" set to "2".
        PreferenceCache.putGestureFlag(false);
        // tapped within half a second: the scan still pending must not run on the closed screen
        ActivityController<FingerCheckActivity> c = Robolectric.buildActivity(FingerCheckActivity.class).setup();
        c.get().findViewById(R.id.finger_other).performClick();
        i = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("falg"));
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void settingsFingerSwitchOnAndOff() {
        PreferenceCache.putFingerFlag(false);
        SettintActivity a = start(SettintActivity.class, null);
        a.findViewById(R.id.finger_button_close).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The first scan success turns the flag on, closes the dialog and swaps in the open
        // button; a second round through that button turns it off.
        sensor.authenticationSucceeds();
        assertTrue(PreferenceCache.getFingerFlag());
        assertFalse(d.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.finger_button_open).getVisibility());
        a.findViewById(R.id.finger_button_open).performClick();
        sensor.authenticationSucceeds();
        assertFalse(PreferenceCache.getFingerFlag());
        assertEquals(View.VISIBLE, a.findViewById(R.id.finger_button_close).getVisibility());
    }

    @Test
    public void settingsDialogCancelStopsScan_andNoSensorRefuses() {
        SettintActivity a = start(SettintActivity.class, null);
        a.findViewById(R.id.finger_button_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.finger_canlce).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The shadow throws IllegalStateException when no scan is pending, which shows the cancel
        // stopped the scan.
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
        // Without sensor hardware the switch only shows a toast.
        sensor.setIsHardwareDetected(false);
        a.findViewById(R.id.finger_button_close).performClick();
        assertEquals("此设备不支持指纹解锁", ShadowToast.getTextOfLatestToast());
    }
}
