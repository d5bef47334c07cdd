package com.briroren.PERSEUS;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazonaws.amplify.generated.graphql.UpdatePlarformSchemaMutation;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.briroren.PERSEUS.androidTV.TVLoginActivity;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.utils.ClientFactory;
import com.briroren.stubs.ContentServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import type.UpdatePlarformSchemaInput;

/**
 * Base of the tests that run the app on the Robolectric host. Each test starts as a fresh install
 * on a fresh device: the app's process-wide singletons, which Robolectric keeps from one test to
 * the next in the same JVM, are cleared after each test, and the stand-in content server is up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The app's process-wide state: class name and static field. (AppPreference opens a new store
     * when its map is cleared; its current store stays for the host's onTerminate.)
     */
    private static final String[][] PROCESS_STATE = {
            {"com.briroren.PERSEUS.utils.AppPreference", "prefHashMap"},
            {"com.briroren.PERSEUS.utils.PreferenceManager", "prefInternal"},
            {"com.briroren.PERSEUS.utils.ClientFactory", "client"},
            {"com.briroren.PERSEUS.room.MovieDatabase", "instance"},
            {"com.briroren.PERSEUS.analytics.AnalyticsTracker", "analyticsTracker"},
            {"com.google.firebase.analytics.FirebaseAnalytics", "instance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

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

    /** Changes a platform record on the backend, through the app's client, as the platform's editors do. */
    protected void updatePlatform(UpdatePlarformSchemaInput input) throws InterruptedException {
        ClientFactory.getInstance(Device.app()).mutate(UpdatePlarformSchemaMutation.builder().input(input).build())
                .enqueue(new GraphQLCall.Callback<UpdatePlarformSchemaMutation.Data>() {
                    @Override
                    public void onResponse(@Nonnull Response<UpdatePlarformSchemaMutation.Data> response) {
                    }

                    @Override
                    public void onFailure(@Nonnull ApolloException e) {
                    }
                });
        device.settle();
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

    /** Switches the device's network on (Wi-Fi) or off and broadcasts the change as the system does. */
    protected void connect(boolean connected) throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        Device.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle();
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
        collect(device.top().getWindow().getDecorView(),
                Device.app().getResources().getIdentifier(idName, "id", Device.app().getPackageName()), texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** Starts the app again as a new process on the same device and storage (not yet on screen). */
    protected void restartApp() throws Exception {
        device.finishAll();
        clear(PROCESS_STATE);
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * Closes every screen and clears the process-wide state, so that the next test's application,
     * which the host creates before any @Before, starts as a fresh install.
     */
    @After
    public void endProcess() throws Exception {
        device.finishAll();
        clear(PROCESS_STATE);
        clear(SERVICE_STATE);
    }

    private static void clear(String[][] fields) throws Exception {
        for (String[] state : fields) {
            Field field = Class.forName(state[0]).getDeclaredField(state[1]);
            field.setAccessible(true);
            Object value = field.get(null);
            if (value != null) {
                try {
                    Method close = value.getClass().getMethod("close");
                    close.invoke(value);
                } catch (NoSuchMethodException ignored) {
                    // nothing to close
                }
            }
            field.set(null, null);
        }
    }
}
