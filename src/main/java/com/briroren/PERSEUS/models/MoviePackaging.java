/*
 * Parcelable description of one packaging profile of a movie: resolution, video and audio bitrate,
 * map_gap, size and profile number, all kept as strings. Movies carries a list of these and
 * parcels it with writeTypedList. The Parcel constructor and writeToParcel must therefore keep the
 * same six-field order. toString emits JSON via GsonUtils rather than a hand-built string.
 */
package com.briroren.PERSEUS.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.briroren.PERSEUS.utils.GsonUtils;

public class MoviePackaging implements Parcelable {

    private String resolution;
    private String bitrate;
    private String audioBitrate;
    private String map_gap;

    /**
     * Held as a string; nothing here parses it or attaches a unit.
     */
    private String size;
    private String profileNo;

    /**
     * Fills only resolution and bitrate; the other four fields stay null until their setters are
     * called.
     */
    public MoviePackaging(String resolution, String bitrate) {
        this.resolution = resolution;
        this.bitrate = bitrate;
    }

    public MoviePackaging() {

    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getProfileNo() {
        return profileNo;
    }

    public void setProfileNo(String profileNo) {
        this.profileNo = profileNo;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(String audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public String getMap_gap() {
        return map_gap;
    }

    public void setMap_gap(String map_gap) {
        this.map_gap = map_gap;
    }

    @Override
    public String toString() {
        return GsonUtils.convertToJSON(this);
    }

    /**
     * Public, unlike the Parcel constructors of the other models. It reads resolution, bitrate,
     * audioBitrate, map_gap, size and profileNo in that order.
     */
    public MoviePackaging(Parcel in) {
        resolution = in.readString();
        bitrate = in.readString();
        audioBitrate = in.readString();
        map_gap = in.readString();
        size = in.readString();
        profileNo = in.readString();
    }

    /**
     * A new field must be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resolution);
        dest.writeString(bitrate);
        dest.writeString(audioBitrate);
        dest.writeString(map_gap);
        dest.writeString(size);
        dest.writeString(profileNo);
    }

    /**
     * Used by createTypedArrayList in Movies to rebuild each list element.
     */
    public static final Creator<MoviePackaging> CREATOR = new Creator<MoviePackaging>() {
        @Override
        public MoviePackaging createFromParcel(Parcel in) {
            return new MoviePackaging(in);
        }

        @Override
        public MoviePackaging[] newArray(int size) {
            return new MoviePackaging[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
