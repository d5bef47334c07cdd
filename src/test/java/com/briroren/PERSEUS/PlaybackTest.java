/*
 * Covers playback and downloads for a signed-in user against the stub content server, whose base
 * address comes from the perseus.cdn property. clickTile finds a home tile by title with a
 * recursive search of the view tree, then taps its image and lets the device settle. player()
 * reads the private player of the PlayerActivity on top by reflection. text() reads a TextView by
 * id name. The download test stops the server and later restores the connection, then runs the
 * clock until the files exist.
 */
package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.briroren.PERSEUS.activities.HomeActivity;
import com.briroren.PERSEUS.activities.LaunchPlayerActivity;
import com.briroren.PERSEUS.activities.MovieDetailPage;
import com.briroren.PERSEUS.player.PlayerActivity;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;
import com.briroren.android.exoplayer2.Player;
import com.briroren.android.exoplayer2.SimpleExoPlayer;
import com.briroren.stubs.ContentServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * A signed-in user opens a movie's details from the home screen and plays it to its end, plays a
 * live channel, gets the player's error for a missing stream from Launch Player, and downloads
 * movies from their details.
 */
public class PlaybackTest extends AppTest {

    @Test
    public void playsAMovieToItsEndThroughTheLcevcDecoderAndALiveChannelOnAndOn() throws Exception {
        signIn("masteruser", "Master123");
        clickTile("Harbour Lights");

        // The sample configuration's Bypassdetails "0" routes the tile to the detail page.
        assertTrue(device.top() instanceof MovieDetailPage);
        // The detail page gets the tile's content id as the contentID extra.
        assertEquals("vod-1001", device.top().getIntent().getStringExtra("contentID"));
        assertEquals("Harbour Lights", text("detail_title"));
        assertEquals("U", text("detail_rating"));
        assertEquals("1 min", text("detail_duration"));
        assertEquals("A boat comes home at dusk.", text("detail_synopsis"));
        assertEquals("Cast : A. Example", text("detail_cast"));
        assertEquals("Resolution : 1280X720", text("resolution_stat"));
        // 819200 is 800 × 1024, the same rate the player's debug view shows as 800kbps.
        assertEquals("Bitrate : 819200", text("bitrate_stat"));

        device.click("detail_play");
        SimpleExoPlayer player = player();
        // The stream URI is the CDN base plus video/<id>/perseus/perseus_<id>_1.m3u8, so vod-1001
        // gives .../video/vod-1001/perseus/perseus_vod-1001_1.m3u8.
        assertEquals(System.getProperty("perseus.cdn") + "video/vod-1001/perseus/perseus_vod-1001_1.m3u8",
                player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals("Resolution :1280x720\nBitrate : 800kbps\nFormat : H.264", text("debug_text_view"));

        // A tap pauses, another resumes; at the end of its six segments the player screen closes.
        device.click("player_view");
        // A tap on the player view toggles playWhenReady, so two taps restore playback.
        assertFalse(player.getPlayWhenReady());
        device.click("player_view");
        assertTrue(player.getPlayWhenReady());
        // Clears earlier logs so the decoder line checked below comes from this playback only.
        ShadowLog.clear();
        // Sixty seconds is enough for the whole movie, after which the player screen closes back
        // to the details with the player idle.
        device.wait(Duration.ofSeconds(60));
        assertTrue(device.top() instanceof MovieDetailPage);
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        // The decoder log must report a count of six, matching the six segments.
        assertTrue(ShadowLog.getLogsForTag("LcevcCoreDecoder").stream().anyMatch(log -> log.msg.contains(" decodeCount=6 ")));

        // A live channel plays on after the segments its playlist lists.
        device.back();
        clickTile("City Channel");
        // Live content hides the download button.
        assertEquals(View.GONE, device.top().findViewById(R.id.detail_download).getVisibility());
        device.click("detail_play");
        // The player learns the item is live from the parent extra.
        assertEquals("LIVE", device.top().getIntent().getStringExtra("parent"));
        assertEquals(System.getProperty("perseus.cdn") + "video/live-2001/live.m3u8",
                player().getCurrentMediaItem().playbackProperties.uri.toString());
        device.wait(Duration.ofSeconds(60));
        // Unlike the movie, which went IDLE, the live stream is still READY after sixty seconds.
        assertEquals(Player.STATE_READY, player().getPlaybackState());
        // For live content the debug view shows total bitrate including audio and overhead, not
        // the video bitrate.
        assertEquals("Resolution :1280x720\nTotal Bitrate : 928 Kbits/sec \n (Including Audio and Overhead) \nFormat : H.264",
                text("debug_text_view"));
    }

    @Test
    public void launchPlayerRefusesAnInvalidUrlAndShowsThePlayersErrorForAMissingPlaylist() throws Exception {
        signIn("masteruser", "Master123");
        ((HomeActivity) device.top()).drawer.getDrawerLayout().openDrawer(GravityCompat.START, false);
        // Row 3 of the drawer list opens Launch Player.
        device.clickRow("material_drawer_recycler_view", 3);
        assertTrue(device.top() instanceof LaunchPlayerActivity);

        // The httpx scheme is refused before any player starts, so the screen stays and a toast
        // explains.
        device.type("manifestUrl", "httpx://stream");
        device.click("loadUrl");
        assertTrue(device.top() instanceof LaunchPlayerActivity);
        // Takes the newest of the recorded toasts.
        assertEquals("Please Enter Valid URL", shadowOf(device.toasts().get(device.toasts().size() - 1)).getTextOfLatestToast());

        // A well-formed URL to a playlist the server lacks gets past the check but fails in the
        // player, which reports its own error and leaves this screen on top.
        device.type("manifestUrl", System.getProperty("perseus.cdn") + "video/live-2001/missing.m3u8");
        device.click("loadUrl");
        assertTrue(device.top() instanceof LaunchPlayerActivity);
        assertEquals("Something went wrong. Please try again.", shadowOf(device.toasts().get(device.toasts().size() - 1)).getTextOfLatestToast());
    }

    @Test
    public void downloadStartsFromTheDetailsAndASecondOneIsQueuedMeanwhile() throws Exception {
        signIn("masteruser", "Master123");
        // Opening the second movie once keeps its details for when the server is out of reach.
        clickTile("Mountain Road");
        device.back();
        clickTile("Harbour Lights");
        device.click("detail_download");
        // The content server goes out of reach as the download starts: it stays running.
        ContentServer.stop();
        // The first row of the dialog list starts the download.
        device.clickRow("select_dialog_listview", 0);
        assertEquals("Downloading", text("detail_download"));
        // The button is disabled and relabelled while the download runs.
        assertFalse(device.find("detail_download").isEnabled());
        AppPreference appPreference = new AppPreference(Device.app());
        assertTrue(appPreference.getDownloadingStatus());
        // The preferences hold the running download's content id, which is vod-1001 here.
        assertEquals("vod-1001", appPreference.getDownloadContentId());

        device.back();
        clickTile("Mountain Road");
        device.click("detail_download");
        device.clickRow("select_dialog_listview", 0);
        // A download is already running, so confirming queues the second movie instead of starting
        // it.
        device.clickDialogButton("positive");
        assertEquals("Queued", text("detail_download"));
        // One queued entry, for vod-1002.
        assertEquals(1, NextMovieDownloadPreference.getAllQueuedMovies().size());
        assertEquals("vod-1002", NextMovieDownloadPreference.getAllQueuedMovies().get(0).getContentId());

        // The connection drops and comes back with the server: the service downloads the queued
        // movie, then the interrupted one again.
        device.connect(false);
        device.connect(true);
        // Downloads land under the app's root directory in a folder named after the user, with one
        // subfolder per content id.
        File userDir = new File(BaseActivity.getRootDirPath(Device.app()), "masteruser");
        // Downloads change no screen: the clock runs until the last one has ended.
        for (int i = 0; i < 60 && (appPreference.getDownloadingStatus() || !new File(userDir, "vod-1001/perseus_vod-1001.m3u8").isFile()); i++) {
            // The loop stops when nothing is downloading and vod-1001's playlist exists, or after
            // 60 rounds, so a stalled download fails the checks below instead of hanging.
            device.settle();
        }
        assertTrue(new File(userDir, "vod-1002/perseus_vod-1002.m3u8").isFile());
        assertTrue(new File(userDir, "vod-1001/perseus_vod-1001.m3u8").isFile());
        // Both downloads done: the queue is empty and no download is marked running.
        assertTrue(NextMovieDownloadPreference.getAllQueuedMovies().isEmpty());
        assertFalse(appPreference.getDownloadingStatus());
    }

    /** Taps the home screen tile of that name. */
    private void clickTile(String name) throws InterruptedException {
        // Searches the whole window of the screen on top.
        View tile = tile(device.top().getWindow().getDecorView(), name);
        // The tap goes to the tile's image, not the tile itself.
        tile.findViewById(R.id.recycler_image_view).performClick();
        device.settle();
    }

    /**
     * Depth-first search for the first hori_cont view whose movie_name text equals the name; it
     * returns null when none matches, so clickTile then throws NullPointerException.
     */
    private static View tile(View view, String name) {
        // The cast expects every hori_cont to hold a movie_name TextView.
        if (view.getId() == R.id.hori_cont && name.equals(((TextView) view.findViewById(R.id.movie_name)).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View tile = tile(((ViewGroup) view).getChildAt(i), name);
                if (tile != null) {
                    return tile;
                }
            }
        }
        return null;
    }

    private String text(String idName) throws InterruptedException {
        return ((TextView) device.find(idName)).getText().toString();
    }

    private SimpleExoPlayer player() throws Exception {
        assertTrue(device.top() instanceof PlayerActivity);
        // The player sits in a private field of PlayerActivity, so it is read by reflection.
        return (SimpleExoPlayer) playerField().get(device.top());
    }

    private static Field playerField() throws NoSuchFieldException {
        Field field = PlayerActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        return field;
    }
}
