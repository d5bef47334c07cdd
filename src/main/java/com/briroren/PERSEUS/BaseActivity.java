/*
 * Base activity shared by the app's screens. onCreate sets up preferences, colour and text
 * settings, parsing, network and repository helpers in public fields, and every other method here
 * reads them, so subclasses must call super.onCreate first. addDrawer builds the navigation drawer
 * once and sends item clicks either to pages of the caller's ViewPager or to other activities,
 * closing secondary screens so they do not pile up. showLogoutDialog stops downloads and clears
 * caches, the local database, downloaded files in the per-user folder and stored session values,
 * then restarts at a login screen. Other helpers show blocking progress dialogs, open a realtime
 * schema subscription that triggers a reload on each update, and turn a movie's packaging list
 * into labelled download quality choices.
 */
package com.briroren.PERSEUS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.amazonaws.amplify.generated.graphql.GetPlarformSchemaQuery;
import com.amazonaws.amplify.generated.graphql.OnUpdatePlarformSchemaSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.downloader.PRDownloader;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.briroren.PERSEUS.activities.AboutActivity;
import com.briroren.PERSEUS.activities.DownloadActivity;
import com.briroren.PERSEUS.activities.LaunchPlayerActivity;
import com.briroren.PERSEUS.activities.MainActivity;
import com.briroren.PERSEUS.activities.MyAccountActivity;
import com.briroren.PERSEUS.activities.SubscriptionActivity;
import com.briroren.PERSEUS.activities.TermsAndCondition;
import com.briroren.PERSEUS.analytics.AnalyticsTracker;
import com.briroren.PERSEUS.androidTV.TVLoginActivity;
import com.briroren.PERSEUS.models.DownLoadQuality;
import com.briroren.PERSEUS.models.MoviePackaging;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.room.MovieRepository;
import com.briroren.PERSEUS.utils.AppColor;
import com.briroren.PERSEUS.utils.AppHelper;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.AppStaticText;
import com.briroren.PERSEUS.utils.ClientFactory;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NetworkUtils;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;
import com.briroren.PERSEUS.utils.ParseData;
import com.briroren.PERSEUS.utils.QueryApiCalls;
import com.briroren.PERSEUS.viewmodels.BaseViewModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import javax.annotation.Nonnull;

public class BaseActivity extends AppCompatActivity {

    protected static String TAG = BaseActivity.class.getSimpleName();
    public AnalyticsTracker analyticsTracker;
    /**
     * Built at most once by addDrawer: while it is non-null, later addDrawer calls skip building,
     * and the click listener uses it to deselect and close.
     */
    public Drawer drawer;
    /**
     * Each holds the latest dialog made by showDialogMessage or showSubscriptionDialog. Neither
     * dialog can be cancelled by the user, so it stays up until it is dismissed through this
     * field.
     */
    public AlertDialog progressDialog, subscriptionDialog;
    public AppPreference appPreference;
    public AppColor appColor;
    public AppStaticText appStaticText;
    public ParseData parseData;
    public NetworkUtils networkUtils;
    public CommonUtils commonUtils;
    public BaseViewModel baseViewModel;
    public DisplayMetrics displayMetrics;
    public MovieRepository movieRepository;
    protected BriroRenDemoApplication application;
    protected Activity activity;
    /**
     * Written only by isDownloadAvailable() and read right after it by showLogoutDialog to pick
     * the logout message, so it reflects the folder as of the last logout prompt.
     */
    boolean isDownloadAvailable = false;
    /**
     * Holds the call opened by subscription(); each new call to subscription() replaces it.
     */
    public AppSyncSubscriptionCall<OnUpdatePlarformSchemaSubscription.Data> subscriptionWatcher;
    private GetPlarformSchemaQuery query;
    private Toast toast;

