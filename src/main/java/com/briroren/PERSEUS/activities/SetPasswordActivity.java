/*
 * Lets a user whose account needs a new password choose one and submit it through Amazon Cognito.
 * On creation the activity reads a username and password from the launching intent and starts a
 * background sign-in. The shared authenticationHandler supplies those credentials when asked, and
 * when the server raises a NEW_PASSWORD_REQUIRED challenge it keeps that continuation in
 * newPasswordContinuation. getCode then checks the two password fields, and exit hands the
 * accepted value to the stored continuation and resumes it. Success shows a dialog whose OK button
 * opens MainActivity and closes this screen; failures show a mapped error message.
 */
package com.briroren.PERSEUS.activities;

import android.app.ProgressDialog;
import android.content.Context;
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
import androidx.appcompat.widget.Toolbar;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.NewPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.CommonUtils;

import java.util.Locale;
import java.util.regex.Pattern;

public class SetPasswordActivity extends BaseActivity {
    private static final String TAG = "ForgotPasswordActivity";
    private TextView message;
    private Button setPassword;
    private EditText passwordInput,editTextForgotPasswordConfirmPass;
    private AlertDialog userDialog;
    private ProgressDialog waitDialog;
    /**
     * Both start empty and are replaced by the "username" and "password" intent extras whenever
     * the intent carries any extras. The password is sent unchanged as the current password when
     * Cognito asks for credentials.
     */
    private String username = "";
    private String password = "";
    private CheckBox check_box_password_forgot;
    /**
     * Set only by authenticationChallenge on a NEW_PASSWORD_REQUIRED challenge. While it is null,
     * exit returns at once, so a submitted password goes nowhere until the challenge has arrived.
     */
    private NewPasswordContinuation newPasswordContinuation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        message = (TextView) findViewById(R.id.textViewForgotPasswordMessage);
        ImageView imageView=findViewById(R.id.forgot_password_image);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Sizes the image to half the screen width, e.g. 540 px on a 1080 px wide display.
        imageView.getLayoutParams().width = width/2;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if(getIntent().getExtras()!=null){
            username =  getIntent().getStringExtra("username");
            password = getIntent().getStringExtra("password");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        TextView textView=findViewById(R.id.forgot_password_toolbar_title);
        textView.setText("Update password");
        textView.setTextColor(Color.BLACK);
        init();
        Button button = findViewById(R.id.ForgotPassword_button);
        button.setBackgroundColor(getResources().getColor(R.color.new_color_background));
        imageView.setImageResource(R.drawable.login_image);
        // Starts the sign-in with the intent's credentials. Results arrive through
        // authenticationHandler, and the form has nothing to submit to until the challenge
        // callback has stored a continuation.
        CognitoUser user = AppHelper.getPool().getUser(username);
        user.getSessionInBackground(authenticationHandler);
    }
  /**
   * Takes the tapped view and, when it is present, hides the soft keyboard using its window token
   * before running the checks in getCode.
   */
  public void setPassword(View view) {
      if(view!=null) {
          InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
       getCode();
}
    private void init() {
        passwordInput = (EditText) findViewById(R.id.editTextForgotPasswordPass);
        passwordInput.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        // The label above the field shows the hint exactly while the field holds text. It is set
        // just before the first character arrives and cleared once the field empties again. That
        // first keystroke also swaps any error border back to the normal selector.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 0) {
                    TextView textView = (TextView) findViewById(R.id.textViewForgotPasswordUserIdLabel);
                    textView.setText(passwordInput.getHint());
                    passwordInput.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error line under the password field, so a message from the
                // last submit disappears as soon as the user corrects the input.
                TextView editTextUserId = (TextView) findViewById(R.id.textViewForgotPasswordUserIdMessage);
                editTextUserId.setText(" ");
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    TextView textView = (TextView) findViewById(R.id.textViewForgotPasswordUserIdLabel);
                    textView.setText("");
                }
            }
        });

        editTextForgotPasswordConfirmPass = (EditText) findViewById(R.id.editTextForgotPasswordConfirmPass);
        editTextForgotPasswordConfirmPass.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));

        // Gives the confirmation field the same floating-label and error-reset behaviour, using
        // its own upper and lower text views.
        editTextForgotPasswordConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 0) {
                    TextView textView = (TextView) findViewById(R.id.textViewForgotPasswordConfirm_upper);
                    textView.setText(editTextForgotPasswordConfirmPass.getHint());
                    editTextForgotPasswordConfirmPass.setBackground(getDrawable(R.drawable.text_border_selector));

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView editTextUserId = (TextView) findViewById(R.id.textViewForgotPasswordConfirm_lower);
                editTextUserId.setText(" ");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    TextView textView = (TextView) findViewById(R.id.textViewForgotPasswordConfirm_upper);
                    textView.setText("");
                }
            }
        });

       check_box_password_forgot = (CheckBox) findViewById(R.id.check_box_password_forgot);
        // Toggles both fields together between visible and masked password input, so the two
        // entries always share the same visibility.
        check_box_password_forgot.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                editTextForgotPasswordConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            else {
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editTextForgotPasswordConfirmPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Puts the cursor back at the end of any non-empty field after the input type changes.
            if (passwordInput.length() != 0)
                passwordInput.setSelection(passwordInput.length());
            if (editTextForgotPasswordConfirmPass.length() != 0)
                editTextForgotPasswordConfirmPass.setSelection(editTextForgotPasswordConfirmPass.length());

        });

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets its own message and
     * error border: empty password, fewer than 8 characters, empty confirmation, spaces, pattern,
     * then mismatch.
     */
    private void getCode() {
        TextView editTextUserId = (TextView) findViewById(R.id.textViewForgotPasswordUserIdMessage);
        String verification = passwordInput.getText().toString();
        if (TextUtils.isEmpty(verification)) {
            editTextUserId.setText(passwordInput.getHint() + " cannot be empty");
            passwordInput.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }
        // E.g. "Abc123" (6 characters) stops here, before the confirmation field is looked at.
        if (verification.length()<8) {
            editTextUserId.setText(passwordInput.getHint() + " cannot less then 8 words");
            passwordInput.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }
        if (TextUtils.isEmpty(editTextForgotPasswordConfirmPass.getText().toString())){
            TextView editTextconfirmPass = (TextView) findViewById(R.id.textViewForgotPasswordConfirm_lower);
            editTextconfirmPass.setText("Please confirm your password!");
            editTextForgotPasswordConfirmPass.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }

        // Coming before the pattern check, this gives spaces a specific message. "Abcd 123" stops
        // here, even though the pattern would also reject it.
        if(verification.contains(" ")){
            editTextUserId.setText("Spaces are not permitted");
            passwordInput.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }
        // E.g. "abcdefg1" fails here because it has no capital letter.
        if(!isValidPassword(verification)){
            editTextUserId.setText(passwordInput.getHint() + " should have one capital letter, small letter and number.");
            passwordInput.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }
        // Equality is checked last, so a mismatch is reported only once the first entry is
        // otherwise acceptable.
        if(!verification.equals(editTextForgotPasswordConfirmPass.getText().toString())){
            TextView editTextconfirmPass = (TextView) findViewById(R.id.textViewForgotPasswordConfirm_lower);
            editTextconfirmPass.setText("Password did not match");
            editTextForgotPasswordConfirmPass.setBackground(getDrawable(R.drawable.text_border_error));
            return;
        }

        exit(verification);
    }

    private void exit(String verification) {
        Intent userIntent = new Intent();
        // A null value is turned into an empty string before it reaches the continuation.
        if (verification == null) {
            verification = "";
        }
        if (newPasswordContinuation == null) {
            return;
        }
        newPasswordContinuation.setPassword(verification);
        showWaitDialog("Updating password...");
        // Resumes the pending sign-in with the new password. The outcome comes back through
        // onSuccess or onFailure in authenticationHandler.
        newPasswordContinuation.continueTask();
    }

    // At least one digit, one capital letter, no whitespace, four or more characters
    public static boolean isValidPassword(String password){
        // The pattern is rebuilt on every call. Each lookahead scans the whole input from the
        // start, so "Pass1" matches (digit 1, capital P, five non-space characters) while "pass1"
        // fails the capital-letter lookahead. getCode has already required at least eight
        // characters before it calls this.
        Pattern PASSWORD_PATTERN = Pattern.compile(
                "^" +
                        "(?=.*[0-9])" +
                        "(?=.*[A-Z])" +
                        "(?=\\S+$)" +
                        ".{4,}" +
                        "$");
        return PASSWORD_PATTERN.matcher(password).matches();
    }


    private void closeWaitDialog() {
        // Any exception from dismissing is swallowed.
        try {
            if(waitDialog != null)
                waitDialog.dismiss();
        } catch (Exception e) {
        }
        // Clearing the field also cancels a pending delayed show: the runnable in showWaitDialog
        // compares against this field and finds it changed.
        waitDialog = null;
    }

    private void showWaitDialog(String message) {
        // Closes any earlier dialog first so only one is live. Because it is not cancelable, a
        // back press cannot dismiss it while the request runs.
        closeWaitDialog();
        waitDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        waitDialog.setCancelable(false);
        waitDialog.setTitle(message);
        // The dialog is shown 50 ms later on this thread's looper, only if it has not been closed
        // or replaced by then.
        final ProgressDialog dialog = waitDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (waitDialog == dialog)
                    dialog.show();
            }
        }, 50);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both dialogs, since they belong to this activity's window and cannot outlive
        // it.
        if(userDialog != null) {
            userDialog.dismiss();
            userDialog = null;
        }
        if(waitDialog != null) {
            closeWaitDialog();
        }
    }

    /**
     * Callbacks for the Cognito sign-in started in onCreate and resumed by exit and
     * getUserAuthentication. They share the wait dialog, the dialog helpers and
     * newPasswordContinuation with the rest of the activity.
     */
    AuthenticationHandler authenticationHandler = new AuthenticationHandler(){

        @Override
        public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice newDevice) {
            CommonUtils.showLogs(TAG, " -- Auth Success " + newDevice);
            closeWaitDialog();
            // The body text here is the exact string that showDialogMessage checks to decide
            // whether OK navigates away.
            showDialogMessage("Success","Password has been updated.");
        }

        @Override
        public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
            CommonUtils.showLogs(TAG, "getAuthenticationDetails");
            closeWaitDialog();
            // Sets the process-wide default locale before the credentials are supplied.
            Locale.setDefault(Locale.US);
            Log.e(TAG,"getAuthenticationDetails "+authenticationContinuation.toString());
            getUserAuthentication(authenticationContinuation, userId);
        }

        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
            CommonUtils.showLogs(TAG, "getMFACode");
            // Only closes the wait dialog. The MFA continuation is not resumed, so the sign-in
            // goes no further on this path.
            closeWaitDialog();
        }

        @Override
        public void onFailure(Exception exception) {
            // Resets the login-started flag kept in appPreference before showing the error.
            appPreference.setLoginStarted(false);
            CommonUtils.showLogs(TAG,"Sign in failed");
            closeWaitDialog();
            // Matches substrings of the formatted exception in order. An unconfirmed user gets an
            // email-verification message, HTTP-request and host-resolution errors share a
            // connectivity message, and anything else shows the formatted text unchanged.
            if(AppHelper.formatException(exception).contains("User is not confirmed.")){
                showDialogMessage("Sign-in failed", "User's email address has not been verified");
            }else if(AppHelper.formatException(exception).contains("Unable to execute HTTP request:")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }else if(AppHelper.formatException(exception).contains(" Unable to resolve host ")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }else {
                showDialogMessage("Sign-in failed", AppHelper.formatException(exception));
            }
        }

        @Override
        public void authenticationChallenge(ChallengeContinuation continuation) {
            // Only NEW_PASSWORD_REQUIRED is handled. Its continuation is kept for exit, and any
            // other challenge name leaves the sign-in waiting.
            if("NEW_PASSWORD_REQUIRED".equals(continuation.getChallengeName())) {
                closeWaitDialog();
                Log.e(TAG," continueWithFirstTimeSignIn authenticationChallenge");
                newPasswordContinuation = (NewPasswordContinuation) continuation;
                return;
            }
        }
    };

    private void showDialogMessage(String title,String body) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        // The neutral button dismisses the dialog. Only the password-updated message goes on to
        // navigate, and exceptions thrown in this handler are swallowed.
        builder.setTitle(title).setMessage(body).setNeutralButton("OK", (dialog, id) -> {
            try {
                if(body.equalsIgnoreCase("Password has been updated.")){
                    closeDialogMessage();
                    // Opens MainActivity with "parent" set to "password" and finishes this
                    // activity, so it is removed from the back stack.
                    Intent intent=new Intent(SetPasswordActivity.this,MainActivity.class);
                    intent.putExtra("parent","password");
                    startActivity(intent);
                    finish();

                }

            } catch (Exception e) {
            }
        });
        // Each call replaces the reference, so closeDialogMessage and onDestroy only reach the
        // most recent dialog.
        userDialog = builder.create();
        userDialog.show();
    }
    private void closeDialogMessage() {
        try {
            // Exceptions are swallowed, including the one raised when no dialog has been created
            // yet.
            userDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void getUserAuthentication(AuthenticationContinuation continuation, String userId) {
        // A user id supplied by Cognito replaces the stored username and is also recorded through
        // AppHelper.setUser. With a null id, the username from the intent is kept.
        if(userId != null) {
            this.username = userId;
            AppHelper.setUser(userId);
        }
        // Pairs the username with the password from the intent and passes no validation data.
        AuthenticationDetails authenticationDetails = new AuthenticationDetails(this.username, password, null);
        Log.e(TAG,"authenticationDetails "+authenticationDetails.toString());
        continuation.setAuthenticationDetails(authenticationDetails);
        // Sends the credentials. The server answers through onSuccess, authenticationChallenge or
        // onFailure.
        continuation.continueTask();
    }

}
