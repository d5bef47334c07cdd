/*
 * Opens a web payment page in a WebView. The page URL is built from the stored user name and the
 * amount and tenure passed in the Intent extras. Every link loads inside the same WebView. When
 * the page's script closes its window, the user is marked active in preferences and a confirmation
 * dialog is shown whose OK finishes the activity.
 */
package com.briroren.PERSEUS.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.utils.AppPreference;
import com.briroren.PERSEUS.utils.CommonUtils;

public class PaymentPage extends BaseActivity {
    private static final String TAG = "PaymentPage";
    String payment;
    String tenure;
    String parent ="";
    AppPreference appPreference;
    AlertDialog alertDialog;

    //onCreate method
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_payment_page);
        // If there are no extras, payment, tenure and parent keep their field defaults.
        if (getIntent().getExtras() != null) {
            payment = getIntent().getStringExtra("payment");
            tenure = getIntent().getStringExtra("tenure");
            parent = getIntent().getStringExtra("PARENT");
        }
        RelativeLayout paymentBack = (RelativeLayout) findViewById(R.id.payment_back);
        appPreference = new AppPreference(PaymentPage.this);
        paymentBack.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        WebView payment_web_view = (WebView) findViewById(R.id.payment_web_view);
        payment_web_view.setWebViewClient(new MyBrowser());
        // Only the user name goes through Uri.encode; amount and tenure are appended as given. For
        // example, payment "9.99" and tenure "monthly" end the URL with
        // "&amount=9.99&platform=android&tenure=monthly".
        String url = "https://platform.example/payments/index_staging.html?username=" + Uri.encode(appPreference.getUserName()) + "&amount=" + payment + "&platform=android&tenure=" +tenure;
        CommonUtils.showLogs(TAG, "payment url :" + url);
        // The chrome client supplies onCloseWindow, which is how this screen learns that the
        // payment flow has ended.
        payment_web_view.setWebChromeClient(new MyChromeClient());
        payment_web_view.getSettings().setLoadsImagesAutomatically(true);
        // onCloseWindow is reached only when the page's script closes its window, so JavaScript
        // must stay enabled.
        payment_web_view.getSettings().setJavaScriptEnabled(true);
        payment_web_view.getSettings().setSaveFormData(true);
        payment_web_view.getSettings().setDomStorageEnabled(true);
        payment_web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        payment_web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        payment_web_view.loadUrl(url);


    }

    //class to load url in web view
    class MyBrowser extends WebViewClient {
        /**
         * Loading the URL into the same view and returning true keeps every navigation inside this
         * WebView instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    //class to perform operations after the payment window is closed
    class MyChromeClient extends WebChromeClient {
        /**
         * Closing the window counts as a completed payment. The active flag is set before the
         * dialog appears, so it holds even if the user leaves without pressing OK.
         */
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            appPreference.setActive("active");
            alertDialog = new AlertDialog.Builder(PaymentPage.this, R.style.MyDialogTheme).create();
            alertDialog.setTitle("CONGRATULATIONS");
            alertDialog.setMessage("Congratulations - you have successfully subscribed to Orbit Plus");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sets the same flag again, then finishes, returning the user to the previous
                    // screen.
                    appPreference.setActive("active");
                    dialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    //dismiss the alert dialog
    @Override
    protected void onDestroy() {
        // Dismissing here keeps the congratulations dialog from outliving the destroyed activity.
        super.onDestroy();
        if (alertDialog != null)
            alertDialog.dismiss();
    }
}
