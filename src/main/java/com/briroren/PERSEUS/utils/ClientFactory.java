package com.briroren.PERSEUS.utils;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

/**
 * Holds the app's one AppSync client, built on first use from the app's AWS configuration
 * (res/raw/awsconfiguration.json).
 */
public class ClientFactory {

    private static AWSAppSyncClient client;

    public static synchronized AWSAppSyncClient getInstance(Context context) {
        if (client == null) {
            client = AWSAppSyncClient.builder()
                    .context(context.getApplicationContext())
                    .awsConfiguration(new AWSConfiguration(context.getApplicationContext()))
                    .build();
        }
        return client;
    }
}
