/*
 * Holds one live channel's data and passes it between Android components as a Parcelable. The data
 * is a list of names, a stream URL, a content id, image paths, a description and two string flags.
 * writeToParcel and the Parcel constructor form a pair that must list the fields in the same
 * order. toString renders the object as JSON through GsonUtils.
 */
package com.briroren.PERSEUS.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import com.briroren.PERSEUS.utils.GsonUtils;

import java.util.ArrayList;

public class LiveChannels implements Parcelable {
    private ArrayList<String> channelName;
    private String channelUrl;
    private String IsExternal;
    private String description;
    private String isEnable;
    private String contentID;
    private String thumbnailImage;
    private String posterImage;
    private String thumbnailImagePpro;
    private String posterImagePpro;

    /**
     * Sets only names and URL; every other field stays null until its setter is called.
     */
    public LiveChannels(ArrayList<String> title, String videoUrl) {
        this.channelName = title;
        this.channelUrl = videoUrl;
    }

    /**
     * Like the two-argument form but also sets the content id.
     */
    public LiveChannels(ArrayList<String> title, String videoUrl, String contentID) {
        this.channelName = title;
        this.channelUrl = videoUrl;
        this.contentID = contentID;
    }

    public LiveChannels() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one order without the
     * other shifts each later value into the wrong field, for example the description landing in
     * isEnable.
     */
    protected LiveChannels(Parcel in) {
        channelName = new ArrayList<>();
        // The names list is read into a fresh ArrayList using String's class loader, mirroring
        // writeList.
        in.readList(channelName, String.class.getClassLoader());
        channelUrl = in.readString();
        contentID = in.readString();
        thumbnailImage = in.readString();
        posterImage = in.readString();
        thumbnailImagePpro = in.readString();
        posterImagePpro = in.readString();
        description = in.readString();
        isEnable = in.readString();
        IsExternal = in.readString();
    }

    /**
     * Required by the Parcelable contract so the platform can rebuild instances and typed arrays
     * from a Parcel.
     */
    public static final Creator<LiveChannels> CREATOR = new Creator<LiveChannels>() {
        @Override
        public LiveChannels createFromParcel(Parcel in) {
            return new LiveChannels(in);
        }

        @Override
        public LiveChannels[] newArray(int size) {
            return new LiveChannels[size];
        }
    };

    public ArrayList<String> getChannelName() {
        return channelName;
    }

    public void setChannelName(ArrayList<String> channelName) {
        this.channelName = channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getIsExternal() {
        return IsExternal;
    }

    public void setIsExternal(String isExternal) {
        IsExternal = isExternal;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public String getThumbnailImagePpro() {
        return thumbnailImagePpro;
    }

    public void setThumbnailImagePpro(String thumbnailImagePpro) {
        this.thumbnailImagePpro = thumbnailImagePpro;
    }

    public String getPosterImagePpro() {
        return posterImagePpro;
    }

    public void setPosterImagePpro(String posterImagePpro) {
        this.posterImagePpro = posterImagePpro;
    }

    @Override
    public String toString() {
        // JSON text of all fields via GsonUtils, used wherever the object is printed or
        // concatenated into a string.
        return GsonUtils.convertToJSON(this);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor: names, URL, content id, the
        // four image fields, description, isEnable, then IsExternal.
        dest.writeList(channelName);
        dest.writeString(channelUrl);
        dest.writeString(contentID);
        dest.writeString(thumbnailImage);
        dest.writeString(posterImage);
        dest.writeString(thumbnailImagePpro);
        dest.writeString(posterImagePpro);
        dest.writeString(description);
        dest.writeString(isEnable);
        dest.writeString(IsExternal);
    }
}
