/*
 * Logs every lifecycle callback under the runtime subclass's simple name and gives subclasses
 * shared state: the host BaseActivity, its AppPreference, the application object, the attached
 * Context and a ParseData instance. onAttach stores the context and ParseData before onCreate
 * picks up the activity-owned objects. The two promoted-content helpers read a stored string from
 * AppPreference, parse it into Movies through parseData, save a JSON form of
 * CommonUtils.getPromotedAssetList for that list back into preferences, and always hand the caller
 * a non-null list.
 */
package com.briroren.PERSEUS;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amazonaws.amplify.generated.graphql.GetPlarformSchemaQuery;
import com.google.gson.Gson;
import com.briroren.PERSEUS.models.Movies;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.ParseData;

import java.util.ArrayList;

public class BaseFragment extends Fragment {
    protected  static String TAG =BaseFragment.class.getSimpleName();
     protected BaseActivity activity;
    GetPlarformSchemaQuery query;
    public ParseData parseData;
    protected AppPreference appPreference;
    Context mContext;
   protected BriroRenDemoApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG =getClass().getSimpleName();
        CommonUtils.showLogs(TAG,"onCreate BaseFragment");

        // The host must be a BaseActivity or this cast throws; if getActivity() returns null,
        // appPreference and application stay null, which the promoted-content helpers cover by
        // building their own AppPreference from mContext.
        activity = (BaseActivity) getActivity();
        if (activity != null) {
            appPreference = activity.appPreference;
            application = (BriroRenDemoApplication) activity.getApplication();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.showLogs(TAG,"onCreateView BaseFragment");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommonUtils.showLogs(TAG,"onActivityCreated BaseFragment");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtils.showLogs(TAG,"onViewCreated BaseFragment");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CommonUtils.showLogs(TAG," onSaveInsatnceState BaseFragment");

    }

    @Override
    public void onAttach(Context context) {
        // Kept so the promoted-content helpers can create an AppPreference when the activity did
        // not supply one.
        mContext =context;
        super.onAttach(context);
        CommonUtils.showLogs(TAG,"onAttach BaseFragment");
        // Assigned here because onAttach runs before onCreate and the view callbacks, so parseData
        // is set before any of them runs.
        parseData =ParseData.getInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        CommonUtils.showLogs(TAG,"onStart BaseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.showLogs(TAG,"onResume BaseFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.showLogs(TAG,"onPause BaseFragment");

    }

    @Override
    public void onStop() {
        super.onStop();
        CommonUtils.showLogs(TAG,"onStop BaseFragment");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        CommonUtils.showLogs(TAG,"onDetach BaseFragment");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.showLogs(TAG,"onDestroy BaseFragment");

    }





    /**
     * Returns an empty list when the fragment has no context or the stored promoted string is
     * empty; only a non-empty string is parsed, and the parsed list is also saved back through
     * saveNewPromotedSHA as JSON. A null from the parser likewise ends as an empty list at the
     * final check, so callers never see null.
     */
    protected ArrayList<Movies> getPromotedContentNew(boolean doSorting){
        ArrayList<Movies> returnData = null;
        if (getContext() != null) {
            if(appPreference ==null){
                appPreference =new AppPreference(mContext);
            }
            if (!TextUtils.isEmpty(appPreference.getPromotedContentNew())) {
                    returnData = parseData.parsePromotedContentNew(appPreference,activity,appPreference.getPromotedContentNew(),
                            doSorting);
                    appPreference.saveNewPromotedSHA(new Gson().toJson(CommonUtils.getPromotedAssetList(returnData)));
                }else {
                    returnData = null;
                }

        }
        if (returnData == null) {
            returnData = new ArrayList<>();
        }

        return returnData;
    }
    /**
     * Same flow as getPromotedContentNew but reads, parses and saves through the ForDemo variants
     * of the preference getter, parser and saver.
     */
    protected ArrayList<Movies> getPromotedContentNewForDemo(boolean doSorting){
        ArrayList<Movies> returnData = null;
        if (getContext() != null) {
            if(appPreference ==null){
                appPreference =new AppPreference(mContext);
            }
            if (!TextUtils.isEmpty(appPreference.getPromotedContentNewForDemo())) {
                returnData = parseData.parsePromotedContentNewForDemo(appPreference,activity,appPreference.getPromotedContentNewForDemo(),
                        doSorting);
                appPreference.saveNewPromotedSHAForDemo(new Gson().toJson(CommonUtils.getPromotedAssetList(returnData)));
            }else {
                returnData = null;
            }

        }
        if (returnData == null) {
            returnData = new ArrayList<>();
        }

        return returnData;
    }
}
