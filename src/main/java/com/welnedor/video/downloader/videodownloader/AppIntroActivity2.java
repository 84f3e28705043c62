/*
 * Shows the tutorial layout and finishes the screen when its Done button is tapped.
 */
package com.welnedor.video.downloader.videodownloader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Tutorial: shows how to use the app, and Done closes it.
 */
public class AppIntroActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_intro);

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing pops this activity, so the user lands back on the screen that started
                // it.
                finish();
            }
        });
    }
}
