/*
 * Decides where a TV launch goes: the login page, the update page or the home screen. onCreate
 * resets preferences, starts a 30-second fallback timer, runs an offline expiry check and
 * schedules SplashStartRunnable; for a logged-in user it also refreshes the Cognito session and
 * then fetches user details. Progress comes back as DownloadMovie events, and onMessageEvent sets
 * the exit, IsParsingDone and entitlementDone flags and runs checkVersion once all three hold.
 * Failures, a logged-out state or the timer running out lead to goToLoginPage. Pausing stops the
 * timer, and resuming restarts it along with the session check.
 */
package com.briroren.PERSEUS.androidTV;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.activities.UpdateAppActivity;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.DownloadStatus;
import com.briroren.PERSEUS.utils.NetworkUtils;
import com.briroren.PERSEUS.utils.QueryApiCalls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TVSplashActivity extends BaseActivity {

    private final static String TAG = TVSplashActivity.class.getSimpleName();
    TextView version_splash;
    /**
     * Set by a SPLASH event or by SplashStartRunnable; it is one of the three flags onMessageEvent
     * requires before checkVersion.
     */
    boolean exit = false;
    /**
     * Set by a QUERY event; until then onMessageEvent keeps waiting even if the other two flags
     * are set.
     */
    private boolean IsParsingDone = false;
    /**
     * Already set true in onCreate, so only exit and IsParsingDone hold back checkVersion; an
     * ENTITLEMENT event sets it again.
     */
    private boolean entitlementDone = false;
    /**
     * Set when user details fail with a disabled-user message; goToLoginPage then passes parent
     * "dialog", and this flag is checked before showDialog.
     */
    private boolean showPopUp = false;
    /**
     * Set for any other details failure; goToLoginPage then passes parent "error".
     */
    private boolean showDialog = false;
    String username = "";
    /**
     * True while the session check is under way; onResume reruns findCurrent only when it is set,
     * and goToLoginPage clears it.
     */
    boolean loginStared = false;
    /**
     * Set in onPause so onResume knows to restart the timer; the first onResume after onCreate
     * sees false and does nothing.
     */
    boolean onPause = false;
    CountDownTimer countDownTimer;
    /**
     * Remaining fallback time in milliseconds; onTick overwrites it, so a timer restarted after a
     * pause continues from what was left.
     */
    private long timer = 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Runs before check7days and findCurrent, which both reach the user pool through
        // AppHelper.getPool().
        AppHelper.init(getApplicationContext());
        // Resets navigation state so the home screen opens on the Movies tab at position 0 with no
        // pending refresh.
        appPreference.setTabName("Movies");
        appPreference.setActive("active");
        appPreference.setHomePageRefresh(false);
        appPreference.setLoginStarted(false);
        appPreference.setTabPosition(0);
        appPreference.setAndroidTV(true);
        // Started before the checks, so a hang anywhere in the flow still ends on the login page
        // after 30 seconds.
        startTimerForLogin();
        ImageView logo = findViewById(R.id.tv_logo);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = (metrics.widthPixels * 4) / 5;
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        // Only logged. For example, 1920×1080 at 160 dpi gives 12 by 6.75 inches, a diagonal of
        // about 13.8.
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);

        CommonUtils.showLogs(TAG, "6.5 diagonalInches :" + diagonalInches);
        appPreference.setTablet("TV");

        version_splash = findViewById(R.id.version_splash_tv);
        // Must match currentVersion in checkVersion, which is a separate literal, or the screen
        // and the update check disagree.
        version_splash.setText("6.3.4.0");

        TextView coming_soon = findViewById(R.id.coming_soon);
        TextView staging_text_splash = findViewById(R.id.staging_text_splash_tv);

        // The start runs as on the phone splash: the offline 7-day check, then the session check
        // and, after 5 seconds, SplashStartRunnable.
        try {
            // When online, or when no stamp exists yet, the stamp is just refreshed; only an
            // offline launch with a stored stamp is checked for expiry.
            if (TextUtils.isEmpty(appPreference.getCheck7days()) || networkUtils.isNetworkConnected()) {
                appPreference.setCheck7days(getDate());
            } else {
                check7days(appPreference.getCheck7days(), getDate());
            }
        } catch (ParseException e) {
            // A stamp that cannot be parsed is only printed, so the launch continues as if it had
            // not expired.
            e.printStackTrace();
        }
        // Pre-set so the gate in onMessageEvent waits only for the SPLASH and QUERY events.
        entitlementDone = true;
        new Handler(Looper.getMainLooper()).postDelayed(new SplashStartRunnable(this), 5000);
        // If check7days just expired the login, isUserLogin is now false, so this does nothing.
        findCurrent();
    }

    /**
     * Starts the session check. Online, it refreshes the Cognito session, and the handler's
     * success leads to launchUser; offline, it runs the SPLASH GraphQL query instead.
     */
    private void findCurrent() {

        loginStared = true;
        if (appPreference.isUserLogin()) {

            CognitoUser user = AppHelper.getPool().getCurrentUser();
            username = user.getUserId();
            appPreference.setUserName(username);
            if (username != null) {
                AppHelper.setUser(username);
                if (networkUtils.isNetworkConnected())
                    user.getSessionInBackground(authenticationHandler);
                else {
                    QueryApiCalls.getInstance(appPreference).graphQlQuery(TVSplashActivity.this, DownloadStatus.SPLASH.name(),
                            false);
                }
                CommonUtils.showLogs(TAG, "authenticationHandler ");
            }
        }
    }


    /**
     * Clears loginStared and cancels the timer so neither onResume nor the timer can start the
     * flow again, then opens login and tells it why through the parent extra.
     */
    final void goToLoginPage() {
        loginStared = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Intent intent = new Intent(this, TVLoginActivity.class);
        // showPopUp wins if both flags are set; with neither, as after a logout or timeout, parent
        // is "splash".
        if (showPopUp) {
            intent.putExtra("parent", "dialog");
        } else if (showDialog) {
            intent.putExtra("parent", "error");
        } else {
            intent.putExtra("parent", "splash");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Callbacks for getSessionInBackground; only onSuccess and onFailure move the flow on.
     */
    AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
        @Override
        public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice device) {

            CommonUtils.showLogs(TAG, "authenticationHandler -- Auth Success");
            AppHelper.setCurrSession(cognitoUserSession);
            launchUser();

        }

        @Override
        public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String s) {
            CommonUtils.showLogs(TAG, "authenticationHandler getAuthenticationDetails");
        }

        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
            CommonUtils.showLogs(TAG, " authenticationHandler getMFACode");
        }

        @Override
        public void onFailure(Exception e) {

            // A session that cannot be refreshed sends the user to login with parent "splash",
            // since neither dialog flag is set on this path.
            goToLoginPage();
            CommonUtils.showLogs(TAG, "authenticationHandler Sign in failed");
        }

        @Override
        public void authenticationChallenge(ChallengeContinuation continuation) {
            CommonUtils.showLogs(TAG, "authenticationHandler authenticationChallenge");
        }
    };

    /**
     * Second step after a refreshed session: online, it fetches user details; offline, it runs the
     * SPLASH query.
     */
    private void launchUser() {
        // Created here if the inherited field is still null.
        if (networkUtils == null) {
            networkUtils = new NetworkUtils(this.getApplicationContext());
        }

        if (networkUtils.isNetworkConnected())
            AppHelper.getPool().getUser(username).getDetailsInBackground(detailsHandler);
        else {
            QueryApiCalls.getInstance(appPreference).graphQlQuery(TVSplashActivity.this, DownloadStatus.SPLASH.name(),
                    false);
        }
    }

    /**
     * Callbacks for getDetailsInBackground, the last Cognito step before the backend calls.
     */
    GetDetailsHandler detailsHandler = new GetDetailsHandler() {
        @Override
        public void onSuccess(CognitoUserDetails cognitoUserDetails) {

            // Successful details keep the login flag true, and onMessageEvent relies on that flag
            // to wait rather than leave for login.
            appPreference.setUserLogin(true);
            CommonUtils.showLogs(TAG, "new Device 4");
            if (networkUtils == null) {
                networkUtils = new NetworkUtils(TVSplashActivity.this.getApplicationContext());
            }

            if (networkUtils.isNetworkConnected()) {
                QueryApiCalls.getInstance(appPreference).checkChangeId(TVSplashActivity.this, "LOGIN", true);
            } else {
                QueryApiCalls.getInstance(appPreference).graphQlQuery(TVSplashActivity.this, DownloadStatus.SPLASH.name(),
                        false);
            }
        }

        @Override
        public void onFailure(Exception ex) {

            // Cleared first, so any later event reaching onMessageEvent also routes to login.
            appPreference.setUserLogin(false);
            // Matched on the formatted message text; any other error, such as a network failure,
            // sets showDialog instead.
            if (AppHelper.formatException(ex).contains("User is disabled")) {
                showPopUp = true;
                showDialog = false;
            } else {
                showDialog = true;
                showPopUp = false;
            }
            CommonUtils.showLogs(TAG, "splash exception :" + ex);
            goToLoginPage();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted outside that window are not
        // delivered here; registering twice throws, so the pair must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie movie) {

        CommonUtils.showLogs(TAG, "event bus progress detail:" + movie.getDownloadPercent()
                + " event bus status " + movie.getDownloadStatus() +
                " event content id :" + movie.getMovieId());

        if (movie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            IsParsingDone = true;
            CommonUtils.showLogs(TAG, "IsParsingDone after :" + IsParsingDone);
        } else if (movie.getDownloadStatus() == DownloadStatus.SPLASH.ordinal()) {
            exit = true;
        } else if (movie.getDownloadStatus() == DownloadStatus.ENTITLEMENT.ordinal()) {
            entitlementDone = true;
        } else if (movie.getDownloadStatus() == DownloadStatus.INTERRUPT.ordinal()) {
            // INTERRUPT only shows a toast and sets no flag, so the splash keeps waiting for the
            // timer or for other events.
            Toast.makeText(TVSplashActivity.this, "Something went wrong! Please try again after some.", Toast.LENGTH_SHORT).show();
        }

        // While logged in, a SPLASH event arriving before QUERY leaves IsParsingDone false and
        // nothing happens; the later QUERY makes all three true and runs checkVersion. Any event
        // while logged out goes to login.
        if (appPreference.isUserLogin()) {
            if (exit && IsParsingDone && entitlementDone) {
                // Cancelled so the fallback cannot fire after the version check has chosen a
                // screen.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                checkVersion();
            }
        } else {
            CommonUtils.showLogs(TAG, "appPreference false from api call");
            goToLoginPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the inherited subscription watcher if one exists.
        if (subscriptionWatcher != null) {
            subscriptionWatcher.cancel();
        }

    }

    private void openHomePage() {
        Intent intent = new Intent(TVSplashActivity.this, TVTestActivity.class);
        intent.putExtra("PARENT", DownloadStatus.SPLASH.name());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Ends the login when more than seven whole days lie between the stored stamp and now;
     * otherwise it moves the stamp to now, so the limit counts from the last launch, not the first
     * offline one.
     */
    private void check7days(String startDate, String endDate) throws ParseException {
        // getDate() must produce text in this pattern, or parse throws ParseException, which
        // onCreate only prints.
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = dates.parse(startDate);
        Date date2 = dates.parse(endDate);

        // Whole days between the two dates
        long difference = Math.abs(date.getTime() - date2.getTime());
        // Integer division truncates: 8 days 5 hours gives 8, which expires the login; 7 days 23
        // hours gives 7, which does not.
        String dayDifference = Long.toString(difference / (24 * 60 * 60 * 1000));

        CommonUtils.showLogs(TAG, "dayDifference : " + dayDifference);
        if (Integer.parseInt(dayDifference) > 7) {
            CommonUtils.showLogs(TAG, "dayDifference greater : " + dayDifference);
            appPreference.setUserLogin(false);
            // Signs out the pool's current user in addition to clearing the preference flag.
            AppHelper.getPool().getCurrentUser().signOut();
            goToLoginPage();
        } else {
            appPreference.setCheck7days(getDate());
        }
    }

    /**
     * Fallback that sends the user to login when the flow has not finished in time; it counts down
     * from timer in 1-second ticks.
     */
    private void startTimerForLogin() {
        countDownTimer = new CountDownTimer(timer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, if paused with 12,000 ms left, onResume starts a new 12-second
                // timer; because timer holds the last tick value, up to about a second more may be
                // allowed.
                timer = millisUntilFinished;
                CommonUtils.showLogs(TAG, "millisUntilFinished :" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Toast.makeText(TVSplashActivity.this, "Something went wrong! Please Login again.", Toast.LENGTH_SHORT).show();
                // Clearing the flag makes the next launch skip the session check in findCurrent.
                appPreference.setUserLogin(false);
                goToLoginPage();
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a pause; the first resume after onCreate skips this, since onCreate
        // already started the timer and findCurrent.
        if (onPause) {
            startTimerForLogin();
            onPause = false;
            // loginStared stays true unless goToLoginPage ran, so the session check restarts from
            // the beginning.
            if (loginStared)
                findCurrent();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        countDownTimer.cancel();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulled so goToLoginPage skips it until onResume creates a new one.
            countDownTimer = null;
        }
        onPause = true;
    }

    /**
     * CLEAR_TOP with NEW_TASK opens the update screen, and the splash closes so back does not
     * return here.
     */
    private void openUpdatePage() {
        Intent intent = new Intent(this, UpdateAppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    // Compares the API version with the app version digit by digit
    private void checkVersion() {
        // The first four dot-separated numbers are compared one by one. A missing one counts as 0.
        String apiVersion = appPreference.getVersionNumber();
        // Dots are removed only for the empty and letter checks; the comparison below works on the
        // dotted strings.
        String versionFromApi = apiVersion.replace(".", "");
        String currentVersion = "6.3.4.0";
        String versionNumber = currentVersion.replace(".", "");
        CommonUtils.showLogs(TAG, "versionFromApi " + versionFromApi
                + " versionNumber " + versionNumber);
        if (!TextUtils.isEmpty(versionFromApi)) {

            if (!versionFromApi.matches(".*[a-zA-Z]+.*")) {

                if (versionPart(apiVersion, 0) == versionPart(currentVersion, 0)) {
                    CommonUtils.showLogs(TAG, "show splash 1");
                    if (versionPart(apiVersion, 1) == versionPart(currentVersion, 1)) {
                        CommonUtils.showLogs(TAG, "show splash 2");
                        if (versionPart(apiVersion, 2) == versionPart(currentVersion, 2)) {
                            CommonUtils.showLogs(TAG, "show splash 3");
                            if (versionPart(apiVersion, 3) == versionPart(currentVersion, 3)) {
                                CommonUtils.showLogs(TAG, "show splash 4");
                                openHomePage();
                            } else if (versionPart(apiVersion, 3) == versionPart(currentVersion, 3)) {
                                CommonUtils.showLogs(TAG, "show splash 5");
                                openHomePage();
                            } else {
                                CommonUtils.showLogs(TAG, "show splash 6");
                                openUpdatePage();
                            }
                        } else if (versionPart(apiVersion, 2) < versionPart(currentVersion, 2)) {
                            CommonUtils.showLogs(TAG, "show splash 7");
                            openHomePage();
                        } else {
                            CommonUtils.showLogs(TAG, "show splash 8");
                            openUpdatePage();
                        }
                    } else if (versionPart(apiVersion, 1) < versionPart(currentVersion, 1)) {
                        CommonUtils.showLogs(TAG, "show splash 9");
                        openHomePage();
                    } else {
                        CommonUtils.showLogs(TAG, "show splash 10");
                        openUpdatePage();
                    }
                } else if (versionPart(apiVersion, 0) < versionPart(currentVersion, 0)) {
                    CommonUtils.showLogs(TAG, "show splash 11");
                    openHomePage();
                } else {
                    CommonUtils.showLogs(TAG, "show splash 12");
                    openUpdatePage();
                }
            } else {
                CommonUtils.showLogs(TAG, "update app");
                openUpdatePage();
            }

        } else {
            CommonUtils.showLogs(TAG, "update app null");
            openUpdatePage();
        }

    }

}
