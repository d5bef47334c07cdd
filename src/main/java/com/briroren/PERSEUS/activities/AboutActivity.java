/*
 * Shows an about screen that paints every label and background in the colors from appColor, fills
 * in fixed version strings, and lets the user switch between a logo/version block and a detail
 * panel or open a change-log dialog. While started, it listens on the default EventBus for
 * DownloadMovie events and turns certain statuses into refresh flags in appPreference for other
 * screens to act on. The subscription is registered in onStart and removed in onStop, so events
 * only arrive between those calls. Dialogs opened by clicks are kept in fields so that onDestroy
 * can dismiss them.
 */
package com.briroren.PERSEUS.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.DownloadStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity {

    private static final String TAG = "AboutActivity";
    Toolbar toolbar_about;
    TextView appName, version;
    /**
     * cancel_download_alert holds the change-log dialog built by the most recent click, and
     * onDestroy dismisses it.
     */
    AlertDialog cancel_download_alert, perseusDetail;
    RelativeLayout relative_about, version_box;
    ImageView logo_about;
    AlertDialog alertForRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the window is laid out without the
        // status bar from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The TV flag from the base activity's preferences fixes the orientation: landscape on TV,
        // portrait otherwise.
        if (appPreference.getAndroidTV())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_about);
        appName = findViewById(R.id.wom_text);
        version = findViewById(R.id.version_number);
        TextView change_logs = findViewById(R.id.change_logs);
        TextView tv_TitleToolbar = findViewById(R.id.title_toolbar_about);
        TextView perseus_Detail_title = findViewById(R.id.perseus_Detail);
        if (appPreference.getAndroidTV())
            perseus_Detail_title.setBackground(getResources().getDrawable(R.drawable.tab_selector));
        // The toolbar title keeps its layout text unless the about-text preference is non-empty;
        // otherwise it shows appStaticText's about text in upper case.
        if (!TextUtils.isEmpty(appPreference.getAboutText())) {
            tv_TitleToolbar.setText(appStaticText.getAboutText().toUpperCase());
        }
        version.setText("Version : v-nova_6.3.4.0");
        toolbar_about = findViewById(R.id.toolbar_about);
        toolbar_about.setTitle("");
        version_box = findViewById(R.id.version_box);
        // Color.parseColor throws IllegalArgumentException on strings it cannot parse, so appColor
        // must return values such as "#RRGGBB" or a named color, or onCreate fails here and at
        // every later parseColor call.
        appName.setTextColor(Color.parseColor(appColor.getTextColor()));
        version.setTextColor(Color.parseColor(appColor.getTextColor()));
        RelativeLayout detail_container = findViewById(R.id.detail_container);
        change_logs.setTextColor(Color.parseColor(appColor.getTextColor()));
        tv_TitleToolbar.setTextColor(Color.parseColor(appColor.getTextColor()));
        perseus_Detail_title.setTextColor(Color.parseColor(appColor.getTextColor()));
        perseus_Detail_title.setText(appStaticText.getVersionDetailText());
        TextView tvFlavour = findViewById(R.id.flavour);
        TextView tvBuildType = findViewById(R.id.build_type);
        TextView tvDpiGitBranch = findViewById(R.id.DpiGitBranch);
        TextView tvDpiGitDate = findViewById(R.id.DpiGitDate);
        TextView tvDpiGitHash = findViewById(R.id.DpiGitHash);
        TextView tvGitBranch = findViewById(R.id.GitBranch);
        TextView tvGitDate = findViewById(R.id.GitDate);
        TextView tvGitHash = findViewById(R.id.GitHash);
        TextView tvGitTag = findViewById(R.id.GitTag);
        TextView tvExoPlayerVersion = findViewById(R.id.exo_player_version);

        // Of the ten info labels, only tvBuildType and tvGitTag stay visible; the rest are hidden
        // even though their text and colors are still set below.
        tvExoPlayerVersion.setVisibility(View.GONE);
        tvFlavour.setVisibility(View.GONE);
        tvDpiGitBranch.setVisibility(View.GONE);
        tvDpiGitDate.setVisibility(View.GONE);
        tvDpiGitHash.setVisibility(View.GONE);
        tvGitBranch.setVisibility(View.GONE);
        tvGitDate.setVisibility(View.GONE);
        tvGitHash.setVisibility(View.GONE);

        // The click listener below reads this local to decide which of the two blocks is currently
        // showing.
        RelativeLayout detailContainer = detail_container;
        TextView tvPerseusDetails = findViewById(R.id.perseus_Details);
        detailContainer.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        tvGitTag.setText(String.format("EXO Version : 2.15.1"));
        tvBuildType.setText(String.format("DIL - 3.5.2"));
        tvExoPlayerVersion.setText("EPI version : P.Plus Encoder Plugin: 2.0.10_0 (8569cd78)");
        tvFlavour.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvBuildType.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvDpiGitBranch.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvDpiGitDate.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvDpiGitHash.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvGitBranch.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvGitDate.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvGitHash.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvGitTag.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvExoPlayerVersion.setTextColor(Color.parseColor(appColor.getTextColor()));
        tvPerseusDetails.setTextColor(Color.parseColor(appColor.getTextColor()));

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the flags the TextView already has and only adds the
        // underline.
        change_logs.setPaintFlags(change_logs.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        perseus_Detail_title.setPaintFlags(perseus_Detail_title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Toggles between the logo/version block and the detail container
        perseus_Detail_title.setOnClickListener(view -> {
            // If the detail panel is GONE, a tap hides the logo, version box and app name and
            // shows the panel; the next tap reverses this, so exactly one of the two blocks is
            // visible after each tap.
            if (detailContainer.getVisibility() == View.GONE) {
                setVisibility(View.GONE);
                detailContainer.setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.VISIBLE);
                detailContainer.setVisibility(View.GONE);
            }
        });
        change_logs.setOnClickListener(view -> {
            // Each tap builds a new dialog and overwrites the field, so onDestroy can only dismiss
            // the one built last.
            cancel_download_alert = new AlertDialog.Builder(this, R.style.MyDialogTheme).create();
            cancel_download_alert.setTitle("Change Logs");
            cancel_download_alert.setMessage(getResources().getString(R.string.change_log_demo));
            cancel_download_alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialogInterface, i) -> dialogInterface.dismiss());
            cancel_download_alert.setCancelable(true);
            cancel_download_alert.show();
        });
        relative_about = findViewById(R.id.relative_about);
        relative_about.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        logo_about = findViewById(R.id.logo_about);

        // Writes a fixed build-info string through CommonUtils.showLogs under this activity's tag.
        CommonUtils.showLogs(TAG,
                "DpiGitBranch :HEAD DpiGitDate :2020-04-02 DpiGitHash :46a5155f0b317110350c39bf28fb84083c1d1b7c GitBranch :HEAD GitDate :2020-04-06 GitHash :3e1fafb660e8604db4131e25d1352718ff43cb91 GitTag :r2.5.4_PPL2_v1.00");
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only non-TV devices get the navigation drawer attached to the toolbar.
        if (!appPreference.getAndroidTV())
            addDrawer(toolbar_about, null, this, "about");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialogs before the activity goes away keeps Android from reporting a
        // leaked window.
        if (cancel_download_alert != null)
            cancel_download_alert.dismiss();
        if (perseusDetail != null)
            perseusDetail.dismiss();
    }

    /**
     * Starts HomeActivity and passes the given value under the "parent" extra.
     */
    private void goToHomePage(String parent) {
        startActivity(new Intent(AboutActivity.this, HomeActivity.class).putExtra("parent", parent));
    }

    // ================ EVENT BUS ================

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so this call must stay paired
        // with the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        CommonUtils.showLogs(TAG, "onStop");
        EventBus.getDefault().unregister(this);
        // The watcher field from the base activity may never have been set, hence the null check
        // before cancelling it.
        if (subscriptionWatcher != null) {
            subscriptionWatcher.cancel();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which the background-colour change
     * below needs because Android views may only be touched there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadMovie movie) {
        // The status is an int compared with enum ordinals, so the sender must encode it as
        // DownloadStatus.X.ordinal(). Because ordinals are distinct, a single event sets at most
        // one of the three flags.
        if (movie.getDownloadStatus() == DownloadStatus.QUERY.ordinal()) {
            relative_about.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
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
     * Applies the same visibility to the logo, the version box and the app name; the caller gives
     * the detail container the opposite value.
     */
    private void setVisibility(int visibility) {
        version_box.setVisibility(visibility);
        logo_about.setVisibility(visibility);
        appName.setVisibility(visibility);
    }
}
