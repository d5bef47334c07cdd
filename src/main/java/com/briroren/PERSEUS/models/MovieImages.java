/*
 * Parcelable set of three image strings for a movie (poster, thumbnail, detail), so it can be
 * nested inside a parcelled Movies. writeToParcel and the Parcel constructor must handle the
 * fields in the same order; a mismatch would silently swap values rather than fail.
 */
package com.briroren.PERSEUS.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieImages  implements Parcelable {

    /**
     * These fields are package-private, so other classes in models can reach them without the
     * accessors.
     */
    String poster;
    String thumbnail;

    String detail;

    /**
     * Reads poster, thumbnail, detail in the same order writeToParcel writes them.
     */
    protected MovieImages(Parcel in) {
        poster = in.readString();
        thumbnail = in.readString();
        detail = in.readString();
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public MovieImages() {

    }

    /**
     * Android looks up this static CREATOR to rebuild instances; Movies reads this type with
     * readParcelable and this class's loader.
     */
    public static final Creator<MovieImages> CREATOR = new Creator<MovieImages>() {
        @Override
        public MovieImages createFromParcel(Parcel in) {
            return new MovieImages(in);
        }

        @Override
        public MovieImages[] newArray(int size) {
            return new MovieImages[size];
        }
    };

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "MovieImages{" +
                "poster='" + poster + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poster);
        dest.writeString(thumbnail);
        dest.writeString(detail);
    }
}
