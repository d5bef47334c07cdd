/*
 * Builds a searchable, alphabetically sorted list of movies and live channels, lets the user
 * narrow it by typed text, and opens a picked item's detail page or player. The list comes from
 * the live channels saved in preferences plus one entry per content id passed in the intent, each
 * taken from the repository's observed movies or parsed from the id. Each repository update
 * rebuilds the shared list, and each text change filters that list into the adapter. A click is
 * resolved against the latest repository movies and, when no match is found, fetched as metadata
 * over the network, parsed off the main thread, stored, and then opened.
 */
package com.briroren.PERSEUS.activities;

import static com.briroren.PERSEUS.utils.CommonUtils.showLogs;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.adapters.SearchAdapter;
import com.briroren.PERSEUS.interfaces.SearchClickInterface;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.models.MovieLanguages;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.OpenPlayer;
import com.briroren.PERSEUS.utils.DownloadStatus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements SearchClickInterface {

    /**
     * Full sorted, de-duplicated list that the observer clears and refills and that filter()
     * reads; the adapter is given this same instance at creation.
     */
    private ArrayList<Movies> moviesArrayList;
    /**
     * Last text typed in the search box, reused when the keyboard's search action fires.
     */
    private String query = "";
    private RecyclerView search_recycler;
    private ProgressBar search_progress_bar;
    private TextView no_result_found_text;
    private RelativeLayout search_background;
    /**
     * Click lock set by checkMovieInDb so repeated taps within about 1.5 seconds do not open
     * several screens.
     */
    private boolean goToDetails;
    private ArrayList<Movies> liveChannelList = new ArrayList<>();
    /**
     * Content ids from the "CONTENT_ID_LIST" extra; replaced by an empty list when absent so the
     * loops in the observer need no null check.
     */
    ArrayList<String> availableContentIdList = null;
    private SearchAdapter searchAdapter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Latest list delivered by the repository observer, used by checkMovieInDb to find a clicked
     * movie without a network call.
     */
    private List<Movies> moviesFromDb = new ArrayList<>();

    private static final String TAG = "SearchActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_search);
        moviesArrayList = new ArrayList<>();

        // Live channels are stored as JSON in preferences and turned back into a list through a
        // generic type token; the parsed result may still be null, hence the checks that follow.
        if (appPreference.getLiveContentList() != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<Movies>>() {
            }.getType();
            liveChannelList = gson.fromJson(appPreference.getLiveContentList(), type);
        } else {
            liveChannelList = new ArrayList<>();
        }
        if (liveChannelList != null)
            showLogs(TAG, "liveChannelList " + liveChannelList.size() + " liveChannelList size before " + moviesArrayList.size());

        search_recycler = findViewById(R.id.search_recycler);
        search_progress_bar = findViewById(R.id.search_progress_bar);
        no_result_found_text = findViewById(R.id.no_result_found_text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        search_recycler.setLayoutManager(linearLayoutManager);
        search_recycler.setNestedScrollingEnabled(false);

        search_background = findViewById(R.id.search_background);
        search_background.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        // The adapter receives the same list that the repository observer rebuilds, so
        // notifyDataSetChanged at the end of that observer is enough to refresh it.
        searchAdapter = new SearchAdapter(this, moviesArrayList, this, this, appPreference.isBriroRenUser());
        search_recycler.setAdapter(searchAdapter);
        if (getIntent().getExtras() != null)
            availableContentIdList = getIntent().getStringArrayListExtra("CONTENT_ID_LIST");
        if (availableContentIdList == null)
            availableContentIdList = new ArrayList<>();

        // Runs on every repository emission and rebuilds the whole list: live channels first, then
        // one entry per content id, then sort and de-duplication.
        movieRepository.retrieveNotesTask().observe(this, movies -> {
            if (moviesArrayList != null && moviesArrayList.size() > 0)
                moviesArrayList.clear();
            moviesFromDb = (movies);
            List<Movies> savedMovieList = new ArrayList();
            if (liveChannelList != null)
                savedMovieList.addAll(liveChannelList);
            showLogs(TAG, " room Movie size " + movies.size());
            final ArrayList<String> remaniningList = new ArrayList<>();
            final ArrayList<String> matchedId = new ArrayList<>();
            Log.e(TAG, "availableContentIdList " + availableContentIdList.size());
            // Every database movie is compared with every id, so an id is added to remaniningList
            // once for each movie it does not match; with movies A and B and ids a (matching A)
            // and c, remaniningList becomes c, a, c and matchedId holds a.
            if (movies.size() > 0) {
                for (Movies vodAsset : movies) {

                    for (String availableContentId : availableContentIdList) {

                        if (availableContentId.equals(vodAsset.getMovieId())) {
                            savedMovieList.add(vodAsset);
                            matchedId.add(availableContentId);
                        } else {
                            remaniningList.add(availableContentId);
                        }
                    }
                }
            } else {
                // With an empty database, every content id is parsed directly into a movie.
                for (String availableContentId : availableContentIdList) {
                    Log.e(TAG, " contentId 1:" + availableContentId);

                    Movies vodAsset = parseData.parseVodAsset(appPreference, SearchActivity.this, availableContentId);
                    savedMovieList.add(vodAsset);

                }
            }

            // Ids not found in the local database are parsed separately
            for (String vodAsset : remaniningList) {
                Log.e(TAG, " contentId :" + vodAsset);
                // Ids that matched any database movie are skipped here even though they also sit
                // in remaniningList from comparisons with other movies.
                if (!matchedId.contains(vodAsset)) {
                    Movies parseVodAsset = parseData.parseVodAsset(appPreference, SearchActivity.this, vodAsset);
                    savedMovieList.add(parseVodAsset);
                }
            }


            // The no-result text depends on the combined list before empty ids and duplicates are
            // dropped below.
            if (savedMovieList.size() > 0) {
                no_result_found_text.setVisibility(View.GONE);
            } else {
                no_result_found_text.setVisibility(View.VISIBLE);
            }
            showLogs(TAG, " saved movies size before" + savedMovieList);
            // Sorts case-insensitively by the title from getMovieName; movies with no title get an
            // empty string and therefore sort first.
            Collections.sort(savedMovieList, (movies1, movies2) -> {
                String movieName1 = getMovieName(movies1);
                String movieName2 = getMovieName(movies2);
                Log.e(TAG, "movies1.getMovieName() " + movies1.getMovieName() + " movies2.getMovieName() " + movies2.getMovieName());
                return movieName1.compareToIgnoreCase(movieName2);
            });
            // Entries with an empty id are left out, and contains() relies on Movies equality to
            // keep only one copy of repeated entries.
            for (Movies vodAsset : savedMovieList) {
                if (!TextUtils.isEmpty(vodAsset.getMovieId())) {
                    Log.e(TAG, "getMovieName movie name " + vodAsset.getMovieName() + " " + vodAsset.getMovieId());
                    if (vodAsset.getMovieId() != "") {
                        if (!moviesArrayList.contains(vodAsset))
                            moviesArrayList.add(vodAsset);
                    }
                }

            }
            searchAdapter.notifyDataSetChanged();

            showLogs(TAG, "searchAdapter " + moviesArrayList.size());

        });

        EditText search_edit = findViewById(R.id.search_edit);
        search_edit.requestFocus();


        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                showLogs(TAG, "search_edit beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                showLogs(TAG, "search_edit onTextChanged");
                // Each keystroke stores the text and filters at once, so the list follows the text
                // as it changes.
                query = charSequence.toString();
                filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                showLogs(TAG, "search_edit afterTextChanged");
            }
        });
        // The search action repeats the last filter; returning true consumes every editor action,
        // not just search.
        search_edit.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                filter(query);
            }
            return true; // consume.
        });

        // Starts the inherited subscription watcher only for a logged-in user with a network
        // connection; onDestroy cancels it.
        if (appPreference.isUserLogin() && networkUtils.isNetworkConnected())
            subscription();


        TextView staging_text_search = findViewById(R.id.staging_text_search);

        ImageView back_search = findViewById(R.id.back_search);

        back_search.setOnClickListener(view -> {
            onBackPressed();
        });

        staging_text_search.setVisibility(View.GONE);
    }

    /**
     * Picks the display title: the title at the current language position when it is non-empty,
     * otherwise the movie name, otherwise an empty string. The current language position must be a
     * valid index whenever the language list is non-empty.
     */
    private String getMovieName(Movies movies) {
        String movieName = "";
        if (movies.getMovieLanguages() != null) {
            if (movies.getMovieLanguages().size() > 0) {
                if (!TextUtils.isEmpty(movies.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle())) {
                    movieName = movies.getMovieLanguages().get(appPreference.getCurrentLanguagePosition()).getTitle();
                } else {
                    if (!TextUtils.isEmpty(movies.getMovieName())) {
                        movieName = movies.getMovieName();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(movies.getMovieName())) {
                    movieName = movies.getMovieName();
                }
            }
        } else {
            if (!TextUtils.isEmpty(movies.getMovieName())) {
                movieName = movies.getMovieName();
            }
        }
        return movieName;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Filters the full list by case-insensitive substring, so "star" matches "Lone Star"; an empty
     * text restores the full list and hides the no-result text.
     */
    private void filter(final String searchText) {

        final Predicate<Movies> somePredicate = new Predicate<Movies>() {

            @Override
            public boolean apply(Movies inputMovie) {

                // Matching uses the first language entry's title, not the current-language title
                // that getMovieName uses for sorting; the movie name is used only when there are
                // no language entries.
                if (inputMovie.getMovieLanguages() != null && inputMovie.getMovieLanguages().size() > 0) {
                    return inputMovie.getMovieLanguages().get(0).getTitle().toLowerCase().contains(searchText.toLowerCase());
                } else if (inputMovie != null && inputMovie.getMovieName() != null && !TextUtils.isEmpty(inputMovie.getMovieName())) {
                    return inputMovie.getMovieName().toLowerCase().contains(searchText.toLowerCase());
                }
                return false;
            }

        };
        if (TextUtils.isEmpty(searchText)) {
            no_result_found_text.setVisibility(View.GONE);
            search_recycler.setVisibility(View.VISIBLE);
            showLogs(TAG, "charSequence empty");
            searchAdapter.setMovieList(moviesArrayList);

        } else {
            showLogs(TAG, "search_edit onTextChanged " + searchText);
            // Collections2.filter returns a live view over moviesArrayList, so it is copied into a
            // new list before the adapter gets it.
            Collection<Movies> filteredMovielist = Collections2.filter(moviesArrayList, somePredicate);
            ArrayList<Movies> filterMovieList = new ArrayList<>(Collections.unmodifiableCollection(filteredMovielist));

            showLogs(TAG, "filterMovieList will_work " + filterMovieList.size());
            // When nothing matches, the recycler is hidden instead of being given an empty list,
            // so it still holds the previous results.
            if (filterMovieList.size() <= 0) {
                no_result_found_text.setVisibility(View.VISIBLE);
                search_recycler.setVisibility(View.GONE);
            } else {
                no_result_found_text.setVisibility(View.GONE);
                search_recycler.setVisibility(View.VISIBLE);
                searchAdapter.setMovieList(filterMovieList);
            }
            showLogs(TAG, "filterMovieList " + filteredMovielist.size());
        }
    }

    @Override
    public void onSearchMovieClick(Movies movie) {
        checkMovieInDb(movie);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart and removal in onStop mean download events arrive only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        showLogs(TAG, "onStop");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the watcher started by subscription() and disposes pending metadata and parsing
        // work so their callbacks no longer touch this activity's views.
        if (subscriptionWatcher != null)
            subscriptionWatcher.cancel();
        compositeDisposable.clear();
    }

    /**
     * Delivered on the main thread; the status is compared with DownloadStatus ordinals, so each
     * event sets only the flags for its own status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie movie) {
        if (movie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            search_background.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
            appPreference.setHomePageRefresh(true);
        }
        if (movie.getDownloadStatus() == DownloadStatus.PROMOTED_CONTENT.ordinal()) {
            appPreference.setRefreshPromotedContent(true);
        }
        if (movie.getDownloadStatus() == DownloadStatus.CONTENT_CATEGORIES.ordinal()) {
            appPreference.setRefreshContentCategories(true);
        }
    }


    /**
     * Resolves a tapped movie to its stored copy when possible so the detail page or player gets
     * the stored data; only movies whose isLive value is "0" (ignoring case) are looked up, every
     * other value is opened as given.
     */
    private void checkMovieInDb(Movies movie) {
        if (!goToDetails) {
            boolean movieFound = false;
            if (movie.getIsLive().equalsIgnoreCase("0")) {
                showLogs(TAG, "calling onMovieClick");
                if (moviesFromDb != null) {
                    showLogs(TAG, "room movies size " + moviesFromDb.size());
                    for (Movies movies : moviesFromDb) {
                        // Ids are compared ignoring case, and the stored movie, not the tapped
                        // one, is what gets opened.
                        if (movies.getMovieId().equalsIgnoreCase(movie.getMovieId())) {
                            setUpIntentDetailIntent(movies);
                            movieFound = true;
                            break;
                        }
                    }
                    showLogs(TAG, "movieFound :" + movieFound);
                    if (!movieFound)
                        metaDataCall(movie);
                } else {
                    metaDataCall(movie);
                }
            } else {
                setUpIntentDetailIntent(movie);
            }
        }
        // Ignore repeated clicks for a short while
        goToDetails = true;
        // Every call, even an ignored one, sets the lock and posts its own reset; a tap at 0 ms
        // and a second at 1000 ms leave the lock cleared at 1500 ms by the first post.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            goToDetails = false;
        }, 1500);
    }

    /**
     * Nothing opens when the user is not logged in. An empty bypass setting always goes to the
     * detail page. A BriroRen user with bypass "0" also goes there. Every other case goes straight to
     * the player.
     */
    private void setUpIntentDetailIntent(Movies movie) {

        if (appPreference.isUserLogin()) {
            // The packaging list is serialized to JSON because the player call takes it as a
            // string.
            String finalPackageList = new Gson().toJson(movie.getPackagingArrayList());
            if (TextUtils.isEmpty(appPreference.getBypassdetails())) {
                OpenPlayer.getInstance().goToDetailPage(movie, "movies", "Movies", this, appPreference);
            } else {
                showLogs(TAG, "getBypassdetails :" + appPreference.getBypassdetails());
                if (appPreference.isBriroRenUser()) {
                    if (appPreference.getBypassdetails().equalsIgnoreCase("0")) {
                        OpenPlayer.getInstance().goToDetailPage(movie, "movies", "Movies", this, appPreference);
                    } else {
                        OpenPlayer.getInstance().goToPlayer(movie, finalPackageList, appPreference, networkUtils, this);
                    }
                } else {
                    OpenPlayer.getInstance().goToPlayer(movie, finalPackageList, appPreference, networkUtils, this);
                }
            }
        }
    }


    /**
     * Shows the progress bar and fetches the movie's metadata from the video CDN base plus the
     * movie's metadata path; the bar is hidden on failure here or after parsing in
     * parseVodDataOnBackground, since onComplete does nothing.
     */
    private void metaDataCall(Movies movie) {
        if (networkUtils.isNetworkConnected()) {
            search_progress_bar.setVisibility(View.VISIBLE);
            commonUtils.getMetaData(appPreference.getVideoCdn() + movie.getMetadata()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Keeping the disposable lets onDestroy cancel the request.
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    parseVodDataOnBackground(jsonObject);
                }

                @Override
                public void onError(Throwable e) {
                    search_progress_bar.setVisibility(View.GONE);
                    Toast.makeText(SearchActivity.this, "Something went wrong.Please try again. ", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void parseVodDataOnBackground(JSONObject jsonObject) {
        // Parsing runs on the io scheduler and the result is handled on the main thread, where the
        // views are updated.
        Observable.fromCallable(() -> parseData.parseSingleVodAsset(appPreference, getApplicationContext(), jsonObject))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Movies>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Movies movies) {
                        search_progress_bar.setVisibility(View.GONE);

                        if (movies != null) {
                            // Marks the movie as fully fetched before storing it in the
                            // repository, then opens it the same way as a movie found in the
                            // database.
                            movies.setFetchingDone(1);
                            if (movieRepository != null)
                                movieRepository.insertMoviesTask(movies);
                            setUpIntentDetailIntent(movies);
                        }
                        showLogs(TAG, "metaDataArrayList movies :" + movies);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLogs(TAG, "Something went wrong! Please try again.");
                        search_progress_bar.setVisibility(View.GONE);
                        Toast.makeText(SearchActivity.this, "Something went wrong.Please try again. ", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
