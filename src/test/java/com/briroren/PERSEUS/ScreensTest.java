/*
 * Opens each screen listed in SCREENS with the extras its callers pass and checks that each listed
 * view id resolves to a view of the expected class. Each row is flat: the screen class, an array
 * of extra key/value pairs, then id/class pairs, and the loop reads them by index. Before the loop
 * the test goes through launch, splash, login and home, so the later screens run with a signed-in
 * session. The two password screens also get a click check. The TV splash's version is checked
 * after the loop, so it must stay the last row.
 */
package com.briroren.PERSEUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briroren.PERSEUS.activities.AboutActivity;
import com.briroren.PERSEUS.activities.ForgotPasswordActivity;
import com.briroren.PERSEUS.activities.HomeActivity;
import com.briroren.PERSEUS.activities.HubSpotWebViewActivity;
import com.briroren.PERSEUS.activities.LaunchPlayerActivity;
import com.briroren.PERSEUS.activities.MainActivity;
import com.briroren.PERSEUS.activities.MyAccountActivity;
import com.briroren.PERSEUS.activities.PaymentPage;
import com.briroren.PERSEUS.activities.RegisterUser;
import com.briroren.PERSEUS.activities.SearchActivity;
import com.briroren.PERSEUS.activities.SetPasswordActivity;
import com.briroren.PERSEUS.activities.SplashActivity;
import com.briroren.PERSEUS.androidTV.TVHomeActivity;
import com.briroren.PERSEUS.androidTV.TVLoginActivity;
import com.briroren.PERSEUS.androidTV.TVSettingActivity;
import com.briroren.PERSEUS.androidTV.TVSplashActivity;
import com.briroren.PERSEUS.androidTV.TVTermsAndCondition;
import com.briroren.PERSEUS.androidTV.TVTestActivity;
import com.briroren.PERSEUS.androidTV.TestActivity;
import com.briroren.PERSEUS.tvUtils.CustomTabLayout;
import com.briroren.PERSEUS.tvUtils.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import org.junit.Test;

/** Each screen opens from the intent its callers give it, with the views its code takes from its layout. */
public class ScreensTest extends AppTest {

