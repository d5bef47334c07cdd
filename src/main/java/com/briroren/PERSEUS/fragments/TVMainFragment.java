/*
 * Builds one tab of a TV home screen: a promoted-content slider on top and a vertical list of
 * category rows below, filled from VOD and live asset JSON held in AppPreference. onCreateView
 * starts ESLThread, and later reloads come from EventBus messages, visibility changes and onResume
 * through RxJava tasks on the io scheduler; every path goes through saveMoviesCategories or
 * parseChangeContentCategories and ends in showRecyclerView and showSlider on the main thread.
 * Which branch a load takes depends on this tab's position within the category id list and on
 * whether the user is a BriroRen user, a demo guest or a plain guest. On the last tab, it also
 * watches stored metadata and, when the stored trigger id changes, downloads metadata JSON and
 * writes parsed movies to MovieRepository.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.briroren.PERSEUS.BaseFragment;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.adapters.SimpleVodLiveAdapter;
import com.briroren.PERSEUS.adapters.TVSliderAdapter;
import com.briroren.PERSEUS.adapters.TVVerticalAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class TVMainFragment extends BaseFragment {
    private static final String TAG = "TVMainFragment";
    /**
     * Static, so every TVMainFragment shares the listener from the most recent newInstance call.
     */
    private static MimoMovieClickListener mimoMovieClickListener;
    /**
     * Static and shared like the listener; code that reads it checks for null first, because it is
     * only set through newInstance.
     */
    private static MovieRepository mMovieRepository;
    private CommonUtils commonUtils;
    private Context mContext;
    private NetworkUtils networkUtils;
    private TextView no_content_text;
    private ParseData parseData;
    /**
     * Concatenated category id list that getCategoryId rebuilds on every call; a tab's position
     * indexes into it.
     */
    private ArrayList<String> contendCategoriesIds = null;
    private int mPosition;
    private String mParent;
    private ESLThread eslThread;
    /**
     * Held by ESLThread and parseDataOnBackground while they run saveMoviesCategories, so the
     * initial load and an event-driven reload never rebuild contentIdList and fetchedMovieList at
     * the same time.
     */
    private final Object loadLock = new Object();
    /**
     * Set once the metadata LiveData observer is registered, so repeated loads on the last tab do
     * not add more observers.
     */
    private boolean metaDataObserverAdded = false;
    private AppPreference appPreference;
    private TabLayout indicator;
    private AutoScrollViewPager viewPager;
    private ProgressBar movies_progress_bar;
    /**
     * Content ids collected while parsing; duplicates are skipped with contains checks, and
     * parseDataOnBackground clears the list before a rebuild.
     */
    ArrayList<String> contentIdList;
    RecyclerView recyclerView;
    /**
     * Live movies not yet in the saved live list; saveLiveChannelList adds to it and then persists
     * the whole list as JSON.
     */
    ArrayList<Movies> fetchedMovieList = new ArrayList<>();
    TVVerticalAdapter verticalAdapter;
    /**
     * Written by saveMoviesCategories on a background thread and read by showRecyclerView on the
     * main thread to choose TVVerticalAdapter for guest users.
     */
    Boolean forceVerticalAdapter=false;
    /**
     * Demo category ids parsed from preferences; once set, it stays and can keep a category on the
     * demo path.
     */
    ArrayList<String> contendCategoriesIdsForDemo = null;
    /**
     * Position, parent and both lists go into the argument Bundle, which survives recreation; the
     * listener and repository are assigned to statics instead.
     */
    public static Fragment newInstance(MimoMovieClickListener listener, int position,
                                       String parent, ArrayList<String> contentIdList, ArrayList<Movies> fetchedMovieArrayList,
                                       MovieRepository movieRepository) {
        Fragment returnFragment = new TVMainFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("parent", parent);
        args.putStringArrayList("metaDataList", contentIdList);
        args.putParcelableArrayList("fetchedMovieList", fetchedMovieArrayList);
        returnFragment.setArguments(args);
        mMovieRepository = movieRepository;
        mimoMovieClickListener = listener;
        return returnFragment;
    }

    /**
     * Restores the values newInstance stored; a missing key gives null, and that replaces the
     * field's initial value.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mParent = getArguments().getString("parent");
            contentIdList = getArguments().getStringArrayList("metaDataList");
            fetchedMovieList = getArguments().getParcelableArrayList("fetchedMovieList");
        }
    }

    /**
     * mContext is needed before onCreateView, which builds AppPreference from it.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mContext = context;

    }

    /**
     * Wires the views, sizes the slider and starts ESLThread; ESLThread's onPostExecute touches
     * these views, so they must be assigned before execute is called.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_movies, container, false);
        recyclerView  =  view.findViewById(R.id.new_recycler_view_tv);
        appPreference = new AppPreference(mContext);
        movies_progress_bar = view.findViewById(R.id.movies_progress_bar_tv);

        /* linear layout manager  */
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        viewPager = view.findViewById(R.id.viewPager_1_tv);
        indicator = (TabLayout) view.findViewById(R.id.indicator_tv);
        networkUtils = new NetworkUtils(getActivity());
        no_content_text = view.findViewById(R.id.no_content_text_tv);
        parseData = ParseData.getInstance();
        if (getActivity() != null) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            final int width = displayMetrics.widthPixels;
            // The slider is 60% of the screen width high; a 1920-pixel-wide display gives 6 * 1920
            // / 10 = 1152 pixels.
            viewPager.getLayoutParams().height = 6 * width / 10;
            CommonUtils.showLogs(TAG, "slider view pager height :" + viewPager.getLayoutParams().height);
            CommonUtils.showLogs(TAG, "slider view pager width :" + width);
        }
        commonUtils = new CommonUtils();
        // Keep the task in a field: onPostExecute reaches it through eslThread.
        eslThread = new ESLThread();
        eslThread.execute();
        return view;
    }


    /**
     * Reloads this tab when another part of the app has stored a changed category id together with
     * this tab's position.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        CommonUtils.showLogs(TAG, "setUserVisible movies :" + isVisibleToUser + " position :" + mPosition);
        // appPreference is null until onCreateView has run, and the hint can arrive earlier.
        if (appPreference != null) {
            CommonUtils.showLogs(TAG, "setUserVisibleHint mPosition 10 " + mPosition);
            if (!TextUtils.isEmpty(appPreference.getChangeCategoryId())) {
                CommonUtils.showLogs(TAG, "setUserVisibleHint mPosition 11 " + mPosition);
                // The stored change position must be a decimal integer string, or Integer.parseInt
                // throws NumberFormatException.
                if (mPosition == Integer.parseInt(appPreference.getChangeCategoryPosition())) {
                    parseChangeContentCategory();
                }
            }
        }
    }

    /**
     * Paired with unregister in onStop, so onMessageEvent only receives events while the fragment
     * is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Same check as setUserVisibleHint, without the null guard, because appPreference exists once
     * the view has been created.
     */
    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.showLogs(TAG, "onResume mPosition " + mPosition);
        if (!TextUtils.isEmpty(appPreference.getChangeCategoryId())) {
            if (mPosition == Integer.parseInt(appPreference.getChangeCategoryPosition())) {
                parseChangeContentCategory();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; the download status ordinal selects a full reload, a slider refresh
     * or a changed-category reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final DownloadMovie movie) {
        // The three checks are independent ifs, but a single status value matches at most one of
        // them.
        if (movie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            parseDataOnBackground();
        }
        if (movie.getDownloadStatus() == DownloadStatus.PROMOTED_CONTENT.ordinal()) {
            showSlider(mPosition);
            CommonUtils.showLogs(TAG, "Refresh Promoted Content");
        }
        if (movie.getDownloadStatus() == DownloadStatus.CONTENT_CATEGORIES.ordinal()) {
            CommonUtils.showLogs(TAG, "Refresh Content Content Category");
            parseChangeContentCategory();
        }
    }

    /* Recycler view to show data according to size and position */
    private void showRecyclerView(final HashMap<Integer, HomeMovies> moviesHashMap) {
        // A null map changes nothing on screen; an empty map, or one whose lists are all null or
        // empty, hides the list and shows the no-content text.
        if (moviesHashMap != null) {
            if (moviesHashMap.size() > 0) {
                moviesHashMap.keySet();
                Log.e(TAG, "moviesHashMap keys " +  moviesHashMap.keySet());
                boolean getMoviesArrayList = false;
                // One non-empty row is enough to show the list; rows that are empty are still
                // passed to the adapter.
                for (Map.Entry<Integer, HomeMovies> entry : moviesHashMap.entrySet()) {
                    HomeMovies value = entry.getValue();
                    if (value.getMoviesArrayList() != null) {
                        if (value.getMoviesArrayList().size() > 0) {
                            getMoviesArrayList = true;
                            break;
                        }
                    }
                }
                if (getMoviesArrayList) {
                    CommonUtils.showLogs(TAG, "getMoviesArrayList not null");
                    no_content_text.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    Log.e(TAG, "isBriroRenUser " +  appPreference.isBriroRenUser());
                    // getCategoryId rebuilds the id list from preferences on every call; for a
                    // position past the end it returns an empty string, which matches none of the
                    // ids below.
                    String currentCategoryId = getCategoryId(mPosition);
                    // BriroRen users and demo categories get the row adapter, but the My Content
                    // tab never does and always takes the flat SimpleVodLiveAdapter branch.
                    if ((appPreference.isBriroRenUser() || forceVerticalAdapter)
                            && !currentCategoryId.equalsIgnoreCase("MY_CONTENT_ID")) {
                        verticalAdapter = new TVVerticalAdapter(mContext, mimoMovieClickListener, getActivity(), mParent,moviesHashMap);
                        recyclerView.setAdapter(verticalAdapter);
                    } else if ((currentCategoryId.equalsIgnoreCase("MY_CONTENT_ID")
                            || currentCategoryId.equalsIgnoreCase("VOD_ID")
                            || currentCategoryId.equalsIgnoreCase("LIVE_ID"))) {
                        SimpleVodLiveAdapter associativeMoviesAdapter = new SimpleVodLiveAdapter(mContext, getSimpleVodLiveMovieListFromMap(moviesHashMap), mimoMovieClickListener, getActivity(), mParent);
                        recyclerView.setAdapter(associativeMoviesAdapter);
                    } else {
                        // For any other category id the visibility changes above still apply, but
                        // the adapter is left as it was.
                        Log.e(TAG, "recycler what load in tab");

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
     * Flattens all rows into one list, taking rows in HashMap iteration order; each row's list
     * must be non-null for addAll.
     */
    private ArrayList<Movies> getSimpleVodLiveMovieListFromMap( HashMap<Integer, HomeMovies> moviesHashMap) {
        ArrayList<Movies> movies = new ArrayList<Movies>();
        for (Map.Entry<Integer, HomeMovies> entry : moviesHashMap.entrySet()) {
            movies.addAll(entry.getValue().getMoviesArrayList());
        }
        return movies;
    }
    /* Slider main home page  */
    private void showSlider(final int mPosition) {
        // getPromotedContentNew is called with true only for the My Content tab.
        final ArrayList<Movies> promotedContentSliderModelArrayList;
        if (!getCategoryId(mPosition).equalsIgnoreCase("MY_CONTENT_ID")) {
            promotedContentSliderModelArrayList = getPromotedContentNew(false);
        } else {
            promotedContentSliderModelArrayList = getPromotedContentNew(true);
        }
        if (promotedContentSliderModelArrayList.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            final TVSliderAdapter TVSliderAdapter;
            TVSliderAdapter = new TVSliderAdapter(mContext, promotedContentSliderModelArrayList, mimoMovieClickListener, "Movies");
            viewPager.setAdapter(TVSliderAdapter);
            indicator.setupWithViewPager(viewPager, true);
            // Passes 5000 as the auto-scroll interval and 4000 to startAutoScroll, both in
            // milliseconds.
            viewPager.setInterval(5000);
            viewPager.startAutoScroll(4000);
        } else {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }
    /**
     * Runs off the main thread, from ESLThread or the io scheduler. The demo and guest branches
     * set forceVerticalAdapter; the BriroRen branch keeps the previous value.
     */
    private HashMap<Integer, HomeMovies> saveMoviesCategories(final int mPosition, final boolean onBackground) {
        CommonUtils.showLogs(TAG, "mPosition " + mPosition);
        HashMap<Integer, HomeMovies> moviesHashMap;
        /*  get Category Id   */
        final String categoryId = getCategoryId(mPosition);
        // MY_CONTENT_ID skips every user-type check and always lists the user's private items.
        if (!categoryId.equalsIgnoreCase("MY_CONTENT_ID")) {
            /*  BriroRen User         */
            if (appPreference.isBriroRenUser()) {
                // BriroRen users get full category rows from the regular category definitions and
                // asset JSON.
                moviesHashMap = getMoviesCategories(categoryId, onBackground);
            /* Guest User */
            } else if ((!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")
                    && appPreference.getContentCategoriesIdsForDemo() != null)
                    || (contendCategoriesIdsForDemo != null && contendCategoriesIdsForDemo.contains(categoryId))) {
                // Reparsed from preferences on each call while demo mode is on; when demo mode is
                // off, the list left by an earlier call decides whether this category is treated
                // as a demo category.
                if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")
                        && appPreference.getContentCategoriesIdsForDemo() != null) {
                    final Gson gson = new Gson();
                    final Type type = new TypeToken<List<String>>() {
                    }.getType();
                    contendCategoriesIdsForDemo = gson.fromJson(appPreference.getContentCategoriesIdsForDemo(), type);

                }
                // Example: demo ids ["VOD_ID","d7"] and categoryId "d7" build demo rows;
                // categoryId "LIVE_ID" with demo ids ["d7"] falls to getVodOrLiveAssets.
                if(contendCategoriesIdsForDemo != null && contendCategoriesIdsForDemo.contains(categoryId)){
                    /* if we have content than call populate list  */
                    moviesHashMap = getMoviesCategoriesForDemo(categoryId,onBackground);
                    forceVerticalAdapter = true;
                } else {
                    /* if we have no content and in demo slider content is vod or live id than populate list  */
                    moviesHashMap = getVodOrLiveAssets(categoryId);
                    forceVerticalAdapter = false;
                }
            /* Guest User */
            } else {
                // Plain guests only see the flat VOD_ID or LIVE_ID lists; any other category
                // yields an empty map.
                moviesHashMap = getVodOrLiveAssets(categoryId);
                forceVerticalAdapter = false;
            }
        } else {
            // This branch never writes forceVerticalAdapter, and showRecyclerView ignores it for
            // My Content anyway.
            moviesHashMap = getMyContentList(appPreference, mContext, parseData);
        }
        CommonUtils.showLogs(TAG, "subscription saveMoviesCategories " + moviesHashMap);
        return moviesHashMap;
    }

    /**
     * Like getMoviesCategories but reads the demo copies of the categories and assets, keeps only
     * items whose IsPrivate is non-empty and not "1", and records kept ids in contentIdList.
     */
    private HashMap<Integer, HomeMovies> getMoviesCategoriesForDemo(String categoriesIds,boolean onBackground) {
        final HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        CommonUtils.showLogs(TAG, "categoriesIds ;" + categoriesIds);
        // Maps a row key to its title and its list of typed content ids; the map is iterated
        // without a null check, so it must not be null.
        final HashMap<Integer, TabMovies> tabMoviesHashMap = parseData.parseContentCategoriesForDemo(appPreference,getActivity(),categoriesIds);
        CommonUtils.showLogs(TAG, " categorieId " + categoriesIds + " tabMoviesHashMap Base Fragment:" + tabMoviesHashMap);
        try {
            final JSONObject assetsData;
            JSONObject liveObject = null;
            // An empty or missing asset string leaves its JSON object null, and every item of that
            // type is then skipped.
            if (!TextUtils.isEmpty(appPreference.getVodAssetsForDemo())) {
                assetsData = new JSONObject(appPreference.getVodAssetsForDemo());

            } else {
                assetsData = null;
            }
            if (!TextUtils.isEmpty(appPreference.getLiveChannelsForDemo())) {
                liveObject = new JSONObject(appPreference.getLiveChannelsForDemo());
            }
            // One HomeMovies per row key, so a row whose items all fail the checks still appears
            // as an empty row.
            for (final Map.Entry<Integer, TabMovies> entry : tabMoviesHashMap.entrySet()) {
                final int key = entry.getKey();
                Log.e(TAG, "mapkey " + key);
                final TabMovies value = entry.getValue();
                Log.e(TAG, "tabMovies " + value);
                final ArrayList<Movies> moviesArrayList = new ArrayList<>();
                for (final ContentType ct : value.getContentIdLst()) {
                    /*  Elive Live Available check and get LIVE Channels from local Json  */
                    if (ct.getType().equalsIgnoreCase("ELIVE") || ct.getType().equalsIgnoreCase("LIVE")) {
                        // A content id equal to the literal text "null", in any letter case, is
                        // skipped even if the live JSON has that key.
                        if (liveObject != null
                                && liveObject.has(ct.getContentID()) && !ct.getContentID().equalsIgnoreCase("null")) {
                            final Movies movies = parseData.parseLiveChannelAssetForDemo(appPreference, getActivity(), ct.getContentID());
                            // IsEnabled must be exactly "1", ignoring case; an empty or other
                            // value drops the channel.
                            if (movies != null && !TextUtils.isEmpty(movies.getIsEnabled())
                                    && movies.getIsEnabled().equalsIgnoreCase("1")) {
                                // An item with an empty IsPrivate is dropped as well as one marked
                                // "1".
                                if(!TextUtils.isEmpty(movies.getIsPrivate())
                                        && !movies.getIsPrivate().equalsIgnoreCase("1")) {
                                    moviesArrayList.add(movies);
                                    if (!contentIdList.contains(movies.getMovieId())) {
                                        contentIdList.add(movies.getMovieId());
                                    }
                                }
                            }
                        }

                        /*  VOD Available check and get VOD from local Json  */
                    } else if (ct.getType().equalsIgnoreCase("VOD")) {
                        if (assetsData != null
                                && assetsData.has(ct.getContentID()) && !ct.getContentID().equalsIgnoreCase("null")) {
                            final Movies movies = parseData.parseVodAssetForDemo(appPreference, getActivity(), ct.getContentID());
                            if (movies != null && !TextUtils.isEmpty(movies.getIsEnabled())
                                    && movies.getIsEnabled().equalsIgnoreCase("1")) {
                                // The metadata string is stored before the private check, so
                                // private VOD items still add their metadata to the repository.
                                if (!TextUtils.isEmpty(movies.getMetadata())) {
                                    final MetaData metaData = new MetaData();
                                    metaData.setMetaData(movies.getMetadata());
                                    if (mMovieRepository != null) {
                                        mMovieRepository.insertMetaStringTask(metaData);
                                    }
                                }
                                if(!TextUtils.isEmpty(movies.getIsPrivate())
                                        && !movies.getIsPrivate().equalsIgnoreCase("1")) {
                                    if (!contentIdList.contains(movies.getMovieId())) {
                                        contentIdList.add(movies.getMovieId());
                                    }
                                    moviesArrayList.add(movies);
                                }
                            }
                        }
                    } else {
                        Log.e(TAG, "not defined.");
                    }
                }
                // Rows are put in map order, so a later entry with the same key would replace an
                // earlier one.
                moviesHashMap.put(key, new HomeMovies(value.getMoviesName(), moviesArrayList));
                Log.e(TAG, " categorieId " + categoriesIds + " moviesHashMap " + moviesHashMap);
            }
            // Adds this run's unsaved live channels to the persisted live list.
            saveLiveChannelList(moviesHashMap);
        } catch (final JSONException jsonException) {
            // A JSON parse error stops the loops; the rows built so far are still returned.
            jsonException.printStackTrace();
        }
        return moviesHashMap;
    }

    private HashMap<Integer, HomeMovies> getVodOrLiveAssets(String categoryId) {
        HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        ArrayList<String> moviesArrayCategory = new ArrayList<>(); /** this category name has not been included in hashmap      */
        // The category name list stays empty, so the single row at key 0 has no title.
        if (categoryId.equalsIgnoreCase("VOD_ID")) {
            final ArrayList<Movies> moviesArrayList = getMovieFromVodOrLiveJson(mContext, appPreference.getVodAssets(), false);
            moviesHashMap.put(0, new HomeMovies(moviesArrayCategory, moviesArrayList));
        } else if (categoryId.equalsIgnoreCase("LIVE_ID")) {
            final ArrayList<Movies> moviesArrayList = getMovieFromVodOrLiveJson(mContext, appPreference.getLiveChannels(), true);
            moviesHashMap.put(0, new HomeMovies(moviesArrayCategory, moviesArrayList));
            // Only the live branch updates the persisted live channel list.
            saveLiveChannelList(moviesHashMap);
        }
        return moviesHashMap;
    }

    /* Category Contents here   */
    private HashMap<Integer, HomeMovies> getMoviesCategories(final String categoriesIds, final boolean onBackground) {
        // Each row holds enabled items in content-id order; the IsPrivate field is not checked
        // here and contentIdList is not updated.
        final HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        CommonUtils.showLogs(TAG, "categoriesIds ;" + categoriesIds);
        // A null result leaves the returned map empty.
        final HashMap<Integer, TabMovies> tabMoviesHashMap = parseData.parseContentCategories(appPreference, getActivity(), categoriesIds);
        CommonUtils.showLogs(TAG, "tabMoviesHashMap Base Fragment:" + tabMoviesHashMap);
        try {
            final JSONObject assetsData;
            JSONObject liveObject = null;
            if (!TextUtils.isEmpty(appPreference.getVodAssets())) {
                assetsData = new JSONObject(appPreference.getVodAssets());

            } else {
                assetsData = null;
            }
            if (!TextUtils.isEmpty(appPreference.getLiveChannels())) {
                liveObject = new JSONObject(appPreference.getLiveChannels());
            }
            if (tabMoviesHashMap != null) {
                for (final Map.Entry<Integer, TabMovies> entry : tabMoviesHashMap.entrySet()) {
                    final int key = entry.getKey();
                    final TabMovies value = entry.getValue();
                    final ArrayList<Movies> moviesArrayList = new ArrayList<>();
                    for (ContentType ct : value.getContentIdLst()) {
                        /*  Elive Live Available check and get LIVE Channels from local Json  */
                        if (ct.getType().equalsIgnoreCase("ELIVE") || ct.getType().equalsIgnoreCase("LIVE")) {
                            // Type ELIVE or LIVE, in any case, looks only in the live JSON; every
                            // other type is treated as VOD and looks in the VOD JSON.
                            if (liveObject != null && liveObject.has(ct.getContentID())) {
                                CommonUtils.showLogs(TAG, "fetchDataFromJson 3");
                                final Movies movies = parseData.parseLiveChannelAsset(appPreference, getActivity(), ct.getContentID());
                                if (movies != null && !TextUtils.isEmpty(movies.getIsEnabled())
                                        && movies.getIsEnabled().equalsIgnoreCase("1")) {
                                    moviesArrayList.add(movies);
                                }
                            }
                            /*  VOD Available check and get VOD from local Json  */
                        } else if (assetsData != null && assetsData.has(ct.getContentID())) {
                            final Movies movies = parseData.parseVodAsset(appPreference, getActivity(), ct.getContentID());
                            if (movies != null && !TextUtils.isEmpty(movies.getIsEnabled())
                                    && movies.getIsEnabled().equalsIgnoreCase("1")) {
                                // Non-empty metadata is queued in the repository;
                                // getVodDataFromS3UsingMetaDataList later reads it back to fetch
                                // details.
                                if (!TextUtils.isEmpty(movies.getMetadata())) {
                                    final MetaData metaData = new MetaData();
                                    metaData.setMetaData(movies.getMetadata());
                                    if (mMovieRepository != null) {
                                        mMovieRepository.insertMetaStringTask(metaData);
                                    }
                                }
                                moviesArrayList.add(movies);
                            }
                        }
                    }
                    moviesHashMap.put(key, new HomeMovies(value.getMoviesName(), moviesArrayList));
                    CommonUtils.showLogs(TAG, "moviesHashMap :" + moviesHashMap);

                }
            }

        } catch (final JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return moviesHashMap;
    }

    /*  Manager Category ids and current position */
    private synchronized String getCategoryId(final int position) {
        // Clearing before the rebuild keeps ids from stacking up over repeated calls on the same
        // list object.
        if (contendCategoriesIds != null) {
            contendCategoriesIds.clear();
        }
        // In demo mode the demo ids are placed first, replacing the cleared list.
        if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")
                && appPreference.getContentCategoriesIdsForDemo() != null) {
            final Gson gson = new Gson();
            final Type type = new TypeToken<List<String>>() {
            }.getType();
            contendCategoriesIds = gson.fromJson(appPreference.getContentCategoriesIdsForDemo(), type);
        }
        // Regular ids follow. Example: demo ["d1","d2"] and regular ["c1"] give ["d1","d2","c1"],
        // so position 2 resolves to "c1"; without demo mode position 0 would be "c1".
        if (appPreference.getContentCategoriesIds() != null) {
            final Gson gson = new Gson();
            final Type type = new TypeToken<List<String>>() {
            }.getType();
            final List<String> categoryIdList = gson.fromJson(appPreference.getContentCategoriesIds(), type);
            // Gson builds an ArrayList for a List<String> type, which the cast in the else branch
            // depends on.
            if (contendCategoriesIds != null) {
                contendCategoriesIds.addAll(categoryIdList);
            } else {
                contendCategoriesIds = (ArrayList<String>) categoryIdList;
            }
        }
        CommonUtils.showLogs(TAG, "contendCategoriesIds :" + contendCategoriesIds);
        if (contendCategoriesIds != null) {
           Log.e(TAG, "mPosition " + position + " contendCategoriesIds.size() " + contendCategoriesIds.size());
            // A position past the end, or no stored ids at all, gives an empty string.
            if (position < contendCategoriesIds.size()) {
                return (String.valueOf(contendCategoriesIds.get(position)));
            }
        }
        return "";
    }

    /* fetch data from s3 and use here  */
    private void getVodDataFromS3UsingMetaDataList() {
        /*   Pull Data from MetaDataList      */
        if (contendCategoriesIds != null && (contendCategoriesIds.size() - 1) == mPosition) {
            // Runs only on the tab whose position is the last index of contendCategoriesIds, which
            // getCategoryId must already have filled, and registers the observer only once.
            if (mMovieRepository != null && !metaDataObserverAdded) {
                metaDataObserverAdded = true;
                // Observing with this fragment as the lifecycle owner limits callbacks to the
                // fragment's lifecycle.
                mMovieRepository.retrieveMetaDataTask().observe(this,
                        (List<MetaData> metaDataArrayList) -> {
                    if (metaDataArrayList != null && metaDataArrayList.size() > 0) {
                        final List<String> contentIds = new ArrayList<>();
                        for (final MetaData metaData : metaDataArrayList) {
                            contentIds.add(metaData.getMetaData());
                        }
                        CommonUtils.showLogs(TAG, "metaDataArrayList size "
                                + metaDataArrayList.size() + " list " + metaDataArrayList);
                        // Metadata is fetched only when a trigger id is stored and differs,
                        // ignoring case, from the newest change id.
                        if (!TextUtils.isEmpty(appPreference.getTrigger()) && !appPreference.getTrigger().
                                equalsIgnoreCase(appPreference.getNewChangeId())) {
                            // The trigger is advanced before the network check, so an offline pass
                            // still uses up this change and no fetch happens until the change id
                            // moves again.
                            appPreference.setTrigger(appPreference.getNewChangeId());
                            if (networkUtils.isNetworkConnected()) {
                                getMetaData(contentIds);
                                CommonUtils.showLogs(TAG, "getFetchMetaData setTrigger");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Full reload started by a QUERY download event; the work runs on the io scheduler and the
     * result is drawn on the main thread.
     */
    private void parseDataOnBackground() {
        Observable.fromCallable(() -> {
            // Clearing both lists under the lock keeps parsers from adding to a list while it is
            // emptied, and lets the rebuild start from empty lists.
            synchronized (loadLock) {
                contentIdList.clear();
                fetchedMovieList.clear();
                return saveMoviesCategories(mPosition, true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<Integer, HomeMovies>>() {

                    @Override
                    public void onSubscribe(@NonNull final Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull final HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
                        CommonUtils.showLogs(TAG, "subscription parseDataOnBackground integerHomeMoviesHashMap "
                                + integerHomeMoviesHashMap);
                        // The slider, the rows and the last-tab metadata check all run on the main
                        // thread once the map is built.
                        showSlider(mPosition);
                        showRecyclerView(integerHomeMoviesHashMap);
                        getVodDataFromS3UsingMetaDataList();
                    }

                    // Errors are dropped here, so a failed reload leaves the old content on
                    // screen.
                    @Override
                    public void onError(@NonNull final Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Parses one downloaded metadata JSON on the io scheduler and stores the movie with fetching
     * marked done.
     */
    private void parseVodDataOnBackground(final JSONObject json) {
        Observable.fromCallable(() -> parseData.parseSingleVodAsset(appPreference, mContext, json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Movies>() {
                    @Override
                    public void onSubscribe(@NonNull final Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull final Movies movies) {
                        // A fetching-done value of 1 is set on every movie before it is stored.
                        movies.setFetchingDone(1);
                        if (mMovieRepository != null) {
                            mMovieRepository.insertMoviesTask(movies);
                            CommonUtils.showLogs(TAG, "metaDataArrayList movies :" + movies);
                        }
                    }

                    // A parse failure sets the fetch-metadata flag to true in preferences.
                    @Override
                    public void onError(@NonNull final Throwable e) {
                        CommonUtils.showLogs(TAG, "metaDataArrayList error " + e);
                        appPreference.setFetchMetaData(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*fetch data from s3 and store into SQLITE */
    private void getMetaData(final List<String> contentData) {
        // Each id gets the video CDN prefix: a prefix "P/" and id "abc" give the request "P/abc".
        final List<String> contentIdsFinal = new ArrayList<>();
        for (int i = 0; i < contentData.size(); i++) {
            contentIdsFinal.add(appPreference.getVideoCdn() + contentData.get(i));
        }
        // The network is checked again here, since the caller's check ran before the trigger
        // update.
        if (networkUtils.isNetworkConnected()) {
            commonUtils.getMetaDataListOfJsonObjects(contentIdsFinal).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new SingleObserver<List<JSONObject>>() {

                        @Override
                        public void onSubscribe(@NonNull final Disposable d) {

                        }

                        @Override
                        public void onSuccess(final List<JSONObject> jsonObjectList) {
                            for (final JSONObject json : jsonObjectList) {
                                CommonUtils.showLogs(TAG, "json contentIds ;" + json);
                                parseVodDataOnBackground(json);
                            }
                        }

                        @Override
                        public void onError(@NonNull final Throwable e) {
                            // A failed download sets the same fetch-metadata flag as a failed
                            // parse.
                            CommonUtils.showLogs(TAG, "metaDataArrayList error " + e);
                            appPreference.setFetchMetaData(true);
                        }
                    });
        }
    }

    /**
     * Builds the single My Content row: the user's private VOD items, then the user's private live
     * channels.
     */
    private HashMap<Integer, HomeMovies> getMyContentList(final AppPreference appPreference, final Context mContext, final ParseData parseData) {
        final HashMap<Integer, HomeMovies> moviesHashMap = new HashMap<>();
        final ArrayList<Movies> moviesArrayList = new ArrayList<>();
        final ArrayList<String> moviesArrayCategory = new ArrayList<>();    /** this category name has not been included in hashmap      */
        // The category name list gets the single entry "My Content".
        moviesArrayCategory.add("My Content");
        /****** Add Vod Video to content *****/
        moviesArrayList.addAll(getMyContentMoviesList(mContext,appPreference.getVodAssets(),false));  /*** false is used for VOD and true is used for LIVE */
        /**** Add Live Channel in to the list *****/
        moviesArrayList.addAll(getMyContentMoviesList(mContext,appPreference.getLiveChannels(),true));
        CommonUtils.showLogs(TAG, "Profile number :" + appPreference.getProfileNumber() + " size :" + moviesArrayList.size());
        // Profile number "21" turns the content page on; any other non-empty value leaves the
        // stored flag unchanged, and an empty one turns it off.
        if (!TextUtils.isEmpty(appPreference.getProfileNumber())) {
            if (appPreference.getProfileNumber().equals("21")) {
                appPreference.setContentPage(true);
            }
        } else {
            CommonUtils.showLogs(TAG, " my content false " + moviesArrayList.size());
            appPreference.setContentPage(false);
        }
        CommonUtils.showLogs(TAG, "getContentPage :" + appPreference.getContentPage());
        // Both lists are sorted separately, so the row holds every VOD item before every live
        // item.
        moviesHashMap.put(0, new HomeMovies(moviesArrayCategory, moviesArrayList));
        CommonUtils.showLogs(TAG, "myContent moviesHashMap " + moviesHashMap);
        return moviesHashMap;
    }

    /**
     * Returns only the current user's private items: IsPrivate "1", User equal to the stored user
     * name and a user id equal to the subscriber id.
     */
    private ArrayList<Movies> getMyContentMoviesList(final Context mContext, String assetsDataStr,Boolean isLive){
        final ArrayList<Movies> moviesArrayList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(assetsDataStr)) {
                final JSONObject assetsData = new JSONObject(assetsDataStr);
                final Iterator<String> iterator = assetsData.keys();
                while (iterator.hasNext()) {
                    final String contentId = iterator.next().toString();
                    final JSONObject json = assetsData.getJSONObject(contentId);
                    if (json.has("Title")) {
                        CommonUtils.showLogs(TAG, "my content : " + contentId);
                        if (json.has("IsPrivate")) {
                            CommonUtils.showLogs(TAG, "my content IsPrivate : " + json.getString("IsPrivate") + " content id " + contentId);
                            // Items without a Title or an IsPrivate field are skipped, and so is
                            // an item with none of the four user id keys.
                            if (json.getString("IsPrivate").equalsIgnoreCase("1") &&
                                    json.has("User") &&
                                    appPreference.getUserName().equalsIgnoreCase(json.getString("User"))
                                    && (json.has("UserID") || json.has("UserId") || json.has("Userid") || json.has("UseriD"))) {
                                // The user id keys are tried in a fixed order, so if several are
                                // present the first match wins: UserID, UserId, Userid, then
                                // UseriD.
                                String userId = "";
                                if (json.has("UserID")) {
                                    CommonUtils.showLogs(TAG, "user id 1");
                                    userId = json.getString("UserID");
                                } else if (json.has("UserId")) {
                                    CommonUtils.showLogs(TAG, "user id 2");
                                    userId = json.getString("UserId");
                                } else if (json.has("Userid")) {
                                    CommonUtils.showLogs(TAG, "user id 3");
                                    userId = json.getString("Userid");
                                } else if (json.has("UseriD")) {
                                    CommonUtils.showLogs(TAG, "user id 4");
                                    userId = json.getString("UseriD");
                                }
                                // The user name and subscriber id are both compared ignoring case.
                                if (appPreference.getSubscriberId().equalsIgnoreCase(userId)) {
                                    final Movies movies;
                                    if(isLive){
                                        movies = parseData.parseLiveChannelAsset(appPreference, mContext,contentId);
                                    } else{
                                        CommonUtils.showLogs(TAG, "my content vn0UMyrDN2AJ0Lwu reach");
                                        movies = parseData.parseVodAsset(appPreference, mContext,contentId);
                                    }
                                    // Only items whose IsEnabled is "1" are kept and recorded in
                                    // contentIdList.
                                    if (movies.getIsEnabled().equalsIgnoreCase("1")) {
                                        CommonUtils.showLogs(TAG, "my content IsPrivate getIsEnabled " + contentId);
                                        if (!TextUtils.isEmpty(movies.getMetadata())) {
                                            final MetaData metaData = new MetaData();
                                            metaData.setMetaData(movies.getMetadata());
                                            if (mMovieRepository != null) {
                                                mMovieRepository.insertMetaStringTask(metaData);
                                            }
                                        }
                                        moviesArrayList.add(movies);
                                        if (!contentIdList.contains(contentId)) {
                                            contentIdList.add(contentId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (final JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // Sorts by numeric JobID ascending and then reverses, giving newest-first order: JobIDs 3,
        // 10, 7 become 3, 7, 10 and then 10, 7, 3. A JobID that is not a number throws
        // NumberFormatException, which the JSONException handler does not catch.
        Collections.sort(moviesArrayList, (homePojo1, homePojo2) -> Integer.parseInt(homePojo1.getJobID()) - Integer.parseInt(homePojo2.getJobID()));
        Collections.reverse(moviesArrayList);
        return moviesArrayList;
    }

    /**
     * The public counterpart of getMyContentMoviesList: it keeps items that have a Title and an
     * IsPrivate field other than "1", with no user match.
     */
    private ArrayList<Movies> getMovieFromVodOrLiveJson(final Context mContext, final String assetDataString, final boolean isLiveVideos) {
        final ArrayList<Movies> moviesArrayList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(assetDataString)) {
                final JSONObject assetsData = new JSONObject(assetDataString);
                final Iterator<String> iterator = assetsData.keys();
                while (iterator.hasNext()) {
                    final String contentId = iterator.next().toString();
                    final JSONObject json = assetsData.getJSONObject(contentId);
                    if (json.has("Title")) {
                        CommonUtils.showLogs(TAG, "my content : " + contentId);
                        if (json.has("IsPrivate")) {
                            CommonUtils.showLogs(TAG, "my content IsPrivate : " + json.getString("IsPrivate") + " content id " + contentId);
                            // An item that lacks an IsPrivate field is excluded rather than
                            // treated as public.
                            if (!json.getString("IsPrivate").equalsIgnoreCase("1")) {
                                final Movies movies;
                                if (isLiveVideos) {
                                    movies = parseData.parseLiveChannelAsset(appPreference, mContext, contentId);
                                } else {
                                    CommonUtils.showLogs(TAG, "my content vn0UMyrDN2AJ0Lwu reach");
                                    movies = parseData.parseVodAsset(appPreference, mContext, contentId);
                                }
                                // Only enabled items are kept; their metadata is queued and their
                                // id is added to contentIdList once.
                                if (movies.getIsEnabled().equalsIgnoreCase("1")) {
                                    CommonUtils.showLogs(TAG, "my content IsPrivate getIsEnabled " + contentId);
                                    if (!TextUtils.isEmpty(movies.getMetadata())) {
                                        final MetaData metaData = new MetaData();
                                        metaData.setMetaData(movies.getMetadata());
                                        if (mMovieRepository != null) {
                                            mMovieRepository.insertMetaStringTask(metaData);
                                        }
                                    }
                                    moviesArrayList.add(movies);
                                    if (!contentIdList.contains(contentId)) {
                                        contentIdList.add(contentId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (final JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // Same numeric JobID sort as above, so the result is in descending JobID order.
        Collections.sort(moviesArrayList, (homePojo1, homePojo2) -> Integer.parseInt(homePojo1.getJobID()) - Integer.parseInt(homePojo2.getJobID()));
        Collections.reverse(moviesArrayList);
        return moviesArrayList;
    }
    /**
     * Moves live movies that are not yet saved into fetchedMovieList and saves that list back to
     * preferences as JSON.
     */
    private void saveLiveChannelList(final HashMap<Integer, HomeMovies> moviesHashMap) {
        final ArrayList<Movies> liveChannelsList = CommonUtils.getSaveLiveChannelList(appPreference);
        CommonUtils.showLogs(TAG, "saveLiveChannelList liveChannels new " + liveChannelsList.size());
        for (final Map.Entry<Integer, HomeMovies> entry : moviesHashMap.entrySet()) {
            for (final Movies movies : entry.getValue().getMoviesArrayList()) {
                // Only movies whose IsLive is "1" are considered; VOD items are ignored.
                if (movies.getIsLive().equalsIgnoreCase("1")) {
                    boolean savedAlready = false;
                    // Ids are compared, ignoring case, only against the list read at the start of
                    // this call.
                    if (liveChannelsList.size() > 0) {
                        for (final Movies moviesTemp : liveChannelsList) {
                            if (moviesTemp.getMovieId().equalsIgnoreCase(movies.getMovieId())) {
                                savedAlready = true;
                                break;
                            }
                        }
                    }
                    // fetchedMovieList keeps growing across calls until parseDataOnBackground
                    // clears it.
                    if (!savedAlready) {
                        fetchedMovieList.add(movies);
                    }
                }
            }
        }
        CommonUtils.showLogs(TAG, "saveLiveChannelList liveChannels " + fetchedMovieList.size());
        // The stored JSON holds fetchedMovieList as it stands after this call.
        appPreference.saveLiveContentList(new Gson().toJson(fetchedMovieList));

    }

    /**
     * Rebuilds rows only when this tab's category equals the pending changed category id;
     * otherwise it returns null.
     */
    private HashMap<Integer, HomeMovies> parseChangeContentCategories() {
        final String changeCategoryId = appPreference.getChangeCategoryId();
        final String categoryId = getCategoryId(mPosition);
        HashMap<Integer, HomeMovies> moviesHashMap = null;
        // changeCategoryId must be non-null here, which the callers' non-empty checks provide.
        if (categoryId.equalsIgnoreCase(changeCategoryId)) {
            // Clearing the pending id means only the first matching call reloads; later visibility
            // or resume calls find nothing to do.
            appPreference.saveChangeCategoryId(null);
            if (!changeCategoryId.equalsIgnoreCase("MY_CONTENT_ID")) {
                // Guests, including demo guests, take the flat VOD or live path here; this path
                // has no demo branch.
                if (appPreference.isBriroRenUser()) {
                    moviesHashMap = getMoviesCategories(categoryId, true);
                } else {
                    moviesHashMap = getVodOrLiveAssets(categoryId);
                }
                CommonUtils.showLogs(TAG, "subscription parseChangeContentCategories ");
            } else {
                CommonUtils.showLogs(TAG, "subscription parseChangeContentCategories ");
                moviesHashMap = getMyContentList(appPreference, mContext, parseData);
            }
        }
        // With a null return, RxJava's fromCallable reports an error instead of calling onNext, so
        // the view is not redrawn.
        return moviesHashMap;
    }

    /**
     * Runs parseChangeContentCategories on the io scheduler without taking loadLock and draws the
     * result on the main thread.
     */
    private void parseChangeContentCategory() {
        Observable.fromCallable(() -> parseChangeContentCategories())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<Integer, HomeMovies>>() {

                    @Override
                    public void onSubscribe(@NonNull final Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull final HashMap<Integer, HomeMovies> integerHomeMoviesHashMap) {
                        // The slider is not refreshed on this path, only the rows and the last-tab
                        // metadata check.
                        showRecyclerView(integerHomeMoviesHashMap);
                        getVodDataFromS3UsingMetaDataList();
                    }

                    // Errors, including the null result for a non-matching tab, are dropped.
                    @Override
                    public void onError(@NonNull final Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The class ESL thread.
     */
    private class ESLThread extends AsyncTask<Void, Void, HashMap<Integer, HomeMovies>> {

        @Override
        protected HashMap<Integer, HomeMovies> doInBackground(final Void... params) {
            // Shares loadLock with parseDataOnBackground so the two loads do not interleave.
            synchronized (loadLock) {
                return saveMoviesCategories(mPosition, false);
            }
        }

        /**
         * Runs on the main thread: starts the metadata check, shows rows and slider, then hides
         * the progress bar.
         */
        @Override
        protected void onPostExecute(final HashMap<Integer, HomeMovies> moviesHashMap) {
            CommonUtils.showLogs(TAG, "movies moviesHashMap :" + moviesHashMap);
            // Comes before showRecyclerView, relying on the id list that getCategoryId filled
            // during doInBackground.
            getVodDataFromS3UsingMetaDataList();
            showRecyclerView(moviesHashMap);
            showSlider(mPosition);
            movies_progress_bar.setVisibility(View.GONE);
            eslThread.cancel(false);
        }
    }
}
