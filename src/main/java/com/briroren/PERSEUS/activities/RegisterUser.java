/*
 * Collects sign-up details on a portrait-only form, checks them field by field, and registers the
 * account with an Amazon Cognito user pool in the background. onCreate sets up the toolbar and
 * logo, then init attaches a floating-label text watcher to each input and a submit listener that
 * stops at the first invalid field, marking it with an error border and message. Once every check
 * passes, the submit path builds the attribute set, shows a wait dialog and passes signUpHandler
 * to the pool. The handler closes that dialog and reports the outcome in an alert that cannot be
 * cancelled. Confirming a success alert ends the activity through exit, which returns the username
 * and a password to the caller as result extras.
 */
package com.briroren.PERSEUS.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.NetworkUtils;

import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callers read the outcome from the result intent: every call to exit sets RESULT_OK with "name"
 * and "password" extras before finishing.
 */
public class RegisterUser extends AppCompatActivity {

    private final String TAG = RegisterUser.class.getSimpleName();
    // User Details
    private EditText username;
    /**
     * Looked up in init. company_name is read on submit but never checked, so its text may be
     * empty when it is sent.
     */
    private EditText password,company_name,email,family_name,confirm_password;
    private EditText givenName;
    /**
     * Password from the latest submit that reached the password checks. onActivityResult also
     * hands it back, and it is still null if no submit got that far.
     */
    private String userPasswd;
    private CheckBox check_box_password_register;

    // Alert dialog for messages
    private AlertDialog userDialog;

    // Progress dialog to indicate registration process
    private ProgressDialog waitDialog;
    /**
     * Captured on each submit and read later by the handler and the alert's OK button, after the
     * background sign-up has returned.
     */
    private String usernameInput;

