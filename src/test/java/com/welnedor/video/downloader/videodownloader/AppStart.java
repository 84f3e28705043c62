/*
 * Robolectric test that launches SplashActivity, waits for the activity it starts, then builds
 * MainActivity from that intent. It prints the home screen's button labels and drawer titles. It
 * then draws the window's decor view into an ARGB bitmap with native graphics and writes it as a
 * PNG under target.
 */
package com.welnedor.video.downloader.videodownloader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does and shows the home screen: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = null;
        // Polls up to 100 times at 50 ms, about five seconds, because the splash's next intent may
        // not be recorded until after setup returns.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // If polling timed out, next is null and this line fails with a NullPointerException.
        System.out.println("Splash opened " + next.getComponent().getShortClassName() + "; home screen:");
        for (int id : new int[]{R.id.btn_facebook, R.id.btn_tutuorial, R.id.btn_saved_videos, R.id.btn_rate_us, R.id.btn_More_Apps}) {
            System.out.println("  button: " + ((Button) home.findViewById(id)).getText());
        }
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  drawer: " + menu.getItem(i).getTitle());
        }
        View screen = home.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view, and GraphicsMode NATIVE makes draw
        // render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
    }
}
