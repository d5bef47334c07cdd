package com.briroren.PERSEUS;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briroren.PERSEUS.androidTV.TVLoginActivity;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.stubs.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app on the Robolectric host. Each test starts as a fresh install
 * on a fresh device: the app's process-wide singletons, which Robolectric keeps from one test to
 * the next in the same JVM, are cleared after each test, and the stand-in content server is up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The stand-in services' state, which outlasts the app's process but not a test. */
    private static final String[][] SERVICE_STATE = {
            {"com.amazonaws.mobileconnectors.appsync.Backend", "service"},
    };

    protected final Device device = new Device();

    @Before
    public void startContentServer() {
        ContentServer.start();
    }

    /**
     * Starts the app from the launcher and signs in through MainActivity; ends on the home screen,
     * past its welcome message.
     */
    protected void signIn(String user, String password) throws InterruptedException {
        device.launch();
        // The splash screen holds for five seconds.
        device.wait(Duration.ofSeconds(5));
        logIn(user, password);
        device.find("tabs");
        if (device.topDialog() != null) {
            device.clickDialogButton("positive");
        }
    }

    /** Ticks the terms, types the user and password into the login screen on top (phone or TV) and logs in. */
    protected void logIn(String user, String password) throws InterruptedException {
        String tv = device.top() instanceof TVLoginActivity ? "Tv" : "";
        device.click("check_box" + tv);
        device.type("editTextUserId" + tv, user);
        device.type("editTextUserPassword" + tv, password);
        device.click("buttonLogIn" + tv);
    }

    /** The alert on top, as "title: message", once one with a title shows. */
    protected String alert() throws InterruptedException {
        CharSequence title = ((TextView) device.find("alertTitle")).getText();
        return title + ": " + dialogMessage();
    }

    /** Records, in order, each download or content event that the app posts from now on. */
    protected List<DownloadMovie> listen() {
        EventRecorder recorder = new EventRecorder();
        EventBus.getDefault().register(recorder);
        return recorder.events;
    }

    public static class EventRecorder {
        final List<DownloadMovie> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(DownloadMovie event) {
            events.add(event);
        }
    }

    /** The message of the dialog on top, once one shows. */
    protected String dialogMessage() throws InterruptedException {
        await(() -> device.topDialog() != null);
        return ((TextView) device.topDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Lets the clock run until the condition holds, for at most 30 s of the app's time. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            device.wait(Duration.ofSeconds(1));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of the shown views with that id on the top screen, in layout order. */
    protected List<String> texts(String idName) {
        List<String> texts = new ArrayList<>();
        for (View view : device.views(idName)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Ends the app's process and clears the stand-in services' state, so that the next test's
     * application, which the host creates before any @Before, starts as a fresh install.
     */
    @After
    public void endProcess() throws Exception {
        device.endProcess();
        Device.clear(SERVICE_STATE);
    }
}
