/*
 * Reads a media URL typed by the user, checks it and opens PlayerActivity to play it. The URL is
 * passed as a one-element "uri" array together with a fixed action and fixed extras.
 */
package com.briroren.PERSEUS.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.briroren.PERSEUS.BaseActivity;
import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.player.PlayerActivity;

public class LaunchPlayerActivity extends BaseActivity {
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_player);
        // init

        ImageView back = findViewById(R.id.back);
        Button loadUrl = findViewById(R.id.loadUrl);
        EditText manifestUrl = findViewById(R.id.manifestUrl);
        back.setOnClickListener(view -> onBackPressed());
        loadUrl.setOnClickListener(v -> {
            hideKeyboard(v);
            if (manifestUrl.getText().toString().isEmpty()){
                Toast.makeText(application, "Please Enter URL", Toast.LENGTH_SHORT).show();
            }else if (manifestUrl.getText().toString().contains("http")){
                if(URLUtil.isValidUrl(manifestUrl.getText().toString())){
                    url = manifestUrl.getText().toString();
                    openPlayerActivity();
                }else {
                    Toast.makeText(application, "Please Enter Valid URL", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    private void openPlayerActivity() {
        // Wrapped in a one-element array because the URL is passed under "uri" as a String array.
        String[] urlArray = new String[1];
        urlArray[0] = url;

        Intent it = new Intent(this, PlayerActivity.class);
        it.putExtra("prefer_extension_decoders", true);
        it.putExtra("uri", urlArray);
        it.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST");

        // The "parent" and "from" values both begin with a space, " Launch_Player"; "download" is
        // false and "bitrate" is 0.
        it.putExtra("parent", " Launch_Player");
        it.putExtra("download", false);
        it.putExtra("bitrate", 0);
        it.putExtra("from", " Launch_Player");
        startActivity(it);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
