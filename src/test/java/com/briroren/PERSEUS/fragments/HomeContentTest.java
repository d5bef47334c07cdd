/*
 * Checks the home tabs built from the backend's PlarformSchema records. updateRecord reads a
 * record through the app's AppSync client, lets a RecordChange lambda edit its four JSON fields,
 * and writes all four back with a mutation. It blocks up to ten seconds on each call, through
 * futures that callback completes. The first two tests edit a record before sign-in and then read
 * the tab titles and the texts of each page. The third edits after sign-in while collecting
 * download events, and expects an event only when the content really changed.
 */
package com.briroren.PERSEUS.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.amplify.generated.graphql.GetPlarformSchemaQuery;
import com.amazonaws.amplify.generated.graphql.UpdatePlarformSchemaMutation;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.Device;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.adapters.HorizontalAdapter;
import com.briroren.PERSEUS.adapters.SimpleVodLiveAdapter;
import com.briroren.PERSEUS.adapters.VerticalAdapter;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.ClientFactory;
import com.briroren.PERSEUS.utils.DownloadStatus;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import type.UpdatePlarformSchemaInput;

/**
 * The home screen's tabs after sign-in: the rows and tiles that the app builds from the stored
 * categories and VOD/live JSON, in the content order, without disabled entries, and with private
 * entries only for their own user; a content update reaches the tab of the category it changed.
 */
public class HomeContentTest extends AppTest {

    /**
     * The master user's record id. GUEST_MASTER_ID is the guest account's record, and
     * MASTER_SUBSCRIBER_ID is the UserID placed on private entries owned by masteruser.
     */
    private static final String MASTER_ID = "O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr";
    private static final String MASTER_SUBSCRIBER_ID = "Q7mT2xR9k-Lp4Vz8Nw3Hc6Jd1Fb5";
    private static final String GUEST_MASTER_ID = "GUEST-MASTER-0002";

    @Test
    public void masterUserSeesCategoryRowsOfEnabledPublicTilesByName() throws Exception {
        updateRecord(MASTER_ID, record -> {
            JSONObject vods = record.getJSONObject("VodNew");
            // A copy of vod-1001 that is disabled, which the page must leave out.
            vods.put("vod-1003", copy(vods.getJSONObject("vod-1001"), "Closed Gate", "3").put("IsEnabled", "0"));
            // A private copy owned by masteruser, which appears only on the My Content tab.
            vods.put("vod-1004", copy(vods.getJSONObject("vod-1001"), "Own Upload", "4").put("IsPrivate", "1")
                    .put("User", "masteruser").put("UserID", MASTER_SUBSCRIBER_ID));
            // The first Movies bouquet now lists four ids in this order, but only the two enabled
            // public ones show in the row.
            record.getJSONObject("ContentCategories").getJSONObject("CAT-MOVIES").getJSONArray("Bouquet").getJSONObject(0)
                    .put("ContentIdwithType", new JSONArray()
                            .put(vod("vod-1002")).put(vod("vod-1003")).put(vod("vod-1004")).put(vod("vod-1001")));
        });

        signIn("masteruser", "Master123");

        assertEquals(Arrays.asList("Movies", "Live", "My Content"), tabTitles());
        // Movies uses a vertical list of rows, each holding a horizontal list of tiles.
        RecyclerView movies = list(0);
        assertTrue(movies.getAdapter() instanceof VerticalAdapter);
        assertTrue(((RecyclerView) movies.findViewById(R.id.horizontal_recycler)).getAdapter() instanceof HorizontalAdapter);
        // Listed as Mountain Road, Closed Gate, Own Upload, Harbour Lights: shown by name.
        assertEquals(Arrays.asList("Featured", "Harbour Lights", "Mountain Road"), texts(movies));
        // The Live tab shows its row header and its single channel tile.
        assertEquals(Arrays.asList("Channels", "City Channel"), texts(list(1)));
        RecyclerView myContent = list(2);
        assertTrue(myContent.getAdapter() instanceof SimpleVodLiveAdapter);
        assertEquals(Arrays.asList("Own Upload"), texts(myContent));
    }

