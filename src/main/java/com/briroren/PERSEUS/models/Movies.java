/*
 * Central catalogue item model: a movie or other asset with text fields, image URLs, string-valued
 * flags, a packaging list, per-language texts and two nested image sets. It implements Parcelable
 * by hand so it can pass between Android components. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order, including the single int and the trailing
 * lists and parcelables. equals and hashCode look only at movieId and synopsis, with null treated
 * as empty, so instances compare and hash by that pair. toString serializes to JSON through
 * GsonUtils.
 */
package com.briroren.PERSEUS.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.briroren.PERSEUS.utils.GsonUtils;

import java.util.List;

public class Movies implements Parcelable {

    private String movieId;
    private String movieName;
    private String synopsis;
    /**
     * The accessors keep this exact spelling, getManifesrUrl and setManifesrUrl, so renaming the
     * field means renaming them too.
     */
    private String manifesrUrl;
    private String thumbnailImage;
    private String posterImage;
    private String thumbnailImagePpro;
    private String posterImagePpro;
    /**
     * The only int among the scalar fields. It starts at 0 and is parcelled with writeInt and
     * readInt between metadata and isExternal.
     */
    private int fetchingDone = 0;
    private String rating;
    private String duration;
    private String cast;
    private String chunkSize;
    private String packaging;
    private String adURL;
    /**
     * Flags like this one are strings, not booleans; this class never parses them, so callers
     * decide which values count as true.
     */
    private String isPremium;


    private String metadata;
    private String isExternal;
    private String isPrivate;
    private String isLive;
    private String IsEnabled;

    private String Weburl;
    private String Typeid;

    private String Weburlposter;

    private String jobID;

    private String isP3;

    private String codec;

    private String bitrate;

    public String getIsEnabled() {
        return IsEnabled;
    }

    /**
     * The setter assigns without this. because the parameter isEnabled differs in case from the
     * field IsEnabled; the capitalised Typeid, Weburl and Weburlposter setters work the same way.
     */
    public void setIsEnabled(String isEnabled) {
        IsEnabled = isEnabled;
    }

    public String getThumbnailImagePpro() {
        return thumbnailImagePpro;
    }

    public void setThumbnailImagePpro(String thumbnailImagePpro) {
        this.thumbnailImagePpro = thumbnailImagePpro;
    }

    /**
     * Can be null. writeTypedList and createTypedArrayList both accept null, so an absent list
     * comes back as null after a parcel round trip.
     */
    private List<MoviePackaging> packagingArrayList;

    private List<MovieLanguages> movieLanguages;

    /**
     * The nested image sets are written with writeParcelable, which records the class name, and
     * read back with the matching class loader.
     */
    private MovieImages movieImages;

    private MoviePProImages moviePProImages;


    public List<MovieLanguages> getMovieLanguages() {
        return movieLanguages;
    }

    public void setMovieLanguages(
            List<MovieLanguages> movieLanguages
    ) {
        this.movieLanguages = movieLanguages;
    }

    public String getIsP3() {
        return isP3;
    }

    public void setIsP3(String isP3) {
        this.isP3 = isP3;
    }

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    /**
     * Must mirror writeToParcel exactly. For example, posterImagePpro is read after isPremium, not
     * next to posterImage, because that is where it is written.
     */
    protected Movies(Parcel in) {
        movieId = in.readString();
        movieName = in.readString();
        synopsis = in.readString();
        manifesrUrl = in.readString();
        thumbnailImage = in.readString();
        posterImage = in.readString();
        thumbnailImagePpro = in.readString();
        rating = in.readString();
        duration = in.readString();
        cast = in.readString();
        chunkSize = in.readString();
        packaging = in.readString();
        isPremium = in.readString();
        posterImagePpro = in.readString();
        adURL = in.readString();
        IsEnabled = in.readString();
        Typeid = in.readString();
        Weburl = in.readString();
        Weburlposter = in.readString();
        bitrate = in.readString();
        metadata = in.readString();
        // The single int in the stream; reading it with readString would shift every later field.
        fetchingDone = in.readInt();

        isExternal = in.readString();
        isLive = in.readString();
        isP3 = in.readString();
        isPrivate = in.readString();
        jobID = in.readString();
        codec = in.readString();

        // The lists come before the nested parcelables, matching the write order.
        packagingArrayList = in.createTypedArrayList(MoviePackaging.CREATOR);
        movieLanguages = in.createTypedArrayList(MovieLanguages.CREATOR);
        movieImages = in.readParcelable(MovieImages.class.getClassLoader());
        moviePProImages = in.readParcelable(MoviePProImages.class.getClassLoader());
    }


    /**
     * Android uses this static CREATOR to rebuild Movies from a Parcel and to size arrays of them.
     */
    public static final Creator<Movies> CREATOR = new Creator<Movies>() {
        @Override
        public Movies createFromParcel(Parcel in) {
            return new Movies(in);
        }

        @Override
        public Movies[] newArray(int size) {
            return new Movies[size];
        }
    };

    public MoviePProImages getMoviePProImages() {
        return moviePProImages;
    }

