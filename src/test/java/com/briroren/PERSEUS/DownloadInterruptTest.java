package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.services.DownloadService;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.DownloadStatus;
import com.briroren.stubs.ContentServer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A download that loses the connection, and the question at the next start. */
public class DownloadInterruptTest extends AppTest {

    @Test
    public void lostConnectionInterruptsAndNextStartRestarts() throws Exception {
        signIn("masteruser", "Master123");
        List<DownloadMovie> events = listen();
        AppPreference preference = new AppPreference(Device.app());

        // The connection drops as the download starts: the server is out of reach, then the
        // system reports the lost network.
        ContentServer.stop();
        DownloadService.requestStartDownload(Device.app(), "1", "Harbour Lights", System.getProperty("perseus.cdn") + "video/", "1", "vod-1001", 0);
        device.settle();
        device.connect(false);
        assertEquals("Connection lost", ShadowToast.getTextOfLatestToast());
        assertTrue(posted(events, DownloadStatus.INTERRUPT));
        assertTrue(preference.getDownloadInterrupt());

        // The app's process ends; the connection comes back before the next start.
        device.endProcess();
        device.connect(true);
        device.restart();
        List<DownloadMovie> resumed = listen();
        assertEquals("You have incomplete downloads. Do you want to continue downloading them?", dialogMessage());
        device.clickDialogButton("positive");
        await(() -> posted(resumed, DownloadStatus.DOWNLOADED));
        File folder = new File(DownloadService.getRootDirPath(Device.app()), preference.getUserName() + "/vod-1001");
        assertTrue(new File(folder, "perseus_vod-1001_1.mp4").isFile());
    }

    private static boolean posted(List<DownloadMovie> events, DownloadStatus status) {
        for (DownloadMovie event : events) {
            if ("vod-1001".equals(event.getMovieId()) && event.getDownloadStatus() == status.ordinal()) {
                return true;
            }
        }
        return false;
    }
}
