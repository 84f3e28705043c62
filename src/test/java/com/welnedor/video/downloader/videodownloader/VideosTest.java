/*
 * Robolectric tests of the saved-videos path: the storage permission request from the home screen
 * and the list built from the saved-videos folder. They also cover StreamVideo's buffering dialog,
 * playback start, end-of-video interstitial and error handling. Listeners registered on the
 * VideoView are fetched from its shadow and called by hand in place of real media playback.
 */
package com.welnedor.video.downloader.videodownloader;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Test
    public void savedVideosAskForStoragePermission() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Without the permission granted, the button asks for it with request code 3 instead of
        // opening the list.
        home.findViewById(R.id.btn_saved_videos).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertArrayEquals(read, request.requestedPermissions);
        // Robolectric records the system permission request as a started activity, which this
        // consumes before the result checks.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());

        // A denied result opens nothing, while a granted result with the same code opens the list.
        home.onRequestPermissionsResult(3, read, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(3, read, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(VideosListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsSavedVideosAndPlaysTheTappedOne() throws Exception {
        // Set up before any file is created, so the empty view must show.
        VideosListActivity empty = Robolectric.setupActivity(VideosListActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textViewNoVideos).getVisibility());

        File folder = VideosListActivity.getSavedVideosFolder();
        folder.mkdirs();
        // b is created before a, so the a-first order on screen comes from sorting, not creation
        // order.
        new File(folder, "b.mp4").createNewFile();
        new File(folder, "a.mp4").createNewFile();
        VideosListActivity screen = Robolectric.setupActivity(VideosListActivity.class);
        ListView list = screen.findViewById(R.id.listViewVideos);
        assertEquals(View.GONE, screen.findViewById(R.id.textViewNoVideos).getVisibility());
        assertEquals(2, list.getCount());
        assertEquals("a.mp4", list.getItemAtPosition(0));
        // Row 1 is b.mp4, and the intent carries its file URI as a string.
        shadowOf(list).performItemClick(1);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(StreamVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(folder, "b.mp4")).toString(), play.getStringExtra("video_url"));
    }

    @Test
    public void playerBuffersPlaysAndShowsTheInterstitialAtTheEnd() {
        Intent intent = new Intent().putExtra("video_url", "https://video.example/clip.mp4");
        StreamVideo player = Robolectric.buildActivity(StreamVideo.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.streaming_video);
        ShadowVideoView shadow = shadowOf(video);
        // The buffering dialog is already showing once the player is set up, before the video is
        // prepared.
        Dialog buffering = ShadowDialog.getLatestDialog();
        assertTrue(buffering.isShowing());
        assertEquals("https://video.example/clip.mp4", shadow.getVideoURIString());

        shadow.getOnPreparedListener().onPrepared(null);
        assertFalse(buffering.isShowing());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        assertTrue(player.interstitialAd.isLoaded());
        // Reaching the end of the video consumes the loaded interstitial.
        shadow.getOnCompletionListener().onCompletion(null);
        assertFalse(player.interstitialAd.isLoaded());

        StreamVideo unplayable = Robolectric.buildActivity(StreamVideo.class, intent).setup().get();
        Dialog stuck = ShadowDialog.getLatestDialog();
        // An error while buffering must also dismiss the dialog, so the screen is not left behind
        // it.
        shadowOf((VideoView) unplayable.findViewById(R.id.streaming_video)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(stuck.isShowing());
    }
}
