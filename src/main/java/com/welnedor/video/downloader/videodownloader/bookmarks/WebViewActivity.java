/*
 * Shows a single page in a WebView, loading the URL passed in the "url" intent extra by
 * BookmarkActivity.onOpen.
 */
package com.welnedor.video.downloader.videodownloader.bookmarks;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.welnedor.video.downloader.videodownloader.R;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra("url");
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(url);
    }
}
