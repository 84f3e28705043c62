/*
 * Checks that the tutorial screen and the drawer's how-to-use dialog both show the how_to_use_text
 * string, and that the tutorial's Done button finishes its activity.
 */
package com.welnedor.video.downloader.videodownloader;

import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void tutorialShowsTheStepsAndDoneClosesIt() {
        AppIntroActivity2 tutorial = Robolectric.setupActivity(AppIntroActivity2.class);
        // The expected text comes from the resource rather than a literal, so editing the text
        // keeps the test passing.
        assertEquals(tutorial.getString(R.string.how_to_use_text), ((TextView) tutorial.findViewById(R.id.textViewSteps)).getText().toString());
        tutorial.findViewById(R.id.btn_done).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void drawerHowToUseShowsTheSteps() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.how_to_use, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.how_to_use_text), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
