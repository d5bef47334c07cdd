/*
 * Runs the login screen: it checks the username, password and terms box, then signs in against the
 * Cognito user pool held by AppHelper. Control runs from a click through signInUser, checkTerms
 * and signIn to getSessionInBackground with authenticationHandler. The SDK calls back into
 * getUserAuthentication, then onSuccess, launchUser, detailsHandler, handleTrustedDevice and
 * finally checkMasterId, which sends the "LOGIN" GraphQL query. onMessageEvent receives
 * DownloadMovie events on the main thread and opens HomeActivity when the status is QUERY. The
 * shared loginStarted flag, the single waitDialog, and the login-started flag in AppPreference tie
 * these steps together across callbacks and onResume.
 */
package com.briroren.PERSEUS.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChooseMfaContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.NewPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.downloader.PRDownloader;
import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.interfaces.NetworkChangeInterface;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.receiver.NetworkChangeReceiver;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NetworkUtils;
import com.briroren.PERSEUS.utils.QueryApiCalls;
import com.briroren.PERSEUS.utils.DownloadStatus;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks itself for the login button, the sign-up text and the forgot-password text, which
 * initApp wires to this listener.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener{

    // UI references.
    private EditText inUsername;
    private EditText inPassword;
    private Button login;
    private TextView signUpText;
    private TextView forgotPassword;
    /**
     * Terms checkbox; its listener copies the checked state into isCheck, which checkTerms reads
     * before any sign-in.
     */
    CheckBox check_box;
    /**
     * Toggles whether inPassword shows its characters; see the listener in initTerms.
     */
    CheckBox check_box_password;
    // Cognito user objects
    private String username;
    /**
     * When non-null, getUserAuthentication uses this value as is and does not read inPassword
     * again. signIn and result case 1 assign it.
     */
    private String password;
    /**
     * Value of the "parent" extra. It is forced to "" when absent, so the equalsIgnoreCase checks
     * in onCreate and onResume never run on null.
     */
    private String parent;
    private final String TAG = "MainActivity";
    /**
     * Debounce flag for the forgot-password link, held true for 1500 ms after each click.
     */
    boolean forgotPasswordEnable = false;
    /**
     * Debounce flag for the sign-up link, with the same 1500 ms rule as forgotPasswordEnable.
     */
    boolean signUpEnable = false;
    /**
     * Once true, authenticationHandler.onFailure still resets the flags and the dialog but skips
     * the error text and error dialog. continueWithFirstTimeSignIn sets it.
     */
    boolean passwordUpdated = false;
    boolean isCheck =false;
    boolean loginStarted = false;
    boolean hideErrorMessage = false;
    boolean hideNoInterentPopUp = false;
    private String master_id;

    private MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation;
    /**
     * Saved by getForgotPasswordCode so that result case 3 can give it the new password and the
     * code, then resume it.
     */
    private ForgotPasswordContinuation forgotPasswordContinuation;
    private NewPasswordContinuation newPasswordContinuation;
    private ChooseMfaContinuation mfaOptionsContinuation;

    // Progress dialog
    private ProgressDialog waitDialog;
    /**
     * Holds the most recent message dialog. Each showDialogMessage call overwrites it, and
     * onDestroy dismisses whatever it holds last.
     */
    private AlertDialog userDialog;

    /**
     * Terms-not-accepted alert built by checkTerms, kept so onDestroy can dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives as long as the activity
     * instance.
     */
    NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Window flags are set before setContentView so the layout is first drawn fullscreen.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(getIntent().getExtras()!=null){
            parent = getIntent().getStringExtra("parent");
        }
        if(parent==null){
            parent = "";
        }
        // Must run before any AppHelper.getPool() call, including the one in findCurrent below.
        AppHelper.init(getApplicationContext());

        // commit() writes synchronously, so the Cognito provider cache file is already empty when
        // findCurrent asks the pool for its current user.
        getSharedPreferences("CognitoIdentityProviderCache", Context.MODE_PRIVATE).edit().clear().commit();

        // initApp must run first because it assigns inUsername and inPassword, which findCurrent
        // and the password-visibility listener use.
        initApp();
        initTerms();
        // appPreference comes from BaseActivity and may not be set yet, so it is created here
        // before any read or write.
        if(appPreference==null){
            appPreference = new AppPreference(this);
        }
        // Clears the subscriber id. A successful detailsHandler.onSuccess writes it again from the
        // "nickname" attribute.
        appPreference.setSubscriberId(null);
        ImageView imageView = findViewById(R.id.imageViewAppMainCognitoIcon);
        TextView staging_text = findViewById(R.id.staging_text);
        imageView.setImageResource(R.drawable.login_image);
        staging_text.setVisibility(View.GONE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The logo is sized to half the screen width, so on a 1080 px wide display it becomes 540
        // px wide.
        imageView.getLayoutParams().width = width / 2;

        findCurrent();

        networkChangeReceiver = new NetworkChangeReceiver();
        // Forwards each connectivity broadcast from the receiver to handleConnectionChange.
        NetworkChangeInterface networkListener = isConnected -> {
            CommonUtils.showLogs(TAG,"On network change ...."+isConnected);
            handleConnectionChange(isConnected);
        };
        // A download still marked as in progress in preferences is paused by its stored id when
        // the login screen opens.
        if(appPreference.getDownloadingStatus()){
            PRDownloader.pause(appPreference.getDownloadId());
        }
        networkChangeReceiver.setNetworkStateListener(networkListener);
        // The receiver hears ConnectivityManager.CONNECTIVITY_ACTION broadcasts until onDestroy
        // unregisters it.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Each known parent value shows a matching failure dialog. "splash" and other values show
        // nothing here, though onResume also reacts to "splash".
        if(parent.equalsIgnoreCase("dialog")){
            this.showDialogMessage("Sign in Failed", "User is disabled");
        }else if(parent.equalsIgnoreCase("error")){
            this.showDialogMessage("Sign in Failed", "Something went wrong. Please login again.");
        }else if(parent.equalsIgnoreCase("user")){
            this.showDialogMessage("Sign in Failed", "Username not found");
        }else if(parent.equalsIgnoreCase("email")){
            this.showDialogMessage("Sign in Failed", "Email not verified");
        }
    }

    /**
     * Toasts each change. On loss it also closes the wait dialog, but it leaves loginStarted as it
     * is, so a request already in flight still blocks new ones until its callback arrives.
     */
    private void handleConnectionChange(boolean isConnectionAvailable){
        if(isConnectionAvailable){
            Toast.makeText(this,"Back Online",Toast.LENGTH_SHORT).show();
            hideErrorMessage = false;
        }else{
            hideErrorMessage = true;
            if(waitDialog!=null){
                closeWaitDialog();
            }
            Toast.makeText(this,"Connection lost",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the terms checkbox, the password-visibility checkbox and the terms link.
     */
    private void initTerms() {
        check_box = (CheckBox) findViewById(R.id.check_box);
        check_box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                isCheck = true;
            }else{
                isCheck = false;
            }
        });
        check_box_password = (CheckBox) findViewById(R.id.check_box_password);
        check_box_password.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked)
            {
                // setInputType replaces the whole type, so the text class flag must be combined
                // with the variation each time.
                inPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            else
            {
                inPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }

            // Moves the cursor back to the end after the input type changes, so typing carries on
            // after the last character.
            if(inPassword.length() > 0)
            {
                inPassword.setSelection(inPassword.length());
            }

        });
        TextView termsText = findViewById(R.id.terms_login);
        termsText.setTextColor(getResources().getColor(R.color.new_color_background));
        termsText.setOnClickListener(v -> {
            // The terms page opens only when online, with the URL passed in the "url" extra.
            if(networkUtils.isNetworkConnected()){
                Intent intent = new Intent(MainActivity.this, TermsAndCondition.class);
                intent.putExtra("url", "https://platform.example/terms");
                startActivity(intent);
            }else{
                Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * These are the actions to execute when the new user sign up activity or the forgot password activity return.
     *
     * @param requestCode The request code.
     * @param resultCode  The result code.
     * @param data        The returned data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code. This class starts code 1 from signUpNewUser and code 3 from
        // getForgotPasswordCode. The remaining cases read the extras named below.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Both "name" and "password" must be present when the result is OK, since
                    // isEmpty is called on them with no null check.
                    String usernameInternal = data.getStringExtra("name");
                    if (!usernameInternal.isEmpty()) {
                        inUsername.setText(usernameInternal);
                        inPassword.setText("");
                    }
                    String passwordInternal = data.getStringExtra("password");
                    if (!passwordInternal.isEmpty()) {
                        inPassword.setText(passwordInternal);
                    }
                    // With both values present, sign-in starts at once. Because password is now
                    // non-null, getUserAuthentication passes it straight to the SDK.
                    if (!usernameInternal.isEmpty() && !passwordInternal.isEmpty()) {
                        username = usernameInternal;
                        password = passwordInternal;
                        AppHelper.getPool().getUser(username).getSessionInBackground(authenticationHandler);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    String usernameInternal = data.getStringExtra("name");
                    if (!usernameInternal.isEmpty()) {
                        inUsername.setText(usernameInternal);
                        inPassword.setText("");
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    String newPass = data.getStringExtra("newPass");
                    String code = data.getStringExtra("code");
                    // Resumes the saved forgot-password flow only when both the new password and
                    // the verification code are non-empty. Otherwise nothing is sent.
                    if (newPass != null && code != null) {
                        if (!newPass.isEmpty() && !code.isEmpty()) {
                            showWaitDialog("Setting new password...");
                            forgotPasswordContinuation.setPassword(newPass);
                            forgotPasswordContinuation.setVerificationCode(code);
                            forgotPasswordContinuation.continueTask();
                        }
                    }
                }
                break;
            case 4:

                if (resultCode == RESULT_OK) {
                    clearInput();
                    String nextTask = data.getStringExtra("TODO");
                    if (nextTask != null && !nextTask.isEmpty()) {
                        // "exit" leads to onBackPressed, which calls finishAffinity.
                        if (nextTask.equals("exit")) {
                            onBackPressed();
                        }
                    }
                }
                break;
            case 5:
                closeWaitDialog();
                // Callback from the MFA dialog fragment
                if (resultCode == RESULT_OK) {
                    String mfaCode = data.getStringExtra("mfacode");
                    if (mfaCode != null) {
                        // A non-empty code resumes MFA sign-in. An empty code only clears the
                        // password field.
                        if (mfaCode.length() > 0) {
                            showWaitDialog("Signing in...");
                            multiFactorAuthenticationContinuation.setMfaCode(mfaCode);
                            multiFactorAuthenticationContinuation.continueTask();
                        } else {
                            inPassword.setText("");
                        }
                    }
                }
                break;
            case 6:
                closeWaitDialog();
                // Callback from the NewPassword dialog fragment
                boolean continueSignIn = false;
                if (resultCode == RESULT_OK) {
                    continueSignIn = data.getBooleanExtra("continueSignIn", false);
                }

                if (continueSignIn) {
                    continueWithFirstTimeSignIn();
                }
                break;
            case 7:
                closeWaitDialog();
                // Callback from the MFA selection dialog fragment
                if (resultCode == RESULT_OK) {
                    String mfaOption = data.getStringExtra("mfaOption");
                    if (mfaOption != null) {
                        // A non-empty option is handed to the MFA choice continuation. An empty
                        // one clears the password and shows "Login cancelled".
                        if (mfaOption.length() > 0) {
                            CommonUtils.showLogs(TAG, " -- Selected Option: " + mfaOption);
                            conitnueWithSelectedMfa(mfaOption);
                        } else {
                            inPassword.setText("");
                            TextView userPassword = (TextView) findViewById(R.id.textViewUserPasswordMessage);
                            userPassword.setText("Login cancelled");
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handle click of the Sign up button.
     *
     * @param signUpButtonView The Sign up button
     */
    public void signUp(View signUpButtonView) {
        signUpNewUser();
    }

    public void logIn(View signInButtonView) {
        signInUser();
    }

    /**
     * The link runs only when the flag is clear, but every click posts another reset. Example: a
     * click at 0 ms runs and schedules a reset at 1500 ms. A click at 1000 ms is ignored and
     * schedules one at 2500 ms. The reset at 1500 ms clears the flag, so a click at 1600 ms runs
     * again.
     */
    public void forgotPassword(View forgotPasswordButton) {
        if(!forgotPasswordEnable) {
            forgotpasswordUser();
        }
        forgotPasswordEnable = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> forgotPasswordEnable = false, 1500);
    }


    /**
     * Sign up a new user. Launches the sign up activity.
     */
    private void signUpNewUser() {
        // Same 1500 ms debounce as forgotPassword. The sign-up page starts with request code 1, so
        // its result arrives in onActivityResult case 1.
        if(!signUpEnable){
            Intent newaccount = new Intent(this, HubSpotWebViewActivity.class);
            startActivityForResult(newaccount, 1);
        }
        signUpEnable = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> signUpEnable = false, 1500);
    }

    /**
     * Sign in the user.
     */
    private void signInUser() {
        // Hide the soft keyboard
        View view = this.getCurrentFocus();
        // The keyboard is hidden only when a view has focus, because the window token comes from
        // that view.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Sign-in goes on only through checkTerms, which calls signIn only if the terms box is
        // checked.
        checkTerms();
    }

    private void signIn()
    {
        CommonUtils.showLogs(TAG,"login started "+loginStarted);
        // loginStarted blocks a second request while one is in flight. It is reset by the failure
        // handlers, by the new-password challenge, by checkMasterId and by onMessageEvent.
        if(!loginStarted) {
            username = inUsername.getText().toString();
            // getText().toString() never gives null, so in practice the length check decides
            // whether the username is empty.
            if (username == null || username.length() < 1) {
                TextView userid = findViewById(R.id.textViewUserIdMessage);
                userid.setText(inUsername.getHint() + " cannot be empty");
                inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }
            if (username.contains(" ")) {
                TextView userid = findViewById(R.id.textViewUserIdMessage);
                userid.setText("Spaces are not permitted");
                inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }
            // The username is stored in AppHelper and preferences before the password is checked,
            // so an empty password still leaves the new username saved.
            AppHelper.setUser(username);
            appPreference.setUserName(username);
            password = inPassword.getText().toString();
            if (password == null || password.length() < 1) {
                TextView userid = findViewById(R.id.textViewUserPasswordMessage);
                userid.setText(inPassword.getHint() + " cannot be empty");
                inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }

            if(null==networkUtils){
                networkUtils = new NetworkUtils(getApplicationContext());
            }
            // Offline, nothing is sent and loginStarted stays false, so a later tap can try again.
            if(networkUtils.isNetworkConnected()){
                // The persisted flag lets onResume restart or finish the sign-in if the activity
                // comes back while it was still marked as started.
                appPreference.setLoginStarted(true);
                showWaitDialog("Signing in...");
                loginStarted = true;
                // The SDK answers through authenticationHandler, normally first with
                // getAuthenticationDetails, which supplies the credentials.
                AppHelper.getPool().getUser(username).getSessionInBackground(authenticationHandler);
                hideNoInterentPopUp = true;
            }else{
                Toast.makeText(this,"No Internet connection!",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void checkTerms()
    {
        // Unchecked terms show a dismiss-only alert. The alert reference is kept so onDestroy can
        // close it.
        if(isCheck) {
            signIn();
        }
        else
            {
                alertDialog = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme).create();
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Please accept the terms and conditions.");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
    }




    /**
     * Launches the Forgot password activity for the entered username.
     */
    private void forgotpasswordUser() {

        // Ignored while a sign-in is in flight, so the username field cannot be read halfway
        // through a login.
        if(!loginStarted) {
            username = inUsername.getText().toString();
            if (username == null) {
                TextView userid = findViewById(R.id.textViewUserIdMessage);
                userid.setText(inUsername.getHint() + " cannot be empty");
                inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }

            if (username.length() < 1) {
                TextView userid = findViewById(R.id.textViewUserIdMessage);
                userid.setText(inUsername.getHint() + " cannot be empty");
                inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }

            // Username rules match signIn: it must be non-empty and contain no spaces.
            if (username.contains(" ")) {
                TextView userid = findViewById(R.id.textViewUserIdMessage);
                userid.setText("Spaced are not permitted");
                inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }

            if(null==networkUtils){
                networkUtils = new NetworkUtils(getApplicationContext());
            }
            if(networkUtils.isNetworkConnected()){
                Intent forgotPasswordIntent = new Intent(MainActivity.this, ForgotPasswordActivity.class);
                forgotPasswordIntent.putExtra("username", username);
                // Started with startActivity, not for a result, so no onActivityResult case
                // follows from this launch.
                startActivity(forgotPasswordIntent);
            }else{
                Toast.makeText(this,"No Internet connection!",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Launch an activity to get information required for resetting the user's password
     *
     * @param forgotPasswordContinuation
     */
    private void getForgotPasswordCode(ForgotPasswordContinuation forgotPasswordContinuation) {
        // Stores the continuation first, because result case 3 resumes this same object.
        this.forgotPasswordContinuation = forgotPasswordContinuation;
        Intent getForgotPasswordCode = new Intent(this, ForgotPasswordActivity.class);
        // The delivery destination and medium come from the continuation's parameters so the next
        // screen can show where the code was sent.
        getForgotPasswordCode.putExtra("destination", forgotPasswordContinuation.getParameters().getDestination());
        getForgotPasswordCode.putExtra("deliveryMed", forgotPasswordContinuation.getParameters().getDeliveryMedium());
        startActivityForResult(getForgotPasswordCode, 3);
    }

    /**
     * Continue the sign in process with the user chosen MFA method
     *
     * @param mfaOptionName
     */
    private void conitnueWithSelectedMfa(String mfaOptionName) {
        // Hands the chosen MFA option to the saved continuation and resumes it.
        mfaOptionsContinuation.setMfaOption(mfaOptionName);
        mfaOptionsContinuation.continueTask();
    }

    /**
     * Continue the first time sign in with the new password and user attributes.
     */
    private void continueWithFirstTimeSignIn() {

        // Resumes a first-time sign-in with the password and attributes that AppHelper holds for
        // that login.
        Log.e(TAG,"continueWithFirstTimeSignIn");
        inPassword.setText(AppHelper.getPasswordForFirstTimeLogin());
        newPasswordContinuation.setPassword(AppHelper.getPasswordForFirstTimeLogin());

        // The success dialog is shown before continueTask runs, so it appears even if that call
        // throws.
        showDialogMessage("Success", "Password has been updated.\n Logging in with new password!");

            // Each stored attribute is copied onto the continuation. A null map adds none.
            Map<String, String> userAttributes = AppHelper.getUserAttributesForFirstTimeLogin();
            if (userAttributes != null) {
                for (Map.Entry<String, String> attr : userAttributes.entrySet()) {
                    CommonUtils.showLogs(TAG, String.format(" -- Adding attribute: %s, %s", attr.getKey(), attr.getValue()));
                    newPasswordContinuation.setUserAttribute(attr.getKey(), attr.getValue());
                }
            }
        try{
            // Make the call to continue
            newPasswordContinuation.continueTask();
            // After continueTask, onFailure is called by hand with passwordUpdated already true.
            // This resets loginStarted, the persisted flag and the wait dialog without showing
            // sign-in error text.
            passwordUpdated = true;
            authenticationHandler.onFailure(new Exception("Password has been updated"));
        }catch (Exception e){
            Log.e(TAG,"continueWithFirstTimeSignIn Exception "+e);
            // On an exception the flag is still set, so later failure callbacks stay silent too.
            passwordUpdated = true;
        }

    }

    /**
     * Fetch the signed in user's details
     */

    private void launchUser() {
        // Uses the username field saved by signIn or getUserAuthentication. The result goes to
        // detailsHandler.
        AppHelper.getPool().getUser(username).getDetailsInBackground(detailsHandler);
    }

    /**
     * Prefill the username of the current user and set the input focus
     */
    private void findCurrent() {
        // Fills the username field from the pool's current user when it has an id. The password
        // field gets focus only when that id is non-empty.
        CognitoUser user = AppHelper.getPool().getCurrentUser();
        username = user.getUserId();
        if(null!=username){
            AppHelper.setUser(username);
            inUsername.setText(user.getUserId());
            if(!TextUtils.isEmpty(user.getUserId())){
                inPassword.requestFocus();
            }else{
                inUsername.requestFocus();
            }

        }else{
            inUsername.requestFocus();
        }
    }

    /**
     * Pass the username and password to the authentication continuation.
     *
     * @param authenticationContinuation
     * @param username
     */
    private void getUserAuthentication(AuthenticationContinuation authenticationContinuation, String username) {

        // The username from the SDK callback replaces the field when present, and is also stored
        // in AppHelper.
        if (username != null) {
            this.username = username;
            AppHelper.setUser(username);
        }
        // Reached when sign-in did not come through signIn or result case 1. The password is then
        // read from the field, and an empty value stops the flow before continueTask, showing an
        // error on the field.
        if (this.password == null) {
            inUsername.setText(username);
            password = inPassword.getText().toString();
            if (password == null) {
                TextView userid = findViewById(R.id.textViewUserPasswordMessage);
                userid.setText(inPassword.getHint() + " enter password");
                inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }
            if(password.length() < 1) {
                TextView userid = findViewById(R.id.textViewUserPasswordMessage);
                userid.setText(inPassword.getHint() + " enter password");
                inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }
        }

        // Built from the username field and the password, with null for the third argument, so no
        // validation data is sent.
        AuthenticationDetails authenticationDetails = new AuthenticationDetails(this.username, password, null);
        Log.e(TAG,"authenticationDetails "+authenticationDetails.toString());
        authenticationContinuation.setAuthenticationDetails(authenticationDetails);

        // Now allow the authentication to continue
        authenticationContinuation.continueTask();
    }

    private void initApp() {

        // Get the user interface elements
        inUsername = findViewById(R.id.editTextUserId);

        // The username field rejects emoji and similar input through EmojiExcludeFilter.
        inUsername.setFilters(new InputFilter[] { new EmojiExcludeFilter() });
        inUsername.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        inPassword = findViewById(R.id.editTextUserPassword);
        inPassword.setHighlightColor(getResources().getColor(R.color.edit_highlight_color));
        login = findViewById(R.id.buttonLogIn);
        signUpText = findViewById(R.id.textViewUserSignUp);
        forgotPassword = findViewById(R.id.textViewUserForgotPassword);

        login.setBackgroundColor(getResources().getColor(R.color.new_color_background));
        signUpText.setTextColor(getResources().getColor(R.color.new_color_background));
        forgotPassword.setTextColor(getResources().getColor(R.color.new_color_background));

        login.setOnClickListener(this);
        signUpText.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);

        // beforeTextChanged on an empty field puts the label and normal border back as typing
        // starts. afterTextChanged clears the label once the field is empty again. Every edit
        // clears the message under the field.
        inUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 0) {
                    TextView useridlabel = findViewById(R.id.textViewUserIdLabel);
                    useridlabel.setText(R.string.Username);
                    inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView userid = findViewById(R.id.textViewUserIdMessage);
                userid.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    TextView useridlabel = findViewById(R.id.textViewUserIdLabel);
                    useridlabel.setText("");
                }
            }
        });

        // Same label, border and message rules as the username watcher, applied to the password
        // field.
        inPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (s.length() == 0) {
                        TextView userPasswordlabel = findViewById(R.id.textViewUserPasswordLabel);
                        userPasswordlabel.setText(R.string.Password);
                        inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_selector));
                    }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView userid = findViewById(R.id.textViewUserPasswordMessage);
                userid.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        TextView userPasswordlabel = findViewById(R.id.textViewUserPasswordLabel);
                        userPasswordlabel.setText("");
                    }
            }
        });
    }

    /**
     * Clear the inputs on the screen.
     */
    private void clearInput() {
        if (inUsername == null) {
            inUsername = findViewById(R.id.editTextUserId);
        }
        if (inPassword == null) {
            inPassword = findViewById(R.id.editTextUserPassword);
        }
        inUsername.setText("");
        inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_selector));
        inPassword.setText("");
        inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_selector));
    }


    // Rejects input containing surrogate characters or other symbols (emoji)
    private class EmojiExcludeFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // One rejected character anywhere in the chunk rejects all of it. Returning "" drops
            // the whole insertion, for example a pasted "ab" followed by a surrogate pair.
            // Returning null keeps the source unchanged.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE) {
                    return "";
                }else if (type == 28) {
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * Show a waiting dialog with the supplied text.
     *
     * @param textVal Text on the wait dialog.
     */
    private void showWaitDialog(String textVal) {
        // Closing first means only one progress dialog is referenced. Any pending show for an
        // older dialog then sees a mismatch and does nothing.
        closeWaitDialog();
        waitDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        // Not cancelable, so the back key cannot dismiss it. Only closeWaitDialog, or a later
        // showWaitDialog call, removes it.
        waitDialog.setCancelable(false);
        waitDialog.setTitle(textVal);
        // new Handler() binds to the looper of the calling thread, so this method must be called
        // on a thread with a looper, normally the main thread. The dialog is shown 50 ms later
        // only if it has not been closed or replaced by then.
        final ProgressDialog dialog = waitDialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (waitDialog == dialog)
                    dialog.show();
            }
        },50);
    }

    /**
     * Close wait dialog.
     */
    private void closeWaitDialog() {
        // Errors from dismiss are swallowed, and the field is set to null in every case, so a
        // delayed show that is still queued will not run.
        try {
            if(waitDialog!=null){
                waitDialog.dismiss();
            }

        } catch (Exception e) {
        }
        waitDialog = null;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and the ones below it in the same task, instead of
        // returning to an earlier screen.
        finishAffinity();
    }

    /**
     * Show a message on a popup window.
     *
     * @param title   Title of the popup.
     * @param message Message to display in the popup.
     */

    private void showDialogMessage(String title, String message) {

        // Builds a new dialog on every call. The earlier one is not dismissed, only dropped from
        // userDialog.
        userDialog = new AlertDialog.Builder(MainActivity.this, R.style.MyDialogTheme).create();
        userDialog.setTitle(title);
        userDialog.setMessage(message);
        userDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                (dialog, which) -> dialog.dismiss());
        userDialog.show();
    }
    /**
     * Close Message popup dialog.
     *
     */
    private void closeDialogMessage() {
        try {
            userDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Get authentication details
     */
    GetDetailsHandler detailsHandler = new GetDetailsHandler() {
        @Override
        public void onSuccess(final CognitoUserDetails cognitoUserDetails) {
            // Attributes are logged and the full details object is saved in preferences as Gson
            // JSON.
            String attributes_ = cognitoUserDetails.getAttributes().getAttributes().toString();
            CommonUtils.showLogs(TAG, "cognitoUserDetails :" + attributes_);
            CommonUtils.showLogs(TAG, "cognitoUserDetails :" + cognitoUserDetails.getAttributes().getAttributes().get("given_name"));

            appPreference.setCoginitoUserDetails(new Gson().toJson(cognitoUserDetails));
            // Maps pool attributes to preferences: "nickname" becomes the subscriber id, "sub" the
            // id, "given_name" the first name, "name" the master id and "profile" the profile
            // number.
            Map<String, String> attributes = cognitoUserDetails.getAttributes().getAttributes();
            appPreference.setSubscriberId(attributes.get("nickname"));
            appPreference.setId(attributes.get("sub"));
            appPreference.setUserFirstName(attributes.get("given_name"));
            AppHelper.setUserDetails(cognitoUserDetails);
            master_id = attributes.get("name");
            appPreference.setMasterId(master_id);
            appPreference.setProfileNumber(attributes.get("profile"));
            // Content-page mode is on only when the profile number is exactly "21". Empty, missing
            // or any other value, such as "2", turns it off.
            if(!TextUtils.isEmpty(appPreference.getProfileNumber())){
                if(appPreference.getProfileNumber().equals("21")){
                    appPreference.setContentPage(true);
                }else{
                    appPreference.setContentPage(false);
                }
            }else{
                appPreference.setContentPage(false);
            }
            CommonUtils.showLogs(TAG, "master_id :" + master_id + " masterId " + appPreference.getMasterId()+" profile number "+appPreference.getProfileNumber());
            // Continues to the device step, which leads to checkMasterId.
            handleTrustedDevice();


        }

        @Override
        public void onFailure(final Exception exception) {
            // Resets the in-flight guard and maps known exception texts to short messages. Any
            // other text is shown as it is.
            closeWaitDialog();
            loginStarted = false;
            if (AppHelper.formatException(exception).contains("User is not confirmed.")) {
                showDialogMessage("Sign-in failed", "User's email address has not been verified");
            } else if(AppHelper.formatException(exception).contains("Unable to execute HTTP request:")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            } else if(AppHelper.formatException(exception).contains(" Unable to resolve host ")){
                    showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }else {
                showDialogMessage("Sign-in failed", AppHelper.formatException(exception));
            }
        }
    };


    /**
     * Forgot password callback
     */
    ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler() {
        @Override
        public void onSuccess() {
            // A completed reset clears the password field and focuses it so the user can sign in
            // with the new password.
            closeWaitDialog();
            showDialogMessage("Password successfully changed!", "");
            inPassword.setText("");
            inPassword.requestFocus();
            loginStarted = false;
        }

        @Override
        public void getResetCode(ForgotPasswordContinuation forgotPasswordContinuation) {
            closeWaitDialog();
            getForgotPasswordCode(forgotPasswordContinuation);
            loginStarted = false;
        }

        @Override
        public void onFailure(final Exception exception) {
            // Clears the guard first, then matches exception text to friendlier messages.
            // Unmatched text is shown as it is.
            closeWaitDialog();
            loginStarted = false;
            CommonUtils.showLogs(TAG,"forgot exception :"+ AppHelper.formatException(exception));
            if(AppHelper.formatException(exception).contains("Username/client id combination not found.")){
                showDialogMessage("Forgot password failed", "Username not found");
            }else if(AppHelper.formatException(exception).contains("Unable to execute HTTP request:")){
                showDialogMessage("Forgot password failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }else if(AppHelper.formatException(exception).contains("Cannot reset password for the user as there is no registered/verified email or phone_number")){
                showDialogMessage("Forgot password failed", "Email not verified");
            } else if(AppHelper.formatException(exception).contains(" Unable to resolve host ")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }else {
                showDialogMessage("Forgot password failed", AppHelper.formatException(exception));
            }


        }
    };

    /**
     * Sign in user callbacks
     */
    AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
        @Override
        public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice device) {
            CommonUtils.showLogs(TAG, " -- Auth Success " + device);
            AppHelper.setCurrSession(cognitoUserSession);
            if (device != null) {
                AppHelper.newDevice(device);
            }
            launchUser();
        }

        @Override
        public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String username) {
            CommonUtils.showLogs(TAG, "getAuthenticationDetails");
            closeWaitDialog();
            // Changes the default locale for the whole process, not only for this screen.
            Locale.setDefault(Locale.US);
            Log.e(TAG,"getAuthenticationDetails "+authenticationContinuation.toString());
            getUserAuthentication(authenticationContinuation, username);

        }

        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
            CommonUtils.showLogs(TAG, "getMFACode");
                    closeWaitDialog();
        }

        @Override
        public void onFailure(final Exception exception) {
            appPreference.setLoginStarted(false);
            CommonUtils.showLogs(TAG, "Sign in failed");
            closeWaitDialog();
            loginStarted = false;
                if(!passwordUpdated ) {
                    TextView userid = findViewById(R.id.textViewUserIdMessage);
                    userid.setText("Sign-in failed");
                    inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                    inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                    if (AppHelper.formatException(exception).contains("User is not confirmed.")) {
                        showDialogMessage("Sign-in failed", "User's email address has not been verified");
                    } else if (AppHelper.formatException(exception).contains("Unable to execute HTTP request:")) {
                        showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
                    } else if (AppHelper.formatException(exception).contains(" Unable to resolve host ")) {
                        showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
                    } else {
                        showDialogMessage("Sign-in failed", AppHelper.formatException(exception));
                    }
                }
        }

        @Override
        public void authenticationChallenge(ChallengeContinuation continuation) {
            // A required new password stops the login with an alert instead of continuing. Any
            // other challenge name does nothing here.
            if ("NEW_PASSWORD_REQUIRED".equals(continuation.getChallengeName())) {
                appPreference.setLoginStarted(false);
                loginStarted = false;
                closeWaitDialog();
                showDialogMessage("ALERT", "Temporary password cannot be used to login into the App. Kindly Reset your password from the platform.\n\n");
                Log.e(TAG," continueWithFirstTimeSignIn authenticationChallenge");

            }
        }
    };

    /**
     * Result handler for rememberThisDeviceInBackground, started in updateDeviceStatus. Success
     * goes on to checkMasterId.
     */
    GenericHandler trustedDeviceHandler = new GenericHandler() {
        @Override
        public void onSuccess() {
            checkMasterId();
        }

        @Override
        public void onFailure(Exception exception) {
            appPreference.setLoginStarted(false);
            CommonUtils.showLogs(TAG,"exception main :"+exception);
            if(AppHelper.formatException(exception).contains("Unable to execute HTTP request:")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            } else if(AppHelper.formatException(exception).contains(" Unable to resolve host ")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }
            else {
                showDialogMessage("Sign-in failed", AppHelper.formatException(exception));
            }
            closeWaitDialog();
        }
    };

    /**
     * Every path ends in checkMasterId: directly when AppHelper has no new device, otherwise
     * through trustedDeviceDialog.
     */
    private void handleTrustedDevice() {
        CognitoDevice newDevice = AppHelper.getNewDevice();
        CommonUtils.showLogs(TAG,"newDevice :"+newDevice);
        if (newDevice != null) {
            CommonUtils.showLogs(TAG,"newDevice 1:"+newDevice);
            trustedDeviceDialog(newDevice);
        } else {
            checkMasterId();
        }
    }

    /**
     * Calls checkMasterId and logs any exception instead of passing it on.
     */
    private void trustedDeviceDialog(CognitoDevice newDevice) {
        try {
            checkMasterId();
        } catch (Exception e) {
            CommonUtils.showLogs(TAG,"exeception :"+e);
        }
    }

    private void checkMasterId() {
        // masterId must be non-null here, since equals is called on it. detailsHandler stores it
        // from the "name" attribute.
        String masterId = appPreference.getMasterId();
        CommonUtils.showLogs(TAG, "master Id " + masterId+" O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr");
        // An exact match with the fixed id string sets the user flag to true. Any other id sets it
        // to false.
        if(masterId.equals("O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr")){
            appPreference.setBriroRenUser(true);
        }else{
            appPreference.setBriroRenUser(false);
        }
        // Login is treated as done: the guards are cleared and user-login is set before the query,
        // so onResume sends the query again if the activity returns.
        loginStarted = false;
        appPreference.setLoginStarted(false);
        closeWaitDialog();
        appPreference.setUserLogin(true);
        analyticsTracker.trackUser();
        // Sends the "LOGIN" GraphQL query for this activity. onMessageEvent handles the
        // DownloadMovie events that follow.
        QueryApiCalls.getInstance(appPreference).graphQlQuery(this,"LOGIN",true);
    }

    private void updateDeviceStatus(CognitoDevice newDevice) {
        // Registers the device as remembered. The outcome arrives in trustedDeviceHandler.
        newDevice.rememberThisDeviceInBackground(trustedDeviceHandler);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id. A click on the sign-up or forgot-password text here skips the
        // 1500 ms debounce that applies through signUp and forgotPassword.
        if(v.getId() == login.getId()){
            CommonUtils.showLogs(TAG,"login");
            signInUser();
        }else if(v.getId() == signUpText.getId()){
            CommonUtils.showLogs(TAG,"signup");
            signUpNewUser();
        }else if(v.getId() == forgotPassword.getId()){
            CommonUtils.showLogs(TAG,"forgot");
            forgotpasswordUser();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the activity is started. Events posted between onStop and
        // onStart are not delivered to this instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie detail) {
        CommonUtils.showLogs(TAG,"event bus progress detail:"+detail.getDownloadPercent()+
                " event bus status "+detail.getDownloadStatus()+" event content id :"+detail.getMovieId());
        loginStarted = false;
        closeWaitDialog();
            // Statuses are compared by DownloadStatus ordinal. QUERY may lead to the home page,
            // INTERRUPT shows a toast, and other statuses only do the reset above.
            if(detail.getDownloadStatus() == DownloadStatus.QUERY.ordinal()){
                // The app-killed flag is cleared just before it is checked, so navigation then
                // depends on whether the user is marked as logged in.
                appPreference.setAppKilled(false);
                if(appPreference.isUserLogin() && !appPreference.getAppKilled()){
                    goToHomePage();
                }
            }else if(detail.getDownloadStatus() == DownloadStatus.INTERRUPT.ordinal()){
                Toast.makeText(this,"Something went wrong! Please try again after some.",Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Resets the login flag and tab position and records the date before leaving. finish() removes
     * the login screen, so back from home does not return here.
     */
    private void goToHomePage() {
        appPreference.setLoginStarted(false);
        appPreference.setTabPosition(0);
        appPreference.setCheck7days(getDate());
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("PARENT", "LOGIN");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Dismisses any dialogs still shown so they do not outlive the activity, then unregisters
        // the receiver that onCreate registered.
        super.onDestroy();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if(waitDialog!=null){
            waitDialog.dismiss();
        }
        if(userDialog!=null){
            userDialog.dismiss();
        }
        if(networkChangeReceiver!=null){
            unregisterReceiver(networkChangeReceiver);
        }
    }

    @Override
    protected void onResume() {
        // When the persisted flag shows a login was under way, the step is resumed. A user already
        // marked as logged in gets the query sent again. Otherwise, for parent "dialog", "error"
        // or "splash", sign-in restarts with the username field as it stands.
        super.onResume();
        CommonUtils.showLogs(TAG,"onResume Login "+appPreference.getLoginStared());
        if(appPreference.getLoginStared()){
            if(appPreference.isUserLogin()){
                QueryApiCalls.getInstance(appPreference).graphQlQuery(this,"LOGIN",true);
            }else{
                if(parent.equalsIgnoreCase("dialog") || parent.equalsIgnoreCase("error") || parent.equalsIgnoreCase("splash")){
                    closeWaitDialog();
                    // The dialog is closed and shown again so only one progress dialog is
                    // referenced while the session is fetched.
                    showWaitDialog("Signing in...");
                    AppHelper.getPool().getUser(username).getSessionInBackground(authenticationHandler);
                }
            }
        }
    }
}
