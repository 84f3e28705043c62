/*
 * Reads and writes bookmark rows, each an integer id and a url string, in a SQLite table through
 * the database handle of the DBAdapter base class. The handle is set only by open(), so open must
 * run before any insert, read or delete here. Reads build a list from a distinct query over both
 * columns, and deletes match on the url column alone.
 */
package com.welnedor.video.downloader.videodownloader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welnedor.video.downloader.videodownloader.dataModels.BookmarksDataModel;

import java.util.ArrayList;

public class BookmarkDataSource extends DBAdapter {



    public static final String TABLE_NAME = "bookmarks";
    /**
     * The url is stored in a column named category.
     */
    private static final String ATTRIBUTE_URL = "category";

    private static final String ATTRIBUTE_ID = "id";



    /**
     * Neither column has a key or constraint, so inserting the same bookmark twice stores two
     * rows.
     */
    public static final String CREATE_TABLE =  "CREATE TABLE "+TABLE_NAME +" ( "+
            ATTRIBUTE_ID+" INTEGER, "+ATTRIBUTE_URL+" TEXT "+" );";


    public BookmarkDataSource(Context context) {
        super(context);
    }


    public void insertRecord(BookmarksDataModel obj)
    {

        ContentValues values = new ContentValues();
        values.put(ATTRIBUTE_ID,obj.getId());
        values.put(ATTRIBUTE_URL,obj.getUrl());

        this.getDataBase().insert(TABLE_NAME,null,values);
    }
    public ArrayList<BookmarksDataModel> getAllRecords()
    {
        ArrayList<BookmarksDataModel> listData = new ArrayList<BookmarksDataModel>();
        Cursor cursor = getAllRecordsCursor();
        // An empty result closes the cursor and returns the new, empty list.
        if(cursor.getCount() == 0){
            cursor.close();
            return listData;
        }
        if(cursor.moveToFirst()){
            do{
                // Column 0 is the id and column 1 the url, following the projection order in
                // getAllRecordsCursor.
                BookmarksDataModel obj=new BookmarksDataModel(cursor.getInt(0),cursor.getString(1));
                listData.add(obj);

            }while(cursor.moveToNext());

            cursor.close();
            return listData;
        }
        cursor.close();
        return listData;

    }

    // distinct rows of id and url from the bookmarks table
    private Cursor getAllRecordsCursor()
    {
        return this.getDataBase().query(true,TABLE_NAME,
                new String[]{ATTRIBUTE_ID,ATTRIBUTE_URL},
                null,
                null,
                null, null, null, null);
    }

    // delete the rows whose url matches the given bookmark
    public void deleteRecord(BookmarksDataModel obj)
    {
        this.getDataBase().delete(TABLE_NAME,ATTRIBUTE_URL +"=?",
                new String[]{String.valueOf(obj.getUrl())});
    }



}
