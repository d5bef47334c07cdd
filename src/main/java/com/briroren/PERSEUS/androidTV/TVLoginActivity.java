/*
 * Runs the TV sign-in screen. It checks the typed username and password and starts an asynchronous
 * Cognito session request through authenticationHandler. On success it fetches the user's
 * attributes through detailsHandler, stores them in AppPreference, then runs a LOGIN GraphQL query
 * whose outcome arrives as a DownloadMovie event on the EventBus and opens the home screen. The
 * loginStarted field, mirrored into AppPreference, blocks a second sign-in or forgot-password
 * attempt while one is running, and is cleared when a sign-in fails or completes. Results from
 * child activities, such as registration and password reset, return through onActivityResult keyed
 * by request code.
 */
package com.briroren.PERSEUS.androidTV;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.briroren.PERSEUS.activities.ForgotPasswordActivity;
import com.briroren.PERSEUS.activities.RegisterUser;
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
 * Implements View.OnClickListener so that one onClick method serves the login button, the sign-up
 * text and the forgot-password text, all of which initApp registers against this activity.
 */
public class TVLoginActivity extends BaseActivity implements View.OnClickListener{



    private final String TAG = "TVLoginActivity";
    /**
     * Taken from the launching intent's "parent" extra. onCreate uses it to choose which sign-in
     * error dialog to show, and onResume uses it to decide whether an interrupted sign-in is
     * restarted.
     */
    private String parent;
    // Log in screen elements
    private EditText inUsername;
    private EditText inPassword;
    private Button login;
    private TextView signUpText;
    private TextView forgotPassword;
    /**
     * The credentials cached between signIn and the Cognito callbacks. getUserAuthentication
     * re-reads the password field only while password is still null, so a value set earlier is the
     * one sent to the pool.
     */
    private String username;
    private String password;
    /**
     * Filled from the "name" attribute in detailsHandler and then only written to the log.
     */
    private String subscriber_id;
    //For progressdialog and alertdialog
    private ProgressDialog waitDialog;
    /**
     * Bound to the main looper so that a wait dialog can be shown from callbacks. Because the
     * dialog's show is posted here, closeWaitDialog can cancel a show that has not run yet by
     * clearing this handler's queue.
     */
    private final Handler waitDialogHandler = new Handler(Looper.getMainLooper());
    private AlertDialog userDialog;
    /**
     * Saved by getForgotPasswordCode and resumed by result case 3 once the new password and code
     * come back.
     */
    private ForgotPasswordContinuation forgotPasswordContinuation;
    /**
     * The three continuations below are read by result cases 5, 6 and 7 and by
     * continueWithFirstTimeSignIn to resume a paused Cognito flow. Each must hold a value before
     * its result arrives, or the call on it throws NullPointerException.
     */
    private NewPasswordContinuation newPasswordContinuation;
    private MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation;
    private ChooseMfaContinuation mfaOptionsContinuation;
    AlertDialog alertDialog;

    CheckBox check_box,check_box_password;

    NetworkChangeReceiver networkChangeReceiver;
    /**
     * forgotPasswordEnable and signUpEnable are 1.5 second tap debounces. isCheck mirrors the
     * terms checkbox. loginStarted is the in-flight guard for signIn and forgotpasswordUser.
     * hideErrorMessage is set by handleConnectionChange, and hideNoInterentPopUp is set once a
     * sign-in request is sent.
     */
    boolean forgotPasswordEnable = false,signUpEnable = false, isCheck = false,loginStarted = false,hideErrorMessage = false,hideNoInterentPopUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen window flag is applied before setContentView, so the layout is measured
        // without the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tv_login);
        if (getIntent().getExtras() != null)
            parent = getIntent().getStringExtra("parent");
        // App initializations
        AppHelper.init(getApplicationContext());
        // Wipes the preferences file named CognitoIdentityProviderCache synchronously with
        // commit(). This runs before findCurrent asks the pool for its current user, so any cached
        // session data in that file is gone before sign-in starts.
        SharedPreferences sharedPreferences = getSharedPreferences("CognitoIdentityProviderCache",0);
        sharedPreferences.edit().clear().commit();
        initApp();
        initTerms();
        // appPreference is inherited from BaseActivity and is created here only if the base class
        // left it null, because the lines below write to it.
        if(appPreference == null) {
            appPreference = new AppPreference(this);
        }
        // Clears any subscriber id left by an earlier user. detailsHandler stores the new one
        // after a successful sign-in.
        appPreference.setSubscriberId(null);
        TextView stagingText_tv = (TextView)findViewById(R.id.staging_text_tv);
        stagingText_tv.setVisibility(View.GONE);
        ImageView imageView = (ImageView) findViewById(R.id.imageViewAppMainCognitoIconTv);
        imageView.setImageResource(R.drawable.login_image);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The logo is sized to half the screen width. For example, a 1920 px wide display gives a
        // 960 px wide image.
        imageView.getLayoutParams().width = (screenWidth/2);

