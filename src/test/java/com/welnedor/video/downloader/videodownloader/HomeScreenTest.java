/*
 * Robolectric tests of MainActivity's home screen, each run on a freshly set up activity. They
 * cover the splash hand-off, the drawer toggle, interstitial-gated navigation, store and web
 * links, drawer pages and the back-key exit dialog. next consumes the most recent started intent,
 * and tapDrawer fires a drawer item as if it were selected. browserOnly makes intent resolution
 * strict, leaving only http and https views resolvable; after it, the tests expect the web links.
 */
package com.welnedor.video.downloader.videodownloader;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.support.design.widget.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private MainActivity home;

    @Before
    public void startHome() {
        home = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Each call removes the intent it returns, so two calls in a row see two different launches.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private void tapDrawer(int id) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    }

    /** Only web pages open: store and app links fail as on a device without those apps. */
    private void browserOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no registered activity handles throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(app).checkActivities(true);
        // A made-up browser component that accepts VIEW with http or https data, so only web URLs
        // resolve.
        ComponentName browser = new ComponentName("browser.example", "browser.example.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void splashOpensHomeAndCloses() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent intent = null;
        // Polls up to about five seconds, as the splash's intent may not be recorded until after
        // setup.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            intent = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuImageOpensAndClosesDrawer() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View navigation = home.findViewById(R.id.nav_view);
        // The first tap must open the drawer and the second must close it.
        for (boolean open : new boolean[]{true, false}) {
            home.findViewById(R.id.imageViewMenu).performClick();
            // Advances 60 frames of 16 ms, about one second, calling computeScroll each time so
            // the drawer's slide settles before the check.
            for (int i = 0; i < 60; i++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                drawer.computeScroll();
            }
            assertEquals(open, drawer.isDrawerOpen(navigation));
            assertEquals(open, drawer.isDrawerVisible(navigation));
        }
    }

    @Test
    public void screensOpenWhenTheInterstitialCloses() {
        // Granted up front so the saved-videos button goes to its screen instead of asking for
        // permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        int[] buttons = {R.id.btn_facebook, R.id.btn_tutuorial, R.id.btn_saved_videos};
        Class<?>[] screens = {BrowseActivity.class, AppIntroActivity2.class, VideosListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each button must consume a loaded interstitial and start nothing until the looper
            // runs; the test expects an ad to be loaded again before the next button.
            assertTrue(home.interstitialAd.isLoaded());
            home.findViewById(buttons[i]).performClick();
            assertFalse(home.interstitialAd.isLoaded());
            assertNull(next());
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // The drawer's downloads item also opens VideosListActivity once the looper is idled.
        tapDrawer(R.id.my_downloads);
        ShadowLooper.idleMainLooper();
        assertEquals(VideosListActivity.class.getName(), next().getComponent().getClassName());

        // While no interstitial is loaded, a tap opens its screen at once.
        home.findViewById(R.id.btn_facebook).performClick();
        // Only the last launch is checked, since next returns the most recent intent.
        home.findViewById(R.id.btn_tutuorial).performClick();
        assertEquals(AppIntroActivity2.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void storeLinks() {
        // Default resolution records any intent, so the store-scheme links are seen as they are.
        home.findViewById(R.id.btn_rate_us).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), next().getDataString());
        home.findViewById(R.id.btn_More_Apps).performClick();
        assertEquals("market://developer?id=ExampleDeveloper", next().getDataString());
        tapDrawer(R.id.more_apps);
        assertEquals("market://developer?id=ExampleDeveloper", next().getDataString());
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageViewAd).performClick();
        assertTrue(next().getDataString().startsWith("market://details?id=com.welnedor.photo"));

        // With store links unresolvable, each entry falls back to a web store URL: http for the
        // two buttons and https for the drawer item.
        browserOnly();
        home.findViewById(R.id.btn_rate_us).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(), next().getDataString());
        home.findViewById(R.id.btn_More_Apps).performClick();
        assertEquals("http://play.google.com/store/apps/developer?id=ExampleDeveloper", next().getDataString());
        tapDrawer(R.id.more_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", next().getDataString());
    }

    @Test
    public void drawerPages() {
        tapDrawer(R.id.privacy_policy);
        assertEquals("https://privacy.example/2018/12/privacy-policy.html", next().getDataString());
        tapDrawer(R.id.like_us);
        assertEquals("fb://page/examplevideopage", next().getDataString());
        tapDrawer(R.id.follow_us);
        // The feedback item wraps a mailto intent in a chooser, so the real intent sits in
        // EXTRA_INTENT.
        Intent email = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getScheme());
        assertEquals("feedback@mail.example", email.getData().getSchemeSpecificPart());
        assertEquals("Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // With no app for the page's custom scheme, Like us falls back to the web page.
        browserOnly();
        tapDrawer(R.id.like_us);
        assertEquals("https://www.facebook.com/examplevideopage", next().getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No dismisses the dialog and leaves the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // A second back press shows a new dialog, whose Yes must finish the home screen.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }
}