    @Test
    public void otherUserSeesFlatListsAndOnlyOwnPrivateContent() throws Exception {
        updateRecord(GUEST_MASTER_ID, record -> {
            // Content order "0" keeps the list's own order instead of sorting, as the check on the
            // My VOD tab shows.
            record.getJSONObject("AppConfiguration").put("Contentorder", "0");
            JSONObject vods = record.getJSONObject("VodNew");
            JSONObject own = vods.getJSONObject("vod-4001");
            // Public copies of the guest's own entry with job ids 1, 2 and 4; the one with job id
            // 4 is disabled.
            vods.put("vod-4002", copy(own, "Harbour Lights", "1").put("IsPrivate", "0"));
            vods.put("vod-4003", copy(own, "Mountain Road", "2").put("IsPrivate", "0"));
            vods.put("vod-4004", copy(own, "Closed Gate", "4").put("IsPrivate", "0").put("IsEnabled", "0"));
            // Still private but owned by masteruser, so the guest must not see it.
            vods.put("vod-4005", copy(own, "Other Upload", "5").put("User", "masteruser").put("UserID", MASTER_SUBSCRIBER_ID));
        });

        signIn("guest", "Guest1234");

        // The fixed master id's categories come first as demo content, then the account's own.
        assertEquals(Arrays.asList("Movies", "Live", "My VOD", "My LIVE", "My Content"), tabTitles());
        assertTrue(list(0).getAdapter() instanceof VerticalAdapter);
        RecyclerView vod = list(2);
        assertTrue(vod.getAdapter() instanceof SimpleVodLiveAdapter);
        // Content order "0" keeps the list's own order: the highest job id first.
        assertEquals(Arrays.asList("Mountain Road", "Harbour Lights"), texts(vod));
        // The guest has no entries for My LIVE, so the whole page is read and its only text is the
        // empty-state message.
        assertEquals(Arrays.asList("No content available"), texts(page(3)));
        // Only the guest's own private upload is listed; Other Upload belongs to masteruser.
        assertEquals(Arrays.asList("Guest Upload"), texts(list(4)));
    }

    @Test
    public void contentUpdateOfOneCategoryPostsItsPositionAndRefreshesItsTab() throws Exception {
        signIn("masteruser", "Master123");
        List<DownloadMovie> events = listen();

        // The same content written again changes no digest.
        updateRecord(MASTER_ID, record -> {
        });
        // The two-second wait gives any update notice time to arrive, so an empty list shows that
        // an unchanged write posts nothing.
        device.wait(Duration.ofSeconds(2));
        assertEquals(new ArrayList<Integer>(), statuses(events));

        // Adds vod-1002 to the first Live bouquet, so only the CAT-LIVE category changes.
        updateRecord(MASTER_ID, record -> record.getJSONObject("ContentCategories").getJSONObject("CAT-LIVE")
                .getJSONArray("Bouquet").getJSONObject(0).getJSONArray("ContentIdwithType").put(vod("vod-1002")));
        device.wait(Duration.ofSeconds(2));

        // Exactly one event arrives, and it has the CONTENT_CATEGORIES status.
        assertEquals(Arrays.asList(DownloadStatus.CONTENT_CATEGORIES.ordinal()), statuses(events));
        // The changed category's tab position, 1 for Live, is stored.
        assertEquals("1", new AppPreference(Device.app()).getChangeCategoryPosition());
        assertEquals(Arrays.asList("Channels", "City Channel", "Mountain Road"), texts(list(1)));
        // The Movies tab still shows its earlier content.
        assertEquals(Arrays.asList("Featured", "Harbour Lights", "Mountain Road"), texts(list(0)));
    }

    /** A change to a record's JSON fields: AppConfiguration, ContentCategories, Live, VodNew. */
    private interface RecordChange {
        /**
         * May throw JSONException because the lambdas use the checked org.json methods;
         * updateRecord passes it on.
         */
        void apply(JSONObject record) throws JSONException;
    }

