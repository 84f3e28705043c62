/*
 * Builds and shows a titled dialog with the how-to-use text from resources; the OK button has no
 * listener, so tapping it only dismisses the dialog.
 */
package com.welnedor.video.downloader.videodownloader;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * The drawer's how-to-use dialog; its text is the tutorial's (R.string.how_to_use_text).
 */
public class SimpleEula {
    private Activity activity;

    public SimpleEula(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.how_to_use)
                .setMessage(R.string.how_to_use_text)
                .setPositiveButton("OK", null)
                .show();
    }
}
