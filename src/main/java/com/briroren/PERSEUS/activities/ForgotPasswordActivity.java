/*
 * Resets a forgotten Amazon Cognito password for the username passed in the launching Intent. When
 * the screen opens, init() asks Cognito to send a reset code, and forgotPasswordHandler receives
 * the reply. On getResetCode, the handler stores the continuation and shows where the code went.
 * The user types the new password twice and the code, and forgotPassword() runs getCode() to
 * validate them, then exit() hands them to the stored continuation. Every result comes back
 * through the same handler as a dialog, and some titles or bodies send the user to the login
 * screen. The waitDialog field is the one progress dialog shared by all of these steps.
 */
package com.briroren.PERSEUS.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.CommonUtils;

import java.util.regex.Pattern;

/**
 * Forgot Password Activity Screen Implementation.
 */

public class ForgotPasswordActivity extends AppCompatActivity {
    /**
     * Log tag passed to CommonUtils.showLogs when a reset request fails.
     */
    private static final String TAG = "ForgotPasswordActivity";

    //User Details
    private String username ="";
    private EditText codeInput;
    private TextView message;
    private EditText passwordInput,editTextForgotPasswordConfirmPass;
    private Button setPassword;
    /**
     * Null until getResetCode delivers it, and exit() relies on that: while it is null, exit()
     * asks for a new code instead of submitting.
     */
    private ForgotPasswordContinuation forgotPasswordContinuation;
    /**
     * Holds only the most recent message dialog, because showDialogMessage overwrites it each
     * time; the OK handler and onDestroy both dismiss whatever it holds.
     */
    private AlertDialog userDialog;
    /**
     * Current progress dialog, or null when none is open; showWaitDialog also uses its identity to
     * decide whether a delayed show is still wanted.
     */
    private ProgressDialog waitDialog;
    private CheckBox check_box_password_forgot;

    //Callbacks of the forgot password request
    ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler() {
        // The "Password successfully changed!" title is matched exactly (ignoring case) in
        // showDialogMessage, so pressing OK on this dialog goes to the login screen.
        @Override
        public void onSuccess() {
            // User's password is reset
            closeWaitDialog();
            showDialogMessage("Password successfully changed!","");
        }

        // Cognito calls this once the code has been sent; the continuation stays valid for the
        // later setPassword/setVerificationCode/continueTask calls in exit().
        @Override
        public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
            //Callback to get the confirmation code to reset the password
            closeWaitDialog();
            getForgotPasswordCode(forgotPasswordContinuation);
        }

