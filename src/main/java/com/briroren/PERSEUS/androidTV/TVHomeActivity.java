/*
 * Runs the Android TV home screen: a tabbed pager of content categories read from preferences, a
 * language spinner, and routing of item clicks to a detail page, the player or a subscribe prompt.
 * Movie clicks are first matched by id against fetchedMovieList, which mirrors the repository's
 * observed movies. On a miss, metadata is fetched and parsed on io threads, stored through the
 * repository and then routed. Events on the EventBus, received between onStart and onStop, rebuild
 * the spinner and pager or re-run the login query. The goToDetails and goToPlayer flags drop
 * repeated clicks for 1.5 seconds.
 */
package com.briroren.PERSEUS.androidTV;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.activities.MovieDetailPage;
import com.briroren.PERSEUS.activities.SubscriptionActivity;
import com.briroren.PERSEUS.adapters.TVViewPagerAdapter;
import com.briroren.PERSEUS.fragments.LiveChannels;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.models.Languages;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.player.PlayerActivity;
import com.briroren.PERSEUS.room.MovieRepository;
import com.briroren.PERSEUS.services.DownloadService;
import com.briroren.PERSEUS.tvUtils.CustomTabLayout;
import com.briroren.PERSEUS.tvUtils.CustomViewPager;
import com.briroren.PERSEUS.tvUtils.OpenTVPlayer;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.DownloadStatus;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;
import com.briroren.PERSEUS.utils.QueryApiCalls;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TVHomeActivity extends BaseActivity implements MimoMovieClickListener {

    private static final String TAG = "TVHomeActivity";
    /**
     * Set from the launching intent's "PARENT" extra when the intent has extras; getStringExtra
     * gives null if extras exist but hold no such key.
     */
    private String parent = "";
    /**
     * Root storage directory, filled lazily on first use by getDownloadingStoragePath and reused
     * afterwards.
     */
    private String userNamePath = "";
    CommonUtils commonUtils;
    private ProgressBar new_progress_bar;
    Toolbar toolbar;
    RelativeLayout relativeLayout;
    CustomTabLayout tabLayout;
    /**
     * Category titles that the current pager adapter was built from; setViewPagerAdapter compares
     * new titles against it to decide whether to rebuild.
     */
    ArrayList<String> mCategoryList;
    /**
     * Fallback tab titles, used only when the preference-derived category list is null.
     */
    ArrayList<String> contentCategories = new ArrayList<>();
    CustomViewPager viewPager;
    public TVViewPagerAdapter viewPagerAdapter;
    /**
     * Click guards: each is set true when a click is handled and cleared by a delayed task 1500 ms
     * later, so clicks within that window are dropped.
     */
    boolean goToDetails = false, goToPlayer = false;
    Spinner spinner;
    /**
     * When showDownloadDialog is true, setViewPagerAdapter skips the incomplete-downloads prompt.
     * isDownload becomes true when a local folder for the chosen movie exists, and it selects the
     * branch in checkDownloadeOrNot and the message in goToSubscribePage.
     */
    boolean showDownloadDialog = false, isDownload = false;
    /**
     * Per-movie folder <root>/<userName>/<movieId>, and its parent path, set by
     * getDownloadingStoragePath and read by setUpPlayer.
     */
    File dirFile;
    private String dirPath = "";
    private Button settings_button;
    public ArrayList<String> metaDataArrayList = new ArrayList<>();
    private MovieRepository movieRepository;
    /**
     * Copy of the repository's movie list, refilled in place by the observer in onCreate so the
     * same list object handed to the pager adapter stays current.
     */
    public ArrayList<Movies> fetchedMovieList = new ArrayList<>();

    /**
     * Builds the views, creates the repository, fills fallback categories, then builds the
     * spinner, pager and tab listener, and starts observing stored movies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the home screen fills the TV display.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tvhome);
        commonUtils = new CommonUtils();
        toolbar = (Toolbar) findViewById(R.id.toolbar_main_new);
        toolbar.setTitle("");
        relativeLayout = findViewById(R.id.relative_layout_main_new);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        viewPager.beginFakeDrag();
        new_progress_bar = findViewById(R.id.new_progress_bar);
        spinner = findViewById(R.id.search);
        movieRepository = new MovieRepository(getApplicationContext());
        // Fallback titles are added before getDataFromDatabase runs, because setViewPagerAdapter
        // uses them when the preference list is null.
        contentCategories.add("Movies");
        contentCategories.add("Videos");
        contentCategories.add("Live");
        contentCategories.add("Music");

        settings_button = findViewById(R.id.settings_button);

        if (getIntent().getExtras() != null) {
            parent = getIntent().getStringExtra("PARENT");
        }

        // setViewPagerAdapter must run before setTebSelectListener, which calls
        // viewPagerAdapter.getCount(); on this first call mCategoryList is null, so isEqual is
        // false and the adapter is always created.
        setSpinner();
        getDataFromDatabase();
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int i,
                    float v,
                    int i1) {
                // Asks the pager's parent not to intercept touch events while pages scroll, so the
                // drag stays with the pager.
                viewPager.getParent().requestDisallowInterceptTouchEvent(true);
            }
        });

        viewPager.beginFakeDrag();
        if (movieRepository != null) {
            // Observation is bound to this activity's lifecycle; each non-null emission replaces
            // the contents of fetchedMovieList rather than the list reference.
            movieRepository.retrieveNotesTask().observe(this,
                                                        movies -> {
                                                            if (movies != null) {
                                                                fetchedMovieList.clear ();
                                                                fetchedMovieList.addAll (movies);
                                                                CommonUtils.showLogs (TAG, "observing movies " + movies.size () + " fetchedMovies "
                                                                        + fetchedMovieList.size ());
                                                            }
                                                        });
        }

        settings_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(
                        TVHomeActivity.this,
                        TVSettingActivity.class
                ));
            }
        });

        // Shows the TV logo and hides the top bar; this local relativeLayout shadows the field of
        // the same name.
        ImageView view = findViewById(R.id.home_page_logo_tv);
        RelativeLayout relativeLayout = findViewById(R.id.home_top_relative_tv);
        view.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);

    }

    /**
     * Builds the pager adapter, then attaches the tab listener; reversing the order would call
     * getCount on a null adapter.
     */
    private void getDataFromDatabase() {
        setViewPagerAdapter();
        setTebSelectListener(tabLayout);
        CommonUtils.showLogs(TAG, "coming here 4");
    }

    /**
     * Saves each selected tab index to preferences, which callOnResume restores. It then paints
     * the first tab with the pressed colour; TabLayout's first child is the tab strip and its
     * first child is the first TabView.
     */
    private void setTebSelectListener(TabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                appPreference.setTabPosition(tab.getPosition());
                CommonUtils.showLogs(TAG, "add onTabSelected " + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                CommonUtils.showLogs(TAG, "add onTabSelected " + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                CommonUtils.showLogs(TAG, "add onTabSelected " + tab.getText());
            }
        });

        settings_button.clearFocus();

        // The highlight is applied only when the adapter has pages, since with no tabs the strip
        // has no child to cast.
        if (viewPagerAdapter.getCount() > 0) {
            LinearLayout layout = ((LinearLayout) tabLayout.getChildAt(0));
            TabLayout.TabView contentView = ((TabLayout.TabView) layout.getChildAt(0));
            contentView.setBackgroundColor(getResources().getColor(R.color.button_pressed));
        }
    }


    /**
     * Restores tab and background. If the refresh flag is set, it posts a QUERY event, which
     * onMessageEvent receives because registration in onStart comes first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.showLogs(TAG, "onResume main");
        callOnResume();
        if (appPreference.getHomePageRefresh()) {
            // Set before posting so that the rebuild triggered by QUERY skips the
            // incomplete-downloads prompt; the flag is then cleared so the refresh happens once
            // per request.
            showDownloadDialog = true;
            CommonUtils.showLogs(TAG, "onResume main 1");
            EventBus.getDefault().post(new DownloadMovie(null, 0L, DownloadStatus.QUERY.ordinal(), 0));
            appPreference.setHomePageRefresh(false);
        }
    }

    /**
     * Moves the pager back to the last tab index saved by the tab listener and reapplies the
     * configured background colour; Color.parseColor throws IllegalArgumentException for a string
     * it cannot parse.
     */
    private void callOnResume() {
        if (viewPager != null) {
            viewPager.setCurrentItem(
                    appPreference.getTabPosition()
            );
        }
        relativeLayout.setBackgroundColor(
                Color.parseColor(
                        appColor.getBackgroundColor()
                )
        );
    }


    /**
     * Non-live items (isLive "0") are matched by id, ignoring case, against fetchedMovieList and
     * routed with the stored copy, or fetched when absent; any other isLive value routes directly.
     * Clicks while goToDetails is set are ignored, but each click still posts its own reset.
     * Example: a click at 0 s is handled and one at 1.0 s is dropped; the first reset clears the
     * flag at 1.5 s, so a click at 1.6 s is handled.
     */
    @Override
    public void onMovieClick(
            Movies movieContent,
            String sharedPosterImageView,
            String tab,
            boolean playNow,
            int itemCount) {

        if (!goToDetails) {
            if (movieContent.getIsLive().equalsIgnoreCase("0")) {
                CommonUtils.showLogs(TAG, "calling onMovieClick");
                if (fetchedMovieList != null) {
                    boolean movieFound = false;
                    CommonUtils.showLogs(TAG, "room movies size " + fetchedMovieList.size());
                    for (Movies fetchedMovie : fetchedMovieList) {
                        if (fetchedMovie.getMovieId().equalsIgnoreCase(movieContent.getMovieId())) {
                            setUpIntentDetailIntent(fetchedMovie, sharedPosterImageView, tab);
                            movieFound = true;
                            break;
                        }
                    }

                    CommonUtils.showLogs(TAG, "movieFound :" + movieFound);
                    if (!movieFound) {
                        // No stored entry has this id, so full metadata is fetched and the route
                        // is taken after parsing completes.
                        metaDataCallNew(movieContent, sharedPosterImageView, tab);
                    }

                } else {
                    metaDataCallNew(movieContent, sharedPosterImageView, tab);
                }

            } else {
                setUpIntentDetailIntent(movieContent,
                        sharedPosterImageView,
                        tab
                );
            }
        }
        goToDetails = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                goToDetails = false;
            }
        }, 1500L);
    }

    /**
     * Fetches metadata from the CDN base followed by the item's metadata path, with no separator
     * added; for example "base/" plus "meta/42.json" gives "base/meta/42.json". The progress bar
     * shown here is hidden on error here, or later by parseVodDataOnBackground. When offline, only
     * a toast is shown.
     */
    private void metaDataCallNew(
            Movies movieContent,
            String sharedPosterImageView,
            String tab) {
        if (networkUtils.isNetworkConnected()) {
            new_progress_bar.setVisibility(View.VISIBLE);
            commonUtils.getMetaData(appPreference.getVideoCdn() + movieContent.getMetadata())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JSONObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JSONObject singleVodResponse) {
                            // The raw JSON is passed to a second background step for parsing, so
                            // this main-thread callback does no parsing work.
                            parseVodDataOnBackground(singleVodResponse, sharedPosterImageView, tab);
                        }

                        @Override
                        public void onError(Throwable e) {
                            new_progress_bar.setVisibility(View.GONE);
                            Toast.makeText(TVHomeActivity.this, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            Toast.makeText(TVHomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes every live-channel click to setUpLiveIntent; playNow does not affect the path.
     */
    @Override
    public void onLiveChannelClick(
            LiveChannels liveChannels,
            boolean playNow) {
        setUpLiveIntent(liveChannels);
    }

    @Override
    public void openWebUrl(Movies movies) {
        // Opens the item's web URL in whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        startActivity(
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(movies.getWeburl())
                )
        );
    }

    /**
     * Acts only for logged-in users; otherwise nothing happens. An empty or "0" bypass setting
     * opens the detail page. Any other value skips it: non-live items go to the subscription check
     * and then the player, and live items open the channel directly.
     */
    private void setUpIntentDetailIntent(
            Movies movieContent,
            String sharedPosterImageView,
            String tab) {
        if (appPreference.isUserLogin()) {
            String packagingJson = new Gson().toJson(movieContent.getPackagingArrayList());

            if (TextUtils.isEmpty(appPreference.getBypassdetails())) {
                OpenTVPlayer.getInstance().goToDetailPage(movieContent, sharedPosterImageView, tab, this, appPreference);
            } else {
                CommonUtils.showLogs(TAG, "getBypassdetails :" + appPreference.getBypassdetails());
                if (appPreference.getBypassdetails().equalsIgnoreCase("0")) {
                    OpenTVPlayer.getInstance().goToDetailPage(movieContent, sharedPosterImageView, tab, this, appPreference);
                } else {
                    if (movieContent.getIsLive().equalsIgnoreCase("0")) {
                        openPlayer(movieContent, packagingJson);
                    } else {
                        OpenTVPlayer.getInstance().openLiveChannel(networkUtils, movieContent, appPreference, this);
                    }
                }

            }
        }
    }


    /**
     * Builds a MovieDetailPage intent, adding each optional extra only when its value is present.
     * Language-specific fields are read at the current language position, which must be a valid
     * index into getMovieLanguages().
     */
    private void goToDetailPage(
            Movies movieContent,
            String sharedPosterImageView,
            String tab) {
        String packagingJson = new Gson().toJson(movieContent.getPackagingArrayList());
        Intent intent = new Intent(this, MovieDetailPage.class);
        intent.putExtra("Movies", movieContent);
        if (!TextUtils.isEmpty(movieContent.getMovieId())) {
            intent.putExtra("contentID", movieContent.getMovieId());
        }
        if (movieContent.getMovieLanguages() != null && (movieContent.getMovieLanguages().size() > 0)) {
            intent.putExtra("title", movieContent.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle());
        }
        if (!TextUtils.isEmpty(packagingJson)) {
            intent.putExtra("videoQualites", packagingJson);
        }
        if (!TextUtils.isEmpty(movieContent.getBitrate())) {
            intent.putExtra("bitrate", movieContent.getBitrate());
        }
        if (!TextUtils.isEmpty(movieContent.getManifesrUrl())) {
            intent.putExtra("url", movieContent.getManifesrUrl());
        }
        if (!TextUtils.isEmpty(movieContent.getThumbnailImage())) {
            intent.putExtra("poster", movieContent.getThumbnailImage());
        }
        if (!TextUtils.isEmpty(movieContent.getThumbnailImagePpro())) {
            intent.putExtra("ppro", movieContent.getThumbnailImagePpro());
        }
        if (!TextUtils.isEmpty(movieContent.getRating())) {
            intent.putExtra("rating", movieContent.getRating());
        }
        if (!TextUtils.isEmpty(movieContent.getDuration())) {
            intent.putExtra("duration", movieContent.getDuration());
        }
        if (movieContent.getMovieLanguages() != null && movieContent.getMovieLanguages().size() > 0) {
            intent.putExtra("cast", movieContent.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getCast());
        }
        if (!TextUtils.isEmpty(movieContent.getChunkSize())) {
            intent.putExtra("chunk", movieContent.getChunkSize());
        }
        if (!TextUtils.isEmpty(movieContent.getPackaging())) {
            intent.putExtra("packaging", movieContent.getPackaging());
        }
        if (!TextUtils.isEmpty(movieContent.getThumbnailImagePpro())) {
            // The same PPro thumbnail is sent under both "ppro" and "p2".
            intent.putExtra("p2", movieContent.getThumbnailImagePpro());
        }
        if (movieContent.getMovieLanguages() != null && movieContent.getMovieLanguages().size() > 0) {
            intent.putExtra("SYNOPSIS", movieContent.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getDescription());
        }
        CommonUtils.showLogs(TAG, "adURL main :" + movieContent.getAdURL());
        if (!TextUtils.isEmpty(movieContent.getAdURL())) {
            intent.putExtra("adURL", movieContent.getAdURL());
        }
        intent.putExtra("premium", movieContent.getIsPremium());
        // The "parent" extra carries the caller's sharedPosterImageView string.
        intent.putExtra("parent", sharedPosterImageView);
        intent.putExtra("subscribe", "nothing");
        intent.putExtra("tab", tab);
        startActivity(intent);
    }


    /**
     * Hands off to OpenTVPlayer, which receives the packaging JSON built in
     * setUpIntentDetailIntent.
     */
    private void openPlayer(
            Movies movieContent,
            String packagingJson) {
        OpenTVPlayer.getInstance().checkSubscription(movieContent, packagingJson, this, appPreference, networkUtils);

    }

    /**
     * Resolves <root>/<userName> and creates it if missing, then checks for the movie's folder
     * inside it. Example: root "/r", user "u" and movie "42" give dirFile "/r/u/42", and
     * isDownload turns true if that folder exists. Both branches set dirPath, because setUpPlayer
     * builds the local playlist path from it.
     */
    private void getDownloadingStoragePath(
            Movies movieContent,
            String sharedPosterImageView) {
        CommonUtils.showLogs(TAG, "calling directory");
        if (TextUtils.isEmpty(userNamePath)) {
            userNamePath = BaseActivity.getRootDirPath(getApplicationContext());
        }
        File dir = new File(userNamePath, appPreference.getUserName());
        if (!dir.exists()) {
            dir.mkdir();
            dirPath = dir.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        } else {
            dirPath = dir.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        }

        dirFile = new File(dirPath, movieContent.getMovieId());
        if (dirFile.exists()) {
            isDownload = true;
        }

        checkDownloadeOrNot(movieContent, sharedPosterImageView);

    }

    /**
     * A local copy needs an "active" subscription, compared ignoring case, or the download
     * subscribe prompt is shown. Without a local copy, premium ("1") items need a network
     * connection first; other items go straight to setUpPlayer, which checks the network itself
     * before streaming.
     */
    private void checkDownloadeOrNot(
            Movies movieContent,
            String sharedPosterImageView) {
        if (isDownload) {
            CommonUtils.showLogs(TAG, "isDownload :" + isDownload);
            if (appPreference.getActive().equalsIgnoreCase("active")) {
                setUpPlayer(movieContent, sharedPosterImageView);
            } else {
                goToSubscribePage("download");
            }
        } else {
            if (movieContent.getIsPremium().equalsIgnoreCase("1")) {
                CommonUtils.showLogs(TAG, "open player 2");
                if (networkUtils.isNetworkConnected()) {
                    setUpPlayer(movieContent, sharedPosterImageView);
                } else {
                    Toast.makeText(TVHomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                CommonUtils.showLogs(TAG, "open player 1");
                setUpPlayer(movieContent, sharedPosterImageView);
            }
        }
    }


    /**
     * Dismisses any BaseActivity progress dialog and then shows a two-button prompt. Type
     * "download" picks the watch message when isDownload is set and the download message
     * otherwise; any other type gets the general subscribe message.
     */
    private void goToSubscribePage(String type) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
        alertDialog.setTitle("SUBSCRIBE");
        if (type.equalsIgnoreCase("download")) {
            if (isDownload) {
                alertDialog.setMessage(getResources().getString(R.string.download_watch_message));
            } else {
                alertDialog.setMessage(getResources().getString(R.string.download_message));
            }
        } else {
            alertDialog.setMessage(getResources().getString(R.string.subscribe_message));
        }
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Subscribe",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        startActivity(
                                new Intent(
                                        TVHomeActivity.this,
                                        SubscriptionActivity.class
                                ).putExtra("PARENT", "DETAIL")
                        );
                        dialog.dismiss();
                    }
                });


        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }


    private void setUpPlayer(
            Movies movieContent,
            String sharedPosterImageView) {
        // Defaults to "0" because gotoPlayerPage runs Integer.parseInt on this value.
        String bitrate = "0";
        if (!TextUtils.isEmpty(movieContent.getBitrate())) {
            bitrate = movieContent.getBitrate();

        }
        CommonUtils.showLogs(TAG, "contentId :" + movieContent.getMovieId());
        // Local playlist path; for example dirPath "/r/u" and id "42" give
        // "/r/u/42/perseus_42.m3u8".
        String videoQualities = dirPath + "/" + movieContent.getMovieId() + "/perseus_" + movieContent.getMovieId() + ".m3u8";
        if (!TextUtils.isEmpty(appPreference.getDownloadContentId())) {
            // The movie recorded as currently downloading is always streamed, even if its folder
            // exists, so this branch needs a network connection.
            if (appPreference.getDownloadContentId().equalsIgnoreCase(movieContent.getMovieId())) {
                CommonUtils.showLogs(TAG, "here 1");
                if (networkUtils.isNetworkConnected()) {
                    CommonUtils.showLogs(TAG, "open player 3");
                    gotoPlayerPage(false, bitrate, movieContent.getMovieId(), "", sharedPosterImageView, "NEW", movieContent);
                } else {
                    Toast.makeText(TVHomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            } else {
                downloadOrStream(dirFile, bitrate, videoQualities, sharedPosterImageView, movieContent);
            }


        } else {
            downloadOrStream(dirFile, bitrate, videoQualities, sharedPosterImageView, movieContent);
        }
    }

    /**
     * Plays from the local playlist when the movie folder exists, with an empty content id;
     * otherwise it streams by id, which needs a network connection. In the local case the playlist
     * path is passed as localPath, and sharedPosterImageView fills the videoQualites parameter.
     */
    private void downloadOrStream(
            File file,
            String bitrate,
            String videoQualities,
            String sharedPosterImageView,
            Movies movieContent) {
        if (file.exists()) {
            CommonUtils.showLogs(TAG, "here 4");
            gotoPlayerPage(true, bitrate, "", videoQualities, sharedPosterImageView, "NEW", movieContent);
        } else {
            if (networkUtils.isNetworkConnected()) {
                CommonUtils.showLogs(TAG, "here 5");
                gotoPlayerPage(false, bitrate, movieContent.getMovieId(), "", sharedPosterImageView, "NEW", movieContent);
            } else {
                Toast.makeText(TVHomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Refreshes the app configuration, then launches PlayerActivity with a one-element uri array.
     * The entry is the local path for downloads, or the CDN base plus the manifest path for
     * streams. Language-specific extras index getMovieLanguages() without a null check, so that
     * list must hold an entry at the current language position.
     */
    private void gotoPlayerPage(
            boolean downloadOrStream,
            String bitrate,
            String contentId,
            String localPath,
            String videoQualites,
            String from,
            Movies movieContent) {
        String[] listUri = new String[1];

        parseData.parseAppConfigure(appPreference, getApplicationContext());

        Intent intent = new Intent(this, PlayerActivity.class);

        if (downloadOrStream) {
            listUri[0] = localPath;

        } else {
            listUri[0] = appPreference.getVideoCdn() + movieContent.getManifesrUrl();
            CommonUtils.showLogs(TAG, "url+list :" + listUri[0]);
        }

        intent.putExtra("contentID", contentId);
        intent.putExtra("url", movieContent.getManifesrUrl());
        if (!TextUtils.isEmpty(movieContent.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle())) {
            intent.putExtra("title", movieContent.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle());
        }
        intent.putExtra("name", "Fluid");
        intent.putExtra("tab", "Movies");
        if (!TextUtils.isEmpty(movieContent.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getDescription())) {
            intent.putExtra("SYNOPSIS", movieContent.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getDescription());
        }
        intent.putExtra("poster", movieContent.getThumbnailImage());
        if (!TextUtils.isEmpty(movieContent.getRating())) {
            intent.putExtra("rating", movieContent.getRating());
        }
        if (!TextUtils.isEmpty(movieContent.getDuration())) {
            intent.putExtra("duration", movieContent.getDuration());
        }
        if (!TextUtils.isEmpty(movieContent.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getCast())) {
            intent.putExtra("cast", movieContent.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getCast());
        }
        if (!TextUtils.isEmpty(movieContent.getChunkSize())) {
            intent.putExtra("chunk", movieContent.getChunkSize());
        }
        if (!TextUtils.isEmpty(movieContent.getPackaging())) {
            intent.putExtra("packaging", movieContent.getPackaging());
        }
        if (!TextUtils.isEmpty(movieContent.getThumbnailImagePpro())) {
            intent.putExtra("p2", movieContent.getThumbnailImagePpro());
        }
        if (!TextUtils.isEmpty(movieContent.getAdURL())) {
            intent.putExtra("adURL", movieContent.getAdURL());
        }
        intent.putExtra("premium", movieContent.getIsPremium());
        intent.putExtra("download", downloadOrStream);
        intent.putExtra("uri", listUri);
        intent.putExtra("prefer_extension_decoders", true);
        intent.putExtra("parent", "VOD");
        if (!downloadOrStream) {
            if (movieContent.getIsPremium().equalsIgnoreCase("0")) {
                CommonUtils.showLogs(TAG, "check ad 1");
                if (!TextUtils.isEmpty(movieContent.getAdURL())) {
                    CommonUtils.showLogs(TAG, "check ad :" + appPreference.getVideoCdn() + movieContent.getAdURL());
                }

                if (networkUtils.isNetworkConnected()) {
                    CommonUtils.showLogs(TAG, "check ad 2");

                } else {
                    Toast.makeText(TVHomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Throws NumberFormatException unless bitrate is a decimal integer string; setUpPlayer
        // supplies "0" when the movie has none.
        intent.putExtra("bitrate", Integer.parseInt(bitrate));
        intent.putExtra("videoQualites", videoQualites);
        intent.putExtra("from", from);
        // The same action, uri-array layout and "from" value as the live launches in
        // setUpLiveIntent and openLiveChannel.
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
        startActivity(intent);

    }


    /**
     * Requires login and a network connection. External channels ("1") use their URL as given;
     * others are prefixed with the CDN base. The goToPlayer guard works like goToDetails in
     * onMovieClick, but it is armed only on the online path.
     */
    private void setUpLiveIntent(LiveChannels liveChannels) {
        String[] listUri = new String[1];
        if (appPreference.isUserLogin()) {
            if (networkUtils.isNetworkConnected()) {
                if (!goToPlayer) {
                    if (liveChannels.getIsExternal().equalsIgnoreCase("1")) {
                        listUri[0] = liveChannels.getChannelUrl();
                    } else {
                        listUri[0] = appPreference.getVideoCdn() + liveChannels.getChannelUrl();
                    }
                    CommonUtils.showLogs(TAG, "contentID :" + listUri[0]);
                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.putExtra("prefer_extension_decoders", true);
                    intent.putExtra("uri", listUri);
                    intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
                    intent.putExtra("parent", "LIVE");
                    intent.putExtra("download", false);
                    intent.putExtra("bitrate", 0);
                    intent.putExtra("from", "NEW");
                    // Unlike openLiveChannel, this launch also passes the channel object itself.
                    intent.putExtra("LIVECHANNEL", liveChannels);
                    startActivity(intent);
                }
                goToPlayer = true;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToPlayer = false;
                    }
                }, 1500L);

            } else {
                Toast.makeText(TVHomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Registration here is paired with unregistration in onStop, so events arrive only while the
     * activity is started; EventBus throws if the same subscriber registers twice.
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
        CommonUtils.showLogs(TAG, "onStop home");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.showLogs(TAG, "onDestroy home");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtils.showLogs(TAG, "onPause home");
    }


    // Reacts to download and status events posted on the event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie downloadMovie) {
        // Delivered on the main thread, so it may touch views. Statuses are compared by enum
        // ordinal: QUERY rebuilds the spinner and pager, REQUERY re-runs the login query, and
        // PROMOTED_CONTENT only logs.
        CommonUtils.showLogs(TAG, "event bus progress detail:" + downloadMovie.getDownloadPercent() + " event bus status " + downloadMovie.getDownloadStatus() + " event content id :" + downloadMovie.getMovieId());

        if (downloadMovie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            setSpinner();
            setViewPagerAdapter();
        }
        if (downloadMovie.getDownloadStatus() == DownloadStatus.REQUERY.ordinal()) {
            QueryApiCalls.getInstance(appPreference).graphQlQuery(getApplicationContext(), "LOGIN", false);
        }
        if (downloadMovie.getDownloadStatus() == DownloadStatus.PROMOTED_CONTENT.ordinal()) {
            CommonUtils.showLogs(TAG, "scroll reached");
        }
    }


    /**
     * Reads category titles from preferences and reapplies colours on every call, but rebuilds the
     * adapter only when the titles differ, ignoring order, from the last set. Example: previous
     * ["Live","Movies"] and new ["Movies","Live"] count as equal, so the old tab order stays. When
     * the titles are null, mCategoryList becomes null, so the next call always rebuilds.
     */
    private void setViewPagerAdapter() {
        CommonUtils.showLogs(TAG, "tab name 1:" + appPreference.getTabName());
        ArrayList<String> contendCategoriesIds = CommonUtils.getContentCategoriesTitle(appPreference, this);
        boolean isEqual = false;
        if (mCategoryList != null) {
            isEqual = equalLists(mCategoryList, contendCategoriesIds);
        }
        drawer = null;
        CommonUtils.showLogs(TAG, "isEqual :" + isEqual);
        mCategoryList = contendCategoriesIds;

        CommonUtils.showLogs(TAG, "contendCategoriesIds :" + contendCategoriesIds);
        relativeLayout.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(appColor.getTextColor()));
        tabLayout.setTabTextColors(Color.parseColor(appColor.getTabUnSelectedColor()), Color.parseColor(appColor.getActiveTabTextColor()));

        if (!isEqual) {
            if (movieRepository == null) {
                movieRepository = new MovieRepository(getApplicationContext());
            }

            if (contendCategoriesIds != null) {
                viewPagerAdapter = new TVViewPagerAdapter(getSupportFragmentManager(), this, contendCategoriesIds, metaDataArrayList, fetchedMovieList, movieRepository);

            } else {
                viewPagerAdapter = new TVViewPagerAdapter(getSupportFragmentManager(), this, contentCategories, metaDataArrayList, fetchedMovieList, movieRepository);
            }

            viewPager.setAdapter(viewPagerAdapter);
            if (contendCategoriesIds != null) {
                // Keeps as many offscreen pages as there are categories, so every page stays alive
                // once it has been created.
                viewPager.setOffscreenPageLimit(contendCategoriesIds.size());
            }
            // Passing true lets the tabs refresh when the adapter's data changes.
            tabLayout.setupWithViewPager(viewPager, true);
        }
        CommonUtils.showLogs(TAG, "tab name 1:" + appPreference.getTabName());
        // showDownloadDialog is only ever set to true in this class, by onResume's refresh or a
        // language change, so once either happens the prompt is skipped for the rest of this
        // instance.
        if (!showDownloadDialog) {
            CommonUtils.showLogs(TAG, "download id :" + appPreference.getDownloadId());
            checkForPreviousDownloads();
        }
    }

    /**
     * Compares sorted copies, so order is ignored but duplicate counts matter, and the inputs are
     * not modified. Example: ["b","a","a"] and ["a","b","a"] both sort to [a,a,b] and are equal;
     * ["a","b"] and ["a","a"] are not. Natural-order sorting throws NullPointerException if any
     * element is null.
     */
    public boolean equalLists(
            List<String> one,
            List<String> two) {
        // check for both nulls, null == null should be true for this method
        if (one == null && two == null) {
            return true;
        }
        // check for either of two being null, null can't be equal to not null
        if (one == null || two == null) {
            return false;
        }
        //Since the code will reach here only when both are not null, lets check the size, if not equal
        if (one.size() != two.size()) {
            return false;
        }
        List<String> one1 = new ArrayList<String>(one);
        List<String> two1 = new ArrayList<String>(two);
        Collections.sort(one1);
        Collections.sort(two1);
        return one1.equals(two1);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Shown only when preferences say a download is in progress, and it cannot be dismissed
     * without a choice. YES queues the saved download as a "Movie" entry and then cancels the
     * running one. NO deletes every queued entry by content id, clears the interrupt flag and also
     * cancels. Both paths cancel the same saved content id and position.
     */
    private void checkForPreviousDownloads() {
        CommonUtils.showLogs(TAG, "getDownloadingStatus " + appPreference.getDownloadingStatus());
        if (appPreference.getDownloadingStatus()) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
            alertDialog.setTitle("ALERT");
            alertDialog.setMessage("You have incomplete downloads. Do you want to continue downloading them?");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
                    (dialog, which) -> {
                        // The queue entry is rebuilt entirely from saved preference fields, so
                        // those fields must still describe the interrupted download.
                        appPreference.setAppKilled(false);
                        NextMovieDownload nextMovieDownload = new NextMovieDownload(
                                appPreference.getNumber(),
                                appPreference.getDownloadContentId(),
                                appPreference.getSelectedUrl(),
                                appPreference.getPosition(),
                                appPreference.getPackaging(),
                                "Movie");
                        CommonUtils.showLogs(TAG, "check download");
                        NextMovieDownloadPreference.saveQueuedMovie(nextMovieDownload);
                        DownloadService.requestCancelDownload(getApplicationContext(), appPreference.getDownloadContentId(), appPreference.getPosition());
                        dialog.dismiss();
                    });


            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
                    (dialog, which) -> {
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
                        appPreference.setDownloadInterrupt(false);
                        DownloadService.requestCancelDownload(getApplicationContext(), appPreference.getDownloadContentId(), appPreference.getPosition());
                        dialog.dismiss();
                    });

            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }


    /**
     * Shows the spinner only when more than one language is configured. The stored preference
     * value is compared with each language's id, not its list index. Example: languages with ids 3
     * and 7 and a stored value of 7 select index 1, and picking index 0 stores 3.
     */
    private void setSpinner() {
        ArrayList<Languages> languages = getLanguageList();
        if (languages != null) {
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (Languages languages1 : languages) {
                stringArrayList.add(languages1.getName());
            }
            CommonUtils.showLogs(TAG, "current language :" + appPreference.getCurrentLanguagePosition());
            if (languages.size() > 1) {
                spinner.setVisibility(View.VISIBLE);
                spinner.setPadding(0, 0, 0, 0);
                ArrayAdapter<String> mSpinnerLanguageList = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringArrayList);
                mSpinnerLanguageList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(mSpinnerLanguageList);
                for (int i = 0; i < languages.size(); i++) {
                    if (languages.get(i).getId() == appPreference.getCurrentLanguagePosition()) {
                        spinner.setSelection(i);
                        break;
                    }
                }

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Stores the chosen language id, suppresses the downloads prompt and
                        // rebuilds the pager. The pager is rebuilt only if the category titles
                        // changed, since setViewPagerAdapter skips rebuilding when they match.
                        appPreference.setCurrentLanguagePosition(languages.get(position).getId());
                        CommonUtils.showLogs(TAG, "current position :" + appPreference.getCurrentLanguagePosition());
                        showDownloadDialog = true;
                        setViewPagerAdapter();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                spinner.setVisibility(View.GONE);
            }
        } else {
            spinner.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when no language JSON is stored. Guava's TypeToken subclass captures
     * ArrayList<Languages>, so Gson builds Languages objects rather than generic maps.
     */
    private ArrayList<Languages> getLanguageList() {
        ArrayList<Languages> languagesList = null;
        if (appPreference.getLanguage() != null) {
            Gson gson = new Gson();
            Type seriesType = new TypeToken<ArrayList<Languages>>() {
            }.getType();
            languagesList = gson.fromJson(appPreference.getLanguage(), seriesType);
        }
        return languagesList;
    }

    /**
     * Same URL rule and player extras as setUpLiveIntent, but taken from a Movies item, with no
     * login check, no click guard and no LIVECHANNEL extra.
     */
    private void openLiveChannel(Movies movieContent) {
        String[] listUri = new String[1];
        if (networkUtils.isNetworkConnected()) {
            if (movieContent.getIsExternal().equalsIgnoreCase("1")) {
                listUri[0] = movieContent.getManifesrUrl();
            } else {
                listUri[0] = appPreference.getVideoCdn() + movieContent.getManifesrUrl();
            }
            CommonUtils.showLogs(TAG, "contentID :" + listUri[0]);
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.putExtra("prefer_extension_decoders", true);
            intent.putExtra("uri", listUri);
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
            intent.putExtra("parent", "LIVE");
            intent.putExtra("download", false);
            intent.putExtra("bitrate", 0);
            intent.putExtra("from", "NEW");
            startActivity(intent);
        } else {
            Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the metadata JSON on an io thread and handles the result on the main thread. A
     * non-null result is marked as fully fetched, stored through the repository that onCreate
     * observes, then routed like a stored hit. If the parser returns null, RxJava 2's fromCallable
     * reports a NullPointerException to onError, which hides the progress bar and shows the toast.
     */
    private void parseVodDataOnBackground(JSONObject singleVodResponse, String sharedTitle, String tab) {
        Observable<Movies> observable = Observable.fromCallable(() -> parseData.parseSingleVodAsset(appPreference, getApplicationContext(), singleVodResponse));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Movies>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Movies movies) {
                        new_progress_bar.setVisibility(View.GONE);
                        if (movies != null) {
                            movies.setFetchingDone(1);
                            if (movieRepository != null) {
                                movieRepository.insertMoviesTask(movies);
                            }
                            setUpIntentDetailIntent(movies, sharedTitle, tab);
                        }
                        CommonUtils.showLogs(TAG, "metaDataArrayList movies :" + movies);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showLogs(TAG, "Something went wrong! Please try again.");
                        new_progress_bar.setVisibility(View.GONE);
                        Toast.makeText(TVHomeActivity.this, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Every D-pad direction and the center key clear the first tab's highlight and consume the
     * event. Any other key returns false whatever super.onKeyUp returned.
     */
    @Override
    public boolean onKeyUp(
            int keyCode,
            KeyEvent event) {
        super.onKeyUp(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            setTransparentColorToFirstTab();
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_LEFT");
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            setTransparentColorToFirstTab();

            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_RIGHT");
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            setTransparentColorToFirstTab();

            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_CENTER");
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            setTransparentColorToFirstTab();

            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_CENTER");
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            setTransparentColorToFirstTab();

            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_CENTER");
            return true;
        }

        return false;
    }


    /**
     * Finds the first TabView with the same child lookup as setTebSelectListener, but without the
     * page-count check, so the tab strip must already hold at least one tab.
     */
    private void setTransparentColorToFirstTab() {
        LinearLayout layout = ((LinearLayout) tabLayout.getChildAt(0));
        TabLayout.TabView contentView = ((TabLayout.TabView) layout.getChildAt(0));
        contentView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }
}
