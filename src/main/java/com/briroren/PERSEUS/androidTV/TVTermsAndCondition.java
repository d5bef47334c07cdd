/*
 * Shows a full-screen web page whose address comes from the "url" intent extra, with toolbar,
 * background and text colors taken from appColor. MyBrowser keeps every followed link inside the
 * same WebView, shows progressDialog while it loads, and dismisses the dialog when a page
 * finishes.
 */
package com.briroren.PERSEUS.androidTV;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.utils.CommonUtils;

public class TVTermsAndCondition extends BaseActivity {
    private static final String TAG = TVTermsAndCondition.class.getSimpleName();
    /**
     * Stays empty when the intent has no extras.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_terms_and_condition);
        showDialogMessage();
        WebView webView = findViewById(R.id.terms_web_view_tv);
        Toolbar toolbar = findViewById(R.id.toolbar_terms_tv);
        // Color.parseColor throws IllegalArgumentException if appColor supplies text it cannot
        // parse.
        toolbar.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("url");
        }
        RelativeLayout parent = findViewById(R.id.terms_parent_tv);
        parent.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        TextView textView = findViewById(R.id.terms_text_tv);
        textView.setTextColor(Color.parseColor(appColor.getTextColor()));
        webView.setWebViewClient(new MyBrowser());

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // This first load does not pass through shouldOverrideUrlLoading, so it does not call
        // progressDialog.show().
        webView.loadUrl(url);
    }

    class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Shown only if not already showing, so repeated redirects do not stack show calls.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismisses on any finished page, including the first load.
            if (progressDialog != null) {
                CommonUtils.showLogs(TAG,"onPageFinished "+appPreference.getAndroidTV());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }
}
