package com.briroren.PERSEUS.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.downloader.PRDownloader;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.services.OnClearFromRecentService;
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

/**
 * A signed-in user passes only after three things: the 5-second step or a SPLASH event sets exit,
 * a QUERY event sets IsParsingDone, and entitlementDone is set.
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * showPopUp and showDialog pick the "parent" extra that gogoToLoginPage sends to the login
     * screen; showPopUp is checked first.
     */
    private boolean exit = false, IsParsingDone = false, entitlementDone = false, showPopUp = false, showDialog = false;
    String username = "";
    TextView version_splash;
    boolean loginStared = false, onPause = false;
    /**
     * Milliseconds left on the login timer; onTick lowers it, so a timer restarted after a pause
     * runs only for the time that was left.
     */
    private long timer = 10000;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the splash layout has no status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        AppHelper.init(getApplicationContext());
        // OnClearFromRecentService is started here, before any preference is read or written.
        startService(new Intent(SplashActivity.this, OnClearFromRecentService.class));
        appPreference.setTabName("Movies");
        appPreference.setActive("active");
        appPreference.setHomePageRefresh(false);
        appPreference.setLoginStarted(false);
        appPreference.setTabPosition(0);
        appPreference.setAndroidTV(false);
        appPreference.saveLiveContentList(null);
        // The timer starts before any login work, so a session or query that never answers still
        // ends on the login page after about 10 seconds.
        startTimerForLogin();
        ImageView mloadIcon = (ImageView) findViewById(R.id.splash_image);
        TextView stagingText = (TextView) findViewById(R.id.staging_text_splash);
        stagingText.setVisibility(View.GONE);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The splash image is four fifths of the screen width and 37/18 of that in height, in
        // integer math: a 1080 px width gives 864 by 1776.
        int mWidth = 4 * width / 5;
        if (mloadIcon != null) {
            ViewGroup.LayoutParams params = mloadIcon.getLayoutParams();
            int mHeight = mWidth * 37 / 18;
            params.height = mHeight;
            params.width = mWidth;
            GlideDrawableImageViewTarget gifImage = new GlideDrawableImageViewTarget(mloadIcon);
            Glide.with(this).load(R.raw.splash_loading).into(gifImage);
        }

        // Pixel size divided by dots per inch gives inches. For example, 1080 by 2340 px at 420
        // dpi is about 2.57 by 5.57 inches, a 6.14-inch diagonal, so the device is saved as PHONE.
        float yInches = dm.heightPixels / dm.ydpi;
        float xInches = dm.widthPixels / dm.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        CommonUtils.showLogs(TAG, "6.5 diagonalInches :" + diagonalInches);
        if (diagonalInches >= 6.5) {
            // screens of 6.5 inches and more count as tablets
            appPreference.setTablet("TABLET");
        } else {
            // not a tablet
            appPreference.setTablet("PHONE");
        }
        version_splash = (TextView) findViewById(R.id.version_splash);
        version_splash.setText("6.3.4.0");
        // A first run has no stored date, so today's date is stored first and the offline check
        // below then sees a difference of zero days.
        if (TextUtils.isEmpty(appPreference.getCheck7days())) {
            appPreference.setCheck7days(getDate());
        }
        // Online, the stored date moves to today. Offline, check7days signs the user out once more
        // than 7 days have passed since the last stored date.
        try {
            if (networkUtils.isNetworkConnected()) {
                appPreference.setCheck7days(getDate());
            } else {
                check7days(appPreference.getCheck7days(), getDate());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A download still marked as running is paused by its stored id.
        if (appPreference.getDownloadingStatus()) {
            PRDownloader.pause(appPreference.getDownloadId());
        }

        // EventBus does not deliver this post to this activity, because onStart has not registered
        // it yet, so the flag is set directly.
        entitlementDone = true;
        EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.ENTITLEMENT.ordinal(), 0));
        // After 5 seconds a signed-in user gets a SPLASH event, which sets exit in onMessageEvent;
        // anyone else goes straight to the login page.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 7-day check may already have opened the login page and finished the splash.
                if (isFinishing()) {
                    return;
                }
                exit = true;
                loginStared = true;
                //logged in users continue through the event bus, others go to the login page
                if (appPreference.isUserLogin()) {
                    EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.SPLASH.ordinal(), 0));
                } else {
                    CommonUtils.showLogs(TAG, "appPreference false");
                    goToLoginPage();
                }

            }
        }, 5000);

        // findCurrent runs right after the delayed step is queued, so the session refresh and the
        // 5-second step run side by side.
        findCurrent();
    }

    /**
     * loginStared is set even when nobody is signed in; onResume then calls this again after a
     * pause.
     */
    private void findCurrent() {
        loginStared = true;
        if (appPreference.isUserLogin()) {
            CognitoUser user = AppHelper.getPool().getCurrentUser();
            username = user.getUserId();
            appPreference.setUserName(username);
            // The user name is saved to preferences before this null check, so a null id is still
            // written there.
            if (username != null) {
                AppHelper.setUser(username);

                // Online, the session refresh leads to authenticationHandler. Offline, the cached
                // user goes straight to the SPLASH query with no session check.
                if (networkUtils.isNetworkConnected()) {
                    user.getSessionInBackground(authenticationHandler);
                } else {
                    QueryApiCalls.getInstance(appPreference).graphQlQuery(SplashActivity.this, "SPLASH", false);
                }
                CommonUtils.showLogs(TAG, "authenticationHandler ");
            }
        }
    }

    /**
     * Every way to the login page comes here. It cancels the timer, so onFinish cannot later open
     * a second login page.
     */
    private void goToLoginPage() {
        loginStared = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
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
     * Only success and failure lead anywhere. The detail, MFA and challenge callbacks just log, so
     * if one of them is called the 10-second timer decides.
     */
    AuthenticationHandler authenticationHandler = new AuthenticationHandler() {


        @Override
        public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice device) {
            CommonUtils.showLogs(TAG, "authenticationHandler -- Auth Success");
            AppHelper.setCurrSession(cognitoUserSession);
            launchUser();
        }

        @Override
        public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
            CommonUtils.showLogs(TAG, "authenticationHandler getAuthenticationDetails");
        }

        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation continuation) {
            CommonUtils.showLogs(TAG, " authenticationHandler getMFACode");
        }


        // Any failure to refresh the session goes to the login page with the "splash" parent,
        // unless detailsHandler has set showPopUp or showDialog earlier.
        @Override
        public void onFailure(Exception e) {
            goToLoginPage();
            CommonUtils.showLogs(TAG, "authenticationHandler Sign in failed");
        }

        @Override
        public void authenticationChallenge(ChallengeContinuation continuation) {
            CommonUtils.showLogs(TAG, "authenticationHandler authenticationChallenge");
        }
    };

    /**
     * networkUtils is created here if it is null. Online, the account details are fetched for the
     * stored username; offline, the SPLASH query runs instead.
     */
    private void launchUser() {
        if (networkUtils == null) {
            networkUtils = new NetworkUtils(getApplicationContext());
        }
        if (networkUtils.isNetworkConnected()) {
            AppHelper.getPool().getUser(username).getDetailsInBackground(detailsHandler);
        } else {
            QueryApiCalls.getInstance(appPreference).graphQlQuery(SplashActivity.this, "SPLASH", false);
        }

    }

    /**
     * The account details themselves are unused. Success only confirms the login flag and starts
     * the change-id check online or the SPLASH query offline.
     */
    GetDetailsHandler detailsHandler = new GetDetailsHandler() {
        @Override
        public void onSuccess(final CognitoUserDetails cognitoUserDetails) {
            appPreference.setUserLogin(true);
            CommonUtils.showLogs(TAG, "new Device 4");
            if (networkUtils == null) {
                networkUtils = new NetworkUtils(getApplicationContext());
            }
            if (networkUtils.isNetworkConnected()) {
                QueryApiCalls.getInstance(appPreference).checkChangeId(SplashActivity.this, "LOGIN", true);
            } else {
                QueryApiCalls.getInstance(appPreference).graphQlQuery(SplashActivity.this, "SPLASH", false);
            }
        }

        @Override
        public void onFailure(Exception exception) {
            appPreference.setUserLogin(false);
            // A "User is disabled" message sets parent "dialog" for the login screen; every other
            // failure sets "error".
            if (AppHelper.formatException(exception).contains("User is disabled")) {
                showPopUp = true;
                showDialog = false;
            } else {
                showDialog = true;
                showPopUp = false;
            }
            CommonUtils.showLogs(TAG, "splash exception :" + exception);
            goToLoginPage();
        }
    };

    /**
     * Events are received only between onStart and onStop, so events posted while the activity is
     * stopped are missed.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Each event sets at most one flag, and the gate below is checked
     * again after every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie downloadMovie) {

        CommonUtils.showLogs(TAG, "event bus progress detail:" + downloadMovie.getDownloadPercent() + " " +
                "event bus status " + downloadMovie.getDownloadStatus() + " event content id :" + downloadMovie.getMovieId());

        if (downloadMovie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            IsParsingDone = true;
            CommonUtils.showLogs(TAG, "IsParsingDone after :" + IsParsingDone);
        } else if (downloadMovie.getDownloadStatus() == DownloadStatus.SPLASH.ordinal()) {
            exit = true;
        } else if (downloadMovie.getDownloadStatus() == DownloadStatus.ENTITLEMENT.ordinal()) {
            entitlementDone = true;
        }else if(downloadMovie.getDownloadStatus() == DownloadStatus.INTERRUPT.ordinal()){
            Toast.makeText(this,"Something went wrong! Please try again after some.",Toast.LENGTH_SHORT).show();
        }

        // A signed-out user is sent to the login page by any event, including a QUERY or INTERRUPT
        // event.
        if (appPreference.isUserLogin()) {
            // The timer is cancelled before checkVersion so it cannot send the user to the login
            // page while the next screen opens.
            if (exit && IsParsingDone && entitlementDone) {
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

        if (subscriptionWatcher != null) {
            subscriptionWatcher.cancel();
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is added, and the splash finishes so Back cannot return to it.
     */
    private void openHomePage() {
        Intent homePage = new Intent(SplashActivity.this, HomeActivity.class);
        homePage.putExtra("PARENT", "SPLASH");
        homePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homePage);
        finish();
    }

    /**
     * Both strings use the same pattern, and Math.abs makes the order of the arguments irrelevant.
     * Whole days are counted by integer division, so 7 days 23 hours counts as 7 and passes.
     */
    private void check7days(String currDate, String lastCheckedDate) throws ParseException {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date1 = myFormat.parse(currDate);
        Date date2 = myFormat.parse(lastCheckedDate);
        long diff = Math.abs(date1.getTime() - date2.getTime());
        String dayDifference = Long.toString(diff / (24 * 60 * 60 * 1000));
        CommonUtils.showLogs(TAG, "dayDifference : " + dayDifference);
        // Only 8 or more whole days sign the user out; otherwise today's date is stored as the new
        // check date.
        if (Integer.parseInt(dayDifference) > 7) {
            CommonUtils.showLogs(TAG, "dayDifference greater : " + dayDifference);
            appPreference.setUserLogin(false);
            AppHelper.getPool().getCurrentUser().signOut();
            goToLoginPage();
        } else {
            appPreference.setCheck7days(getDate());
        }
    }

    /**
     * One-second ticks only record the remaining time. On finish, the user is marked signed out
     * and sent to the login page with a short error message.
     */
    private void startTimerForLogin() {
        countDownTimer = new CountDownTimer(timer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer = millisUntilFinished;
                CommonUtils.showLogs(TAG, "millisUntilFinished :" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                Toast.makeText(SplashActivity.this, "Something went wrong! Please Login again.", Toast.LENGTH_SHORT).show();
                appPreference.setUserLogin(false);
                goToLoginPage();
            }
        }.start();
    }

    /**
     * resumedAfterPause keeps the old value of onPause, which is reset below, so findCurrent runs
     * only on a resume after a pause, never on the first one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean resumedAfterPause = onPause;
        if (onPause) {
            startTimerForLogin();
            onPause = false;
        }
        if (loginStared && resumedAfterPause) {
            findCurrent();
        }
    }

    /**
     * The timer is dropped while paused; onResume builds a new one from the remaining time.
     */
    @Override
    protected void onPause() {
        super.onPause();
        countDownTimer.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        onPause = true;
    }

    /**
     * CLEAR_TOP and NEW_TASK are set and the splash finishes, so UpdateAppActivity is what the
     * user sees next.
     */
    private void openUpdatePage() {
        Intent intent = new Intent(SplashActivity.this, UpdateAppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void checkVersion() {
        String apiVersion = appPreference.getVersionNumber();
        // Dots are removed only for the empty and letter checks; the part comparisons below use
        // apiVersion as it is.
        String versionFromApi = apiVersion.replace(".", "");
        String currentVersion = "6.3.4.0";
        String versionNumber = currentVersion.replace(".", "");
        CommonUtils.showLogs(TAG, "versionFromApi " + versionFromApi + " versionNumber " + versionNumber);
        if (!TextUtils.isEmpty(versionFromApi)) {
            // A server version containing any letter goes to the update page without comparing
            // numbers.
            if (versionFromApi.matches(".*[a-zA-Z]+.*")) {
                CommonUtils.showLogs(TAG, "update app");
                openUpdatePage();
            } else {
                if (versionPart(apiVersion, 0) == versionPart(currentVersion, 0)) {
                    CommonUtils.showLogs(TAG, "show splash 1");
                    if (versionPart(apiVersion, 1) == versionPart(currentVersion, 1)) {
                        CommonUtils.showLogs(TAG, "show splash 2");
                        if (versionPart(apiVersion, 2) == versionPart(currentVersion, 2)) {
                            CommonUtils.showLogs(TAG, "show splash 3");
                            if (versionPart(apiVersion, 3) == versionPart(currentVersion, 3)) {
                                CommonUtils.showLogs(TAG, "show splash 4");
                                openHomePage();
                            } else if (versionPart(apiVersion, 3) < versionPart(currentVersion, 3)) {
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
            }
        } else {
            // An empty server version also sends the user to the update page.
            CommonUtils.showLogs(TAG, "update app null");
            openUpdatePage();
        }
    }
}