    public void setMoviePProImages(MoviePProImages moviePProImages) {
        this.moviePProImages = moviePProImages;
    }

    public MovieImages getMovieImages() {
        return movieImages;
    }

    public void setMovieImages(MovieImages movieImages) {
        this.movieImages = movieImages;
    }

    public String getPosterImagePpro() {
        return posterImagePpro;
    }

    public void setPosterImagePpro(String posterImagePpro) {
        this.posterImagePpro = posterImagePpro;
    }

    public String getTypeid() {
        return Typeid;
    }

    public void setTypeid(String typeid) {
        Typeid = typeid;
    }

    public String getWeburl() {
        return Weburl;
    }

    public void setWeburl(String weburl) {
        Weburl = weburl;
    }

    public String getWeburlposter() {
        return Weburlposter;
    }

    public void setWeburlposter(String weburlposter) {
        Weburlposter = weburlposter;
    }

    public String getAdURL() {
        return adURL;
    }

    public void setAdURL(String adURL) {
        this.adURL = adURL;
    }


    public int getFetchingDone() {
        return fetchingDone;
    }

    public void setFetchingDone(int fetchingDone) {
        this.fetchingDone = fetchingDone;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public List<MoviePackaging> getPackagingArrayList() {
        return packagingArrayList;
    }

    public void setPackagingArrayList(List<MoviePackaging> packagingArrayList) {
        this.packagingArrayList = packagingArrayList;
    }

    public String getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(String chunkSize) {
        this.chunkSize = chunkSize;
    }

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }


    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    /**
     * Sets only the two fields that equals and hashCode use. A Movies built this way equals any
     * fully populated item with the same id and synopsis.
     */
    public Movies(String movieId, String synopsis) {
        this.movieId = movieId;
        this.synopsis = synopsis;
    }

    /**
     * Returns an empty string for a null id, so equals and hashCode never dereference null.
     */
    public String getMovieId() {

        return movieId == null ? "" : movieId;
    }

    /**
     * Null names come back as empty strings, so callers can display the result without a null
     * check.
     */
    public String getMovieName() {

        return movieName == null ? "" : movieName;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }


    /**
     * Every field stays null, and fetchingDone stays 0, until the setters or a parser fill them.
     */
    public Movies() {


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

    /**
     * Null becomes empty, as with the id; equals and hashCode depend on this.
     */
    public String getSynopsis() {
        return synopsis == null ? "" : synopsis;
    }

    public String getManifesrUrl() {
        return manifesrUrl;
    }

    public void setManifesrUrl(String manifesrUrl) {
        this.manifesrUrl = manifesrUrl;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getIsExternal() {
        return isExternal;
    }

    public void setIsExternal(String isExternal) {
        this.isExternal = isExternal;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }


    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    @Override
    public String toString() {
        return GsonUtils.convertToJSON(this);
    }

    /**
     * The write order defines the parcel layout the Parcel constructor reads; add any new field at
     * the same point in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movieId);
        dest.writeString(movieName);
        dest.writeString(synopsis);
        dest.writeString(manifesrUrl);
        dest.writeString(thumbnailImage);
        dest.writeString(posterImage);
        dest.writeString(thumbnailImagePpro);
        dest.writeString(rating);
        dest.writeString(duration);
        dest.writeString(cast);
        dest.writeString(chunkSize);
        dest.writeString(packaging);
        dest.writeString(isPremium);
        dest.writeString(posterImagePpro);
        dest.writeString(adURL);
        dest.writeString(IsEnabled);
        dest.writeString(Typeid);
        dest.writeString(Weburl);
        dest.writeString(Weburlposter);
        dest.writeString(bitrate);
        dest.writeString(metadata);
        dest.writeInt(fetchingDone);

        dest.writeString(isExternal);
        dest.writeString(isLive);
        dest.writeString(isP3);
        dest.writeString(isPrivate);
        dest.writeString(jobID);
        dest.writeString(codec);
        // writeTypedList calls each element's own writeToParcel, so MoviePackaging and
        // MovieLanguages control their own layouts.
        dest.writeTypedList(packagingArrayList);
        dest.writeTypedList(movieLanguages);
        // The incoming flags are passed through, so nested parcelables see the same write flags.
        dest.writeParcelable(movieImages, flags);
        dest.writeParcelable(moviePProImages, flags);
    }


    /**
     * The exact class check means a subclass instance never equals a plain Movies. For example, id
     * "42" with synopsis "A" equals another id "42" with synopsis "A" even when names or images
     * differ, and a null synopsis equals an empty one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (getClass() != obj.getClass())
            return false;

        final Movies otherObject = (Movies) obj;

        return otherObject.getMovieId().equals(this.getMovieId()) &&
                otherObject.getSynopsis().equals(this.getSynopsis());
    }

    /**
     * Combines the same two values as equals, so equal objects hash alike. For example, id "a" and
     * synopsis "a" give 31*97 + 97 = 3104.
     */
    @Override
    public int hashCode() {
        return 31 * getMovieId().hashCode() + getSynopsis().hashCode();
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
