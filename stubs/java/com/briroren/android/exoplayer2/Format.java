// Stand-in for the player fork's Format: the fields and builder setters the project uses.
package com.briroren.android.exoplayer2;

import com.briroren.android.exoplayer2.drm.DrmInitData;
import com.briroren.android.exoplayer2.metadata.Metadata;

import java.util.Collections;
import java.util.List;

/** The format of a media stream. */
public final class Format {

    /** A value for an unknown or unset field. */
    public static final int NO_VALUE = -1;

    /** Builds {@link Format}s. */
    public static final class Builder {
        private String id;
        private String label;
        private int selectionFlags;
        private int roleFlags;
        private int averageBitrate = NO_VALUE;
        private int peakBitrate = NO_VALUE;
        private String codecs;
        private Metadata metadata;
        private String containerMimeType;
        private String sampleMimeType;
        private int maxInputSize = NO_VALUE;
        private List<byte[]> initializationData;
        private DrmInitData drmInitData;
        private int width = NO_VALUE;
        private int height = NO_VALUE;
        private float frameRate = NO_VALUE;
        private int rotationDegrees;
        private float pixelWidthHeightRatio = 1;

        public Builder setId(String id) { this.id = id; return this; }
        public Builder setLabel(String label) { this.label = label; return this; }
        public Builder setSelectionFlags(int selectionFlags) { this.selectionFlags = selectionFlags; return this; }
        public Builder setRoleFlags(int roleFlags) { this.roleFlags = roleFlags; return this; }
        public Builder setAverageBitrate(int averageBitrate) { this.averageBitrate = averageBitrate; return this; }
        public Builder setPeakBitrate(int peakBitrate) { this.peakBitrate = peakBitrate; return this; }
        public Builder setCodecs(String codecs) { this.codecs = codecs; return this; }
        public Builder setMetadata(Metadata metadata) { this.metadata = metadata; return this; }
        public Builder setContainerMimeType(String mimeType) { containerMimeType = mimeType; return this; }
        public Builder setSampleMimeType(String mimeType) { sampleMimeType = mimeType; return this; }
        public Builder setMaxInputSize(int maxInputSize) { this.maxInputSize = maxInputSize; return this; }
        public Builder setInitializationData(List<byte[]> data) { initializationData = data; return this; }
        public Builder setDrmInitData(DrmInitData drmInitData) { this.drmInitData = drmInitData; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setFrameRate(float frameRate) { this.frameRate = frameRate; return this; }
        public Builder setRotationDegrees(int rotationDegrees) { this.rotationDegrees = rotationDegrees; return this; }
        public Builder setPixelWidthHeightRatio(float ratio) { pixelWidthHeightRatio = ratio; return this; }

        public Format build() {
            return new Format(this);
        }
    }

    public final String id;
    public final String label;
    public final int selectionFlags;
    public final int roleFlags;
    /** The peak bitrate if known, else the average bitrate. */
    public final int bitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    /**
     * These are always NO_VALUE in this stub, because its builder has no setters for them, while
     * ExoPlayer takes both from Format.Builder.
     */
    public final int channelCount = NO_VALUE;
    public final int sampleRate = NO_VALUE;

    /**
     * The stub does not override equals or hashCode, so two Formats compare by identity, unlike
     * ExoPlayer's Format, which compares them field by field.
     */
    private Format(Builder builder) {
        id = builder.id;
        label = builder.label;
        selectionFlags = builder.selectionFlags;
        roleFlags = builder.roleFlags;
        bitrate = builder.peakBitrate != NO_VALUE ? builder.peakBitrate : builder.averageBitrate;
        codecs = builder.codecs;
        metadata = builder.metadata;
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        maxInputSize = builder.maxInputSize;
        initializationData = builder.initializationData == null
                ? Collections.<byte[]>emptyList() : builder.initializationData;
        drmInitData = builder.drmInitData;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        // Rotation and pixel ratio are copied as given here, while ExoPlayer's Format turns a
        // NO_VALUE rotation into 0 and a NO_VALUE ratio into 1.
        rotationDegrees = builder.rotationDegrees;
        pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
    }

    @Override
    public String toString() {
        // Unlike ExoPlayer's text, this one leaves out the language and the channel count and
        // sample rate.
        return "Format(" + id + ", " + label + ", " + containerMimeType + ", " + sampleMimeType + ", "
                + codecs + ", " + bitrate + ", [" + width + ", " + height + ", " + frameRate + "])";
    }
}
