/*
 * Drives a TV home screen that shows one content category at a time: a row of category titles, an
 * auto-scrolling slider, and a vertical list built from asset JSON kept in app preferences.
 * Picking a category stores its index in mPosition and reruns saveMoviesCategories on a background
 * thread, and showRecyclerView draws the resulting map of rows on the main thread. Metadata paths
 * found while parsing are written to MovieRepository, whose observed queries drive the metadata
 * download and refill fetchedMovieList. Clicks use that list to open a detail page or player.
 * EventBus messages, received only between onStart and onStop, trigger reloads and slider
 * refreshes.
 */
package com.briroren.PERSEUS.androidTV;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.adapters.ContentCategoryAdapter;
import com.briroren.PERSEUS.adapters.SimpleVodLiveAdapter;
import com.briroren.PERSEUS.adapters.TVSliderAdapter;
import com.briroren.PERSEUS.adapters.TVVerticalAdapter;
import com.briroren.PERSEUS.fragments.LiveChannels;
import com.briroren.PERSEUS.interfaces.ContentCategoryClickListener;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.ContentType;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.models.HomeMovies;
import com.briroren.PERSEUS.models.Languages;
import com.briroren.PERSEUS.models.MetaData;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.models.TabMovies;
import com.briroren.PERSEUS.room.MovieRepository;
import com.briroren.PERSEUS.tvUtils.OpenTVPlayer;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.DownloadStatus;
import com.briroren.PERSEUS.utils.ParseData;
import com.briroren.PERSEUS.utils.QueryApiCalls;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class TVTestActivity extends BaseActivity implements MimoMovieClickListener, ContentCategoryClickListener {

    private static final String TAG = "TVTestActivity";
    private RecyclerView recyclerView;
    TVVerticalAdapter verticalAdapter;
    private AutoScrollViewPager viewPager;
    private TabLayout indicator;
    private TextView no_content_text;
    private ProgressBar new_progress_bar;
    RelativeLayout relativeLayout;
    private com.briroren.PERSEUS.room.MovieRepository movieRepository;
    Toolbar toolbar;
    /**
     * Started once from onCreate, this task loads the current category at the same time as the
     * first parseDataOnBackground call. Both end in showRecyclerView, so the list shows whichever
     * finishes last.
     */
    private ESLThread eslThread;
    CommonUtils commonUtils;
    /**
     * Filled from the PARENT intent extra and copied to mParent, which is the value the adapters
     * receive. Without extras, parent keeps its initial value and mParent stays null.
     */
    private String parent = "";
    /**
     * Click guard. Every onMovieClick sets it and a main-looper task clears it 1500 ms later, so a
     * click inside that window opens nothing.
     */
    boolean goToDetails = false;
    /**
     * In onCreate, contentIdList becomes the same list object as metaDataArrayList. The loaders
     * append the ids of accepted items to it, and a QUERY event clears it. contentCategories holds
     * four fixed labels added in onCreate.
     */
    ArrayList<String> contentCategories, contentIdList;
    Spinner spinner;
    /**
     * Set true on a home-page refresh in onResume and on each language selection in the spinner.
     */
    boolean showDownloadDialog = false;
    /**
     * Movies from the repository's retrieveNotesTask query. That observer replaces the contents
     * wholesale, and saveLiveChannelList appends live items to it. Every read and write here locks
     * the activity instance, because the loaders run on background threads.
     */
    public ArrayList<Movies> fetchedMovieList = new ArrayList<>();
    private RecyclerView category_title_recycler_view;
    /**
     * The latest combined id list built by getCategoryId. It is null until a list has been parsed
     * at least once, and getVodDataFromS3UsingMetaDataList does nothing while it is null.
     */
    private ArrayList<String> contendCategoriesIds = null;
    /**
     * Index into the combined category id list, with demo ids first. It starts at 0, so the first
     * category loads at start-up.
     */
    private int mPosition = 0;
    /**
     * Stops the metadata observer from being registered twice, because
     * getVodDataFromS3UsingMetaDataList runs after every load.
     */
    private boolean metaDataObserved = false;
    private Button settings_button;
    public ArrayList<String> metaDataArrayList = new ArrayList<>();
    private String mParent;
    /**
     * Decides, together with the user type, whether showRecyclerView builds the row adapter. Only
     * the non-BriroRen branch of saveMoviesCategories writes it.
     */
    Boolean forceVerticalAdapter = false;
    ArrayList<String> contendCategoriesIdsForDemo = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test);
        recyclerView = findViewById(R.id.new_recycler_view_tv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        NestedScrollView scrollView = findViewById(R.id.scrollView_new_tv);
        recyclerView.setLayoutManager(layoutManager);
        // The list sits inside the NestedScrollView found above, so the outer view does the
        // scrolling and the list lays out all its rows.
        recyclerView.setNestedScrollingEnabled(false);
        viewPager = findViewById(R.id.viewPager_1_tv);
        indicator = findViewById(R.id.indicator_tv);
        no_content_text = findViewById(R.id.no_content_text_tv);
        commonUtils = new CommonUtils();
        contentCategories = new ArrayList<>();
        toolbar = findViewById(R.id.toolbar_main_new);
        toolbar.setTitle("");
        relativeLayout = findViewById(R.id.relative_layout_main_new);
        new_progress_bar = findViewById(R.id.new_progress_bar);
        spinner = findViewById(R.id.search);
        movieRepository = new MovieRepository(getApplicationContext());

        contentCategories.add("Movies");
        contentCategories.add("Videos");
        contentCategories.add("Live");
        contentCategories.add("Music");
        settings_button = findViewById(R.id.settings_button);
        if (getIntent().getExtras() != null) {
            parent = getIntent().getStringExtra("PARENT");
            mParent = parent;
        }
        // The language spinner is filled from the stored language JSON before any content is
        // loaded.
        setSpinner();

        getDataFromDatabase();
        if (movieRepository != null) {
            // Each emission replaces fetchedMovieList under the activity lock, so onMovieClick and
            // saveLiveChannelList never iterate a half-rebuilt list. A null emission leaves the
            // previous contents in place.
            movieRepository.retrieveNotesTask().observe(this, movies -> {
                if (movies != null) {
                    synchronized (TVTestActivity.this) {
                        fetchedMovieList.clear();
                        fetchedMovieList.addAll(movies);
                    }
                    CommonUtils.showLogs(TAG, "observing movies " + movies.size() + " fetchedMovies " + fetchedMovieList.size());
                }

            });
        }

        settings_button.setOnClickListener(v -> {
            Intent intent = new Intent(TVTestActivity.this, TVSettingActivity.class);
            startActivity(intent);
        });
        ImageView logoImg = findViewById(R.id.home_page_logo_tv);
        // This local variable shadows the relativeLayout field. Only the top bar view is hidden
        // here; the field still points to the main layout whose background callOnResume colors.
        RelativeLayout relativeLayout = findViewById(R.id.home_top_relative_tv);
        logoImg.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
        // setFocusedByDefault exists only from API 26, so older releases skip this call and keep
        // the layout's focus behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings_button.setFocusedByDefault(false);
        }

        // The welcome dialog opens while the stored show-welcome flag is false. Whether the flag
        // is updated afterwards is up to CommonUtils.showWelcomeDialog.
        if (!appPreference.getShowWelcomeMessage()) {
            CommonUtils.showWelcomeDialog(this, appPreference);
        }

        category_title_recycler_view = findViewById(R.id.category_title_recycler_view);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        category_title_recycler_view.setLayoutManager(layoutManager1);
        category_title_recycler_view.setNestedScrollingEnabled(false);
        // The titles come in the same order as the ids from getCategoryId, demo entries first. A
        // tapped index can therefore be used directly as mPosition.
        ContentCategoryAdapter contentCategoryAdapter = new ContentCategoryAdapter(this, this, getContentCategoriesTitleList());
        category_title_recycler_view.setAdapter(contentCategoryAdapter);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);

        // From here on, ids added by the loaders appear in both names, and the clear in
        // onMessageEvent empties both.
        contentIdList = metaDataArrayList;
        // Two loads of the current category start together: this Rx call with isFirstTime true,
        // and ESLThread with false. Both end in showSlider and showRecyclerView.
        parseDataOnBackground();
        eslThread = new ESLThread();
        eslThread.execute();
    }

    private void getDataFromDatabase() {
        CommonUtils.showLogs(TAG, "coming here 4");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means onMessageEvent only runs while the
        // activity is started. Non-sticky events posted while it is stopped are not delivered to
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.showLogs(TAG, "onResume main");
        CommonUtils.showLogs(TAG, "onResume mPosition " + mPosition);
        // A pending category change is applied only when its stored position equals mPosition.
        // parseChangeContentCategories then also compares the ids and clears the change. Example:
        // a stored position of "2" while mPosition is 0 leaves the change pending for a later
        // resume.
        if (!TextUtils.isEmpty(appPreference.getChangeCategoryId()) && mPosition == Integer.parseInt(appPreference.getChangeCategoryPosition())) {
            parseChangeContentCategory();
        }
        callOnResume();
        if (appPreference.getHomePageRefresh()) {
            showDownloadDialog = true;
            CommonUtils.showLogs(TAG, "onResume main 1");
            // The refresh flag is cleared right after posting, so one refresh request sends one
            // QUERY event. EventBus was registered in onStart, so this activity's own
            // onMessageEvent receives the event and reloads the current category.
            EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.QUERY.ordinal(), 0));
            appPreference.setHomePageRefresh(false);
        }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie downloadMovie) {
        CommonUtils.showLogs(TAG, "event bus progress detail:" + downloadMovie.getDownloadPercent() + " event bus status "
                + downloadMovie.getDownloadStatus() + " event content id :" + downloadMovie.getMovieId());
        // Statuses are compared by ordinal, so senders must build DownloadMovie with
        // DownloadStatus.ordinal(). QUERY empties contentIdList before reloading so the loaders
        // refill it from scratch. An event carries one status, so at most one of these branches
        // runs.
        if (downloadMovie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            contentIdList.clear();
            parseDataOnBackground();
        }
        if (downloadMovie.getDownloadStatus() == DownloadStatus.REQUERY.ordinal()) {
            // REQUERY reruns the LOGIN query through QueryApiCalls and leaves the views untouched.
            QueryApiCalls.getInstance(appPreference).graphQlQuery(getApplicationContext(), "LOGIN", false);
        }

        if (downloadMovie.getDownloadStatus() == DownloadStatus.PROMOTED_CONTENT.ordinal()) {
            showSlider();
            CommonUtils.showLogs(TAG, "Refresh Promoted Content");
        }

        // CONTENT_CATEGORIES reloads only when a change id is pending for the current category;
        // otherwise parseChangeContentCategories returns null and the list stays as it is.
        if (downloadMovie.getDownloadStatus() == DownloadStatus.CONTENT_CATEGORIES.ordinal()) {
            CommonUtils.showLogs(TAG, "Refresh Content Content Category");
            parseChangeContentCategory();
        }
    }

    private void callOnResume() {
        if (viewPager != null) {
            // The slider page comes back from the stored tab position, and the background color is
            // parsed from appColor on every resume, so a changed stored color appears after the
            // next resume.
            viewPager.setCurrentItem(appPreference.getTabPosition());
        }
        relativeLayout.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
    }

    @Override
    public void onMovieClick(Movies movies, String name, String tab, boolean is5Element, int position) {
        // Only items with IsLive "0" go through the lookup. When a stored copy with a
        // case-insensitively equal id is found, that copy is opened in place of the clicked item;
        // otherwise the metadata is fetched first. Any other IsLive value opens the clicked item
        // directly.
        if (!goToDetails) {
            if (movies.getIsLive().equalsIgnoreCase("0")) {
                CommonUtils.showLogs(TAG, "calling onMovieClick");
                if (fetchedMovieList != null) {
                    boolean isFound = false;
                    CommonUtils.showLogs(TAG, "room movies size " + fetchedMovieList.size());
                    synchronized (this) {
                        for (Movies movies1 : fetchedMovieList) {
                            if (movies1.getMovieId().equalsIgnoreCase(movies.getMovieId())) {
                                setUpIntentDetailIntent(movies1, name, tab, is5Element);
                                isFound = true;
                                break;
                            }
                        }
                    }
                    CommonUtils.showLogs(TAG, "movieFound :" + isFound);
                    if (!isFound) {
                        metaDataCall(movies, name, tab);
                    }

                } else {
                    metaDataCall(movies, name, tab);
                }
            } else {
                setUpIntentDetailIntent(movies, name, tab, is5Element);
            }
        }
        // The flag is set even when the click was ignored, and each click posts its own reset.
        // Example: a click at 0 ms opens an item, a click at 1000 ms is ignored, the first reset
        // clears the flag at 1500 ms, and a click at 1600 ms opens again.
        goToDetails = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> goToDetails = false, 1500);
    }

    private void metaDataCall(Movies movies, String name, String tab) {
        // Offline, only a toast is shown and the progress bar never appears. Online, the URL is
        // the video CDN prefix followed by the item's metadata path. The progress bar is hidden on
        // error or completion.
        if (networkUtils.isNetworkConnected()) {
            new_progress_bar.setVisibility(View.VISIBLE);
            commonUtils.getMetaData(appPreference.getVideoCdn() + movies.getMetadata()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    // The JSON goes to the three-argument parseVodDataOnBackground, which stores
                    // the movie and opens it with is5Element false, whatever the clicked item's
                    // own value was.
                    parseVodDataOnBackground(jsonObject, name, tab);
                }

                @Override
                public void onError(Throwable e) {
                    new_progress_bar.setVisibility(View.GONE);
                    Toast.makeText(TVTestActivity.this, "Something went wrong.Please try again. ", Toast.LENGTH_SHORT).show();
                }


                @Override
                public void onComplete() {
                    new_progress_bar.setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void openWebUrl(Movies movies) {
        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for this URI. The catch turns that into a toast so the activity keeps running.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(movies.getWeburl()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found to open this link", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing unless the user is logged in. An empty bypass value always opens the detail
     * page. For a BriroRen user, or an item that is not a five-element item, "0" opens details and
     * any other value opens the player. A five-element item opens the player only on "1". So a
     * value such as "2" opens the player in the first case and the detail page in the second.
     */
    private void setUpIntentDetailIntent(Movies movies, String name, String tab, boolean is5Element) {
        if (appPreference.isUserLogin()) {
            // The packaging list is serialized here for the player paths; the detail-page calls do
            // not take it.
            String packageArray = new Gson().toJson(movies.getPackagingArrayList());
            if (!TextUtils.isEmpty(appPreference.getBypassdetails())) {
                CommonUtils.showLogs(TAG, "getBypassdetails :" + appPreference.getBypassdetails());
                if (appPreference.isBriroRenUser()) {
                    if (appPreference.getBypassdetails().equalsIgnoreCase("0")) {
                        OpenTVPlayer.getInstance().goToDetailPage(movies, name, tab, this, appPreference);
                    } else {
                        OpenTVPlayer.getInstance().goToPlayer(movies, packageArray, appPreference, networkUtils, this);
                    }
                } else {
                    if (!is5Element) {
                        if (appPreference.getBypassdetails().equalsIgnoreCase("0")) {
                            OpenTVPlayer.getInstance().goToDetailPage(movies, name, tab, this, appPreference);
                        } else {
                            OpenTVPlayer.getInstance().goToPlayer(movies, packageArray, appPreference, networkUtils, this);
                        }
                    } else {
                        if (appPreference.getBypassdetails().equalsIgnoreCase("1")) {
                            OpenTVPlayer.getInstance().goToPlayer(movies, packageArray, appPreference, networkUtils, this);
                        } else {
                            OpenTVPlayer.getInstance().goToDetailPage(movies, name, tab, this, appPreference);
                        }
                    }
                }
            } else {
                OpenTVPlayer.getInstance().goToDetailPage(movies, name, tab, this, appPreference);
            }
        }
    }


    private void openPlayer(Movies movies, String packageArray) {
        OpenTVPlayer.getInstance().checkSubscription(movies, packageArray, this, appPreference, networkUtils);
    }

    @Override
    public void onLiveChannelClick(LiveChannels liveChannels, boolean isMobile) {

    }

    /**
     * Loads the current category on a background thread with isFirstTime false, then draws it on
     * the main thread.
     */
    private class ESLThread extends AsyncTask<Void, Void, HashMap<Integer, HomeMovies>> {


        @Override
        protected HashMap<Integer, HomeMovies> doInBackground(Void... liveChannels) {
            return saveMoviesCategories(mPosition, false);
        }

        @Override
        protected void onPostExecute(HashMap<Integer, HomeMovies> value) {
            // The order here differs from parseDataOnBackground: metadata observation starts
            // before the list and slider are drawn, and the progress bar is then hidden
            // unconditionally.
            CommonUtils.showLogs(TAG, "movies moviesHashMap :" + value);
            getVodDataFromS3UsingMetaDataList();
            showRecyclerView(value);
            showSlider();
            new_progress_bar.setVisibility(View.GONE);
            eslThread.cancel(false);
        }
    }

    /**
     * Concatenates the movies of every row in map iteration order and drops the row titles, for
     * the flat adapter. An empty map gives an empty list.
     */
    private ArrayList<Movies> getSimpleVodLiveMovieListFromMap(HashMap<Integer, HomeMovies> moviesHashMap) {
        ArrayList<Movies> moviesArrayList = new ArrayList<>();
        for (Map.Entry<Integer, HomeMovies> entry : moviesHashMap.entrySet()) {
            HomeMovies value = entry.getValue();
            moviesArrayList.addAll(value.getMoviesArrayList());
        }
        return moviesArrayList;
    }


    /**
     * Picks the loader for the current category. MY_CONTENT_ID loads the user's own private items.
     * A BriroRen user loads the category rows. A non-BriroRen user loads demo rows when the id is in the
     * demo list, otherwise the flat VOD or live list. forceVerticalAdapter is only written on the
     * non-BriroRen path and keeps its last value otherwise.
     */
    private HashMap<Integer, HomeMovies> saveMoviesCategories(int position, boolean isFirstTime) {
        CommonUtils.showLogs(TAG, "mPosition " + position);
        HashMap<Integer, HomeMovies> moviesHashMap;
        String categoriesIds = getCategoryId(position);
        // MY_CONTENT_ID is tested first, so it loads the user's own items for either user type. An
        // unknown position gives "" and falls into the per-user branch. For a non-BriroRen user,
        // that id, if absent from the demo list, yields an empty map from getVodOrLiveAssets,
        // which showRecyclerView shows as no content.
        if (!categoriesIds.equalsIgnoreCase("MY_CONTENT_ID")) {
            if (appPreference.isBriroRenUser()) {
                moviesHashMap = getMoviesCategories(categoriesIds, isFirstTime);
            } else {
                if (!appPreference.isBriroRenUser()) {
                    // The demo list is re-parsed only when demo contents are "1" and the
                    // preference exists. Otherwise contendCategoriesIdsForDemo keeps whatever an
                    // earlier call stored.
                    if (appPreference.getShowDemoContents().equalsIgnoreCase("1")) {
                        if (appPreference.getContentCategoriesIdsForDemo() != null) {
                            Gson gson1 = new Gson();
                            Type type1 = new TypeToken<List<String>>() {
                            }.getType();
                            contendCategoriesIdsForDemo = gson1.fromJson(appPreference.getContentCategoriesIdsForDemo(), type1);
                        }
                    }
                }
                // Example: with demo ids [d1, d2], current id d2 loads demo rows and sets the row
                // adapter, while VOD_ID loads the flat public VOD list and sets
                // forceVerticalAdapter to false.
                if (contendCategoriesIdsForDemo != null && contendCategoriesIdsForDemo.contains(categoriesIds)) {
                    moviesHashMap = getMoviesCategoriesForDemo(categoriesIds, isFirstTime);
                    forceVerticalAdapter = true;
                } else {
                    moviesHashMap = getVodOrLiveAssets(categoriesIds);
                    forceVerticalAdapter = false;
                }

            }
        } else {
            moviesHashMap = getMyContentList(appPreference, getApplicationContext(), parseData);
        }
        CommonUtils.showLogs(TAG, "subscription saveMoviesCategories " + moviesHashMap);
        return moviesHashMap;
    }

    /**
     * Demo counterpart of getMoviesCategories, reading the demo VOD and live JSON. It is stricter:
     * an item must be enabled ("1") and have a non-empty IsPrivate other than "1". Ids spelled
     * "null" are skipped, types other than ELIVE, LIVE and VOD are dropped, and each accepted id
     * is added once to contentIdList.
     */
    private HashMap<Integer, HomeMovies> getMoviesCategoriesForDemo(String categoriesIds, boolean isFirstTime) {
        HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        CommonUtils.showLogs(TAG, "categoriesIds ;" + categoriesIds);
        HashMap<Integer, TabMovies> tabMoviesHashMap = parseData.parseContentCategoriesForDemo(appPreference, this, categoriesIds);
        CommonUtils.showLogs(TAG, " categorieId " + categoriesIds + " tabMoviesHashMap Base Fragment:" + tabMoviesHashMap);
        JSONObject vodJsonObject = null, liveJsonObject;
        // A JSONException inside this try stops the remaining rows. Rows already built are still
        // returned, but saveLiveChannelList is skipped for them.
        try {
            if (!TextUtils.isEmpty(appPreference.getVodAssetsForDemo())) {
                vodJsonObject = new JSONObject(appPreference.getVodAssetsForDemo());
            }
            liveJsonObject = null;
            if (!TextUtils.isEmpty(appPreference.getLiveChannelsForDemo())) {
                liveJsonObject = new JSONObject(appPreference.getLiveChannelsForDemo());
            }
            for (Map.Entry<Integer, TabMovies> entry : tabMoviesHashMap.entrySet()) {
                Integer key = entry.getKey();
                Log.e(TAG, "mapkey " + key);
                TabMovies value = entry.getValue();
                Log.e(TAG, "tabMovies " + value);
                ArrayList<Movies> moviesList = new ArrayList<>();
                for (ContentType contentType : value.getContentIdLst()) {
                    if (contentType.getType().equalsIgnoreCase("ELIVE") || contentType.getType().equalsIgnoreCase("LIVE")) {
                        if (liveJsonObject != null) {
                            if (liveJsonObject.has(contentType.getContentID()) && !contentType.getContentID().equalsIgnoreCase("null")) {
                                Movies movies = parseData.parseLiveChannelAssetForDemo(appPreference, this, contentType.getContentID());
                                if (movies != null) {
                                    if (!TextUtils.isEmpty(movies.getIsEnabled()) && movies.getIsEnabled().equalsIgnoreCase("1")) {
                                        if (!TextUtils.isEmpty(movies.getIsPrivate()) && !movies.getIsPrivate().equalsIgnoreCase("1")) {
                                            moviesList.add(movies);
                                            if (!contentIdList.contains(movies.getMovieId())) {
                                                contentIdList.add(movies.getMovieId());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } else if (contentType.getType().equalsIgnoreCase("VOD")) {
                        if (vodJsonObject != null) {
                            if (vodJsonObject.has(contentType.getContentID()) && !contentType.getContentID().equalsIgnoreCase("null")) {
                                Movies movies = parseData.parseVodAssetForDemo(appPreference, this, contentType.getContentID());
                                if (movies != null) {
                                    if (!TextUtils.isEmpty(movies.getIsEnabled()) && movies.getIsEnabled().equalsIgnoreCase("1")) {
                                        // Metadata is saved for every enabled VOD before the
                                        // private check. An enabled private VOD is left out of the
                                        // row, but its metadata still reaches the repository and
                                        // the later metadata download.
                                        if (!TextUtils.isEmpty(movies.getMetadata())) {
                                            MetaData metaData = new MetaData();
                                            metaData.setMetaData(movies.getMetadata());
                                            if (movieRepository != null) {
                                                movieRepository.insertMetaStringTask(metaData);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(movies.getIsPrivate()) && !movies.getIsPrivate().equalsIgnoreCase("1")) {
                                            if (!contentIdList.contains(movies.getMovieId())) {
                                                contentIdList.add(movies.getMovieId());
                                            }
                                            moviesList.add(movies);
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        Log.e(TAG, "not defined.");
                    }
                }
                // A row keeps its tab key and title even when every item was filtered out and its
                // list is empty. showRecyclerView treats the map as content if at least one row is
                // non-empty.
                moviesHashMap.put(key, new HomeMovies(value.getMoviesName(), moviesList));
                Log.e(TAG, " categorieId " + categoriesIds + " moviesHashMap " + moviesHashMap);
            }
            saveLiveChannelList(moviesHashMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moviesHashMap;
    }

    /**
     * Builds one untitled row at key 0: public VOD assets for VOD_ID, or public live channels for
     * LIVE_ID, which are also merged into the saved live list. Any other id returns an empty map,
     * and showRecyclerView then shows the no-content text.
     */
    private HashMap<Integer, HomeMovies> getVodOrLiveAssets(String categoriesIds) {
        ArrayList<String> categoriesTitle = new ArrayList<>();
        HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        if (categoriesIds.equalsIgnoreCase("VOD_ID")) {
            ArrayList<Movies> movies = getMovieFromVodOrLiveJson(getApplicationContext(), appPreference.getVodAssets(), false);
            moviesHashMap.put(0, new HomeMovies(categoriesTitle, movies));
        } else if (categoriesIds.equalsIgnoreCase("LIVE_ID")) {
            ArrayList<Movies> movies = getMovieFromVodOrLiveJson(getApplicationContext(), appPreference.getLiveChannels(), true);
            moviesHashMap.put(0, new HomeMovies(categoriesTitle, movies));
            saveLiveChannelList(moviesHashMap);
        }
        return moviesHashMap;
    }

    /**
     * Builds the rows of a content category from the stored VOD assets and live channels.
     */
    private HashMap<Integer, HomeMovies> getMoviesCategories(String categoriesIds, boolean isFirstTime) {
        HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        CommonUtils.showLogs(TAG, "categoriesIds ;" + categoriesIds);
        HashMap<Integer, TabMovies> tabMoviesHashMap = parseData.parseContentCategories(appPreference, this, categoriesIds);
        CommonUtils.showLogs(TAG, "tabMoviesHashMap Base Fragment:" + tabMoviesHashMap);
        JSONObject vodJsonObject = null, liveJsonObject = null;
        try {
            if (!TextUtils.isEmpty(appPreference.getVodAssets())) {
                vodJsonObject = new JSONObject(appPreference.getVodAssets());
            }
            if (!TextUtils.isEmpty(appPreference.getLiveChannels())) {
                liveJsonObject = new JSONObject(appPreference.getLiveChannels());
            }
            // A null tab map skips the rows but still reaches saveLiveChannelList. That call then
            // only re-saves fetchedMovieList.
            if (tabMoviesHashMap != null) {
                for (Map.Entry<Integer, TabMovies> entry : tabMoviesHashMap.entrySet()) {
                    Integer key = entry.getKey();
                    TabMovies value = entry.getValue();
                    ArrayList<Movies> moviesList = new ArrayList<>();
                    // Unlike the demo loader, any type other than ELIVE or LIVE is treated as VOD,
                    // private items are not excluded, and nothing is added to contentIdList. The
                    // only filter is the enabled flag "1".
                    for (ContentType contentType : value.getContentIdLst()) {
                        if (contentType.getType().equalsIgnoreCase("ELIVE") || contentType.getType().equalsIgnoreCase("LIVE")) {
                            if (liveJsonObject != null) {
                                // Ids absent from the stored JSON are skipped before parsing, so
                                // they produce no entry in the row.
                                if (liveJsonObject.has(contentType.getContentID())) {
                                    CommonUtils.showLogs(TAG, "fetchDataFromJson 3");
                                    Movies movies = parseData.parseLiveChannelAsset(appPreference, this, contentType.getContentID());
                                    if (movies != null) {
                                        if (!TextUtils.isEmpty(movies.getIsEnabled()) && movies.getIsEnabled().equalsIgnoreCase("1")) {
                                            moviesList.add(movies);
                                        }
                                    }
                                }
                            }

                        } else {
                            if (vodJsonObject != null) {
                                if (vodJsonObject.has(contentType.getContentID())) {
                                    Movies movies = parseData.parseVodAsset(appPreference, this, contentType.getContentID());
                                    if (movies != null) {
                                        if (!TextUtils.isEmpty(movies.getIsEnabled()) && movies.getIsEnabled().equalsIgnoreCase("1")) {
                                            if (!TextUtils.isEmpty(movies.getMetadata())) {
                                                MetaData metaData = new MetaData();
                                                metaData.setMetaData(movies.getMetadata());
                                                if (movieRepository != null) {
                                                    movieRepository.insertMetaStringTask(metaData);
                                                }
                                            }
                                            moviesList.add(movies);
                                        }
                                    }
                                }
                            }

                        }
                    }
                    moviesHashMap.put(key, new HomeMovies(value.getMoviesName(), moviesList));
                    CommonUtils.showLogs(TAG, "moviesHashMap :" + moviesHashMap);
                }

            }
            // Live items from every row are merged into the saved live list once, after the whole
            // map is built.
            saveLiveChannelList(moviesHashMap);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return moviesHashMap;
    }


    /**
     * Builds one combined id list and returns the entry at mPosition. Demo ids come first, only
     * for a non-BriroRen user with demo contents set to "1", and the regular ids follow. For example,
     * demo [d1, d2] plus regular [a, b] gives [d1, d2, a, b], and position 2 yields "a". Returns
     * "" when no ids are stored or the position is past the end. The list is rebuilt on every
     * call, so it always reflects the current preferences.
     */
    private String getCategoryId(int mPosition) {
        ArrayList<String> categoryIds = null;
        if (!appPreference.isBriroRenUser()) {
            if (appPreference.getShowDemoContents().equalsIgnoreCase("1")) {
                if (appPreference.getContentCategoriesIdsForDemo() != null) {
                    Gson gson1 = new Gson();
                    Type type1 = new TypeToken<List<String>>() {
                    }.getType();
                    categoryIds = gson1.fromJson(appPreference.getContentCategoriesIdsForDemo(), type1);
                }
            }
        }
        if (appPreference.getContentCategoriesIds() != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> categoriesIds = gson.fromJson(appPreference.getContentCategoriesIds(), type);
            if (categoryIds != null) {
                categoryIds.addAll(categoriesIds);
            } else {
                // When no demo ids were loaded, the parsed list itself becomes the result. This
                // relies on Gson producing an ArrayList for List<String>.
                categoryIds = (ArrayList<String>) categoriesIds;
            }
        }
        // contendCategoriesIds follows the latest parse. When nothing parses now but an earlier
        // list existed, it becomes an empty list rather than null, which keeps
        // getVodDataFromS3UsingMetaDataList running.
        if (categoryIds != null) {
            contendCategoriesIds = categoryIds;
        } else if (contendCategoriesIds != null) {
            contendCategoriesIds = new ArrayList<>();
        }

        if (categoryIds != null) {
            Log.e(TAG, "mPosition " + mPosition + " contendCategoriesIds.size() " + categoryIds.size());
            if (mPosition < categoryIds.size()) {
                return String.valueOf(categoryIds.get(mPosition));
            }
        }
        return "";
    }


    /**
     * Reads the stored metadata paths from the database, fetches their JSON
     * and stores the parsed movies.
     */
    private void getVodDataFromS3UsingMetaDataList() {
        if (contendCategoriesIds != null) {
            // The flag is set before observe, so later loads skip registration. The single
            // observer then runs on every emission of the stored metadata list.
            if (movieRepository != null && !metaDataObserved) {
                metaDataObserved = true;
                movieRepository.retrieveMetaDataTask().observe(this, metaDataList -> {
                    if (metaDataList != null) {
                        // An empty list is ignored. Otherwise every stored path is fetched once.
                        // If a trigger is stored and differs from the new change id, the trigger
                        // is updated and, when online, the same list is fetched again. Example:
                        // trigger "a" with new id "b" stores "b" and fetches twice; a later
                        // emission with both at "b" fetches once.
                        if (metaDataList.size() > 0) {
                            ArrayList<String> matedatas = new ArrayList<>();
                            for (MetaData metaData : metaDataList) {
                                matedatas.add(metaData.getMetaData());
                            }

                            getMetaData(matedatas);
                            CommonUtils.showLogs(TAG, "metaDataArrayList size " + metaDataList.size() + " list " + metaDataList);
                            if (!TextUtils.isEmpty(appPreference.getTrigger())) {
                                if (!appPreference.getTrigger().equalsIgnoreCase(appPreference.getNewChangeId())) {
                                    appPreference.setTrigger(appPreference.getNewChangeId());
                                    if (networkUtils.isNetworkConnected()) {
                                        getMetaData(matedatas);
                                        CommonUtils.showLogs(TAG, "getFetchMetaData setTrigger");
                                    }
                                }
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * mPosition is read when the callable runs on the io thread, so a category tapped just before
     * the call still applies. The main thread then runs showSlider, showRecyclerView and metadata
     * observation in that order. A loading exception shows the no-content text instead.
     */
    private void parseDataOnBackground() {
        Observable.fromCallable(() -> {
            return saveMoviesCategories(mPosition, true);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HashMap<Integer, HomeMovies>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
                CommonUtils.showLogs(TAG, "subscription parseDataOnBackground integerHomeMoviesHashMap " + integerHomeMoviesHashMap);
                showSlider();
                showRecyclerView(integerHomeMoviesHashMap);
                getVodDataFromS3UsingMetaDataList();
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.showLogs(TAG, "subscription parseDataOnBackground error " + e);
                new_progress_bar.setVisibility(View.GONE);
                no_content_text.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Store-only variant used by getMetaData. The parsed movie is marked with fetchingDone 1 and
     * inserted through insertMoviesTask. Errors are dropped without any message.
     */
    private void parseVodDataOnBackground(JSONObject metaData) {
        Observable.fromCallable(() -> {
            return parseData.parseSingleVodAsset(appPreference, getApplicationContext(), metaData);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Movies>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Movies movies) {
                movies.setFetchingDone(1);
                if (movieRepository != null) {
                    movieRepository.insertMoviesTask(movies);
                    CommonUtils.showLogs(TAG, "metaDataArrayList movies :" + movies);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Each path gets the video CDN prefix, and all paths are requested in one Single; each
     * returned object is then parsed on its own io task. Example: prefix B and paths [p1, p2]
     * request [B+p1, B+p2]. Offline, nothing is requested. A failure sets the fetch-metadata flag
     * in preferences.
     */
    private void getMetaData(List<String> metaDataIds) {
        ArrayList<Object> objects = new ArrayList<>();
        for (String metadataId : metaDataIds) {
            objects.add(appPreference.getVideoCdn() + metadataId);
        }
        if (networkUtils.isNetworkConnected()) {
            commonUtils.getMetaDataListOfJsonObjects(objects).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<JSONObject>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(List<JSONObject> jsonObjects) {
                    for (JSONObject jsonObject : jsonObjects) {
                        CommonUtils.showLogs(TAG, "json contentIds ;" + jsonObject);
                        parseVodDataOnBackground(jsonObject);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    CommonUtils.showLogs(TAG, "metaDataArrayList error " + e);
                    appPreference.setFetchMetaData(true);
                }

            });
        }

    }

    /**
     * Builds the single "My Content" row at key 0: the user's private VOD items first, then
     * private live items. Each part is sorted on its own, so VOD items always come before live
     * ones. The content-page flag becomes true for profile number "21", false for an empty profile
     * number, and stays unchanged for any other value.
     */
    private HashMap<Integer, HomeMovies> getMyContentList(AppPreference appPreference, Context applicationContext, ParseData parseData) {
        HashMap<Integer, HomeMovies> moviesHashMap;
        moviesHashMap = new HashMap<>();
        ArrayList<Movies> movies = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();
        title.add("My Content");
        movies.addAll(getMyContentMoviesList(applicationContext, appPreference.getVodAssets(), false));
        movies.addAll(getMyContentMoviesList(applicationContext, appPreference.getLiveChannels(), true));
        CommonUtils.showLogs(TAG, "Profile number :" + appPreference.getProfileNumber() + " size :" + movies.size());
        if (!TextUtils.isEmpty(appPreference.getProfileNumber())) {

            if (appPreference.getProfileNumber().equals("21")) {
                appPreference.setContentPage(true);
            }
        } else {
            CommonUtils.showLogs(TAG, " my content false " + movies.size());
            appPreference.setContentPage(false);
        }
        CommonUtils.showLogs(TAG, "getContentPage :" + appPreference.getContentPage());
        moviesHashMap.put(0, new HomeMovies(title, movies));
        CommonUtils.showLogs(TAG, "myContent moviesHashMap " + moviesHashMap);
        return moviesHashMap;
    }


    /**
     * Keeps items that have a Title, an IsPrivate of "1", a User equal to the stored user name
     * ignoring case, and a user id equal to the subscriber id ignoring case. The id comes from the
     * first key present among UserID, UserId, Userid and UseriD, in that order. Only enabled items
     * are added; their metadata is saved and their id joins contentIdList once.
     */
    private ArrayList<Movies> getMyContentMoviesList(Context context, String vodAssets, boolean setwatchContent) {
        ArrayList<Movies> movies = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(vodAssets)) {
                String userId = "";
                JSONObject vodJson = new JSONObject(vodAssets);

                Iterator<String> iterator = vodJson.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject vodObject = vodJson.getJSONObject(key);
                    if (vodObject.has("Title")) {
                        CommonUtils.showLogs(TAG, "my content : " + key);
                        if (vodObject.has("IsPrivate")) {
                            CommonUtils.showLogs(TAG, "my content IsPrivate : " + vodObject.getString("IsPrivate") + " content id " + key);
                            if (vodObject.getString("IsPrivate").equalsIgnoreCase("1")) {
                                if (vodObject.has("User")) {
                                    if (appPreference.getUserName().equalsIgnoreCase(vodObject.getString("User"))) {
                                        if ((vodObject.has("UserID")) || vodObject.has("UserId")
                                                || vodObject.has("Userid") || vodObject.has("UseriD")) {
                                            if (vodObject.has("UserID")) {
                                                CommonUtils.showLogs(TAG, "user id 1");
                                                userId = vodObject.getString("UserID");
                                            } else if (vodObject.has("UserId")) {
                                                CommonUtils.showLogs(TAG, "user id 2");
                                                userId = vodObject.getString("UserId");
                                            } else if (vodObject.has("Userid")) {
                                                CommonUtils.showLogs(TAG, "user id 3");
                                                userId = vodObject.getString("Userid");
                                            } else if (vodObject.has("UseriD")) {
                                                CommonUtils.showLogs(TAG, "user id 4");
                                                userId = vodObject.getString("UseriD");
                                            }

                                            if (appPreference.getSubscriberId().equalsIgnoreCase(userId)) {
                                                Movies movies1;
                                                if (setwatchContent) {
                                                    movies1 = parseData.parseLiveChannelAsset(appPreference, context, key);
                                                } else {
                                                    CommonUtils.showLogs(TAG, "my content vn0UMyrDN2AJ0Lwu reach");
                                                    movies1 = parseData.parseVodAsset(appPreference, context, key);

                                                }
                                                if (movies1.getIsEnabled().equalsIgnoreCase("1")) {
                                                    CommonUtils.showLogs(TAG, "my content IsPrivate getIsEnabled " + key);
                                                    if (!TextUtils.isEmpty(movies1.getMetadata())) {
                                                        MetaData metaData = new MetaData();
                                                        metaData.setMetaData(movies1.getMetadata());
                                                        if (movieRepository != null) {
                                                            movieRepository.insertMetaStringTask(metaData);
                                                        }
                                                    }
                                                    movies.add(movies1);
                                                    if (!contentIdList.contains(key)) {
                                                        contentIdList.add(key);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } catch (
                JSONException e) {
            // A JSONException stops the key loop but keeps the items collected so far, which are
            // still sorted and returned.
            e.printStackTrace();
        }
        // JobID is compared as an integer in ascending order, and the reverse then gives
        // descending order. JobIDs 3, 10, 7 become 3, 7, 10 and then 10, 7, 3. Numeric parsing
        // keeps 10 above 7, where a string comparison would put "7" first.
        Collections.sort(movies, (s1, s2) -> Integer.parseInt(s1.getJobID()) - Integer.parseInt(s2.getJobID()));
        Collections.reverse(movies);
        return movies;
    }


    /**
     * Public counterpart of getMyContentMoviesList. It keeps items with a Title and an IsPrivate
     * other than "1", with no user check, and leaves out items that have no IsPrivate at all.
     * setwatchContent selects the live parser over the VOD parser. Enabled items have their
     * metadata saved and their id added once to contentIdList.
     */
    private ArrayList<Movies> getMovieFromVodOrLiveJson(Context applicationContext, String json, boolean setwatchContent) {
        ArrayList<Movies> movies = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(json)) {

                JSONObject vodJson = new JSONObject(json);

                Iterator<String> iterator = vodJson.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject vodObject = vodJson.getJSONObject(key);
                    if (vodObject.has("Title")) {
                        CommonUtils.showLogs(TAG, "my content : " + key);
                        if (vodObject.has("IsPrivate")) {
                            CommonUtils.showLogs(TAG, "my content IsPrivate : " + vodObject.getString("IsPrivate") + " content id " + key);
                            if (!vodObject.getString("IsPrivate").equalsIgnoreCase("1")) {
                                Movies movies1;
                                if (setwatchContent) {
                                    movies1 = parseData.parseLiveChannelAsset(appPreference, applicationContext, key);
                                } else {
                                    CommonUtils.showLogs(TAG, "my content vn0UMyrDN2AJ0Lwu reach");
                                    movies1 = parseData.parseVodAsset(appPreference, applicationContext, key);

                                }
                                if (movies1.getIsEnabled().equalsIgnoreCase("1")) {
                                    CommonUtils.showLogs(TAG, "my content IsPrivate getIsEnabled " + key);
                                    if (!TextUtils.isEmpty(movies1.getMetadata())) {
                                        MetaData metaData = new MetaData();
                                        metaData.setMetaData(movies1.getMetadata());
                                        if (movieRepository != null) {
                                            movieRepository.insertMetaStringTask(metaData);
                                        }
                                    }
                                    movies.add(movies1);
                                    if (!contentIdList.contains(key)) {
                                        contentIdList.add(key);
                                    }
                                }

                            }
                        }
                    }

                }
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        // Same descending JobID order as the My Content list. A JSONException also keeps and sorts
        // the items collected before it.
        Collections.sort(movies, (s1, s2) -> Integer.parseInt(s1.getJobID()) - Integer.parseInt(s2.getJobID()));
        Collections.reverse(movies);
        return movies;
    }


    /**
     * Appends each live item (IsLive "1") whose id is not already in the saved live list or in
     * fetchedMovieList to fetchedMovieList, then saves the whole fetchedMovieList as JSON. The saved value therefore
     * also holds whatever the Room observer last placed in that list. Ids are compared ignoring
     * case.
     */
    private synchronized void saveLiveChannelList(HashMap<Integer, HomeMovies> hashMap) {
        // The stored list is used only for lookup, and what gets saved is fetchedMovieList. A
        // stored entry that is not also in fetchedMovieList is therefore missing from the new
        // saved value.
        ArrayList<Movies> liveChannelsNew = CommonUtils.getSaveLiveChannelList(appPreference);

        CommonUtils.showLogs(TAG, "saveLiveChannelList liveChannels new " + liveChannelsNew.size());
        for (Map.Entry<Integer, HomeMovies> homeMoviesEntry : hashMap.entrySet()) {
            HomeMovies homeMovies = homeMoviesEntry.getValue();
            for (Movies movies : homeMovies.getMoviesArrayList()) {
                // Example: stored live list [L1], fetchedMovieList [V1], and row items L1, L2, V2
                // with IsLive "1", "1", "0". L1 is found in the stored list, V2 is skipped as not
                // live, L2 is appended, and [V1, L2] is saved.
                if (movies.getIsLive().equalsIgnoreCase("1")) {
                    boolean isFound = false;
                    if (liveChannelsNew.size() > 0) {
                        for (Movies liveChannelNew : liveChannelsNew) {
                            if (liveChannelNew.getMovieId().equalsIgnoreCase(movies.getMovieId())) {
                                isFound = true;
                                break;
                            }
                        }
                    }

                    if (!isFound) {
                        for (Movies fetchedMovie : fetchedMovieList) {
                            if (fetchedMovie.getMovieId().equalsIgnoreCase(movies.getMovieId())) {
                                isFound = true;
                                break;
                            }
                        }
                    }

                    if (!isFound) {
                        fetchedMovieList.add(movies);
                    }


                }
            }
        }
        CommonUtils.showLogs(TAG, "saveLiveChannelList liveChannels " + fetchedMovieList.size());
        Gson gson = new Gson();
        String resultAsString = gson.toJson(fetchedMovieList);
        appPreference.saveLiveContentList(resultAsString);
    }


    /**
     * Returns null unless the current category id equals the stored change id, and a null map
     * makes showRecyclerView leave the screen as it is. On a match, the change id is cleared first
     * so the next onResume does not reload again. The category is then rebuilt with the normal
     * loaders, without the demo branch.
     */
    private HashMap<Integer, HomeMovies> parseChangeContentCategories() {
        String newContentCategoryId = appPreference.getChangeCategoryId();
        String categoriesIds = getCategoryId(mPosition);
        HashMap<Integer, HomeMovies> moviesHashMap = null;
        if (categoriesIds.equalsIgnoreCase(newContentCategoryId)) {
            appPreference.saveChangeCategoryId(null);
            if (!newContentCategoryId.equalsIgnoreCase("MY_CONTENT_ID")) {
                if (appPreference.isBriroRenUser()) {
                    moviesHashMap = getMoviesCategories(categoriesIds, true);
                } else {
                    // Unlike saveMoviesCategories, a non-BriroRen user always goes through
                    // getVodOrLiveAssets here, and forceVerticalAdapter keeps its previous value.
                    moviesHashMap = getVodOrLiveAssets(categoriesIds);
                }
                CommonUtils.showLogs(TAG, "subscription parseChangeContentCategories ");

            } else {
                CommonUtils.showLogs(TAG, "subscription parseChangeContentCategories ");
                moviesHashMap = getMyContentList(appPreference, getApplicationContext(), parseData);
            }

        }
        return moviesHashMap;
    }


    /**
     * Runs the check and reload on an io thread. Unlike parseDataOnBackground it does not touch
     * the slider, and load errors leave the views unchanged.
     */
    private void parseChangeContentCategory() {
        Observable.fromCallable(() -> {
            return parseChangeContentCategories();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HashMap<Integer, HomeMovies>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
                showRecyclerView(integerHomeMoviesHashMap);
                getVodDataFromS3UsingMetaDataList();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }


    private ArrayList<String> getContentCategoriesTitleList() {
        ArrayList<String> titles = CommonUtils.getContentCategoriesTitle(appPreference, this);
        // Demo titles come first, as in getCategoryId, so each title opens its own category.
        if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")) {
            ArrayList<String> demoTitles = CommonUtils.getContentCategoriesTitleForDemo(appPreference, this);
            demoTitles.addAll(titles);
            return demoTitles;
        }
        return titles;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task with the
        // same affinity, so Back leaves that stack instead of returning to an earlier screen.
        finishAffinity();
    }

    /**
     * The spinner shows only when more than one language is stored; with none stored or a single
     * entry it is hidden. The initial selection is the entry whose id equals the stored current
     * language, matched by id, not index. If none matches, the first entry stays selected.
     */
    private void setSpinner() {
        ArrayList<Languages> languageList = getLanguageList();
        if (languageList != null) {
            ArrayList<String> language = new ArrayList<>();
            for (Languages languages : languageList) {
                language.add(languages.getName());
            }
            CommonUtils.showLogs(TAG, "current language :" + appPreference.getCurrentLanguagePosition());

            if (languageList.size() > 1) {
                spinner.setVisibility(View.VISIBLE);
                spinner.setPadding(0, 0, 0, 0);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, language);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                for (int i = 0; i < languageList.size(); i++) {
                    if (languageList.get(i).getId() == appPreference.getCurrentLanguagePosition()) {
                        spinner.setSelection(i);
                        break;
                    }
                }
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen language's id is stored, not the spinner index. Example: ids
                        // [5, 9] with position 1 store 9.
                        appPreference.setCurrentLanguagePosition(languageList.get(position).getId());
                        CommonUtils.showLogs(TAG, "current position :" + appPreference.getCurrentLanguagePosition());
                        showDownloadDialog = true;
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
     * Returns null when no language JSON is stored; setSpinner then hides the spinner.
     */
    private ArrayList<Languages> getLanguageList() {
        ArrayList<Languages> languageList = null;
        if (appPreference.getLanguage() != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Languages>>() {
            }.getType();
            languageList = gson.fromJson(appPreference.getLanguage(), type);
        }
        return languageList;
    }

    /**
     * Used after a click when the movie was not found in fetchedMovieList. The parsed movie is
     * marked with fetchingDone 1, stored, and opened through setUpIntentDetailIntent. A null
     * result opens nothing, and errors are only logged.
     */
    private void parseVodDataOnBackground(JSONObject jsonObject, String name, String tab) {
        Observable.fromCallable(() -> parseData.parseSingleVodAsset(appPreference, getApplicationContext(), jsonObject)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Movies>() {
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
                    setUpIntentDetailIntent(movies, name, tab, false);
                }
                CommonUtils.showLogs(TAG, "metaDataArrayList movies :" + movies);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.showLogs(TAG, "Something went wrong! Please try again.");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The return value of super.onKeyUp is ignored: the five D-pad keys are always reported as
     * handled, and every other key as not handled. Left and Down move focus from the settings
     * button back to the category row. Right moves focus to the button, and Center and Up only
     * log.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        super.onKeyUp(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (settings_button.hasFocus()) {
                category_title_recycler_view.requestFocus();
            }
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_LEFT");
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_RIGHT");
            // Focus moves to the settings button only when the category row reports it cannot
            // scroll further right.
            if (!category_title_recycler_view.canScrollHorizontally(1)) {
                settings_button.requestFocus();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_CENTER");
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_CENTER");
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_CENTER");
            if (settings_button.hasFocus()) {
                category_title_recycler_view.requestFocus();
            }
            return true;
        }


        return false;
    }

    /**
     * The promoted list is requested with true for the My Content category and false otherwise. An
     * empty list hides both the slider and its indicator. Each call installs a new adapter and
     * restarts the auto scroll.
     */
    private void showSlider() {
        ArrayList<Movies> movies = new ArrayList<>();
        if (!getCategoryId(mPosition).equalsIgnoreCase("MY_CONTENT_ID")) {
            movies.addAll(getPromotedContentNew(false));
        } else {
            movies.addAll(getPromotedContentNew(true));
        }

        if (movies.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new TVSliderAdapter(this, movies, this, "Movies"));
            indicator.setupWithViewPager(viewPager, true);
            viewPager.setInterval(5000L);
            viewPager.startAutoScroll(4000);
        } else {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * A null map leaves every view, including the progress bar, as it was. The row adapter is used
     * for a BriroRen user or a forced demo category, except for My Content. The flat adapter is used
     * for My Content, VOD_ID and LIVE_ID. Any other id leaves the current adapter in place.
     */
    private void showRecyclerView(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
        if (integerHomeMoviesHashMap != null) {
            if (integerHomeMoviesHashMap.size() > 0) {
                Set<Integer> keys = integerHomeMoviesHashMap.keySet();
                Log.e(TAG, "moviesHashMap keys " + keys);

                // true once any row has at least one movie
                boolean isSizeZero = false;
                for (Map.Entry<Integer, HomeMovies> entry : integerHomeMoviesHashMap.entrySet()) {
                    HomeMovies homeMovies = entry.getValue();
                    if (homeMovies.getMoviesArrayList() != null && homeMovies.getMoviesArrayList().size() > 0) {
                        isSizeZero = true;
                        break;
                    }
                }
                if (isSizeZero) {
                    CommonUtils.showLogs(TAG, "getMoviesArrayList not null");
                    no_content_text.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    new_progress_bar.setVisibility(View.GONE);
                    Log.e(TAG, "isBriroRenUser " + appPreference.isBriroRenUser());
                    // Example: when isBriroRenUser() is false and forceVerticalAdapter is true
                    // after a demo load, the id MY_CONTENT_ID still takes the flat adapter,
                    // because My Content overrides both conditions.
                    String categoryId = getCategoryId(mPosition);
                    if ((appPreference.isBriroRenUser() || forceVerticalAdapter) && !categoryId.equalsIgnoreCase("MY_CONTENT_ID")) {
                        verticalAdapter = new TVVerticalAdapter(this, this, this, mParent, integerHomeMoviesHashMap);
                        recyclerView.setAdapter(verticalAdapter);
                    } else {
                        if (categoryId.equalsIgnoreCase("MY_CONTENT_ID") || categoryId.equalsIgnoreCase("VOD_ID") || categoryId.equalsIgnoreCase("LIVE_ID")) {
                            SimpleVodLiveAdapter adapter = new SimpleVodLiveAdapter(this, getSimpleVodLiveMovieListFromMap(integerHomeMoviesHashMap), this, this, mParent);
                            recyclerView.setAdapter(adapter);
                        } else {
                            Log.e(TAG, "recycler what load in tab");
                        }

                    }
                } else {
                    CommonUtils.showLogs(TAG, "getMoviesArrayList size 0");
                    recyclerView.setVisibility(View.GONE);
                    no_content_text.setVisibility(View.VISIBLE);
                    new_progress_bar.setVisibility(View.GONE);
                }


            } else {
                // An empty map, such as getVodOrLiveAssets returns for an id other than VOD_ID and
                // LIVE_ID, lands here and shows the no-content text.
                CommonUtils.showLogs(TAG, "getMoviesArrayList null 2");
                recyclerView.setVisibility(View.GONE);
                no_content_text.setVisibility(View.VISIBLE);
                new_progress_bar.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onContentCategoryClick(int position, String title) {
        Log.e(TAG, "onContentCategoryClick position " + position + " title " + title);
        // The index is stored before the reload so the background callable reads the new value.
        // The list and the no-content text stay hidden and the progress bar stays visible until
        // showRecyclerView or the error handler changes them.
        mPosition = position;
        recyclerView.setVisibility(View.GONE);
        no_content_text.setVisibility(View.GONE);
        new_progress_bar.setVisibility(View.VISIBLE);
        parseDataOnBackground();
    }
}
