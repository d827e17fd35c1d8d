package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for Getui's PushManager. There is no push server: initialize makes this install's client
 * id once and starts the app's push service, and as soon as the app's intent service is also
 * registered the client id is handed to it once each run of the app (each Application), as the
 * SDK does after registering. Messages reach the intent service only through {@link #deliverPayload}.
 */
public class PushManager {

    static final String EXTRA_PAYLOAD = "com.igexin.sdk.PAYLOAD";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.CLIENT_ID";

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private Class<?> intentService;
    private Context clientIdSentTo;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        context.startService(new Intent(context, pushService));
        sendClientId(context);
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentService = intentService;
        sendClientId(context);
    }

    /** The client id made by initialize; null before it. */
    public String getClientid(Context context) {
        return clientId;
    }

    /**
     * The stand-in's way in for a sender (a test or a person): starts the registered intent service
     * with the payload, which it hands to onReceiveMessageData as a transmitted message.
     */
    public void deliverPayload(Context context, byte[] payload) {
        if (intentService == null) {
            throw new IllegalStateException("no push intent service registered");
        }
        context.startService(new Intent(context, intentService).putExtra(EXTRA_PAYLOAD, payload));
    }

    private void sendClientId(Context context) {
        if (clientIdSentTo == context.getApplicationContext() || clientId == null || intentService == null) {
            return;
        }
        clientIdSentTo = context.getApplicationContext();
        context.startService(new Intent(context, intentService).putExtra(EXTRA_CLIENT_ID, clientId));
    }
}
