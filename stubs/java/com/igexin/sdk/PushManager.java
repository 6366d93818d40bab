// Stand-in for Getui's PushManager: there is no push server here. The client id is a random id
// made once per device and kept in SharedPreferences; turnOnPush/turnOffPush keep a flag there.
// Not the real library.
//
// For tests and the start: PushManager.deliverTransparentMessage(context, payload) hands a
// transparent (pass-through) message to the GTIntentService subclass given to
// registerPushIntentService, as the push SDK would: it creates that service, calls its
// onReceiveMessageData(context, message) on the calling thread, and destroys it. Nothing is
// delivered while push is turned off or before a service is registered.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_PUSH_ON = "push_on";
    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private Class<? extends GTIntentService> serviceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        appContext = context.getApplicationContext();
        serviceClass = service;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = prefs(context);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, false).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_PUSH_ON, true);
    }

    /** Returns whether the message reached a service (see the note at the top of this file). */
    public static boolean deliverTransparentMessage(Context context, byte[] payload) {
        PushManager manager = INSTANCE;
        if (manager.serviceClass == null || !manager.isPushTurnedOn(context)) {
            return false;
        }
        Context appContext = manager.appContext != null ? manager.appContext : context.getApplicationContext();
        GTIntentService service;
        try {
            service = manager.serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + manager.serviceClass.getName(), e);
        }
        service.attach(appContext);
        service.onCreate();
        try {
            service.onReceiveMessageData(appContext, new GTTransmitMessage(payload));
        } finally {
            service.onDestroy();
        }
        return true;
    }
}
