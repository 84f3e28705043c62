/*
 * Runs an in-app browser that starts on a fixed home page and checks each link the page navigates
 * to. A link whose path ends in .mp4 opens a Play/Download dialog, and any other link loads in the
 * same WebView. Play passes the URL to StreamVideo as "video_url". Download queues it with the
 * system DownloadManager into VideosListActivity.getSavedVideosFolder, the folder that screen
 * lists. The bookmark button appends the page currently on screen to the bookmark table.
 */
package com.welnedor.video.downloader.videodownloader;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welnedor.video.downloader.videodownloader.dataModels.BookmarksDataModel;
import com.welnedor.video.downloader.videodownloader.database.DBInterface;

import java.io.File;

/**
 * Browses the site's mobile page; a link to a .mp4 file offers Play and Download, and the bookmark
 * button stores the current page.
 */
public class BrowseActivity extends AppCompatActivity {
    private static final String HOME_URL = "https://m.facebook.com";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);

        webView = findViewById(R.id.webViewBrowse);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the path is tested, so a query string does not hide the extension:
                // .../v/clip.mp4?size=hd has path /v/clip.mp4 and counts as a video.
                String path = Uri.parse(url).getPath();
                if (path != null && path.endsWith(".mp4")) {
                    showVideoOptions(url);
                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches stops the WebView from loading the URL itself,
                // so the else branch loads it by hand and a video link loads nothing.
                return true;
            }
        });
        webView.loadUrl(HOME_URL);

        findViewById(R.id.btn_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened and closed around the one write, as BookmarkActivity does for its read.
                DBInterface.init(getApplicationContext());
                // The new id is one past the current row count, e.g. three stored rows give id 4.
                int id = DBInterface.bookmarkDataSource.getAllRecords().size() + 1;
                DBInterface.bookmarkDataSource.insertRecord(new BookmarksDataModel(id, webView.getUrl()));
                DBInterface.close();
                Toast.makeText(getApplicationContext(), "Bookmark saved", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showVideoOptions(final String url) {
        new AlertDialog.Builder(this)
                .setTitle("Video")
                .setPositiveButton("Play", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(BrowseActivity.this, StreamVideo.class);
                        intent.putExtra("video_url", url);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Download", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(url);
                    }
                })
                .show();
    }

    private void download(String url) {
        Uri uri = Uri.parse(url);
        File folder = VideosListActivity.getSavedVideosFolder();
        // The folder is created before the request is built; mkdirs just returns false when it
        // already exists.
        folder.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The file takes the URL's last path segment, so .../v/clip.mp4?size=hd is saved as
        // clip.mp4 in the saved-videos folder.
        request.setDestinationUri(Uri.fromFile(new File(folder, uri.getLastPathSegment())));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(getApplicationContext(), "Downloading", Toast.LENGTH_SHORT).show();
    }
}
