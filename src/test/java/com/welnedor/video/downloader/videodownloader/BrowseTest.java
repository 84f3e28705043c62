/*
 * Robolectric tests of BrowseActivity, each run on a freshly set up activity. follow calls the
 * installed WebViewClient directly, as a tapped link would. choose clicks a button on the latest
 * dialog and idles the main looper so its handler runs. The tests cover plain links, the bookmark
 * button and the Play/Download dialog for .mp4 links.
 */
package com.welnedor.video.downloader.videodownloader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private BrowseActivity browse;
    private WebView webView;

    @Before
    public void open() {
        browse = Robolectric.setupActivity(BrowseActivity.class);
        webView = browse.findViewById(R.id.webViewBrowse);
    }

    private boolean follow(String url) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(webView, url);
    }

    private void choose(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensTheSiteAndKeepsLinksInside() {
        assertEquals("https://m.facebook.com", shadowOf(webView).getLastLoadedUrl());
        assertTrue(follow("https://m.facebook.com/groups/"));
        assertEquals("https://m.facebook.com/groups/", shadowOf(webView).getLastLoadedUrl());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bookmarkShowsOnTheBookmarksScreen() {
        // The test expects the WebView's getUrl to return this followed URL, which the bookmark
        // button then stores.
        follow("https://m.facebook.com/page/");
        browse.findViewById(R.id.btn_bookmark).performClick();
        assertEquals("[https://m.facebook.com/page/]", BookmarksTest.stored().toString());
    }

    @Test
    public void videoLinkOffersPlayAndDownload() {
        // The path still ends in .mp4 despite the query string, and Play must pass the whole URL
        // through unchanged.
        String url = "https://video.example/v/clip.mp4?size=hd";
        assertTrue(follow(url));
        choose(AlertDialog.BUTTON_POSITIVE);
        Intent play = shadowOf(browse).getNextStartedActivity();
        assertEquals(StreamVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("video_url"));

        // The link is followed again to bring the dialog back for the second choice, and Download
        // must leave exactly one queued request.
        follow(url);
        choose(AlertDialog.BUTTON_NEGATIVE);
        DownloadManager manager = (DownloadManager) browse.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        // The destination name drops the query string, giving clip.mp4 in the saved-videos folder.
        assertEquals(Uri.fromFile(new File(VideosListActivity.getSavedVideosFolder(), "clip.mp4")), shadowOf(request).getDestination());
    }
}
