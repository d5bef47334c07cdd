/*
 * Downloads a movie's media files into a per-user folder on the device, with requests queued
 * through a started Android service and one background handler thread. Callers use the static
 * request methods, which send intents; onStartCommand turns these into messages, and the handler
 * stores the request in AppPreference and enqueues every file with PRDownloader at once. When
 * packaging is "1" the playlist and media files are kept as fetched; otherwise zip archives are
 * fetched and extracted after a thumbnail download. Progress, completion, errors, cancellation and
 * connectivity loss are posted as DownloadMovie events on EventBus. Completion, a server error on
 * the final file and a cancel all end in downloadNextMovie, which starts the next queued movie.
 */
package com.briroren.PERSEUS.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.briroren.PERSEUS.interfaces.NetworkChangeInterface;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.receiver.NetworkChangeReceiver;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.DownloadStatus;
import com.briroren.PERSEUS.utils.NetworkUtils;
import com.briroren.PERSEUS.utils.NextMovieDownload;
import com.briroren.PERSEUS.utils.NextMovieDownloadPreference;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * A started service whose handler thread only starts and cancels work. Progress, completion and
 * extraction run from PRDownloader listeners and an AsyncTask, and these share the same static and
 * instance fields.
 */
public class DownloadService extends Service {
    /**
     * Values placed in Message.what by postMessageToTheBackgroundThread and matched in
     * handleMessageHere. An obtained message defaults to 0, which matches neither value.
     */
    private final int DOWNLOAD_START_REQUEST_CODE = 1;
    private final int DOWNLOAD_CANCEL_REQUEST_CODE = 2;
    /**
     * Keys shared by the static request methods, which put them into the intent, and the handler,
     * which reads them back from the same bundle.
     */
    public static final String ACTION_START = "com.briroren.vnovademo.action.START";
    public static final String ACTION_CANCEL = "com.briroren.vnovademo.extra.EXTRA_DOWNLOAD_PROGRESS";
    public static final String EXTRA_MOVIE_ID = "com.briroren.vnovademo.extra.EXTRA_MOVIE_ID";
    public static final String EXTRA_DOWNLOAD_QUALITY = "com.briroren.vnovademo.extra.EXTRA_DOWNLOAD_QUALITY";
    public static final String EXTRA_LAST_NUMBER = "com.briroren.vnovademo.action.EXTRA_LAST_NUMBER";
    public static final String SELECTED_URL = "com.briroren.vnovademo.action.SELECTED_URL";
    public static final String PACKAGING = "com.briroren.vnovademo.action.PACKAGING";
    public static final String EXTRA_MOVIE_NAME = "com.briroren.vnovademo.extra.EXTRA_MOVIE_NAME";
    public static final String POSITION = "com.briroren.vnovademo.extra.POSITION";
    /**
     * Handler bound to the DownloaderThread looper made in onCreate. onDestroy clears it and quits
     * the looper.
     */
    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;
    /**
     * Bundle of the message being handled, overwritten by every handleMessage call.
     */
    private Bundle data;
    private static final String TAG = "DownloadService";
    /**
     * Static so that instance and static methods share one preferences object. It persists the
     * current request, the downloading status, the percent, the download id and the queue flag
     * that later callbacks and reconnect handling read.
     */
    private static AppPreference appPreferences;
    /**
     * Path <userNamePath>/<user name>. Each method that touches files recomputes it before
     * building the content folder.
     */
    static String dirPath;
    static String movieName;
    /**
     * Last percent of the final file, mirrored into AppPreference so a connectivity-loss event can
     * report it.
     */
    private long percentDownloaded;
    ConnectivityManager manager;
    private NetworkChangeReceiver networkChangeReceiver;
    private NetworkUtils networkUtils;
    private ThreadLocal<PRDownloader> prDownloaderThreadLocal = new ThreadLocal<PRDownloader>();
    /**
     * Chunk and stream buffer size, in bytes, used by unzip.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Content folder path resolved by cancelDownload and passed to the rm command.
     */
    static String path;
    File file = null;
    /**
     * Id of the most recently enqueued file. After a download loop it holds the id of the last
     * list entry.
     */
    private int currentDownloadId;
    /**
     * Ids appended for every file that either download path enqueues.
     */
    ArrayList<Integer> downloadIdList = new ArrayList<>();
    /**
     * Set when the final archive of the zip path completes. unZipTarFiles does nothing unless it
     * is true.
     */
    static boolean tsChunkDownloaded;
    /**
     * Number of archives unZipTarFiles has tried to extract.
     */
    static int count;
    /**
     * Context passed to the last requestStartDownload call. downloadNextMovie uses it to recreate
     * appPreferences.
     */
    static Context mcontext;
    /**
     * Storage root from getRootDirPath, set in onCreate. Every file path in this class starts
     * here.
     */
    static String userNamePath;

