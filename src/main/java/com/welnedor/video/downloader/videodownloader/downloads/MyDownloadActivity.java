/*
 * Activity whose only work on creation is to run the base setup and then show the
 * activity_my_downloads layout.
 */
package com.welnedor.video.downloader.videodownloader.downloads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welnedor.video.downloader.videodownloader.R;

public class MyDownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_downloads);
    }

}
