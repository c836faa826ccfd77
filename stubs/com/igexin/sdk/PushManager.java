/*
 * Stand-in for the Getui push SDK's entry point. initialize starts the app's push service;
 * once it is initialized and an intent service is registered, it makes this device's client id
 * and hands it to that service, as the push server would after registering the device.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static PushManager instance;
    private Context context;
    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private String clientId;

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public <T extends Service> void initialize(Context context, Class<T> service) {
        this.context = context.getApplicationContext();
        pushService = service;
        this.context.startService(new Intent(this.context, service));
        deliverClientId();
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> service) {
        this.context = context.getApplicationContext();
        intentService = service;
        deliverClientId();
    }

    private void deliverClientId() {
        if (pushService == null || intentService == null) {
            return;
        }
        // The id lives only in memory, so each process makes a new one; the real SDK keeps one per
        // install.
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        Intent intent = new Intent(context, intentService);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        context.startService(intent);
    }
}
