/*
 * Keeps one static BookmarkDataSource; init creates and opens it, and open and close forward to
 * it, so init must come first.
 */
package com.welnedor.video.downloader.videodownloader.database;

import android.content.Context;

public class DBInterface {

    public static BookmarkDataSource bookmarkDataSource;
    public static void init(Context context){
        bookmarkDataSource = new BookmarkDataSource(context);
        open();
    }

    // common functions
    public static void open(){
        bookmarkDataSource.open();
    }
    public static void close(){
        bookmarkDataSource.close();
    }

}