        findCurrent();

        networkChangeReceiver = new NetworkChangeReceiver();
        NetworkChangeInterface networkChangeInterface = isConnected -> {
            CommonUtils.showLogs("TVLoginActivity","On network change ...." + isConnected);
            handleConnectionChange(isConnected);
        };

        // When the stored flag says a download is in progress, that download is paused by its
        // saved PRDownloader id while the user is on the sign-in screen.
        if(appPreference.getDownloadingStatus()){
            // pause the ongoing download
            PRDownloader.pause(appPreference.getDownloadId());
        }

        networkChangeReceiver.setNetworkStateListener(networkChangeInterface);
        // Receives CONNECTIVITY_ACTION broadcasts for as long as the activity lives. onDestroy
        // unregisters this same receiver.
        this.registerReceiver(networkChangeReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // equalsIgnoreCase is called on the literal, so a null parent matches nothing and no
        // dialog is shown. The same holds for any value other than these four.
        if("dialog".equalsIgnoreCase(parent)) {
            showDialogMessage("Sign in Failed","User is disabled");
        }else if("error".equalsIgnoreCase(parent)){
            showDialogMessage("Sign in Failed","Something went wrong. Please login again.");
        }else if("user".equalsIgnoreCase(parent)){
            showDialogMessage("Sign in Failed","Username not found");
        }else if("email".equalsIgnoreCase(parent)){
            showDialogMessage("Sign in Failed","Email not verified");
        }
    }

    /**
     * Reports connectivity changes with a toast. When the connection is lost it also closes the
     * non-cancelable wait dialog, but it does not cancel a Cognito request already in progress.
     */
    private void handleConnectionChange(boolean isConnected) {
        String text;

        if(isConnected){
            hideErrorMessage = false;
            text = "Back Online";
        }else {
            hideErrorMessage = true;
            if(waitDialog != null){
                closeWaitDialog();
            }
            text = "Connection lost";
        }
        Toast.makeText(TVLoginActivity.this,text,Toast.LENGTH_SHORT).show();
    }

