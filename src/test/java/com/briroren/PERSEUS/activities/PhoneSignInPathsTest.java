/*
 * Covers two side paths of the phone login screen. The setup launches the app, waits for the login
 * screen and ticks its check box. One test follows the sign-up link into a web view and feeds its
 * client a host-lookup error for the main frame, expecting the offline page and a toast. The other
 * signs in with a temporary password, expects the refusal dialog, and then signs in with a regular
 * account on the same screen. mainFrameRequest builds the request object that the error callback
 * takes.
 */
package com.briroren.PERSEUS.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.Device;
import com.briroren.PERSEUS.utils.AppPreference;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The phone login screen's other ways: the web sign-up page and a temporary password. */
public class PhoneSignInPathsTest extends AppTest {

    @Before
    public void openTheLoginScreen() throws Exception {
        device.launch();
        // The five-second wait lets the launch reach the login screen before its check box is
        // clicked.
        device.wait(Duration.ofSeconds(5));
        device.click("check_box");
    }

    @Test
    public void signUpOpensItsPageAndALoadErrorShowsTheOfflinePage() throws Exception {
        device.click("textViewUserSignUp");
        assertTrue(device.top() instanceof HubSpotWebViewActivity);
        WebView webView = (WebView) device.find("hubspot_web_view");
        String page = "https://platform.example/playersignupandroid";
        // Robolectric's shadow records the last URL loaded, which is how the opened page is
        // checked without any network.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // The page can't be reached: the WebView reports it for the main frame.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, mainFrameRequest(page), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        device.settle();
        // The client answers the error by loading a bundled asset page in place of the remote one
        // and telling the user with a toast.
        assertEquals("file:///android_asset/lost.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTemporaryPasswordStopsTheSignInWithItsMessage() throws Exception {
        device.type("editTextUserId", "newpassworduser");
        device.type("editTextUserPassword", "Temporary1");
        device.click("buttonLogIn");
        // The dialog appears while the login screen is still on top, and the stored login flag
        // stays false.
        assertEquals("Temporary password cannot be used to login into the App. Kindly Reset your password from the platform.\n\n",
                dialogMessage());
        assertTrue(device.top() instanceof MainActivity);
        assertFalse(new AppPreference(Device.app()).isUserLogin());

        // The stopped sign-in leaves the screen free for another account.
        device.clickDialogButton("positive");
        device.type("editTextUserId", "masteruser");
        device.type("editTextUserPassword", "Master123");
        device.click("buttonLogIn");
        // Looking up the tabs view first makes the check depend on Home's layout being present.
        device.find("tabs");
        assertTrue(device.top() instanceof HomeActivity);
    }

    /**
     * isForMainFrame returns true so the error counts as a failure of the page itself rather than
     * of a sub-resource. The other methods give fixed answers for a plain GET with no gesture,
     * redirect or headers.
     */
    private static WebResourceRequest mainFrameRequest(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
