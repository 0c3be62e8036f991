/*
 * Drives ADView under Robolectric through its ad types and tap paths, with a LocalServer serving
 * the page, the tracking paths and a GDT answer. Each test displays an AdEntity, plays the page
 * finish, idles the main looper and then sends synthetic touches. It checks what followed: an
 * activity for browser and deep-link opens, the install service for downloads, or a dialog for
 * confirmed installs. Reports are checked through the paths the server logged, and background work
 * is awaited by polling.
 */
package com.aigestudio.omniknight.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.LocalServer.await;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aigestudio.omniknight.entities.ad.AdConfig;
import com.aigestudio.omniknight.entities.ad.AdEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ADViewTest {
    private Application app;
    private ADView view;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The image loader is a singleton, set up here and destroyed in tearDown, so each test's
        // init finds it uninitialised.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app)); // as the host app does
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ADView(activity);
        activity.setContentView(view);
        server = new LocalServer();
        // A successful GDT answer whose dstlink points back at this server's /app.apk, so GDT taps
        // resolve to a known download and to click id CID.
        server.reply("/gdt", "{\"ret\":0,\"data\":{\"clickid\":\"CID\",\"dstlink\":\"" + server.url("/app.apk") + "\"}}");
    }

    @After
    public void tearDown() {
        server.close();
        ImageLoader.getInstance().destroy();
    }

    /**
     * Baseline ad: one /click report and clickUrl aimed at /landing, with type and linkType
     * choosing the display and tap path.
     */
    private AdEntity ad(String type, int linkType) throws Exception {
        AdEntity ad = new AdEntity();
        ad.type = type;
        ad.linkType = linkType;
        // Stored URL-encoded; the splash test shows that the view decodes it, because the plain
        // /page is what gets loaded.
        ad.url = URLEncoder.encode(server.url("/page"), "utf8");
        ad.clickUrl = server.url("/landing");
        ad.clickUrls = new String[]{server.url("/click")};
        return ad;
    }

    /** Displays the ad and plays the web engine finishing its page. */
    private void show(AdEntity ad) {
        view.displayAdvert("media", "position", ad, 0);
        // The page finish is called directly, and idling then runs what the view posts in
        // response, such as onFinish and becoming visible.
        view.getWebViewClient().onPageFinished(view, server.url("/page"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down and up 50 ms apart, at points that may differ, so a tap and a drag can be told apart
     * and both points reach the click macros.
     */
    private void tap(float x, float y, float upX, float upY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, upX, upY, 0));
    }

    private String startedApkUrl() {
        await(() -> shadowOf(app).peekNextStartedService() != null);
        // Reads the download URL the view put into the service intent; the key must match the one
        // the view writes.
        return shadowOf(app).getNextStartedService().getStringExtra("D54012286FECE209");
    }

    private String openedUrl() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void splashLoadsShowsReportsAndCountsDown() throws Exception {
        List<Integer> progress = new ArrayList<>();
        boolean[] finished = {false};
        view.setADViewListener(new ProgressListener() {
            @Override
            public void onProgress(int value) {
                progress.add(value);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        // Auto close makes the view hide itself once the countdown reaches 0.
        view.setCloseAuto(true);
        AdEntity ad = ad("splash", 1);
        // 3000 ms ticked once per second gives 3, 2, 1, 0 within the 4 seconds idled below.
        ad.countDown = 3000;
        ad.showUrls = new String[]{server.url("/show")};
        show(ad);
        assertEquals(server.url("/page"), shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.getVisibility());
        // onFinish fired at the page finish, before any countdown tick.
        assertTrue(finished[0]);
        await(() -> server.requests.contains("/show"));
        // Advances the main looper clock past the whole countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList(3, 2, 1, 0), progress);
        assertEquals(View.GONE, view.getVisibility());
        // The ticks do not resend the show report; it went out once.
        assertEquals(1, server.requests.stream().filter("/show"::equals).count());

        String html = "<html><body>ad</body></html>";
        // HTML placed in url and shown through the two-argument overload is loaded as data rather
        // than as an address.
        ad.url = URLEncoder.encode(html, "utf8");
        view.displayAdvert("media", ad);
        assertEquals(html, shadowOf(view).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void bbImageIsCachedAndShown() throws Exception {
        AdEntity ad = ad("bb", 0);
        view.displayAdvert("media", ad);
        assertNull(shadowOf(view).getLastLoadDataWithBaseURL());

        // Real PNG bytes from the project's drawables, so the image can be decoded.
        server.reply("/img.png", 200, Files.readAllBytes(Paths.get("src/main/res/drawable/ic_notify.png")));
        ad.images = new String[]{server.url("/img.png")};
        view.displayAdvert("media", ad);
        // The image download is asynchronous, so this waits for the HTML to be loaded.
        await(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        // The HTML points at a local file in a src attribute; that the file exists shows the image
        // was cached on disk before display.
        Matcher file = Pattern.compile("src='file://([^']+)'").matcher(shadowOf(view).getLastLoadDataWithBaseURL().data);
        assertTrue(file.find());
        assertTrue(new File(file.group(1)).isFile());
    }

    @Test
    public void browserTapCarriesClickPoints() throws Exception {
        AdEntity ad = ad("banner", 1);
        ad.fromGdt = true;
        ad.replaceClick = true;
        // fromGdt with replaceClick makes the view fill the point macros in the click reports and
        // append the points to the landing URL.
        ad.clickUrls = new String[]{server.url("/click?x=__DOWN_X__&y=__UP_Y__")};
        show(ad);
        // Down at (10, 20) and up at (12, 21); the report uses down x and up y, so it must read
        // /click?x=10&y=21.
        tap(10, 20, 12, 21);
        // The landing URL had no query, so the points follow a ?.
        assertEquals(server.url("/landing") + "?s=" + URLEncoder.encode(
                "{\"down_x\":10,\"down_y\":20,\"up_x\":12,\"up_y\":21}", "UTF-8"), openedUrl());
        await(() -> server.requests.contains("/click?x=10&y=21"));
    }

    @Test
    public void downloadTapStartsInstallService() throws Exception {
        show(ad("banner", 2));
        tap(10, 10, 10, 10);
        // linkType 2 hands clickUrl straight to the install service.
        assertEquals(server.url("/landing"), startedApkUrl());
    }

    @Test
    public void gdtTapInstallsAfterConfirmWithClickId() throws Exception {
        AdEntity ad = ad("banner", 3);
        ad.clickUrl = server.url("/gdt");
        ad.confirmInstall = "1";
        // The start report carries the click-id macro, which is filled from the GDT answer.
        ad.downloadStartUrls = new String[]{server.url("/start?c=__CLICK_ID__")};
        show(ad);
        tap(10, 10, 10, 10);
        // Nothing starts until the dialog's positive button is pressed.
        assertNull(shadowOf(app).peekNextStartedService());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        // Its start URLs already hold CID in place of the macro.
        AdConfig config = (AdConfig) shadowOf(app).peekNextStartedService().getSerializableExtra("4BD667A2267524C5");
        // The download URL is the dstlink, not the /gdt click URL.
        assertEquals(server.url("/app.apk"), startedApkUrl());
        assertEquals(server.url("/start?c=CID"), config.startUrls[0]);
    }

    @Test
    public void deepLinkTapOpensAppElseBrowser() throws Exception {
        AdEntity ad = ad("banner", 4);
        ad.deepLink = "advert://open";
        show(ad);
        tap(10, 10, 10, 10);
        assertEquals(server.url("/landing"), openedUrl());

        ComponentName handler = new ComponentName("com.example.advert", "com.example.advert.Open");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("advert");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
        tap(10, 10, 10, 10);
        // With a handler registered, the deep link itself is opened.
        assertEquals("advert://open", openedUrl());
    }

    @Test
    public void pendingJumpOpensNextMatchingPageOutside() throws Exception {
        AdEntity ad = ad("splash", 0);
        // Any URL ending in /landing matches.
        ad.overridePattern = ".*/landing";
        show(ad);
        // Before a tap, a matching URL is overridden, so the WebView does not load it.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, server.url("/landing")));
        tap(10, 10, 10, 10);
        // After a tap the same call returns false, and within 200 ms of main-thread time the page
        // is opened as an activity.
        assertFalse(view.getWebViewClient().shouldOverrideUrlLoading(view, server.url("/landing")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(server.url("/landing"), openedUrl());
    }

    @Test
    public void closeButtonHidesAndDragDoesNothing() throws Exception {
        List<String> calls = new ArrayList<>();
        view.setOnADClickNotJumpListener(new VisibilityListener() {
            @Override
            public void onShow() {
                calls.add("show");
            }

            @Override
            public void onHide() {
                calls.add("hide");
            }
        });
        view.setCloseShown(true);
        AdEntity ad = ad("banner", 1);
        // With this position, the tap at (475, 5), near the top-right corner of a 480 by 320 view,
        // hits the close button.
        ad.closePosition = 1;
        show(ad);
        view.onSizeChanged(480, 320, 0, 0); // Robolectric's WebView takes no frame, so the size change is played
        // A drag from (10, 10) to (200, 200) calls no listener.
        tap(10, 10, 200, 200);
        assertTrue(calls.isEmpty());
        tap(475, 5, 475, 5);
        // Closing reports hide only, and it hides the view.
        assertEquals(Arrays.asList("hide"), calls);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void bbTapDispatchesByShowType() throws Exception {
        // bb ads dispatch on showType and use url as the target rather than clickUrl.
        AdEntity web = ad("bb", 0);
        web.images = new String[]{server.url("/img.png")};
        // table_web opens url in the browser and sends the click report.
        web.showType = "table_web";
        web.url = server.url("/site");
        view.displayAdvert("media", web);
        tap(10, 10, 10, 10);
        assertEquals(server.url("/site"), openedUrl());
        await(() -> server.requests.contains("/click"));

        // table_app sends the same url to the install service.
        web.showType = "table_app";
        tap(10, 10, 10, 10);
        assertEquals(server.url("/site"), startedApkUrl());

        // With fromGdt set, url is resolved through the GDT answer and its dstlink is downloaded.
        web.fromGdt = true;
        web.url = server.url("/gdt");
        tap(10, 10, 10, 10);
        assertEquals(server.url("/app.apk"), startedApkUrl());

        // With no showType, the tap starts nothing.
        web.showType = null;
        tap(10, 10, 10, 10);
        // Gives any background work and posts time to run before the test checks that nothing
        // started.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
