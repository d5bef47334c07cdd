/*
 * Drives the download service as the detail page does and records each posted DownloadMovie event
 * as "contentId STATUS". One test checks the success path: event order, then the hand-over to the
 * next queued movie, then the exact file set and contents in the user's folder. The other checks
 * that a movie the server lacks ends in SOURCE_ERROR and is recorded as such. Both tests finish by
 * checking that the downloading flag is cleared.
 */
package com.briroren.PERSEUS.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.DownloadStatus;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;

/**
 * Downloads of a movie as the detail page starts them for the signed-in user: the service fetches
 * the movie's files from the content server into the user's folder and reports on the EventBus.
 */
public class DownloadServiceTest extends AppTest {

    /** The download events posted, as "contentId status". */
    private final List<String> events = new ArrayList<>();
    private String videoCdn;

    @Before
    public void signInAndListen() throws Exception {
        signIn("masteruser", "Master123");
        EventBus.getDefault().register(this);
        // The content server's base URL comes from a system property. Video paths are resolved
        // under its "video/" folder.
        videoCdn = System.getProperty("perseus.cdn") + "video/";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadMovie downloadMovie) {
        // The status is sent as an enum ordinal, so it is mapped back to its name. This lets
        // events be compared as plain strings.
        events.add(downloadMovie.getMovieId() + " " + DownloadStatus.values()[downloadMovie.getDownloadStatus()]);
    }

    @Test
    public void movieLandsInTheUsersFolderThenTheNextQueuedMovieStarts() throws Exception {
        NextMovieDownloadPreference.saveQueuedMovie(new NextMovieDownload("1", "vod-1002", videoCdn, 1, "1", "Mountain Road"));
        // vod-1002 is queued before vod-1001 starts. Waiting for vod-1002 to finish therefore
        // covers vod-1001's whole download and the hand-over to the queue.
        DownloadService.requestStartDownload(device.top(), "1", "Harbour Lights", videoCdn, "1", "vod-1001", 0);
        awaitEvent("vod-1002 DOWNLOADED");

        List<String> movie = new ArrayList<>();
        for (String event : events) {
            if (event.startsWith("vod-1001 ")) {
                movie.add(event);
            }
        }
        assertEquals("vod-1001 DOWNLOADING", movie.get(0));
        assertEquals("vod-1001 DOWNLOADED", movie.get(movie.size() - 1));
        // Every event before the final DOWNLOADED must be DOWNLOADING. For example, 5 events for
        // vod-1001 must include exactly 4 DOWNLOADING.
        assertEquals(movie.size() - 1, Collections.frequency(movie, "vod-1001 DOWNLOADING"));
        assertTrue(events.indexOf("vod-1002 DOWNLOADING") > events.indexOf("vod-1001 DOWNLOADED"));
        assertTrue(NextMovieDownloadPreference.getAllQueuedMovies().isEmpty());

        File folder = new File(new File(BaseActivity.getRootDirPath(device.top()), "masteruser"), "vod-1001");
        // Both sides are sorted sets, so the order of the directory listing does not matter. Any
        // extra or missing file fails the check.
        assertEquals(new TreeSet<>(Arrays.asList("perseus_vod-1001.m3u8", "perseus_1.m3u8", "perseus_audio_1.m3u8",
                        "perseus_audio.m3u8", "perseus_audio_vod-1001_1.mp4", "perseus_vod-1001_audio_aac_128k.mp4",
                        "perseus_vod-1001_1.mp4", "newthumbnail2_vod-1001.png")),
                new TreeSet<>(Arrays.asList(folder.list())));
        // The server's perseus_vod-1001_1.m3u8 is saved locally under the name
        // perseus_vod-1001.m3u8, with identical bytes.
        assertArrayEquals(Files.readAllBytes(new File("stubs/cdn/video/vod-1001/perseus/perseus_vod-1001_1.m3u8").toPath()),
                Files.readAllBytes(new File(folder, "perseus_vod-1001.m3u8").toPath()));
        assertFalse(new AppPreference(device.top()).getDownloadingStatus());
    }

    @Test
    public void serverErrorPostsSourceErrorAndRecordsTheMovie() throws Exception {
        DownloadService.requestStartDownload(device.top(), "1", "Missing", videoCdn, "1", "vod-9999", 0);
        // vod-9999 has no files on the content server. The download must report SOURCE_ERROR
        // instead of finishing.
        awaitEvent("vod-9999 SOURCE_ERROR");

        assertFalse(events.contains("vod-9999 DOWNLOADED"));
        AppPreference appPreference = new AppPreference(device.top());
        assertEquals(Arrays.asList("vod-9999"), CommonUtils.getSourceErrorContent(appPreference));
        assertFalse(appPreference.getDownloadingStatus());
    }

    /** Lets the clock run until the event is posted, for at most half a minute. */
    private void awaitEvent(String event) throws InterruptedException {
        // Each pass lets the device settle once. The loop stops early as soon as the event is
        // seen.
        for (int i = 0; i < 30 && !events.contains(event); i++) {
            device.settle();
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }
}
