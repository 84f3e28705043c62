/*
 * Streams a video whose address arrives in the "video_url" intent extra, playing it in a VideoView
 * with standard media controls. A buffering dialog that cannot be cancelled stays up until the
 * player reports prepared or an error. When playback completes, an interstitial is shown if one
 * has loaded, and closing it requests the next one, so a replay can show another ad.
 */
package com.welnedor.video.downloader.videodownloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.EmptyStackException;

public class StreamVideo extends Activity {
    /**
     * Extra key that launching code must use for the video address.
     */
    private static final String TAG_VIDURL = "video_url";
    VideoView videoview;
    ProgressDialog pDialog;
    String VideoURL;
    public static final String TAG = "StreamVideo";
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view);

        initInterstitialAd();
        Intent i = getIntent();
        // Null when the launching intent lacks the extra.
        VideoURL = i.getStringExtra(TAG_VIDURL);

        videoview = findViewById(R.id.streaming_video);

        pDialog = new ProgressDialog(StreamVideo.this);
        pDialog.setTitle("Video Stream");
        pDialog.setMessage("Buffering...");
        pDialog.setIndeterminate(false);
        // Not cancellable, so the dialog stays until onPrepared or onError dismisses it.
        pDialog.setCancelable(false);
        // Shown before the URI is set so it covers the whole buffering period.
        pDialog.show();

        try {

            Uri VideoUri = Uri.parse(VideoURL);
            videoview.setMediaController(new MediaController(this));
            videoview.setVideoURI(VideoUri);

        } catch (EmptyStackException e) {
            Log.e("Error", e.getMessage());
        }

        videoview.requestFocus();
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only once the player is prepared; starting earlier would have
                // nothing buffered to play.
                pDialog.dismiss();
                videoview.start();
            }
        });

        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pDialog.dismiss();
                // Returning false leaves the error to VideoView's own handling, and under the
                // MediaPlayer contract the completion listener then runs, which can show the ad.
                return false;
            }
        });

        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // If no ad has finished loading yet, completion does nothing.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    private void initInterstitialAd() {
        Log.d(TAG, "initInterstitialAd: btn_1");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));
        requestNewInterstitial();
        Log.d(TAG, "initInterstitialAd: btn_2");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads right after closing so that a later completion in this activity can show
                // an ad again.
                requestNewInterstitial();
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded: ");
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onAdFailedToLoad: error====>" + errorCode);
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Same request as the home screen's, with the same test device ids; the load is asynchronous
     * and isLoaded() becomes true only after onAdLoaded.
     */
    private void requestNewInterstitial() {
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("573770C5818DC9A61E2B78E9BA5F3068")
                .addTestDevice("7AD06162143BE4003F6510A542CA077C")
                .addTestDevice("6F7380FEC1B89066664219E86A687232")
                .build();
        interstitialAd.loadAd(adRequest);
    }
}