    /**
     * Order matters here. appPreference must exist before AppColor and AppStaticText, which are
     * built from it, and the helper methods below read these fields, so subclasses call
     * super.onCreate before anything else.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        application = (BriroRenDemoApplication) getApplication();
        AppHelper.init(getApplicationContext());
        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // survives configuration changes.
        baseViewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        // The observer only logs each new value. Because it is bound to this activity's lifecycle,
        // it stops receiving updates when the activity is destroyed.
        baseViewModel.getJsonObjectMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String gift) {
                //here you get the updates
                CommonUtils.showLogs(TAG, "calling in base activity");
            }
        });
        analyticsTracker = AnalyticsTracker.getInstance(this);
        commonUtils = new CommonUtils();
        application.onActivityCreated(this);
        appPreference = new AppPreference(getApplicationContext());
        appColor = AppColor.getInstance(appPreference);
        appStaticText = AppStaticText.getInstance(appPreference);
        parseData = ParseData.getInstance();
        networkUtils = new NetworkUtils(getApplicationContext());
        movieRepository = new MovieRepository(this);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        displayMetrics = new DisplayMetrics();
        // Filled once from the default display at creation. showAlertDialog reads a fresh copy of
        // its own rather than this one.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * This callback and the four after it call the superclass first and then only log. Subclass
     * overrides that call super keep that behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
        CommonUtils.showLogs(TAG, "onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CommonUtils.showLogs(TAG, "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.showLogs(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtils.showLogs(TAG, "onPause");
    }


    @Override
    protected void onStop() {
        super.onStop();
        CommonUtils.showLogs(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.showLogs(TAG, "onDestroy");
    }

    /**
     * TextUtils.isEmpty covers both null and "", so neither produces a toast.
     */
    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishes directly instead of calling super, so default back handling, such as popping a
     * fragment back stack, is skipped.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Removes path recursively by running the shell command rm -r in a separate process, and only
     * if the path exists at call time. The three streams are closed unread and the process is not
     * waited on, so the delete may still be running when this returns. An IOException from
     * starting the process is swallowed.
     */
    public void deleteFiles(String path, String fileName) {
        File f = new File(path);
        if (f.exists()) {
            String[] deleteCmd = {"rm", "-r", path};
            Runtime runtime = Runtime.getRuntime();
            try {
                Process process = runtime.exec(deleteCmd);
                process.getOutputStream().close();
                process.getInputStream().close();
                process.getErrorStream().close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Works on getRootDirPath()/<user name>. mkdir creates only that last folder when it is
     * missing, in which case the folder is empty and nothing is deleted.
     */
    public void deleteAllFiles() {
        File root_file_folder = new File(getRootDirPath(getApplicationContext()), appPreference.getUserName());
        String file_path = root_file_folder.getAbsolutePath();
        if (!root_file_folder.exists()) {
            root_file_folder.mkdir();
            file_path = root_file_folder.getAbsolutePath();
        } else {
            file_path = root_file_folder.getAbsolutePath();
        }

        File file = new File(file_path);
        CommonUtils.showLogs(TAG, "file path :" + file.getAbsolutePath());
        // listFiles() returns null when the path is not a readable directory, hence the check.
        // Each child, whether file or folder, goes to deleteFiles.
        if (file.listFiles() != null && file.listFiles().length > 0) {
            for (File ff : file.listFiles()) {
                deleteFiles(ff.getAbsolutePath(), ff.getName());
            }
        }
        // After the files are removed, every queued download is deleted by content id, and the
        // in-progress download id and flag are reset. The stored state then no longer points at
        // files that were just removed.
        if (NextMovieDownloadPreference.getAllQueuedMovies() != null) {
            for (NextMovieDownload nextMovieDownload : NextMovieDownloadPreference.getAllQueuedMovies()) {
                NextMovieDownloadPreference.deleteQueuedMovie(nextMovieDownload.getContentId());
            }
            if (NextMovieDownloadPreference.getAllQueuedMovies() != null) {
                CommonUtils.showLogs(TAG, "size : " + NextMovieDownloadPreference.getAllQueuedMovies().size());
            } else {
                CommonUtils.showLogs(TAG, "list null");
            }
        }
        appPreference.setDownloadingContentID(null);
        appPreference.setDownloadingStatus(false);
    }

    /**
     * Sets isDownloadAvailable to true when the per-user download folder has at least one entry,
     * and false otherwise. As a side effect, it creates that folder if it does not exist.
     */
    private void isDownloadAvailable() {
        File root_file_folder = new File(getRootDirPath(getApplicationContext()), appPreference.getUserName());
        String file_path = root_file_folder.getAbsolutePath();
        if (!root_file_folder.exists()) {
            root_file_folder.mkdir();
            file_path = root_file_folder.getAbsolutePath();
        } else {
            file_path = root_file_folder.getAbsolutePath();
        }

        File file = new File(file_path);
        CommonUtils.showLogs(TAG, "file path :" + file.getAbsolutePath());
        isDownloadAvailable = false;
        if (file.listFiles() != null && file.listFiles().length > 0) {
            isDownloadAvailable = true;
        }
    }

    /**
     * Shows a title-less spinner dialog with a transparent background. setCancelable(false) blocks
     * back presses and outside taps, so it stays until progressDialog.dismiss() is called.
     */
    public void showDialogMessage() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        CommonUtils.showLogs(TAG, "inflater :" + inflater);
        View dialogView = inflater.inflate(R.layout.fetching_dialog_layout, null);
        ProgressBar rotateLoading;
        rotateLoading = dialogView.findViewById(R.id.progress_dialog_base);
        dialog.setView(dialogView);
        progressDialog = dialog.create();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before the dialog's content is installed, which happens
        // on first show, so it sits between create() and show().
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Same pattern as showDialogMessage with the white progress layout. It is kept in
     * subscriptionDialog so it can be dismissed separately from progressDialog.
     */
    public void showSubscriptionDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        CommonUtils.showLogs(TAG, "inflater :" + inflater);
        View dialogView = inflater.inflate(R.layout.white_progress_bar, null);
        dialog.setView(dialogView);
        subscriptionDialog = dialog.create();
        subscriptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        subscriptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        subscriptionDialog.setCancelable(false);
        subscriptionDialog.show();
    }

    /**
     * Uses a new formatter per call with the default locale and time zone, and returns the current
     * time as text in that pattern.
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        long currentTime = new Date().getTime();
        String formattedDate = sdf.format(currentTime);
        CommonUtils.showLogs(TAG, "date :" + formattedDate);
        return formattedDate;
    }

    public void showLogoutDialog(Context context) {
        // This call sets the flag from the current contents of the user download folder.
        isDownloadAvailable();
        // Built on the passed context with MyDialogTheme rather than on this activity, so the
        // dialog attaches to that context's window.
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyDialogTheme).create();

        alertDialog.setTitle(appStaticText.getLogoutText());
        // With downloaded files present, the message comes from the app's string resources.
        // Otherwise the title, message and button labels all come from appStaticText.
        if (isDownloadAvailable) {
            alertDialog.setMessage(getResources().getString(R.string.logout_message));
        } else {
            alertDialog.setMessage(appStaticText.getLogoutMessage());
        }

        // The login flag is cleared first. Then the active download is paused by its stored id and
        // every PRDownloader task is cancelled, so no download keeps writing into the folders
        // deleteAllFiles is about to remove.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, appStaticText.getLogoutYes(), (dialog, which) -> {
            appPreference.setUserLogin(false);
            if (appPreference.getDownloadingStatus()) {
                PRDownloader.pause(appPreference.getDownloadId());
            }
            PRDownloader.cancelAll();
            // Glide's clearDiskCache and Room's clearAllTables both refuse to run on the main
            // thread, so they go to AsyncTask's background executor. They may finish after the
            // next activity has already started.
            AsyncTask.execute(() -> {
                Glide.get(getApplicationContext()).clearDiskCache();
                if (null != movieRepository) {
                    movieRepository.mNoteDatabase.clearAllTables();
                }
            });
            deleteAllFiles();
            // Signs out the current user through AppHelper's pool. It then clears the stored user
            // details, VOD assets, login-started flag and live content list, and sets the trigger
            // to the literal "some".
            AppHelper.getPool().getCurrentUser().signOut();
            appPreference.setCoginitoUserDetails(null);
            appPreference.setVodAssets(null);
            appPreference.setLoginStarted(false);
            appPreference.setTrigger("some");
            appPreference.saveLiveContentList(null);
            // When the stored Android TV flag is set, the user goes to TVLoginActivity; otherwise
            // to MainActivity. Both intents use CLEAR_TOP plus NEW_TASK with parent=login, and
            // finish() then removes this screen.
            if (appPreference.getAndroidTV()) {
                Intent intent = new Intent(context, TVLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("parent", "login");
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("parent", "login");
                startActivity(intent);
                finish();
            }
            dialog.dismiss();
        });

        // Cancel only dismisses; no state changes.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, appStaticText.getLogoutNO(), (dialog, which) -> {
            dialog.dismiss();
        });

        alertDialog.show();
    }

    /**
     * Opens AboutActivity. It behaves the same as the Context overload below; an Activity argument
     * selects this one.
     */
    public void goToAboutPage(Activity activity) {
        startActivity(new Intent(activity, AboutActivity.class));
    }

    public void goToMyAccount(Context context) {
        startActivity(new Intent(context, MyAccountActivity.class));
    }

    /**
     * Only finishes this activity, returning to the activity below it in the task. Category clicks
     * from non-main screens reach here after saving the tab position.
     */
    private void goToHomePage(String fragment, Context context) {
        finish();
    }

    public void goToDownloadPage(Context context) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    public void goToAboutPage(Context context) {
        startActivity(new Intent(context, AboutActivity.class));
    }

    public void goToLaunchPlayer(Context context) {
        startActivity(new Intent(context, LaunchPlayerActivity.class));
    }

    public void goToSubscription(Context context) {
        startActivity(new Intent(context, SubscriptionActivity.class).putExtra("PARENT", "HOME"));
    }

    /**
     * Builds the side drawer for the caller's toolbar. parent names the calling screen ("main",
     * "about", "download", "subscription" or "account") and is compared ignoring case. It decides
     * whether category items switch viewPager pages or leave the screen. Later calls on the same
     * activity only redo the toolbar setup.
     */
    public void addDrawer(Toolbar toolbar, ViewPager viewPager, Context context, String parent) {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_login1);
        ArrayList<String> categories = CommonUtils.getContentCategoriesTitle(appPreference, this);

        // For users who are not BriroRen users, and when the demo setting is the string "1", demo
        // categories are placed in front of the regular ones. This shifts the regular categories'
        // indexes up by the number of demo entries.
        if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")) {
            ArrayList<String> demoCategories = CommonUtils.getContentCategoriesTitleForDemo(appPreference, this);
            demoCategories.addAll(categories);
            categories = demoCategories;
        }

        int contentSize = categories.size();
        ArrayList<IDrawerItem> dynamicDrawer = new ArrayList<>();
        if (null == drawer) {
            // j always equals i, so each category item's identifier and tag are its index in the
            // merged list. The click handler maps tag n to ViewPager page n, so pager pages must
            // follow the same order.
            int j = 0;
            /* Creating View Pager Items on the fly according to requirement
             *
             * */
            for (int i = 0; i < contentSize; i++, j++) {
                CommonUtils.showLogs(TAG, "drawer j :" + j + " i " + i);
                // Each item's text colour is parsed from appColor. Color.parseColor throws
                // IllegalArgumentException if the stored string is not a colour.
                dynamicDrawer.add(new PrimaryDrawerItem().withIdentifier(j).withName(
                        categories.get(i)).withTag(j).withTextColor(Color.parseColor(appColor.getNavTextColor())));
            }
            // Fixed items use tags 16 to 22, so the click switch can tell them apart from category
            // tags 0 to 15. Tags are stored as boxed Integers and unboxed by the (int) cast in the
            // listener.
            IDrawerItem aboutTab = new PrimaryDrawerItem().withTag(16).withName(appStaticText.getAboutText()).withTextColor(Color.parseColor(appColor.getNavTextColor()));
            IDrawerItem downloadTab = new PrimaryDrawerItem().withTag(17).withName(appStaticText.getDownloadText()).withTextColor(Color.parseColor(appColor.getNavTextColor()));
            IDrawerItem logoutTab = new PrimaryDrawerItem().withTag(18).withName(appStaticText.getLogoutText()).withTextColor(Color.parseColor(appColor.getNavTextColor()));
            IDrawerItem subscriptionTab = new PrimaryDrawerItem().withTag(19).withName("Subscription").withTextColor(Color.parseColor(appColor.getNavTextColor()));
            IDrawerItem myAccount = new PrimaryDrawerItem().withTag(20).withName(appStaticText.getMyAccountText()).withTextColor(Color.parseColor(appColor.getNavTextColor()));
            IDrawerItem terms = new PrimaryDrawerItem().withTag(21).withName("Terms & Conditions").withTextColor(Color.parseColor(appColor.getNavTextColor()));
            // Order after the categories: Launch Player, My Account, Download (only when the
            // download button setting is "1"), About, Terms, Logout.
            dynamicDrawer.add(new PrimaryDrawerItem().withTag(22).withName("Launch Player").withTextColor(Color.parseColor(appColor.getNavTextColor())));
            dynamicDrawer.add(myAccount);
            if (appColor.getDownloadButton().equalsIgnoreCase("1")) {
                dynamicDrawer.add(downloadTab);
            }
            dynamicDrawer.add(aboutTab);
            dynamicDrawer.add(terms);
            dynamicDrawer.add(logoutTab);
            IDrawerItem[] tabs = new IDrawerItem[dynamicDrawer.size()];
            dynamicDrawer.toArray(tabs);
            // The header shows a single profile reading "Hi" plus the stored first name, with no
            // images and no account list. Its listener returns false and does no work of its own.
            AccountHeader headerResult = new AccountHeaderBuilder()
                    .withActivity(this)
                    .withProfileImagesVisible(false)
                    .withHeaderBackground(R.drawable.new_poster_thumbnail)
                    .withSelectionListEnabled(false)
                    .withSelectionListEnabledForSingleProfile(false)
                    .withOnAccountHeaderSelectionViewClickListener(null)
                    .addProfiles(
                            new ProfileDrawerItem().withEmail("Hi " + appPreference.getUserFirstName()).withDisabledTextColorRes(R.color.black).withNameShown(false).withTextColorRes(R.color.black).withSelectedTextColorRes(R.color.black)
                    )
                    .withOnAccountHeaderListener((view, profile, currentProfile) -> false)
                    .build();
            // withToolbar ties the drawer to the toolbar. The slider background colour is parsed
            // from appColor under the same parseColor rule as the items.
            drawer = new DrawerBuilder()
                    .withActivity(this)
                    .withToolbar(toolbar)
                    .withAccountHeader(headerResult)
                    .withTranslucentStatusBar(false)
                    .withSliderBackgroundColor(Color.parseColor(appColor.getNavBacbackGroundColor()))
                    .addDrawerItems(tabs)
                    .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                        // Clearing the selection first means no item stays highlighted after a
                        // click, whichever branch runs.
                        drawer.deselect();
                        switch ((int) drawerItem.getTag()) {
                            // Cases 0 to 15 share one rule. On the main screen they move the
                            // ViewPager to that page; elsewhere they save the page index as the
                            // tab position and finish. Example: tapping tag 3 from the about
                            // screen stores 3 and closes the about screen.
                            case 0:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(0);
                                } else {
                                    appPreference.setTabPosition(0);
                                    goToHomePage("Movies", context);
                                }
                                break;
                            case 1:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(1);
                                } else {
                                    appPreference.setTabPosition(1);
                                    goToHomePage("Videos", context);
                                }
                                break;
                            case 2:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(2);
                                } else {
                                    appPreference.setTabPosition(2);
                                    goToHomePage("LIVE", context);
                                }

