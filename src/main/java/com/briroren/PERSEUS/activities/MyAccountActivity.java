/*
 * Shows the signed-in user's account attributes in a list, with colors from the app theme. On
 * creation it sets fullscreen, locks the orientation according to the TV flag and themes the
 * layout. It then calls init(), which prefers Cognito user details cached as Gson JSON in
 * preferences and otherwise fetches them in the background through detailsHandler. In every path,
 * AppHelper.setUserDetails runs just before showAttributes builds the list. While started, the
 * activity listens on EventBus for DownloadMovie events and turns some of them into refresh flags.
 * Connection changes either show a blocking alert or a short toast.
 */
package com.briroren.PERSEUS.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.adapters.UserAttributesAdapter;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.receiver.NetworkChangeReceiver;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NetworkUtils;
import com.briroren.PERSEUS.utils.DownloadStatus;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAccountActivity extends BaseActivity {
    RelativeLayout my_account_relative;
    ConnectivityManager manager;
    Toolbar toolbar_my_account;
    NetworkUtils networkUtils;
    TextView title_toolbar_account;
    AlertDialog alertDialog;
    private NetworkChangeReceiver networkChangeReceiver;
    private String username;
    private boolean noInternet;
    private String isActive = "";
    private ListView attributesList;
    private ProgressDialog waitDialog;
    private CognitoUser user;
    private AlertDialog userDialog;
    /**
     * Callback for the background details request. Both branches close the wait dialog first. On
     * success the details are saved as JSON so that a later init() can read them without a network
     * call, then stored in AppHelper before the list is built.
     */
    GetDetailsHandler detailsHandler = new GetDetailsHandler() {
        @Override
        public void onSuccess(CognitoUserDetails cognitoUserDetails) {
            closeWaitDialog();
            appPreference.setCoginitoUserDetails(new Gson().toJson(cognitoUserDetails));
            AppHelper.setUserDetails(cognitoUserDetails);
            showAttributes();
        }

        @Override
        public void onFailure(Exception exception) {
            closeWaitDialog();
            // With exit set to true, pressing OK on this error dialog also finishes the activity,
            // since there are no attributes to show.
            showDialogMessage("Could not fetch user details!", AppHelper.formatException(exception), true);
        }
    };

    //onCreate method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // TV devices are locked to landscape and all others to portrait.
        if (appPreference.getAndroidTV()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_my_account);
        networkUtils = new NetworkUtils(getApplicationContext());
        toolbar_my_account = (Toolbar) findViewById(R.id.toolbar_my_account);
        toolbar_my_account.setTitle("");
        my_account_relative = (RelativeLayout) findViewById(R.id.my_account_relative);
        // Color.parseColor throws IllegalArgumentException for a malformed color string, so the
        // configured theme colors must be valid.
        my_account_relative.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        title_toolbar_account = (TextView) findViewById(R.id.title_toolbar_account);
        if (!TextUtils.isEmpty(appPreference.getMyAccountText())) {
            title_toolbar_account.setText(appStaticText.getMyAccountText().toUpperCase());
        }
        title_toolbar_account.setTextColor(Color.parseColor(appColor.getTextColor()));
        networkChangeReceiver = new NetworkChangeReceiver();

        // init() runs before the drawer and subscription setup, so attributes are loaded or
        // requested as soon as the views exist.
        init();
        if (!appPreference.getAndroidTV()) {
            // The navigation drawer is added only on non-TV devices, tagged with "account".
            addDrawer(toolbar_my_account, null, MyAccountActivity.this, "account");
        }
        // subscription() starts only for a logged-in user who is online when the activity is
        // created; onDestroy cancels subscriptionWatcher if one is set.
        if (appPreference.isUserLogin() && networkUtils.isNetworkConnected()) {
            subscription();
        }
    }

    //method to get network status
    private void handleConnectionChange(boolean isConnected) {
        // On reconnect, any open no-internet alert is dismissed and noInternet is cleared. On
        // loss, an empty isActive shows a blocking alert whose OK closes the screen; any other
        // value shows only a toast.
        if (isConnected) {
            Toast.makeText(this, "Back Online", Toast.LENGTH_SHORT).show();
            if (alertDialog != null)
                alertDialog.dismiss();
            noInternet = false;
        } else {
            noInternet = true;
            if (TextUtils.isEmpty(isActive))
                showNoInternetAlert();
            else {
                Toast.makeText(this, "Connection Lost", Toast.LENGTH_SHORT).show();
            }

        }
    }

    //method to show no internet alert dialog
    private void showNoInternetAlert() {
        // The dialog is kept in alertDialog so that a later reconnect or onDestroy can dismiss it.
        alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
        alertDialog.setTitle("ALERT");
        alertDialog.setMessage("No Internet Connection!");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog window from outliving the destroyed activity.
        if (alertDialog != null)
            alertDialog.dismiss();
        if (subscriptionWatcher != null)
            subscriptionWatcher.cancel();
    }

    //init() method shows the user's attributes from the cached details, or fetches them by calling getDetails()
    private void init() {
        getIntent().getExtras();
        // Get the user name from the session
        username = AppHelper.getCurrUser();
        user = AppHelper.getPool().getUser(username);

        // Cached details take priority: once JSON is stored, this method never calls getDetails,
        // so the list shows the stored values.
        if (!TextUtils.isEmpty(appPreference.getCoginitoUserDetails())) {
            final Gson gson = new Gson();
            // The anonymous subclass captures CognitoUserDetails as a reflective Type, which Gson
            // uses to deserialize the cached JSON.
            Type type = new TypeToken<CognitoUserDetails>() {
            }.getType();

            CognitoUserDetails detailsget = gson.fromJson(appPreference.getCoginitoUserDetails(), type);
            CommonUtils.showLogs(TAG, "user details from :" + detailsget.getAttributes().getAttributes().toString());
            AppHelper.setUserDetails(detailsget);
            showAttributes();
            CommonUtils.showLogs(TAG, "movies moviesHashMap :" + detailsget);
        } else {
            // If there is no cache and no connection, only a toast appears and the list stays
            // unpopulated.
            if (networkUtils != null) {
                if (networkUtils.isNetworkConnected()) {
                    getDetails();
                } else {
                    Toast.makeText(this, "No Interent Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //method to get details
    private void getDetails() {
        // Gets the user from the pool again by the session username. The request runs off the main
        // thread and reports back to detailsHandler.
        AppHelper.getPool().getUser(username).getDetailsInBackground(detailsHandler);
    }

    // Show a waiting screen
    private void showWaitDialog(String message) {
        // Closing first means at most one progress dialog is referenced. Otherwise an earlier
        // dialog would stay on screen with no handle left to dismiss it.
        closeWaitDialog();
        waitDialog = new ProgressDialog(this);
        waitDialog.setTitle(message);
        waitDialog.show();
    }

    //method to show dialog alert
    private void showDialogMessage(String title, String body, final boolean exit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title).setMessage(body).setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The catch still calls exit(), so a dialog created with exit true closes the
                // activity even if dismissing throws.
                try {
                    userDialog.dismiss();
                    if (exit) {
                        exit();
                    }
                } catch (Exception e) {
                    if (exit) {
                        exit();
                    }
                }
            }
        });
        userDialog = builder.create();
        userDialog.show();
    }

    //method to close wait dialog
    private void closeWaitDialog() {
        try {
            // waitDialog is null when no wait dialog was ever shown; the empty catch turns that
            // case into a no-op.
            waitDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void exit() {
        if (username == null) username = "";
        finish();
    }

    //method to show all user attributes
    private void showAttributes() {
        // A new adapter is created on each call and replaces any earlier one.
        UserAttributesAdapter adapter = new UserAttributesAdapter( getApplicationContext());
        ListView userAttributesListView = (ListView) findViewById(R.id.listViewUserAttributes);
        userAttributesListView.setAdapter(adapter);
        attributesList = userAttributesListView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events are delivered only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates a view. Each status is compared with an enum
     * ordinal, and a status that matches none changes nothing. QUERY also reapplies the background
     * color and flags the home page for refresh, while the other two only set their own refresh
     * flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie downloadMovie) {
        if (downloadMovie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            my_account_relative.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
            appPreference.setHomePageRefresh(true);
        }
        if (downloadMovie.getDownloadStatus() == DownloadStatus.PROMOTED_CONTENT.ordinal()) {
            appPreference.setRefreshPromotedContent(true);
        }
        if (downloadMovie.getDownloadStatus() == DownloadStatus.CONTENT_CATEGORIES.ordinal()) {
            appPreference.setRefreshContentCategories(true);
        }
    }

    //Internet connection change receiver class
    private class InternetConnectionChangeReceiver extends BroadcastReceiver {
        /**
         * Starts at true, so a first broadcast reporting no connection counts as a change and
         * notifies the listener, while a first connected broadcast does not.
         */
        private boolean previousConnectionState = true;
        private SubscriptionActivity.NetworkChangeListener networkStateListener;

        @Override
        public void onReceive(Context context, Intent intent) {
            manager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (manager == null) {
                manager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            }
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            boolean isConnected = false;
            // Only the CONNECTED state counts as online; missing network info or any other state
            // is treated as offline.
            if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
            } else {
                intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE);
            }
            // The listener is notified only when the state flips, so repeated broadcasts with the
            // same state are ignored. setNetworkStateListener must be called before the first
            // flip, or this call throws NullPointerException.
            if (previousConnectionState != isConnected) {
                networkStateListener.onConnectionChange(isConnected);
            }
            previousConnectionState = isConnected;
        }

        public void setNetworkStateListener(SubscriptionActivity.NetworkChangeListener networkStateListener) {
            this.networkStateListener = networkStateListener;
        }
    }
}
