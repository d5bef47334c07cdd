package com.briroren.PERSEUS.androidTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.Device;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.activities.RegisterUser;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.AppPreference;

import org.junit.Before;
import org.junit.Test;

/** Signing in, up and out on a TV: the TV login screen, the sign-up form and the TV settings. */
public class TVSignInTest extends AppTest {

    @Before
    public void startOnATelevision() throws Exception {
        Device.becomeTelevision();
        device.launch();
        // The TV splash opens the TV login after five seconds; the click waits for it.
        device.click("check_boxTv");
    }

    private void signInOnTv(String user, String password) throws Exception {
        device.type("editTextUserIdTv", user);
        device.type("editTextUserPasswordTv", password);
        device.click("buttonLogInTv");
    }

    @Test
    public void signInOpensTheTvHomeAndSettingsLogoutComesBackToTheTvLogin() throws Exception {
        signInOnTv("masteruser", "Master123");
        device.find("settings_button");
        assertTrue(device.top() instanceof TVTestActivity);
        assertEquals("LOGIN", device.top().getIntent().getStringExtra("PARENT"));
        AppPreference preference = new AppPreference(Device.app());
        assertTrue(preference.isUserLogin());
        assertEquals("Mara", preference.getUserFirstName());
        device.clickDialogButton("positive");

        device.click("settings_button");
        assertTrue(device.top() instanceof TVSettingActivity);
        device.click("tv_logout");
        device.clickDialogButton("positive");
        assertTrue(device.top() instanceof TVLoginActivity);
        assertEquals("login", device.top().getIntent().getStringExtra("parent"));
        assertFalse(preference.isUserLogin());
        assertNull(AppHelper.getPool().getCurrentUser().getUserId());
    }

    @Test
    public void aTemporaryPasswordStopsTheSignInWithItsMessage() throws Exception {
        signInOnTv("newpassworduser", "Temporary1");
        assertEquals("Temporary password cannot be used to login into the App. Kindly Reset your password from the platform.\n\n",
                dialogMessage());
        device.clickDialogButton("neutral");
        assertTrue(device.top() instanceof TVLoginActivity);

        // The stopped sign-in leaves the TV login free for another account.
        signInOnTv("masteruser", "Master123");
        device.find("settings_button");
        assertTrue(device.top() instanceof TVTestActivity);
    }

    /**
     * The form's dialog hands back the new user's name alone (the password only comes back from a
     * confirmation screen that nothing starts), so the TV login waits for the password; in a pool
     * that leaves new users unconfirmed, the new account is not yet verified.
     */
    @Test
    public void signUpReturnsTheNewUserToTheTvLogin() throws Exception {
        device.click("textViewUserSignUpTv");
        assertTrue(device.top() instanceof RegisterUser);
        device.type("editTextRegUserId", "newviewer");
        device.type("editTextRegGivenName", "Nia");
        device.type("editTextRegFamily", "Hale");
        device.type("editTextRegmail", "newviewer@example.com");
        device.type("editTextRegUserPassword", "Viewer123");
        device.type("confirm_password", "Viewer123");
        System.setProperty("perseus.cognito.unconfirmed", "true");
        try {
            device.click("signUp");
        } finally {
            System.clearProperty("perseus.cognito.unconfirmed");
        }
        assertEquals(Device.app().getString(R.string.verify_message), dialogMessage());
        device.clickDialogButton("neutral");

        assertTrue(device.top() instanceof TVLoginActivity);
        assertEquals("newviewer", ((TextView) device.find("editTextUserIdTv")).getText().toString());
        assertEquals("", ((TextView) device.find("editTextUserPasswordTv")).getText().toString());
        device.type("editTextUserPasswordTv", "Viewer123");
        device.click("buttonLogInTv");
        assertEquals("User's email address has not been verified", dialogMessage());
    }
}
