/*
 * Robolectric tests of the update check that MainActivity runs at start. The server's "version"
 * record decides whether a storage permission request, an update dialog or nothing appears, and
 * the dialog's update button starts a download tracked in notification 101. Tests edit that record
 * in place; setUp keeps a deep copy and tearDown puts it back, so edits never reach the next test.
 * start() builds MainActivity and idles the main looper until versionResponse is set, then returns
 * the latest dialog, or null when none was shown.
 */
package com.valbevan;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zhongminxinguang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check, permission, update dialog, download with notification, package check, install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * A deep copy, so later edits to the live record during the test leave the saved state
     * untouched.
     */
    private JsonObject saved;
    /**
     * Set by start(), so tests can call the activity's callbacks directly afterwards.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        saved = TestServer.get().data().getAsJsonObject("version").deepCopy();
    }

    @After
    public void tearDown() {
        // add replaces the edited object under the same key with the saved copy.
        TestServer.get().data().add("version", saved);
    }

    /**
     * The live object: edits here change what the server answers from then on.
     */
    private JsonObject version() {
        return TestServer.get().data().getAsJsonObject("version");
    }

    /** Starts MainActivity (with or without the storage permission) and waits for the version answer. */
    private Dialog start(boolean granted) throws Exception {
        // Granted before the activity is built, so its permission check passes at once and it goes
        // on to the version dialog.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // versionResponse is set from an answer that arrives on a worker thread. Waiting on it,
        // rather than on a dialog, also covers the cases where no dialog should appear.
        TestServer.waitFor(() -> main.versionResponse != null);
        return ShadowDialog.getLatestDialog();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutPermissionOnlyRequestsIt() throws Exception {
        // Without the permission no dialog appears, and the activity asks for storage with request
        // code 100.
        assertNull(start(false));
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantingPermissionShowsDialogRefusingShowsNothing() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        start(false);
        // Calling the result callback directly acts as the user's answer; a denial must leave no
        // dialog.
        main.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        main.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title shows the server's version, 1.1.0, which is newer than the app's own version
        // (sameVersionShowsNoDialog uses 1.0.0 to get no dialog).
        assertEquals("【V1.1.0更新提示】", text(dialog, R.id.dialog_version_titleTV));
        assertEquals(version().get("android_update_message").getAsString(), text(dialog, R.id.dialog_version_contentTV));
    }

    @Test
    public void notificationTimeHasTwoDigitMinutes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TimeZone zone = TimeZone.getDefault();
        // Fixing UTC makes the clock's position within the day equal the wall-clock time shown;
        // finally restores the old default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // 上午 and 下午 mark morning and afternoon; minutes must be padded to two digits (9:05,
            // not 9:5), and noon reads 下午12:07.
            String[] labels = {"上午9:05", "下午12:07", "下午2:08"};
            int[] minutes = {9 * 60 + 5, 12 * 60 + 7, 14 * 60 + 8};
            for (int i = 0; i < 3; i++) {
                // Moves the clock to the given minute of the current day. For 9:05 the target is
                // 545 min = 32,700,000 ms, and uptime modulo one day (86,400,000 ms) is
                // subtracted; the targets rise, so each step is forward.
                ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes[i]).minusMillis(SystemClock.uptimeMillis() % 86400000));
                // Each round builds a new MainActivity and clicks update, which posts notification
                // 101 again.
                start(true).findViewById(R.id.dialog_version_updateRL).performClick();
                // contentView is a RemoteViews; applying it inflates real views, so the time text
                // can be read.
                View shown = shadowOf(nm).getNotification(101).contentView.apply(app, new FrameLayout(app));
                assertEquals(labels[i], ((TextView) shown.findViewById(R.id.time)).getText().toString());
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // Equal to the app's own version, so the check offers nothing.
        version().addProperty("android", "1.0.0");
        assertNull(start(true));
    }

    @Test
    public void newVersionWithoutLinkShowsNoDialog() throws Exception {
        // An empty link means no update is offered, even though the version number is newer.
        version().addProperty("android_download_link", "");
        assertNull(start(true));
    }

    @Test
    public void newVersionDialogCancels() throws Exception {
        Dialog dialog = start(true);
        assertEquals("【V1.1.0更新提示】", text(dialog, R.id.dialog_version_titleTV));
        assertEquals(version().get("android_update_message").getAsString(), text(dialog, R.id.dialog_version_contentTV));
        // 取消 (cancel) on an optional update; a forced one shows 退出程序 (exit program) instead, as
        // forcedDialogOffersExit checks.
        assertEquals("取消", text(dialog, R.id.dialog_closeTV));
        dialog.findViewById(R.id.dialog_version_cancelRL).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedDialogOffersExit() throws Exception {
        version().addProperty("android_force_update", true);
        Dialog dialog = start(true);
        assertEquals("退出程序", text(dialog, R.id.dialog_closeTV));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void updateDownloadsWithNotificationAndRejectsForeignPackage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        start(true).findViewById(R.id.dialog_version_updateRL).performClick();
        // The toast says the download is running in the notification bar.
        assertEquals("通知栏正在下载", ShadowToast.getTextOfLatestToast());
        Notification n = shadowOf(nm).getNotification(101);
        assertEquals(R.layout.notification, n.contentView.getLayoutId());
        View shown = n.contentView.apply(app, new FrameLayout(app));
        // Only the shape of the time label is checked here; the zero padding is covered by
        // notificationTimeHasTwoDigitMinutes.
        assertTrue(((TextView) shown.findViewById(R.id.time)).getText().toString().matches("(上午|下午)\\d{1,2}:\\d{1,2}"));

        // The downloaded package fails the app's package check. The app toasts 安装包校验失败 (package
        // check failed), removes notification 101 and leaves no ValbeVan_Bzm.apk in the download
        // folder.
        TestServer.waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(nm).getNotification(101));
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        assertFalse(new File(dir, "ValbeVan_Bzm.apk").exists());
    }

    @Test
    public void failedDownloadRemovesItsNotification() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Dialog dialog = start(true);
        version().addProperty("android_download_link", "iloanMobile/apk/zm-1.2.0.apk"); // the offered package is gone
        dialog.findViewById(R.id.dialog_version_updateRL).performClick();
        // The notification is posted when the button is clicked and must be cancelled once the
        // download fails; waitFor allows up to ten seconds.
        assertTrue(shadowOf(nm).getNotification(101) != null);
        TestServer.waitFor(() -> shadowOf(nm).getNotification(101) == null);
    }

    @Test
    public void installViewsPackageThroughFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        dir.mkdirs();
        File apk = new File(dir, "ValbeVan_Bzm.apk");
        // An empty file at the download path is enough for install to build its intent.
        new FileOutputStream(apk).close();
        MainActivity.install(app, apk);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The package is handed over as a content URI from the app's FileProvider, not as a file
        // URI, with read permission granted to the receiving activity.
        assertEquals("content", intent.getData().getScheme());
        assertEquals("com.zhongminxinguang.fileprovider", intent.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
