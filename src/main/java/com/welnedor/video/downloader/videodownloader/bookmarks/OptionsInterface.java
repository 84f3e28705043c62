/*
 * Defines the four row actions a bookmark list reports to its host, each receiving the selected
 * bookmark.
 */
package com.welnedor.video.downloader.videodownloader.bookmarks;

import com.welnedor.video.downloader.videodownloader.dataModels.BookmarksDataModel;

public interface OptionsInterface {
    void onOpen(BookmarksDataModel bookmark);
    void onShare(BookmarksDataModel bookmark);
    void onCopy(BookmarksDataModel bookmark);
    void onDelete(BookmarksDataModel bookmark);
}
