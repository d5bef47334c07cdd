/*
 * Drives the downloads page through the real download service. The shared setup signs in and
 * downloads one title to completion. It then stops the content server before starting a second
 * title, so that one stays in progress, and opens the downloads page from whatever activity is on
 * top. The tests find rows of the recycler list by their title text and check each row's icons and
 * visibility by status. They also cancel the running download through its dialog while this test
 * listens on the EventBus, and play a finished download with the subscription marked inactive. The
 * helpers must run in order: signInAndDownload sets the preference field that folder and the
 * second download read.
 */
package com.briroren.PERSEUS.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.Device;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.services.DownloadService;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.DownloadStatus;
import com.briroren.stubs.ContentServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** The downloads page, fed by real downloads of the download service from the content server. */
public class DownloadActivityTest extends AppTest {

    /**
     * Set by signInAndDownload and read by every later helper. folder would throw a
     * NullPointerException if it were called before that.
     */
    private AppPreference appPreference;
    /**
     * Filled by onDownloadEvent, but only after a test registers this instance on the default
     * EventBus. JUnit makes a new instance for each test method, so the list starts empty in each
     * test.
     */
    private final List<DownloadMovie> events = new ArrayList<>();

    @Test
    public void listsAFinishedDownloadAsDownloadedAndARunningOneWithItsProgress() throws Exception {
        signInAndDownload();
        startDownloadThatCannotFinish();
        openDownloads();

        View done = row("Harbour Lights");
        // The finished row is recognised by the resource its drawable was created from, read
        // through the Robolectric shadow, because the ImageView itself only holds a Drawable.
        assertEquals(R.drawable.downloaded, shadowOf(((ImageView) done.findViewById(R.id.stream_icon_download)).getDrawable()).getCreatedFromResId());
        // A finished row hides the progress bar and shows the menu button; the running row below
        // is the reverse.
        assertFalse(done.findViewById(R.id.progress_download).isShown());
        assertTrue(done.findViewById(R.id.menu_button_download).isShown());

        View running = row("Mountain Road");
        assertTrue(running.findViewById(R.id.progress_download).isShown());
        assertTrue(running.findViewById(R.id.download_icon_download).isShown());
        assertFalse(running.findViewById(R.id.menu_button_download).isShown());
    }

    @Test
    public void cancellingARunningDownloadRemovesItsFolderAndPostsCancel() throws Exception {
        signInAndDownload();
        startDownloadThatCannotFinish();
        openDownloads();
        // Checked before the cancel, so that the folder's later absence shows the cancel deleted
        // it rather than that it never existed.
        assertTrue(folder("vod-1002").exists());
        // Registered only now, so anything posted during setup is not collected and events.get(0)
        // is the cancel's post.
        EventBus.getDefault().register(this);

        row("Mountain Road").findViewById(R.id.download_icon_download).performClick();
        // Confirms the cancel dialog. The one-second wait that follows gives the deletion and the
        // EventBus post time to happen before the checks.
        device.clickDialogButton("positive");
        device.wait(Duration.ofSeconds(1));

        assertFalse(folder("vod-1002").exists());
        assertEquals("vod-1002", events.get(0).getMovieId());
        assertEquals(DownloadStatus.CANCEL.ordinal(), events.get(0).getDownloadStatus());
        assertFalse(appPreference.getDownloadingStatus());
        // One row remains: the finished download stays while the cancelled one is gone.
        assertEquals(1, ((RecyclerView) device.find("download_recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void aDownloadPlayedWhileTheSubscriptionIsNotActiveLeadsToSubscribe() throws Exception {
        signInAndDownload();
        // The billing service's answer for a user who has not paid; the splash always sets "active".
        appPreference.setActive("inactive");
        openDownloads();

        // Tapping the main area of a finished row starts playback. With the status not "active",
        // the page shows the watch-message dialog instead.
        row("Harbour Lights").findViewById(R.id.main_area_download).performClick();
        device.settle();
        assertEquals(Device.app().getString(R.string.download_watch_message),
                ((TextView) device.topDialog().findViewById(android.R.id.message)).getText().toString());
        device.clickDialogButton("positive");

        assertTrue(device.top() instanceof SubscriptionActivity);
        // The subscription page, and then the payment page, both carry DETAIL as their PARENT
        // extra.
        assertEquals("DETAIL", device.top().getIntent().getStringExtra("PARENT"));
        device.click("subscribe_button");
        assertTrue(device.top() instanceof PaymentPage);
        assertEquals("DETAIL", device.top().getIntent().getStringExtra("PARENT"));
        // Reaching the payment page does not by itself change the stored status.
        assertEquals("inactive", appPreference.getActive());
    }

    @Subscribe
    public void onDownloadEvent(DownloadMovie downloadMovie) {
        events.add(downloadMovie);
    }

    /**
     * Signs in on a fresh install, then downloads Harbour Lights as the detail page starts it.
     */
    private void signInAndDownload() throws InterruptedException {
        signIn("masteruser", "Master123");
        appPreference = new AppPreference(Device.app());
        // The content id vod-1001 becomes the folder name checked below. settle lets the download
        // finish before the thumbnail file is looked for.
        DownloadService.requestStartDownload(Device.app(), "1", "Harbour Lights", appPreference.getVideoCdn(), "1", "vod-1001", 0);
        device.settle();
        assertTrue(new File(folder("vod-1001"), "newthumbnail2_vod-1001.png").exists());
    }

    /** Mountain Road starts downloading after the content server has gone, so it stays running. */
    private void startDownloadThatCannotFinish() throws InterruptedException {
        // The server is stopped first, so this request can never complete. That keeps the
        // downloading flag true and the row in its running state.
        ContentServer.stop();
        DownloadService.requestStartDownload(Device.app(), "1", "Mountain Road", appPreference.getVideoCdn(), "1", "vod-1002", 0);
        device.settle();
        assertTrue(appPreference.getDownloadingStatus());
    }

    /** Opens the downloads page as the drawer's Download row does. */
    private void openDownloads() throws InterruptedException {
        ((BaseActivity) device.top()).goToDownloadPage(device.top());
        device.settle();
        assertTrue(device.top() instanceof DownloadActivity);
    }

    /**
     * Searches only the rows currently laid out as children of the RecyclerView and matches the
     * title text exactly. A row scrolled out of view is not found and fails with an
     * AssertionError.
     */
    private View row(String name) throws InterruptedException {
        RecyclerView list = (RecyclerView) device.find("download_recycler_view");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.movie_name_download)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private File folder(String contentId) {
        // Downloads are stored as root directory, then user name, then content id; for example
        // root/masteruser/vod-1002 for the running download.
        return new File(new File(BaseActivity.getRootDirPath(Device.app()), appPreference.getUserName()), contentId);
    }
}
