/*
 * Parcelable trio of image strings (poster, thumbnail, detail) that Movies holds as a second image
 * set beside MovieImages. Its fields, accessors and parcel layout mirror MovieImages field for
 * field.
 */
package com.briroren.PERSEUS.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MoviePProImages implements Parcelable {

    /**
     * These fields are package-private and share MovieImages' names, but the two types cannot be
     * used in place of each other.
     */
    String poster;
    String thumbnail;
    String detail;

    public MoviePProImages() {

    }

    /**
     * Reads poster, thumbnail, detail in the order writeToParcel writes them.
     */
    protected MoviePProImages(Parcel in) {
        poster = in.readString();
        thumbnail = in.readString();
        detail = in.readString();
    }


    /**
     * Movies passes this class's loader to readParcelable, which then resolves this CREATOR.
     */
    public static final Creator<MoviePProImages> CREATOR = new Creator<MoviePProImages>() {
        @Override
        public MoviePProImages createFromParcel(Parcel in) {
            return new MoviePProImages(in);
        }

        @Override
        public MoviePProImages[] newArray(int size) {
            return new MoviePProImages[size];
        }
    };

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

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
        return "MoviePProImages{" +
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
