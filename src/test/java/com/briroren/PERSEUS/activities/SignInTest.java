/*
 * Tests phone sign-in from the login screen as the splash opens it. A wrong password gives an
 * error dialog and a message under the field. The right password then reaches Home, and the stored
 * preferences hold the login flag, the account's master id, the user type, the app configuration
 * and the change id. An unconfirmed user gets the verification error and stays on the login
 * screen.
 */
package com.briroren.PERSEUS.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.Device;
import com.briroren.PERSEUS.utils.AppPreference;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

/** Phone sign-in: the user pool's answer, then the LOGIN query that loads the content before the home page. */
public class SignInTest extends AppTest {

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensHome() throws Exception {
        openLogin();
        logIn("masteruser", "Wrong1234");
        assertEquals("Sign-in failed: Incorrect username or password.", alert());
        assertEquals("Sign-in failed", ((TextView) device.find("textViewUserIdMessage")).getText().toString());
        // The user name stays in its field after the failed try, so only the password is typed
        // again.
        device.clickDialogButton("positive");

        device.type("editTextUserPassword", "Master123");
        device.click("buttonLogIn");

        device.find("toolbar_main_new");
        assertTrue(device.top() instanceof HomeActivity);
        AppPreference preference = new AppPreference(device.top());
        assertTrue(preference.isUserLogin());
        assertEquals("O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr", preference.getMasterId());
        assertTrue(preference.isBriroRenUser());
        assertTrue(preference.getAppConfiguration().contains("\"Android\":\"6.3.4.0\""));
        assertEquals("1", preference.getChangeID());
    }

    @Test
    public void anUnconfirmedUserIsToldToVerifyTheEmail() throws Exception {
        openLogin();
        logIn("unconfirmeduser", "Unconfirmed1");
        assertEquals("Sign-in failed: User's email address has not been verified", alert());
        assertTrue(device.top() instanceof MainActivity);
    }

    /** The phone's login screen, as the splash opens it for a new user. */
    private void openLogin() throws InterruptedException {
        device.start(new Intent(Device.app(), MainActivity.class).putExtra("parent", "splash"));
    }
}
