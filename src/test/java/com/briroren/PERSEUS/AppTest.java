package com.briroren.PERSEUS;

import com.amazonaws.amplify.generated.graphql.UpdatePlarformSchemaMutation;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.briroren.PERSEUS.activities.MainActivity;
import com.briroren.PERSEUS.utils.ClientFactory;
import com.briroren.stubs.ContentServer;

import android.content.Intent;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.annotation.Nonnull;

import type.UpdatePlarformSchemaInput;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that run the app on the Robolectric host. Each test starts as a fresh install
 * on a fresh device: the app's process-wide singletons, which Robolectric keeps from one test to
 * the next in the same JVM, are cleared first, and the stand-in content server is up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The app's process-wide state: class name and static field. */
    private static final String[][] PROCESS_STATE = {
            {"com.briroren.PERSEUS.utils.AppPreference", "prefHashMap"},
            {"com.briroren.PERSEUS.utils.AppPreference", "prefInternal"},
            {"com.briroren.PERSEUS.utils.PreferenceManager", "prefInternal"},
            {"com.briroren.PERSEUS.utils.ClientFactory", "client"},
            {"com.briroren.PERSEUS.room.MovieDatabase", "instance"},
            {"com.briroren.PERSEUS.analytics.AnalyticsTracker", "analyticsTracker"},
            {"com.google.firebase.analytics.FirebaseAnalytics", "instance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    protected final Device device = new Device();

    @Before
    public void freshProcess() throws Exception {
        ContentServer.start();
        for (String[] state : PROCESS_STATE) {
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

    /** Signs in on the phone's login screen, opened as the splash opens it, and lets the app go on. */
    protected void signIn(String user, String password) throws InterruptedException {
        device.start(new Intent(Device.app(), MainActivity.class).putExtra("parent", "splash"));
        device.click("check_box");
        device.type("editTextUserId", user);
        device.type("editTextUserPassword", password);
        device.click("buttonLogIn");
    }

    /** The alert on top, as "title: message", once one with a title shows. */
    protected String alert() throws InterruptedException {
        CharSequence title = ((TextView) device.find("alertTitle")).getText();
        return title + ": " + ((TextView) device.topDialog().findViewById(android.R.id.message)).getText();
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

    @After
    public void closeScreens() throws Exception {
        device.finishAll();
    }
}
