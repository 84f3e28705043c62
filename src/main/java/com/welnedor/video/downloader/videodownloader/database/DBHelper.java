/*
 * Opens the app database under the name and version from Constants. Only when the database is
 * first created does it build the bookmark table from BookmarkDataSource.CREATE_TABLE; a version
 * bump runs the empty onUpgrade and changes no tables.
 */
package com.welnedor.video.downloader.videodownloader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welnedor.video.downloader.videodownloader.utils.Constants;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, Constants.DATABASE_NAME, null, Constants.DATABASE_VERSION_CODE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(BookmarkDataSource.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }
}
