/*
 * Exercises LoginActivity, the lock screens reached after a login, and FindLoginPwdActivity in its
 * two modes against TestServer's stored users. Tests type into fields, tap buttons, and read
 * results from PreferenceCache, toasts and the next started activity. The password tests change
 * the first user's password straight in the server data, so restorePassword writes PASSWORD back
 * after every test. It also cancels the countdown timers of screens registered through askCode and
 * empties that list, so no timer thread reaches into a later test.
 */
package com.valbevan;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valbevan.storage.PreferenceCache;
import com.valbevan.ui.init.FindLoginPwdActivity;
import com.valbevan.ui.init.FingerCheckActivity;
import com.valbevan.ui.init.GestureCheckActivity;
import com.valbevan.ui.init.LoginActivity;
import com.valbevan.ui.init.SplashActivity;
import com.valbevan.utils.android.Util;
import com.zhongminxinguang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import static com.valbevan.TestServer.MOBILE;
import static com.valbevan.TestServer.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    /** Screens whose countdown Timer thread would outlive the test and touch their views in the next one. */
    private static final List<FindLoginPwdActivity> counting = new ArrayList<>();

    @After
    public void restorePassword() {
        // Written straight into the JSON the server reads, so the next test can again log in with
        // PASSWORD whichever password a reset test set.
        user().addProperty("password", PASSWORD);
        for (FindLoginPwdActivity a : counting) {
            // The private "timer" field is read by reflection and is null when the countdown never
            // started, for example when askCode failed before the tap took effect.
            Timer timer = ReflectionHelpers.getField(a, "timer");
            if (timer != null) timer.cancel();
        }
        counting.clear();
    }

    private static JsonObject user() {
        // The first entry of the server's "users" array is the account the tests log in as; the
        // reset tests read its changed password from here.
        return TestServer.get().data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so calling this twice on one
        // activity yields the next screen after the one already read.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static FindLoginPwdActivity findPwd(String flg) {
        // The "flg" extra picks the mode: "0" gives the title 找回密码, "1" gives 修改密码.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindLoginPwdActivity.class);
        return Robolectric.buildActivity(FindLoginPwdActivity.class, intent.putExtra("flg", flg)).setup().get();
    }

    /** Asks for a code and waits for the countdown to start. */
    private static TextView askCode(FindLoginPwdActivity a) throws Exception {
        // Registered before the tap, so restorePassword cancels the timer even if the wait below
        // fails; the wait ends once the button shows "120s", the start of the countdown.
        counting.add(a);
        final TextView btn = a.findViewById(R.id.find_pwd_verify_btn);
        type(a, R.id.find_pwd_tele_num_et, MOBILE);
        btn.performClick();
        TestServer.waitFor(() -> "120s".equals(btn.getText().toString()));
        return btn;
    }

    @Test
    public void loginStoresTokenKeepsPhoneAndOpensMain() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, MOBILE);
        type(login, R.id.edt_password, PASSWORD);
        ((CheckBox) login.findViewById(R.id.regist)).setChecked(true);
        login.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(login::isFinishing);
        assertFalse(PreferenceCache.getToken().isEmpty());
        assertEquals(MOBILE, PreferenceCache.getPhoneNum());
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void withoutRememberedPhoneLockScreensGreetAndCheck() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, MOBILE);
        type(login, R.id.edt_password, PASSWORD);
        ((CheckBox) login.findViewById(R.id.regist)).setChecked(false);
        login.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(login::isFinishing);
        GestureTest.setGesture(GestureTest.Z);
        assertEquals(GestureCheckActivity.class.getName(), next(GestureTest.start(SplashActivity.class, null)));
        GestureCheckActivity check = GestureTest.start(GestureCheckActivity.class, null);
        assertEquals("欢迎您", ((TextView) check.findViewById(R.id.tv_date)).getText().toString());
        // Drawing the same gesture that was stored is expected to let the gesture check through to
        // MainActivity.
        GestureTest.draw(check, R.id.gesture1, GestureTest.Z);
        assertEquals(MainActivity.class.getName(), next(check));
        FingerCheckActivity finger = GestureTest.start(FingerCheckActivity.class, null);
        assertEquals("欢迎您", ((TextView) finger.findViewById(R.id.finger_name)).getText().toString());
    }

    @Test
    public void loginRefusesBadInputAndShowsServerMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each case gives a phone, a password and the toast expected before any request is sent;
        // "1381234567" has only ten digits and is refused as a wrong number.
        String[][] cases = {{"", "x", "请输入手机号/帐号"}, {"1381234567", "x", "请输入正确的手机号/帐号"},
                {MOBILE, "", "请输入密码"}};
        for (String[] c : cases) {
            type(login, R.id.edt_phone, c[0]);
            type(login, R.id.edt_password, c[1]);
            login.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Only this last attempt reaches the server: its error message has to arrive as a toast,
        // no token is stored, and the login screen stays open.
        type(login, R.id.edt_password, "wrong123");
        login.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", PreferenceCache.getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void showPasswordForgotAndBackToMain() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Util.showLogin only starts an activity, so that intent is taken from the host and used
        // to build the LoginActivity, which then receives its extras.
        Util.showLogin(host);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.login_hide_show_cb).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) login.findViewById(R.id.edt_password)).getInputType());
        login.findViewById(R.id.find_pwd).performClick();
        Intent find = shadowOf(login).getNextStartedActivity();
        assertEquals(FindLoginPwdActivity.class.getName(), find.getComponent().getClassName());
        // The forgot-password link opens FindLoginPwdActivity in mode "0", the same mode
        // findPasswordResetsWithSmsCode uses.
        assertEquals("0", find.getStringExtra("flg"));
        login.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void findPasswordResetsWithSmsCode() throws Exception {
        // Logged in first, so the later check shows that a successful reset clears the stored
        // token.
        TestServer.login();
        final FindLoginPwdActivity find = findPwd("0");
        assertEquals("找回密码", ((TextView) find.findViewById(R.id.tv_title)).getText().toString());
        askCode(find);
        // lastCode gives the code the server last issued for the number, which is the only value
        // the reset accepts.
        type(find, R.id.find_pwd_verify_et, TestServer.get().lastCode(MOBILE));
        type(find, R.id.edt_password, "Newpass123");
        find.findViewById(R.id.find_pwd_submit_btn).performClick();
        TestServer.waitFor(find::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceCache.getToken());
        assertEquals("Newpass123", user().get("password").getAsString());
    }

    @Test
    public void changePasswordRefusesWrongCodeThenResets() throws Exception {
        // Runs without a login; a wrong code must bring the server's toast and leave the password
        // unchanged, and the same screen then succeeds once the real code is typed.
        final FindLoginPwdActivity change = findPwd("1");
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        askCode(change);
        type(change, R.id.find_pwd_verify_et, "wrong");
        type(change, R.id.edt_password, "Other456!");
        change.findViewById(R.id.find_pwd_submit_btn).performClick();
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PASSWORD, user().get("password").getAsString());
        type(change, R.id.find_pwd_verify_et, TestServer.get().lastCode(MOBILE));
        change.findViewById(R.id.find_pwd_submit_btn).performClick();
        TestServer.waitFor(change::isFinishing);
        assertEquals("Other456!", user().get("password").getAsString());
    }

    @Test
    public void findPasswordChecksInputCountdownAndShowPassword() throws Exception {
        FindLoginPwdActivity find = findPwd("0");
        find.findViewById(R.id.find_pwd_verify_btn).performClick();
        assertEquals("请输入注册手机号", ShadowToast.getTextOfLatestToast());
        type(find, R.id.find_pwd_tele_num_et, "1381234");
        find.findViewById(R.id.find_pwd_verify_btn).performClick();
        assertEquals("请输入正确的注册手机号", ShadowToast.getTextOfLatestToast());
        type(find, R.id.find_pwd_tele_num_et, MOBILE);
        // Each case gives a code, a password and the expected toast; "abcdefgh" has letters only
        // and fails the password rule.
        String[][] cases = {{"", "x", "请输入验证码"}, {"123456", "", "请输入密码"},
                {"123456", "abcdefgh", "密码是8-20个字符（字母、数字、符号的组合），不能单独使用字母、数字或符号!"}};
        for (String[] c : cases) {
            type(find, R.id.find_pwd_verify_et, c[0]);
            type(find, R.id.edt_password, c[1]);
            find.findViewById(R.id.find_pwd_submit_btn).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The tap goes to the surrounding row, which is expected to check the box and switch the
        // field to visible text.
        find.findViewById(R.id.login_hide_show_ll).performClick();
        assertTrue(((CheckBox) find.findViewById(R.id.login_hide_show_cb)).isChecked());
        assertTrue(((EditText) find.findViewById(R.id.edt_password)).getTransformationMethod()
                instanceof HideReturnsTransformationMethod);
        final TextView btn = askCode(find);
        assertFalse(btn.isClickable());
        // Setting the private count to 0 by reflection stands in for waiting out the 120-second
        // countdown; the button is then expected to read 重新获取 and become clickable again.
        ReflectionHelpers.setField(find, "count", 0);
        TestServer.waitFor(() -> "重新获取".equals(btn.getText().toString()));
        assertTrue(btn.isClickable());
    }

    @Test
    public void checkPwdRule() {
        // Accepted: letters with digits (8), letters with symbols (8), digits with a symbol (20).
        // Refused: only letters, only digits, only symbols, 5 characters, and 21 characters, so 8
        // to 20 characters of at least two kinds pass.
        for (String ok : new String[]{"abc12345", "abc!@#de", "1234567890123456789!"}) {
            assertTrue(ok, Util.checkPwd(ok));
        }
        for (String bad : new String[]{"abcdefgh", "12345678", "!@#$%^&*", "ab12!", "abcdefghij1234567890x"}) {
            assertFalse(bad, Util.checkPwd(bad));
        }
    }

    @Test
    public void unknownTokenLeadsToLogin() throws Exception {
        // A token the server does not know; globalIndex is reset because it is static and other
        // tests change it.
        PreferenceCache.putToken("unknown");
        ValbeVanApp.globalIndex = 0;
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            // Each poll takes one intent off the queue, so screens started before LoginActivity
            // are dropped until the one carrying login_from_main = true turns up.
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())
                    && i.getBooleanExtra("login_from_main", false);
        });
        assertEquals("", PreferenceCache.getToken());
    }
}
