/*
 * Runs the home screen: a tabbed ViewPager of content categories, a language spinner, a search
 * button and a navigation drawer, and it sends taps on items to a detail page, the player or a
 * browser. Tabs come from the categories stored in appPreference. setViewPagerAdapter runs on
 * start, after a language pick and on an EventBus DownloadMovie event with status 3, and it
 * replaces the adapter only when the category set has changed. A movie tap first looks in
 * fetchedMovieList, which a Room LiveData observer keeps filled. On a miss, the metadata is
 * fetched with RxJava, parsed off the main thread and stored in Room, and only then is the tap
 * routed. Boolean guards, each cleared 1500 ms after it is set, stop repeated taps from opening a
 * screen twice. EventBus registration runs from onStart to onStop, so events are only handled
 * while the activity is started.
 */
package com.briroren.PERSEUS.activities;

import static com.briroren.PERSEUS.utils.CommonUtils.showLogs;
import static com.briroren.PERSEUS.utils.DownloadStatus.CONTENT_CATEGORIES;
import static com.briroren.PERSEUS.utils.DownloadStatus.PROMOTED_CONTENT;
import static com.briroren.PERSEUS.utils.DownloadStatus.QUERY;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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
import com.briroren.PERSEUS.adapters.ViewPagerAdapter;
import com.briroren.PERSEUS.fragments.LiveChannels;
import com.briroren.PERSEUS.interfaces.MimoMovieClickListener;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.models.Languages;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.player.PlayerActivity;
import com.briroren.PERSEUS.room.MovieRepository;
import com.briroren.PERSEUS.services.DownloadService;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;
import com.briroren.PERSEUS.utils.OpenPlayer;
import com.briroren.PERSEUS.utils.QueryApiCalls;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements MimoMovieClickListener {
ViewPager viewPager;
TabLayout tabLayout;
File dirFile;
Toolbar toolbar;
private ProgressBar new_progress_bar;
/**
 * Holds the "PARENT" intent extra when extras exist. It becomes null if extras exist but lack that
 * key, and stays empty when there are no extras at all.
 */
private String parent = "";
private String userNamePath = "";
private String dirPath = "";
RelativeLayout relativeLayout;
ArrayList<String> contentCategories =new ArrayList<>();
/**
 * Tap guard for onMovieClick. It is set on every tap and cleared 1500 ms later on the main looper,
 * so a second tap inside that window opens nothing.
 */
boolean goToDetails = false;
boolean goToPlayer = false;
/**
 * Once true, setViewPagerAdapter skips the unfinished-download prompt and the background hash
 * save. Only the spinner and onResume set it, both to true, so after the first language pick or
 * home refresh both steps stay off for this activity instance.
 */
boolean showDownloadDialog = false;
boolean goToSearchPage = false;
CommonUtils commonUtils;
boolean isDownload = false;
/**
 * The category list last applied to the tabs. It stays null until the first setViewPagerAdapter
 * call, so isEqual is false then and the first call always builds the adapter.
 */
ArrayList<String>mCategoryList;
/**
 * The same instance is handed to every ViewPagerAdapter and sent to SearchActivity as
 * CONTENT_ID_LIST. Nothing in this class adds to it.
 */
public ArrayList<String> metaDataArrayList=new ArrayList<>();
/**
 * Mirror of the Room rows, replaced as a whole by the observer in onCreate. onMovieClick searches
 * it by movie id before going to the network.
 */
public ArrayList<Movies>fetchedMovieList=new ArrayList<>();
private MovieRepository movieRepository;
Spinner spinner;
public ArrayList<Movies> liveChannelList=new ArrayList<>();
public ViewPagerAdapter viewPagerAdapter;
private static final String TAG = "HomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView so the first layout pass is already
        // fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        commonUtils=new CommonUtils();
        toolbar = findViewById(R.id.toolbar_main_new);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_login1);
        relativeLayout=findViewById(R.id.relative_layout_main_new);
        tabLayout =  findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        new_progress_bar = findViewById(R.id.new_progress_bar);
        spinner=findViewById(R.id.search);
        // The repository has to exist before the observer below and before refreshViewPager hands
        // it to the adapter. refreshViewPager recreates it if it is null.
        movieRepository = new MovieRepository(getApplicationContext());
        contentCategories.add("Movies");
        contentCategories.add("Videos");
        contentCategories.add("Live");
        contentCategories.add("Music");
        if (getIntent().getExtras() != null) {
            parent = getIntent().getStringExtra("PARENT");
        }
        // The spinner is set up before showData builds the tabs and the tab listener.
        setSpinner();
            showData();
        if (movieRepository!=null){
            // The observer is bound to this activity's lifecycle. Each non-null emission replaces
            // the whole list, so rows removed from Room also drop out. A null emission leaves the
            // previous contents in place.
            movieRepository.retrieveNotesTask().observe(HomeActivity.this, movies -> {
                if (movies!=null){
                    fetchedMovieList.clear();
                    fetchedMovieList.addAll(movies);
                    showLogs(TAG,"observing movies "+movies.size()+" fetchedMovies "+fetchedMovieList.size());
                }
            });
        }
        ImageView searchImage = findViewById(R.id.search_image);
        // Each tap re-arms the guard and posts its own reset. With taps at 0 ms and 1000 ms, only
        // the first opens SearchActivity, and the reset posted by the first tap clears the guard
        // at 1500 ms.
        searchImage.setOnClickListener(v -> {
            if (!goToSearchPage) {
               showLogs(TAG,"contentIdList "+metaDataArrayList);
                startActivity(new Intent(HomeActivity.this, SearchActivity.class).putStringArrayListExtra("CONTENT_ID_LIST",metaDataArrayList));
            }
            goToSearchPage = true;
            new Handler(Looper.getMainLooper()).postDelayed(() -> goToSearchPage = false, 1500);
        });
        ImageView homeImage=findViewById(R.id.home_page_logo);
        // This local shadows the field of the same name. It hides the top bar, while the field
        // still refers to relative_layout_main_new, whose background is recoloured on resume.
        RelativeLayout relativeLayout=findViewById(R.id.home_top_relative);
        homeImage.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
        // subscription() is only called from here, so if the user is logged out or offline it is
        // not tried again until the next onCreate.
        if(appPreference.isUserLogin() && networkUtils.isNetworkConnected()){
            subscription();
        }
        Log.e(TAG, "appPreference.getShowWelcomeMessage() "+appPreference.getShowWelcomeMessage() );
        if (!appPreference.getShowWelcomeMessage()){
           CommonUtils.showWelcomeDialog(HomeActivity.this,appPreference);
        }
    }
    private void showData() {
        setViewPagerAdapter();
        // Saving the position on each selection lets callOnResume reopen the same tab after the
        // user returns from another screen.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                appPreference.setTabPosition(tab.getPosition());
               showLogs(TAG,"tab name :"+appPreference.getTabName());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
       showLogs(TAG,"coming here 4");
    }

    @Override
    protected void onResume() {
        super.onResume();

       showLogs(TAG,"onResume main");
        // The tab and background are restored before any refresh event is posted.
        callOnResume();
        // Each refresh flag is used once: its event is posted and the flag is cleared, so the next
        // resume does not post it again. onStart has already registered this activity, so its own
        // onMessageEvent also receives these posts. That handler acts only on status values 3 and
        // 5, so whether it reacts depends on the enum ordinals.
        if(appPreference.getHomePageRefresh()) {
            // This is set before the post, so any tab rebuild the refresh triggers skips the
            // download prompt.
            showDownloadDialog=true;
           showLogs(TAG,"onResume main 1");
            EventBus.getDefault().post(new DownloadMovie(null,0,QUERY.ordinal(),0));
            appPreference.setHomePageRefresh(false);
        }
        if(appPreference.getRefreshContentCategories()){
            EventBus.getDefault().post(new DownloadMovie(null,0,CONTENT_CATEGORIES.ordinal(),0));
            appPreference.setRefreshContentCategories(false);
        }
        if(appPreference.getRefreshPromotedContent()){
            EventBus.getDefault().post(new DownloadMovie(null,0, PROMOTED_CONTENT.ordinal(),0));
            appPreference.setRefreshPromotedContent(false);
        }
    }
    private void callOnResume(){
        if (viewPager != null) {
            viewPager.setCurrentItem(appPreference.getTabPosition());
        }
        // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
        // parsed.
        relativeLayout.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
    }
    @Override
    public void onMovieClick(Movies movies, String from, String tab,boolean playDirectly,int position) {
        if (!goToDetails) {
            // Only an isLive value of "0", in any case, takes the lookup path. Any other value
            // goes straight to routing with the tapped object.
            if (movies.getIsLive().equalsIgnoreCase("0")){
               showLogs(TAG,"calling onMovieClick");
               if (fetchedMovieList!=null){
                   boolean movieFound=false;
                   showLogs(TAG,"room movies size "+fetchedMovieList.size());
                   // This is a linear search where the first match wins. Ids are compared ignoring
                   // case, so "AB12" matches "ab12". The routed object is the cached Room copy,
                   // not the tapped one.
                   for (Movies movies1:fetchedMovieList){
                       if (movies1.getMovieId().equalsIgnoreCase(movies.getMovieId())){
                           setUpIntentDetailIntent(movies1, from, tab,playDirectly);
                           movieFound=true;
                           break;
                       }
                   }
                   showLogs(TAG,"movieFound :"+movieFound);
                   // A miss starts a metadata fetch. The movie is routed only after
                   // parseVodDataOnBackground has parsed and stored it.
                   if (!movieFound){
                       metaDataCall(movies,from,tab);
                   }
               }else {
                   metaDataCall(movies,from,tab);
               }
            }else {
                setUpIntentDetailIntent(movies, from, tab,playDirectly);
            }
        }
        // The guard is set even when the tap was ignored, so each tap restarts the 1500 ms window.
        goToDetails = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> goToDetails = false, 1500);
    }
    private void metaDataCall(Movies movies,String from,String tab){
        if (networkUtils.isNetworkConnected()) {
            new_progress_bar.setVisibility(View.VISIBLE);
            // The request URL is the CDN prefix followed by the item's metadata path, so "cdn/"
            // plus "m1.json" gives "cdn/m1.json". The request runs on the io scheduler and its
            // callbacks run on the main thread.
            commonUtils.getMetaData(appPreference.getVideoCdn() + movies.getMetadata())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONObject s) {
                        // The JSON is handed to a second Rx chain for parsing. That chain hides
                        // the progress bar and routes the movie.
                        parseVodDataOnBackground(s,from,tab);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new_progress_bar.setVisibility(View.GONE);
                        Toast.makeText(HomeActivity.this, "Something went wrong.Please try again. ", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        new_progress_bar.setVisibility(View.GONE);
                    }
                });
        } else {
            Toast.makeText(HomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onLiveChannelClick(LiveChannels liveChannels,boolean fromList) {
        setUpLiveIntent(liveChannels);
    }


    @Override
    public void openWebUrl(Movies movies) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(movies.getWeburl()));
        startActivity(browserIntent);
    }
    /**
     * Routing for a tapped item once login is confirmed. An empty bypass flag always opens the
     * detail page. BriroRen users get the detail page for "0" and the player otherwise. Other users
     * differ by playDirectly: without it, "0" means detail and anything else means player; with
     * it, "1" means player and anything else means detail. So a value such as "2" sends the two
     * cases to different screens.
     */
    private void setUpIntentDetailIntent(Movies movies,String from,String tab,boolean playDirectly) {
        // If the user is not logged in, nothing happens and the tap is dropped.
        if (appPreference.isUserLogin()) {
            // The packaging list is serialised to JSON once here, and only the goToPlayer branches
            // use it.
            String packaging = new Gson().toJson(movies.getPackagingArrayList());
            if(TextUtils.isEmpty(appPreference.getBypassdetails())) {
                OpenPlayer.getInstance().goToDetailPage(movies, from, tab,this,appPreference);
            }else{
               showLogs(TAG,"getBypassdetails :"+appPreference.getBypassdetails());
                if(appPreference.isBriroRenUser()) {
                    if (appPreference.getBypassdetails().equalsIgnoreCase("0")) {
                        OpenPlayer.getInstance().goToDetailPage(movies, from, tab,this,appPreference);
                    } else {
                        OpenPlayer.getInstance().goToPlayer(movies, packaging, appPreference, networkUtils, this);
                    }
                }else{
                    if(!playDirectly)
                    {
                        if (appPreference.getBypassdetails().equalsIgnoreCase("0")) {
                            OpenPlayer.getInstance().goToDetailPage(movies, from, tab,this,appPreference);
                        } else {
                            OpenPlayer.getInstance().goToPlayer(movies, packaging, appPreference, networkUtils, this);
                        }
                    }else{
                        if (appPreference.getBypassdetails().equalsIgnoreCase("1")) {
                            OpenPlayer.getInstance().goToPlayer(movies, packaging, appPreference, networkUtils, this);
                        }else{
                            OpenPlayer.getInstance().goToDetailPage(movies, from, tab,this,appPreference);
                        }
                    }
                }
            }
        }
    }

    private void setUpLiveIntent(LiveChannels liveChannels) {
        if (appPreference.isUserLogin()) {
            if(networkUtils.isNetworkConnected()) {
                // Same 1500 ms guard pattern as the other taps, but it applies only after the
                // login and network checks pass.
                if (!goToPlayer) {

                    String contentId;
                    // An external channel ("1", in any case) uses its URL as is. Any other value
                    // gets the CDN prefix, so "cdn/" plus "live.m3u8" gives "cdn/live.m3u8".
                    if (liveChannels.getIsExternal().equalsIgnoreCase("1")){
                        contentId=liveChannels.getChannelUrl();
                    }else{
                        contentId = appPreference.getVideoCdn() + liveChannels.getChannelUrl();
                    }

                   showLogs(TAG,"contentID :" + contentId);

                    Intent intent = new Intent(HomeActivity.this, PlayerActivity.class);
                    intent.putExtra("prefer_extension_decoders", true);
                    // PlayerActivity gets the stream as a one-element "uri" array. parent "LIVE",
                    // download false and bitrate 0 mark it as live playback rather than an offline
                    // file.
                    intent.putExtra("uri", new String[]{contentId});
                    intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");
                    intent.putExtra("parent", "LIVE");

                    intent.putExtra("download", false);
                    intent.putExtra("bitrate", 0);
                   intent.putExtra("from", "NEW");
                    intent.putExtra("LIVECHANNEL",liveChannels);
                    startActivity(intent);
                }
                goToPlayer = true;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToPlayer = false;
                    }
                }, 1500);
            }else{
                Toast.makeText(HomeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop. EventBus throws if the same subscriber registers
        // twice, so moving only one side would break when the activity restarts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
       showLogs(TAG,"onStop home");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
       showLogs(TAG,"onDestroy home");
    }

    @Override
    protected void onPause() {
        super.onPause();
       showLogs(TAG,"onPause home");
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the spinner and adapter calls
     * below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie event) {
       showLogs(TAG,"event bus progress detail:"+event.getDownloadPercent()+ " event bus status "+event.getDownloadStatus()+ " event content id :"+event.getMovieId());

        // Status 3 rebuilds the language spinner and the tabs.
        if (event.getDownloadStatus()==3){
            setSpinner();
            setViewPagerAdapter();
        }
        if (event.getDownloadStatus()==5){
            // Status 5 reruns the "LOGIN" GraphQL query with the application context, so the call
            // does not depend on this activity instance.
            QueryApiCalls.getInstance(appPreference).graphQlQuery(getApplicationContext(),"LOGIN",false);
        }
    }
    private void setViewPagerAdapter(){
       showLogs(TAG,"tab name 1:"+appPreference.getTabName());
        ArrayList<String>contendCategoriesIds= CommonUtils.getContentCategoriesTitle(appPreference,this);


                // Demo categories come first for non-BriroRen users when demo contents are enabled
                if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")){
                    ArrayList<String>contendCategoriesIdsDemo= CommonUtils.getContentCategoriesTitleForDemo(appPreference,this);
                    // The demo titles come first, then the regular ones: [D1] plus [Movies, Music]
                    // gives [D1, Movies, Music].
                    contendCategoriesIdsDemo.addAll(contendCategoriesIds);
                    contendCategoriesIds=contendCategoriesIdsDemo;
                }

        // The comparison ignores order, so [A, B] against [B, A] counts as equal and reordering
        // alone does not rebuild the tabs.
        boolean isEqual=false;
        if (mCategoryList!=null){
            isEqual=equalLists(mCategoryList, contendCategoriesIds);
        }
        // The drawer is cleared and rebuilt on every call, whether or not the categories changed.
        drawer=null;
        addDrawer(toolbar,viewPager,this,"main");
       showLogs(TAG,"isEqual :"+isEqual);
        // The new list is remembered only after the comparison, so the next call compares against
        // this one.
        mCategoryList=contendCategoriesIds;
       showLogs(TAG,"contendCategoriesIds :"+contendCategoriesIds);
        relativeLayout.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(appColor.getTextColor()));
        tabLayout.setTabTextColors(Color.parseColor(appColor.getTabUnSelectedColor()), Color.parseColor(appColor.getActiveTabTextColor()));
        // The adapter is rebuilt when the category set changed. If it is unchanged, it is rebuilt
        // once when the serial-number refresh flag is set, and that flag is then cleared.
        if (!isEqual){
            refreshViewPager(contendCategoriesIds);
        } else if (appPreference.getRefreshOnSerialNumberChange()){
            refreshViewPager(contendCategoriesIds);
            appPreference.setRefreshOnSerialNumberChange(false);
        }
       showLogs(TAG,"tab name 1:"+appPreference.getTabName());
        if (!showDownloadDialog) {
           showLogs(TAG,"download id :"+appPreference.getDownloadId());
            checkForPreviousDownloads();
            // The hashing runs on a background thread. For non-demo users only the regular lists
            // are saved. For demo users the demo lists are saved afterwards through the same
            // setters.
            AsyncTask.execute(() -> {
                appPreference.saveAllVodAssetsSHA(new Gson().toJson(parseData.parseAllVodAssets(appPreference,HomeActivity.this,appPreference.getVodAssets())));//SHA
                appPreference.saveAllLiveChannelsSHA(new Gson().toJson(parseData.parseAllLiveChannels(appPreference,HomeActivity.this,appPreference.getLiveChannels())));//SHA
                appPreference.saveContentCategoriesStringSHA(new Gson().toJson(parseData.parseContentCategoriesSHA(appPreference.getContentCategories())));//SHA
                    if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")){
                        appPreference.saveAllVodAssetsSHA(new Gson().toJson(parseData.parseAllVodAssets(appPreference,HomeActivity.this,appPreference.getVodAssetsForDemo())));//SHA
                        appPreference.saveAllLiveChannelsSHA(new Gson().toJson(parseData.parseAllLiveChannels(appPreference,HomeActivity.this,appPreference.getLiveChannelsForDemo())));//SHA
                        appPreference.saveContentCategoriesStringSHA(new Gson().toJson(parseData.parseContentCategoriesSHA(appPreference.getContentCategoriesForDemo())));//SHA
                    }
            });
        }
    }
    /**
     * Compares two lists as multisets. Both null gives true; one null or different sizes gives
     * false. Otherwise sorted copies are compared, leaving the inputs untouched. Duplicates count,
     * so [A, A, B] and [A, B, B] are not equal.
     */
    public boolean equalLists(List<String> one, List<String> two){
            if (one == null && two == null){
                return true;
            }

            if((one == null && two != null)
                    || one != null && two == null
                    || one.size() != two.size()){
                return false;
            }
            List<String> one1 = new ArrayList<String>(one);
            ArrayList<String> two1 = new ArrayList<>(two);
            Collections.sort(one1);
            Collections.sort(two1);
            return one1.equals(two1);
        }

    private void refreshViewPager(ArrayList<String> contendCategoriesIds) {
                if (movieRepository == null){
            movieRepository=new MovieRepository(getApplicationContext());
        }
        // A new adapter is built on every refresh, and it shares the activity's lists and
        // repository.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), HomeActivity.this, contendCategoriesIds,metaDataArrayList,liveChannelList,movieRepository);
        viewPager.setAdapter(viewPagerAdapter);
        // The offscreen limit equals the tab count, so every category page stays alive once
        // created. With 5 categories the limit is 5. ViewPager raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(contendCategoriesIds.size());
        // setupWithViewPager recreates the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the same task,
        // instead of going back to a previous screen.
        finishAffinity();
    }

    private void checkForPreviousDownloads() {
           showLogs(TAG,"getDownloadingStatus "+appPreference.getDownloadingStatus());
            // The prompt appears only when preferences record a download as still in progress.
            if(appPreference.getDownloadingStatus()){
                AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this,R.style.MyDialogTheme).create();
                alertDialog.setTitle("ALERT");
                alertDialog.setMessage("You have incomplete downloads. Do you want to continue downloading them?");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
                    (dialog, which) -> {
                        appPreference.setAppKilled(false);
                        // The interrupted download is rebuilt from the saved number, content id,
                        // URL, position and packaging. It is queued before the cancel request for
                        // the same content and position is sent.
                        NextMovieDownload download=new NextMovieDownload(appPreference.getNumber(),appPreference.getDownloadContentId(),appPreference.getSelectedUrl(),appPreference.getPosition(),appPreference.getPackaging(),"Movie");
                       showLogs(TAG,"check download");
                            NextMovieDownloadPreference.saveQueuedMovie(download);
                            DownloadService.requestCancelDownload(getApplicationContext(),appPreference.getDownloadContentId(),appPreference.getPosition());
                        dialog.dismiss();
                    });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
                    (dialog, which) -> {
                        // getAllQueuedMovies returns null when nothing is queued. Otherwise every
                        // queued entry is deleted by content id before the running download is
                        // cancelled.
                        if (NextMovieDownloadPreference.getAllQueuedMovies()!=null){
                            ArrayList<NextMovieDownload>list=NextMovieDownloadPreference.getAllQueuedMovies();
                            for (NextMovieDownload download:list){
                                NextMovieDownloadPreference.deleteQueuedMovie(download.getContentId());
                            }
                            if (NextMovieDownloadPreference.getAllQueuedMovies()!=null){
                               showLogs(TAG,"size : "+NextMovieDownloadPreference.getAllQueuedMovies().size());
                            }else{
                               showLogs(TAG,"list null");
                            }
                        }
                        appPreference.setDownloadInterrupt(false);
                        DownloadService.requestCancelDownload(getApplicationContext(),appPreference.getDownloadContentId(),appPreference.getPosition());
                        dialog.dismiss();
                    });
                // The dialog cannot be cancelled, so the user must choose YES or NO.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
    private void setSpinner(){
        ArrayList<Languages> languages = getLanguageList();
        // With no stored language JSON, or only one language, the spinner is hidden and no
        // listener is attached.
        if (languages!=null){
            ArrayList<String> strings=new ArrayList<>();
            for (Languages languages1:languages ){
                strings.add(languages1.getName());
            }
           showLogs(TAG,"current language :"+appPreference.getCurrentLanguagePosition());
            if (languages.size()>1) {
                spinner.setVisibility(View.VISIBLE);
                spinner.setPadding(0, 0, 0, 0);
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strings);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
                // The stored value is matched against language ids, not positions. With ids [3, 7]
                // and stored 7, item 1 is selected. If nothing matches, the spinner stays on item
                // 0.
                for (int i = 0; i < languages.size(); i++) {
                    if (languages.get(i).getId() == appPreference.getCurrentLanguagePosition()) {
                        spinner.setSelection(i);
                        break;
                    }
                }
                // The listener is attached after setSelection. A pick stores the language id,
                // turns the download prompt off and rebuilds the tabs, which happens only if the
                // category titles differ.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        appPreference.setCurrentLanguagePosition(languages.get(i).getId());
                       showLogs(TAG,"current position :"+appPreference.getCurrentLanguagePosition());
                        showDownloadDialog=true;
                        setViewPagerAdapter();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }else{
                spinner.setVisibility(View.GONE);
            }
        }else {
            spinner.setVisibility(View.GONE);
        }
    }
    private ArrayList<Languages> getLanguageList() {
        ArrayList<Languages> list = null;
        if (appPreference.getLanguage() != null) {
            final Gson gson = new Gson();
            // The anonymous TypeToken subclass captures ArrayList<Languages>, so Gson builds
            // Languages objects instead of generic maps.
            Type listType = new TypeToken<ArrayList<Languages>>(){}.getType();
            list = gson.fromJson(appPreference.getLanguage(), listType);
        }
        return list;
    }
    private void parseVodDataOnBackground(JSONObject value,String from,String tab) {
        // In RxJava 2, fromCallable sends a null result to onError as a NullPointerException, so a
        // parse that yields nothing shows the error toast.
        Observable.fromCallable(() -> parseData.parseSingleVodAsset(appPreference,getApplicationContext(), value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Movies>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Movies movies) {
                        new_progress_bar.setVisibility(View.GONE);
                        if (movies!=null){
                            // The movie is stored with its fetching flag set. The Room observer
                            // then adds it to fetchedMovieList, so the next tap on the same id
                            // skips the network.
                            movies.setFetchingDone(1);
                            if (movieRepository!=null){
                            movieRepository.insertMoviesTask(movies);}
                            // playDirectly is false here, so for users without isBriroRenUser a
                            // bypass value of "0" opens the detail page and any other value opens
                            // the player.
                            setUpIntentDetailIntent(movies,from,tab,false);
                        }
                       showLogs(TAG,"metaDataArrayList movies :"+movies);
                    }
                    @Override
                    public void onError(Throwable e) {
                       showLogs(TAG,"Something went wrong! Please try again.");
                        new_progress_bar.setVisibility(View.GONE);
                        Toast.makeText(HomeActivity.this, "Something went wrong.Please try again. ", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void handleRxJavaError() {
        // This replaces the process-wide RxJava error handler. An UndeliverableException is
        // unwrapped to its cause first. I/O (SocketException is an IOException) and interruption
        // errors are dropped, and anything else is only logged.
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable instanceof UndeliverableException) {
                throwable = throwable.getCause();
            }
            if (throwable instanceof IOException || throwable instanceof SocketException) {
                return;
            }
            if (throwable instanceof InterruptedException) {
                return;
            }
            Log.w(TAG, "Undeliverable exception received, not sure what to do", throwable);
        });
    }
}