                                break;
                            case 3:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(3);
                                } else {
                                    appPreference.setTabPosition(3);
                                    goToHomePage("Music", context);
                                }
                                break;
                            case 4:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(4);
                                } else {
                                    appPreference.setTabPosition(4);
                                    goToHomePage("CINEMA", context);
                                }
                                break;
                            case 5:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(5);
                                } else {
                                    appPreference.setTabPosition(5);
                                    goToHomePage("PROGRAMS", context);
                                }
                                break;
                            case 6:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(6);
                                } else {
                                    appPreference.setTabPosition(6);
                                    goToHomePage("NEWS", context);
                                }
                                break;
                            case 7:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(7);
                                } else {
                                    appPreference.setTabPosition(7);
                                    goToHomePage("TV", context);
                                }
                                break;
                            case 8:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(8);
                                } else {
                                    appPreference.setTabPosition(8);
                                    goToHomePage("TV", context);
                                }
                                break;
                            case 9:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(9);
                                } else {
                                    appPreference.setTabPosition(9);
                                    goToHomePage("TV", context);
                                }
                                break;
                            case 10:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(10);
                                } else {
                                    appPreference.setTabPosition(10);
                                    goToHomePage("TV", context);
                                }
                                break;
                            case 11:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(11);
                                } else {
                                    appPreference.setTabPosition(11);
                                    goToHomePage("TV", context);
                                }
                                break;
                            case 12:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(12);
                                } else {
                                    appPreference.setTabPosition(12);
                                    goToHomePage("TV", context);
                                }
                                break;
                            case 13:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(13);
                                } else {
                                    appPreference.setTabPosition(13);
                                    goToHomePage("TV", context);
                                }
                                break;
                            case 14:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(14);
                                } else {
                                    appPreference.setTabPosition(14);
                                    goToHomePage("TV", context);
                                }
                                break;
                            case 15:
                                if (parent.equalsIgnoreCase("main")) {
                                    viewPager.setCurrentItem(15);
                                } else {
                                    appPreference.setTabPosition(15);
                                    goToHomePage("TV", context);
                                }
                                break;
                            // Cases 16, 17, 19 and 20 open their page unless the caller is already
                            // that page. They also close the calling screen when it is one of the
                            // other secondary pages, so moving between about, download,
                            // subscription and account replaces the current screen instead of
                            // stacking it.
                            case 16:
                                if (!parent.equalsIgnoreCase("about")) {
                                    goToAboutPage(context);
                                }
                                if (parent.equalsIgnoreCase("download") || parent.equalsIgnoreCase("subscription") || parent.equalsIgnoreCase("account")) {
                                    finish();
                                }
                                break;
                            case 17:
                                if (!parent.equalsIgnoreCase("download")) {
                                    goToDownloadPage(context);
                                }
                                if (parent.equalsIgnoreCase("about") || parent.equalsIgnoreCase("subscription") || parent.equalsIgnoreCase("account")) {
                                    finish();
                                }
                                break;
                            case 18:
                                showLogoutDialog(context);
                                break;
                            case 19:
                                if (!parent.equalsIgnoreCase("subscription")) {
                                    goToSubscription(context);
                                }
                                if (parent.equalsIgnoreCase("about") || parent.equalsIgnoreCase("download") || parent.equalsIgnoreCase("account")) {
                                    finish();
                                }
                                break;
                            case 20:
                                if (!parent.equalsIgnoreCase("account")) {
                                    goToMyAccount(context);
                                }
                                if (parent.equalsIgnoreCase("about") || parent.equalsIgnoreCase("subscription") || parent.equalsIgnoreCase("download")) {
                                    finish();
                                }
                                break;
                            // Terms always tries to open, since goToTermsPage does its own network
                            // check, and it closes any of the four secondary callers. Launch
                            // Player at tag 22 leaves the current screen open.
                            case 21:
                                goToTermsPage(context);
                                if (parent.equalsIgnoreCase("about") || parent.equalsIgnoreCase("subscription") || parent.equalsIgnoreCase("download") || parent.equalsIgnoreCase("account")) {
                                    finish();
                                }
                                break;
                            case 22:
                                goToLaunchPlayer(context);
                                break;
                            // Any other tag only closes the drawer.
                            default:
                                drawer.closeDrawer();
                                break;
                        }
                        // Returning false leaves the drawer library's own click handling in place
                        // after this switch.
                        return false;
                    }).build();

            // The toolbar's navigation icon toggles the drawer between open and closed.
            toolbar.setNavigationOnClickListener(view -> {
                if (drawer.isDrawerOpen()) {
                    drawer.closeDrawer();
                } else {
                    drawer.openDrawer();
                }
            });

            drawer.deselect();
        }
    }

    /**
     * Uses the app-specific external files folder when external storage is mounted, and the
     * internal files folder otherwise. Downloads and deleteAllFiles both build the per-user folder
     * on this path.
     */
    public static String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDirs returns one entry per storage volume; index 0 is the primary
            // volume.
            return ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0].getAbsolutePath();
        } else {
            return context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }

    /**
     * Opens an AppSync subscription to schema updates filtered by the stored master id and keeps
     * the call in subscriptionWatcher. The call starts on a background thread through
     * AsyncTask.execute, and appPreference must already be set by onCreate.
     */
    public void subscription() {
        appPreference.getProfileNumber();
        CommonUtils.showLogs(TAG, "saved master id " + appPreference.getMasterId() + "hardcode masterid <MASTER_ID>");
        OnUpdatePlarformSchemaSubscription subscription = OnUpdatePlarformSchemaSubscription.builder().id(appPreference.getMasterId()).build();
        subscriptionWatcher = ClientFactory.getInstance(getApplicationContext()).subscribe(subscription);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                subscriptionWatcher.execute(subscriptionCallback);
            }
        });
    }

    /* ************************************************************
     * Start Subscription Related methods
     * *********************************************************
     */
    private AppSyncSubscriptionCall.Callback<OnUpdatePlarformSchemaSubscription.Data> subscriptionCallback = new AppSyncSubscriptionCall.Callback<OnUpdatePlarformSchemaSubscription.Data>() {
        // Each update clears Glide's disk cache on a background thread, since Glide rejects that
        // call on the main thread. It then starts the follow-up GraphQL query through
        // QueryApiCalls, so cached images and fetched data are renewed together.
        @Override
        public void onResponse(@Nonnull Response<OnUpdatePlarformSchemaSubscription.Data> response) {
            CommonUtils.showLogs(TAG, "Subscription response: " + String.valueOf(response.data()));
            CommonUtils.showLogs(TAG, "subscription chla 1:");
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    Glide.get(getApplicationContext()).clearDiskCache();
                }
            });
            QueryApiCalls.getInstance(appPreference).graphQlQueryAfterSubscription(getApplicationContext(), "LOGIN", false);
        }

        @Override
        public void onFailure(@Nonnull ApolloException e) {
            // Failures are only logged; no new subscription is opened here.
            Log.e(TAG, "Subscription failure", e);
        }

        @Override
        public void onCompleted() {
            CommonUtils.showLogs(TAG, "Subscription completed");
        }
    };

    /* ************************************************************
     * End Subscription Related methods
     * *********************************************************
     */

    private void goToTermsPage(Context context) {
        // Opens TermsAndCondition with the terms address as the "url" extra only when a network is
        // connected. Offline, it shows a short toast instead.
        if (networkUtils.isNetworkConnected()) {
            Intent intent = new Intent(BaseActivity.this, TermsAndCondition.class);
            intent.putExtra("url", "https://platform.example/terms");
            startActivity(intent);
        } else {
            Toast.makeText(BaseActivity.this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a movie's packaging entries into download choices, one per entry in list order, each
     * labelled with a quality name and size text. Labels are placed around the "High Quality"
     * anchor: it goes to 1080-high entries when any exist, and to 720-high ones otherwise. Returns
     * an empty list when the packaging list is null or empty.
     */
    public ArrayList<DownLoadQuality> getDownloadProfiles(Movies movie) {
        ArrayList<String> movieTitles = appStaticText.getDownloadQualites();
        // Reversed before the anchor index is looked up, so lower indexes lie on the taller side
        // of "High Quality" and higher ones on the shorter side.
        Collections.reverse(movieTitles);
        ArrayList<DownLoadQuality> downloadQualityList = new ArrayList<>();
        boolean is_1080_exist = false;
        if (movie.getPackaging().equalsIgnoreCase("hls")) {

        }
        // The first pass only checks whether any entry is exactly 1080 pixels high. Its answer
        // fixes the anchor height for the whole second pass.
        if (movie.getPackagingArrayList() != null) {
            if (movie.getPackagingArrayList().size() != 0) {
                int its_size = movie.getPackagingArrayList().size();
                for (int i = 0; i < its_size; i++) {
                    MoviePackaging moviePackaging = (MoviePackaging) movie.getPackagingArrayList().get(i);
                    // Height is the text after the first "X" in the resolution, so "1920X1080"
                    // gives 1080. A resolution with no "X" is parsed whole, and non-numeric text
                    // throws NumberFormatException.
                    int ind = moviePackaging.getResolution().indexOf("X");
                    int height = Integer.parseInt(moviePackaging.getResolution().substring(ind + 1));
                    if (height == 1080) {
                        is_1080_exist = true;
                        break;
                    }
                }
                CommonUtils.showLogs(TAG, " is_1080_exist " + is_1080_exist);
                for (int i = 0; i < its_size; i++) {
                    MoviePackaging moviePackaging = (MoviePackaging) movie.getPackagingArrayList().get(i);
                    int ind = moviePackaging.getResolution().indexOf("X");
                    int height = Integer.parseInt(moviePackaging.getResolution().substring(ind + 1));
                    CommonUtils.showLogs(TAG, "fetchDownloadProfiles inside " + i + " height " + height);
                    String size = null;
                    int defualt_index = movieTitles.indexOf("High Quality");
                    // Size text is cut to its first five characters, so "1234.567" becomes
                    // "1234."; shorter strings are kept unchanged.
                    if (moviePackaging.getSize().length() > 5) {
                        size = moviePackaging.getSize().substring(0, 5);
                    } else {
                        size = moviePackaging.getSize();
                    }
                    // The step away from the anchor comes from the entry's position when entries
                    // are ordered tallest first, not from the height gap, so labels do not depend
                    // on list order. Example: reversed titles [A, B, High Quality, C, D] give
                    // index 2. With 1080 present, 2160 at position 0 gets B (2-1), 1080 at
                    // position 1 gets High Quality, and 720 at position 2 gets D (2+2).
                    int position = tallestFirstPosition(movie, i);
                    // An entry at position 0 that is not at the anchor height steps one label
                    // away, since a step of 0 would reuse the anchor label. Example without 1080:
                    // heights 720, 480 and 360 sit at positions 0, 1 and 2. 720 takes High
                    // Quality, 480 the label one after it, and 360 the label two after it.
                    if (is_1080_exist) {
                        if (height == 1080) {
                            size = movieTitles.get(defualt_index) + " - " + size;
                        } else if (height > 1080) {
                            if (position == 0) {
                                size = movieTitles.get(defualt_index - (position + 1)) + " - " + size;
                            } else {
                                size = movieTitles.get(defualt_index - position) + " - " + size;
                            }
                        } else {
                            if (position == 0) {
                                size = movieTitles.get(defualt_index + (position + 1)) + " - " + size;
                            } else {
                                size = movieTitles.get(defualt_index + position) + " - " + size;
                            }
                        }
                    } else {
                        if (height == 720) {
                            size = movieTitles.get(defualt_index) + " - " + size;
                        } else if (height > 720) {
                            if (position == 0) {
                                size = movieTitles.get(defualt_index - (position + 1)) + " - " + size;
                            } else {
                                CommonUtils.showLogs(TAG, "height in " + movieTitles.get(defualt_index - position) + " 3");
                                size = movieTitles.get(defualt_index - position) + " - " + size;
                            }
                        } else {
                            if (position == 0) {
                                size = movieTitles.get(defualt_index + (position + 1)) + " - " + size;
                            } else {
                                size = movieTitles.get(defualt_index + position) + " - " + size;
                            }
                        }
                    }
                    CommonUtils.showLogs(TAG, "fetchDownloadProfiles size :" + size);
                    // Each choice keeps the packaging's profile number and its raw resolution
                    // string alongside the label.
                    DownLoadQuality downLoadQuality = new DownLoadQuality(moviePackaging.getProfileNo(), size);
                    downLoadQuality.setResolution(moviePackaging.getResolution());
                    downloadQualityList.add(downLoadQuality);
                }
            }
            CommonUtils.showLogs(TAG, "downloadQualityList before:" + downloadQualityList);
        }
        return downloadQualityList;
    }

    /**
     * Parses an entry's height the same way as getDownloadProfiles. The cast requires every
     * element of the packaging list to be a MoviePackaging.
     */
    private static int packagingHeight(Movies movie, int i) {
        MoviePackaging moviePackaging = (MoviePackaging) movie.getPackagingArrayList().get(i);
        int ind = moviePackaging.getResolution().indexOf("X");
        return Integer.parseInt(moviePackaging.getResolution().substring(ind + 1));
    }

    /**
     * Ranks entry i by height, tallest first. It counts strictly taller entries plus equal-height
     * entries earlier in the list, so ties keep list order and each entry gets a distinct position
     * from 0 to size-1. Example: heights [720, 1080, 720] give positions 1, 0 and 2. Each call
     * scans the whole list, so labelling n entries parses about n² heights.
     */
    private static int tallestFirstPosition(Movies movie, int i) {
        int height = packagingHeight(movie, i);
        int position = 0;
        for (int k = 0; k < movie.getPackagingArrayList().size(); k++) {
            int other = packagingHeight(movie, k);
            if (other > height || (other == height && k < i)) {
                position++;
            }
        }
        return position;
    }

    /**
     * Reads the dot-separated number at index, so "6.3.10.0" gives 10 at index 2. A missing or
     * empty part counts as 0.
     */
    protected int versionPart(String version, int index) {
        // split takes a regular expression, so the dot is escaped. split also drops trailing empty
        // parts, so "6.3." has two parts and index 2 counts as missing. An inner empty part, as in
        // "6..3", hits the isEmpty check, and a non-numeric part throws NumberFormatException.
        String[] parts = version.split("\\.");
        if (index >= parts.length || parts[index].isEmpty()) {
            return 0;
        }
        return Integer.parseInt(parts[index]);
    }

    /**
     * Widens the dialog's window to 90% of the current screen width, for example 972 pixels on a
     * 1080-pixel screen. The other attributes are copied from the window's current ones, so only
     * the width changes. A null dialog is ignored.
     */
    public void showAlertDialog(AlertDialog alertDialog) {
        if (null != alertDialog) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int deviceWidth = displaymetrics.widthPixels;
            int deviceHeight = displaymetrics.heightPixels;
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            // The float product is truncated by the cast, so 1079 × 0.9 = 971.1 becomes 971.
            int dialogWindowWidth = (int) (deviceWidth * 0.9F);
            layoutParams.width = dialogWindowWidth;
            alertDialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Parses the stored promoted-content JSON, passing isRecent straight to the parser. It saves
     * the asset list from CommonUtils.getPromotedAssetList as JSON through saveNewPromotedSHA.
     * When nothing is stored, or parsing yields null, it returns an empty list, so callers never
     * receive null.
     */
    protected ArrayList<Movies> getPromotedContentNew(boolean isRecent) {
        // check promoted content
        ArrayList<Movies> promotedMovieList = null;
        if (!TextUtils.isEmpty(appPreference.getPromotedContentNew())) {
            promotedMovieList = parseData.parsePromotedContentNew(appPreference, activity, appPreference.getPromotedContentNew(), isRecent);
            appPreference.saveNewPromotedSHA(new Gson().toJson(CommonUtils.getPromotedAssetList(promotedMovieList)));
        }
        return promotedMovieList == null ? new ArrayList<>() : promotedMovieList;
    }

    /**
     * Hides the soft keyboard for the window holding the given view, with flags 0 meaning no
     * conditions on the hide. If the view is not attached, its window token is null and nothing is
     * hidden.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
}
