/*
 * Robolectric tests of the bookmark flow: the drawer entry, the data source's insert, list and
 * delete rules, and the bookmark screen's row options. The helpers store and stored each open
 * DBInterface, work through bookmarkDataSource and close it again, the same pattern the app uses.
 * The second test also checks that the database starts empty.
 */
package com.welnedor.video.downloader.videodownloader;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welnedor.video.downloader.videodownloader.bookmarks.BookmarkActivity;
import com.welnedor.video.downloader.videodownloader.bookmarks.WebViewActivity;
import com.welnedor.video.downloader.videodownloader.dataModels.BookmarksDataModel;
import com.welnedor.video.downloader.videodownloader.database.DBInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    /**
     * Inserts the URLs with ids 1, 2, 3 and so on in argument order, so a second call reuses the
     * same ids, which the second test relies on.
     */
    static void store(String... urls) {
        DBInterface.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < urls.length; i++) {
            DBInterface.bookmarkDataSource.insertRecord(new BookmarksDataModel(i + 1, urls[i]));
        }
        DBInterface.close();
    }

    /**
     * Returns the stored URLs in the order getAllRecords gives them.
     */
    static ArrayList<String> stored() {
        DBInterface.init(RuntimeEnvironment.getApplication());
        ArrayList<String> urls = new ArrayList<String>();
        for (BookmarksDataModel bookmark : DBInterface.bookmarkDataSource.getAllRecords()) {
            urls.add(bookmark.getUrl());
        }
        DBInterface.close();
        return urls;
    }

    @Test
    public void drawerOpensBookmarksOnlyWhenThereAreSome() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Tapping Bookmarks while the table is empty must show a toast and start nothing.
        nav.getMenu().performIdentifierAction(R.id.bookmarks, 0);
        assertEquals("No Bookmark Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Once one row exists, the same tap opens BookmarkActivity.
        store("https://a.example/");
        nav.getMenu().performIdentifierAction(R.id.bookmarks, 0);
        assertEquals(BookmarkActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeListsDistinctRowsAndDeletesEveryRowOfAUrl() {
        assertEquals(0, stored().size());
        // This stores ids 1, 2 and 3, then store(a) reuses id 1; the count staying at 3 shows a
        // repeated id adds no row.
        store("https://a.example/", "https://b.example/", "https://a.example/");
        store("https://a.example/");
        assertEquals(3, stored().size());
        DBInterface.init(RuntimeEnvironment.getApplication());
        // Id 9 matches no row, yet both rows for a are removed, so deletion matches by URL.
        DBInterface.bookmarkDataSource.deleteRecord(new BookmarksDataModel(9, "https://a.example/"));
        DBInterface.close();
        assertEquals("[https://b.example/]", stored().toString());
        // An empty close-guard error list means every resource these calls opened was closed.
        assertEquals("[]", ShadowCloseGuard.getErrors().toString());
    }

    @Test
    public void rowOptions() {
        store("https://a.example/", "https://b.example/");
        BookmarkActivity screen = Robolectric.setupActivity(BookmarkActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerViewBookmarks);
        // Rows are laid out in insertion order: a first, b second.
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("https://a.example/", ((TextView) first.findViewById(R.id.textViewUrl)).getText().toString());

        // Expanding row 0 shows its options and leaves row 1 collapsed; the looper is idled so
        // posted adapter updates apply before checking.
        first.findViewById(R.id.imageViewExpandCollapse).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.layoutOptions).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layoutOptions).getVisibility());
        // Expanding row 1 collapses row 0, so at most one row is open, and tapping row 1 again
        // collapses it.
        second.findViewById(R.id.imageViewExpandCollapse).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.layoutOptions).getVisibility());
        list.getChildAt(1).findViewById(R.id.imageViewExpandCollapse).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.layoutOptions).getVisibility());

        // Row 1 (b) serves open, share and copy, each of which starts an intent or sets the
        // clipboard without changing the list.
        View row = list.getChildAt(1);
        row.findViewById(R.id.textViewOpen).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The open intent is fed to a real WebViewActivity to check that it loads the row's URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals("https://b.example/", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        row.findViewById(R.id.textViewShare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://b.example/", share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.textViewCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://b.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("URL coppied", ShadowToast.getTextOfLatestToast());

        // Deleting row 0 removes a from both the adapter and the table, and b moves to position 0.
        list.getChildAt(0).findViewById(R.id.textViewDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("https://b.example/", ((TextView) list.getChildAt(0).findViewById(R.id.textViewUrl)).getText().toString());
        assertEquals("[https://b.example/]", stored().toString());
    }
}
