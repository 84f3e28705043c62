/*
 * Shows the saved bookmarks in a vertical list and carries out the per-row actions the list
 * reports through OptionsInterface. The bookmark records are read once from DBInterface when the
 * screen is created and handed to BookmarkRecyclerViewAdapter. The adapter calls back into this
 * activity to open, share, copy or delete a bookmark. Opening starts WebViewActivity with the
 * bookmark URL.
 */
package com.welnedor.video.downloader.videodownloader.bookmarks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welnedor.video.downloader.videodownloader.R;
import com.welnedor.video.downloader.videodownloader.dataModels.BookmarksDataModel;
import com.welnedor.video.downloader.videodownloader.database.DBInterface;

import java.util.ArrayList;

public class BookmarkActivity extends AppCompatActivity implements OptionsInterface{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        // The database is opened only for the read and closed straight after, so the list is a
        // snapshot taken at creation time.
        DBInterface.init(getApplicationContext());
        ArrayList<BookmarksDataModel> bookmarks = DBInterface.bookmarkDataSource.getAllRecords();
        DBInterface.close();

        RecyclerView recyclerView = findViewById(R.id.recyclerViewBookmarks);
        // The activity passes itself as the OptionsInterface, so row button taps come back to the
        // four callbacks below.
        BookmarkRecyclerViewAdapter bookmarkRecyclerViewAdapter = new BookmarkRecyclerViewAdapter(this, bookmarks);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(bookmarkRecyclerViewAdapter);
    }

    @Override
    public void onOpen(BookmarksDataModel bookmark) {
        Intent intent = new Intent(BookmarkActivity.this, WebViewActivity.class);
        // The "url" key must match the one WebViewActivity reads, or the page loads with a null
        // URL.
        intent.putExtra("url", bookmark.getUrl());
        startActivity(intent);
    }

    @Override
    public void onShare(BookmarksDataModel bookmark) {
        Intent sendIntent = new Intent();
        // An ACTION_SEND intent with a text/plain type lets the system offer the apps that accept
        // plain text.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, bookmark.getUrl());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void onCopy(BookmarksDataModel bookmark) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("URL", bookmark.getUrl());
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onDelete(BookmarksDataModel bookmark) {
        // This removes only the stored record; the adapter drops the row from its own list after
        // this call returns.
        DBInterface.init(getApplicationContext());
        DBInterface.bookmarkDataSource.deleteRecord(bookmark);
        DBInterface.close();
    }
}
