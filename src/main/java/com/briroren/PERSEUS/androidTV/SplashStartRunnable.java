/*
 * Runs once on the main thread 5 seconds after the TV splash starts and ends its wait. A logged-in
 * user gets a SPLASH event that TVSplashActivity's onMessageEvent counts toward opening the app;
 * anyone else goes to the login page.
 */
package com.briroren.PERSEUS.androidTV;

import com.briroren.PERSEUS.models.DownloadMovie;
import com.briroren.PERSEUS.utils.CommonUtils;
import com.briroren.PERSEUS.utils.DownloadStatus;

import org.greenrobot.eventbus.EventBus;

class SplashStartRunnable implements Runnable {

    private final TVSplashActivity splashActivity;

    SplashStartRunnable(TVSplashActivity tvSplashActivity){
        this.splashActivity = tvSplashActivity;
    }

    @Override
    public void run() {
        // The 7-day check may already have opened the login page and finished the splash.
        if (splashActivity.isFinishing()) {
            return;
        }
        splashActivity.exit = true;
        splashActivity.loginStared = true;
        if (splashActivity.appPreference.isUserLogin()){
            // Reaches onMessageEvent only while the splash is registered, between onStart and
            // onStop.
            EventBus.getDefault().post(new DownloadMovie(null,0L,DownloadStatus.SPLASH.ordinal(),0));

        }
        else {
            CommonUtils.showLogs("TVSplashActivity","appPreference false");
            splashActivity.goToLoginPage();
        }
    }
}
