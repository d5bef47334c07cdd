/*
 * Checks the phone navigation drawer once the user is signed in. openDrawer opens the top
 * activity's drawer without animation and reads every item's name. clickDrawerRow turns a name
 * into a position in the drawer's recycler view and clicks that row. The tests cover the row list
 * and moving between the Home tabs and My Account, and a backend record edited so that the
 * Downloads row is left out. They also cover My Account's attribute list, and logout, which must
 * clear download files, the download queue, the database and the session. storedRows counts
 * database rows directly through Room's open helper.
 */
package com.briroren.PERSEUS.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.Device;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.room.MovieDatabase;
import com.briroren.PERSEUS.services.DownloadService;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The phone's drawer on Home: its rows, My Account and sign-out. */
public class HomeDrawerTest extends AppTest {

    /** The rows of the drawer on top, by name, after opening it as the toolbar's icon does. */
    private List<String> openDrawer() throws Exception {
        // The drawer is a field of the shared base activity, so this works on whichever page is on
        // top.
        Drawer drawer = ((BaseActivity) device.top()).drawer;
        // Passing false opens the drawer without animation, so a single settle is enough before
        // reading the items.
        drawer.getDrawerLayout().openDrawer(drawer.getSlider(), false);
        device.settle();
        List<String> rows = new ArrayList<>();
        for (IDrawerItem<?, ?> item : drawer.getDrawerItems()) {
            // Assumes every item is Nameable; any item without a name would make this cast throw.
            rows.add(((Nameable<?>) item).getName().getText().toString());
        }
        return rows;
    }

    private void clickDrawerRow(String name) throws Exception {
        Drawer drawer = ((BaseActivity) device.top()).drawer;
        // The names list and getDrawerItems come from the same items in the same order, so the
        // index carries over. getPosition then gives the item's row in the recycler view. A
        // missing name gives -1, and get(-1) throws.
        int row = openDrawer().indexOf(name);
        device.clickRow("material_drawer_recycler_view", drawer.getPosition(drawer.getDrawerItems().get(row)));
    }

    private int homeTab() throws Exception {
        // 0 is the Movies tab and 1 the Live tab, as the first test shows.
        return ((ViewPager) device.find("viewPager")).getCurrentItem();
    }

    @Test
    public void categoryRowsSwitchTheHomeTabFromHomeAndFromAnotherPage() throws Exception {
        signIn("masteruser", "Master123");
        assertEquals(Arrays.asList("Movies", "Live", "Launch Player", "My Account", "Downloads", "About",
                "Terms & Conditions", "Logout"), openDrawer());

        // Choosing Live while on Home keeps HomeActivity and only turns the pager to tab 1.
        clickDrawerRow("Live");
        assertTrue(device.top() instanceof HomeActivity);
        assertEquals(1, homeTab());

        clickDrawerRow("My Account");
        assertTrue(device.top() instanceof MyAccountActivity);
        // From My Account, a category row goes back to Home on the matching tab.
        clickDrawerRow("Movies");
        assertTrue(device.top() instanceof HomeActivity);
        assertEquals(0, homeTab());
    }

    @Test
    public void theDownloadRowIsLeftOutWhenTheBackendTurnsDownloadsOff() throws Exception {
        Path records = Files.createTempFile("records", ".json");
        String data = new String(Files.readAllBytes(Paths.get("stubs/appsync/records.json")), StandardCharsets.UTF_8);
        // The replacement needs the exact text, spacing included; if the sample's spacing differs,
        // nothing changes and the Downloads row stays.
        Files.write(records, data.replace("\"DownloadButton\": \"1\"", "\"DownloadButton\": \"0\"").getBytes(StandardCharsets.UTF_8));
        // The sign-in below runs while the property points at the edited copy.
        System.setProperty("perseus.appsync.data", records.toString());
        try {
            signIn("masteruser", "Master123");
        } finally {
            System.clearProperty("perseus.appsync.data");
            Files.delete(records);
        }
        assertFalse(openDrawer().contains("Downloads"));
    }

    @Test
    public void myAccountListsTheSignedInUsersAttributes() throws Exception {
        signIn("masteruser", "Master123");
        clickDrawerRow("My Account");
        assertTrue(device.top() instanceof MyAccountActivity);
        ListView list = (ListView) device.find("listViewUserAttributes");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are entries mapping an attribute name to its value; each one is
            // flattened to name=value for comparison.
            @SuppressWarnings("unchecked")
            Map.Entry<String, String> attribute = (Map.Entry<String, String>) list.getAdapter().getItem(i);
            rows.add(attribute.getKey() + "=" + attribute.getValue());
        }
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("given_name=Mara", "family_name=Stone",
                "email=masteruser@example.com", "nickname=Q7mT2xR9k-Lp4Vz8Nw3Hc6Jd1Fb5")));
        // Four attributes are checked by value and the total must be exactly seven, so one extra
        // or missing attribute fails the test.
        assertEquals(7, rows.size());
    }

    @Test
    public void logoutClearsFilesQueueDatabaseAndSessionAndOpensTheLogin() throws Exception {
        signIn("masteruser", "Master123");
        AppPreference preference = new AppPreference(Device.app());
        // A finished download and a queued one, as the detail page starts and queues them.
        DownloadService.requestStartDownload(Device.app(), "1", "Harbour Lights", preference.getVideoCdn(), "1", "vod-1001", 0);
        // Only queued, not started; logout must still empty this queue.
        NextMovieDownloadPreference.saveQueuedMovie(new NextMovieDownload("1", "vod-1002", preference.getVideoCdn(), 1, "1", "Mountain Road"));
        device.settle();
        // The user's downloads sit under their name inside the app's root folder. The folder must
        // hold files before logout for the emptiness check afterwards to mean anything.
        File userFolder = new File(BaseActivity.getRootDirPath(Device.app()), "masteruser");
        assertTrue(userFolder.list().length > 0);
        assertTrue(storedRows() > 0);

        clickDrawerRow("Logout");
        // The confirmation dialog comes first, and nothing is cleared until its positive button is
        // pressed.
        assertEquals(Device.app().getString(R.string.logout_message), dialogMessage());
        device.clickDialogButton("positive");

        assertTrue(device.top() instanceof MainActivity);
        assertEquals("login", device.top().getIntent().getStringExtra("parent"));
        assertEquals(0, userFolder.list().length);
        assertTrue(NextMovieDownloadPreference.getAllQueuedMovies().isEmpty());
        assertEquals(0, storedRows());
        assertNull(AppHelper.getPool().getCurrentUser().getUserId());
        assertFalse(preference.isUserLogin());
        assertNull(preference.getCoginitoUserDetails());
    }

    /** The rows of the app's database: movies and metadata. */
    private static int storedRows() {
        // One query adds the row counts of the movies and metadata tables, so the total is zero
        // only when both are empty. try-with-resources closes the cursor.
        try (Cursor cursor = MovieDatabase.getInstance(Device.app()).getOpenHelper().getReadableDatabase()
                .query("SELECT (SELECT COUNT(*) FROM movies) + (SELECT COUNT(*) FROM metadata)")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
