/*
 * Registers a user from the TV login screen. After the device is switched to television mode and
 * the sign-up form is opened, the test fills the shared fields once and submits two user names. A
 * taken name gives an error dialog and a message under the field, and the form stays on top. A
 * free name is confirmed, returns to the TV login with the name filled in, and signs in to the TV
 * home.
 */
package com.briroren.PERSEUS.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.Device;
import com.briroren.PERSEUS.androidTV.TVLoginActivity;
import com.briroren.PERSEUS.androidTV.TVTestActivity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

/**
 * Sign-up from the TV's login screen: the user pool takes only a free user name and confirms the
 * new user, who then signs in with the password.
 */
public class RegisterUserTest extends AppTest {

    /**
     * Only the user name changes between attempts, so the fields typed once stay in place for the
     * second try.
     */
    private void signUp(String user) throws InterruptedException {
        device.type("editTextRegUserId", user);
        device.click("signUp");
    }

    @Test
    public void aTakenUserNameIsRefusedAndAFreeOneIsConfirmedAndSignsIn() throws Exception {
        // Switched before the login starts, so the screen is created as it would be on a TV.
        Device.becomeTelevision();
        device.start(new Intent(Device.app(), TVLoginActivity.class).putExtra("parent", "splash"));
        device.click("textViewUserSignUpTv");
        device.type("editTextRegGivenName", "Ada");
        device.type("editTextRegFamily", "Lane");
        device.type("editTextRegmail", "ada@example.com");
        device.type("editTextRegUserPassword", "Register1");
        device.type("confirm_password", "Register1");

        signUp("guest");
        assertEquals("Sign up failed: User already exists", alert());
        device.clickDialogButton("neutral");
        assertEquals("User already exists", ((TextView) device.find("textViewRegUserIdMessage")).getText().toString());
        assertTrue(device.top() instanceof RegisterUser);

        signUp("adalane");
        assertEquals("Sign up successful!: adalane has been Confirmed", alert());
        device.clickDialogButton("neutral");
        assertTrue(device.top() instanceof TVLoginActivity);
        // The login field already holds the new name; logIn then types the password and signs in.
        assertEquals("adalane", ((TextView) device.find("editTextUserIdTv")).getText().toString());
        logIn("adalane", "Register1");
        device.find("settings_button");
        assertTrue(device.top() instanceof TVTestActivity);
    }
}
