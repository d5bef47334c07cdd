/*
 * Shows one tab of a paged content screen. It resolves the tab's category id from its position,
 * builds a map from row index to HomeMovies out of the VOD and live-channel JSON strings kept in
 * AppPreference, and passes that map to a RecyclerView adapter and a promoted-content slider. The
 * first build runs in ESLThread when the view is created; later rebuilds run on RxJava io threads
 * and report back on the main thread, triggered by EventBus messages or by a pending category
 * change seen in onResume or setUserVisibleHint. saveMoviesCategories must run before
 * showRecyclerView and showSlider, because it sets forceVerticalAdapter, which both read. Builds
 * append listed ids to contentIdList and store metadata strings through the static
 * MovieRepository, and only the fragment at the last category position watches that metadata to
 * download and store full movie records.
 */
package com.briroren.PERSEUS.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseFragment;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.activities.HomeActivity;
import com.briroren.PERSEUS.adapters.SimpleVodLiveAdapter;
import com.briroren.PERSEUS.adapters.SliderAdapter;
import com.briroren.PERSEUS.adapters.VerticalAdapter;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.ContentType;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.models.HomeMovies;
import com.briroren.PERSEUS.models.MetaData;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.models.TabMovies;
import com.briroren.PERSEUS.room.MovieRepository;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NetworkUtils;
import com.briroren.PERSEUS.utils.ParseData;
import com.briroren.PERSEUS.utils.DownloadStatus;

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

public class MoviesFragment extends BaseFragment {

    private static final String TAG = "MoviesFragment";

    private RecyclerView recyclerView;
    /**
     * Static, so every instance uses whichever repository the latest newInstance call passed in.
     * Each use below checks it for null first, so a fragment created without newInstance still
     * builds its lists but stores no metadata or movies.
     */
    static MovieRepository mMovieRepository;

    /**
     * Index into the joined category id list that getCategoryId rebuilds. It stays 0 when the
     * fragment has no arguments.
     */
    private int mPosition = 0;

    /**
     * Passed unchanged to the adapters; this class does not read it otherwise.
     */
    private String mParent;
    private Context mContext;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Held so that onPostExecute can reach the task through the field.
     */
    private ESLThread eslThread;
    /**
     * Written only by saveMoviesCategories on its non-isBriroRenUser() path: true when the tab's
     * id is in the demo id list, false otherwise. showRecyclerView and showSlider read it, so they
     * have to run after saveMoviesCategories for the same position.
     */
    Boolean forceVerticalAdapter = false;
    ProgressBar movies_progress_bar;
    AutoScrollViewPager viewPager;
    TextView no_content_text;
    NetworkUtils networkUtils;
    /**
     * Static like mMovieRepository, so the latest newInstance call decides which listener every
     * instance passes to its adapters.
     */
    private static MimoMovieClickListener mimoMovieClickListener;
    ParseData parseData;
    /**
     * Rebuilt on every getCategoryId call. getVodDataFromS3UsingMetaDataList reads its size from
     * the latest rebuild to decide whether this is the last tab.
     */
    ArrayList<String> contendCategoriesIds = null;
    /**
     * Filled only in saveMoviesCategories, from the demo id JSON. It keeps its last parsed value
     * when the demo condition is false on a later call, and while it is null every
     * non-isBriroRenUser() tab takes the VOD/live path.
     */
    ArrayList<String> contendCategoriesIdsForDemo = null;

    /**
     * Comes from the "metaDataList" argument. The list builders append each shown item's id once,
     * checking contains() first, and a QUERY event clears it before a rebuild.
     */
    ArrayList<String> contentIdList;
    private CommonUtils commonUtils;
    AppPreference appPreference;
    VerticalAdapter verticalAdapter;
    /**
     * Starts empty and is replaced in onCreate by the "fetchedMovieList" argument.
     * saveLiveChannelList appends to it, and parseDataOnBackground clears it.
     */
    ArrayList<Movies> fetchedMovieList = new ArrayList<>();
    TabLayout indicator;
    /**
     * Makes sure the metadata LiveData observer is registered at most once per fragment instance,
     * even though getVodDataFromS3UsingMetaDataList runs after every build.
     */
    private boolean metaDataObserverAdded = false;

    public MoviesFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the position, parent, id list and fetched list in the argument Bundle, and puts the
     * click listener and repository in static fields instead. Every instance therefore shares the
     * most recent listener and repository.
     */
    public static Fragment newInstance(final MimoMovieClickListener mimoMovieClickListener,
                                       final int position, final String parent,
                                       ArrayList<String> metaDataList, ArrayList<Movies> fetchedMovieList, MovieRepository mTaskRepository) {
        final Fragment fragment = new MoviesFragment();
        final Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("parent", parent);
        args.putStringArrayList("metaDataList", metaDataList);
        args.putParcelableArrayList("fetchedMovieList", fetchedMovieList);
        fragment.setArguments(args);
        MoviesFragment.mMovieRepository = mTaskRepository;
        MoviesFragment.mimoMovieClickListener = mimoMovieClickListener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: position 0, parent null, contentIdList null, and
        // the empty fetchedMovieList from the field initializer.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mParent = getArguments().getString("parent");
            contentIdList = getArguments().getStringArrayList("metaDataList");
            // Replaces the field's initial empty list. Bundle.getParcelableArrayList returns null
            // when the key is absent.
            fetchedMovieList = getArguments().getParcelableArrayList("fetchedMovieList");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved before onCreateView, which hands it to AppPreference, the adapters and the
        // background parsers.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View root = inflater.inflate(R.layout.fragment_movies, container, false);

        mShimmerViewContainer = root.findViewById(R.id.shimmer_view_container);
        // The placeholder animation runs until ESLThread.onPostExecute stops and hides it.
        mShimmerViewContainer.startShimmerAnimation();

        recyclerView = root.findViewById(R.id.new_recycler_view);
        // appPreference stays null until the first onCreateView, which is why setUserVisibleHint
        // checks it before use.
        appPreference = new AppPreference(mContext);

        movies_progress_bar = root.findViewById(R.id.movies_progress_bar);

        LinearLayoutManager llm = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // Turning off nested scrolling lets the list scroll together with its parent layout rather
        // than on its own.
        recyclerView.setNestedScrollingEnabled(false);

        viewPager = root.findViewById(R.id.viewPager_1);

        indicator = root.findViewById(R.id.indicator);

        networkUtils = new NetworkUtils(getActivity());
        no_content_text = root.findViewById(R.id.no_content_text);

        parseData = ParseData.getInstance();


        // Without an activity the pager keeps the height from its layout.
        if (getActivity() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            // The slider is 60% of the screen width tall: a 1080 px wide screen gives (1080 * 6) /
            // 10 = 648 px.
            viewPager.getLayoutParams().height = (width * 6) / 10;
            CommonUtils.showLogs(TAG, "slider view pager height :" + viewPager.getLayoutParams().height);
            CommonUtils.showLogs(TAG, "slider view pager width :" + width);
        }

        commonUtils = new CommonUtils();

        // A new task is started on every onCreateView, and it runs the first build with isDownload
        // false.
        eslThread = new ESLThread();
        eslThread.execute();
        return root;
    }


