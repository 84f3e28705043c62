/*
 * Scans the saved-videos folder once in onCreate, keeps its .mp4 files sorted by path, and shows
 * their names in a list that falls back to an empty view when none are found. The videos list and
 * the adapter's names share positions. A tapped row's position therefore picks the file whose URI
 * is passed to StreamVideo as "video_url".
 */
package com.welnedor.video.downloader.videodownloader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the videos saved by BrowseActivity's Download; tapping one plays it in StreamVideo.
 */
public class VideosListActivity extends AppCompatActivity {

    /**
     * Parallel to the adapter's names: index i in both refers to the same file.
     */
    private ArrayList<File> videos = new ArrayList<File>();

    /**
     * The one folder that downloads are written into and this list reads.
     */
    public static File getSavedVideosFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_downloads);

        File[] files = getSavedVideosFolder().listFiles();
        // listFiles returns null when the folder does not exist yet or cannot be read, which
        // leaves the list empty.
        if (files != null) {
            // Sorting by path before filtering gives lexicographic order, so a.mp4 lists before
            // b.mp4 whichever was created first.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    videos.add(file);
                }
            }
        }
        ArrayList<String> names = new ArrayList<String>();
        for (File video : videos) {
            names.add(video.getName());
        }

        ListView listView = findViewById(R.id.listViewVideos);
        listView.setEmptyView(findViewById(R.id.textViewNoVideos));
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VideosListActivity.this, StreamVideo.class);
                intent.putExtra("video_url", Uri.fromFile(videos.get(position)).toString());
                startActivity(intent);
            }
        });
    }
}
