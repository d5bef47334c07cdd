/*
 * Parcelable per-language text for a movie: cast, description and title. Movies writes a list of
 * these with writeTypedList and rebuilds it through this CREATOR, so the write order here must
 * match the Parcel constructor exactly.
 */
package com.briroren.PERSEUS.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieLanguages implements Parcelable {

    private String cast;
    private String description;
    private String title;

    /**
     * The read order must stay cast, description, title to mirror writeToParcel; reordering either
     * side shifts every value.
     */
    protected MovieLanguages(Parcel in) {
        cast = in.readString();
        description = in.readString();
        title = in.readString();
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * createTypedArrayList in Movies calls createFromParcel once per element.
     */
    public static final Creator<MovieLanguages> CREATOR = new Creator<MovieLanguages>() {
        @Override
        public MovieLanguages createFromParcel(Parcel in) {
            return new MovieLanguages(in);
        }

        @Override
        public MovieLanguages[] newArray(int size) {
            return new MovieLanguages[size];
        }
    };

    /**
     * The no-argument constructor leaves all three fields null until the setters fill them.
     */
    public MovieLanguages() {

    }


    @Override
    public String toString() {
        return "MovieLanguages{" +
                "cast='" + cast + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cast);
        dest.writeString(description);
        dest.writeString(title);
    }
}
