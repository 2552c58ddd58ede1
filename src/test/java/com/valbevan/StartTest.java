/*
 * Robolectric tests of where SplashActivity sends the user at launch. With nothing stored, it
 * starts MainActivity, which shows the logged-out panel once its views exist. With a token and
 * both the gesture and fingerprint flags stored, it opens FingerCheckActivity and finishes itself.
 * TestServer.get() runs before each test: it points the app at the local test server and clears
 * static click and request state.
 */
package com.valbevan;

import android.content.Intent;
import android.view.View;

import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.init.FingerCheckActivity;
import com.valbevan.ui.init.SplashActivity;
import com.zhongminxinguang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void launcherLoggedOutShowsHomeWithLoginPrompt() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's next started activity is read before MainActivity is built, so the route is
        // checked apart from what MainActivity does.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash's own intent is passed on, so MainActivity starts with whatever extras the
        // splash put in it.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // waitFor idles the main looper until ll_no_login exists, for up to ten seconds.
        TestServer.waitFor(() -> main.findViewById(R.id.ll_no_login) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_have_login).getVisibility());
    }

    @Test
    public void launcherWithTokenAsksFingerprintBeforeGesture() {
        // Any non-empty token works here; with both flags set, the fingerprint screen must come
        // before the gesture one.
        PreferenceCache.putToken("t");
        PreferenceCache.putGestureFlag(true);
        PreferenceCache.putFingerFlag(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(FingerCheckActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
