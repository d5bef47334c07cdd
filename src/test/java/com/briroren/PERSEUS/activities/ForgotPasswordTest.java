/*
 * Resets a password from the phone login screen. The test enters a user name and asks for a reset,
 * then reads the code the user pool logged. It first submits a code that cannot match, then the
 * real one, and finally logs in with the new password to reach Home.
 */
package com.briroren.PERSEUS.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroren.PERSEUS.AppTest;
import com.briroren.PERSEUS.Device;

import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** A forgotten password, reset with the code that the user pool sends by email. */
public class ForgotPasswordTest extends AppTest {

    /** The code in the last email that the user pool sent. */
    private static String sentCode() {
        // Each sent message is logged under the CognitoUser tag, so the last entry is the newest
        // and the code is its text after the final space. An empty log makes get(-1) throw.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("CognitoUser");
        String mail = sent.get(sent.size() - 1).msg;
        return mail.substring(mail.lastIndexOf(' ') + 1);
    }

    private void setPassword(String password, String code) throws InterruptedException {
        device.type("editTextForgotPasswordPass", password);
        device.type("editTextForgotPasswordConfirmPass", password);
        device.type("editTextForgotPasswordCode", code);
        device.click("ForgotPassword_button");
    }

    @Test
    public void theMailedCodeSetsTheNewPasswordAndAWrongCodeDoesNot() throws Exception {
        device.start(new Intent(Device.app(), MainActivity.class).putExtra("parent", "splash"));
        device.type("editTextUserId", "masteruser");
        device.click("textViewUserForgotPassword");
        assertEquals("Code to set a new password has been sent to masteruser@example.com via EMAIL",
                ((TextView) device.find("textViewForgotPasswordMessage")).getText().toString());
        String code = sentCode();

        // Chooses a six-digit code that must differ from the sent one: 111111 if the sent code is
        // 000000, otherwise 000000.
        setPassword("Changed123", code.equals("000000") ? "111111" : "000000");
        assertEquals("Forgot password failed: Invalid verification code provided, please try again.", alert());
        // The error dialog leaves the user on the reset screen, ready for a second try with the
        // same fields.
        device.clickDialogButton("neutral");
        assertTrue(device.top() instanceof ForgotPasswordActivity);

        setPassword("Changed123", code);
        assertEquals("Password successfully changed!: ", alert());
        device.clickDialogButton("neutral");

        assertTrue(device.top() instanceof MainActivity);
        logIn("masteruser", "Changed123");
        device.find("toolbar_main_new");
        assertTrue(device.top() instanceof HomeActivity);
    }
}