    /**
     * Builds an ACTION_START intent carrying all request fields and starts the service. The
     * content id goes under EXTRA_MOVIE_ID, which onStartCommand needs before it forwards
     * anything. The request is handled later on the handler thread, so this returns at once.
     */
    public static void requestStartDownload(Context context, String last_number, String movieName, String selectedUrl, String packaging, String contentId, int position) {
        Intent getIntent = new Intent(context, DownloadService.class);
        getIntent.setAction(ACTION_START);
        getIntent.putExtra(EXTRA_LAST_NUMBER, last_number);
        getIntent.putExtra(EXTRA_MOVIE_ID, contentId);
        getIntent.putExtra(SELECTED_URL, selectedUrl);
        getIntent.putExtra(PACKAGING, packaging);
        getIntent.putExtra(EXTRA_MOVIE_NAME, movieName);
        getIntent.putExtra(POSITION, position);
        CommonUtils.showLogs("download", " 1. request start downlaodDownload service starting ....");
        context.startService(getIntent);
        mcontext = context;
    }

    /**
     * Sends an ACTION_CANCEL intent with only the content id and position, since a cancel needs no
     * other extras.
     */
    public static void requestCancelDownload(Context context, String contentId, int position) {
        Intent getIntent = new Intent(context, DownloadService.class);
        getIntent.setAction(ACTION_CANCEL);
        getIntent.putExtra(EXTRA_MOVIE_ID, contentId);
        getIntent.putExtra(POSITION, position);
        CommonUtils.showLogs("download", " 1. request cancel Download service starting ....");
        context.startService(getIntent);
    }

    /**
     * The name argument is ignored.
     */
    public DownloadService(String name) {
    }

    /**
     * Android creates services through a public no-argument constructor.
     */
    public DownloadService() {
    }

