/*
 * signInOnTv turns the device into a television, starts the app, logs in on the TV login screen
 * and closes the dialog shown after it; each test begins with it. The tests then read the category
 * strip and its rows, open settings for the account and About screens, and check a guest account's
 * longer strip.
 */
package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briroren.PERSEUS.activities.AboutActivity;
import com.briroren.PERSEUS.activities.MyAccountActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The TV home, its settings, and About. */
public class TvHomeTest extends AppTest {

    private void signInOnTv(String user, String password) throws Exception {
        Device.becomeTelevision();
        device.launch();
        // The TV splash opens the TV login after five seconds; the click waits for it.
        device.click("check_boxTv");
        device.type("editTextUserIdTv", user);
        device.type("editTextUserPasswordTv", password);
        device.click("buttonLogInTv");
        // Waits for the TV home's settings button, then closes the dialog with its positive
        // button.
        device.find("settings_button");
        device.clickDialogButton("positive");
    }

    @Test
    public void homeShowsCategoryStripAndRows() throws Exception {
        signInOnTv("masteruser", "Master123");
        assertEquals(Arrays.asList("Movies", "Live"), texts("category_title"));
        assertEquals(Collections.singletonList("Featured"), texts("movie_header_tv"));
        assertEquals(Arrays.asList("Harbour Lights", "Mountain Road"), texts("movie_name_tv"));

        // Row 1 of the strip is Live; selecting it replaces the Movies header and rows.
        device.clickRow("category_title_recycler_view", 1);
        assertEquals(Collections.singletonList("Channels"), texts("movie_header_tv"));
        assertEquals(Collections.singletonList("City Channel"), texts("movie_name_tv"));
    }

    @Test
    public void settingsOpenAccountAndAboutWithVersionAndChangeLog() throws Exception {
        signInOnTv("masteruser", "Master123");
        device.click("settings_button");
        device.click("tv_account");
        assertTrue(device.top() instanceof MyAccountActivity);
        // The account screen lists the signed-in user's attribute values.
        assertTrue(texts("user_attribute_value").contains("Mara"));
        device.back();

        device.click("tv_about");
        assertTrue(device.top() instanceof AboutActivity);
        // About shows the build's version from BuildConfig.
        assertEquals("Version : " + BuildConfig.Version, texts("version_number").get(0));
        device.click("change_logs");
        assertEquals("Change Logs", ((TextView) device.find("alertTitle")).getText().toString());
        // The change-log dialog shows the change_log_demo string resource.
        assertEquals(Device.app().getString(R.string.change_log_demo), dialogMessage());
    }

    @Test
    public void guestStripPutsDemoCategoriesBeforeItsOwn() throws Exception {
        signInOnTv("guest", "Guest1234");
        // The guest strip starts with the two shared categories, then adds its own three.
        assertEquals(Arrays.asList("Movies", "Live", "My VOD", "My LIVE", "My Content"), texts("category_title"));
        // Index 4 is My Content, the last entry, which lists the guest's upload.
        device.clickRow("category_title_recycler_view", 4);
        assertEquals(Collections.singletonList("Guest Upload"), texts("simple_movie_name"));
    }
}
