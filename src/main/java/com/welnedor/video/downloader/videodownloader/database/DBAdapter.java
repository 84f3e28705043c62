package com.welnedor.video.downloader.videodownloader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBAdapter {

    private DBHelper dbHelper;
    private SQLiteDatabase database;

    // Base constructor for all the database adapter
    public DBAdapter(Context context){
        dbHelper   = new DBHelper(context);
    }

    // Function to open the connection to the database
    public DBAdapter open(){
        // A new handle is fetched only when there is none or the old one was closed, so repeated
        // calls reuse one handle.
        if(database == null){
            database = dbHelper.getReadableDatabase();
        }
        else if(!database.isOpen()){
            database = dbHelper.getReadableDatabase();
        }
        return this;
    }

    // Function to close the connection to the database
    public void close(){
        // This throws NullPointerException if open() was never called.
        database.close();
    }

    // Getter functions
    public SQLiteDatabase getDataBase(){
        return this.database;
    }

}
