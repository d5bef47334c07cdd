/*
 * Holds one queued download's values, set in the constructor and then only read through getters;
 * Gson fills the fields directly when the queue is loaded back from JSON.
 */
package com.briroren.PERSEUS.utils;

/**
 * One queued download: what DownloadService.requestStartDownload needs to start it. Stored as
 * Gson JSON, so the field names are the stored keys.
 */
public class NextMovieDownload {
    private String number;
    private String contentId;
    private String selected_service;
    /**
     * A plain int, so a stored entry without this key comes back as 0.
     */
    private int position;
    private String packaging;
    private String movie_name;

    public NextMovieDownload(String number, String contentId, String selected_service, int position, String packaging, String movie_name) {
        this.number = number;
        this.contentId = contentId;
        this.selected_service = selected_service;
        this.position = position;
        this.packaging = packaging;
        this.movie_name = movie_name;
    }

    public String getNumber() {
        return number;
    }

    public String getContentId() {
        return contentId;
    }

    public String getSelected_service() {
        return selected_service;
    }

    public int getPosition() {
        return position;
    }

    public String getPackaging() {
        return packaging;
    }

    public String getMovie_name() {
        return movie_name;
    }

    @Override
    public String toString() {
        // Gives the same JSON text as a stored queue entry, keyed by the field names.
        return GsonUtils.convertToJSON(this);
    }
}