    /**
     * Returns null because clients only start this service and never bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets up the background handler, the preferences, the storage root and the connectivity
     * receiver. The handler's work depends on appPreferences and userNamePath being set here.
     */
    @Override
    public void onCreate() {
        CommonUtils.showLogs(TAG, " onCreate " + Thread.currentThread().toString());

        // Background priority keeps the thread from competing with the UI. The handler built on
        // its looper processes one request at a time, in arrival order.
        HandlerThread handlerThread = new HandlerThread("DownloaderThread", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        networkUtils = new NetworkUtils(this);
        mServiceLooper = handlerThread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        appPreferences = new AppPreference(this);

        userNamePath = DownloadService.getRootDirPath(getApplicationContext());
        networkChangeReceiver = new NetworkChangeReceiver();
        // Callback handed to the receiver, which sends connectivity changes straight to
        // handleConnectionChange.
        NetworkStateListener networkStateListener = new NetworkStateListener() {
            @Override
            public void onConnectionChange(boolean isConnected) {
                CommonUtils.showLogs(TAG, "On network change ...." + isConnected);
                handleConnectionChange(isConnected);

            }
        };

        networkChangeReceiver.setNetworkStateListener(networkStateListener);
        if (networkChangeReceiver != null) {
            try {
                // On the first onCreate the receiver was never registered, so this throws
                // IllegalArgumentException, which is caught and printed.
                unregisterReceiver(networkChangeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Registers for connectivity broadcasts, which reach the listener above.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Only intents with a content id reach the handler. START_STICKY asks the system to recreate
     * the service after it is killed, and such a restart can pass a null intent, which the null
     * check skips.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CommonUtils.showLogs(TAG, " onStartCommand " + Thread.currentThread().toString());

        if (intent != null) {
            if (intent.getExtras().containsKey(EXTRA_MOVIE_ID)) {
                postMessageToTheBackgroundThread(intent, startId);
            }
        }

        return START_STICKY;
    }

    /**
     * Copies the intent extras into a handler message and maps the action to a request code.
     * startId rides along in arg1.
     */
    private void postMessageToTheBackgroundThread(Intent intent, int startId) {
        // Stops the service when there is no intent to forward.
        if (intent == null) {
            CommonUtils.showLogs(TAG, " postMessageToTheBackgroundThread " + Thread.currentThread().toString() + " intent == null");
            stopSelf();
        } else {
            String action = intent.getAction();
            Message message = mServiceHandler.obtainMessage();
            message.arg1 = startId;
            Bundle getBundle = intent.getExtras();
            message.setData(getBundle);

            CommonUtils.showLogs(TAG, "postMessageToTheBackgroundThread() called with: intent = [" + intent + "], startId = [" + startId + "]");

            // An action that is neither start nor cancel leaves what at 0, so handleMessageHere
            // ignores the message.
            switch (action) {
                case ACTION_START:
                    message.what = DOWNLOAD_START_REQUEST_CODE;
                    break;
                case ACTION_CANCEL:
                    message.what = DOWNLOAD_CANCEL_REQUEST_CODE;
                    break;
            }
            mServiceHandler.sendMessage(message);

        }
    }

    /**
     * Runs on DownloaderThread. It only reads the request and enqueues or cancels downloads, so a
     * new message can be handled while earlier downloads are still running.
     */
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            CommonUtils.showLogs(TAG, " handleMessage " + Thread.currentThread().toString());
            data = msg.getData();

            String contentId = data.getString(EXTRA_MOVIE_ID);
            CommonUtils.showLogs(TAG, "Movie id to download in service Handler: " + contentId);
            handleMessageHere(msg, data, contentId);
        }

        /**
         * A start request is written to AppPreference before any download begins, so
         * checkForPreviousDownloads can rebuild it after a reconnect. Packaging "1" (compared
         * ignoring case) chooses the direct media path, and any other non-empty value chooses the
         * zip path. Null or empty packaging stores the request but downloads nothing.
         */
        private void handleMessageHere(Message msg, Bundle data, String contentId) {

            switch (msg.what) {
                case DOWNLOAD_START_REQUEST_CODE:
                    String number = data.getString(EXTRA_LAST_NUMBER);
                    String selectedUrl = data.getString(SELECTED_URL);
                    String packaging = data.getString(PACKAGING);
                    movieName = data.getString(EXTRA_MOVIE_NAME);
                    int position = data.getInt(POSITION);

                    appPreferences.setPosition(position);
                    appPreferences.setPackaging(packaging);
                    appPreferences.setSelectedUrl(selectedUrl);
                    appPreferences.setNumber(number);
                    appPreferences.setDownloadingContentID(contentId);

                    if (!TextUtils.isEmpty(packaging)) {
                        if (packaging.equalsIgnoreCase("1")) {
                            downLoadMovie(selectedUrl, contentId, number, position);

                        } else {
                            downloadTarFiles(contentId, number, selectedUrl, position);
                        }
                    }
                    break;
                // A cancel uses only the content id and position from the bundle.
                case DOWNLOAD_CANCEL_REQUEST_CODE:
                    int position_ = data.getInt(POSITION);
                    cancelDownload(contentId, position_);
                    break;

            }
        }
    }

    /**
     * Drops pending requests and ends the background thread, then unregisters the connectivity
     * receiver.
     */
    @Override
    public void onDestroy() {
        if (mServiceHandler != null) {
            mServiceHandler.removeCallbacksAndMessages(null);
            mServiceHandler = null;
        }

        if (mServiceLooper != null) {
            mServiceLooper.quit();
        }

        unregisterReceiver(networkChangeReceiver);
        CommonUtils.showLogs(TAG, " Service destroyed " + Thread.currentThread().toString());
    }


    /**
     * Ends the service from a download callback. stopForeground(true) removes any foreground
     * notification first.
     */
    public void stopService() {
        CommonUtils.showLogs(TAG, " Stopping the service");
        stopForeground(true);
        stopSelf();
    }

    /**
     * Cancels every PRDownloader download, not only this content's, then deletes the <root>/<user
     * name>/<contentId> folder. It clears the stored status, posts a CANCEL event with 100 in the
     * percent slot, and ends by starting the next queued movie.
     */
    private void cancelDownload(String contentId, int position) {
        PRDownloader.cancelAll();

        File file = new File(userNamePath, appPreferences.getUserName());
        // Creates the user folder when missing; either way dirPath ends up as its absolute path.
        if (!file.exists()) {
            file.mkdir();
            dirPath = file.getAbsolutePath();
            File content = new File(dirPath, contentId);
            this.file = content;
        } else {
            dirPath = file.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
            File content = new File(dirPath, contentId);
            this.file = content;
        }

        if (this.file.getAbsolutePath() != null) {
            path = this.file.getAbsolutePath();
        }
        if (this.file.exists()) {

            //to remove the folder and its contents
            String sub_path = "rm -r " + path;
            // The folder is removed with a shell rm -r. waitFor blocks this thread until the
            // command exits, so the delete finishes before downloadNextMovie starts the next
            // movie, which after a reconnect may be this same content writing into the same
            // folder.
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(sub_path).waitFor();
            } catch (IOException | InterruptedException e) {
                CommonUtils.showLogs(TAG, "exception :" + e);
            }
        }

        // Clearing the status and id here stops a later reconnect from queuing the cancelled movie
        // again.
        appPreferences.setDownloadingStatus(false);
        appPreferences.setDownloadingContentID(null);
        CommonUtils.showLogs(TAG, "after cancel ");
        EventBus.getDefault().post(new DownloadMovie(contentId, 100, DownloadStatus.CANCEL.ordinal(), position));
        downloadNextMovie();
    }

    /**
     * Enqueues seven URLs under <selectedUrl><contentId>/perseus/, built from the content id and
     * the number passed as sourceCheck. For contentId 42 and number 3, the first is
     * <selectedUrl>42/perseus/perseus_42_3.m3u8 and the last is
     * <selectedUrl>42/perseus/perseus_42_3.mp4. All seven start together; only the final entry
     * reports progress, and only its completion moves on to the thumbnail.
     */
    private void downLoadMovie(String selectedUrl, String contentId, String sourceCheck, int position) {
        appPreferences.setDownloadingStatus(true);
        CommonUtils.showLogs(TAG, "number :" + sourceCheck);
        // Order matters: index 0 is renamed and announces the start, and the last index drives
        // progress and completion.
        ArrayList<String> downloadList = new ArrayList<>();
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_" + contentId + "_" + sourceCheck + ".m3u8");
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_" + sourceCheck + ".m3u8");
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_audio_" + sourceCheck + ".m3u8");
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_audio_" + contentId + "_" + sourceCheck + ".mp4");
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_audio.m3u8");
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_" + contentId + "_audio_aac_128k.mp4");
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_" + contentId + "_" + sourceCheck + ".mp4");

        //prepare the contentID directory to store the files in users folder
        File file = new File(userNamePath, appPreferences.getUserName());
        if (!file.exists()) {
            file.mkdir();
            dirPath = file.getAbsolutePath();
        } else {
            dirPath = file.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        }
        // One content folder holds every file of the movie; cancelDownload deletes this same
        // folder.
        File content = new File(dirPath, contentId);
        if (!content.exists()) {
            content.mkdir();
        }


        String absolutePath = content.getAbsolutePath();
        CommonUtils.showLogs(TAG, "absolutePath :" + absolutePath + " path :" + content.getPath());
        int finali = 0;

        for (String url : downloadList) {
            String fileName;
            // Entry 0 is saved as perseus_<contentId>.m3u8 without the number, e.g.
            // perseus_42.m3u8. The others keep their last URL segment with its leading slash, e.g.
            // /perseus_3.m3u8.
            if (finali == 0) {
                fileName = "perseus_" + contentId + ".m3u8";
            } else {
                fileName = url.substring(url.lastIndexOf("/"));
            }

            CommonUtils.showLogs(TAG, "filename :" + fileName);
            // Effectively final copies of the loop index for the anonymous listeners, which cannot
            // capture finali because it changes on every pass. i is the next index.
            int i = finali + 1;
            int itemIndex = finali;
            int finalI = finali;
            ArrayList<String> finalDownloadList = downloadList;
            int downloadId = PRDownloader.download(url, absolutePath, fileName)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            // Only the first entry announces the start, posting 0% DOWNLOADING.
                            // The toast appears only for movies started from the queue.
                            if (itemIndex == 0) {
                                CommonUtils.showLogs(TAG, "started dash");
                                CommonUtils.showLogs(TAG, "Download Started normal" + " " + itemIndex);
                                if (appPreferences.getGettingFormQueue()) {
                                    Toast.makeText(DownloadService.this, "Download Started", Toast.LENGTH_SHORT).show();
                                    CommonUtils.showLogs(TAG, "Download Started queue");
                                }
                                EventBus.getDefault().post(new DownloadMovie(contentId, 0, DownloadStatus.DOWNLOADING.ordinal(), position));
                            }
                        }
                    })
                    .setOnPauseListener(() -> {

                    })
                    .setOnCancelListener(() -> {

                    })
                    .setOnProgressListener(new DownloadProgressListener(this, finalI, finalDownloadList, contentId, position))
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Completion of any earlier entry is only logged.
                            if (finalI == finalDownloadList.size() - 1) {
                                CommonUtils.showLogs(TAG, "after dash ");
                                downloadImageFile(contentId, "dash", position);
                            } else {
                                CommonUtils.showLogs(TAG, "finali :" + finalI);
                            }

                        }

                        @Override
                        public void onError(Error error) {
                            CommonUtils.showLogs(TAG, "error :" + error + " " + currentDownloadId);
                            // A connection error only shows a toast and leaves the download state
                            // alone. A server error ends the movie only when it hits the last
                            // entry: it posts SOURCE_ERROR, records the warning and moves to the
                            // queue. Server errors on other entries are ignored.
                            if (error.isConnectionError()) {
                                Toast.makeText(DownloadService.this, "Something went wrong. Please check internet connection.", Toast.LENGTH_SHORT).show();
                            }
                            if (error.isServerError()) {
                                if (finalI == finalDownloadList.size() - 1) {
                                    CommonUtils.showLogs(TAG, "Server error");
                                    Toast.makeText(DownloadService.this, "Something went wrong,Please try download again.", Toast.LENGTH_SHORT).show();
                                    appPreferences.setDownloadingStatus(false);
                                    appPreferences.setDownloadingContentID(null);
                                    EventBus.getDefault().post(new DownloadMovie(contentId, 100, DownloadStatus.SOURCE_ERROR.ordinal(), position));
                                    CommonUtils.saveSourceErrorWarningContent(appPreferences, contentId);
                                    downloadNextMovie();

                                }
                            }
                        }

                    });
            CommonUtils.showLogs(TAG, "i :" + i + " finali :" + finali);
            // an already completed download keeps the same index step
            if (PRDownloader.getStatus(downloadId) == Status.COMPLETED) {
                CommonUtils.showLogs(TAG, "already completed :" + downloadId);
            }
            finali = i;
            // Overwritten on each pass, so after the loop both this field and the stored download
            // id belong to the last entry.
            currentDownloadId = downloadId;
            downloadIdList.add(downloadId);
            appPreferences.setDownloadId(downloadId);
            CommonUtils.showLogs(TAG, "downloadId size :" + downloadIdList.size() + " " + "item" + downloadIdList.get(downloadIdList.size() - 1) + " " + "currentDownloadID :" + currentDownloadId + "" +
                    "appPref download id :" + appPreferences.getDownloadId());


        }
    }


    /**
     * Progress of one file of a movie; only the last file of the list reports the movie's progress.
     */
    void onDownloadProgress(int finalI, ArrayList finalDownloadList, String contentId, int position, Progress progress) {
        // The percent uses long arithmetic: 52,428,800 of 209,715,200 bytes gives 5,242,880,000 /
        // 209,715,200 = 25.
        if (finalI == finalDownloadList.size() - 1) {
            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
            percentDownloaded = progressPercent;
            appPreferences.setDownloadPercent(percentDownloaded);
            // A full 100 is posted as 99, so 100 with DOWNLOADED is sent only after the thumbnail
            // step in sendDownloadCompleteEvent.
            if (progressPercent == 100) {
                EventBus.getDefault().post(new DownloadMovie(contentId, 99, DownloadStatus.DOWNLOADING.ordinal(), position));
            } else {
                EventBus.getDefault().post(new DownloadMovie(contentId, progressPercent, DownloadStatus.DOWNLOADING.ordinal(), position));

            }
            CommonUtils.showLogs(TAG, "progressPercent " + progressPercent);

        }
    }

    /**
     * Zip variant: enqueues the playlist and the archives perseus_audio_<number>.zip,
     * perseus_audio.zip and perseus_<number>.zip into the content folder. Index 3,
     * perseus_<number>.zip, is the final entry. It reports progress, and when it completes it sets
     * tsChunkDownloaded and fetches the thumbnail with "hls", which leads to extraction.
     */
    private void downloadTarFiles(String contentId, String number, String selectedUrl, int position) {
        appPreferences.setDownloadingStatus(true);
        CommonUtils.showLogs(TAG, "number :" + number);
        ArrayList<String> downloadList = new ArrayList<>();
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_" + contentId + "_" + number + ".m3u8");

        downloadList.add(selectedUrl + contentId + "/perseus/perseus_audio_" + number + ".zip");
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_audio.zip");
        downloadList.add(selectedUrl + contentId + "/perseus/perseus_" + number + ".zip");


        //prepare the contentID directory to store .ts chunk in users folder
        File file = new File(userNamePath, appPreferences.getUserName());
        if (!file.exists()) {
            file.mkdir();
            dirPath = file.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);

        } else {
            dirPath = file.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        }
        File content = new File(dirPath, contentId);
        if (!content.exists()) {
            content.mkdir();
        }


        String absolutePath = content.getAbsolutePath();
        CommonUtils.showLogs(TAG, "absolutePath :" + absolutePath + " path :" + content.getPath());
        int finali = 0;

        for (String url : downloadList) {

            String fileName;
            // Same naming as the direct path, so for number 3 the last archive is saved as
            // /perseus_3.zip.
            if (finali == 0) {
                fileName = "perseus_" + contentId + ".m3u8";
            } else {
                fileName = url.substring(url.lastIndexOf("/"));
            }

            CommonUtils.showLogs(TAG, "filename :" + fileName);
            int i = finali + 1;
            int itemIndex = finali;
            int finalI = finali;
            // downloadList is never reassigned, so the listeners capture it directly.
            int downloadId = PRDownloader.download(url, absolutePath, fileName)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            if (itemIndex == 0) {
                                CommonUtils.showLogs(TAG, "started hls");
                                CommonUtils.showLogs(TAG, "Download Started normal" + " " + itemIndex);
                                if (appPreferences.getGettingFormQueue()) {
                                    Toast.makeText(DownloadService.this, "Download Started", Toast.LENGTH_SHORT).show();
                                    CommonUtils.showLogs(TAG, "Download Started queue");
                                }

                                EventBus.getDefault().post(new DownloadMovie(contentId, 0, DownloadStatus.DOWNLOADING.ordinal(), position));
                            }

                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {

                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            // Same percent arithmetic and 99 cap as onDownloadProgress, applied
                            // only to the final archive.
                            if (finalI == downloadList.size() - 1) {
                                long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                CommonUtils.showLogs(TAG, "progressPercent " + progressPercent);
                                percentDownloaded = progressPercent;
                                appPreferences.setDownloadPercent(percentDownloaded);
                                if (progressPercent == 100) {
                                    EventBus.getDefault().post(new DownloadMovie(contentId, 99, DownloadStatus.DOWNLOADING.ordinal(), position));
                                } else {
                                    EventBus.getDefault().post(new DownloadMovie(contentId, progressPercent, DownloadStatus.DOWNLOADING.ordinal(), position));

                                }

                            }
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            if (finalI == downloadList.size() - 1) {
                                // Set before downloadImageFile so that unZipTarFiles, reached
                                // through the thumbnail callback, goes ahead.
                                tsChunkDownloaded = true;
                                downloadImageFile(contentId, "hls", position);

                            } else {
                                CommonUtils.showLogs(TAG, "finali :" + finalI);
                            }

                        }

                        @Override
                        public void onError(Error error) {
                            CommonUtils.showLogs(TAG, "connection error :" + error.isConnectionError());

                            // Same error handling as the direct path: a toast for connection
                            // errors, and an end with SOURCE_ERROR only for a server error on the
                            // final archive.
                            if (error.isConnectionError()) {
                                Toast.makeText(DownloadService.this, "Something went wrong. Please check internet connection.", Toast.LENGTH_LONG).show();

                            }
                            if (error.isServerError()) {
                                if (finalI == downloadList.size() - 1) {
                                    CommonUtils.showLogs(TAG, "Server error");
                                    Toast.makeText(DownloadService.this, "Something went wrong,Please try download again.", Toast.LENGTH_LONG).show();
                                    appPreferences.setDownloadingStatus(false);
                                    appPreferences.setDownloadingContentID(null);
                                    CommonUtils.saveSourceErrorWarningContent(appPreferences, contentId);
                                    EventBus.getDefault().post(new DownloadMovie(contentId, 100, DownloadStatus.SOURCE_ERROR.ordinal(), position));
                                    downloadNextMovie();
                                }
                            }

                        }
                    });


            CommonUtils.showLogs(TAG, "i :" + i + " finali :" + finali);
            // an already completed download keeps the same index step
            if (PRDownloader.getStatus(downloadId) == Status.COMPLETED) {
                CommonUtils.showLogs(TAG, "already completed :" + downloadId);
            }
            finali = i;
            currentDownloadId = downloadId;
            downloadIdList.add(downloadId);
            CommonUtils.showLogs(TAG, "downloadId :" + downloadId);
            appPreferences.setDownloadId(downloadId);
        }


    }

    /**
     * Extracts each file in the content folder whose name contains ".zip" into that same folder.
     * It then posts DOWNLOADED, or SOURCE_ERROR if any archive threw IOException, and starts the
     * next queued movie. It runs on the AsyncTask executor from sendDownloadCompleteEvent. If the
     * content folder is missing, no event is posted, but the downloading state is still cleared.
     */
    public void unZipTarFiles(String contentId, int position) {
        CommonUtils.showLogs(TAG, "unzip calling " + tsChunkDownloaded);
        if (tsChunkDownloaded) {
            File file = new File(userNamePath, appPreferences.getUserName());
            if (!file.exists()) {
                file.mkdir();
                dirPath = file.getAbsolutePath();
                CommonUtils.showLogs(TAG, "dirpath :" + dirPath);

            } else {
                dirPath = file.getAbsolutePath();
                CommonUtils.showLogs(TAG, "dirpath :" + dirPath);

            }
            File content = new File(dirPath, contentId);
            boolean unzipFailed = false;
            if (content.exists()) {
                if (content.isDirectory()) {
                    for (File child : content.listFiles()) {
                        CommonUtils.showLogs(TAG, "zip file path :" + child.getAbsolutePath());
                        CommonUtils.showLogs(TAG, "file absolute path" + content.getAbsoluteFile());
                        // For number 3, perseus_3.zip matches and perseus_42.m3u8 does not.
                        // Archives stay in the folder after extraction.
                        if (child.getName().contains(".zip")) {
                            try {
                                count++;
                                unzip(child.getAbsolutePath(), content.getAbsolutePath() + "/");
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failing archive does not stop the loop, so the remaining
                                // archives are still extracted.
                                unzipFailed = true;
                            }
                        }
                    }

                }

                if (unzipFailed) {
                    EventBus.getDefault().post(new DownloadMovie(contentId, 100, DownloadStatus.SOURCE_ERROR.ordinal(), position));
                } else {
                    EventBus.getDefault().post(new DownloadMovie(contentId, 100, DownloadStatus.DOWNLOADED.ordinal(), position));
                    // The zip-complete flag is stored as the string "0".
                    appPreferences.setZipComplete("0");
                }
            }
            appPreferences.setDownloadingStatus(false);
            appPreferences.setDownloadingContentID(null);
            downloadNextMovie();
        }

    }

    /**
     * Monitoring network/Internet connectivity.
     */
    public interface NetworkStateListener extends NetworkChangeInterface {
        /**
         * Called with true when connectivity returns and false when it is lost.
         */
        void onConnectionChange(boolean isConnected);
    }

    /**
     * Loss marks the download interrupted and posts INTERRUPT with the stored content id and last
     * percent, with the position fixed at 1. Return restarts an unfinished download through
     * checkForPreviousDownloads before clearing the interrupt flag.
     */
    public void handleConnectionChange(boolean isConnected) {
        CommonUtils.showLogs("download", "Connection event on Connection state");
        if (isConnected) {
            Toast.makeText(this, "Back Online", Toast.LENGTH_SHORT).show();
            CommonUtils.showLogs(TAG, "download id :" + appPreferences.getDownloadId());
            checkForPreviousDownloads();
            appPreferences.setDownloadInterrupt(false);
        } else {
            appPreferences.setDownloadInterrupt(true);
            Toast.makeText(this, "Connection lost", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new DownloadMovie(appPreferences.getDownloadContentId(), appPreferences.getDownloadPercent(), DownloadStatus.INTERRUPT.ordinal(), 1));

        }
    }


    /**
     * Returns the primary external app files folder (index 0 of getExternalFilesDirs) when
     * external storage is mounted, otherwise the internal files folder. Both are app-specific.
     */
    public static String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0];
            return file.getAbsolutePath();
        } else {
            return context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }


    /**
     * Streams each entry of zipFile into location, creating folders as needed and overwriting
     * existing files. Each entry's canonical path must equal, or lie under, the canonical target.
     * With location /data/x/, an entry ../y resolves to /data/y and throws IOException, which
     * aborts this archive after any entries already written.
     */
    public void unzip(String zipFile, String location) throws IOException {
        CommonUtils.showLogs(TAG, "unzip file : " + zipFile);
        long start = System.currentTimeMillis();
        byte[] buffer = new byte[BUFFER_SIZE];
        // The trailing slash lets location plus the entry name form a path.
        if (!location.endsWith("/")) {
            location += "/";
        }
        File f = new File(location);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
        String canonicalLocation = f.getCanonicalPath();
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(
                zipFile), BUFFER_SIZE));
        try {
            ZipEntry ze;

            while ((ze = zin.getNextEntry()) != null) {
                String path = location + ze.getName();
                File unzipFile = new File(path);
                String canonicalPath = unzipFile.getCanonicalPath();
                if (!canonicalPath.equals(canonicalLocation)
                        && !canonicalPath.startsWith(canonicalLocation + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + ze.getName());
                }
                CommonUtils.showLogs(TAG, "unzipFile: " + unzipFile.getName());
                if (ze.isDirectory()) {
                    if (!unzipFile.isDirectory()) {
                        unzipFile.mkdirs();
                    }
                } else {
                    // check for and create parent directories if they don't exist
                    File parentDir = unzipFile.getParentFile();
                    if (null != parentDir) {
                        if (!parentDir.isDirectory()) {
                            parentDir.mkdirs();
                        }
                    }
                    // unzip the file
                    FileOutputStream out = new FileOutputStream(unzipFile, false);
                    BufferedOutputStream fout = new BufferedOutputStream(out, BUFFER_SIZE);
                    try {
                        int read = 0;
                        while ((read = zin.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            fout.write(buffer, 0, read);
                        }
                        zin.closeEntry();
                    } finally {
                        // closeCloseable flushes the buffered stream before closing it, so the
                        // last partial buffer reaches disk.
                        closeCloseable(fout);
                    }
                }
            }
        } finally {
            // Closes the zip stream even when an entry fails or is rejected.
            closeCloseable(zin);
        }
        CommonUtils.showLogs(TAG, "Time taken to unzip is : " + (System.currentTimeMillis() - start));
    }


    /**
     * Cancels all running PRDownloader work, then starts the next queued movie through
     * requestStartDownload, which goes back through onStartCommand and the handler. The queue flag
     * set here makes the start toast appear, and on the dash path it tells
     * sendDownloadCompleteEvent whether to stop the service.
     */
    private void downloadNextMovie() {
        PRDownloader.cancelAll();
        NextMovieDownload nextMovieDownload = NextMovieDownloadPreference.getNextQueuedMovie(this);
        if (nextMovieDownload != null) {
            appPreferences.setGettingFormQueue(true);
            CommonUtils.showLogs(TAG, "next Movie :" + nextMovieDownload.toString());
            DownloadService.requestStartDownload(this, nextMovieDownload.getNumber(), nextMovieDownload.getMovie_name(), nextMovieDownload.getSelected_service(), nextMovieDownload.getPackaging(), nextMovieDownload.getContentId(), nextMovieDownload.getPosition());
            if (appPreferences == null) {
                appPreferences = new AppPreference(mcontext);
            }
        } else {
            CommonUtils.showLogs(TAG, "No more movies for download");
            appPreferences.setGettingFormQueue(false);
        }


    }

    /**
     * Runs on reconnect. If a download was in progress, it queues that movie again from the stored
     * request, labelled "Movie", and sends a cancel request. That cancel's handler deletes the
     * folder and calls downloadNextMovie, which then reads the queue now holding this movie. This
     * method also starts deleting the folder right away.
     */
    private void checkForPreviousDownloads() {
        if (appPreferences.getDownloadingStatus()) {
            CommonUtils.showLogs(TAG, "checking previous download");
            NextMovieDownloadPreference.saveQueuedMovie(new NextMovieDownload(appPreferences.getNumber(), appPreferences.getDownloadContentId(), appPreferences.getSelectedUrl(), appPreferences.getPosition(), appPreferences.getPackaging(), "Movie"));
            requestCancelDownload(getApplicationContext(), appPreferences.getDownloadContentId(), appPreferences.getPosition());
            //delete file
            File file = new File(userNamePath, appPreferences.getUserName());
            if (!file.exists()) {
                file.mkdir();
                dirPath = file.getAbsolutePath();
                CommonUtils.showLogs(TAG, "dirPath :" + dirPath);

            } else {
                dirPath = file.getAbsolutePath();
                CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
            }
            File content = new File(dirPath, appPreferences.getDownloadContentId());
            deleteFiles(content.getAbsolutePath());
        }
    }

    /**
     * Starts rm -r on the path and returns without waiting for it. An IOException from exec is
     * ignored.
     */
    private void deleteFiles(String content) {
        File file = new File(content);
        if (file.exists()) {
            String sub_path = "rm -r " + content;
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(sub_path);
            } catch (IOException e) {

            }
        }
    }

    /**
     * Runs each shutdown step that fits the object's type: reset for ObjectOutputStream, flush for
     * Flushable, input and output shutdown for Socket, then close. Each failure is logged and
     * skipped, so close is always attempted. A null argument does nothing.
     */
    public static void closeCloseable(final Closeable closeable) {
        if (null != closeable) {
            // Reset the object output stream
            if (closeable instanceof ObjectOutputStream) {
                try {
                    ((ObjectOutputStream) closeable).reset();
                } catch (Exception e) {
                    CommonUtils.showLogs(TAG, closeable.getClass().getSimpleName()
                            + " closeCloseable (Step 2) : Exception : " + e.getMessage());
                }
            }
            // Flush the buffer
            if (closeable instanceof Flushable) {
                try {
                    ((Flushable) closeable).flush();
                } catch (Exception e) {
                    CommonUtils.showLogs(TAG, closeable.getClass().getSimpleName()
                            + " closeCloseable (Step 3) : Exception : " + e.getMessage());
                }
            }

            // Shutdown the input of socket
            if (closeable instanceof Socket) {
                try {
                    ((Socket) closeable).shutdownInput();
                } catch (Exception e) {
                    CommonUtils.showLogs(TAG, closeable.getClass().getSimpleName()
                            + " closeCloseable (Step 4) : Exception : " + e.getMessage());
                }
            }

            // Shutdown the output of socket
            if (closeable instanceof Socket) {
                try {
                    ((Socket) closeable).shutdownOutput();
                } catch (Exception e) {
                    CommonUtils.showLogs(TAG, closeable.getClass().getSimpleName()
                            + " closeCloseable (Step 5) : Exception : " + e.getMessage());
                }
            }

            // Close the stream
            try {
                closeable.close();
            } catch (Throwable e) {
                CommonUtils.showLogs(TAG, closeable.getClass().getSimpleName()
                        + " closeCloseable (Step 6) : Exception : " + e.getMessage());
            }

        }
    }

    /**
     * Fetches the thumbnail <image CDN>images/newthumbnail2_<contentId>.png into the content
     * folder. Both success and error go to sendDownloadCompleteEvent, so a missing thumbnail never
     * fails the movie. dashorHls decides how completion is finished.
     */
    private void downloadImageFile(String contentId, String dashorHls, int position) {
        appPreferences.setDownloadingStatus(true);
        String imageUrl = appPreferences.getImageCdn() + "images/" + "newthumbnail2_" + contentId + ".png";
        CommonUtils.showLogs(TAG, "image url :" + imageUrl);
        File file = new File(userNamePath, appPreferences.getUserName());
        if (!file.exists()) {
            file.mkdir();
            dirPath = file.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);

        } else {
            dirPath = file.getAbsolutePath();
            CommonUtils.showLogs(TAG, "dirpath :" + dirPath);
        }
        File content = new File(dirPath, contentId);
        if (!content.exists()) {
            content.mkdir();
        }
        String absolutePath = content.getAbsolutePath();
        // The name keeps the leading slash, e.g. /newthumbnail2_42.png.
        String imageFileName = imageUrl.substring(imageUrl.lastIndexOf("/"));
        CommonUtils.showLogs(TAG, "absolutePath :" + absolutePath + " path :" + content.getPath());
        PRDownloader.download(imageUrl, absolutePath, imageFileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }
                }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                sendDownloadCompleteEvent(dashorHls, contentId, position);
            }

            @Override
            public void onError(Error error) {
                CommonUtils.showLogs(TAG, "error image:" + error);

                sendDownloadCompleteEvent(dashorHls, contentId, position);
            }
        });


    }

    /**
     * "dash" finishes at once: it clears the status, id and percent, posts DOWNLOADED at 100 and
     * starts the next movie. Any other value hands extraction to AsyncTask's executor, off the
     * current thread, and unZipTarFiles posts the final event.
     */
    private void sendDownloadCompleteEvent(String dashorHls, String contentId, int position) {
        CommonUtils.showLogs(TAG, "image file downloaded");
        if (dashorHls.equalsIgnoreCase("dash")) {
            appPreferences.setDownloadingStatus(false);
            appPreferences.setDownloadingContentID(null);
            appPreferences.setDownloadPercent(0);
            EventBus.getDefault().post(new DownloadMovie(contentId, 100, DownloadStatus.DOWNLOADED.ordinal(), position));
            downloadNextMovie();
        } else {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    unZipTarFiles(contentId, position);

                }
            });
        }

        // On the dash path, downloadNextMovie has just set this flag, so the service stops only
        // when no other movie was queued.
        if (!appPreferences.getGettingFormQueue()) {
            stopService();
        }
    }


}
