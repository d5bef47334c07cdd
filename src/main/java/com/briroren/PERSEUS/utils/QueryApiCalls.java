package com.briroren.PERSEUS.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amazonaws.amplify.generated.graphql.GetPlarformSchemaQuery;
import com.amazonaws.amplify.generated.graphql.GetPlarformSchemaUpdateQuery;
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briroren.PERSEUS.models.CategoryAssets;
import com.briroren.PERSEUS.models.ContentCategories;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.models.LiveAsset;
import com.briroren.PERSEUS.models.VodAsset;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every query entry point shares this one instance and rewrites the same parent, context and
 * logout fields, so a new call made while an earlier request is pending changes what that earlier
 * request's callback sees.
 */
public class QueryApiCalls {

    /**
     * Read by the failure callbacks: when true, a failed query marks the user as logged out
     * through setUserLogin(false). changeIdCallback passes true on its matching-id path.
     */
    private boolean logout = false;
    /**
     * Context from the latest entry call; the callbacks, the Rx observers and
     * graphQlQueryForDemoContent use it later instead of receiving their own.
     */
    private Context context;
    /**
     * Static and reassigned on every getInstance call; it is null until getInstance has run once,
     * and every method here dereferences it.
     */
    private static ParseData parseData;
    private static final String TAG = "QueryApiCalls";
    private static AppPreference appPreference;
    /**
     * Caller label: "SPLASH" in any letter case selects the cache-only fetcher, and any other
     * value selects the network-only one.
     */
    private String parent;
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final QueryApiCalls ourInstance = new QueryApiCalls();

    /**
     * Each call overwrites the shared AppPreference, so the most recent caller's preference is the
     * one every later callback and parse step writes to, including callbacks for requests started
     * before this call.
     */
    public static QueryApiCalls getInstance(AppPreference appPreference) {
        QueryApiCalls.appPreference = appPreference;
        parseData = ParseData.getInstance();
        return ourInstance;
    }

    private QueryApiCalls() {

    }

    /**
     * Query platform schema api from appsync and parse data
     */
    public void graphQlQuery(Context context, String parent, boolean logout) {
        CommonUtils.showLogs(TAG, "parent " + parent);
        this.parent = parent;
        this.context = context;
        this.logout = logout;
        GetPlarformSchemaQuery getPlarformSchemaQuery = getQuery();
        ClientFactory.getInstance(context).query(getPlarformSchemaQuery).responseFetcher(parent.equalsIgnoreCase("SPLASH") ? AppSyncResponseFetchers.CACHE_ONLY : AppSyncResponseFetchers.NETWORK_ONLY).enqueue(todosCallback);
    }

    /**
     * Builds the query keyed by the stored master id; graphQlQuery and
     * graphQlQueryAfterSubscription both use it.
     */
    private GetPlarformSchemaQuery getQuery() {
        String profileNumber = appPreference.getProfileNumber();
        return GetPlarformSchemaQuery.builder()
                .id(appPreference.getMasterId())
                .build();
    }

