package com.briroren.PERSEUS.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;

/**
 * Opened by the splash screens when the backend asks for a newer app version. It only tells the
 * user to update; back closes it, and nothing here leads on into the app.
 */
public class UpdateAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_update_app);
        RelativeLayout parent = findViewById(R.id.update_app_parent);
        parent.setBackgroundColor(Color.parseColor(appColor.getBackgroundColor()));
        TextView message = findViewById(R.id.update_app_text);
        message.setTextColor(Color.parseColor(appColor.getTextColor()));
    }
}
