/*
 * Checks the splash's version gate. backendAndroidVersion writes a copy of the sample records with
 * a different Android version and points the backend data property at it. signInAndStartAgain then
 * signs in, finishes every activity and launches again, waiting six seconds for the splash to
 * decide. A newer version ends on the update page and the unchanged one on Home.
 */
package com.briroren.PERSEUS.activities;

import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;

/** The splash's version gate against the backend's Android version, on the next start after sign-in. */
public class UpdateAppActivityTest extends AppTest {

    @After
    public void backendDataBack() {
        // Cleared after each test so an edited record file is not used by later tests.
        System.clearProperty("perseus.appsync.data");
    }

    @Test
    public void aNewerBackendVersionEndsOnTheUpdatePage() throws Exception {
        backendAndroidVersion("6.3.5.0");
        signInAndStartAgain();
        assertTrue(device.top() instanceof UpdateAppActivity);
    }

    @Test
    public void aNewerTwoDigitPartIsComparedAsANumber() throws Exception {
        backendAndroidVersion("6.3.10.0");
        signInAndStartAgain();
        assertTrue(device.top() instanceof UpdateAppActivity);
    }

    private void backendAndroidVersion(String version) throws Exception {
        // Only the Android value in the first PlarformSchema record's AppConfiguration is changed;
        // everything else is written back as read.
        JsonObject records = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/appsync/records.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        records.getAsJsonArray("PlarformSchema").get(0).getAsJsonObject()
                .getAsJsonObject("AppConfiguration").addProperty("Android", version);
        File data = File.createTempFile("records", ".json");
        // The temporary file is removed when the JVM exits, not at the end of the test.
        data.deleteOnExit();
        Files.write(data.toPath(), records.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("perseus.appsync.data", data.getPath());
    }

    @Test
    public void theSameVersionEndsOnHome() throws Exception {
        signInAndStartAgain();
        assertTrue(device.top() instanceof HomeActivity);
    }

    private void signInAndStartAgain() throws InterruptedException {
        signIn("masteruser", "Master123");
        // Finishing every activity and launching again imitates the next start of the app with the
        // session already stored.
        device.finishAll();
        device.launch();
        device.wait(Duration.ofSeconds(6));
    }
}