    /** A screen, the extras its callers give (key, value, ...), then each id its code takes with the view class. */
    private static final Object[][] SCREENS = {
            {HomeActivity.class, extras("PARENT", "LOGIN"), "toolbar_main_new", Toolbar.class, "tabs", TabLayout.class,
                    "viewPager", ViewPager.class, "search_image", ImageView.class},
            {SearchActivity.class, extras("CONTENT_ID_LIST", new ArrayList<>(Arrays.asList("vod-1001", "vod-1002"))),
                    "search_edit", EditText.class, "search_recycler", RecyclerView.class, "back_search", ImageView.class},
            {AboutActivity.class, extras(), "toolbar_about", Toolbar.class, "perseus_Detail", TextView.class,
                    "change_logs", TextView.class, "version_number", TextView.class},
            {MyAccountActivity.class, extras(), "toolbar_my_account", Toolbar.class, "listViewUserAttributes", ListView.class},
            {LaunchPlayerActivity.class, extras(), "manifestUrl", EditText.class, "loadUrl", Button.class, "back", ImageView.class},
            {PaymentPage.class, extras("payment", "4.99", "tenure", "1", "PARENT", "HOME"), "payment_web_view", WebView.class},
            {HubSpotWebViewActivity.class, extras(), "toolbar_hubSpot", Toolbar.class, "hubspot_web_view", WebView.class},
            {RegisterUser.class, extras(), "toolbar_Register", Toolbar.class, "editTextRegUserId", EditText.class,
                    "check_box_password_register", CheckBox.class, "signUp", Button.class},
            {ForgotPasswordActivity.class, extras("username", "masteruser"), "toolbar", Toolbar.class,
                    "editTextForgotPasswordPass", EditText.class, "editTextForgotPasswordCode", EditText.class, "ForgotPassword_button", Button.class},
            {SetPasswordActivity.class, extras("username", "masteruser", "password", "Master123"), "toolbar", Toolbar.class,
                    "editTextForgotPasswordPass", EditText.class, "ForgotPassword_button", Button.class},
            {TVTestActivity.class, extras("PARENT", "LOGIN"), "settings_button", Button.class,
                    "category_title_recycler_view", RecyclerView.class, "scrollView_new_tv", NestedScrollView.class,
                    "viewPager_1_tv", AutoScrollViewPager.class},
            {TestActivity.class, extras(), "settings_button", Button.class, "category_title_recycler_view", RecyclerView.class},
            {TVHomeActivity.class, extras(), "tabs", CustomTabLayout.class, "viewPager", CustomViewPager.class, "settings_button", Button.class},
            {TVSettingActivity.class, extras(), "tv_account", Button.class, "tv_about", Button.class, "tv_logout", Button.class},
            {TVTermsAndCondition.class, extras("url", "https://platform.service.example/terms"), "toolbar_terms_tv", Toolbar.class,
                    "terms_web_view_tv", WebView.class},
            {TVLoginActivity.class, extras("parent", "splash"), "editTextUserIdTv", EditText.class,
                    "editTextUserPasswordTv", EditText.class, "check_boxTv", CheckBox.class, "buttonLogInTv", Button.class},
            {TVSplashActivity.class, extras(), "version_splash_tv", TextView.class},
    };

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpensWithTheViewsItsCodeTakes() throws Exception {
        // Launcher, splash, login and home open the way the app opens them.
        device.launch();
        // The splash shows the version before its five-second wait hands over to login.
        assertEquals("6.3.4.0", text("version_splash"));
        device.wait(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, device.top().getClass());
        assertEquals("Username", ((EditText) device.find("editTextUserId")).getHint().toString());
        assertEquals("Password", ((EditText) device.find("editTextUserPassword")).getHint().toString());
        logIn("masteruser", "Master123");
        device.find("tabs");
        // Waits for the home tabs, then closes the dialog home shows after login with its positive
        // button.
        device.clickDialogButton("positive");

        for (Object[] screen : SCREENS) {
            // Index 0 holds the screen class and index 1 its extras; the rest are id/class pairs.
            Class<?> type = (Class<?>) screen[0];
            Intent intent = new Intent(Device.app(), type);
            Object[] extras = (Object[]) screen[1];
            // Extras come in key/value pairs; an odd count would push i + 1 past the end.
            for (int i = 0; i < extras.length; i += 2) {
                // ArrayList values, such as SearchActivity's CONTENT_ID_LIST, go in as string
                // array lists; any other value must be a String or the cast fails.
                if (extras[i + 1] instanceof ArrayList) {
                    intent.putStringArrayListExtra((String) extras[i], (ArrayList<String>) extras[i + 1]);
                } else {
                    intent.putExtra((String) extras[i], (String) extras[i + 1]);
                }
            }
            device.start(intent);
            // The intent must leave that exact class on top, not a screen it redirects to.
            assertEquals(type, device.top().getClass());
            // From index 2, each pair is an id name and the expected view class; the message names
            // the screen and id when a check fails.
            for (int i = 2; i < screen.length; i += 2) {
                View view = device.find((String) screen[i]);
                assertTrue(type.getSimpleName() + " " + screen[i], ((Class<?>) screen[i + 1]).isInstance(view));
            }
            // Both password screens share the same button and field ids.
            if (type == ForgotPasswordActivity.class || type == SetPasswordActivity.class) {
                // The button reaches the screen's handler through the layout's onClick.
                device.click("ForgotPassword_button");
                // With the field empty, the message is the field's hint plus " cannot be empty",
                // so it follows whatever hint the layout sets.
                String hint = ((EditText) device.find("editTextForgotPasswordPass")).getHint().toString();
                assertTrue(hint.length() > 0);
                assertEquals(hint + " cannot be empty", text("textViewForgotPasswordUserIdMessage"));
            }
        }
        // The TV splash, the last screen opened, shows the version as the phone's does.
        assertEquals("6.3.4.0", text("version_splash_tv"));
    }

    /**
     * The varargs array itself becomes the extras entry of the row.
     */
    private static Object[] extras(Object... keysAndValues) {
        return keysAndValues;
    }

    /**
     * Reads the text of the TextView with that id name on the top screen.
     */
    private String text(String id) throws InterruptedException {
        return ((TextView) device.find(id)).getText().toString();
    }
}
