/*
 * Signs in, opens search from the home screen's icon and types queries, checking the listed titles
 * after each. With no query all three titles show in alphabetical order, and a lowercase partial
 * query leaves only the match. With no match a no-result message shows and the list hides.
 * Clearing the field brings the full list back.
 */
package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Search from the home screen's search icon. */
public class SearchTest extends AppTest {

    @Test
    public void findsContentByTitle() throws Exception {
        signIn("masteruser", "Master123");
        device.click("search_image");
        assertEquals(Arrays.asList("City Channel", "Harbour Lights", "Mountain Road"), texts("movie_name_search"));

        // The lowercase "harb" still finds Harbour Lights, so the match ignores case.
        device.type("search_edit", "harb");
        assertEquals(Collections.singletonList("Harbour Lights"), texts("movie_name_search"));

        device.type("search_edit", "zzz");
        assertTrue(device.find("no_result_found_text").isShown());
        assertFalse(device.top().findViewById(R.id.search_recycler).isShown());

        // An empty query restores the full list and hides the no-result message.
        device.type("search_edit", "");
        assertFalse(device.top().findViewById(R.id.no_result_found_text).isShown());
        assertEquals(Arrays.asList("City Channel", "Harbour Lights", "Mountain Road"), texts("movie_name_search"));
    }
}