        @Override
        public void onFailure(Exception e) {
            // Maps the formatted exception text to a user message by substring, and the first
            // matching branch wins. For example, text containing "Username/client id combination
            // not found." gives the body "Username not found", which showDialogMessage then
            // matches to return to login.
            Log.e("ForgotPasswordActivity", "onFailure "+e );
            //Forgot password failed
            closeWaitDialog();
            CommonUtils.showLogs(TAG, "forgot exception :" + AppHelper.formatException(e));
            if(AppHelper.formatException(e).contains("Username/client id combination not found.")){
                showDialogMessage("Forgot password failed", "Username not found");
            } else if(AppHelper.formatException(e).contains("Unable to execute HTTP request:")){
                showDialogMessage("Forgot password failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            } else if(AppHelper.formatException(e).contains("Cannot reset password for the user as there is no registered/verified email or phone_number")){
                showDialogMessage("Forgot password failed", "Email not verified");
            } else if(AppHelper.formatException(e).contains(" Unable to resolve host ")){
                // The leading and trailing spaces are part of the searched substring, so only text
                // with spaces around "Unable to resolve host" matches here.
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            } else if(AppHelper.formatException(e).contains("User password cannot be reset in the current state.")){
                // This body is one of the exact strings showDialogMessage checks, so OK on this
                // dialog leads to the login screen.
                showDialogMessage("Sign-in failed", "Cannot reset password for the user as there is no registered/verified email or phone_number");
            } else if(AppHelper.formatException(e).contains("User is disabled")){
                showDialogMessage("Sign-in failed", "User is disabled");
            } else{
                // Fallback shows the formatted text unchanged. If it equals one of the bodies
                // checked in showDialogMessage, such as "Attempt limit exceeded, please try after
                // some time.", OK still goes to login.
                showDialogMessage("Forgot password failed", AppHelper.formatException(e));
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Locks the screen to portrait for this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        message = findViewById(R.id.textViewForgotPasswordMessage);
        ImageView image = findViewById(R.id.forgot_password_image);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Sizes the header image to half the screen width: a 1080 px wide display gives 540 px.
        image.getLayoutParams().width = width/2;

        // set Home back to the activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // toolbar set navigation
        toolbar.setNavigationOnClickListener(view -> {
            // The toolbar arrow only finishes this activity, returning to whatever started it,
            // without opening the login screen.
            finish();
        });
        // set toolbar title
        TextView toolbar_title = findViewById(R.id.forgot_password_toolbar_title);
        toolbar_title.setText("Forgot password");
        toolbar_title.setTextColor(Color.BLACK);

        // Runs after message is assigned above, because init() starts the request whose
        // getResetCode callback writes into message.
        init();
        Button signupBtn = findViewById(R.id.ForgotPassword_button);
        signupBtn.setBackgroundColor(getResources().getColor(R.color.new_color_background));
        image.setImageResource(R.drawable.login_image);
    }

    /**
     * Hides the soft keyboard through the given view's window token, then validates and submits
     * through getCode(); a null view only skips the keyboard step.
     */
    public void forgotPassword(View view)
    {
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        getCode();
    }

    private void init()
    {
        Bundle extras = getIntent().getExtras();
        // With no extras, username stays ""; with extras but no "username" key, Bundle.getString
        // returns null.
        if (extras != null) {
            username =extras.getString("username");
        }

        // Shown before the code request; each of the handler's three callbacks closes it again.
        showWaitDialog("");
        CognitoUser cognitoUser = AppHelper.getPool().getUser(username);
        cognitoUser.forgotPasswordInBackground(forgotPasswordHandler);

        passwordInput = findViewById(R.id.editTextForgotPasswordPass);
        passwordInput.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        // Floating-label behaviour: before the first character is typed, the label shows the hint
        // and an error border is reset; any edit clears the message line; clearing the field
        // empties the label again.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 0){
                    TextView labelTextView = (TextView)findViewById(R.id.textViewForgotPasswordUserIdLabel);
                    labelTextView.setText(passwordInput.getHint());

                    passwordInput.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                TextView checkMessage = (TextView)findViewById(R.id.textViewForgotPasswordUserIdMessage);
                checkMessage.setText(" ");
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0){
                    TextView labelTextView = (TextView)findViewById(R.id.textViewForgotPasswordUserIdLabel);
                    labelTextView.setText("");
                }
            }
        });
        editTextForgotPasswordConfirmPass = findViewById(R.id.editTextForgotPasswordConfirmPass);
        editTextForgotPasswordConfirmPass.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        // Same label, border and message handling as the password field, using the confirm field's
        // own label and message views.
        editTextForgotPasswordConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 0){
                    TextView labelTextView_upper = (TextView)findViewById(R.id.textViewForgotPasswordConfirm_upper);
                    labelTextView_upper.setText(editTextForgotPasswordConfirmPass.getHint());

                    editTextForgotPasswordConfirmPass.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                TextView checkMessage = (TextView)findViewById(R.id.textViewForgotPasswordConfirm_lower);
                checkMessage.setText(" ");
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0){
                    TextView labelTextView = (TextView)findViewById(R.id.textViewForgotPasswordConfirm_upper);
                    labelTextView.setText("");
                }
            }

        });

        check_box_password_forgot = findViewById(R.id.check_box_password_forgot);
        // Switches both password fields together between visible and masked input, then puts the
        // cursor back at the end of any field that has text.
        check_box_password_forgot.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked ){
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                editTextForgotPasswordConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }else{
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editTextForgotPasswordConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            if(passwordInput.length() != 0)
            {
                passwordInput.setSelection(passwordInput.length());
            }
            if(editTextForgotPasswordConfirmPass.length() !=0)
            {
                editTextForgotPasswordConfirmPass.setSelection(editTextForgotPasswordConfirmPass.length());
            }
        });

        codeInput = findViewById(R.id.editTextForgotPasswordCode);
        codeInput.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        // Same label, border and message handling for the verification code field.
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 0){
                    TextView labelTextView = (TextView)findViewById(R.id.textViewForgotPasswordCodeLabel);
                    labelTextView.setText(codeInput.getHint());
                    codeInput.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                TextView checkMessage = (TextView)findViewById(R.id.textViewForgotPasswordCodeMessage);
                checkMessage.setText(" ");
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0){
                    TextView labelTextView = (TextView)findViewById(R.id.textViewForgotPasswordCodeLabel);
                    labelTextView.setText("");

                }
            }

        });
    }

    //validate the new password and code, then submit them
    private void getCode()
    {
        // Checks run in a fixed order and stop at the first failure, which writes a message under
        // the related field and gives it an error border. For example, "Abc 12345" with a filled
        // confirm field passes the empty, length and confirm checks, then fails the space check.
        String password = passwordInput.getText().toString();

        if (TextUtils.isEmpty(password))
        {
            TextView user = findViewById(R.id.textViewForgotPasswordUserIdMessage);
            user.setText(passwordInput.getHint()+" cannot be empty");

            passwordInput.setBackground(getDrawable(R.drawable.text_border_error));

            return;
        }else if (password.length() <8) {

            TextView user = findViewById(R.id.textViewForgotPasswordUserIdMessage);
            user.setText(passwordInput.getHint()+" cannot less then 8 words");

            passwordInput.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }else if (TextUtils.isEmpty(editTextForgotPasswordConfirmPass.getText().toString())) {
            TextView user = findViewById(R.id.textViewForgotPasswordConfirm_lower);
            user.setText("Please confirm your password!");

            editTextForgotPasswordConfirmPass.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }else if (password.contains(" ")){
            TextView user = findViewById(R.id.textViewForgotPasswordUserIdMessage);
            user.setText("Spaces are not permitted");

            passwordInput.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }else if (!isValidPassword(password)){

            TextView user = findViewById(R.id.textViewForgotPasswordUserIdMessage);
            user.setText(passwordInput.getHint()+" should have one capital letter, small letter and number.");

            passwordInput.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }else if (!password.equals(editTextForgotPasswordConfirmPass.getText().toString())){
            TextView user = findViewById(R.id.textViewForgotPasswordConfirm_lower);
            user.setText("Password did not match");

            editTextForgotPasswordConfirmPass.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }

        // confirmation code
        String code = codeInput.getText().toString();

        // The code is only checked for being non-empty and free of spaces; its length and
        // characters are left for the server to judge.
        if (code!=null&&code.length() >= 1) {
            if (code.contains(" ")){
                TextView checkMessage = (TextView)findViewById(R.id.textViewForgotPasswordCodeMessage);
                checkMessage.setText("Spaces are not permitted");

                codeInput.setBackground(getDrawable(R.drawable.text_border_error));
                return;
            }
            exit(password, code);
        } else {
            TextView user = findViewById(R.id.textViewForgotPasswordCodeMessage);
            user.setText(codeInput.getHint()+" cannot be empty");

            codeInput.setBackground(getDrawable(R.drawable.text_border_error));
        }
    }


    /**
     * Sends the new password and code through the stored continuation, or asks for a new code if
     * none has arrived yet.
     */
    private void exit(String newPassword, String code)
    {
        if (forgotPasswordContinuation == null) {
            // No code request has succeeded yet, so it is requested again.
            showWaitDialog("");
            AppHelper.getPool().getUser(username).forgotPasswordInBackground(forgotPasswordHandler);
            return;
        }
        // continueTask submits the password and code; the answer arrives in
        // forgotPasswordHandler's onSuccess or onFailure, which close this dialog.
        showWaitDialog("Setting new password...");
        forgotPasswordContinuation.setPassword(newPassword);
        forgotPasswordContinuation.setVerificationCode(code);
        forgotPasswordContinuation.continueTask();
    }

    // at least one digit, one capital letter, no whitespace and 4 or more characters
    private static final String PASSWORD_PATTERN =
            "^(?=.*[0-9])"
                    + "(?=.*[A-Z])"
                    + "(?=\\S+$).{4,}$";

    public static boolean isValidPassword(String passwordhere) {
        // matches() needs the whole string to fit the pattern, and the pattern is compiled again
        // on every call.
        return Pattern.compile(PASSWORD_PATTERN).matcher(passwordhere).matches();
    }

    /**
     * Opens MainActivity with extra parent=login and finishes this screen, so Back does not return
     * to it.
     */
    private void goToLoginPage(){
        Intent userActivity = new Intent(ForgotPasswordActivity.this, MainActivity.class).putExtra("parent", "login");
        startActivity(userActivity);
        finish();
    }
    //Dialogs
    private void closeWaitDialog() {
        // Any exception from dismiss is swallowed, and the field is cleared in every case; a
        // pending delayed show then sees the mismatch and does nothing.
        try {
            if(waitDialog!=null)
                waitDialog.dismiss();
        } catch (Exception e) {
        }
        waitDialog = null;
    }

    /**
     * Replaces any open progress dialog and shows the new one 50 ms later on this thread's looper.
     * If a callback closes or replaces it within those 50 ms, waitDialog no longer equals dialog
     * and the stale one is never shown, for example when onFailure arrives 20 ms after exit().
     */
    private void showWaitDialog(String message) {
        closeWaitDialog();
        waitDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        waitDialog.setCancelable(false);
        waitDialog.setTitle(message);
        final ProgressDialog dialog = waitDialog;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (waitDialog == dialog)
                    dialog.show();
            }
        },50);
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way to close it. OK goes to login for the
     * success title or any listed body (compared ignoring case), then dismisses userDialog.
     */
    private void showDialogMessage(String title, String body) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(ForgotPasswordActivity.this,R.style.MyAlertDialogStyle);
        builder2.setTitle(title)
                .setMessage(body)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The title check stands apart from the body chain below, so both are
                            // checked independently on each click.
                            if(title.equalsIgnoreCase("Password successfully changed!")) {
                                goToLoginPage();
                            }
                            if (body.equalsIgnoreCase("Username not found")) {
                                goToLoginPage();
                            } else if (body.equalsIgnoreCase("Email not verified")) {
                                goToLoginPage();
                            } else if (body.equalsIgnoreCase("Attempt limit exceeded, please try after some time.")) {
                                goToLoginPage();
                            }else if(body.equalsIgnoreCase("User password cannot be reset in the current state.")){
                                goToLoginPage();
                            }else if(body.equalsIgnoreCase("Cannot reset password for the user as there is no registered/verified email or phone_number")){
                                goToLoginPage();
                            }else if(body.equalsIgnoreCase("User is disabled")){
                                goToLoginPage();
                            }
                            // Dismissed even after goToLoginPage has started the next activity;
                            // any exception here is swallowed.
                            userDialog.dismiss();
                        }catch(Exception e){
                        }
                    }
                });
        // A dialog shown earlier stays open when a new one replaces it in the field.
        userDialog = builder2.create();
        userDialog.setCancelable(false);
        userDialog.show();

    }

    /**
     * Storing the continuation is what lets exit() submit instead of asking again; the message
     * uses the destination and delivery medium the continuation reports.
     */
    private void getForgotPasswordCode(ForgotPasswordContinuation forgotPasswordContinuation) {
        this.forgotPasswordContinuation = forgotPasswordContinuation;
        String resultMessage = "Code to set a new password has been sent to " +
                forgotPasswordContinuation.getParameters().getDestination() + " via " +
                forgotPasswordContinuation.getParameters().getDeliveryMedium();
        message.setText(resultMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so neither stays attached to the destroyed activity's window.
        if (userDialog != null)
        {
            userDialog.dismiss();
            userDialog = null;
        }
        if(waitDialog != null)
        {
            closeWaitDialog();
        }
    }


}
