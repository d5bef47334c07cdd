/*
 * Checks that cancelling the running download starts the queued movies. The test queues two movies
 * and cancels the one that is running. It then waits until two DOWNLOADED events arrive and checks
 * three things: the event order, that the queue is now empty, and that each saved file matches the
 * server's copy byte for byte.
 */
package com.briroren.PERSEUS.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.Device;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.DownloadStatus;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The download queue: once the running download ends, the service downloads the queued movies
 * from the content server one after another, oldest first, each once.
 */
public class DownloadQueueTest extends AppTest {

    @Test
    public void cancelledDownloadHandsOnToTheQueuedMoviesOldestFirstAndOnce() throws Exception {
        signIn("masteruser", "Master123");
        String videoCdn = new AppPreference(Device.app()).getVideoCdn();
        List<DownloadMovie> events = listen();

        // As the home screen resumes an interrupted download: it goes to the queue, behind one
        // queued earlier, and the running one is cancelled.
        NextMovieDownloadPreference.saveQueuedMovie(new NextMovieDownload("1", "vod-1002", videoCdn, 1, "1", "Mountain Road"));
        NextMovieDownloadPreference.saveQueuedMovie(new NextMovieDownload("1", "vod-1001", videoCdn, 0, "1", "Harbour Lights"));
        // The cancelled movie, vod-1001, is also the one queued last. So after the cancel it must
        // download again, behind vod-1002.
        DownloadService.requestCancelDownload(Device.app(), "vod-1001", 0);
        // Polls once a second for up to a minute. It stops as soon as two downloads have finished.
        for (int i = 0; i < 60 && downloaded(events).size() < 2; i++) {
            device.wait(Duration.ofSeconds(1));
        }
        // Waits a little longer so that a repeated DOWNLOADED event would still arrive and fail
        // the check on the list below.
        device.wait(Duration.ofSeconds(2));

        assertEquals(DownloadStatus.CANCEL.ordinal(), events.get(0).getDownloadStatus());
        // The list must be exactly these two ids in this order. This proves oldest-first order,
        // and a duplicate download would make the list longer.
        assertEquals(Arrays.asList("vod-1002", "vod-1001"), downloaded(events));
        assertTrue(NextMovieDownloadPreference.getAllQueuedMovies().isEmpty());
        File userDir = new File(BaseActivity.getRootDirPath(Device.app()), "masteruser");
        for (String contentId : Arrays.asList("vod-1001", "vod-1002")) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/cdn/video/" + contentId + "/perseus/perseus_" + contentId + "_1.mp4").toPath()),
                    Files.readAllBytes(new File(userDir, contentId + "/perseus_" + contentId + "_1.mp4").toPath()));
        }
    }

    /**
     * Collects the content id of each DOWNLOADED event, in the order the events were posted.
     * Duplicates are kept, so the caller can detect a movie that was fetched twice.
     */
    private static List<String> downloaded(List<DownloadMovie> events) {
        List<String> contentIds = new ArrayList<>();
        for (DownloadMovie event : events) {
            if (event.getDownloadStatus() == DownloadStatus.DOWNLOADED.ordinal()) {
                contentIds.add(event.getMovieId());
            }
        }
        return contentIds;
    }
}