    /**
     * May be called before onCreateView, so appPreference can still be null here. A reload happens
     * only when a change id is pending and its stored position matches this tab. That position
     * string has to hold a decimal integer, or Integer.parseInt throws NumberFormatException.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        CommonUtils.showLogs(TAG, "setUserVisibleHint mPosition " + mPosition);

        if (appPreference != null) {
            CommonUtils.showLogs(TAG, "setUserVisibleHint mPosition 10 " + mPosition);
            if (!TextUtils.isEmpty(appPreference.getChangeCategoryId())) {
                CommonUtils.showLogs(TAG, "setUserVisibleHint mPosition 11 " + mPosition);
                if (mPosition == Integer.parseInt(appPreference.getChangeCategoryPosition())) {
                    parseChangeContentCategory();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.showLogs(TAG, "onResume mPosition " + mPosition);
        // No null check is needed here because onCreateView, which creates appPreference, runs
        // before onResume. As in setUserVisibleHint, a pending change whose position matches this
        // tab reloads it.
        if (!TextUtils.isEmpty(appPreference.getChangeCategoryId())) {
            if (mPosition == Integer.parseInt(appPreference.getChangeCategoryPosition())) {
                parseChangeContentCategory();
            }
        }
    }


    /**
     * A null map leaves the views as they are. An empty map, or a map whose rows all have null or
     * empty lists, shows the no-content text. Otherwise the list is shown with an adapter picked
     * from the user type, forceVerticalAdapter and the category id.
     */
    private void showRecyclerView(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
        if (integerHomeMoviesHashMap != null) {
            if (integerHomeMoviesHashMap.size() > 0) {
                Set<Integer> categories = integerHomeMoviesHashMap.keySet();
                Log.e(TAG, "moviesHashMap keys " + integerHomeMoviesHashMap.keySet());
                // Despite its name, this becomes true as soon as any row holds at least one movie.
                // For rows {0: [], 1: [m1]} the loop sees row 0 give false, then row 1 give true,
                // and stops there.
                boolean isMoviesListNull = false;
                for (Map.Entry<Integer, HomeMovies> hashMap : integerHomeMoviesHashMap.entrySet()) {
                    HomeMovies homeMovies = hashMap.getValue();

                    isMoviesListNull = homeMovies.getMoviesArrayList() != null && homeMovies.getMoviesArrayList().size() > 0;
                    if (isMoviesListNull) {
                        break;
                    }
                }
                if (isMoviesListNull) {
                    CommonUtils.showLogs(TAG, "getMoviesArrayList not null");
                    no_content_text.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    Log.e(TAG, "isBriroRenUser " + appPreference.isBriroRenUser());
                    // getCategoryId is called again here, so the id list is rebuilt from the
                    // current preferences before the adapter is chosen.
                    String categorieId = getCategoryId(mPosition);
                    // Read as (not BriroRen user and not forced) or MY_CONTENT_ID. In that branch
                    // only MY_CONTENT_ID, VOD_ID and LIVE_ID get a flat adapter; any other id
                    // keeps whatever adapter was set before.
                    if (!appPreference.isBriroRenUser() && !forceVerticalAdapter ||
                            categorieId.equalsIgnoreCase("MY_CONTENT_ID")) {
                        if (categorieId.equalsIgnoreCase("MY_CONTENT_ID") || categorieId.equalsIgnoreCase("VOD_ID") || categorieId.equalsIgnoreCase("LIVE_ID")) {
                            // The flat adapter gets every row merged into a single list, so row
                            // names are dropped.
                            SimpleVodLiveAdapter simpleVodLiveAdapter = new SimpleVodLiveAdapter(mContext, getSimpleVodLiveMovieListFromMap(integerHomeMoviesHashMap), mimoMovieClickListener, getActivity(), mParent);
                            recyclerView.setAdapter(simpleVodLiveAdapter);
                        } else {
                            Log.e(TAG, "recycler what load in tab");
                        }
                    } else {
                        // The vertical adapter gets the whole map and keeps the rows separate.
                        verticalAdapter = new VerticalAdapter(mContext, mimoMovieClickListener, getActivity(), mParent, integerHomeMoviesHashMap);
                        recyclerView.setAdapter(verticalAdapter);
                    }
                } else {
                    CommonUtils.showLogs(TAG, "getMoviesArrayList size 0");
                    recyclerView.setVisibility(View.GONE);
                    no_content_text.setVisibility(View.VISIBLE);
                }

            } else {
                CommonUtils.showLogs(TAG, "getMoviesArrayList null 2");
                recyclerView.setVisibility(View.GONE);
                no_content_text.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Joins the rows' lists in the map's iteration order. The row names held in each HomeMovies
     * are not used.
     */
    private ArrayList<Movies> getSimpleVodLiveMovieListFromMap(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
        ArrayList<Movies> moviesArrayList = new ArrayList<>();
        for (Map.Entry<Integer, HomeMovies> hashMap : integerHomeMoviesHashMap.entrySet()) {
            HomeMovies homeMovies = hashMap.getValue();
            moviesArrayList.addAll(homeMovies.getMoviesArrayList());
        }
        return moviesArrayList;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so onMessageEvent is delivered only
        // while the fragment is started.
        EventBus.getDefault().register(MoviesFragment.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(MoviesFragment.this);
    }


    /**
     * Runs on the main thread. The status is compared with DownloadStatus ordinals, and the three
     * checks are independent ifs, so each matching check runs its own action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie downloadMovie) {
        // 3: refresh VOD assets
        if (downloadMovie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            // The ids are cleared first so that the rebuild below collects them again from
            // nothing.
            contentIdList.clear();
            // The rebuild also clears fetchedMovieList and, on success, refreshes the slider as
            // well as the list.
            parseDataOnBackground();
        }
        // 12: refresh promoted content
        if (downloadMovie.getDownloadStatus() == DownloadStatus.PROMOTED_CONTENT.ordinal()) {
            // Only the slider is rebuilt here; the list and its adapter stay as they are.
            showSlider(mPosition);
            CommonUtils.showLogs(TAG, "Refresh Promoted Content");
        }

        // 9: refresh content category
        if (downloadMovie.getDownloadStatus() == DownloadStatus.CONTENT_CATEGORIES.ordinal()) {
            CommonUtils.showLogs(TAG, "Refresh Content Content Category");
            // This reloads only when this tab's category id equals the pending change id; other
            // tabs do nothing.
            parseChangeContentCategory();
        }
    }

    /**
     * Hidden for non-BriroRen users unless the current tab was forced to the vertical layout.
     * MY_CONTENT_ID never gets promoted items, so the slider stays hidden there.
     */
    private void showSlider(int cPosition) {
        if (!appPreference.isBriroRenUser() && !forceVerticalAdapter) {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            ArrayList<Movies> promotedMoviesArrayList = new ArrayList<>();
            // forceVerticalAdapter, checked above, comes from the latest saveMoviesCategories
            // call, while the id here is looked up fresh for cPosition.
            String categorieId = getCategoryId(cPosition);
            if (!categorieId.equalsIgnoreCase("MY_CONTENT_ID")) {

                // Demo promoted items apply only to a non-BriroRen user who reaches this branch
                // through forceVerticalAdapter with demo contents on.
                if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")) {
                    promotedMoviesArrayList = getPromotedContentNewForDemo(false);
                } else {
                    promotedMoviesArrayList = getPromotedContentNew(false);
                }
            }

            // The list stays empty for MY_CONTENT_ID and when the promoted lookup finds nothing,
            // and in both cases the slider and indicator are hidden.
            if (promotedMoviesArrayList.size() > 0) {
                viewPager.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
                // The host activity has to be a HomeActivity, or the cast throws
                // ClassCastException.
                viewPager.setAdapter(new SliderAdapter(mContext, promotedMoviesArrayList, mimoMovieClickListener, (HomeActivity) getActivity(), "Movies"));
                // With the second argument true, the TabLayout updates its tabs whenever the
                // pager's adapter changes, so the indicator follows a newly set slider adapter.
                indicator.setupWithViewPager(viewPager, true);
                viewPager.setInterval(5000);
                viewPager.startAutoScroll(4000);
            } else {
                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Chooses the source for the tab. MY_CONTENT_ID builds the private list of the current user.
     * When isBriroRenUser() is true, the category rows come from the regular preferences.
     * Otherwise demo category rows are used if the id is in the demo id list, and the VOD or live
     * list is used if not. forceVerticalAdapter is written only on that last path, so the other
     * paths keep its earlier value.
     */
    private HashMap<Integer, HomeMovies> saveMoviesCategories(int position, boolean isDownload) {
        HashMap<Integer, HomeMovies> moviesHashMap = null;
        CommonUtils.showLogs(TAG, "mPosition " + position);
        String id = getCategoryId(position);
        if (!id.equalsIgnoreCase("MY_CONTENT_ID")) {
            if (appPreference.isBriroRenUser()) {
                moviesHashMap = getMoviesCategories(id, isDownload);
            } else {
                // The demo ids are read from a JSON array string in preferences; for example,
                // ["a","b"] parses to a list of two ids.
                if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")) {
                    if (appPreference.getContentCategoriesIdsForDemo() != null) {

                        Gson mGson = new Gson();
                        Type mType = new TypeToken<List<String>>() {
                        }.getType();
                        contendCategoriesIdsForDemo = mGson.fromJson(appPreference.getContentCategoriesIdsForDemo(), mType);
                    }
                }
                // With demo ids ["a","b"], id "b" takes the demo path and forces the vertical
                // adapter. Id "VOD_ID" takes the VOD/live path and clears the flag.
                if (contendCategoriesIdsForDemo != null && contendCategoriesIdsForDemo.contains(id)) {
                    moviesHashMap = getMoviesCategoriesForDemo(id, isDownload);
                    forceVerticalAdapter = true;
                } else {
                    // Ids other than VOD_ID and LIVE_ID give an empty map here, which
                    // showRecyclerView turns into the no-content text.
                    moviesHashMap = getVodOrLiveAssets(id);
                    forceVerticalAdapter = false;
                }
            }
        } else {
            moviesHashMap = getMyContentList(appPreference, mContext, parseData);
        }
        CommonUtils.showLogs(TAG, "subscription saveMoviesCategories " + moviesHashMap);
        return moviesHashMap;
    }

    /**
     * Builds a single row under key 0 with an empty name list, from the non-private items of the
     * VOD or live JSON. Any other id returns an empty map.
     */
    private HashMap<Integer, HomeMovies> getVodOrLiveAssets(String id) {
        HashMap<Integer, HomeMovies> integerHomeMoviesHashMap = new HashMap<>();

        ArrayList<String> moviesCategoriesAL = new ArrayList<>();
        ArrayList<Movies> moviesArrayList = new ArrayList<>();
        if (id.equalsIgnoreCase("VOD_ID")) {
            moviesArrayList = getMovieFromVodOrLiveJson(mContext, appPreference.getVodAssets(), false);
            integerHomeMoviesHashMap.put(0, new HomeMovies(moviesCategoriesAL, moviesArrayList));
        } else if (id.equalsIgnoreCase("LIVE_ID")) {
            moviesArrayList = getMovieFromVodOrLiveJson(mContext, appPreference.getLiveChannels(), true);
            integerHomeMoviesHashMap.put(0, new HomeMovies(moviesCategoriesAL, moviesArrayList));

            // Only the live path merges its items into the saved live channel list.
            saveLiveChannelList(integerHomeMoviesHashMap);
        }
        return integerHomeMoviesHashMap;
    }


    /**
     * parseContentCategories supplies each row's key, names and list of typed content ids, and
     * each id is resolved against the VOD or live JSON. An item is kept when its id is a key in
     * that JSON and is not the text "null", the parsed Movies is non-null, IsEnabled is "1", and
     * IsPrivate is non-empty and not "1".
     */
    private HashMap<Integer, HomeMovies> getMoviesCategories(String categoriesIds,
                                                             boolean isDownload) {
        CommonUtils.showLogs(TAG, "categoriesIds ;" + categoriesIds);
        HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();


        HashMap<Integer, TabMovies> tabMoviesHashMap = parseData.parseContentCategories(appPreference, getActivity(), categoriesIds);

        CommonUtils.showLogs(TAG, " categorieId " + categoriesIds + " tabMoviesHashMap Base Fragment:" + tabMoviesHashMap);
        try {
            JSONObject jsonObject = null;
            // An empty preference leaves the object null, and then every item of that type is
            // skipped.
            if (!TextUtils.isEmpty(appPreference.getVodAssets())) {
                jsonObject = new JSONObject(appPreference.getVodAssets());
            }

            JSONObject liveChannelJsonObject = null;
            if (!TextUtils.isEmpty(appPreference.getLiveChannels())) {
                Log.e(TAG, "LiveChannels " + appPreference.getLiveChannels());
                liveChannelJsonObject = new JSONObject(appPreference.getLiveChannels());
            }
            for (Map.Entry<Integer, TabMovies> hashMap : tabMoviesHashMap.entrySet()) {
                Integer mapkey = hashMap.getKey();
                Log.e(TAG, "mapkey " + mapkey);
                TabMovies tabMovies = hashMap.getValue();
                Log.e(TAG, "tabMovies " + tabMovies);
                ArrayList<Movies> moviesArrayList = new ArrayList<>();
                for (ContentType contentType : tabMovies.getContentIdLst()) {

                    // Types are compared ignoring case. Types other than ELIVE, LIVE and VOD are
                    // logged and skipped.
                    if (contentType.getType().equalsIgnoreCase("ELIVE") ||
                            contentType.getType().equalsIgnoreCase("LIVE")) {
                        if (liveChannelJsonObject != null) {
                            // has() is checked before parsing, so ids missing from the JSON never
                            // reach parseLiveChannelAsset.
                            if (liveChannelJsonObject.has(contentType.getContentID()) && !contentType.getContentID().equalsIgnoreCase("null")) {
                                Movies movies = parseData.parseLiveChannelAsset(appPreference, getActivity(), contentType.getContentID());
                                if (movies != null &&
                                        (!TextUtils.isEmpty(movies.getIsEnabled()) &&
                                                movies.getIsEnabled().equalsIgnoreCase("1"))) {
                                    // An empty IsPrivate also excludes the item: "" is dropped,
                                    // "0" is kept, "1" is dropped.
                                    if ((!TextUtils.isEmpty(movies.getIsPrivate())) && !movies.getIsPrivate().equalsIgnoreCase("1")) {
                                        moviesArrayList.add(movies);
                                        // Live items are added to the row before their id is
                                        // recorded; the VOD branch records the id first. Both
                                        // record each id only once.
                                        if (!contentIdList.contains(movies.getMovieId())) {
                                            contentIdList.add(movies.getMovieId());
                                        }
                                    }
                                }
                            }

                        }
                    } else if (contentType.getType().equalsIgnoreCase("VOD")) {
                        if (jsonObject != null) {
                            if (jsonObject.has(contentType.getContentID()) && !contentType.getContentID().equalsIgnoreCase("null")) {
                                Movies movies = parseData.parseVodAsset(appPreference, getActivity(), contentType.getContentID());
                                if (movies != null &&
                                        (!TextUtils.isEmpty(movies.getIsEnabled()) &&
                                                movies.getIsEnabled().equalsIgnoreCase("1"))) {
                                    // Metadata is stored for every enabled VOD item before the
                                    // private check, so private items contribute metadata too.
                                    // These stored strings are what the observer in
                                    // getVodDataFromS3UsingMetaDataList later downloads.
                                    if (!TextUtils.isEmpty(movies.getMetadata())) {
                                        MetaData metaData = new MetaData();
                                        metaData.setMetaData(movies.getMetadata());
                                        if (mMovieRepository != null) {
                                            mMovieRepository.insertMetaStringTask(metaData);
                                        }
                                    }
                                    if ((!TextUtils.isEmpty(movies.getIsPrivate())) && !movies.getIsPrivate().equalsIgnoreCase("1")) {
                                        if (!contentIdList.contains(movies.getMovieId())) {
                                            contentIdList.add(movies.getMovieId());
                                        }
                                        moviesArrayList.add(movies);
                                    }
                                }
                            }
                        }
                    } else {
                        Log.e(TAG, "not defined.");
                    }
                }
                // Every row is put in the map, even when its list ended up empty, and it keeps its
                // key and names from TabMovies.
                moviesHashMap.put(mapkey, new HomeMovies(tabMovies.getMoviesName(), moviesArrayList));
                Log.e(TAG, " categorieId " + categoriesIds + " moviesHashMap " + moviesHashMap);
            }
            // Runs after all rows are built, so live items from every row are merged into the
            // saved channel list in a single pass.
            saveLiveChannelList(moviesHashMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moviesHashMap;
    }

    /**
     * Same row building and the same filters as getMoviesCategories, but using the demo category
     * parse, the demo VOD and live preference strings, and the demo asset parsers. Its ids and
     * metadata go to the same contentIdList and repository.
     */
    private HashMap<Integer, HomeMovies> getMoviesCategoriesForDemo(String categoriesIds,
                                                                    boolean isDownload) {
        CommonUtils.showLogs(TAG, "categoriesIds ;" + categoriesIds);
        HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();

        HashMap<Integer, TabMovies> tabMoviesHashMap = parseData.parseContentCategoriesForDemo(appPreference, getActivity(), categoriesIds);

        CommonUtils.showLogs(TAG, " categorieId " + categoriesIds + " tabMoviesHashMap Base Fragment:" + tabMoviesHashMap);
        try {
            JSONObject jsonObject = null;
            // An empty demo preference string means no items of that type can pass.
            if (!TextUtils.isEmpty(appPreference.getVodAssetsForDemo())) {
                jsonObject = new JSONObject(appPreference.getVodAssetsForDemo());
            }

            JSONObject liveChannelJsonObject = null;
            if (!TextUtils.isEmpty(appPreference.getLiveChannelsForDemo())) {
                liveChannelJsonObject = new JSONObject(appPreference.getLiveChannelsForDemo());
            }
            for (Map.Entry<Integer, TabMovies> hashMap : tabMoviesHashMap.entrySet()) {
                Integer mapkey = hashMap.getKey();
                Log.e(TAG, "mapkey " + mapkey);
                TabMovies tabMovies = hashMap.getValue();
                Log.e(TAG, "tabMovies " + tabMovies);
                ArrayList<Movies> moviesArrayList = new ArrayList<>();
                for (ContentType contentType : tabMovies.getContentIdLst()) {
                    if (contentType.getType().equalsIgnoreCase("ELIVE") ||
                            contentType.getType().equalsIgnoreCase("LIVE")) {
                        if (liveChannelJsonObject != null) {
                            if (liveChannelJsonObject.has(contentType.getContentID()) && !contentType.getContentID().equalsIgnoreCase("null")) {
                                Movies movies = parseData.parseLiveChannelAssetForDemo(appPreference, getActivity(), contentType.getContentID());
                                if (movies != null &&
                                        (!TextUtils.isEmpty(movies.getIsEnabled()) &&
                                                movies.getIsEnabled().equalsIgnoreCase("1"))) {
                                    if ((!TextUtils.isEmpty(movies.getIsPrivate())) && !movies.getIsPrivate().equalsIgnoreCase("1")) {
                                        moviesArrayList.add(movies);
                                        if (!contentIdList.contains(movies.getMovieId())) {
                                            contentIdList.add(movies.getMovieId());
                                        }
                                    }
                                }
                            }

                        }
                    } else if (contentType.getType().equalsIgnoreCase("VOD")) {
                        if (jsonObject != null) {
                            if (jsonObject.has(contentType.getContentID()) && !contentType.getContentID().equalsIgnoreCase("null")) {
                                Movies movies = parseData.parseVodAssetForDemo(appPreference, getActivity(), contentType.getContentID());
                                if (movies != null &&
                                        (!TextUtils.isEmpty(movies.getIsEnabled()) &&
                                                movies.getIsEnabled().equalsIgnoreCase("1"))) {
                                    if (!TextUtils.isEmpty(movies.getMetadata())) {
                                        MetaData metaData = new MetaData();
                                        metaData.setMetaData(movies.getMetadata());
                                        if (mMovieRepository != null) {
                                            mMovieRepository.insertMetaStringTask(metaData);
                                        }
                                    }
                                    if ((!TextUtils.isEmpty(movies.getIsPrivate())) && !movies.getIsPrivate().equalsIgnoreCase("1")) {
                                        if (!contentIdList.contains(movies.getMovieId())) {
                                            contentIdList.add(movies.getMovieId());
                                        }
                                        moviesArrayList.add(movies);
                                    }
                                }
                            }
                        }
                    } else {
                        Log.e(TAG, "not defined.");
                    }
                }
                moviesHashMap.put(mapkey, new HomeMovies(tabMovies.getMoviesName(), moviesArrayList));
                Log.e(TAG, " categorieId " + categoriesIds + " moviesHashMap " + moviesHashMap);
            }
            // Demo live channels are merged into the same saved live list as regular ones.
            saveLiveChannelList(moviesHashMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moviesHashMap;
    }


    /**
     * Rebuilds the tab id list on every call. Demo category ids come first when the user is not a
     * BriroRen user and demo contents are on ("1"), and the regular ids are appended after them. A
     * position indexes the joined list: demo ["a","b"] and regular ["c"] make position 2 resolve
     * to "c". Returns "" when there is no list or the position is past its end, and "" matches
     * none of the MY_CONTENT_ID, VOD_ID or LIVE_ID checks in the callers.
     */
    private synchronized String getCategoryId(int cPosition) {
        // Clearing stops repeated calls from appending the regular ids to the previous result
        // again. With the field set to ["c"], a second call without it would give ["c","c"].
        if (contendCategoriesIds != null) {
            contendCategoriesIds.clear();
        }
        if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")) {
            if (appPreference.getContentCategoriesIdsForDemo() != null) {

                Gson mGson = new Gson();
                Type mType = new TypeToken<List<String>>() {
                }.getType();
                // This replaces the field with a new list, so the regular ids below are appended
                // after the demo ids.
                contendCategoriesIds = mGson.fromJson(appPreference.getContentCategoriesIdsForDemo(), mType);
            }
        }
        if (appPreference.getContentCategoriesIds() != null) {

            Gson mGson = new Gson();
            Type mType = new TypeToken<List<String>>() {
            }.getType();
            // Both id preferences are JSON arrays of strings; for example, ["c"] parses to one id.
            List<String> tabIds = mGson.fromJson(appPreference.getContentCategoriesIds(), mType);
            if (contendCategoriesIds != null) {
                contendCategoriesIds.addAll(tabIds);
            } else {
                // Gson builds an ArrayList when it is asked for a List type, which is why this
                // cast holds.
                contendCategoriesIds = (ArrayList<String>) tabIds;
            }
        }

        CommonUtils.showLogs(TAG, "contendCategoriesIds :" + contendCategoriesIds);
        if (contendCategoriesIds != null) {
            Log.e(TAG, "mPosition " + cPosition + " contendCategoriesIds.size() " + contendCategoriesIds.size());
            // A negative position passes this check and makes get() throw, so callers pass
            // mPosition, which starts at 0.
            if (cPosition < contendCategoriesIds.size()) {
                return String.valueOf(contendCategoriesIds.get(cPosition));
            }
        }
        return "";
    }

    /**
     * Works only on the tab whose position is the last index of the id list from the latest
     * getCategoryId call; with 4 ids that is position 3. The observer is tied to this fragment's
     * lifecycle. It fetches when the stored trigger is non-empty and differs from the new change
     * id, and sets the trigger to that id before fetching, so a change id causes at most one fetch
     * from here.
     */
    private void getVodDataFromS3UsingMetaDataList() {
        if (contendCategoriesIds != null && (contendCategoriesIds.size() - 1) == mPosition) {

            if (mMovieRepository != null && !metaDataObserverAdded) {
                metaDataObserverAdded = true;
                mMovieRepository.retrieveMetaDataTask().observe(MoviesFragment.this, metaDataList -> {
                    if (metaDataList != null && metaDataList.size() > 0) {
                        // The observed entries are reduced to their metadata strings, which
                        // getMetaData joins to the CDN prefix.
                        ArrayList<String> metaDataArrayList = new ArrayList<>();
                        for (MetaData metaData : metaDataList) {
                            metaDataArrayList.add(metaData.getMetaData());
                        }

                        CommonUtils.showLogs(TAG, "metaDataArrayList size " + metaDataList.size() + " list " + metaDataList);
                        if (!TextUtils.isEmpty(appPreference.getTrigger()) && !appPreference.getTrigger().equalsIgnoreCase(appPreference.getNewChangeId())) {
                            // The trigger is updated before the network check, so without a
                            // connection this change id causes no fetch from this observer.
                            appPreference.setTrigger(appPreference.getNewChangeId());

                            if (networkUtils.isNetworkConnected()) {
                                getMetaData(metaDataArrayList);
                                CommonUtils.showLogs(TAG, "getFetchMetaData setTrigger");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the tab with isDownload true on an io thread, then on the main thread refreshes the
     * slider, the list and the metadata observer. fetchedMovieList is cleared first so
     * saveLiveChannelList fills it again from scratch.
     */
    private void parseDataOnBackground() {
        fetchedMovieList.clear();
        Observable.fromCallable(() -> saveMoviesCategories(mPosition, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<Integer, HomeMovies>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
                        CommonUtils.showLogs(TAG, "subscription parseDataOnBackground integerHomeMoviesHashMap " + integerHomeMoviesHashMap);

                        // The slider is refreshed after saveMoviesCategories has set
                        // forceVerticalAdapter for this position, and before the list.
                        showSlider(mPosition);
                        showRecyclerView(integerHomeMoviesHashMap);

                        getVodDataFromS3UsingMetaDataList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "parseDataOnBackground error", e);
                        // A failed build hides the list and shows the no-content text.
                        recyclerView.setVisibility(View.GONE);
                        no_content_text.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Parses one downloaded metadata JSON on an io thread. On the main thread it marks the result
     * with fetching-done 1 and inserts it into the repository when one is set. Parse errors reach
     * an empty onError.
     */
    private void parseVodDataOnBackground(JSONObject jsonObject) {
        Observable.fromCallable(() -> parseData.parseSingleVodAsset(appPreference, mContext, jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Movies>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Movies movies) {
                        movies.setFetchingDone(1);
                        if (mMovieRepository != null) {
                            mMovieRepository.insertMoviesTask(movies);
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
     * Each URL is the video CDN prefix followed by one stored metadata string: prefix "P" and
     * entry "E" give "PE". The JSON list comes from CommonUtils, and each object is then parsed on
     * its own Observable.
     */
    private void getMetaData(List<String> metaDataList) {

        ArrayList<String> strings = new ArrayList<>();
        for (String movieId : metaDataList) {
            String fullUrl = appPreference.getVideoCdn() + movieId;
            strings.add(fullUrl);
        }
        // Connectivity is checked again because the observer's check happened before the trigger
        // update, and this method can be reached later.
        if (networkUtils.isNetworkConnected()) {
            commonUtils.getMetaDataListOfJsonObjects(strings).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<JSONObject>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(List<JSONObject> jsonObjectList) {
                    for (JSONObject jsonObject : jsonObjectList) {
                        CommonUtils.showLogs(TAG, "json contentIds ;" + jsonObject);
                        parseVodDataOnBackground(jsonObject);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CommonUtils.showLogs(TAG, "metaDataArrayList error " + e);
                    // A failed download sets the fetch-metadata flag in preferences.
                    appPreference.setFetchMetaData(true);
                }
            });
        }
    }

    /**
     * Builds a single row named "My Content" from the current user's private VOD items followed by
     * their private live items. The content-page flag is set to true when the profile number is
     * "21" and to false when the profile number is empty; any other value leaves it unchanged.
     */
    private HashMap<Integer, HomeMovies> getMyContentList(AppPreference appPreference, Context mContext, ParseData parseData) {
        HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        ArrayList<Movies> moviesArrayList = new ArrayList<>();

        ArrayList<String> moviesCategoriesAL = new ArrayList<>();
        moviesCategoriesAL.add("My Content");
        moviesArrayList.addAll(getMyContentMoviesList(mContext, appPreference.getVodAssets(), false));
        moviesArrayList.addAll(getMyContentMoviesList(mContext, appPreference.getLiveChannels(), true));
        CommonUtils.showLogs(TAG, "Profile number :" + appPreference.getProfileNumber() + " size :" + moviesArrayList.size());
        if (!TextUtils.isEmpty(appPreference.getProfileNumber())) {
            if (appPreference.getProfileNumber().equals("21")) {
                appPreference.setContentPage(true);
            }
        } else {
            CommonUtils.showLogs(TAG, " my content false " + moviesArrayList.size());
            appPreference.setContentPage(false);
        }
        CommonUtils.showLogs(TAG, "getContentPage :" + appPreference.getContentPage());
        moviesHashMap.put(0, new HomeMovies(moviesCategoriesAL, moviesArrayList));
        CommonUtils.showLogs(TAG, "myContent moviesHashMap " + moviesHashMap);
        return moviesHashMap;
    }


    /**
     * Keeps an entry only if it has Title, IsPrivate is "1", User matches the user name ignoring
     * case, and a user id field matches the subscriber id ignoring case, and if the parsed Movies
     * has IsEnabled "1". Enabled items store their metadata and record their key once.
     */
    private ArrayList<Movies> getMyContentMoviesList(Context mContext, String movieString, boolean isLive) {
        ArrayList<Movies> moviesArrayList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(movieString)) {
                JSONObject jsonObject = new JSONObject(movieString);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    // A value that is not a JSON object throws JSONException, which ends the loop;
                    // the items gathered so far are still sorted and returned.
                    JSONObject vodData = jsonObject.getJSONObject(key);
                    String value = "";
                    if (vodData.has("Title")) {
                        CommonUtils.showLogs(TAG, "my content : " + key);
                        if (vodData.has("IsPrivate")) {
                            CommonUtils.showLogs(TAG, "my content IsPrivate : " + vodData.getString("IsPrivate") + " content id " + key);
                            // Private content is listed only for the user and subscriber it belongs to
                            if (vodData.getString("IsPrivate").equalsIgnoreCase("1")) {
                                if (vodData.has("User") && appPreference.getUserName().equalsIgnoreCase(vodData.getString("User"))) {

                                    // Four spellings of the user id key are accepted and tried in
                                    // this order. If both "UserID" and "Userid" are present,
                                    // "UserID" wins.
                                    if (vodData.has("UserID") || vodData.has("UserId") || vodData.has("Userid") || vodData.has("UseriD")) {
                                        if (vodData.has("UserID")) {
                                            CommonUtils.showLogs(TAG, "user id 1");
                                            value = vodData.getString("UserID");
                                        } else if (vodData.has("UserId")) {
                                            CommonUtils.showLogs(TAG, "user id 2");
                                            value = vodData.getString("UserId");
                                        } else if (vodData.has("Userid")) {
                                            CommonUtils.showLogs(TAG, "user id 3");
                                            value = vodData.getString("Userid");
                                        } else if (vodData.has("UseriD")) {
                                            CommonUtils.showLogs(TAG, "user id 4");
                                            value = vodData.getString("UseriD");
                                        }

                                        if (appPreference.getSubscriberId().equalsIgnoreCase(value)) {
                                            Movies movies;
                                            if (isLive) {
                                                movies = parseData.parseLiveChannelAsset(appPreference, mContext, key);
                                            } else {
                                                CommonUtils.showLogs(TAG, "my content vn0UMyrDN2AJ0Lwu reach");
                                                movies = parseData.parseVodAsset(appPreference, mContext, key);
                                            }
                                            if (movies.getIsEnabled().equalsIgnoreCase("1")) {
                                                CommonUtils.showLogs(TAG, "my content IsPrivate getIsEnabled " + key);
                                                if (!TextUtils.isEmpty(movies.getMetadata())) {
                                                    MetaData metaData = new MetaData();
                                                    metaData.setMetaData(movies.getMetadata());
                                                    if (mMovieRepository != null) {
                                                        mMovieRepository.insertMetaStringTask(metaData);
                                                    }
                                                }
                                                moviesArrayList.add(movies);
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

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sorting by integer JobID ascending and then reversing gives descending order: JobIDs 3,
        // 10, 7 become 10, 7, 3. A JobID that is not a number makes Integer.parseInt throw.
        Collections.sort(moviesArrayList, (a, b) -> Integer.parseInt(a.getJobID()) - Integer.parseInt(b.getJobID()));
        Collections.reverse(moviesArrayList);
        return moviesArrayList;
    }


    /**
     * Lists the public items: an entry needs Title and IsPrivate present, with IsPrivate not "1",
     * and the parsed Movies needs IsEnabled "1". Entries with no IsPrivate key are skipped.
     * Results are ordered by descending JobID in the same way as getMyContentMoviesList.
     */
    private ArrayList<Movies> getMovieFromVodOrLiveJson(Context mContext, String movieString, boolean isLive) {
        ArrayList<Movies> moviesArrayList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(movieString)) {
                JSONObject jsonObject = new JSONObject(movieString);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    JSONObject vodData = jsonObject.getJSONObject(key);
                    if (vodData.has("Title")) {
                        CommonUtils.showLogs(TAG, "my content : " + key);
                        if (vodData.has("IsPrivate")) {
                            CommonUtils.showLogs(TAG, "my content IsPrivate : " + vodData.getString("IsPrivate") + " content id " + key);
                            // "0" and "" both pass as public here; only "1", compared ignoring
                            // case, is excluded.
                            if (!vodData.getString("IsPrivate").equalsIgnoreCase("1")) {
                                Movies movies;
                                if (isLive) {
                                    movies = parseData.parseLiveChannelAsset(appPreference, mContext, key);
                                } else {
                                    CommonUtils.showLogs(TAG, "my content vn0UMyrDN2AJ0Lwu reach");
                                    movies = parseData.parseVodAsset(appPreference, mContext, key);
                                }
                                if (movies.getIsEnabled().equalsIgnoreCase("1")) {
                                    CommonUtils.showLogs(TAG, "my content IsPrivate getIsEnabled " + key);
                                    if (!TextUtils.isEmpty(movies.getMetadata())) {
                                        MetaData metaData = new MetaData();
                                        metaData.setMetaData(movies.getMetadata());
                                        if (mMovieRepository != null) {
                                            mMovieRepository.insertMetaStringTask(metaData);
                                        }
                                    }
                                    moviesArrayList.add(movies);
                                    if (!contentIdList.contains(key)) {
                                        contentIdList.add(key);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(moviesArrayList, (a, b) -> Integer.parseInt(a.getJobID()) - Integer.parseInt(b.getJobID()));
        Collections.reverse(moviesArrayList);
        return moviesArrayList;
    }

    /**
     * Adds every live item (IsLive "1") from the map whose id is not already in the saved live
     * list to fetchedMovieList and to the saved list, then stores the saved list as JSON, so
     * channels saved earlier are kept. fetchedMovieList keeps what
     * earlier calls added until parseDataOnBackground clears it.
     */
    private void saveLiveChannelList(HashMap<Integer, HomeMovies> moviesHashMap) {
        // Starts from the live list already saved in preferences, so the merge adds to what
        // earlier builds stored.
        ArrayList<Movies> moviesArrayList = CommonUtils.getSaveLiveChannelList(appPreference);
        CommonUtils.showLogs(TAG, "saveLiveChannelList liveChannels new " + moviesArrayList.size());
        for (Map.Entry<Integer, HomeMovies> hashMap : moviesHashMap.entrySet()) {
            HomeMovies homeMovies = hashMap.getValue();

            for (Movies movies : homeMovies.getMoviesArrayList()) {
                if (movies.getIsLive().equalsIgnoreCase("1")) {

                    boolean isContainMovieId = false;
                    if (moviesArrayList.size() > 0) {
                        for (Movies bean : moviesArrayList) {
                            // Movie ids are compared ignoring case. New items join the saved list
                            // at once, so a repeat within the same call is skipped: with saved [A]
                            // and incoming A, B, B, only one B is added.
                            if (bean.getMovieId().equalsIgnoreCase(movies.getMovieId())) {
                                isContainMovieId = true;
                                break;
                            }
                        }
                    }
                    if (!isContainMovieId) {
                        fetchedMovieList.add(movies);
                        moviesArrayList.add(movies);
                    }
                }
            }
        }
        CommonUtils.showLogs(TAG, "saveLiveChannelList liveChannels " + fetchedMovieList.size());
        // The whole list, both the old entries and the new ones, is written back as a single JSON
        // string.
        appPreference.saveLiveContentList(new Gson().toJson(moviesArrayList));
    }


    /**
     * Reloads only the tab whose category id equals the pending change id, and clears that id
     * first so later calls from other tabs, onResume or setUserVisibleHint do nothing. Returns
     * null for any other tab, and showRecyclerView leaves the views untouched on null. The demo
     * branch of saveMoviesCategories is not taken here: non-BriroRen users always go to
     * getVodOrLiveAssets.
     */
    private HashMap<Integer, HomeMovies> parseChangeContentCategories() {
        // Only the change id is compared here; the stored change position was already checked by
        // onResume or setUserVisibleHint.
        String changeCategoryId = appPreference.getChangeCategoryId();
        String categorieId = getCategoryId(mPosition);

        boolean isSameCategory = categorieId.equalsIgnoreCase(changeCategoryId);
        HashMap<Integer, HomeMovies> moviesHashMap = null;

        if (isSameCategory) {
            // Clearing the id before loading means that later calls find the change id empty and
            // skip this tab.
            appPreference.saveChangeCategoryId(null);
            if (!changeCategoryId.equalsIgnoreCase("MY_CONTENT_ID")) {
                if (appPreference.isBriroRenUser()) {
                    moviesHashMap = getMoviesCategories(categorieId, true);
                } else {
                    // A category other than VOD_ID or LIVE_ID gives an empty map, which shows the
                    // no-content text.
                    moviesHashMap = getVodOrLiveAssets(categorieId);
                }
                CommonUtils.showLogs(TAG, "subscription parseChangeContentCategories ");
            } else {
                CommonUtils.showLogs(TAG, "subscription parseChangeContentCategories ");
                moviesHashMap = getMyContentList(appPreference, mContext, parseData);
            }

        }

        return moviesHashMap;
    }

    private void parseChangeContentCategory() {
        // Under RxJava 2 a null from the callable is reported to onError instead of onNext, so for
        // tabs that do not match, the empty onError below is what runs.
        Observable.fromCallable(this::parseChangeContentCategories)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<Integer, HomeMovies>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
                        // Only the list and the metadata observer are refreshed here; the slider
                        // keeps its current state.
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

    /**
     * Runs the first build of the tab: saveMoviesCategories runs on a background thread, and
     * onPostExecute runs on the main thread.
     */
    private class ESLThread extends AsyncTask<Void, Void, HashMap<Integer, HomeMovies>> {

        ESLThread() {
        }

        @Override
        protected HashMap<Integer, HomeMovies> doInBackground(Void... voids) {
            // isDownload is false for this first build; the EventBus rebuild passes true.
            return saveMoviesCategories(mPosition, false);
        }

        @Override
        protected void onPostExecute(HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
            CommonUtils.showLogs(TAG, "movies moviesHashMap :" + integerHomeMoviesHashMap);

            // The metadata observer is set up before the list is shown. It uses the id list
            // rebuilt by the latest getCategoryId call.
            getVodDataFromS3UsingMetaDataList();
            showRecyclerView(integerHomeMoviesHashMap);
            showSlider(mPosition);
            // The progress bar and shimmer placeholder are hidden only here, so later rebuilds do
            // not show them again.
            movies_progress_bar.setVisibility(View.GONE);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // With false, cancel does not interrupt a running thread, and by onPostExecute the
            // background work has already returned.
            eslThread.cancel(false);
        }
    }

}
