package com.briroren.PERSEUS;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.briroren.PERSEUS.activities.SplashActivity;
import com.briroren.PERSEUS.androidTV.TVSplashActivity;

public class LauncherActivity extends AppCompatActivity {
    private static final String TAG = "LauncherActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

       // The launcher only routes to a splash screen; its own layout is shown only briefly.
       RelativeLayout relativeLayout = findViewById(R.id.launcher);

        // The system service "uimode" is the User Interface Mode, which in this case tells us
        // what kind of device the app is running on.
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);

        // If the User Interface Mode is TV (large-screen device that's being controlled
        // using a D-pad, as opposed to a touchscreen), then
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            startActivity(new Intent(this, TVSplashActivity.class));

            Log.d(TAG, "Running on a TV Device");
        } else {
            startActivity(new Intent(this, SplashActivity.class));

            Log.d(TAG, "Running on a non-TV Device");
        }

        // Finishing right after starting the splash screen keeps this activity out of the back
        // stack, so Back never returns to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
