/*
 * Mutable record of one movie's download progress: its id, a percentage, a status code and a list
 * position. Callers build it with whichever constructor matches what they already know.
 */
package com.briroren.PERSEUS.models;

public class DownloadMovie {

    private String movieId;
    /**
     * Stored as a long; nothing here limits it to any range.
     */
    private long downloadPercent;
    private int downloadStatus;
    private int position;

    public DownloadMovie(String movieId, long downloadPercent, int downloadStatus, int position) {
        this.movieId = movieId;
        this.downloadPercent = downloadPercent;
        this.downloadStatus = downloadStatus;
        this.position = position;
    }

    /**
     * Leaves position at its default 0, which getPosition cannot tell apart from a genuine first
     * row.
     */
    public DownloadMovie(String movieId, long downloadPercent, int downloadStatus) {
        this.movieId = movieId;
        this.downloadPercent = downloadPercent;
        this.downloadStatus = downloadStatus;
    }

    /**
     * Leaves movieId null and the numeric fields at 0 until the setters run.
     */
    public DownloadMovie() {

    }
    public long getDownloadPercent() {
        return downloadPercent;
    }

    public void setDownloadPercent(long downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


}
