/*
 * Checks how the phone home screen, reached through the shared sign-in helper, fills the app's
 * movie database and reacts to a changed catalogue. Two tests read the movie table through
 * storedMovies and read the SET_META entry of the SECOND_SCREEN preferences, which marks a failed
 * metadata fetch. The third test pushes an edited catalogue through the GraphQL client while the
 * search screen is open. It waits until the app's cached VOD assets hold the new title, and only
 * then goes back to check the home rows.
 */
package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.amazonaws.amplify.generated.graphql.UpdatePlarformSchemaMutation;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.briroren.PERSEUS.room.MovieDatabase;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.ClientFactory;
import com.briroren.stubs.ContentServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import type.UpdatePlarformSchemaInput;

/** The phone's home screen (the welcome shown once is in AppPreferenceTest). */
public class HomeTest extends AppTest {

    /**
     * Id sent with the update mutation to pick the catalogue record whose vodNew field is
     * replaced.
     */
    private static final String MASTER_ID = "O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr";

    @Test
    public void lastTabPrefetchesMetadataIntoTheDatabase() throws Exception {
        signIn("masteruser", "Master123");
        // Prefetching runs in the background, so the test polls until both rows exist before
        // comparing; ":1" marks a row whose fetch has finished.
        await(() -> storedMovies().size() == 2);
        assertEquals(Arrays.asList("vod-1001:1", "vod-1002:1"), storedMovies());
        // A successful fetch leaves no SET_META key at all, not merely a false one.
        assertFalse(preferences().contains("SET_META"));
    }

    @Test
    public void metadataFetchErrorSetsTheFlag() throws Exception {
        // With the content server down every metadata request fails, so the flag is set and no
        // movie row is stored.
        ContentServer.stop();
        signIn("masteruser", "Master123");
        await(() -> preferences().getBoolean("SET_META", false));
        assertEquals(new ArrayList<String>(), storedMovies());
    }

    @Test
    public void tabRefreshesAfterAnUpdateSeenOnAnotherScreen() throws Exception {
        signIn("masteruser", "Master123");
        device.click("search_image");

        // The publisher renames a movie while the search screen is open.
        JSONObject records = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/appsync/records.json")),
                StandardCharsets.UTF_8).replace("{CDN}", System.getProperty("perseus.cdn")));
        // Takes the first PlarformSchema record's VodNew map from the stub data after {CDN} was
        // replaced by the perseus.cdn property, so the update carries the same URLs the server
        // serves.
        JSONObject vod = records.getJSONArray("PlarformSchema").getJSONObject(0).getJSONObject("VodNew");
        vod.getJSONObject("vod-1002").put("Title", "Mountain Pass");
        // The first language entry carries its own title, so it is renamed too and both copies
        // agree.
        vod.getJSONObject("vod-1002").getJSONArray("Languages").getJSONObject(0).put("Title", "Mountain Pass");
        ClientFactory.getInstance(Device.app()).mutate(UpdatePlarformSchemaMutation.builder()
                .input(UpdatePlarformSchemaInput.builder().id(MASTER_ID).vodNew(vod.toString()).build()).build())
                .enqueue(new GraphQLCall.Callback<UpdatePlarformSchemaMutation.Data>() {
                    @Override
                    public void onResponse(Response<UpdatePlarformSchemaMutation.Data> response) {
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                        // A failed mutation fails the test; onResponse can stay empty because the
                        // await below checks the effect.
                        throw new AssertionError(e);
                    }
                });
        // Going back before the new catalogue is stored would show the old title, so the test
        // waits for the cached assets first.
        await(() -> new AppPreference(Device.app()).getVodAssets().contains("Mountain Pass"));

        device.back();
        // Mountain Pass keeps the second slot that Mountain Road held, so the tab is refreshed in
        // place rather than appended to.
        assertEquals(Arrays.asList("Harbour Lights", "Mountain Pass", "City Channel"), texts("movie_name"));
    }

    private static SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE, the app's own preference file.
        return Device.app().getSharedPreferences("SECOND_SCREEN", 0);
    }

    /** Id and fetched flag of each movie in the app's database. */
    private static List<String> storedMovies() {
        // Each row becomes "movieId:fetchingDone", sorted by id so the list order is stable;
        // try-with-resources closes the cursor.
        List<String> movies = new ArrayList<>();
        try (Cursor cursor = MovieDatabase.getInstance(Device.app()).getOpenHelper().getReadableDatabase()
                .query("SELECT movieId, fetchingDone FROM movies ORDER BY movieId")) {
            while (cursor.moveToNext()) {
                movies.add(cursor.getString(0) + ":" + cursor.getInt(1));
            }
        }
        return movies;
    }
}
