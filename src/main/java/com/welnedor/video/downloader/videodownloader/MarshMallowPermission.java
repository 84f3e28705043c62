/*
 * Wraps one activity and reports whether read access to external storage is already granted; it
 * only checks and never requests the permission.
 */
package com.welnedor.video.downloader.videodownloader;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks for the screens that read saved videos.
 */
public class MarshMallowPermission {
    private Activity activity;

    public MarshMallowPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermissionForReadExternalStorage() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