    private Button signUp;
    /**
     * Message view under the email field. The email watcher's onTextChanged caches it, not init,
     * and the submit path's space and format checks write into it.
     */
    private TextView labelEmail;
    /**
     * Checked just before sign-up; without a connection no request is sent.
     */
    private NetworkUtils networkUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed portrait orientation, so the half-width logo below is always sized against the
        // portrait width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_register_user);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("TODO");
            if (value.equals("exit")){
                onBackPressed();
            }
        }

        networkUtils = new NetworkUtils(getApplicationContext());
        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_Register);
        // The toolbar's own title is blanked, so only the custom TextView set below shows the
        // "Sign up" text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final TextView toolbarTitle = (TextView)findViewById(R.id.signUp_toolbar_title);
        toolbar.setNavigationIcon(R.drawable.back_black);
        toolbarTitle.setText("Sign up");
        toolbarTitle.setTextColor(Color.BLACK);

        ImageView logo = (ImageView) findViewById(R.id.imageViewAppMainCognitoIcon_reg);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The logo width is set to half the screen's pixel width, e.g. a 1080 px wide display
        // gives a 540 px logo.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        logo.getLayoutParams().width = width/2;

        // The toolbar's back arrow acts like the system back action.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // init must run after setContentView because it looks up every form view by id.
        init();
        logo.setImageResource(R.drawable.login_image);

    }

    /**
     * Binds each form field to a floating-label watcher and wires the password checkbox and the
     * submit button; called once from onCreate.
     */
    private void init() {
        // Initialize the user attributes fields
        username = (EditText) findViewById(R.id.editTextRegUserId);
        username.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));

        // A label above the field shows the hint while the field holds text, and a message line
        // below shows validation errors. Every field below repeats this pattern with its own
        // views.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
                // beforeTextChanged sees the old text, so length 0 means the field was empty and
                // the first character is arriving. The hint is copied into the label above, and
                // the normal border replaces any error border left by a failed submit.
                if (sequence.length() == 0) {
                    TextView textViewRegUserIdLabel = (TextView) RegisterUser.this.findViewById(R.id.textViewRegUserIdLabel);
                    textViewRegUserIdLabel.setText(username.getHint());
                    username.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Any edit clears the message under the field, so a stale validation error
                // disappears as soon as the user starts correcting it.
                TextView textViewRegUserIdError = (TextView) RegisterUser.this.findViewById(R.id.textViewRegUserIdMessage);
                textViewRegUserIdError.setText("");
            }

            @Override
            public void afterTextChanged(Editable Eds) {
                // afterTextChanged sees the new text. Empty means everything was deleted, so the
                // label above is cleared and the hint inside the field takes over again.
                if (Eds.length() == 0) {
                    TextView textViewRegUserIdLabel = (TextView) RegisterUser.this.findViewById(R.id.textViewRegUserIdLabel);
                    textViewRegUserIdLabel.setText("");
                }
            }
        });

        confirm_password = findViewById(R.id.confirm_password);
        confirm_password.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        // Same floating-label pattern as the username field. Its message line also receives the
        // "please confirm" and mismatch errors from submit.
        confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence.length() == 0) {
                    TextView mLabelView_confirm = (TextView) RegisterUser.this.findViewById(R.id.confirm_password_upper_text);
                    mLabelView_confirm.setText(confirm_password.getHint());
                    confirm_password.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                TextView mAlertValue_confirm = (TextView) RegisterUser.this.findViewById(R.id.confirm_password_below_text);
                mAlertValue_confirm.setText("");
            }

            @Override
            public void afterTextChanged(Editable Eds) {
                if (Eds.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.confirm_password_upper_text);
                    mLabelView.setText("");
                }
            }
        });

        password = (EditText)findViewById(R.id.editTextRegUserPassword);
        password.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));

        // Same pattern for the password field, with its own label and message views.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegUserPasswordLabel);
                    mLabelView.setText(password.getHint());
                    password.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                TextView mAlertValue = (TextView) RegisterUser.this.findViewById(R.id.textViewUserRegPasswordMessage);
                mAlertValue.setText("");
            }

            @Override
            public void afterTextChanged(Editable Eds) {
                if (Eds.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegUserPasswordLabel);
                    mLabelView.setText("");
                }
            }
        });

        givenName = (EditText) findViewById(R.id.editTextRegGivenName);
        givenName.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        // Same pattern for the given name field.
        givenName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegGivenNameLabel);
                    mLabelView.setText(givenName.getHint());
                    givenName.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                TextView mAlertValue = (TextView) RegisterUser.this.findViewById(R.id.textViewRegGivenNameMessage);
                mAlertValue.setText("");
            }

            @Override
            public void afterTextChanged(Editable Eds) {
                if (Eds.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegGivenNameLabel);
                    mLabelView.setText("");
                }
            }
        });

        email = (EditText) findViewById(R.id.editTextRegmail);
        email.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        // Same pattern for the email field, except that onTextChanged also stores the message view
        // in labelEmail.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegEmailLabel);
                    mLabelView.setText(email.getHint());
                    email.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // This is the only place labelEmail is assigned. The submit path's space and
                // format checks therefore depend on this callback having run, which happens once
                // the user has typed into the email field.
                labelEmail = (TextView) RegisterUser.this.findViewById(R.id.textViewRegEmailMessage);
                labelEmail.setText("");
            }

            @Override
            public void afterTextChanged(Editable Eds) {
                if (Eds.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegEmailLabel);
                    mLabelView.setText("");
                }
            }
        });

        family_name = (EditText) findViewById(R.id.editTextRegFamily);
        family_name.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        // Same pattern for the family name field.
        family_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegFamilyLabel);
                    mLabelView.setText(family_name.getHint());
                    family_name.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                TextView labelFamily = (TextView) RegisterUser.this.findViewById(R.id.textViewRegFamilyMessage);
                labelFamily.setText("");
            }

            @Override
            public void afterTextChanged(Editable Eds) {
                if (Eds.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegFamilyLabel);
                    mLabelView.setText("");
                }
            }
        });

        company_name = (EditText) findViewById(R.id.editTextRegCompanyName);
        company_name.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        // Same pattern for the company field. No submit check writes into its message view, so
        // here it is only ever cleared.
        company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
                if (sequence.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegCompanyLabel);
                    mLabelView.setText(company_name.getHint());
                    company_name.setBackground(getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                TextView labelId = (TextView) RegisterUser.this.findViewById(R.id.textViewCompanyNameMessage);
                labelId.setText("");
            }

            @Override
            public void afterTextChanged(Editable Eds) {
                if (Eds.length() == 0) {
                    TextView mLabelView = (TextView) RegisterUser.this.findViewById(R.id.textViewRegCompanyLabel);
                    mLabelView.setText("");
                }
            }
        });

        check_box_password_register = (CheckBox) findViewById(R.id.check_box_password_register);

        // Checked shows both password fields as plain text; unchecked masks them again. Both
        // fields switch together so they always match.
        check_box_password_register.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }else {
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            // After the input type changes, the cursor is put back at the end of each non-empty
            // field so further typing appends.
            if(password.length() != 0)
                password.setSelection(password.length());

            if(confirm_password.length() != 0)
                confirm_password.setSelection(confirm_password.length());
        });

        // Register the onClick listener for the submit button
        signUp = (Button) findViewById(R.id.signUp);
        signUp.setBackgroundColor(getResources().getColor(R.color.new_color_background));
        // Runs the checks in a fixed order and returns at the first failure, so each tap shows
        // only one error. The order is username, given name, confirm-password presence, family
        // name, email, the password rules, then the password match.
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard so it does not cover the error messages and dialogs that
                // may follow.
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // Built before validation but only filled and sent once every check has passed.
                CognitoUserAttributes userAttributes = new CognitoUserAttributes();

                // Read user data and set it in the user attributes object
                usernameInput = username.getText().toString();

                // Empty input and anything under five characters fail here. For example, "abcd" (4
                // chars) is rejected and "abcde" moves on to the next checks.
                if (TextUtils.isEmpty(usernameInput) || usernameInput.length() < 5) {
                    TextView labelId = (TextView) RegisterUser.this.findViewById(R.id.textViewRegUserIdMessage);
                    labelId.setText(username.getHint() + " cannot be less than 5 characters, should not contain space and alphanumeric characters are allowed");
                    username.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                // The character pattern below also accepts a space, so this check is the one that
                // keeps spaces out of the username.
                if (usernameInput.contains(" ")){
                    TextView labelId = (TextView) RegisterUser.this.findViewById(R.id.textViewRegUserIdMessage);
                    labelId.setText("Spaces and special characters are not permitted");
                    username.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }
                // Whole-string match over letters, digits, '.', '?' and space. With spaces already
                // rejected, "john.doe" passes and "john_doe" fails at the underscore.
                if (!usernameInput.matches("[a-zA-Z0-9.? ]*")){
                    TextView labelId = (TextView) RegisterUser.this.findViewById(R.id.textViewRegUserIdMessage);
                    labelId.setText("Spaces and special characters are not permitted");
                    username.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                String given_name = givenName.getText().toString();
                // The given name must be non-empty, then passes the same space and character
                // checks as the username, with no minimum length.
                if (given_name == null || given_name.isEmpty()) {
                    TextView labelGiven = (TextView) RegisterUser.this.findViewById(R.id.textViewRegGivenNameMessage);
                    labelGiven.setText(givenName.getHint() + " cannot be empty");
                    givenName.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                if (given_name.contains(" ")){
                    TextView labelGiven = (TextView) RegisterUser.this.findViewById(R.id.textViewRegGivenNameMessage);
                    labelGiven.setText("Spaces and special characters are not permitted");
                    givenName.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }
                if (!given_name.matches("[a-zA-Z0-9.? ]*")){
                    TextView labelGiven = (TextView) RegisterUser.this.findViewById(R.id.textViewRegGivenNameMessage);
                    labelGiven.setText("Spaces and special characters are not permitted");
                    givenName.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                // Only checks that a confirmation was entered. Whether it equals the password is
                // checked last, after the password's own rules.
                if (TextUtils.isEmpty(confirm_password.getText().toString())) {
                    TextView mAlertValue = (TextView) RegisterUser.this.findViewById(R.id.confirm_password_below_text);
                    mAlertValue.setText("Please confirm your password!");
                    confirm_password.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                String family = family_name.getText().toString();
                // The family name follows the same non-empty, no-space and character rules as the
                // given name.
                if (family == null || family.isEmpty()) {
                    TextView labelFamily = (TextView) RegisterUser.this.findViewById(R.id.textViewRegFamilyMessage);
                    labelFamily.setText(family_name.getHint() + " cannot be empty");
                    family_name.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                if (family.contains(" ")){
                    TextView labelFamily = (TextView) RegisterUser.this.findViewById(R.id.textViewRegFamilyMessage);
                    labelFamily.setText("Spaces and special characters are not permitted");
                    family_name.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }
                if (!family.matches("[a-zA-Z0-9.? ]*")){
                    TextView labelFamily = (TextView) RegisterUser.this.findViewById(R.id.textViewRegFamilyMessage);
                    labelFamily.setText("Spaces and special characters are not permitted");
                    family_name.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                // Read without any check; it is sent as the middle_name attribute exactly as
                // typed, possibly empty.
                String company = company_name.getText().toString();
                // Email checks go from empty, to spaces, to format. The empty-field message uses a
                // freshly looked-up view because labelEmail may not be set yet.
                if (TextUtils.isEmpty(email.getText().toString())) {
                    TextView labelId = (TextView) RegisterUser.this.findViewById(R.id.textViewRegEmailMessage);
                    labelId.setText(email.getHint() + " cannot be empty");
                    email.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                if (email.getText().toString().contains(" ")){
                    labelEmail.setText("Spaces are not permitted");
                    email.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                if (!isValidEmail(email.getText().toString())) {
                    labelEmail.setText("Please enter valid email address!");
                    email.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                // Stored in a field, not a local, so onActivityResult can return it later.
                userPasswd = password.getText().toString();
                if (TextUtils.isEmpty(userPasswd)) {
                    TextView mAlertValue = (TextView) RegisterUser.this.findViewById(R.id.textViewUserRegPasswordMessage);
                    mAlertValue.setText(password.getHint() + " cannot be empty");
                    password.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                // The length check runs before the pattern check. "Abc1" (4 chars) is therefore
                // reported as too short, even though isValidPassword alone would accept it.
                if (userPasswd.length() < 8) {
                    TextView mAlertValue = (TextView) RegisterUser.this.findViewById(R.id.textViewUserRegPasswordMessage);
                    mAlertValue.setText(password.getHint() + " cannot be less than 8 letters");
                    password.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                if (userPasswd.contains(" ")){
                    TextView mAlertValue = (TextView) RegisterUser.this.findViewById(R.id.textViewUserRegPasswordMessage);
                    mAlertValue.setText("Spaces are not permitted");
                    password.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                // Requires at least one digit and one uppercase letter. For example, "password1"
                // fails for lacking an uppercase letter and "Password1" passes.
                if (!isValidPassword(userPasswd)) {
                    TextView mAlertValue = (TextView) RegisterUser.this.findViewById(R.id.textViewUserRegPasswordMessage);
                    mAlertValue.setText(password.getHint() +" should have one capital letter, small letter and number.");
                    password.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                // Exact, case-sensitive comparison. It runs only after the password itself is
                // valid, so a mismatch message never hides a password-rule message.
                if (!userPasswd.equals(confirm_password.getText().toString())){
                    TextView mAlertValue = (TextView) RegisterUser.this.findViewById(R.id.confirm_password_below_text);
                    mAlertValue.setText("Password did not match!");
                    confirm_password.setBackground(getDrawable(R.drawable.text_border_error));
                    return;
                }

                // Given name, email and family name were all checked non-empty above, so each of
                // these three conditions holds and every attribute is added.
                if (given_name != null && given_name.length() > 0) {
                    userAttributes.addAttribute("given_name", given_name);
                }
                if (email.getText().toString() != null && email.getText().toString().length() > 0) {
                    userAttributes.addAttribute("email", email.getText().toString());
                }
                if (family_name.getText().toString() != null && family_name.getText().toString().length() > 0) {
                    userAttributes.addAttribute("family_name", family_name.getText().toString());
                }

                // The remaining attributes are fixed values, except nickname, which gets a fresh
                // random id on every submit, and middle_name, which carries the company text.
                userAttributes.addAttribute("nickname", generateUserId());
                userAttributes.addAttribute("picture", "dummy_picture");
                userAttributes.addAttribute("name", "O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr");
                userAttributes.addAttribute("profile", "19");
                userAttributes.addAttribute("locale", "dummy_locale");
                userAttributes.addAttribute("middle_name", company);


                // The wait dialog opens only when a request is actually sent, and signUpHandler's
                // callbacks close it. No validation data is passed with the request.
                if (networkUtils.isNetworkConnected()) {
                    RegisterUser.this.showWaitDialog("Signing up...");
                    AppHelper.getPool().signUpInBackground(usernameInput, userPasswd, userAttributes, null, signUpHandler);
                }
                else
                    Toast.makeText(RegisterUser.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();


            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                String name = null;
                if (data.hasExtra("name")) {
                    name = data.getStringExtra("name");
                }
                exit(name, userPasswd);
            }
        }
    }
    /**
     * Callbacks for signUpInBackground. Both close the wait dialog first and then report through
     * an alert that only its OK button can close.
     */
    SignUpHandler signUpHandler = new SignUpHandler() {

        @Override
        public void onSuccess(CognitoUser cognitoUser, SignUpResult signUpResult) {
            closeWaitDialog();
            // The Boolean is unboxed by the if. True means the pool already marked the account
            // confirmed; false means verification is still pending. Both branches pass exit=true,
            // so OK ends the activity and returns the username with an empty password.
            Boolean regState = signUpResult.getUserConfirmed();
            if (regState) {
                // User has already been confirmed
                RegisterUser.this.showDialogMessage("Sign up successful!",
                        usernameInput + " has been Confirmed", true);
            } else {
                // User is not confirmed
                RegisterUser.this.showDialogMessage("Registration Successful",getResources().getString(R.string.verify_message),true);
            }
        }

        @Override
        public void onFailure(Exception e) {

            closeWaitDialog();
            // The formatted exception is written under the username field first. The branches
            // below replace it with a short summary, while the dialog shows the full text.
            TextView labelId = (TextView) RegisterUser.this.findViewById(R.id.textViewRegUserIdMessage);
            labelId.setText(AppHelper.formatException(e));
            username.setBackground(getDrawable(R.drawable.text_border_error));
            // Errors whose text mentions the failed HTTP request are treated as connectivity
            // problems and get fixed advice instead of the raw message.
            if (AppHelper.formatException(e).contains("Unable to execute HTTP request")){
                RegisterUser.this.showDialogMessage("Sign up failed",
                        "There appears to be a problem with your internet connection. Please check connections and retry.",false);
                labelId.setText("Sign up failed.");
            }
            else {
                RegisterUser.this.showDialogMessage("Sign up failed",
                        AppHelper.formatException(e),false);
                // "User already exists" is kept in the username message so the user knows to pick
                // another name. exit=false leaves the form open for a retry.
                if(AppHelper.formatException(e).contains("User already exists")){
                    labelId.setText("User already exists");
                }else
                    labelId.setText("Sign up failed.");
            }
        }
    };


    /**
     * The pattern is compiled on every call; a true result needs the whole password to match.
     */
    public static boolean isValidPassword(final String password) {

        Pattern pattern;
        Matcher matcher;

        // (?=.*[0-9]) needs a digit, (?=.*[A-Z]) needs an uppercase letter, (?=\S+$) forbids any
        // whitespace, and .{4,} needs at least four characters. For example, "Password1" matches
        // and "Pass word1" does not.
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=\\S+$).{4,}$";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();
    }


    // Show a dialog box with the input message and title
    private void showDialogMessage(String title, String body, final boolean exit) {
        // The exit flag decides whether pressing OK also ends the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(title).setMessage(body).setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // exit runs whether or not dismiss throws, because the catch block repeats it.
                try {
                    userDialog.dismiss();
                    if (exit) {
                        RegisterUser.this.exit(usernameInput);
                    }
                } catch (Exception e) {
                    if (exit) {
                        RegisterUser.this.exit(usernameInput);
                    }
                }
            }
        });
        // Kept in userDialog so the OK handler can dismiss it. Because it is not cancellable, back
        // or an outside tap cannot close it; only OK can.
        userDialog = builder.create();
        userDialog.setCancelable(false);
        userDialog.show();
    }

    // Wait for a operation to finish
    private void showWaitDialog(String message) {
        // Closing any previous wait dialog first keeps a repeated sign-up from leaving an earlier
        // one on screen with no reference to it.
        closeWaitDialog();
        waitDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        waitDialog.setTitle(message);
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    // Clear the progress dialog
    private void closeWaitDialog() {
        // Exceptions are swallowed. This covers the failure callback running when waitDialog is
        // still null or already dismissed.
        try {
            waitDialog.dismiss();
        }
        catch (Exception e) {
        }
    }

    // Exit this process
    private void exit(String userName) {
        // Used by the alert's OK path, which returns no password; the two-argument overload turns
        // the null into an empty string.
        exit(userName, null);
    }

    // Exit this process
    private void exit(String userName, String userPassword) {
        Intent intent = new Intent();
        // Null values become empty strings, so the caller always finds both extras as strings. The
        // result is RESULT_OK whichever path led here.
        userPassword = userPassword == null ? "" : userPassword;
        userName = userName == null ? "" : userName;
        intent.putExtra("name", userName);
        intent.putExtra("password", userPassword);
        setResult(RESULT_OK, intent);
        finish();
    }

    private static boolean isValidEmail(String email) {
        // Also returns false for null or empty input before the platform EMAIL_ADDRESS pattern is
        // tried.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // 28 random alphanumerics with dashes inserted before positions 9, 14 and 19
    private String generateUserId(){
        // A 62-character alphabet of digits, uppercase and lowercase letters. Each position draws
        // secureRandom.nextInt(62), picking uniformly.
        char[] AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        SecureRandom secureRandom = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder(30);
        // Each dash is appended just before the character at index 9, 14 or 19. This gives groups
        // of 9, 5, 5 and 9 characters, a 31-character string shaped like
        // XXXXXXXXX-XXXXX-XXXXX-XXXXXXXXX.
        for( int i = 0; i < 28; i++ ) {
            if (i == 9){
                stringBuilder.append("-");
            }
            if (i == 14){
                stringBuilder.append("-");
            }
            if (i == 19){
                stringBuilder.append("-");
            }
            stringBuilder.append( AB[ secureRandom.nextInt(AB.length) ] );
        }
        // A new id is produced on every call, so each submit sends a different nickname.
        return stringBuilder.toString();
    }

}