    private void initTerms() {
        check_box = (CheckBox)findViewById(R.id.check_boxTv);
        // Only mirrors the checkbox state into isCheck, which checkTerms reads when the login
        // button is pressed.
        check_box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                isCheck = true;
            }else{
                isCheck = false;
            }
        });
        check_box_password = (CheckBox)findViewById(R.id.check_box_passwordTv);
        check_box_password.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                // Both cases combine TYPE_CLASS_TEXT with a password variation, visible or hidden.
                // The cursor is then moved to the end of any existing text.
                inPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }else{
                inPassword.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            if(inPassword.length() > 0){
                inPassword.setSelection(inPassword.length());
            }
        });

        TextView terms_tv = (TextView)findViewById(R.id.terms_loginTv);
        terms_tv.setOnClickListener(v -> {
           // Opens the terms page only while connected. Unlike signIn, this reads networkUtils
           // without first creating it, so it relies on BaseActivity having set it.
           if(networkUtils.isNetworkConnected()) {
               Intent intent = new Intent(TVLoginActivity.this, TVTermsAndCondition.class);
               intent.putExtra("url","https://platform.service.example/terms");
               startActivity(intent);
           }else {
               Toast.makeText(TVLoginActivity.this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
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

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        String userPassword = null;
        String userName = null;

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // success registering - we have a username & password
                if (resultCode == RESULT_OK) {
                    // With RESULT_OK, the child is expected to return non-null "name" and
                    // "password" extras, because isEmpty is called on both without a null check.
                    userName = data.getStringExtra("name");
                    if(!userName.isEmpty()){
                        inUsername.setText(userName);
                        // The password field is emptied whenever a username arrives and is
                        // refilled only if a password came back too, so no password from an
                        // earlier user remains.
                        inPassword.setText("");
                    }
                    userPassword = data.getStringExtra("password");
                    if (!userPassword.isEmpty()) {
                        inPassword.setText(userPassword);
                    }
                    if (!userName.isEmpty() && !userPassword.isEmpty()) {
                        username = userName;
                        password = userPassword;
                        // proceed to sign in
                        AppHelper.getPool().getUser(username).getSessionInBackground(authenticationHandler);
                    }
                }

                break;

            case 2:
                // we have a username
                if (resultCode == RESULT_OK) {
                    userName = data.getStringExtra("name");
                    if (!userName.isEmpty()) {
                        inUsername.setText(userName);
                        inPassword.setText("");
                    }
                }

                break;

            case 3:
                // success forgot password - we have a new password and verification code
                if (resultCode == RESULT_OK) {
                    String newPass = data.getStringExtra("newPass");
                    String verCode = data.getStringExtra("code");

                    // Both extras must be non-null and non-empty. Otherwise the reset continuation
                    // is left paused and no dialog is shown.
                    if (newPass != null && verCode != null) {
                        if (!newPass.isEmpty() && !verCode.isEmpty()) {
                            showWaitDialog("Setting new password...");
                            forgotPasswordContinuation.setPassword(newPass);
                            forgotPasswordContinuation.setVerificationCode(verCode);
                            // The outcome is reported to the handler that created this
                            // continuation. When that is forgotPasswordHandler, its onSuccess or
                            // onFailure closes the wait dialog opened just above.
                            forgotPasswordContinuation.continueTask();
                        }
                    }
                }

                break;

            case 4:
                // success confirming new user
                if (resultCode == RESULT_OK) {
                    clearInput();
                    String proceed = data.getStringExtra("TODO");
                    if (proceed != null && !proceed.isEmpty()) {
                        proceed.equals("exit");
                        onBackPressed();
                    }
                }

                break;

            case 5:
                // MFA confirmation returned with a code
                closeWaitDialog();
                if (resultCode == RESULT_OK) {
                    String mfaCode = data.getStringExtra("mfacode");
                    if (mfaCode != null) {
                        // A non-empty code resumes MFA behind a new wait dialog. An empty code
                        // only clears the password field and leaves the MFA continuation paused.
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
                // confirm sign in with new attributes given
                closeWaitDialog();
                // The extra is read only on RESULT_OK, since data may be null otherwise. For
                // example, RESULT_CANCELED gives false and sign-in does not continue.
                boolean mfaContinue = resultCode == RESULT_OK ? data.getBooleanExtra("continueSignIn", false) : false;
                if (mfaContinue) {
                    continueWithFirstTimeSignIn();
                }

                break;

            case 7:
                // selection of MFA options
                closeWaitDialog();
                if (resultCode == RESULT_OK) {
                    String selectedOption = data.getStringExtra("mfaOption");
                    if (selectedOption != null) {
                        // A non-empty option is passed to the MFA-choice continuation. An empty
                        // option is treated as a cancelled login and shown under the password
                        // field.
                        if (selectedOption.length() > 0) {
                            CommonUtils.showLogs(TAG, " -- Selected Option: " + selectedOption);
                            conitnueWithSelectedMfa(selectedOption);
                        } else {
                            inPassword.setText("");
                            TextView tv = (TextView) findViewById(R.id.textViewUserPasswordMessageTv);
                            tv.setText("Login cancelled");
                        }
                    }
                }

                break;

            default:
                // nothing yet, this is for child activities to report info
        }
    }

    /*---------------------------------------------------------------------------------------------*/
    /* Button press actions                                                                        */
    /*---------------------------------------------------------------------------------------------*/

    public void signUp(View view) {
        signUpNewUser();
    }

    public void logIn(View view) {
        signInUser();
    }

    /**
     * Debounces taps: the first tap runs, and later taps are ignored until a posted reset clears
     * the flag. Each tap posts its own reset 1500 ms later, so with taps at 0 ms and 1000 ms, the
     * reset from the first tap clears the flag at 1500 ms and a tap at 1600 ms runs again. onClick
     * calls forgotpasswordUser directly, so only calls that go through this method are debounced.
     */
    public void forgotPassword(View view) {
        if (!forgotPasswordEnable) {
            forgotpasswordUser();
        }
        forgotPasswordEnable = true;
        Handler enableForgotHandler = new Handler(Looper.getMainLooper());
        enableForgotHandler.postDelayed(() -> {
            forgotPasswordEnable = false;
        },1500);
    }

    /*---------------------------------------------------------------------------------------------*/
    /* Login actions                                                                               */
    /*---------------------------------------------------------------------------------------------*/
    private void signUpNewUser() {
        // Uses the same 1500 ms debounce as forgotPassword, so repeated taps do not open several
        // registration screens. The registration result returns as request code 1.
        if (!signUpEnable) {
            startActivityForResult(new Intent(this, RegisterUser.class), 1);
        }
        signUpEnable = true;
        Handler signAPIHandler = new Handler(Looper.getMainLooper());
        signAPIHandler.postDelayed(() ->  {
            signUpEnable = false;
        },1500);
    }

    /*---------------------------------------------------------------------------------------------*/
    private void signInUser() {
        // Hides the soft keyboard from whichever view has focus, and does so before the terms
        // check, so the keyboard does not cover the alert or the wait dialog.
        View view = this.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
      checkTerms();
    }

    /**
     * Does nothing while loginStarted is set. The username is checked first: it must be non-empty
     * and contain no space character, so "ann lee" is rejected with "Spaces are not permitted". A
     * valid username is stored in AppHelper and AppPreference before the password is checked, so
     * it is kept even when the password turns out to be empty.
     */
    private void signIn() {
        CommonUtils.showLogs(TAG,"login started "+loginStarted);
        if(!loginStarted) {
            this.username = inUsername.getText().toString();
            if (this.username != null && this.username.length() >= 1) {
                if (username.contains(" ")) {
                    TextView tv = (TextView) findViewById(R.id.textViewUserIdMessageTv);
                    tv.setText("Spaces are not permitted");
                    inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                    return;
                }
                AppHelper.setUser(this.username);
                appPreference.setUserName(username);
            } else {

                TextView tv = (TextView) findViewById(R.id.textViewUserIdMessageTv);
                tv.setText(inUsername.getHint() + " cannot be empty");
                inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }
            this.password = inPassword.getText().toString();
            if (this.password == null) {

                TextView tv = (TextView) findViewById(R.id.textViewUserPasswordMessageTv);
                tv.setText(inPassword.getHint() + " cannot be empty");
                inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }

            // An empty password field shows the field's hint followed by " cannot be empty" under
            // the field and gives it the error border.
            if (this.password.length() < 1) {
                TextView tv = (TextView) findViewById(R.id.textViewUserPasswordMessageTv);
                tv.setText(inPassword.getHint() + " cannot be empty");
                inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }
            if (networkUtils == null) {
                networkUtils = new NetworkUtils(getApplicationContext());
            }

            // Without a connection, only a toast is shown and loginStarted stays false, so the
            // user can press login again once back online.
            if (networkUtils.isNetworkConnected()) {
                // The persisted flag lets onResume resume or restart this sign-in if the activity
                // is paused before it finishes.
                appPreference.setLoginStarted(true);
                showWaitDialog("Signing in...");
                loginStarted = true;
                // The pool answers through authenticationHandler. Its getAuthenticationDetails
                // closes the wait dialog and supplies the cached credentials, and its onSuccess
                // goes on to launchUser.
                AppHelper.getPool().getUser(this.username).getSessionInBackground(authenticationHandler);
                hideNoInterentPopUp = true;
            } else {
                Toast.makeText(TVLoginActivity.this, "No Internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sign-in goes ahead only after the terms checkbox has been ticked. Otherwise an alert
     * explains that the terms must be accepted.
     */
    private void  checkTerms() {
        if(isCheck == true){
            signIn();
        }else{
            // A new dialog is built on each press, and only the most recent one is kept in
            // alertDialog for onDestroy to dismiss.
            alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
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
     * Uses the same username rules as signIn and is likewise blocked while loginStarted is set.
     * The reset screen is opened with startActivity rather than startActivityForResult, so nothing
     * comes back through request code 3 on this path.
     */
    private void forgotpasswordUser() {
        if(!loginStarted) {
            this.username = inUsername.getText().toString();
            if (this.username == null) {
                TextView tv = (TextView) findViewById(R.id.textViewUserIdMessageTv);
                tv.setText(inUsername.getHint() + " cannot be empty");
                inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));

                return;
            }
            if (this.username.length() < 1) {
                TextView tv = (TextView) findViewById(R.id.textViewUserIdMessageTv);
                tv.setText(inUsername.getHint() + " cannot be empty");
                inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));

                return;
            }
            if (this.username.contains(" ")) {
                TextView tv = (TextView) findViewById(R.id.textViewUserIdMessageTv);
                tv.setText("Spaced are not permitted");
                inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }
            if (networkUtils == null) {
                networkUtils = new NetworkUtils(getApplicationContext());
            }
            if (networkUtils.isNetworkConnected()) {
                Intent intent = new Intent(TVLoginActivity.this, ForgotPasswordActivity.class);
                intent.putExtra("username", this.username);
                startActivity(intent);
            } else {
                Toast.makeText(TVLoginActivity.this, "No Internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Keeps the continuation so that result case 3 can complete it. The reset screen receives
     * where the code was sent and by which medium, and answers with request code 3.
     */
    private void getForgotPasswordCode(ForgotPasswordContinuation forgotPasswordContinuation) {
        this.forgotPasswordContinuation = forgotPasswordContinuation;
        Intent forgotPasswordIntent = new Intent(TVLoginActivity.this, ForgotPasswordActivity.class);
        forgotPasswordIntent.putExtra("destination", forgotPasswordContinuation.getParameters().getDestination());
        forgotPasswordIntent.putExtra("deliveryMed", forgotPasswordContinuation.getParameters().getDeliveryMedium());
        startActivityForResult(forgotPasswordIntent, 3);
    }

    private void conitnueWithSelectedMfa(String mfaOption) {
        mfaOptionsContinuation.setMfaOption(mfaOption);
        mfaOptionsContinuation.continueTask();
    }

    /**
     * The new password and any extra attributes are taken from AppHelper. A null attribute map
     * sends the password alone. If continueTask throws, both fields are marked with the error
     * border and the formatted exception is shown in a dialog.
     */
    private void continueWithFirstTimeSignIn() {
        newPasswordContinuation.setPassword(AppHelper.getPasswordForFirstTimeLogin());
        Map<String, String> newAttributes = AppHelper.getUserAttributesForFirstTimeLogin();
        if (newAttributes != null) {
            for (Map.Entry<String, String> attr : newAttributes.entrySet()) {
                CommonUtils.showLogs(TAG, String.format(" -- Adding attribute: %s, %s", attr.getKey(), attr.getValue()));
                newPasswordContinuation.setUserAttribute(attr.getKey(), attr.getValue());
            }
        }
        try {
            newPasswordContinuation.continueTask();
        } catch (Exception e) {
            closeWaitDialog();

            TextView tv = (TextView) findViewById(R.id.textViewUserIdMessageTv);
            tv.setText("Sign-in failed");
            inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));

            TextView tv_id = (TextView) findViewById(R.id.textViewUserIdMessageTv);
            tv_id.setText("Sign-in failed");
            inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));
            showDialogMessage("Sign-in failed", AppHelper.formatException(e));

        }
    }

    /*---------------------------------------------------------------------------------------------*/
    /* Session actions & helper                                                                    */
    /*---------------------------------------------------------------------------------------------*/

    private void launchUser() {
        // Fetches the signed-in user's attributes, with the result going to detailsHandler.
        // username must already be set by signIn, getUserAuthentication or findCurrent.
        AppHelper.getPool().getUser(username).getDetailsInBackground(detailsHandler);
    }

    /*---------------------------------------------------------------------------------------------*/
    /* Initialisation & UI helpers                                                                 */
    /*---------------------------------------------------------------------------------------------*/

    private void findCurrent() {
        // Asks the pool for its current user after onCreate's cache wipe. A non-empty id prefills
        // the username and moves focus to the password field, while a missing or empty id leaves
        // focus on the username.
        CognitoUser user = AppHelper.getPool().getCurrentUser();
        username = user.getUserId();
        if (username != null) {
            AppHelper.setUser(username);
            inUsername.setText(user.getUserId());
            if (!TextUtils.isEmpty(user.getUserId())){
                inPassword.requestFocus();
            } else {
                inUsername.requestFocus();
            }
        } else {
            inUsername.requestFocus();
        }
    }

    /**
     * A username supplied by the SDK replaces the cached one. The field is read only when password
     * is still null, as in a sign-in restarted from onResume. An empty password returns without
     * continuing, leaving the flow paused after the wait dialog has already been closed. The null
     * third argument means no validation data is sent.
     */
    private void getUserAuthentication(AuthenticationContinuation continuation, String username) {
        if (username != null) {
            this.username = username;
            AppHelper.setUser(username);
        }
        if (this.password == null) {
            inUsername.setText(username);
            password = inPassword.getText().toString();
            if (password == null) {
                TextView tv = (TextView) findViewById(R.id.textViewUserPasswordMessageTv);
                tv.setText(inPassword.getHint() + " enter password");
                inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }
            if (password.length() < 1) {
                TextView tv = (TextView) findViewById(R.id.textViewUserPasswordMessageTv);
                tv.setText(inPassword.getHint() + " enter password");
                inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));
                return;
            }
        }
        AuthenticationDetails authenticationDetails = new AuthenticationDetails(this.username, password, null);
        continuation.setAuthenticationDetails(authenticationDetails);
        continuation.continueTask();
    }

    /**
     * Each of the two fields and the login button is set to 40% of the screen width. For example,
     * a 1920 px display gives 1920*40/100 = 768 px, with the integer division applied after the
     * multiply.
     */
    private void initApp() {
        //Getting screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Initialize screen input UI controls
        inUsername = (EditText) findViewById(R.id.editTextUserIdTv);
        login = (Button) findViewById(R.id.buttonLogInTv);
        inUsername.requestFocus();
        // Filters username input so that emoji and other symbol characters cannot be typed or
        // pasted into it.
        inUsername.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        inUsername.setHighlightColor(getResources().getColor(R.color.edit_highlight_color)); // set edit text for copy, paste and select etc.,

        inPassword = (EditText) findViewById(R.id.editTextUserPasswordTv);

        //Setting edit text width
        ViewGroup.LayoutParams layoutParams = inUsername.getLayoutParams();
        layoutParams.width = screenWidth*40/100;
        layoutParams = inPassword.getLayoutParams();
        layoutParams.width = screenWidth*40/100;
        layoutParams = login.getLayoutParams();
        layoutParams.width = screenWidth*40/100;

        inPassword.setHighlightColor(getResources().getColor(R.color.edit_highlight_color)); // set edit text for copy, paste and select etc.,
        signUpText = (TextView) findViewById(R.id.textViewUserSignUpTv);
        forgotPassword = (TextView) findViewById(R.id.textViewUserForgotPasswordTv);
        login.setOnClickListener(this);
        signUpText.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);

        // Before the first character is typed, the label is shown and any error border is reset.
        // Every edit clears the message under the field, and emptying the field hides the label
        // again.
        inUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 0) {
                    TextView tv = (TextView) findViewById(R.id.textViewUserIdLabelTv);
                    tv.setText(R.string.Username);
                    inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView tv = (TextView) findViewById(R.id.textViewUserIdMessageTv);
                tv.setText("");

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    TextView tv = (TextView) findViewById(R.id.textViewUserIdLabelTv);
                    tv.setText("");
                }
            }
        });

        // Mirrors the username watcher for the password field's label, border and message.
        inPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 0) {
                    TextView tv = (TextView) findViewById(R.id.textViewUserPasswordLabelTv);
                    tv.setText(R.string.Password);
                    inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_selector));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView tv = (TextView) findViewById(R.id.textViewUserPasswordMessageTv);
                tv.setText("");

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    TextView tv = (TextView) findViewById(R.id.textViewUserPasswordLabelTv);
                    tv.setText("");
                }
            }
        });
    }

    private void clearInput() {
        if (inUsername == null) {
            inUsername = (EditText) findViewById(R.id.editTextUserIdTv);
        }
        if (inPassword == null) {
            inPassword = (EditText) findViewById(R.id.editTextUserPasswordTv);
        }
        inUsername.setText("");
        inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_selector));
        inPassword.setText("");
        inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_selector));
    }

    //Filter to exclude emoji from our edittext Field.
    private class EmojiExcludeFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * The previous dialog is closed first, so only one wait dialog is referenced at a time. It is
     * shown 50 ms later on the main looper, and it cannot be cancelled by the user.
     */
    private void showWaitDialog(String message) {
        closeWaitDialog();
        waitDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        waitDialog.setCancelable(false);
        waitDialog.setTitle(message);
        // The lambda reads the waitDialog field when it runs, so it shows whichever dialog is
        // current at that moment.
        Runnable buffering = () -> waitDialog.show();
        waitDialogHandler.postDelayed(buffering, 50);
    }

    private void closeWaitDialog() {
        try {
            // Removes every pending callback on this handler, including a show posted less than 50
            // ms earlier, so closing right after showing keeps the dialog from appearing. Any
            // exception from dismiss is ignored.
            waitDialogHandler.removeCallbacksAndMessages(null);
            if(waitDialog != null) {
                waitDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and all activities below it in the same task, rather
        // than returning to a previous screen.
        finishAffinity();
    }

    /**
     * userDialog is replaced on each call, and the OK button dismisses whatever userDialog holds
     * at click time, which is the most recently built dialog.
     */
    private void showDialogMessage(String title, String body) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
        bld.setTitle(title)
                .setMessage(body)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            userDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
        userDialog = bld.create();
        userDialog.show();
    }

    private void closeDialogMessage() {
        try {
            userDialog.dismiss();
        } catch (Exception e) {
        }
    }


    /**
     * Saves the fetched attributes: "nickname" becomes the subscriber id, "sub" the id, "name" the
     * master id, "given_name" the first name and "profile" the profile number. The content page
     * flag is true only when the stored profile number equals "21"; any other value, an empty one,
     * or a missing one gives false. It then continues to handleTrustedDevice.
     */
    GetDetailsHandler detailsHandler = new GetDetailsHandler() {
        @Override
        public void onSuccess(CognitoUserDetails cognitoUserDetails) {
            // Successfully retrieved user details
            CommonUtils.showLogs(TAG,"cognitoUserDetails :" + cognitoUserDetails.getAttributes().getAttributes().toString());
            CommonUtils.showLogs(TAG,"cognitoUserDetails :" + cognitoUserDetails.getAttributes().getAttributes().get("given_name"));
            // The whole details object is also stored as a Gson JSON string, alongside the
            // individual fields saved below.
            appPreference.setCoginitoUserDetails(new Gson().toJson(cognitoUserDetails));
            Map<String, String> attributes = cognitoUserDetails.getAttributes().getAttributes();
            appPreference.setSubscriberId(attributes.get("nickname"));
            appPreference.setId(attributes.get("sub"));
            appPreference.setMasterId(attributes.get("name"));
            appPreference.setUserFirstName(attributes.get("given_name"));
            AppHelper.setUserDetails(cognitoUserDetails);
            subscriber_id = attributes.get("name");
            appPreference.setProfileNumber(attributes.get("profile"));

            if(!TextUtils.isEmpty(appPreference.getProfileNumber())) {
                if(appPreference.getProfileNumber().equals("21")){
                    appPreference.setContentPage(true);
                }else {
                    appPreference.setContentPage(false);
                }
            }else {
                appPreference.setContentPage(false);
            }
            CommonUtils.showLogs(TAG, "subscriber_id :" + subscriber_id);
            handleTrustedDevice();
        }

        @Override
        public void onFailure(Exception exception) {
            closeWaitDialog();
            loginStarted = false;
            // The formatted exception text is matched by substring in order, so the first matching
            // phrase picks the message. Text matching none of them is shown as it is.
            if(AppHelper.formatException(exception).contains("User is not confirmed.")) {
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
     * getResetCode closes the wait dialog and hands the continuation to getForgotPasswordCode. The
     * new password and code later come back as request code 3, and this handler's onSuccess or
     * onFailure reports the final outcome. Every path here clears loginStarted.
     */
    ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler() {
        @Override
        public void onSuccess() {
            // User password has been successfully changed.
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
        public void onFailure(Exception exception) {
            closeWaitDialog();
            loginStarted = false;
            CommonUtils.showLogs(TAG,"forgot exception :"+AppHelper.formatException(exception));
            if(AppHelper.formatException(exception).contains("Username/client id combination not found.")){
                showDialogMessage("Forgot password failed","Username not found");
            }else if(AppHelper.formatException(exception).contains("Unable to execute HTTP request:")){
                showDialogMessage("Forgot password failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }else if(AppHelper.formatException(exception).contains("Cannot reset password for the user as there is no registered/verified email or phone_number")){
                showDialogMessage("Forgot password failed","Email not verified");
            }else if(AppHelper.formatException(exception).contains(" Unable to resolve host ")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }else{
                showDialogMessage("Forgot password failed", AppHelper.formatException(exception));
            }
        }
    };

    /**
     * onSuccess stores the session and any newly created device in AppHelper before launchUser,
     * because handleTrustedDevice later reads the device back from AppHelper.
     */
    AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
        @Override
        public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice newDevice) {

            CommonUtils.showLogs(TAG," -- Auth Success " + newDevice);
            AppHelper.setCurrSession(cognitoUserSession);
            if(newDevice != null) {
                AppHelper.newDevice(newDevice);
            }
            launchUser();
        }

        @Override
        public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String username) {
            closeWaitDialog();
            // Sets the process-wide default locale to US each time the pool asks for credentials,
            // before they are supplied.
            Locale.setDefault(Locale.US);
           getUserAuthentication(authenticationContinuation, username);
            CommonUtils.showLogs(TAG,"getAuthenticationDetails");
        }

        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
            CommonUtils.showLogs(TAG,"getMFACode");
            closeWaitDialog();
        }

        @Override
        public void onFailure(Exception exception) {
            // Clears the persisted and in-memory sign-in flags first, so that onResume will not
            // retry and the login button works again, and then marks both fields with the error
            // border.
            appPreference.setLoginStarted(false);
            CommonUtils.showLogs(TAG,"Sign in failed");
            closeWaitDialog();
            loginStarted = false;
            TextView tv = (TextView) findViewById(R.id.textViewUserIdMessageTv);
            tv.setText("Sign-in failed");
            inPassword.setBackground(getResources().getDrawable(R.drawable.text_border_error));
            inUsername.setBackground(getResources().getDrawable(R.drawable.text_border_error));

            if(AppHelper.formatException(exception).contains("User is not confirmed.")) {
                showDialogMessage("Sign-in failed", "User's email address has not been verified");
            } else if(AppHelper.formatException(exception).contains("Unable to execute HTTP request:")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }else if(AppHelper.formatException(exception).contains(" Unable to resolve host ")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            } else {
                showDialogMessage("Sign-in failed", AppHelper.formatException(exception));
            }
        }

        @Override
        public void authenticationChallenge(ChallengeContinuation continuation) {
            CommonUtils.showLogs(TAG,"authenticationChallenge");
            // Only the NEW_PASSWORD_REQUIRED challenge is acted on. The continuation is not
            // resumed, the sign-in ends, and the user is told to reset the temporary password.
            if ("NEW_PASSWORD_REQUIRED".equals(continuation.getChallengeName())) {
                appPreference.setLoginStarted(false);
                loginStarted = false;
                closeWaitDialog();
                showDialogMessage("ALERT", "Temporary password cannot be used to login into the App. Kindly Reset your password from the platform.\n\n");
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Views are matched by id against the three fields that initApp assigned.
        if(v.getId() == login.getId()){
            CommonUtils.showLogs(TAG,"login");
            signInUser();
        } else if(v.getId() == signUpText.getId()){
            CommonUtils.showLogs(TAG,"signup");
            signUpNewUser();
        } else if(v.getId() == forgotPassword.getId()){
            CommonUtils.showLogs(TAG,"forgot");
            forgotpasswordUser();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register in onStart and unregister in onStop, so DownloadMovie events reach
        // onMessageEvent only while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Every event clears loginStarted and the wait dialog. A QUERY
     * status resets the app-killed flag and opens the home page if the user is marked as logged
     * in, an INTERRUPT status shows a retry toast, and any other status only clears that state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie downloadMovie) {
        CommonUtils.showLogs(TAG,"event bus progress detail:"+downloadMovie.getDownloadPercent() + " event bus status "+downloadMovie.getDownloadStatus()+" event content id :"+downloadMovie.getMovieId());
        loginStarted = false;
        closeWaitDialog();
        if(downloadMovie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            appPreference.setAppKilled(false);
            if(appPreference.isUserLogin() == true && !appPreference.getAppKilled()){
                goToHomePage();
            }
        }
        else if(downloadMovie.getDownloadStatus() == DownloadStatus.INTERRUPT.ordinal()) {
            Toast.makeText(this, "Something went wrong! Please try again after some.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the sign-in flag and the tab position, and stores getDate() from BaseActivity. It
     * then opens TVTestActivity with PARENT set to LOGIN in a new task and finishes this screen.
     */
    private void goToHomePage() {
        appPreference.setLoginStarted(false);
        appPreference.setTabPosition(0);
        appPreference.setCheck7days(getDate());
        Intent in = new Intent(this, TVTestActivity.class);
        in.putExtra("PARENT","LOGIN");
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        if(waitDialog != null) {
            waitDialog.dismiss();
        }
        if(userDialog != null){
            userDialog.dismiss();
        }
        if(networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }

    }

    /**
     * Both branches end in checkMasterId. A new device only adds a log line and a call through
     * trustedDeviceDialog, which catches and logs any exception that checkMasterId throws.
     */
    private void handleTrustedDevice() {
        CognitoDevice newDevice = AppHelper.getNewDevice();
        CommonUtils.showLogs(TAG,"newDevice :"+newDevice);
        if(newDevice != null) {
            CommonUtils.showLogs(TAG,"newDevice 1:"+newDevice);
            trustedDeviceDialog(newDevice);
        } else {
            checkMasterId();
        }
    }

    private void trustedDeviceDialog(CognitoDevice newDevice) {
        try {
            checkMasterId();
        }catch (Exception e) {
            CommonUtils.showLogs(TAG,"exeception :"+e);
        }
    }

    /**
     * getMasterId must return non-null here, because equals is called on it. The stored master id
     * is compared with a fixed value to set the user flag. The sign-in flags are then cleared, the
     * user is marked as logged in and tracked, and the LOGIN query starts. Its outcome comes back
     * as a DownloadMovie event to onMessageEvent.
     */
    private void checkMasterId() {
        String masterId = appPreference.getMasterId();
        CommonUtils.showLogs(TAG, "master Id "+masterId+" "+"O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr");
           if(masterId.equals("O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr")){
               appPreference.setBriroRenUser(true);
           }  else {
               appPreference.setBriroRenUser(false);
           }

        loginStarted = false;
        appPreference.setLoginStarted(false);
        closeWaitDialog();
        appPreference.setUserLogin(true);
        analyticsTracker.trackUser();
        QueryApiCalls.getInstance(appPreference).graphQlQuery(TVLoginActivity.this,"LOGIN",true);
    }

    /**
     * Asks Cognito to remember the device. The outcome goes to trustedDeviceHandler, which
     * continues to checkMasterId on success.
     */
    private void updateDeviceStatus(CognitoDevice newDevice) {
        // To remember the device, pass in a GenericHandler as shown below.
        newDevice.rememberThisDeviceInBackground(trustedDeviceHandler);
    }

    /**
     * On success the sign-in finishes through checkMasterId. On failure the persisted flag is
     * cleared, a message is shown using the same substring matching as the other handlers, and the
     * wait dialog is closed.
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
            }else if(AppHelper.formatException(exception).contains(" Unable to resolve host ")){
                showDialogMessage("Sign-in failed", "There appears to be a problem with your internet connection. Please check connections and retry.");
            }
            else {
                showDialogMessage("Sign-in failed", AppHelper.formatException(exception));
            }
            closeWaitDialog();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.showLogs(TAG,"onResume Login "+appPreference.getLoginStared());
        // Acts only while the persisted flag shows a sign-in in progress. If the user is already
        // marked as logged in, the LOGIN query is run again. Otherwise, for a parent of dialog,
        // error or splash, the session request is restarted for the username that findCurrent or
        // signIn left in place.
        if(appPreference.getLoginStared()) {
            if(appPreference.isUserLogin()) {
                QueryApiCalls.getInstance(appPreference).graphQlQuery(TVLoginActivity.this, "LOGIN", true);
            } else if("dialog".equalsIgnoreCase(parent)|| "error".equalsIgnoreCase(parent) || "splash".equalsIgnoreCase(parent)) {
                closeWaitDialog();
                showWaitDialog("Signing in...");
                AppHelper.getPool().getUser(username).getSessionInBackground(authenticationHandler);
            }
        }
    }
}