    /**
     * api callback
     */
    private GraphQLCall.Callback<GetPlarformSchemaQuery.Data> todosCallback = new GraphQLCall.Callback<GetPlarformSchemaQuery.Data>() {
        // Full-load handler: copies every present schema section into AppPreference together with
        // a SHA-256 digest of its raw string, records the change id, then builds parsed data
        // through parseContent.
        @Override
        public void onResponse(@Nonnull Response<GetPlarformSchemaQuery.Data> response) {
            CommonUtils.showLogs(TAG, "response :" + response);
            String contentCategories = "";
            String appConfiguration = "";
            String promotedContentNew = "";
            String liveApi = "";
            String vodNew = "";
            // When the response has no data at all, only a log line is written and no
            // DownloadMovie event is posted, so listeners waiting for QUERY or INTERRUPT receive
            // nothing from this request.
            if (response.data() != null) {
                CommonUtils.showLogs(TAG, "response GraphQl :" + response.data());
                if (response.data().getPlarformSchema() != null) {
                    // The whole response text is kept in addition to the per-section values stored
                    // below.
                    appPreference.setGetPlatFormResponse(response.data().toString());
                    CommonUtils.showLogs(TAG, "subscription chla 2:");
                    if (response.data().getPlarformSchema().AppConfiguration() != null) {
                        appConfiguration = response.data().getPlarformSchema().AppConfiguration();
                        CommonUtils.showLogs(TAG, "appConfigurationJson :" + appConfiguration);
                        appPreference.setAppConfiguration(appConfiguration);
                        // The digests stored here are the baseline that queryAfterSubscription
                        // compares against to find which section changed.
                        appPreference.saveAppConfigurationSHA(CommonUtils.sha256(appConfiguration.toString()));
                    }

                    // Each section is written only when present; a null section leaves its earlier
                    // stored value and digest unchanged, so parseContent may work on a mix of
                    // fresh and older sections.
                    if (response.data().getPlarformSchema().VodNew() != null) {
                        vodNew = response.data().getPlarformSchema().VodNew();
                        CommonUtils.showLogs(TAG, "vod :" + vodNew);
                        appPreference.setVodAssets(vodNew.toString());
                        appPreference.saveVodAssetsSHA(CommonUtils.sha256(vodNew.toString()));
                    }

                    if (response.data().getPlarformSchema().Live() != null) {
                        liveApi = response.data().getPlarformSchema().Live();
                        CommonUtils.showLogs(TAG, "live query :" + liveApi);
                        appPreference.setLiveChannels(liveApi.toString());
                        appPreference.saveLiveChannelsSHA(CommonUtils.sha256(liveApi.toString()));
                    }

                    if (response.data().getPlarformSchema().PromotedContentnew() != null) {
                        CommonUtils.showLogs(TAG, "promotednew string:" + response.data().getPlarformSchema().PromotedContentnew());
                        promotedContentNew = response.data().getPlarformSchema().PromotedContentnew();
                        CommonUtils.showLogs(TAG, "promotednew :" + promotedContentNew);
                        appPreference.setPromotedContentNew(promotedContentNew);
                        appPreference.savePromotedContentNewSHA(CommonUtils.sha256(promotedContentNew));
                    }


                    if (response.data().getPlarformSchema().ContentCategories() != null) {
                        contentCategories = response.data().getPlarformSchema().ContentCategories();
                        CommonUtils.showLogs(TAG, "contentCategories :" + contentCategories);
                        appPreference.setContentCategories(contentCategories.toString());
                        appPreference.saveContentCategoriesSHA(CommonUtils.sha256(contentCategories.toString()));
                    }

                    // The incoming trigger always becomes the new change id. The current change id
                    // is seeded only when none is stored, so an existing value survives for the
                    // next comparison in changeIdCallback.
                    if (!TextUtils.isEmpty(response.data().getPlarformSchema().Trigger())) {
                        CommonUtils.showLogs(TAG, "change Id response :" + response.data().getPlarformSchema().Trigger() + " parent " + parent);
                        appPreference.setNewChangeId(response.data().getPlarformSchema().Trigger());
                        if (TextUtils.isEmpty(appPreference.getChangeID())) {
                            appPreference.setChangeID(response.data().getPlarformSchema().Trigger());
                            CommonUtils.showLogs(TAG, "change Id");
                        } else {
                            CommonUtils.showLogs(TAG, "change Id not null");
                        }

                    }
                    CommonUtils.showLogs(TAG, "change Id value 1 :" + appPreference.getChangeID() + " new Change Id value " + appPreference.getNewChangeId());
                    // Parsing starts only after every section and the change id are stored,
                    // because parseContent reads them back from AppPreference rather than from
                    // this response.
                    parseContent();
                } else {
                    CommonUtils.showLogs(TAG, " Error onFailure 1 ");
                    // Schema missing: if all six cached strings are empty there is nothing to
                    // show, so INTERRUPT is posted; otherwise loading continues with whatever was
                    // cached earlier.
                    if (TextUtils.isEmpty(appPreference.getAppConfiguration()) && TextUtils.isEmpty(appPreference.getContentCategories()) && TextUtils.isEmpty(appPreference.getPromotedContent())
                            && TextUtils.isEmpty(appPreference.getVodAssets()) && TextUtils.isEmpty(appPreference.getLiveChannels()) && TextUtils.isEmpty(appPreference.getPromotedContentNew())) {
                        EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.INTERRUPT.ordinal(), 0));
                    } else {
                        parseContent();
                    }
                }
            } else {
                CommonUtils.showLogs(TAG, "data null");
            }

        }

        @Override
        public void onFailure(@Nonnull ApolloException e) {
            CommonUtils.showLogs(TAG, " Error onFailure " + e.toString());
            // The failure work is handed to ThreadUtils.runOnUiThread. logout is read when that
            // runnable runs, so it reflects the latest entry call.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (logout) {
                        appPreference.setUserLogin(false);
                    }
                    EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.INTERRUPT.ordinal(), 0));
                }
            });
        }
    };

    /**
     * checks the change id from appsync
     */
    private GraphQLCall.Callback<GetPlarformSchemaUpdateQuery.Data> changeIdCallback = new GraphQLCall.Callback<GetPlarformSchemaUpdateQuery.Data>() {
        // Chooses between cached and fresh schema by comparing the stored change id with the
        // trigger from the update query; every branch, including failure, ends by calling
        // graphQlQuery.
        @Override
        public void onResponse(@Nonnull Response<GetPlarformSchemaUpdateQuery.Data> response) {
            CommonUtils.showLogs(TAG, "response :" + response);
            if (response.data() != null) {
                CommonUtils.showLogs(TAG, "response GraphQl :" + response.data());
                if (response.data().getPlarformSchema() != null) {
                    // Raw update response kept under its own key, separate from the full-load
                    // response.
                    appPreference.setGetPlatFormChangeIdResponse(response.data().toString());
                    if (!TextUtils.isEmpty(response.data().getPlarformSchema().Trigger())) {
                        CommonUtils.showLogs(TAG, "change Id response 1 :" + response.data().getPlarformSchema().Trigger());
                        // First run: with no stored id the incoming one is stored here, so the
                        // comparison below matches and the cached path is taken.
                        if (TextUtils.isEmpty(appPreference.getChangeID())) {
                            appPreference.setChangeID(response.data().getPlarformSchema().Trigger());
                            CommonUtils.showLogs(TAG, "change Id 1");
                        } else {
                            CommonUtils.showLogs(TAG, "change Id 1 not null");
                        }


                        appPreference.setNewChangeId(response.data().getPlarformSchema().Trigger());
                        CommonUtils.showLogs(TAG, "change Id value :" + appPreference.getChangeID() + " new Change Id value " + appPreference.getNewChangeId());
                        // Example: stored "A" and incoming "A" give a cache-only load with logout
                        // true. Stored "A" and incoming "B" clear Glide's disk cache, store "B" as
                        // current, and reload with the caller's own parent and logout, which is
                        // network-only unless that parent was SPLASH.
                        if (appPreference.getChangeID().equals(appPreference.getNewChangeId())) {
                            graphQlQuery(context, "SPLASH", true);
                            CommonUtils.showLogs(TAG, "change Id match");
                        } else {
                            // Glide requires clearDiskCache to run off the main thread, so it goes
                            // to AsyncTask's executor; the reload below does not wait for it to
                            // finish.
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.get(context).clearDiskCache();
                                }
                            });
                            // Runs before the reload, so the next check compares against "B" and
                            // takes the cached path when nothing moved again.
                            appPreference.setChangeID(appPreference.getNewChangeId());
                            graphQlQuery(context, parent, logout);
                            CommonUtils.showLogs(TAG, "change Id did not match");
                        }
                    } else {
                        // Every path without a usable trigger falls back to a cache-only load with
                        // logout false: a missing trigger, a missing schema, missing data, or a
                        // failed request.
                        CommonUtils.showLogs(TAG, "change Id null");
                        graphQlQuery(context, "SPLASH", false);
                    }
                } else {
                    CommonUtils.showLogs(TAG, "change Id response null");
                    graphQlQuery(context, "SPLASH", false);
                }
            } else {
                CommonUtils.showLogs(TAG, "change id data null");
                graphQlQuery(context, "SPLASH", false);
            }

        }

        @Override
        public void onFailure(@Nonnull ApolloException e) {
            CommonUtils.showLogs("change id error", e.toString());
            graphQlQuery(context, "SPLASH", false);
        }
    };

    /**
     * query immediately after subscription
     */
    public void graphQlQueryAfterSubscription(Context context, String parent, boolean logout) {
        // Sends the same request as graphQlQuery but answers it with queryAfterSubscription, which
        // compares digests and refreshes only what changed instead of storing everything.
        CommonUtils.showLogs(TAG, "parent " + parent);
        this.parent = parent;
        this.context = context;
        this.logout = logout;
        GetPlarformSchemaQuery getPlarformSchemaQuery = getQuery();
        ClientFactory.getInstance(context).query(getPlarformSchemaQuery).responseFetcher(parent.equalsIgnoreCase("SPLASH") ? AppSyncResponseFetchers.CACHE_ONLY : AppSyncResponseFetchers.NETWORK_ONLY).enqueue(queryAfterSubscription);
    }

    /**
     * Callback for graphQlQueryAfterSubscription; it writes raw sections only for promoted content
     * and otherwise delegates to the background comparison routines or a full reload.
     */
    private GraphQLCall.Callback<GetPlarformSchemaQuery.Data> queryAfterSubscription = new GraphQLCall.Callback<GetPlarformSchemaQuery.Data>() {
        @Override
        public void onResponse(@Nonnull Response<GetPlarformSchemaQuery.Data> response) {
            CommonUtils.showLogs(TAG, "response :" + response);
            if (response.data() != null) {
                CommonUtils.showLogs(TAG, "response GraphQl :" + response.data());
                if (response.data().getPlarformSchema() != null) {
                    // Response text kept under the subscription key, not the platform response
                    // key.
                    appPreference.setSubscription(response.data().toString());
                    try {
                        //original api value
                        CommonUtils.showLogs(TAG, "subscription chla 2:");
                        String contentCategoriesSHA = "";
                        String appConfigurationSHA = "";
                        String promotedContentNewJson = "";
                        String vodNewSHA = "";
                        String liveSHA = "";
                        String promotedContentNewSHA = "";
                        String contentCategoriesString = "";
                        String vodNewJson = "";
                        String liveJson = "";

                        // Categories and promoted content are read only when isBriroRenUser() is
                        // true. For other users their new digests stay empty strings and are
                        // compared against the stored digests as they are.
                        if (appPreference.isBriroRenUser()) {
                            if (response.data().getPlarformSchema().ContentCategories() != null) {
                                // Each section is parsed with org.json and re-serialized before
                                // hashing. Malformed JSON throws JSONException, which ends the
                                // whole comparison at the catch below and posts no event.
                                JSONObject jsonObject = new JSONObject(response.data().getPlarformSchema().ContentCategories());
                                contentCategoriesString = jsonObject.toString();
                                contentCategoriesSHA = CommonUtils.sha256(jsonObject.toString());
                            }
                            if (response.data().getPlarformSchema().PromotedContentnew() != null) {
                                JSONArray arr = new JSONArray(response.data().getPlarformSchema().PromotedContentnew());
                                promotedContentNewJson = arr.toString();
                                promotedContentNewSHA = CommonUtils.sha256(arr.toString());
                            }
                        }

                        if (response.data().getPlarformSchema().AppConfiguration() != null) {
                            JSONObject jsonObjectAppConfig = new JSONObject(response.data().getPlarformSchema().AppConfiguration());
                            appConfigurationSHA = CommonUtils.sha256(jsonObjectAppConfig.toString());
                        }
                        if (response.data().getPlarformSchema().VodNew() != null) {
                            JSONObject vodNews = new JSONObject(response.data().getPlarformSchema().VodNew());
                            vodNewJson = vodNews.toString();
                            vodNewSHA = CommonUtils.sha256(vodNews.toString());
                        }

                        if (response.data().getPlarformSchema().Live() != null) {
                            JSONObject liveNew = new JSONObject(response.data().getPlarformSchema().Live());
                            liveJson = liveNew.toString();
                            liveSHA = CommonUtils.sha256(liveNew.toString());
                        }

                        //previous sha values
                        String contentCategoriesOldSHA = appPreference.getContentCategoriesSHA();
                        String appConfigurationOldSHA = appPreference.getAppConfigurationSHA();
                        String vodNewOldSHA = appPreference.getVodAssetsSHA();
                        String liveOldOldSHA = appPreference.getLiveChannelsSHA();
                        String promotedContentNewOldSHA = appPreference.getPromotedContentNewSHA();

                        // Sections are checked in a fixed order: app configuration, categories,
                        // VOD, live, then promoted content. Only the first mismatch is handled; if
                        // VOD and live both changed, only the VOD branch runs and live is compared
                        // again on a later call.
                        if (appConfigurationOldSHA.equalsIgnoreCase(appConfigurationSHA)) {
                            if (contentCategoriesOldSHA.equalsIgnoreCase(contentCategoriesSHA)) {
                                if (vodNewOldSHA.equalsIgnoreCase(vodNewSHA)) {
                                    if (liveOldOldSHA.equalsIgnoreCase(liveSHA)) {
                                        if (promotedContentNewOldSHA.equalsIgnoreCase(promotedContentNewSHA)) {
                                            CommonUtils.showLogs(TAG, "queryAfterSubscription All fields are equal no need to refresh.");
                                        } else {
                                            CommonUtils.showLogs(TAG, "queryAfterSubscription change in promotedContent");
                                            // Promoted content is the only section stored directly
                                            // here. Its digest covers the re-serialized array, so
                                            // the next comparison at this step matches.
                                            appPreference.setPromotedContentNew(promotedContentNewJson);
                                            appPreference.savePromotedContentNewSHA(CommonUtils.sha256(promotedContentNewJson));
                                            // promotedContent
                                            EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.PROMOTED_CONTENT.ordinal(), 0));
                                        }
                                    } else {
                                        CommonUtils.showLogs(TAG, "queryAfterSubscription change in live");
                                        // Live and VOD changes are resolved per asset on a
                                        // background thread before anything is stored.
                                        parseAllLiveAssetOnBackground(appPreference, context, liveJson, contentCategoriesString);
                                    }
                                } else {
                                    CommonUtils.showLogs(TAG, "queryAfterSubscription change in vod");
                                    parseAllVodAssetOnBackground(appPreference, context, vodNewJson, contentCategoriesString);
                                }
                            } else {
                                CommonUtils.showLogs(TAG, "queryAfterSubscription change in contentCategories");
                                // Category changes go through the two-stage category comparison,
                                // which may itself fall back to a full reload.
                                parseContentCategoriesOnBackground(contentCategoriesString);
                            }
                        } else {
                            CommonUtils.showLogs(TAG, "queryAfterSubscription change in appConfiguration");
                            // A configuration change triggers a full network-only reload through
                            // graphQlQuery, which rewrites every present section and re-runs
                            // parseContent.
                            getInstance(appPreference).graphQlQuery(context, "LOGIN", false);
                        }


                    } catch (JSONException e) {
                        // Only the stack trace is printed; stored values and digests stay as they
                        // were.
                        e.printStackTrace();
                    }
                }
            } else {
                CommonUtils.showLogs(TAG, "queryAfterSubscription data null");
            }
        }

        @Override
        public void onFailure(@Nonnull ApolloException e) {
            CommonUtils.showLogs(TAG, "queryAfterSubscription Error onFailure " + e.toString());
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (logout) {
                        appPreference.setUserLogin(false);
                    }
                    EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.INTERRUPT.ordinal(), 0));
                }
            });
        }
    };

    /**
     * Parse api data.
     */
    private void parseContent() {


        // Configuration is parsed only when a stored string exists; an empty one is skipped rather
        // than parsed.
        if (!TextUtils.isEmpty(appPreference.getAppConfiguration())) {
            parseData.parseAppConfigure(appPreference, context);
        }

        if (!TextUtils.isEmpty(appPreference.getContentCategories())) {
            // Categories are parsed from the stored raw string and then saved three ways: the
            // parsed list as Gson JSON, its tab title list, and the category ids.
            ArrayList<ContentCategories> contentCategories = parseData.parseCategories(appPreference, context, appPreference.getContentCategories());
            appPreference.setCategories(new Gson().toJson(contentCategories));
            appPreference.saveContentCategoriesTabTitlesSHA(new Gson().toJson(CommonUtils.getTabTitleList(contentCategories)));
            appPreference.setContentCategoriesIds(new Gson().toJson(CommonUtils.getContentCategoriesIds(appPreference, context)));
        }

        //show demo contents
        if (!appPreference.isBriroRenUser() && appPreference.getShowDemoContents().equalsIgnoreCase("1")) {
            graphQlQueryForDemoContent(); //fetching demo contents applicable to only non briroren users
        } else {
            // The event is posted through a main-looper Handler, so subscribers receive it from
            // the main thread whatever thread ran the callback.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.QUERY.ordinal(), 0));
                }
            });
        }



    }

    /**
     * Demo counterpart of parseContent: it parses only categories from the ForDemo keys and posts
     * QUERY directly from the calling thread, without the main-looper handoff.
     */
    private void parseContentForDemo() {


        if (!TextUtils.isEmpty(appPreference.getContentCategoriesForDemo())) {
            ArrayList<ContentCategories> contentCategories = parseData.parseCategoriesForDemo(appPreference, context, appPreference.getContentCategoriesForDemo());
            appPreference.setCategoriesForDemo(new Gson().toJson(contentCategories));
            appPreference.saveContentCategoriesTabTitlesSHAForDemo(new Gson().toJson(CommonUtils.getTabTitleList(contentCategories)));
            appPreference.setContentCategoriesIdsForDemo(new Gson().toJson(CommonUtils.getContentCategoriesIdsForDemo(appPreference, context)));
        }

        EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.QUERY.ordinal(), 0));

    }

    /**
     * queries the change id from appsync
     */
    public void checkChangeId(Context context, String parent, boolean logout) {
        // Only the master id used for the query depends on the profile; the change id itself is
        // compared later in changeIdCallback.
        CommonUtils.showLogs(TAG, "parent " + parent);
        this.parent = parent;
        this.context = context;
        this.logout = logout;
        String type = appPreference.getProfileNumber();
        CommonUtils.showLogs(TAG, "subscriber_id saved master id "+appPreference.getMasterId()+" hardcode masterid O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr");

        // Profile numbers "23" and "24" query by the stored master id; every other profile queries
        // by the fixed id literal that getQueryWithDefaultMasterId also uses.
        GetPlarformSchemaUpdateQuery getPlarformSchemaUpdateQuery =(type.equalsIgnoreCase("23") || type.equalsIgnoreCase("24"))
                ?GetPlarformSchemaUpdateQuery.builder()
                .id(appPreference.getMasterId()).build():
                GetPlarformSchemaUpdateQuery.builder()
                        .id("O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr").build();
        // Always network-only, because the purpose is to see whether the server's change id has
        // moved since the last load.
        ClientFactory.getInstance(context).query(getPlarformSchemaUpdateQuery).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY).enqueue(changeIdCallback);
    }

    /**
     * Parses the new VOD JSON on an io thread and handles the result on the main thread. A parsing
     * error reaches the empty onError, and then nothing is stored and no event is posted.
     */
    private void parseAllVodAssetOnBackground(AppPreference appPreference, Context context, String vod_new, String contentCategories) {

        Observable.fromCallable(() ->
                parseData.parseAllVodAssets(appPreference, context, vod_new))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<VodAsset>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<VodAsset> value) {
                        CommonUtils.showLogs(TAG, "queryAfterSubscription vodAssets " + value);
                        ArrayList<VodAsset> vodAssetArrayList = CommonUtils.getAllVodAssetList(appPreference);
                        CommonUtils.showLogs(TAG, "queryAfterSubscription vodAssetArrayList " + vodAssetArrayList);
                        ArrayList<String> changedContentIds = new ArrayList<>();
                        // Pairs assets by content id ignoring case and records the stored id when
                        // the digests differ; the break stops scanning after the first mismatch
                        // for that new asset. Example: stored {A:x, B:y} and new {A:x, B:z, C:w}
                        // yield [B]. C is new and not counted, and assets missing from the new
                        // feed are not counted either.
                        for (int i = 0; i < value.size(); i++) {
                            for (int j = 0; j < vodAssetArrayList.size(); j++) {
                                if (vodAssetArrayList.get(j).getContentId().equalsIgnoreCase(value.get(i).getContentId())) {
                                    if (!vodAssetArrayList.get(j).getShaDigest().equals(value.get(i).getShaDigest())) {
                                        CommonUtils.showLogs(TAG, "queryAfterSubscription parseAllVodAssetOnBackground not match");
                                        changedContentIds.add(vodAssetArrayList.get(j).getContentId());
                                        break;
                                    }
                                }
                            }
                        }
                        CommonUtils.showLogs(TAG, "queryAfterSubscription changedContentIds" + changedContentIds);
                        // With no changed ids nothing is stored and no event is posted, so added
                        // or removed assets alone do not refresh anything.
                        if (changedContentIds.size() > 0) {
                            appPreference.setVodAssets(vod_new);
                            appPreference.saveVodAssetsSHA(CommonUtils.sha256(vod_new));
                            appPreference.saveAllVodAssetsSHA(new Gson().toJson(value));
                            // Only the first changed id is saved and used for the category lookup;
                            // the other changes are kept only through the full per-asset digest
                            // list.
                            appPreference.saveChangedContentId(changedContentIds.get(0));
                            ArrayList<String> categoriesIds = getCategoryId(changedContentIds, contentCategories);
                            CommonUtils.showLogs(TAG, "queryAfterSubscription categoriesIds " + categoriesIds);
                            ArrayList<ContentCategories> contentCategories1 = parseData.parseCategories(appPreference, context, contentCategories);
                            if (!categoriesIds.isEmpty()) {
                                // getPosition needs a non-empty list, hence the check. When no
                                // category holds the changed asset, the saved position and
                                // category id are left as before.
                                getPosition(contentCategories1, categoriesIds);
                            }


                            // Posted from the main thread, since observeOn moved onNext there.
                            EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.CONTENT_CATEGORIES.ordinal(), 0));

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
     * Live counterpart of parseAllVodAssetOnBackground, with the same matching rules, storing into
     * the live channel keys.
     */
    private void parseAllLiveAssetOnBackground(AppPreference appPreference, Context context, String live_new, String contentCategories) {
        Observable.fromCallable(() ->
                parseData.parseAllLiveChannels(appPreference, context, live_new))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<LiveAsset>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<LiveAsset> value) {
                        CommonUtils.showLogs(TAG, "queryAfterSubscription liveAssets " + value);
                        ArrayList<LiveAsset> liveAssetArrayList = CommonUtils.getAllLiveChannelList(appPreference);
                        CommonUtils.showLogs(TAG, "queryAfterSubscription liveAssetArrayList " + liveAssetArrayList);
                        ArrayList<String> changedContentIds = new ArrayList<>();
                        for (int i = 0; i < value.size(); i++) {
                            for (int j = 0; j < liveAssetArrayList.size(); j++) {
                                if (liveAssetArrayList.get(j).getContentId().equalsIgnoreCase(value.get(i).getContentId())) {
                                    if (!liveAssetArrayList.get(j).getShaDigest().equals(value.get(i).getShaDigest())) {
                                        CommonUtils.showLogs(TAG, "queryAfterSubscription parseAllLiveAssetOnBackground not match");
                                        changedContentIds.add(liveAssetArrayList.get(j).getContentId());
                                        break;
                                    }
                                }
                            }
                        }
                        // Same rule as VOD: only assets present in both lists with different
                        // digests trigger storing, the category lookup and the CONTENT_CATEGORIES
                        // event.
                        if (changedContentIds.size() > 0) {
                            appPreference.setLiveChannels(live_new);
                            appPreference.saveLiveChannelsSHA(CommonUtils.sha256(live_new));
                            appPreference.saveAllLiveChannelsSHA(new Gson().toJson(value));
                            appPreference.saveChangedContentId(changedContentIds.get(0));
                            ArrayList<String> categoriesIds = getCategoryId(changedContentIds, contentCategories);
                            CommonUtils.showLogs(TAG, "queryAfterSubscription categoriesIds " + categoriesIds);
                            ArrayList<ContentCategories> contentCategories1 = parseData.parseCategories(appPreference, context, contentCategories);
                            if (!categoriesIds.isEmpty()) {
                                getPosition(contentCategories1, categoriesIds);
                            }
                            CommonUtils.showLogs(TAG, "queryAfterSubscription changedContentIds" + changedContentIds);
                            EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.CONTENT_CATEGORIES.ordinal(), 0));
                        }

                        CommonUtils.showLogs(TAG, "queryAfterSubscription liveContentIds " + changedContentIds);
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
     * Compares categories in two stages on the main thread after io parsing: first the whole
     * parsed category list, then the per-category digests.
     */
    private void parseContentCategoriesOnBackground(String contentCategories) {
        CommonUtils.showLogs(TAG, "queryAfterSubscription parseContentCategoriesOnBackground");
        Observable.fromCallable(() ->
                parseData.parseContentCategoriesSHA(contentCategories))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<CategoryAssets>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<CategoryAssets> value) {
                        CommonUtils.showLogs(TAG, "queryAfterSubscription categoryAssets " + value);

                        ArrayList<CategoryAssets> vodAssetArrayList = CommonUtils.getContentCategoriesList(appPreference);
                        CommonUtils.showLogs(TAG, "queryAfterSubscription vodAssetArrayList " + vodAssetArrayList);
                        // The new categories are parsed and serialized the same way parseContent
                        // stores them, so equal content gives equal digests against
                        // getCategories().
                        ArrayList<ContentCategories> contentCategories1 = parseData.parseCategories(appPreference, context, contentCategories);
                        String categories = new Gson().toJson(contentCategories1);
                        String newCategorySha = CommonUtils.sha256(categories);
                        String oldCategorySha = CommonUtils.sha256(appPreference.getCategories());

                        // Any difference in the parsed list stores it, sets the serial-number
                        // refresh flag and reloads everything over the network; the return skips
                        // the per-category check.
                        if (!newCategorySha.equals(oldCategorySha)) {
                            CommonUtils.showLogs(TAG, "queryAfterSubscription category size does not match");
                            appPreference.setCategories(categories);
                            appPreference.setRefreshOnSerialNumberChange(true);
                            getInstance(appPreference).graphQlQuery(context, "LOGIN", false);
                            return;
                        }

                        // A different number of categories also means a full network reload,
                        // without storing the parsed list first.
                        if (value.size() != vodAssetArrayList.size()) {
                            //both category sizes are not equal.
                            getInstance(appPreference).graphQlQuery(context, "LOGIN", false);
                        } else {
                            ArrayList<String> categoriesIds = new ArrayList<>();

                            // Same pairing as the asset checks, but the recorded ids are category
                            // ids, so they can go straight to getPosition.
                            for (int i = 0; i < value.size(); i++) {
                                for (int j = 0; j < vodAssetArrayList.size(); j++) {
                                    if (vodAssetArrayList.get(j).getContentId().equalsIgnoreCase(value.get(i).getContentId())) {
                                        if (!vodAssetArrayList.get(j).getShaDigest().equals(value.get(i).getShaDigest())) {
                                            CommonUtils.showLogs(TAG, "queryAfterSubscription parseContentCategoriesOnBackground not match");
                                            categoriesIds.add(vodAssetArrayList.get(j).getContentId());
                                            break;
                                        }
                                    }
                                }
                            }

                            CommonUtils.showLogs(TAG, "queryAfterSubscription categoriesIds " + categoriesIds);
                            // Only here are the raw categories string and its digest stored; with
                            // no mismatches the old values stay, and the next subscription query
                            // compares them again.
                            if (categoriesIds.size() > 0) {
                                appPreference.setContentCategories(contentCategories);
                                appPreference.saveContentCategoriesSHA(CommonUtils.sha256(contentCategories));
                                getPosition(contentCategories1, categoriesIds);
                                EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.CONTENT_CATEGORIES.ordinal(), 0));

                            }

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
     * Saves the index of the first listed category id within the category list, and saves that id.
     * Example: categories [X, Y, Z] and ids ["y"] save position "1" and id "y". When nothing
     * matches, position stays 0, the same as a change in the first tab. Callers must pass a
     * non-empty categoriesIds.
     */
    private void getPosition(ArrayList<ContentCategories> contentCategories, ArrayList<String> categoriesIds) {
        int position = 0;
        for (int i = 0; i < contentCategories.size(); i++) {
            if (contentCategories.get(i).getCategoryId().equalsIgnoreCase(categoriesIds.get(0))) {
                position = i;
                break;
            }
        }
        appPreference.saveChangeCategoryPosition(String.valueOf(position));
        appPreference.saveChangeCategoryId(categoriesIds.get(0));
    }

    /**
     * Returns a map from category key to the content ids it contains, built by ParseData from the
     * category JSON.
     */
    private HashMap<String, ArrayList<String>> getBouquetContentIds(String bouquetList) {
        return parseData.getBouquetContentIDList(bouquetList, appPreference, context, parseData);
    }

    /**
     * Looks up only the first changed content id. Returns a list holding the first category whose
     * ids contain it by exact, case-sensitive match, or an empty list. HashMap order is
     * unspecified, so when an id appears in several categories, which one is returned is not
     * fixed.
     */
    private ArrayList<String> getCategoryId(ArrayList<String> contentIds, String categoryList) {
        String contentId = contentIds.get(0);
        HashMap<String, ArrayList<String>> bouquetContents = getBouquetContentIds(categoryList);
        ArrayList<String> categoryId = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> stringArrayListMap : bouquetContents.entrySet()) {
            String key = stringArrayListMap.getKey();
            ArrayList<String> value = stringArrayListMap.getValue();
            for (int i = 0; i < value.size(); i++) {
                if (contentId.equals(value.get(i))) {
                    categoryId.add(key);
                    return categoryId;
                }
            }

        }

        return categoryId;
    }

    /**
     * query using default master Id that is being used for non briroren users
     * right now using this function to fetch demo contents applicable to only non briroren users.
     */
    public void graphQlQueryForDemoContent() {
        // Relies on the context and parent set by the entry call that led to parseContent and sets
        // neither itself; with parent SPLASH, the demo schema is read from the cache only.
        CommonUtils.showLogs(TAG, "parent " + parent);

        GetPlarformSchemaQuery getPlarformSchemaQuery = getQueryWithDefaultMasterId();
        ClientFactory.getInstance(context).query(getPlarformSchemaQuery).responseFetcher(parent.equalsIgnoreCase("SPLASH") ? AppSyncResponseFetchers.CACHE_ONLY : AppSyncResponseFetchers.NETWORK_ONLY).enqueue(todosCallbackForDemoContent);
    }

    private GraphQLCall.Callback<GetPlarformSchemaQuery.Data> todosCallbackForDemoContent = new GraphQLCall.Callback<GetPlarformSchemaQuery.Data>() {
        @Override
        public void onResponse(@Nonnull Response<GetPlarformSchemaQuery.Data> response) {
            CommonUtils.showLogs(TAG, "response :" + response);
            String contentCategories = "";
            String appConfiguration = "";
            String promotedContentNew = "";
            String liveApi = "";
            String vodNew = "";
            if (response.data() != null) {
                CommonUtils.showLogs(TAG, "response GraphQl :" + response.data());
                if (response.data().getPlarformSchema() != null) {
                    CommonUtils.showLogs(TAG, "subscription chla 2:");
                    if (response.data().getPlarformSchema().AppConfiguration() != null) {
                        appConfiguration = response.data().getPlarformSchema().AppConfiguration();
                        CommonUtils.showLogs(TAG, "appConfigurationJson :" + appConfiguration);
                        appPreference.setAppConfigurationForDemo(appConfiguration);
                        appPreference.saveAppConfigurationSHAForDemo(CommonUtils.sha256(appConfiguration.toString()));
                    }

                    // Demo sections and digests go to separate ForDemo keys, so the main section
                    // values compared by queryAfterSubscription are untouched.
                    if (response.data().getPlarformSchema().VodNew() != null) {
                        vodNew = response.data().getPlarformSchema().VodNew();
                        CommonUtils.showLogs(TAG, "vod :" + vodNew);
                        appPreference.setVodAssetsForDemo(vodNew.toString());
                        appPreference.saveVodAssetsSHAForDemo(CommonUtils.sha256(vodNew.toString()));
                    }

                    if (response.data().getPlarformSchema().Live() != null) {
                        liveApi = response.data().getPlarformSchema().Live();
                        CommonUtils.showLogs(TAG, "live query :" + liveApi);
                        appPreference.setLiveChannelsForDemo(liveApi.toString());
                        appPreference.saveLiveChannelsSHAForDemo(CommonUtils.sha256(liveApi.toString()));
                    }

                    if (response.data().getPlarformSchema().PromotedContentnew() != null) {
                        CommonUtils.showLogs(TAG, "promotednew string:" + response.data().getPlarformSchema().PromotedContentnew());
                        promotedContentNew = response.data().getPlarformSchema().PromotedContentnew();
                        CommonUtils.showLogs(TAG, "promotednew :" + promotedContentNew);
                        appPreference.setPromotedContentNewForDemo(promotedContentNew);
                        appPreference.savePromotedContentNewSHAForDemo(CommonUtils.sha256(promotedContentNew));
                    }


                    if (response.data().getPlarformSchema().ContentCategories() != null) {
                        contentCategories = response.data().getPlarformSchema().ContentCategories();
                        CommonUtils.showLogs(TAG, "contentCategories :" + contentCategories);
                        appPreference.setContentCategoriesForDemo(contentCategories.toString());
                        appPreference.saveContentCategoriesSHAForDemo(CommonUtils.sha256(contentCategories.toString()));
                    }
                    parseContentForDemo();
                } else {
                    CommonUtils.showLogs(TAG, " Error onFailure 1 ");
                    // Same fallback as the main load, checked against the ForDemo keys.
                    if (TextUtils.isEmpty(appPreference.getAppConfigurationForDemo()) && TextUtils.isEmpty(appPreference.getContentCategoriesForDemo()) && TextUtils.isEmpty(appPreference.getPromotedContentForDemo())
                            && TextUtils.isEmpty(appPreference.getVodAssetsForDemo()) && TextUtils.isEmpty(appPreference.getLiveChannelsForDemo()) && TextUtils.isEmpty(appPreference.getPromotedContentNewForDemo())) {
                        EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.INTERRUPT.ordinal(), 0));
                    } else {
                        parseContentForDemo();
                    }
                }
            } else {
                CommonUtils.showLogs(TAG, "data null");
            }

        }

        @Override
        public void onFailure(@Nonnull ApolloException e) {
            CommonUtils.showLogs(TAG, " Error onFailure " + e.toString());
            // logout here comes from whichever entry call last set it, since this query has no
            // entry call of its own.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (logout) {
                        appPreference.setUserLogin(false);
                    }
                    EventBus.getDefault().post(new DownloadMovie(null, 0, DownloadStatus.INTERRUPT.ordinal(), 0));
                }
            });
        }
    };

    /**
     * query using default master Id right now being used for demo contents applicable to only non briroren users
     */
    private GetPlarformSchemaQuery getQueryWithDefaultMasterId() {
        String profileNumber = appPreference.getProfileNumber();
        // Ignores the stored master id and always builds the query with the fixed id literal
        // shared with checkChangeId.
        return GetPlarformSchemaQuery.builder()
                .id("O1A74iJKw-NimBe-2kp3P-m4ZzHdWKr")
                .build();
    }
}
