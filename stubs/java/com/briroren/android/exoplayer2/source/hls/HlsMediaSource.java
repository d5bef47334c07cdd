// Stand-in for the player fork's HLS media source, plain: the first variant of the master playlist
// (no adaptive selection) and the segments of its media playlist, read through a data source
// factory; each segment's bytes are one sample, loaded a segment ahead of playback.
package com.briroren.android.exoplayer2.source.hls;

import android.net.Uri;

import com.briroren.android.exoplayer2.C;
import com.briroren.android.exoplayer2.Format;
import com.briroren.android.exoplayer2.FormatHolder;
import com.briroren.android.exoplayer2.ParserException;
import com.briroren.android.exoplayer2.decoder.DecoderInputBuffer;
import com.briroren.android.exoplayer2.source.MediaSource;
import com.briroren.android.exoplayer2.upstream.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Loads an HLS stream from a master playlist (EXT-X-STREAM-INF) or a media playlist (EXTINF). */
public final class HlsMediaSource implements MediaSource {

    private static final Pattern BANDWIDTH = Pattern.compile("BANDWIDTH=(\\d+)");
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern CODECS = Pattern.compile("CODECS=\"([^\"]*)\"");
    private static final Pattern EXTINF = Pattern.compile("#EXTINF:([\\d.]+)");

    private final DataSource.Factory dataSourceFactory;
    private final Uri uri;
    private final List<Uri> segmentUris = new ArrayList<>();
    /** The start of each segment, and after the last one the end of the listed segments. */
    private final List<Long> segmentTimesUs = new ArrayList<>();
    private final ArrayDeque<DecoderInputBuffer> samples = new ArrayDeque<>();
    private Format format;
    private long durationUs = C.TIME_UNSET;
    private boolean formatRead;
    private int loadedSegments;

    public HlsMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    @Override
    public void prepare() throws IOException {
        Uri playlistUri = uri;
        List<String> lines = readPlaylist(playlistUri);
        Format.Builder variant = new Format.Builder();
        for (int i = 0; i < lines.size(); i++) {
            // EXT-X-MEDIA renditions are never read, so separate audio or subtitle playlists are
            // not loaded, unlike in ExoPlayer.
            if (lines.get(i).startsWith("#EXT-X-STREAM-INF:")) {
                variant = getVariantFormat(lines.get(i));
                playlistUri = resolve(uri, lines, i);
                lines = readPlaylist(playlistUri);
                break;
            }
        }
        format = variant.build();
        long timeUs = 0;
        segmentTimesUs.add(timeUs);
        for (int i = 0; i < lines.size(); i++) {
            Matcher extinf = EXTINF.matcher(lines.get(i));
            if (extinf.lookingAt()) {
                segmentUris.add(resolve(playlistUri, lines, i));
                timeUs += (long) (Double.parseDouble(extinf.group(1)) * 1000000);
                segmentTimesUs.add(timeUs);
            }
        }
        // The media playlist is read once. ExoPlayer reloads a live playlist to find new segments,
        // while here a live stream ends after the segments it first listed.
        if (lines.contains("#EXT-X-ENDLIST")) {
            durationUs = timeUs;
        }
    }

    @Override
    public Format getFormat() {
        return format;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    /** Loads each segment when the one before it starts to play (the first at once). */
    @Override
    public long continueLoading(long positionUs) throws IOException {
        while (loadedSegments < segmentUris.size()
                && (loadedSegments == 0 || segmentTimesUs.get(loadedSegments - 1) <= positionUs)) {
            DecoderInputBuffer sample = new DecoderInputBuffer();
            // EXT-X-KEY, EXT-X-BYTERANGE and EXT-X-MAP are not read, so each segment loads whole
            // and undecrypted, stamped with its start time only. ExoPlayer decrypts AES-128
            // segments, honours byte ranges, loads initialization sections and extracts timed
            // samples from each segment.
            sample.data = ByteBuffer.wrap(load(segmentUris.get(loadedSegments)));
            sample.timeUs = segmentTimesUs.get(loadedSegments);
            samples.add(sample);
            loadedSegments++;
        }
        return loadedSegments < segmentUris.size()
                ? segmentTimesUs.get(loadedSegments - 1) : C.TIME_END_OF_SOURCE;
    }

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer) {
        if (!formatRead) {
            formatHolder.format = format;
            formatRead = true;
            return C.RESULT_FORMAT_READ;
        }
        DecoderInputBuffer sample = samples.poll();
        if (sample == null) {
            return C.RESULT_NOTHING_READ;
        }
        buffer.data = sample.data;
        buffer.timeUs = sample.timeUs;
        return C.RESULT_BUFFER_READ;
    }

    /** The variant's video format: the video codec of CODECS and its MIME type, the size and the bitrate. */
    private static Format.Builder getVariantFormat(String streamInf) {
        Format.Builder format = new Format.Builder();
        Matcher bandwidth = BANDWIDTH.matcher(streamInf);
        if (bandwidth.find()) {
            format.setPeakBitrate(Integer.parseInt(bandwidth.group(1)));
        }
        Matcher resolution = RESOLUTION.matcher(streamInf);
        if (resolution.find()) {
            format.setWidth(Integer.parseInt(resolution.group(1))).setHeight(Integer.parseInt(resolution.group(2)));
        }
        Matcher codecs = CODECS.matcher(streamInf);
        for (String codec : codecs.find() ? codecs.group(1).split(",") : new String[0]) {
            String mimeType = getVideoMimeType(codec.trim());
            if (mimeType != null) {
                format.setCodecs(codec.trim()).setSampleMimeType(mimeType);
                break;
            }
        }
        return format;
    }

    private static String getVideoMimeType(String codec) {
        switch (codec.split("\\.")[0]) {
            case "avc1":
            case "avc3":
                return "video/avc";
            case "hvc1":
            case "hev1":
                return "video/hevc";
            case "vp09":
                return "video/x-vnd.on2.vp9";
            case "av01":
                return "video/av01";
            default:
                return null;
        }
    }

    /** Returns the URI on the first line after the tag at index that is not a tag, resolved against the playlist's. */
    private static Uri resolve(Uri playlistUri, List<String> lines, int index) throws ParserException {
        for (int i = index + 1; i < lines.size(); i++) {
            if (!lines.get(i).isEmpty() && !lines.get(i).startsWith("#")) {
                return Uri.parse(URI.create(playlistUri.toString()).resolve(lines.get(i)).toString());
            }
        }
        throw new ParserException();
    }

    private List<String> readPlaylist(Uri playlistUri) throws IOException {
        String text = new String(load(playlistUri), StandardCharsets.UTF_8).trim();
        if (!text.startsWith("#EXTM3U")) {
            throw new ParserException();
        }
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n")) {
            lines.add(line.trim());
        }
        return lines;
    }

    private byte[] load(Uri dataUri) throws IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        try {
            dataSource.open(dataUri);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = dataSource.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                data.write(buffer, 0, read);
            }
            return data.toByteArray();
        } finally {
            dataSource.close();
        }
    }
}
