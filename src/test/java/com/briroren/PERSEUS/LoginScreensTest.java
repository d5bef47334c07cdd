/*
 * Drives the phone login screen and then the TV login screen, toggling connectivity with
 * device.connect. While offline the terms link is refused with a toast; once online it opens a web
 * view with the terms page. The network toasts are counted across both screens, so the second half
 * relies on the count the first half leaves.
 */
package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.briroren.PERSEUS.activities.MainActivity;
import com.briroren.PERSEUS.activities.TermsAndCondition;
import com.briroren.PERSEUS.androidTV.TVLoginActivity;
import com.briroren.PERSEUS.androidTV.TVTermsAndCondition;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The terms page and the network-change toasts of the phone and TV login screens. */
public class LoginScreensTest extends AppTest {

    @Test
    public void termsPageOpensOnlineOnPhoneAndTv() throws Exception {
        device.launch();
        // The splash hands over to the login screen only after five seconds, so the terms link is
        // not there earlier.
        device.wait(Duration.ofSeconds(5));
        device.connect(false);
        device.click("terms_login");
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        // Offline, the tap leaves the login screen on top.
        assertTrue(device.top() instanceof MainActivity);

        device.connect(true);
        device.click("terms_login");
        assertTrue(device.top() instanceof TermsAndCondition);
        // The phone terms page is looked up by the same web view id as the TV one.
        assertEquals("https://platform.example/terms", shadowOf((WebView) device.find("terms_web_view_tv")).getLastLoadedUrl());

        // Closes the phone screens so the TV login starts on its own.
        device.finishAll();
        device.start(new Intent(Device.app(), TVLoginActivity.class));
        device.click("terms_loginTv");
        assertEquals(TVTermsAndCondition.class, device.top().getClass());
        assertEquals("https://platform.service.example/terms", shadowOf((WebView) device.find("terms_web_view_tv")).getLastLoadedUrl());
    }

    @Test
    public void networkChangesShowToastsOnPhoneAndTv() throws Exception {
        device.launch();
        device.wait(Duration.ofSeconds(5));
        assertTrue(device.top() instanceof MainActivity);
        device.connect(false);
        assertEquals("Connection lost", ShadowToast.getTextOfLatestToast());
        device.connect(true);
        assertEquals("Back Online", ShadowToast.getTextOfLatestToast());
        // Exactly one toast per change and none on start, so two in all.
        assertEquals(2, device.toasts().size());

        device.finishAll();
        device.start(new Intent(Device.app(), TVLoginActivity.class));
        device.connect(false);
        assertEquals("Connection lost", ShadowToast.getTextOfLatestToast());
        device.connect(true);
        assertEquals("Back Online", ShadowToast.getTextOfLatestToast());
        // The count is cumulative: the phone's 2 plus the TV's 2 gives 4.
        assertEquals(4, device.toasts().size());
    }
}
