/*
 * Name and schema version of the SQLite database file.
 */
package com.welnedor.video.downloader.videodownloader.utils;

public class Constants {

    public static final String DATABASE_NAME = "bookmarks.db";
    public static final int DATABASE_VERSION_CODE = 1;

}
