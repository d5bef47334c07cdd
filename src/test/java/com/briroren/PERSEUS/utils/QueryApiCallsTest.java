package com.briroren.PERSEUS.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.Device;
import com.briroren.PERSEUS.activities.HomeActivity;
import com.briroren.PERSEUS.models.DownloadMovie;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;

import type.UpdatePlarformSchemaInput;

/** The content sync: the change id, then the platform record from the client's cache or the network. */
public class QueryApiCallsTest extends AppTest {

    private static final String MASTER_ID = "O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr";

    /** Listens to the statuses that the sync posts, as the screens do. */
    public static class Statuses {
        final List<Integer> posted = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(DownloadMovie event) {
            posted.add(event.getDownloadStatus());
        }
    }

    private final Statuses statuses = new Statuses();

    /** The next status posted, once the sync has posted one. */
    private DownloadStatus next() throws InterruptedException {
        for (int i = 0; i < 30 && statuses.posted.isEmpty(); i++) {
            device.settle();
        }
        return DownloadStatus.values()[statuses.posted.remove(0)];
    }

    @Test
    public void aCacheOnlyReadBeforeAnyAnswerInterruptsAndTheLoginQueryStoresTheContent() throws Exception {
        // The user as the sign-in leaves it, before its LOGIN query has fetched anything.
        AppPreference preference = new AppPreference(Device.app());
        preference.setMasterId(MASTER_ID);
        preference.setProfileNumber("19");
        preference.setUserLogin(true);
        EventBus.getDefault().register(statuses);

        QueryApiCalls.getInstance(preference).checkChangeId(Device.app(), "LOGIN", true);
        assertEquals(DownloadStatus.INTERRUPT, next());
        assertFalse(preference.isUserLogin());
        assertEquals("1", preference.getChangeID());

        QueryApiCalls.getInstance(preference).graphQlQuery(Device.app(), "LOGIN", false);
        assertEquals(DownloadStatus.QUERY, next());
        assertTrue(preference.getAppConfiguration().contains("\"Android\":\"6.3.4.0\""));
        assertTrue(preference.getContentCategories().contains("CAT-MOVIES"));

        // Now the cache holds the answer that the unchanged change id reads.
        QueryApiCalls.getInstance(preference).checkChangeId(Device.app(), "LOGIN", true);
        assertEquals(DownloadStatus.QUERY, next());
    }

    @Test
    public void aStartAfterTheChangeIdMovedReloadsTheContent() throws Exception {
        signIn("masteruser", "Master123");
        device.find("toolbar_main_new");
        AppPreference preference = new AppPreference(Device.app());
        assertEquals("1", preference.getChangeID());

        device.updatePlatform(UpdatePlarformSchemaInput.builder().id(MASTER_ID).trigger("2").build());
        device.finishAll();
        device.launch();
        device.wait(Duration.ofSeconds(5));

        device.find("toolbar_main_new");
        assertTrue(device.top() instanceof HomeActivity);
        assertEquals("SPLASH", device.top().getIntent().getStringExtra("PARENT"));
        assertEquals("2", preference.getChangeID());
    }
}
