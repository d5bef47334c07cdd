/*
 * Shows a fixed web page in a WebView with JavaScript and DOM storage enabled, and keeps every
 * link inside the view. Downloads started by the page go to the system DownloadManager and are
 * saved in the shared Downloads directory. myWebViewClient shows the progress bar while a page
 * loads, loads a bundled asset page on load errors and cancels loads with SSL errors. The hardware
 * Back key steps back through web history before leaving the screen.
 */
package com.briroren.PERSEUS.activities;

import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briroren.PERSEUS.R;

public class HubSpotWebViewActivity extends AppCompatActivity {

    WebView webView;
    String url ="";
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_spot_web_view);
        // init

        webView = findViewById(R.id.hubspot_web_view);
        progressBar = findViewById(R.id.progress);

        // This page address is fixed. The download file name below is derived from the
        // download's own URL.
        url="https://platform.example/playersignupandroid";

        WebSettings webSettings = webView.getSettings();
        // The loaded page needs JavaScript to run at all; DOM storage is turned on below as well.
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);

        webSettings.setDomStorageEnabled(true);

        // Set before loadUrl, so the first load already shows the progress bar and gets the error
        // handling.
        webView.setWebViewClient(new myWebViewClient());

        webView.loadUrl(url);
        // Each download is queued with the system DownloadManager, with a notification kept after
        // completion, and saved under the guessed name in the shared Downloads directory.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Computed for each download from its own URL, disposition and type.
                final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
                Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
            }
        });

        // set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_hubSpot);

        //Setting Toolbar as Actionbar
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // set Home back to the activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        // The toolbar arrow calls onBackPressed, which does not check the web history the way the
        // hardware key in onKeyDown does.
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            // Returning true consumes the key, so the activity does not also handle it as Back.
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every link is loaded in this same view and true is returned, so no URL is handed to
            // another app.
            view.loadUrl(url);
            return true;
        }
        @Override public void onReceivedError(
                WebView view, int errorCode, String description, String failingUrl) {
            // Shows a toast, then replaces the failing page with the local asset page through the
            // activity's webView field.
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
            webView.loadUrl("file:///android_asset/lost.html");

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);

            // Cancelling aborts the load of a page that has a certificate error.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown when each page starts and hidden in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }
}
