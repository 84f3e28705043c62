/*
 * Shows the splash layout for about two seconds on a background thread, then starts MainActivity
 * and finishes itself so back does not return to the splash.
 */
package com.welnedor.video.downloader.videodownloader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Twenty sleeps of 100 ms make the 2000 ms wait; an interrupt jumps straight
                    // to finally.
                    while (waited < 2000) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait just ends the splash early
                } finally {

                    // Inside finally, so the main screen opens whether the wait ran out or was
                    // interrupted.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();


                }
            }
        };
        thread.start();
    }

}