    /**
     * Changes a PlarformSchema record on the backend, as its content manager does, through the
     * app's AppSync client: its JSON fields are read, changed and written back.
     */
    private void updateRecord(String id, RecordChange change) throws Exception {
        // Uses the app's own client, so the change reaches the same backend the app reads from.
        AWSAppSyncClient client = ClientFactory.getInstance(Device.app());
        CompletableFuture<Response<GetPlarformSchemaQuery.Data>> read = new CompletableFuture<>();
        client.query(GetPlarformSchemaQuery.builder().id(id).build()).enqueue(callback(read));
        // Waits up to ten seconds. A failed call surfaces as an ExecutionException and a slow one
        // as a TimeoutException.
        GetPlarformSchemaQuery.GetPlarformSchema schema = read.get(10, TimeUnit.SECONDS).data().getPlarformSchema();
        // Each field arrives as a JSON string and is parsed into an object, so the change can edit
        // it in place.
        JSONObject record = new JSONObject()
                .put("AppConfiguration", new JSONObject(schema.AppConfiguration()))
                .put("ContentCategories", new JSONObject(schema.ContentCategories()))
                .put("Live", new JSONObject(schema.Live()))
                .put("VodNew", new JSONObject(schema.VodNew()));
        change.apply(record);
        CompletableFuture<Response<UpdatePlarformSchemaMutation.Data>> written = new CompletableFuture<>();
        // All four fields are serialised again and written back, even when only one of them
        // changed.
        client.mutate(UpdatePlarformSchemaMutation.builder().input(UpdatePlarformSchemaInput.builder().id(id)
                .appConfiguration(record.get("AppConfiguration").toString())
                .contentCategories(record.get("ContentCategories").toString())
                .live(record.get("Live").toString())
                .vodNew(record.get("VodNew").toString())
                .build()).build()).enqueue(callback(written));
        // Waits for the write to finish so the caller continues only after it is done.
        written.get(10, TimeUnit.SECONDS);
    }

    /**
     * Turns the Apollo callback into a future: a response completes it normally, and a failure
     * completes it exceptionally.
     */
    private static <T> GraphQLCall.Callback<T> callback(CompletableFuture<Response<T>> result) {
        return new GraphQLCall.Callback<T>() {
            @Override
            public void onResponse(@Nonnull Response<T> response) {
                result.complete(response);
            }

            @Override
            public void onFailure(@Nonnull ApolloException e) {
                result.completeExceptionally(e);
            }
        };
    }

    /**
     * Keeps the order of the events, so comparing lists checks both how many events came and their
     * status codes.
     */
    private static List<Integer> statuses(List<DownloadMovie> events) {
        List<Integer> statuses = new ArrayList<>();
        for (DownloadMovie event : events) {
            statuses.add(event.getDownloadStatus());
        }
        return statuses;
    }

    /**
     * The reference a bouquet holds to a VOD entry: its content id and its type.
     */
    private static JSONObject vod(String contentId) throws JSONException {
        return new JSONObject().put("ContentID", contentId).put("Type", "VOD");
    }

    /** Another VOD entry like the given one, with its own title and job id. */
    private static JSONObject copy(JSONObject entry, String title, String jobId) throws JSONException {
        // Deep-copies the entry by a round trip through its string, leaving the original
        // unchanged, then sets both the top-level title and the first language's title.
        JSONObject copy = new JSONObject(entry.toString()).put("Title", title).put("JobID", jobId);
        copy.getJSONArray("Languages").getJSONObject(0).put("Title", title);
        return copy;
    }

    private List<String> tabTitles() {
        TabLayout tabs = device.top().findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The page of the tab at that position. */
    private View page(int position) {
        // Pages are MoviesFragment instances told apart by their position argument. requireView
        // throws if the page has no view yet.
        for (Fragment fragment : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoviesFragment && fragment.requireArguments().getInt("position") == position) {
                return fragment.requireView();
            }
        }
        throw new IllegalArgumentException("no page " + position);
    }

    private RecyclerView list(int position) {
        return page(position).findViewById(R.id.new_recycler_view);
    }

    /** The texts shown in the view, in order: a row's header, then its tiles. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and empty texts are skipped, so only labels the user can see are counted.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Walks children depth first in their order, so a row's header comes before its tiles.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
