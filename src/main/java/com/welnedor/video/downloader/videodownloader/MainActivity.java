/*
 * Home screen that sends button taps and navigation-drawer picks to other screens, store pages and
 * outside links. The browse, tutorial and saved-videos screens sit behind an interstitial ad: if
 * one is loaded it is shown and the target is stored in clickEvent, and onAdClosed later opens
 * that screen and requests a fresh ad; if none is loaded the screen opens at once. The
 * saved-videos path also needs read-external-storage permission, requested with code 3, which
 * onRequestPermissionsResult matches. onCreate must build interstitialAd before any click handler
 * touches it.
 */
package com.welnedor.video.downloader.videodownloader;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.welnedor.video.downloader.videodownloader.bookmarks.BookmarkActivity;
import com.welnedor.video.downloader.videodownloader.dataModels.BookmarksDataModel;
import com.welnedor.video.downloader.videodownloader.database.DBInterface;
import com.welnedor.video.downloader.videodownloader.ui.ExitDialog;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "MainActivity";
    Button btn_saved_videos, btn_facebook, btn_rate_us, btn_More_Apps, btn_tutuorial;

    /**
     * Target remembered while an ad is on screen: 1 browse, 2 tutorial, 3 videos list, 0 nothing.
     * It is never reset, but every path that shows the ad sets it just before, so onAdClosed reads
     * the latest choice.
     */
    int clickEvent= 0;
    SessionManager sessionManager;
    MarshMallowPermission marshMallowPermission;
    ExitDialog exitDialog;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        findViewById(R.id.imageViewMenu).setOnClickListener(this);

        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the drawer's first header; its ad image opens the cross-promoted app's store
        // page.
        View header = navigationView.getHeaderView(0);
        header.findViewById(R.id.imageViewAd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossapplink();
            }
        });

        // Initialized before initAdview and initInterstitialAd below issue their first ad
        // requests.
        MobileAds.initialize(this, getString(R.string.admob_publisher_id));
        btn_facebook = findViewById(R.id.btn_facebook);
        btn_tutuorial = findViewById(R.id.btn_tutuorial);
        btn_saved_videos = findViewById(R.id.btn_saved_videos);
        btn_rate_us = findViewById(R.id.btn_rate_us);
        btn_More_Apps = findViewById(R.id.btn_More_Apps);
        btn_facebook.setOnClickListener(this);
        btn_tutuorial.setOnClickListener(this);
        btn_saved_videos.setOnClickListener(this);
        btn_More_Apps.setOnClickListener(this);
        btn_rate_us.setOnClickListener(this);
        marshMallowPermission=new MarshMallowPermission(this);
        sessionManager=new SessionManager(this);
        initAdview();
        // Must run before any button can be tapped, since onClick and onNavigationItemSelected
        // call interstitialAd.isLoaded() without a null check.
        initInterstitialAd();
        exitDialog = new ExitDialog(this);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.how_to_use:
                new SimpleEula(this).show();
                break;
            case R.id.bookmarks:
                // Opens the database, reads every bookmark and closes it again before deciding;
                // the list is only used for its size, so an empty table shows a toast instead of
                // an empty bookmark screen.
                DBInterface.init(getApplicationContext());
                ArrayList<BookmarksDataModel> bookmarksDataModels = DBInterface.bookmarkDataSource.getAllRecords();
                DBInterface.close();
                if (bookmarksDataModels.size() > 0) {
                    startActivity(new Intent(this, BookmarkActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "No Bookmark Found", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.my_downloads:
                // Same gate as the saved-videos button: with permission the ad-or-open logic runs,
                // without it a request with code 3 is made and the list opens later from
                // onRequestPermissionsResult.
                if (marshMallowPermission.checkPermissionForReadExternalStorage()) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        clickEvent = 3;
                    } else {
                        startActivity(new Intent(this, VideosListActivity.class));
                    }

                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                }
                break;


            case R.id.privacy_policy:
                // Any failure to start the viewer, such as no browser installed, is printed and
                // otherwise ignored.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/2018/12/privacy-policy.html")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.like_us:
                // Tries the app-specific page URI first; if nothing handles it the thrown
                // exception falls through to the web page URL.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/examplevideopage")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/examplevideopage")));
                }
                break;

            case R.id.more_apps:
                moreApps();
                break;
            case R.id.follow_us:
                // SENDTO with a mailto URI limits the chooser to email apps; subject and body are
                // prefilled.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "feedback@mail.example", null));
                email.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                email.putExtra(Intent.EXTRA_TEXT, "Body");

                startActivity(Intent.createChooser(email, "Send email..."));
                break;
        }
        // The drawer closes for every item, including ids not matched above; returning false tells
        // NavigationView not to mark the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Store app URI first; ActivityNotFoundException means no store app, so the same developer
     * page opens as a web URL.
     */
    private void moreApps() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://developer?id=ExampleDeveloper")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        }
    }

    /**
     * Same store-then-web fallback as moreApps, but for a single app's details page; called from
     * the drawer header image.
     */
    private void crossapplink() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welnedor.photo.sketch.maker.photosketchediting")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.welnedor.photo.sketch.maker.photosketchediting")));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_facebook:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickEvent = 1;
                } else {
                    startActivity(new Intent(this, BrowseActivity.class));
                }
               
                break;

            case R.id.btn_tutuorial:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickEvent = 2;
                } else {
                    startActivity(new Intent(this, AppIntroActivity2.class));
                 
                }
                break;

            case R.id.btn_saved_videos:

                if (marshMallowPermission.checkPermissionForReadExternalStorage()) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        clickEvent = 3;
                    } else {
                        startActivity(new Intent(this, VideosListActivity.class));
                    }

                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                }

                break;


            case R.id.btn_rate_us:
                // Using this app's own package name makes the rate link point at this app's store
                // listing.
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException exception) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;

            case R.id.btn_More_Apps:
                try {
                    // The developer id comes from a string resource here, while the drawer's
                    // moreApps uses a fixed id in its URIs.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + getString(R.string.play_acc_name))));
                } catch (ActivityNotFoundException exception) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + getString(R.string.play_acc_name))));
                }
                break;
            case R.id.imageViewMenu:
                // The menu icon toggles the drawer from the start edge.
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit dialog and then still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog.displayDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the banner once; the listener only defers to the default behaviour.
     */
    protected void initAdview() {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Creates the interstitial, starts the first load and installs the listener that finishes the
     * navigation deferred by the click handlers.
     */
    private void initInterstitialAd() {
        Log.d(TAG, "initInterstitialAd: btn_1");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));
        requestNewInterstitial();
        Log.d(TAG, "initInterstitialAd: btn_2");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts loading the next ad as soon as one closes; without this isLoaded() stays
                // false after the first display and every later tap opens its screen directly.
                requestNewInterstitial();
                // Open the screen whose button triggered the ad
                switch (clickEvent) {
                    case 1:
                        startActivity(new Intent(MainActivity.this, BrowseActivity.class));
                        break;
                    case 2:
                        MainActivity.this.startActivity(new Intent(MainActivity.this, AppIntroActivity2.class));
                        // Only the ad path for the tutorial gets a fade transition; the direct
                        // path in onClick uses the default animation.
                        MainActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                    case 3:
                        startActivity(new Intent(MainActivity.this, VideosListActivity.class));
                        break;
                }
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded: ");
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No retry is made here; after a failed load isLoaded() stays false, so the gated
                // buttons open their screens directly until a later request succeeds.
                Log.d(TAG, "onAdFailedToLoad: error====>" + errorCode);
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Loading is asynchronous: isLoaded() turns true only when onAdLoaded fires. The listed test
     * device ids make those devices receive test ads.
     */
    private void requestNewInterstitial() {
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("573770C5818DC9A61E2B78E9BA5F3068")
                .addTestDevice("7AD06162143BE4003F6510A542CA077C")
                .addTestDevice("6F7380FEC1B89066664219E86A687232")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 3 is the one both permission requests use; if granted the videos list opens
        // directly, skipping the ad, and an empty result (a cancelled dialog) does nothing.
        if (requestCode == 3) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startActivity(new Intent(MainActivity.this, VideosListActivity.class));

            }
        }
    }
}
