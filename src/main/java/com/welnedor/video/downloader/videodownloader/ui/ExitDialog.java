/*
 * Holds one activity and builds a new confirmation dialog on every displayDialog call, rather than
 * keeping a dialog to reuse.
 */
package com.welnedor.video.downloader.videodownloader.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Asks whether to leave: yes finishes the given activity, no only closes the dialog.
 */
public class ExitDialog {
    private Activity activity;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public void displayDialog() {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This finishes the activity given to the constructor; the dialog itself
                        // is dismissed by the button click.
                        activity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
