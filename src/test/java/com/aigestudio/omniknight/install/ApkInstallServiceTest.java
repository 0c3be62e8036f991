/*
 * Exercises ApkInstallService under Robolectric against a LocalServer that serves a real APK and a
 * 404. Each test queues the service through ApkInstallService.start with an AdConfig carrying
 * tracking URLs, then builds and starts the service from the queued intent. The tests follow the
 * download to the installer, the package-added broadcast to the app launch, and the failure path,
 * checking which tracking paths reached the server.
 */
package com.aigestudio.omniknight.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.LocalServer.await;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.aigestudio.omniknight.OmniResources;
import com.aigestudio.omniknight.entities.ad.AdConfig;
import com.aigestudio.omniknight.entities.ad.AdEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallServiceTest {
    private Application app;
    private NotificationManager notifications;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        server = new LocalServer();
        // The build must have placed the APK at target/advert.apk; it is served with the
        // package-archive type.
        server.reply("/advert.apk", 200, Files.readAllBytes(Paths.get("target/advert.apk")),
                "Content-Type", "application/vnd.android.package-archive");
        server.reply("/missing.apk", 404, new byte[0]);
    }

    @After
    public void tearDown() {
        // Each test gets its own server and request log.
        server.close();
    }

    /** Starts the download as ADView does and lets Robolectric create and start the service. */
    private void start(String path) {
        AdEntity ad = new AdEntity();
        // A distinct path for each stage lets assertions tell which report was sent.
        ad.downloadStartUrls = new String[]{server.url("/start?id=7")};
        ad.downloadFinishUrls = new String[]{server.url("/finish?id=7")};
        ad.installFinishUrls = new String[]{server.url("/installed")};
        ad.openUrls = new String[]{server.url("/opened")};
        ApkInstallService.start(app, server.url(path), new AdConfig("media", ad));
        // Robolectric only records the started service, so this builds it from that intent and
        // runs onCreate and onStartCommand with start id 1.
        Robolectric.buildService(ApkInstallService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void downloadsAndStartsInstaller() {
        start("/advert.apk");
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification progress = shadowOf(notifications).getAllNotifications().get(0);
        // The posted progress is already above zero.
        assertTrue(progress.extras.getInt(Notification.EXTRA_PROGRESS) > 0);
        // Peek waits without consuming, so the get below takes the installer intent itself.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI under this file provider authority, and its path
        // still ends in the Downloads directory and advert.apk.
        assertEquals("net.qiujuer.tips.fileprovider", install.getData().getAuthority());
        File apk = new File(install.getData().getPath());
        assertEquals("advert.apk", apk.getName());
        assertEquals(Environment.DIRECTORY_DOWNLOADS, apk.getParentFile().getName());
        assertTrue(apk.isFile());
        // The progress notification is gone once the installer has started.
        assertEquals(0, shadowOf(notifications).size());
        await(() -> server.requests.containsAll(Arrays.asList("/start?id=7", "/finish?id=7")));
    }

    @Test
    public void installedPackageIsReportedAndOpened() {
        ComponentName main = new ComponentName("com.example.advert", "com.example.advert.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        start("/advert.apk");
        // Consumes the installer activity so the next started activity is the launch.
        await(() -> shadowOf(app).getNextStartedActivity() != null);

        // Plays the system announcing the package as installed.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.advert")));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The service resolved the package's launcher activity and started it.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        await(() -> server.requests.containsAll(Arrays.asList("/installed", "/opened")));
    }

    @Test
    public void failedDownloadStopsThere() throws Exception {
        start("/missing.apk");
        await(() -> server.requests.contains("/missing.apk"));
        // Gives any background work and main-thread posts that a failed download could trigger
        // time to run before the test checks that nothing happened.
        Thread.sleep(300);
        shadowOf(app.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only the APK request arrived: a failed download sends neither the start report nor the
        // finish report.
        assertEquals(Arrays.asList("/missing.apk"), server.requests);
    }

    @Test
    public void startWithForeignTokenToastsAndStillStarts() {
        // A config built with a different token string.
        AdConfig config = new AdConfig("media", "another token", new AdEntity());
        ApkInstallService.start(app, server.url("/advert.apk"), config);
        // The st_api_dl string is shown as a toast, yet the service intent is still queued.
        assertEquals(app.getString(OmniResources.Strings.st_api_dl), ShadowToast.getTextOfLatestToast());
        assertEquals(ApkInstallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
