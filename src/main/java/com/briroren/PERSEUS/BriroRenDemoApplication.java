/*
 * Application class that sets up process-wide services at startup: preferences, analytics,
 * PRDownloader, a crash flag in SharedPreferences, a no-op RxJava error handler and
 * foreground/background time tracking. It also builds the exoplayer2 download stack on first use:
 * one database provider, one download directory, one SimpleCache, then a DownloadManager and
 * DownloadTracker over them. The data source factories reuse that same cache, so playback can read
 * downloaded media. Activities report creation and destruction through onActivityCreated and
 * onActivityDestroy, which keep a map of live activity names.
 */
package com.briroren.PERSEUS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.lordeto.appstate.RxAppStateMonitor;
import com.briroren.PERSEUS.analytics.AnalyticsTracker;
import com.briroren.PERSEUS.player.DownloadTracker;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.PreferenceManager;
import com.briroren.android.exoplayer2.DefaultRenderersFactory;
import com.briroren.android.exoplayer2.RenderersFactory;
import com.briroren.android.exoplayer2.database.DatabaseProvider;
import com.briroren.android.exoplayer2.database.ExoDatabaseProvider;
import com.briroren.android.exoplayer2.offline.ActionFileUpgradeUtil;
import com.briroren.android.exoplayer2.offline.DefaultDownloadIndex;
import com.briroren.android.exoplayer2.offline.DownloadManager;
import com.briroren.android.exoplayer2.upstream.DataSource;
import com.briroren.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.briroren.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.briroren.android.exoplayer2.upstream.FileDataSource;
import com.briroren.android.exoplayer2.upstream.HttpDataSource;
import com.briroren.android.exoplayer2.upstream.cache.Cache;
import com.briroren.android.exoplayer2.upstream.cache.CacheDataSource;
import com.briroren.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.briroren.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.briroren.android.exoplayer2.upstream.cache.SimpleCache;
import com.briroren.android.exoplayer2.util.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class BriroRenDemoApplication extends MultiDexApplication {

    private static final String TAG = BriroRenDemoApplication.class.getSimpleName();
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";

    /**
     * Global instance of the class.
     * It is accessible from all contexts.
     */
    public static BriroRenDemoApplication brirorenApplication;

    private String userNamePath, dirPath;


    /**
     * Get the global instance of this application.
     * @return the instance.
     */
    public static BriroRenDemoApplication getInstance() {
        return brirorenApplication;
    }

    AppPreference appPreference;

    /**
     * Keyed by activity simple class name, so two live instances of the same class share one entry
     * and the first destroy removes it.
     */
    private HashMap<String, Boolean> applicationTracker;

    // Download Manager Objet
    private String userAgent;
    private DownloadManager downloadManager;
    private DownloadTracker downloadTracker;
    private File downloadDirectory;
    private Cache downloadCache;

    private static final int MAX_SIMULTANEOUS_DOWNLOADS = 2;
    /**
     * Names of legacy action files in the download directory that initDownloadManager migrates
     * into the download index and deletes.
     */
    private static final String DOWNLOAD_ACTION_FILE = "actions";
    private static final String DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions";
    private DatabaseProvider databaseProvider;


    public void onCreate() {
        CommonUtils.showLogs(TAG,"onCreate");

        super.onCreate();
        // Only the first onCreate sets the static instance; getInstance returns null until then.
        if (brirorenApplication == null) {
            brirorenApplication = this;
        }

        PreferenceManager.init(this);

        AnalyticsTracker  mAnalyticsTracker = AnalyticsTracker.getInstance(getApplicationContext());

        userNamePath = getRootDirPath(getApplicationContext());

        appPreference = new AppPreference(getApplicationContext());

        applicationTracker = new HashMap<>();

        userAgent = Util.getUserAgent(this, "BriroRenDemoApplication");

        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);


        // Captured before replacing it so the new handler can pass the crash on; without the chain
        // the crash would stop at the flag write.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                // Mode 0 is MODE_PRIVATE; the flag goes into a preferences file named after TAG.
                getSharedPreferences(TAG, 0).edit().putBoolean("crashed", true).apply();
                if(defaultHandler != null){
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });

        // On the next start the flag is read and reset to false; the shown code does nothing else
        // with it.
        if(getSharedPreferences(TAG, 0).getBoolean("crashed", false)){
            getSharedPreferences(TAG, 0).edit().putBoolean("crashed", false).apply();

        }

        // The stamp uses pattern yyyy.MM.dd.HH.mm.ss in the default locale and time zone, and is
        // logged and passed to trackAppStart.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
        String currentDateandTime = simpleDateFormat.format(new Date());
        Log.e(TAG, "time stamp "+currentDateandTime);

        // RxJava errors that reach the global handler are swallowed here, so they do not crash the
        // process.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                // Errors that reach the global handler are ignored
            }
        });
        mAnalyticsTracker.trackAppStart(currentDateandTime);
        // Must run after appPreference is created, because the state subscriber writes to it.
        checkAppState();
    }

    /**
     * Not registered as ActivityLifecycleCallbacks; activities must call this and
     * onActivityDestroy themselves.
     */
    public void onActivityCreated(Activity activity){
        CommonUtils.showLogs(TAG,"Activity Creted : "+activity.getClass().getSimpleName());
        applicationTracker.put(activity.getClass().getSimpleName(), true);
    }

    /**
     * Names that were never added are ignored; when the last tracked name is removed,
     * onApplicationStopped runs, and it only logs.
     */
    public void onActivityDestroy(Activity activity){
        CommonUtils.showLogs(TAG,"Activity Destroyed : "+activity.getClass().getSimpleName());

        if(applicationTracker.containsKey(activity.getClass().getSimpleName())){
            applicationTracker.remove(activity.getClass().getSimpleName());
            if(applicationTracker.isEmpty()){
                onApplicationStopped();
            }

        }
    }

    @Override public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so this log does not appear on
        // real devices.
        CommonUtils.showLogs(TAG,"setAppKilled 1:"+appPreference.getAppKilled());
    }
    private void onApplicationStopped() {
       CommonUtils.showLogs(TAG,"onApplicationStopped is called");

    }

    @Override public void onLowMemory() {
        super.onLowMemory();
    }

    @Override public void onTrimMemory(int level) {

        CommonUtils.showLogs(TAG,"onTrimMemory "+level);
        CommonUtils.showLogs(TAG,"setAppKilled :"+appPreference.getAppKilled());
        super.onTrimMemory(level);

    }

    /**
     * Uses the first app-specific external files directory when external storage is mounted,
     * otherwise the internal files directory; the result is stored in userNamePath.
     */
    private String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0];
            return file.getAbsolutePath();
        }
        return context.getApplicationContext().getFilesDir().getAbsolutePath();
    }
    /**
     * Builds the playback chain: DefaultDataSourceFactory wraps the HTTP factory, and the result
     * is wrapped by a read-only cache over the shared download cache. Downloaded spans are read
     * from disk and everything else is fetched upstream.
     */
    public DataSource.Factory buildDataSourceFactory() {
        DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(this, buildHttpDataSourceFactory());
        return buildReadOnlyCacheDataSource(upstreamFactory, getDownloadCache());
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    /**
     * The subscription is never disposed, hence the CheckResult suppression. A BACKGROUND event
     * sets isComeFormBackground and stamps the time. The next FOREGROUND adds the elapsed time to
     * the stored background total and clears the flag. A FOREGROUND with no prior BACKGROUND
     * records the app start time instead. Example: background at 10000 ms, foreground at 25000 ms,
     * stored total 5000 gives 20000.
     */
    @SuppressLint("CheckResult")
    private void checkAppState(){
        RxAppStateMonitor.monitor(this).subscribe(state -> {
            switch (state) {
                case FOREGROUND:
                    Log.e(TAG,"RxAppStateMonitor Application enter in FOREGROUND");
                    if (!isComeFormBackground) {
                        long appStartTime = System.currentTimeMillis();
                        appPreference.setAppStartTime(appStartTime);
                        Log.e(TAG,"app start time :"+appPreference.getAppStartTime());
                    }

                    if(isComeFormBackground){
                        long appEndTimeInBackground = System.currentTimeMillis();
                        long timeDiff = appEndTimeInBackground - appStartTimeInBackground;
                        long currentTime = appPreference.getAppTimeInBackground();

                        appPreference.setAppTimeInBackground(currentTime + timeDiff);
                        isComeFormBackground = false;

                    }
                    break;
                case BACKGROUND:
                    isComeFormBackground = true;
                    Log.e(TAG,"RxAppStateMonitor Application enter in BACKGROUND");
                    appStartTimeInBackground = System.currentTimeMillis();
                    break;
            }
        });
    }

    /**
     * In-memory state shared by both switch branches; it starts false on each process start, so
     * the first FOREGROUND records a start time.
     */
    boolean isComeFormBackground = false;
    long appStartTimeInBackground = 0;
    /**
     * Always true, so buildRenderersFactory never selects EXTENSION_RENDERER_MODE_OFF.
     */
    public boolean useExtensionRenderers() {
        return true;
    }

    /**
     * With extensions enabled, true gives EXTENSION_RENDERER_MODE_PREFER and false gives
     * EXTENSION_RENDERER_MODE_ON.
     */
    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderers) {
        @DefaultRenderersFactory.ExtensionRendererMode
        int extensionRendererMode =
                useExtensionRenderers()
                        ? (preferExtensionRenderers
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(this)
                .setExtensionRendererMode(extensionRendererMode);
    }



    /**
     * Both getters run initDownloadManager first, so either one can be the first call.
     */
    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

    /**
     * Synchronized lazy creation keeps a single SimpleCache for the <download directory>/downloads
     * folder; exoplayer2 refuses a second SimpleCache on the same folder. NoOpCacheEvictor means
     * downloaded content is never evicted automatically.
     */
    protected synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
            downloadCache =
                    new SimpleCache(
                            downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return downloadCache;
    }

    /**
     * Legacy action files are migrated into the index before the DownloadManager is built, so it
     * sees those downloads; tracker entries are added as completed, plain action entries are not.
     * Runnable::run runs executor work on the calling thread.
     */
    private synchronized void initDownloadManager() {
        if (downloadManager == null) {
            DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(getDatabaseProvider());
            upgradeActionFile(DOWNLOAD_ACTION_FILE, downloadIndex, /* addNewDownloadsAsCompleted= */ false);
            upgradeActionFile(
                    DOWNLOAD_TRACKER_ACTION_FILE, downloadIndex, /* addNewDownloadsAsCompleted= */ true);
            downloadManager = new DownloadManager(this, getDatabaseProvider(), getDownloadCache(), buildHttpDataSourceFactory(), Runnable::run);
            downloadTracker =
                    new DownloadTracker(
                            /* context= */ this,
                            buildHttpDataSourceFactory(),

                            downloadManager);
        }
    }

    /**
     * Converts a legacy action file into downloadIndex and deletes it, also on failure; an
     * IOException is only logged, so startup continues without those entries.
     */
    private void upgradeActionFile(
            String fileName, DefaultDownloadIndex downloadIndex, boolean addNewDownloadsAsCompleted) {
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(
                    new File(getDownloadDirectory(), fileName),
                    /* downloadIdProvider= */ null,
                    downloadIndex,
                    /* deleteOnFailure= */ true,
                    addNewDownloadsAsCompleted);
        } catch (IOException e) {
            com.briroren.android.exoplayer2.util.Log.e(TAG, "Failed to upgrade action file: " + fileName, e);
        }
    }

    /**
     * Lazily creates one ExoDatabaseProvider that is shared by the download index, the cache and
     * the DownloadManager.
     */
    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }
        return databaseProvider;
    }

    /**
     * Prefers the app-specific external files directory and falls back to internal storage when
     * that returns null; the first result is kept for later calls.
     */
    private File getDownloadDirectory() {
        if (downloadDirectory == null) {
            downloadDirectory = getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = getFilesDir();
            }
        }
        return downloadDirectory;
    }
    /**
     * Passing null as the write sink factory means the cache is only read, never filled;
     * FileDataSource reads cached spans, and FLAG_IGNORE_CACHE_ON_ERROR makes reads fall back to
     * upstream when the cache fails.
     */
    protected static CacheDataSourceFactory buildReadOnlyCacheDataSource(
            DefaultDataSourceFactory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(
                cache,
                upstreamFactory,
                new FileDataSource.Factory(),
                /* cacheWriteDataSinkFactory= */ null,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                /* eventListener= */ null);
    }

}
