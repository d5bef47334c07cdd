/*
 * Builds a TV home screen from JSON cached in app preferences: a horizontal row of content
 * category titles, a promoted-content slider and a vertical list of category rows. Choosing a
 * category stores its index in mPosition, parses its rows on an RxJava io thread and renders them
 * on the main thread. Clicking an item routes it to a detail page, the player or a live channel.
 * For non-live items missing from the repository-backed list, it first fetches and parses metadata
 * and stores the result. EventBus DownloadMovie events, received only between onStart and onStop,
 * reload the languages, slider or current category, and a metadata refetch runs once the last
 * category has been shown.
 */
package com.briroren.PERSEUS.androidTV;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Acts as the click listener for every adapter it creates (category titles, slider and vertical
 * rows), so item and category clicks from those views come back to the methods below.
 */
public class TestActivity extends BaseActivity implements MimoMovieClickListener, ContentCategoryClickListener {

    private AutoScrollViewPager viewPager;
    private TabLayout indicator;
    private RecyclerView recyclerView;
    private TextView no_content_text;
    /**
     * Read from the "PARENT" intent extra and handed to TVVerticalAdapter. It stays "" when the
     * intent has no extras, but getStringExtra returns null when extras exist without that key.
     */
    private String parent = "";
    CommonUtils commonUtils;
    ArrayList<String> contentCategories;
    Toolbar toolbar;
    RelativeLayout relativeLayout;
    private static final String TAG = "TestActivity";
    private ProgressBar new_progress_bar;
    private RecyclerView category_title_recycler_view;
    private MovieRepository movieRepository;
    private Button settings_button;
    /**
     * Click debounce flag: each click sets it and schedules a reset 1500 ms later, and
     * onMovieClick ignores clicks while it is true.
     */
    boolean goToDetails = false;
    Spinner spinner;
    /**
     * Set to true when onResume consumes the home-refresh flag and whenever a language is picked
     * in the spinner.
     */
    boolean showDownloadDialog = false;
    /**
     * In-memory copy of the movies stored in the repository, replaced in place by the observer in
     * onCreate. onMovieClick searches it by id so an already parsed movie opens without a network
     * fetch.
     */
    public ArrayList<Movies> fetchedMovieList = new ArrayList<>();
    /**
     * Category ids decoded from preferences by getCategoryId and kept here. It stays null until a
     * stored list is found. Its indices line up with category positions, and getSingleVodAsset
     * uses its size to detect the last category.
     */
    private ArrayList<String> contendCategoriesIds = null;
    /**
     * Index of the selected category, starting at 0. Event handlers and showSlider read it so that
     * refreshes reload the category currently on screen.
     */
    private int mPosition = 0;
    /**
     * Guards getSingleVodAsset so the metadata observer is attached at most once per activity
     * instance, even though that method runs after every category load.
     */
    private boolean metaDataObserved = false;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test);
        recyclerView = findViewById(R.id.new_recycler_view_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        NestedScrollView nestedScrollView = findViewById(R.id.scrollView_new_tv);
        recyclerView.setLayoutManager(layoutManager);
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
        settings_button = findViewById(R.id.settings_button);
        // Only read when extras exist; otherwise parent keeps its "" default.
        if (getIntent().getExtras() != null) {
            parent = getIntent().getStringExtra("PARENT");
        }
        setSpinner();
        getDataFromDatabase();
        if (movieRepository != null) {
            // The query is observed with this activity as lifecycle owner. Each non-null emission
            // replaces the contents of fetchedMovieList rather than the reference, and null
            // emissions leave the previous list in place.
            movieRepository.retrieveNotesTask().observe(this, movies -> {
                if (movies != null) {
                    fetchedMovieList.clear();
                    fetchedMovieList.addAll(movies);
                    CommonUtils.showLogs(TAG, "observing movies " + movies.size() + " fetchedMovies " + fetchedMovieList.size());
                }
            });
        }
        settings_button.setOnClickListener(v -> startActivity(new Intent(TestActivity.this, TVSettingActivity.class)));
        ImageView iconImage = findViewById(R.id.home_page_logo_tv);
        RelativeLayout topRelativeLayout = findViewById(R.id.home_top_relative_tv);
        iconImage.setVisibility(View.VISIBLE);
        topRelativeLayout.setVisibility(View.GONE);
        // setFocusedByDefault exists only from API 26, hence the guard. Turning it off keeps the
        // settings button from taking initial focus away from the category row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings_button.setFocusedByDefault(false);
        }
        category_title_recycler_view = findViewById(R.id.category_title_recycler_view);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        category_title_recycler_view.setLayoutManager(layoutManager1);
        category_title_recycler_view.setNestedScrollingEnabled(false);
        // The position the adapter reports on click becomes mPosition and is then used as an index
        // into contendCategoriesIds, so titles and ids must come in the same order.
        category_title_recycler_view.setAdapter(new ContentCategoryAdapter(this, this, getContentCategoriesTitleList()));
        // The handler is bound to the main thread's looper. The 500 ms delay gives the
        // RecyclerView time to lay out children; getChildAt(0) is still null when no title was
        // laid out, which the check below tolerates.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // give the first category focus once the list has been laid out
                View firstCategory = category_title_recycler_view.getChildAt(0);
                if (firstCategory != null) {
                    firstCategory.requestFocus();
                }
            }
        }, 500);
        // Initial load for position 0, which renders the slider and rows once the background parse
        // finishes.
        parseDataOnBackground(mPosition);
    }

    private void getDataFromDatabase() {
        CommonUtils.showLogs(TAG, "coming here 4");
    }

    /**
     * The background colour is re-applied on every resume. When the home-refresh flag is set, a
     * QUERY event is posted. onStart has already registered this activity and the post comes from
     * the main thread, so onMessageEvent runs it at once and reloads the spinner and current
     * category. The flag is then cleared so the refresh fires only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.showLogs(TAG, "onResume main");
        callOnResume();
        if (appPreference.getHomePageRefresh()) {
            showDownloadDialog = true;
            CommonUtils.showLogs(TAG, "onResume main 1");
            EventBus.getDefault().post(new DownloadMovie(null, 0L, DownloadStatus.QUERY.ordinal(), 0));
            appPreference.setHomePageRefresh(false);
        }
    }

    private void callOnResume() {
        // Color.parseColor throws IllegalArgumentException if the stored background colour string
        // is not a parseable colour.
        relativeLayout.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
    }

    /**
     * For a live-flag "0" item, the stored copy with a matching id is routed if present; otherwise
     * metadata is fetched first. Other items are routed directly. Every click, even an ignored
     * one, sets goToDetails and posts its own reset. Example: a click at 0 ms opens an item, a
     * click at 1000 ms is ignored, and the flag clears at 1500 ms from the first reset.
     */
    @Override
    public void onMovieClick(Movies movies, String packageId, String packageCode, boolean showMovieList,int contentType ) {
        if (!goToDetails) {
            // Only the exact value "0", ignoring case, takes the lookup path; any other live flag
            // value goes straight to routing with the clicked object.
            if (movies.getIsLive().equalsIgnoreCase("0")) {
                CommonUtils.showLogs(TAG, "calling onMovieClick");
                if (fetchedMovieList != null) {
                    boolean movieFound = false;
                    CommonUtils.showLogs(TAG, "room movies size " + fetchedMovieList.size());
                    // Ids are matched ignoring case, and the stored copy is routed instead of the
                    // clicked object because it carries the parsed metadata saved earlier.
                    for (Movies movie : fetchedMovieList) {
                        if (movie.getMovieId().equalsIgnoreCase(movies.getMovieId())) {
                            setUpIntentDetailIntent(movie, packageId, packageCode);
                            movieFound = true;
                            break;
                        }
                    }
                    CommonUtils.showLogs(TAG, "movieFound :" + movieFound);
                    // No stored copy exists yet, so the item's metadata is fetched, parsed, stored
                    // and then routed.
                    if (!movieFound) {
                        metaDataCallNew(movies, packageId, packageCode);
                    }
                } else {
                    metaDataCallNew(movies, packageId, packageCode);
                }
            } else {
                setUpIntentDetailIntent(movies, packageId, packageCode);
            }
        }
        goToDetails = true;
        // A main-looper handler clears the debounce flag 1500 ms after this click.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> goToDetails = false, 1500);
    }

    /**
     * The URL is the CDN prefix from preferences followed by the item's metadata path. Offline,
     * only a toast is shown. Online, the progress bar stays visible until parseVodDataOnBackground
     * finishes or this fetch fails, because onNext starts a second background job instead of
     * hiding it.
     */
    private void metaDataCallNew(Movies movies, String packageId, String packageCode) {
        if (networkUtils.isNetworkConnected()) {
            new_progress_bar.setVisibility(View.VISIBLE);
            commonUtils.getMetaData(appPreference.getVideoCdn() + movies.getMetadata())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JSONObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // Parsing is handed to another io-thread job so this main-thread
                            // callback does no JSON work.
                            parseVodDataOnBackground(jsonObject, packageId, packageCode);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed fetch hides the spinner and shows a toast; nothing is
                            // routed.
                            new_progress_bar.setVisibility(View.GONE);
                            Toast.makeText(TestActivity.this, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            Toast.makeText(TestActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openWebUrl(Movies movies) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(movies.getWeburl()));
        startActivity(browserIntent);
    }

    /**
     * Does nothing unless the user is logged in. With an empty bypass setting, or a bypass of "0",
     * it opens the detail page. Any other bypass value sends VOD items (live flag "0") to the
     * subscription check and other items to the live channel opener. Example: bypass "1" with live
     * flag "1" calls openLiveChannel.
     */
    private void setUpIntentDetailIntent(Movies movies,String packageId,String packageCode) {
        if (appPreference.isUserLogin()) {
            Gson gson = new Gson();
            // The packaging list is serialized to JSON on every call, but only the openPlayer
            // branch uses it.
            String packaging = gson.toJson(movies.getPackagingArrayList());
            if (TextUtils.isEmpty(appPreference.getBypassdetails())) {
                OpenTVPlayer.getInstance().goToDetailPage(movies,packageId,packageCode,this,appPreference);
            } else {
                CommonUtils.showLogs(TAG, "getBypassdetails :" + appPreference.getBypassdetails());
                if (appPreference.getBypassdetails().equalsIgnoreCase("0")) {
                    OpenTVPlayer.getInstance().goToDetailPage(movies,packageId,packageCode,this,appPreference);
                } else {
                    if (movies.getIsLive().equalsIgnoreCase("0")) {
                        openPlayer(movies, packaging);
                    } else {
                        OpenTVPlayer.getInstance().openLiveChannel(networkUtils,movies,appPreference,this);
                    }
                }
            }
        }
    }

    /**
     * The subscription check and any playback that follows are handled by the OpenTVPlayer
     * singleton using the packaging JSON.
     */
    private void openPlayer(Movies movies, String packaging) {
        OpenTVPlayer.getInstance().checkSubscription(movies,packaging,TestActivity.this,appPreference,networkUtils);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so onMessageEvent only runs while the
        // activity is visible. EventBus rejects registering the same subscriber twice, which this
        // pairing avoids.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop keeps EventBus from delivering events to this activity while it
        // is stopped.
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

    /**
     * Statuses are compared with DownloadStatus ordinals. A single event carries one status, so at
     * most one branch runs. QUERY rebuilds the language spinner and reloads the current category;
     * REQUERY runs the "LOGIN" GraphQL query; PROMOTED_CONTENT redraws only the slider;
     * CONTENT_CATEGORIES reloads the list only if the changed category is the one on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie downloadMovie) {
        CommonUtils.showLogs(TAG, "event bus progress detail:" + downloadMovie.getDownloadPercent() + " event bus status "
                + downloadMovie.getDownloadStatus() + " event content id :" + downloadMovie.getMovieId());
        if (downloadMovie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            setSpinner();
            parseDataOnBackground(mPosition);
        }
        if (downloadMovie.getDownloadStatus() == DownloadStatus.REQUERY.ordinal()) {
            QueryApiCalls.getInstance(appPreference).graphQlQuery(getApplicationContext(), "LOGIN", false);
        }
        if (downloadMovie.getDownloadStatus() == DownloadStatus.PROMOTED_CONTENT.ordinal()) {
            showSlider();
            CommonUtils.showLogs(TAG, "Refresh Promoted Content");
        }
        if (downloadMovie.getDownloadStatus() == DownloadStatus.CONTENT_CATEGORIES.ordinal()) {
            CommonUtils.showLogs(TAG, "Refresh Content Content Category");
            parseChangeContentCategory();
        }
    }

    private ArrayList<String> getContentCategoriesTitleList() {
        return CommonUtils.getContentCategoriesTitle(appPreference, this);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it with the same affinity, so Back
        // leaves the app instead of returning to earlier screens.
        finishAffinity();
    }

    /**
     * Languages come from preferences. The spinner is hidden when none are stored or only one
     * exists. Otherwise it lists language names, preselects the entry whose id equals the stored
     * value, and stores a language id on selection. Example: languages with ids 3 and 7 and a
     * stored value of 7 preselect index 1.
     */
    private void setSpinner() {
        ArrayList<Languages> languageArrayList = getLanguageList();
        if (languageArrayList != null) {
            ArrayList<String> strings = new ArrayList<>();
            for (Languages languages : languageArrayList) {
                strings.add(languages.getName());
            }
            CommonUtils.showLogs(TAG, "current language :" + appPreference.getCurrentLanguagePosition());
            if (languageArrayList.size() > 1) {
                spinner.setVisibility(View.VISIBLE);
                spinner.setPadding(0, 0, 0, 0);
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                        strings);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
                // The stored preference holds a language id, not a spinner index, so the index is
                // found by scanning for a matching id; if none matches, the spinner keeps its
                // default selection.
                for (int i = 0; i < languageArrayList.size(); i++) {
                    if (languageArrayList.get(i).getId() == appPreference.getCurrentLanguagePosition()) {
                        spinner.setSelection(i);
                        break;
                    }
                }
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking index 0 in the example above stores id 3, not 0, and the next
                        // setSpinner call preselects from that id.
                        appPreference.setCurrentLanguagePosition(languageArrayList.get(i).getId());
                        CommonUtils.showLogs(TAG, "current position :" + appPreference.getCurrentLanguagePosition());
                        showDownloadDialog = true;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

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
     * Returns null when no language JSON is stored. The anonymous Guava TypeToken subclass
     * captures ArrayList<Languages> as a java.lang.reflect.Type so Gson can build elements of that
     * class.
     */
    private ArrayList<Languages> getLanguageList() {
        ArrayList<Languages> languages = null;
        if (appPreference.getLanguage() != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Languages>>() {
            }.getType();
            languages = gson.fromJson(appPreference.getLanguage(), type);
        }
        return languages;
    }

    //creating Jobs for parsing data on background
    private void parseVodDataOnBackground(JSONObject jsonObject, String packageId, String packageCode) {
        Observable.fromCallable(() -> parseData.parseSingleVodAsset(appPreference, getApplicationContext(), jsonObject))
                .subscribeOn(Schedulers.io())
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
                            setUpIntentDetailIntent(movies, packageId, packageCode);
                        }
                        CommonUtils.showLogs(TAG, "metaDataArrayList movies :" + movies);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showLogs(TAG, "Something went wrong! Please try again.");
                        new_progress_bar.setVisibility(View.GONE);
                        Toast.makeText(TestActivity.this, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The super result is ignored; the return value below is decided only by which key was
        // released.
        super.onKeyUp(keyCode, event);
        // Releasing left, right, centre, up or down is reported as handled; other keys return
        // false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left and down from the settings button send focus back to the category title row.
            if (settings_button.hasFocus()) {
                category_title_recycler_view.requestFocus();
            }
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_LEFT");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_RIGHT");
            // canScrollHorizontally(1) checks for more content to the right; when the category row
            // is at its right end, any right press moves focus to the settings button, whichever
            // view had focus.
            boolean scrollingRight = category_title_recycler_view.canScrollHorizontally(1);
            if (!scrollingRight) {
                settings_button.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_CENTER");
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_CENTER");
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            CommonUtils.showLogs(TAG, "KEYCODE_DPAD_CENTER");
            if (settings_button.hasFocus()) {
                category_title_recycler_view.requestFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * Builds one row under key 0 titled "My Content" from the cached VOD assets. An asset
     * qualifies only if it has a Title, has IsPrivate "1", has a User equal to the user name
     * ignoring case, has a user id field equal to the subscriber id, and parses as enabled "1".
     * Qualifying assets also have their metadata paths stored for the later refetch. With no
     * cached assets, it returns an empty map.
     */
    private HashMap<Integer, HomeMovies> getMyContentList(AppPreference appPreference, Context context, ParseData parseData) {
        HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        try {
            JSONObject jsonObject1;
            if (!TextUtils.isEmpty(appPreference.getVodAssets())) {
                jsonObject1 = new JSONObject(appPreference.getVodAssets());
                ArrayList<Movies> moviesArrayList = new ArrayList<>();
                ArrayList<String> categories = new ArrayList<>();
                categories.add("My Content");
                Iterator<String> iterator = jsonObject1.keys();
                String id = "";
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    JSONObject jsonObject = jsonObject1.getJSONObject(key);
                    if (jsonObject.has("Title")) {
                        CommonUtils.showLogs(TAG, "my content : " + key);
                        if (jsonObject.has("IsPrivate")) {
                            CommonUtils.showLogs(TAG, "my content IsPrivate : " +
                                    jsonObject.getString("IsPrivate") + " content id " + key);
                            if (jsonObject.getString("IsPrivate").equalsIgnoreCase("1")) {
                                if (jsonObject.has("User")) {
                                    if (appPreference.getUserName().equalsIgnoreCase(jsonObject.getString("User"))) {
                                        // Four spellings of the user id key are accepted, tried in
                                        // the order UserID, UserId, Userid, UseriD, and the first
                                        // present wins. Example: an entry with UserId "5" and
                                        // Userid "9" is compared using "5".
                                        if (jsonObject.has("UserID") || jsonObject.has("UserId") || jsonObject.has("Userid") || jsonObject.has("UseriD")) {
                                            if (jsonObject.has("UserID")) {
                                                CommonUtils.showLogs(TAG, "user id 1");
                                                id = jsonObject.getString("UserID");
                                            } else if (jsonObject.has("UserId")) {
                                                CommonUtils.showLogs(TAG, "user id 2");
                                                id = jsonObject.getString("UserId");
                                            } else if (jsonObject.has("Userid")) {
                                                CommonUtils.showLogs(TAG, "user id 3");
                                                id = jsonObject.getString("Userid");
                                            } else if (jsonObject.has("UseriD")) {
                                                CommonUtils.showLogs(TAG, "user id 4");
                                                id = jsonObject.getString("UseriD");
                                            }
                                            if (appPreference.getSubscriberId().equalsIgnoreCase(id)) {
                                                Movies movies = parseData.parseVodAsset(appPreference, context, key);
                                                if (movies.getIsEnabled().equalsIgnoreCase("1")) {
                                                    CommonUtils.showLogs(TAG, "my content IsPrivate getIsEnabled " +
                                                            key);
                                                    if (!TextUtils.isEmpty(movies.getMetadata())) {
                                                        MetaData metaData = new MetaData();
                                                        metaData.setMetaData(movies.getMetadata());
                                                        if (movieRepository != null) {
                                                            movieRepository.insertMetaStringTask(metaData);
                                                        }
                                                    }
                                                    moviesArrayList.add(movies);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                CommonUtils.showLogs(TAG, "Profile number :" + appPreference.getProfileNumber()
                        + " size :" + moviesArrayList.size());
                // A non-empty profile number of "21" sets the content page flag to true, any other
                // non-empty value leaves it unchanged, and an empty or null one sets it to false.
                if (!TextUtils.isEmpty(appPreference.getProfileNumber())) {
                    if (appPreference.getProfileNumber().equals("21")) {
                        appPreference.setContentPage(true);
                    }
                } else {
                    CommonUtils.showLogs(TAG, " my content false " + moviesArrayList.size());
                    appPreference.setContentPage(false);
                }
                CommonUtils.showLogs(TAG, "getContentPage :" + appPreference.getContentPage());
                // The row is added even with an empty list, so showRecyclerView then shows the
                // no-content text.
                moviesHashMap.put(0, new HomeMovies(categories, moviesArrayList));
                CommonUtils.showLogs(TAG, "myContent moviesHashMap " + moviesHashMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moviesHashMap;
    }

    /**
     * Each stored metadata path is prefixed with the CDN URL and the whole batch is fetched as one
     * Single. Each returned JSON object is parsed in its own background job. On failure, the
     * fetch-metadata preference is set to true. Nothing happens when offline.
     */
    private void getMetaData(List<String> metaDataArrayList) {
        ArrayList<String> contentIds = new ArrayList<>();
        for (String mediaData : metaDataArrayList) {
            contentIds.add(appPreference.getVideoCdn() + mediaData);
        }
        if (networkUtils.isNetworkConnected()) {
            commonUtils.getMetaDataListOfJsonObjects(contentIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<JSONObject>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<JSONObject> jsonObjectList) {
                            CommonUtils.showLogs(TAG, "metaDataArrayList jsonObjects size :"
                                    + jsonObjectList.size());
                            for (JSONObject jsonObject : jsonObjectList) {
                                CommonUtils.showLogs(TAG, "json contentIds ;" + jsonObject);
                                parseVodDataOnBackgroundList(jsonObject);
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
     * Parses one refetched asset and stores it without touching the UI or routing anything. Each
     * object runs in its own io job, so the jobs can finish and insert in any order. Errors,
     * including a null parse result, are dropped.
     */
    private void parseVodDataOnBackgroundList(JSONObject jsonObject) {
        Observable.fromCallable(() -> parseData.parseSingleVodAsset(appPreference, TestActivity.this, jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Movies>() {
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
     * Runs saveMoviesCategories for the given position on an io thread. On the main thread it then
     * redraws the slider and rows, hides the progress bar and checks whether the metadata refetch
     * should start. A failure hides the progress bar and shows the no-content text.
     */
    private void parseDataOnBackground(int positionTab) {
        Observable.fromCallable(() -> saveMoviesCategories(positionTab, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<Integer, HomeMovies>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
                        CommonUtils.showLogs(TAG,"subscription parseDataOnBackground integerHomeMoviesHashMap "+integerHomeMoviesHashMap);
                        // showSlider reads mPosition, so the slider matches the category being
                        // rendered only if mPosition was updated before this load started, as
                        // onContentCategoryClick does.
                        showSlider();
                        showRecyclerView(integerHomeMoviesHashMap);
                        new_progress_bar.setVisibility(View.GONE);
                        getSingleVodAsset();
                    }

                    @Override
                    public void onError(Throwable e) {
                        new_progress_bar.setVisibility(View.GONE);
                        no_content_text.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Expands a category id into rows: parseContentCategories gives tabs keyed by integer, and
     * each tab's content ids are resolved against the cached live channel or VOD JSON. Only assets
     * whose enabled flag is "1" are kept. Rows are put as each tab finishes, so a JSONException
     * returns the rows built before it.
     */
    private HashMap<Integer, HomeMovies> getMoviesCategories(String categoryID, boolean changeCategory) {
        ArrayList<Movies> moviesArrayList;
        HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        CommonUtils.showLogs(TAG, "categoriesIds ;" + categoryID);
        HashMap<Integer, TabMovies> tabMoviesHashMap = parseData.parseContentCategories(appPreference, this, categoryID);
        CommonUtils.showLogs(TAG, "tabMoviesHashMap Base Fragment:" + tabMoviesHashMap);
        try {
            JSONObject videoAssetJson = null;
            if (!TextUtils.isEmpty(appPreference.getVodAssets())) {
                videoAssetJson = new JSONObject(appPreference.getVodAssets());
            }
            JSONObject liveAssetJson = null;
            if (!TextUtils.isEmpty(appPreference.getLiveChannels())) {
                liveAssetJson = new JSONObject(appPreference.getLiveChannels());
            }
            for (Map.Entry<Integer, TabMovies> entry : tabMoviesHashMap.entrySet()) {
                int Key = entry.getKey();
                TabMovies moviesTab = entry.getValue();
                moviesArrayList = new ArrayList<>();
                for (ContentType contentType : moviesTab.getContentIdLst()) {
                    // The type is compared ignoring case; "ELIVE" and "LIVE" go to the live
                    // channel cache, and every other type, known or not, is looked up as VOD.
                    if (contentType.getType().equalsIgnoreCase("ELIVE") ||
                            contentType.getType().equalsIgnoreCase("LIVE")) {
                        // Ids missing from the cached JSON are skipped before parsing, and a
                        // missing live cache skips all live items.
                        if (liveAssetJson != null && liveAssetJson.has(contentType.getContentID())) {
                            CommonUtils.showLogs(TAG, "fetchDataFromJson 3");
                            Movies movies = parseData.parseLiveChannelAsset(appPreference, this, contentType.getContentID());
                            if (movies != null && !TextUtils.isEmpty(movies.getIsEnabled())
                                    && movies.getIsEnabled().equalsIgnoreCase("1")) {
                                moviesArrayList.add(movies);
                            }
                        }
                    } else {
                        if (videoAssetJson != null) {
                            if (videoAssetJson.has(contentType.getContentID())) {
                                Movies movies = parseData.parseVodAsset(appPreference, this, contentType.getContentID());
                                if (movies != null) {
                                    if (!TextUtils.isEmpty(movies.getIsEnabled()) &&
                                            movies.getIsEnabled().equalsIgnoreCase("1")) {
                                        // Metadata paths of shown VOD items are saved so
                                        // getSingleVodAsset can later refetch them.
                                        if (!TextUtils.isEmpty(movies.getMetadata())) {
                                            MetaData metaData = new MetaData();
                                            metaData.setMetaData(movies.getMetadata());
                                            if (movieRepository != null) {
                                                movieRepository.insertMetaStringTask(metaData);
                                            }
                                        }

                                        moviesArrayList.add(movies);
                                    }
                                }
                            }
                        }
                    }
                }
                // A tab whose content matched nothing still gets a row with an empty list.
                moviesHashMap.put(Key, new HomeMovies(moviesTab.getMoviesName(), moviesArrayList));
                CommonUtils.showLogs(TAG,"moviesHashMap :"+moviesHashMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moviesHashMap;
    }

    /**
     * Decodes the id list from preferences on every call and keeps it in contendCategoriesIds. It
     * returns "" when no list has ever been decoded. Example: stored ids ["12","MY_CONTENT_ID"]
     * with position 1 returns "MY_CONTENT_ID".
     */
    private String getCategoryId(int position) {
        if (appPreference.getContentCategoriesIds() != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            contendCategoriesIds = gson.fromJson(appPreference.getContentCategoriesIds(), type);
        }
        CommonUtils.showLogs(TAG, "contendCategoriesIds :" + contendCategoriesIds);
        String categoriesIds = "";
        if (contendCategoriesIds != null && !TextUtils.isEmpty(String.valueOf(contendCategoriesIds.get(position)))) {
            categoriesIds = String.valueOf(contendCategoriesIds.get(position));
        }
        return categoriesIds;
    }

    private void getSingleVodAsset() {
        // The observer is attached only when the selected position is the last index of the id
        // list, and only once. Example: with three ids it starts after position 2 loads.
        if (contendCategoriesIds != null && contendCategoriesIds.size() - 1 == mPosition && !metaDataObserved) {
            if (movieRepository != null) {
                metaDataObserved = true;
                movieRepository.retrieveMetaDataTask().observe(this, metaDataList -> {
                    if (metaDataList != null && !metaDataList.isEmpty()) {
                        ArrayList<String> metaDataArrayList = new ArrayList<>();
                        for (MetaData metaData : metaDataList) {
                            metaDataArrayList.add(metaData.getMetaData());
                        }
                        CommonUtils.showLogs(TAG, "metaDataArrayList size " + metaDataList.size() + " list " +
                                metaDataList);
                        // The refetch runs only when the stored trigger is non-empty and differs
                        // from the new change id. The trigger is updated first, so later emissions
                        // of the list compare equal and skip. Example: trigger "a" and change id
                        // "b" store "b" and fetch once.
                        if (!TextUtils.isEmpty(appPreference.getTrigger())) {
                            if (!appPreference.getTrigger().equalsIgnoreCase(appPreference.getNewChangeId())) {
                                appPreference.setTrigger(appPreference.getNewChangeId());
                                if (networkUtils.isNetworkConnected()
                                ) {
                                    getMetaData(metaDataArrayList);
                                    CommonUtils.showLogs(TAG, "getFetchMetaData setTrigger");
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs on an io thread from parseDataOnBackground. The category id for the position picks the
     * builder: the "MY_CONTENT_ID" value selects the private content row, and any other id,
     * including "", is expanded by getMoviesCategories. bytab is passed through as its
     * changeCategory argument.
     */
    public HashMap<Integer, HomeMovies> saveMoviesCategories(int tabPosition,boolean bytab) {
        HashMap<Integer, HomeMovies> integerHomeMoviesHashMap;
        String categoriesIds = getCategoryId(tabPosition);
        if (!categoriesIds.equalsIgnoreCase("MY_CONTENT_ID")){
            integerHomeMoviesHashMap = getMoviesCategories(categoriesIds, bytab);
        } else {
            integerHomeMoviesHashMap = getMyContentList(appPreference,this,parseData);
        }
        CommonUtils.showLogs(TAG,"subscription saveMoviesCategories "+integerHomeMoviesHashMap);
        return integerHomeMoviesHashMap;
    }

    /**
     * The My Content category asks getPromotedContentNew for its own set (true), other categories
     * for the general one (false). A non-empty list replaces the slider adapter, re-links the
     * indicator and restarts auto scroll; an empty list hides both views.
     */
    private void showSlider() {
        ArrayList<Movies> promotedMovies;
        if (!getCategoryId(mPosition).equalsIgnoreCase("MY_CONTENT_ID")) {
            promotedMovies = getPromotedContentNew(false);
        } else {
            promotedMovies = getPromotedContentNew(true);
        }
        if (promotedMovies.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new TVSliderAdapter(this, promotedMovies, this, "Movies"));
            indicator.setupWithViewPager(viewPager, true);
            viewPager.setInterval(5000L);
            viewPager.startAutoScroll(4000);
        } else {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Only the row under key 0 decides visibility: a non-empty list there shows the full map
     * through a new TVVerticalAdapter, and anything else shows the no-content text. Example: {0:
     * two movies} shows the list, while {} shows the text. A null map changes nothing.
     */
    private void showRecyclerView(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
        if (integerHomeMoviesHashMap != null){
            if (integerHomeMoviesHashMap.size() > 0){
                if (integerHomeMoviesHashMap.get(0) != null) {
                    if (integerHomeMoviesHashMap.get(0).getMoviesArrayList() != null) {
                        if (integerHomeMoviesHashMap.get(0).getMoviesArrayList().size() > 0) {
                            CommonUtils.showLogs(TAG, "getMoviesArrayList not null");
                            no_content_text.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(new TVVerticalAdapter(this, this, this, parent,
                                    integerHomeMoviesHashMap));
                        } else {
                            CommonUtils.showLogs(TAG, "getMoviesArrayList null");
                            recyclerView.setVisibility(View.GONE);
                            no_content_text.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CommonUtils.showLogs(TAG, "getMoviesArrayList null");
                        recyclerView.setVisibility(View.GONE);
                        no_content_text.setVisibility(View.VISIBLE);
                    }
                }else {
                    recyclerView.setVisibility(View.GONE);
                    no_content_text.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                no_content_text.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onContentCategoryClick(int position, String title) {
        Log.e(TAG, "onContentCategoryClick position " +
                position + " title " + title);
        // The old list and the no-content text are hidden and the progress bar shown until the
        // background load for the new position renders.
        recyclerView.setVisibility(View.GONE);
        no_content_text.setVisibility(View.GONE);
        new_progress_bar.setVisibility(View.VISIBLE);
        // mPosition is set before the load starts, so showSlider and later refresh events use the
        // newly chosen category.
        mPosition = position;
        parseDataOnBackground(position);
    }

    @Override
    public void onLiveChannelClick(LiveChannels liveChannels, boolean withPlayer) {

    }

    private void parseChangeContentCategory() {
        // Reloads the current category after a category-change event. When the change targets
        // another category, the callable returns null, which RxJava 2 reports through the empty
        // onError, so nothing is redrawn and getSingleVodAsset is not called.
        Observable.fromCallable(this::parseChangeContentCategories)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<Integer, HomeMovies>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HashMap<Integer, HomeMovies> changeContentCategory) {
                        showRecyclerView(changeContentCategory);
                        getSingleVodAsset();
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
     * Rebuilds rows only when the stored change id equals the current category's id, ignoring
     * case, and then clears the stored change id so the same change is not applied twice. A null
     * stored id never matches because equalsIgnoreCase(null) is false, so null is returned.
     */
    private HashMap<Integer, HomeMovies> parseChangeContentCategories() {
        HashMap<Integer, HomeMovies> integerHomeMoviesHashMap = null;
        String categoriesIds = appPreference.getChangeCategoryId();
        if (getCategoryId(mPosition).equalsIgnoreCase(categoriesIds)) {
            appPreference.saveChangeCategoryId(null);
            if (!categoriesIds.equalsIgnoreCase("MY_CONTENT_ID")) {
                integerHomeMoviesHashMap = getMoviesCategories(categoriesIds, true);
                CommonUtils.showLogs(TAG,"subscription parseChangeContentCategories ");
            } else {
                CommonUtils.showLogs(TAG,"subscription parseChangeContentCategories ");
                integerHomeMoviesHashMap = getMyContentList(appPreference,this,parseData);
            }
        }
        return integerHomeMoviesHashMap;
    }
}
