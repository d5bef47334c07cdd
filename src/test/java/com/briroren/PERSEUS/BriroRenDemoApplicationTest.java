package com.briroren.PERSEUS;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import com.briroren.PERSEUS.player.DemoUtil;
import com.briroren.PERSEUS.utils.AppPreference;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the application sets up at its start: the app-start event and the player's download manager. */
public class BriroRenDemoApplicationTest extends AppTest {

    @Test
    public void appStartEventReachesAnalyticsWithItsParametersAndTheSignedInUser() throws Exception {
        // The start of a fresh install: nobody is signed in.
        String firstStart = lastEvent("AppStart");
        assertTrue(firstStart, firstStart.matches("AppStart Bundle\\[\\{.*\\}\\]"));
        assertTrue(firstStart, firstStart.contains("Platform=Android"));
        assertTrue(firstStart, firstStart.contains("AppVersion=6.3.4.0"));
        assertTrue(firstStart, firstStart.matches(".*EventTime=\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
        assertTrue(firstStart, firstStart.matches(".*AppStartTime=\\d{4}(\\.\\d\\d){5}.*"));
        assertFalse(firstStart, firstStart.contains("UserId="));

        signIn("masteruser", "Master123");
        // The device's id, which the platform also hands to Settings.System readers.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21e07b4d68");
        // The app is started again: a new process on the same device and storage.
        device.restart();

        String start = lastEvent("AppStart");
        assertTrue(start, start.contains("DeviceId=5f3a9c21e07b4d68"));
        String subscriberId = new AppPreference(RuntimeEnvironment.getApplication()).getSubscriberId();
        assertFalse(TextUtils.isEmpty(subscriberId));
        assertTrue(start, start.contains("UserId=" + subscriberId));
        assertTrue(start, start.contains("Platform=Android"));
    }

    @Test
    public void downloadManagerIsMadeOnceAndHandedToTheDownloadService() {
        BriroRenDemoApplication app = (BriroRenDemoApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDownloadManager());
        assertSame(app.getDownloadManager(), DemoUtil.getDownloadManager(app));
        assertNotNull(app.getDownloadTracker());
    }

    /** The last event of that name that the analytics service was given. */
    private static String lastEvent(String name) {
        String event = null;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.startsWith(name + " ")) {
                event = item.msg;
            }
        }
        assertNotNull("no " + name + " event", event);
        return event;
    }
}
