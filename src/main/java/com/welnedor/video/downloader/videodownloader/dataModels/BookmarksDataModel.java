package com.welnedor.video.downloader.videodownloader.dataModels;

/**
 * One stored bookmark: its id and the page URL.
 */
public class BookmarksDataModel {

    private int id;
    private String url;

    /**
     * The id is chosen by the caller. BrowseActivity passes the row count plus one.
     */
    public BookmarksDataModel(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
