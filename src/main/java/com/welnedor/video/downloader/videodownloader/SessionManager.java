/*
 * Keeps a few values in one private SharedPreferences file: an open counter, a count of
 * main-screen clicks and a show-ad flag. Each setter writes one key through apply, which saves in
 * the background, and each getter returns 0 or false when the key was never written.
 */
package com.welnedor.video.downloader.videodownloader;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    // Shared Preferences reference
    SharedPreferences mPrefs;

    private Context mContext;
    // Sharedpref file name
    public static final String PREFS_NAME = "MySharedPreferences";

    private static final String TAG = "SessionManager";

    private String typeKey = "TYPE";
    private String urlKey = "URL";
    private String imageKey = "IMAGE";
    private String timestamp;
   private String url;
    private String image;

    private boolean isRequestCompleted = false;

    public SessionManager(Context application) {
        mContext = application;
        mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


    public void setAppOpened(int appOpened) {
        SharedPreferences.Editor editor = mPrefs.edit();
        // The stored key is "SuccessTries", not the method name; getAppOpened reads the same key,
        // so both must change together.
        editor.putInt("SuccessTries", appOpened);
        editor.apply();
    }

    public int getAppOpened() {
        return mPrefs.getInt("SuccessTries", 0);
    }

    public void setMainActivityClicks(int mainActivityClicks) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("MainActivityClicks", mainActivityClicks);
        editor.apply();
    }

    public int getMainActivityClicks() {
        return mPrefs.getInt("MainActivityClicks", 0);
    }

    public void setShowAd(boolean showAd) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("showAd", showAd);
        editor.apply();
    }

    public boolean getShowAd() {
        // Defaults to false, so ads count as off until setShowAd(true) has been stored.
        return mPrefs.getBoolean("showAd", false);
    }

}
