/*
 * Shows a TV settings screen: onCreate colors the title, three buttons and background from the
 * inherited appColor, opens the account and about screens from their buttons, and sends logout to
 * the inherited showLogoutDialog. showLogoutDialogSetting builds a Yes/No dialog whose Yes action
 * clears login state, cached images, database tables, files and stored user details, signs the
 * current user out, and restarts at a login screen picked by the TV flag. Fields such as
 * appPreference and movieRepository are not declared here and come from BaseActivity.
 */
package com.briroren.PERSEUS.androidTV;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.activities.AboutActivity;
import com.briroren.PERSEUS.activities.MainActivity;
import com.briroren.PERSEUS.activities.MyAccountActivity;
import com.briroren.PERSEUS.utils.AppHelper;

public class TVSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvsetting);

        TextView title = findViewById(R.id.setting_title);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // malformed theme color stops onCreate at this point.
        title.setTextColor(Color.parseColor(appColor.getTextColor()));

        Button account = findViewById(R.id.tv_account);
        account.setTextColor(Color.parseColor(appColor.getTextColor()));

        Button about = findViewById(R.id.tv_about);
        about.setTextColor(Color.parseColor(appColor.getTextColor()));

        Button logout = findViewById(R.id.tv_logout);
        logout.setTextColor(Color.parseColor(appColor.getTextColor()));

        RelativeLayout background = findViewById(R.id.setting_background);
        background.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));

        account.setOnClickListener(view -> {

            Intent myaccount = new Intent(TVSettingActivity.this, MyAccountActivity.class);

            startActivity(myaccount);
        });

        about.setOnClickListener(view -> {

            Intent about1 = new Intent(TVSettingActivity.this, AboutActivity.class);

            startActivity(about1);
        });

        // Inside the lambda, this is the activity, so the dialog gets an activity context.
        logout.setOnClickListener(view -> showLogoutDialog(this));
    }

    public void showLogoutDialogSetting(Context context) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyDialogTheme);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(appStaticText.getLogoutText());
        alertDialog.setMessage(appStaticText.getLogoutMessage());

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, appStaticText.getLogoutYes(), (dialogInterface, i) -> {

            appPreference.setUserLogin(false);

            // Glide's clearDiskCache and Room's clearAllTables both refuse to run on the main
            // thread, so they go to the AsyncTask executor and may still be running when the next
            // screen opens.
            AsyncTask.execute(() -> {

                Glide.get(getApplicationContext()).clearDiskCache();

                if (movieRepository != null) {
                    movieRepository.mNoteDatabase.clearAllTables();
                }
            });

            deleteAllFiles();

            AppHelper.getPool().getCurrentUser().signOut();

            appPreference.setCoginitoUserDetails(null);
            appPreference.setVodAssets(null);
            appPreference.setLoginStarted(false);
            appPreference.setTrigger("some");


            Intent intent ;

            // TV devices go to TVLoginActivity and others to MainActivity; both receive the
            // parent=login extra set below.
            if (appPreference.getAndroidTV()) {
                intent = new Intent(context, TVLoginActivity.class);
            } else {
                intent = new Intent(context, MainActivity.class);

            }

            // CLEAR_TOP removes activities above an existing instance of the target, and finish()
            // below removes this screen, so Back does not return to settings after logout.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("parent", "login");

            startActivity(intent);
            finish();
            dialogInterface.dismiss();
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, appStaticText.getLogoutNO(), (dialog, which) -> dialog.dismiss());

        alertDialog.show();

    }
}
