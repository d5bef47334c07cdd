/*
 * Signs in, renames the first content category in the stored platform record and pushes that
 * change with device.updatePlatform. It then checks both the subscription data kept in the
 * preferences and the home page's first tab.
 */
package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.utils.AppPreference;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import type.UpdatePlarformSchemaInput;

/** A signed-in home page follows the changes to its platform record through the subscription. */
public class BaseActivitySubscriptionTest extends AppTest {

    @Test
    public void aChangedRecordReachesTheSubscriptionAndTheHomePageShowsIt() throws Exception {
        signIn("masteruser", "Master123");
        TabLayout tabs = (TabLayout) device.find("tabs");
        assertEquals("Movies", tabs.getTabAt(0).getText().toString());
        AppPreference preference = new AppPreference(Device.app());

        // Example: a first tab of Movies becomes Films, with the rest of the categories text kept
        // as it was.
        String categories = preference.getContentCategories().replace("Movies", "Films");
        device.updatePlatform(UpdatePlarformSchemaInput.builder().id(preference.getMasterId()).contentCategories(categories).build());

        assertTrue(String.valueOf(preference.getSubscription()).contains("Films"));
        assertEquals("Films", ((TabLayout) device.find("tabs")).getTabAt(0).getText().toString());
    }
}
