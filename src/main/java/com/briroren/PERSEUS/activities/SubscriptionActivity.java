package com.briroren.PERSEUS.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.utils.CommonUtils;

/**
 * The subscribe screen, opened with PARENT "HOME" or "DETAIL". Subscribe hands the plan and the
 * PARENT on to PaymentPage, whose billing page does the payment; nothing here changes the
 * subscription state.
 */
public class SubscriptionActivity extends BaseActivity {
    private static final String TAG = "SubscriptionActivity";
    /** The one plan offered: the amount and the tenure that the payment page is asked for. */
    private static final String PAYMENT = "4.99";
    private static final String TENURE = "1";
    private String parent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subscription);
        if (getIntent().getExtras() != null) {
            parent = getIntent().getStringExtra("PARENT");
        }
        RelativeLayout subscriptionParent = findViewById(R.id.subscription_parent);
        subscriptionParent.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        TextView plan = findViewById(R.id.subscription_text);
        plan.setTextColor(Color.parseColor(appColor.getTextColor()));
        findViewById(R.id.subscribe_button).setOnClickListener(view -> {
            CommonUtils.showLogs(TAG, "subscribe from " + parent);
            startActivity(new Intent(this, PaymentPage.class)
                    .putExtra("payment", PAYMENT)
                    .putExtra("tenure", TENURE)
                    .putExtra("PARENT", parent));
        });
    }
}
